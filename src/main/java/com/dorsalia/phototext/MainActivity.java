/*
 * Runs the app's main editing screen: a square canvas shows a background picture, and the user
 * double-taps it to add text labels. Labels can then be dragged, edited, rotated, recolored,
 * restyled, resized or deleted, and the whole canvas can be saved or shared as a JPEG. Each label
 * is a TextView kept in tx, with txtcnt as its last index. Its color, font asset and size are
 * mirrored in a space-separated view tag that the color, font and size panels read and rewrite.
 * Panels are inflated into rel_layout on demand and removed by the close methods, which nearly
 * every touch handler calls first; other screens (gallery, camera, backgrounds, text entry, exit)
 * return through onActivityResult, while startup handles permissions behind a splash view,
 * Settings counters, ads and rate or in-app prompts.
 */
package com.dorsalia.phototext;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnDoubleTapListener;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsalia.outputlist.medialibraryvideo.OutputAdapterVideo;
import com.dorsalia.outputlist.medialibraryvideo.OutputVideoActivity;
import com.dorsalia.outputlist.medialibraryvideo.mediachooser.OutputMediaModel;
import com.dorsalia.phototext.medialibraryimage.BucketGridAdapter;
import com.dorsalia.phototext.medialibraryimage.NavigationImageActivity;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnClickListener so every color swatch and font button in the panels can share the one
 * onClick below. Implements OnGestureListener so the activity itself can be handed to the
 * GestureDetector. Its own gesture callbacks all return false; only the double-tap listener
 * attached later does any work.
 */
public class MainActivity extends Activity implements OnClickListener,
        OnGestureListener {
    /**
     * True once the camera path starts and false for the gallery path; captureImage puts it back
     * to false if launching the camera throws. Being public static, it can be read without an
     * instance of this activity.
     */
    public static boolean flagCamera;
    /**
     * Both this field and context are set to the newest instance in onCreate. convertDpToPx and
     * the exit branch of onActivityResult reach the activity through context.
     */
    public static MainActivity OutputVideonavigation;
    /**
     * Used both for the runtime camera permission request and as the request code when the camera
     * alert sends the user to the app's system settings page.
     */
    public static final int REQUEST_CAMERA = 2;
    public static View adViewExitLayout;
    public static MainActivity context;
    /**
     * Created only when the purchase flag is off, so it stays null for users who have bought the
     * upgrade.
     */
    public static InterstitialAd interstitial;
    public static int listFirstPos = 0;
    public static OutputAdapterVideo mGridAdapterVideoOutput;
    public static int isBucketload = 2;
    /**
     * Request code for the storage permission asked from the splash Start button;
     * onRequestPermissionsResult hides the splash when it is granted.
     */
    private static final int REQUEST_STORAGE = 1;
    /**
     * Static and also written to the saved instance state, so the camera's output location
     * survives if the activity is recreated while the camera app is in front.
     */
    private static Uri fileUri;
    static int count;

    public View adViewStartLayout = null;
    /**
     * Request codes that onActivityResult uses to tell returning screens apart: 100 camera, 30
     * backgrounds, 20 image edit, 0 gallery, 200 text entry and 1001 saved images. The exit screen
     * uses the literal 3231.
     */
    private final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private final int RESULT_ADD_BACKGROUND = 30;
    protected final int RESULT_SAVED_IMAGES = 1001;
    private int RESULT_EDIT_BITMAP = 20;
    /**
     * Base animation time in milliseconds; every panel slides in over DURATION - 200, that is 300
     * ms.
     */
    private final int DURATION = 500;
    public BucketGridAdapter mBucketAdapter;
    /**
     * userImagesCount starts at zero for each activity instance and is written to Settings after
     * every save.
     */
    int userVisitCount;
    int userImagesCount;
    /**
     * Fetched from GetterSetterForPermissions.getInstance() whenever a permission path runs. It
     * remembers whether the user has chosen never to be asked again, for storage and for camera
     * separately.
     */
    GetterSetterForPermissions permissionflag;
    Settings settings;
    private int RESULT_LOAD_IMAGE = 0;
    private final int RESULT_ADD_TEXT = 200;
    /**
     * Counts label releases for the two-tap edit gesture. It is a single field shared by all
     * labels, so a release on one label and then on another within 500 ms also counts as a pair.
     */
    int clickCount = 0;
    /**
     * Index of the last label in tx, so in the shown code it always equals tx.size() - 1: -1 with
     * no labels, 0 after the first double tap. Each add increments it, each removal decrements it,
     * and every label loop runs from 0 to txtcnt inclusive.
     */
    int txtcnt = -1;
    DBhelper openhelper;
    Bitmap bitmap;
    File inputDir;
    String filePath, imageFilePath;
    Configuration config;

    @SuppressWarnings("unused")
    ViewGroup.LayoutParams prm;
    /**
     * Ids of the swatch and font button that currently carry a checkmark; they start at ci1 and
     * the Alegreya button. setCheckMarkColor and setCheckMarkFont clear the old id's drawable and
     * store the new one.
     */
    int checkColorId = R.id.ci1;
    int checkFontId = R.id.Alegreya_BoldItalic_ttf;
    Bitmap newBitmap;
    /**
     * Panel views stay null until their panel first opens. After a close the field still points at
     * the removed view, so the close methods may run repeatedly without harm.
     */
    View dialogView = null;
    View dialogFontView = null;
    View dialog_for_photos = null;
    View dialog_for_settings = null;
    View dialogColorView = null;
    View dialog_for_text_writing = null;
    View dialogSize = null;
    /**
     * Holds the last label tag read, in the form "color fontAsset size", for example "#000000
     * Alegreya_BoldItalic.ttf 20"; the font asset name must contain no spaces or split(" ") would
     * shift the fields.
     */
    String TagString;
    /**
     * Starts true and is cleared by the first interstitial load or by onPause. Only an
     * interstitial that loads while the user is still on this first screen reaches adsDisplayFlag.
     */
    private boolean onFirstScreen = true;
    /**
     * llStart is the splash layout whose visibility onBackPressed checks. rlStart is reused: first
     * for the root layout, then for the canvas layout that becomes visible once storage access is
     * settled.
     */
    LinearLayout llStart;
    RelativeLayout rlStart;
    AdView adView;
    /**
     * All labels in the order they were added; entries are compared by identity with
     * tempText_hold_tx_on_tap to find the one a panel acts on.
     */
    List<TextView> tx = new ArrayList<TextView>();
    private GestureDetector gd;
    View.OnTouchListener gestureListener;
    private ImageView imageView;
    public GridView imagegrid;
    public Cursor imagecursor;
    /**
     * rel_layout is the root that hosts the floating panels; mainImgWithTapTextLayout is the
     * square canvas holding the background ImageView and the labels, and it is the view that save
     * and share capture.
     */
    RelativeLayout rel_layout, mainImgWithTapTextLayout;
    /**
     * writeText is the hint that shows only while no labels exist; tempText_hold_tx_on_tap is the
     * label the edit, color, font and size actions apply to, and it is set back to null after
     * edits, deletions and size-panel closes.
     */
    TextView writeText, tempText_hold_tx_on_tap;
    LinearLayout adlnlayout;
    Button btnBack;
    Button btnPickImage;
    Button btnSavedImages, InAppButton;
    Button btnSettings;
    /**
     * Drag state of the label under the finger. On API 14 and above, lastX and lastY hold the
     * offset between the view and the raw touch point. Below that, they hold the touch point
     * itself and activePointerId is used to find it again in move events.
     */
    int activePointerId;
    float lastX, lastY;
    LinearLayout freeColorLayout;
    LinearLayout freeFontLayout;
    /**
     * Tells onActivityResult whether the text screen's answer belongs to a label that already
     * existed (true) or to the label a double tap just created (false).
     */
    private boolean editingExistingText = false;
    public int flag_isshowallbucekets = 1;

    static GridView imagegridOutput;
    static Cursor videoCursorOutput;
    static List<String> videouriOutput = new ArrayList<String>();
    public int flag_isshowallbuceketsOutput = 1;
    List<Integer> videoBucketListOutput = new ArrayList<Integer>();
    static ArrayList<OutputMediaModel> mGalleryModelList;
    /**
     * Layout params of the label being touched; the pre-API-14 drag path shifts their margins
     * directly.
     */
    RelativeLayout.LayoutParams relativeLayoutParams;
    long startTime;
    /**
     * Alignment code last returned by the text screen: 0 left, 1 right, 2 centered, as
     * setAlignment applies them.
     */
    int alignment = 0;
    Uri uri;
    /**
     * timer2 and dialogFirst work as a pair: dialogFirst is the progress dialog opened by
     * openDialog(), and the timer or the native ad callback, whichever runs first, dismisses it
     * and cancels the timer.
     */
    Timer timer2;
    Dialog dialogFirst;

    Bitmap cameraBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output target after recreation so the CAPTURE_IMAGE branch of
        // onActivityResult can still pass imageFilePath to the edit screen.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
            imageFilePath = savedInstanceState.getString("imageFilePath");
        }
        setContentView(R.layout.activity_main);
        MyResources.initFirebase(this);

        context = this;
        // The flag is true here, so the block just after the timer calls setQueryFireTime once for
        // this launch and clears it. onStart then finds it false until the Home watcher sets it
        // again.
        MyResources.activity = true;
        OutputVideonavigation = this;
        settings = Settings.getSettings(this);
        TextView txtView = (TextView) findViewById(R.id.app_name);
        // The same asset font styles both the title and the splash name.
        Typeface face = Typeface.createFromAsset(getAssets(),
                "FasterOne_Regular.ttf");
        txtView.setTypeface(face);
        TextView SplashScreenTxt = (TextView) findViewById(R.id.app_name_splash);
        SplashScreenTxt.setTypeface(face);

        // Device ids registered with the Facebook ads library as test devices. The AdMob requests
        // below name their own test device separately.
        List<String> testDeviceIds = new ArrayList<String>();
        testDeviceIds.add("e9b07a0f-2e63-4d2c-a4fb-18380c3503a1");
        testDeviceIds.add("7e0db42c-a9e8-4edf-bfd2-afffac521aed");
        testDeviceIds.add("daf0d699-80c8-4604-945b-27c304fe13d9");
        testDeviceIds.add("b465c559-caa3-4e42-a904-687156cf9ceb");
        testDeviceIds.add("36a57110-2a8f-46b2-8609-cbc516c0f57b");
        testDeviceIds.add("58338c6fc558b0c5c8f898f661c072a5");
        testDeviceIds.add("c85fbae2d52f5f06efed08d19b36f795");
        testDeviceIds.add("11a5f6e738bba103b273897f50e8d86c");
        testDeviceIds.add("93dd1a661b36db7872d4da588b80c1d5");
        testDeviceIds.add("af237ba7af2723d510be0b7e5ded78e5");
        testDeviceIds.add("35af4d627beb7bf68efcdc6867a5118d");
        testDeviceIds.add("1e0e237abf183ac6a4974a65f1a655e0");
        testDeviceIds.add("0a2978c908713a8ca147e2d41959b2b3");
        testDeviceIds.add("3908bbc835bd0f4b912b60017567df44");
        testDeviceIds.add("b83901635b68501254fc26d48d89f0b0");
        testDeviceIds.add("ae7b5c7dcc451746175823ed729fb3cf");


        AdSettings.addTestDevices(testDeviceIds);

        // Records the installed versionName as the previous version only while
        // getVersionCodeSetUnset reports true, then clears that flag. A missing package name is
        // ignored and leaves the settings untouched.
        if (settings.getVersionCodeSetUnset()) {
            PackageManager manager = this.getPackageManager();
            PackageInfo info;
            try {
                info = manager.getPackageInfo(this.getPackageName(), 0);
                String version = info.versionName;
                settings.setPrevVersionCode(version);
                settings.setVersionCodeSetUnset(false);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            }
        }
        /*for initializing and reading App Version Code*/
        PackageManager manager = this.getPackageManager();
        // Runs on every launch, unlike the block above, so the new version code always receives
        // the installed versionName.
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            settings.setNewVersionCode(version);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
        }

        // Both grids are looked up here; neither is filled by the shown code.
        imagegrid = (GridView) findViewById(R.id.gridview12);
        imagegridOutput = (GridView) findViewById(R.id.gridviewSavedImages);

        // Set before any native ad list is added, whether or not ads are requested on this launch.
        NativeAdsManagerDorsalia.reInitialise = true;

        // Native ad lists for the second and third screens are requested ahead of time, with a
        // count argument of 4 each, only for users without the purchase and with an active
        // network.
        if (!settings.getPurchasedFlag() && isOnline()) {
            NativeAdsManagerDorsalia.initialize(getApplicationContext());

            NativeAdsManagerDorsalia.addNativeAdList("YOUR_FACEBOOK_PLACEMENT_ID_SCREEN_2",
                    "YOUR_ADMOB_NATIVE_UNIT_ID_SCREEN_2", "SCREEN_2", 4, this);

            NativeAdsManagerDorsalia.addNativeAdList("YOUR_FACEBOOK_PLACEMENT_ID_SCREEN_3",
                    "YOUR_ADMOB_NATIVE_UNIT_ID_SCREEN_3", "SCREEN_3", 4, this);
        }

        // Builds the splash, wires the Start button and opens the progress dialog that the timer
        // below can close.
        openDialog();

        // Timer closes the progress dialog after 5 sec.
        // if the ad has not loaded from the server by then.
        timer2 = new Timer();
        // TimerTask.run executes on the Timer's own thread after 5000 ms. If the native ad
        // callback has already dismissed the dialog and cancelled timer2, this task never runs.
        timer2.schedule(new TimerTask() {

            @Override
            public void run() {


                if (dialogFirst != null) {
                    if (dialogFirst.isShowing())
                        dialogFirst.dismiss();

                    timer2.cancel();
                }
            }

        }, 5000);

        // Only the first pass after the flag was set records the query time; the flag is cleared
        // so onStart on this same launch does not record it again.
        if (MyResources.activity) {
            MyResources.setQueryFireTime(this);
            MyResources.activity = false;
        }


        // Called at launch and again after each save; it opens at most one of the in-app screen or
        // the rate dialog.
        rateInappAlert();
        // The launch counters stop growing at their caps: the interstitial counter ends at 100001
        // and the two init counters at 1001, since each increments only while at or below its
        // limit.
        if (settings.get_MainActivity_interstitial_counter_app() <= 100000) {
            settings.set_MainActivity_interstitial_counter_app(settings.get_MainActivity_interstitial_counter_app() + 1);
        }
        if (settings.get_MainActivity_init_interstitial_app() <= 1000) {
            settings.set_MainActivity_init_interstitial_app(settings.get_MainActivity_init_interstitial_app() + 1);

        }
        if (settings.get_MainActivity_init_banner_app() <= 1000) {
            settings.set_MainActivity_init_banner_app(settings.get_MainActivity_init_banner_app() + 1);

        }


        // All ad setup is skipped for users with the purchase flag, which leaves adView and
        // interstitial null; onResume, onPause and onDestroy check adView for null for that
        // reason.
        if (settings.getPurchasedFlag() == false) {
            // The banner shows only when its setting is on and the launch counter has reached the
            // configured threshold. With a threshold of 3, the banner first appears on the launch
            // where the stored counter reaches 3. The counter was incremented just above, so this
            // launch is already counted.
            if (settings.get_MainActivity_banner() && settings.get_MainActivity_init_banner_app() >= settings.get_MainActivity_init_banner_parse()) {
                adView = (AdView) findViewById(R.id.mainadView);
                adView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("2B9E20FF24F394AD5060700B73064EAC").build();
                adView.loadAd(adRequest);
                // A banner that fails to load is hidden, so an empty strip is not left above the
                // content.
                adView.setAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adView.setVisibility(View.GONE);
                    }
                });
                adView.setAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adView.setVisibility(View.GONE);
                    }
                });
            }
            // The interstitial is loaded at every launch for users without the purchase; whether
            // it is shown is left to MyResources.adsDisplayFlag when the load completes.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getResources().getString(R.string.AdmobIdInterstitial));
            AdRequest intAdRequest = new AdRequest.Builder().addTestDevice("2B9E20FF24F394AD5060700B73064EAC").build();
            interstitial.loadAd(intAdRequest);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Only the first load while the user is still on this screen is offered for
                    // display, with 102 passed as the last argument.
                    if (onFirstScreen) {

                        MyResources.adsDisplayFlag(settings.get_MainActivity_interstitial(), settings.get_MainActivity_interstitial_counter_app(),

                                settings.get_MainActivity_interstitial_counter_parse(), settings.get_MainActivity_init_interstitial_app(),

                                settings.get_MainActivity_init_interstitial_parse(), settings.get_MainActivity_interstitial_app_only_once(),

                                MainActivity.this, 102);

                    }
                    onFirstScreen = false;
                }

                @Override
                public void onAdClosed() {
                    // A fresh request is started as soon as the ad closes, so another interstitial
                    // is ready for a later display.
                    interstitial.loadAd(new AdRequest.Builder().build());
                }

            };
            interstitial.setAdListener(adListener);
        }

        // The in-app button closes every panel before opening InAppActivity, so no panel is left
        // on the canvas when the user returns.
        InAppButton = (Button) findViewById(R.id.btnInApp);
        buttonEffect(InAppButton);
        InAppButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeColorDialogView();
                closeDialogSettingsView();
                closeDialogPhotosView();
                closeDialogView();
                closeFontDialogView();
                closeSizeDialogView();
                Intent in = new Intent(MainActivity.this, InAppActivity.class);
                startActivity(in);
            }
        });

        // Database connection ###############################
        try {
            // The three database steps are tried separately and any exception in each is
            // swallowed, so a failure in one step still lets the next run and startup continues.
            // The helper is kept for onDestroy to close.
            openhelper = DBhelper.getDatabase(this);
        } catch (Exception e1) {
        }
        try {
            openhelper.createDatabase();
        } catch (Exception e) {
        }
        try {
            openhelper.openDataBase();
        } catch (SQLException e) {
        }
        adlnlayout = (LinearLayout) findViewById(R.id.lnlayout_for_ads);
        btnPickImage = (Button) findViewById(R.id.btnGallery);
        btnSettings = (Button) findViewById(R.id.btnSettings);
        rel_layout = (RelativeLayout) findViewById(R.id.rellayout);
        buttonEffect(btnSettings);
        buttonEffect(btnPickImage);

        imageView = (ImageView) findViewById(R.id.imageView);
        // The canvas side comes from the shorter screen edge, made smaller on small screen layouts
        // and at mdpi. On a 1080 x 1920 screen, getDimension gives 1080. A small layout at density
        // 3.0 subtracts 47 dp (141 px, giving 939). At mdpi, where density is 1.0, it subtracts
        // another 8 px.
        int dimension = getDimension();
        config = getResources().getConfiguration();
        if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            dimension = dimension - convertDpToPx(47);
        }

        if (getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_DEFAULT) {
            dimension = dimension - convertDpToPx(8);
        }

        // The background ImageView fills the canvas, so the canvas size set below decides how
        // large the picture appears.
        LayoutParams params = imageView.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(params);
        Display display = getWindowManager().getDefaultDisplay();
        // Captured once and used as the starting top margin of every new label.
        final int screenHeight = display.getHeight();
        // including everything in one layout
        mainImgWithTapTextLayout = (RelativeLayout) findViewById(R.id.framelayout);
        // Equal width and height make the canvas, and therefore every saved or shared image,
        // square.
        LayoutParams params2 = mainImgWithTapTextLayout.getLayoutParams();
        params2.height = dimension;
        params2.width = dimension;
        mainImgWithTapTextLayout.setLayoutParams(params2);

        writeText = (TextView) findViewById(R.id.WriteText);

        Random random = new Random();
        // nextInt(21) returns 0 to 20, so i runs from 1 to 21 and picks one of the drawables named
        // bckgrnd1 to bckgrnd21 as the opening background.
        int i = 1 + random.nextInt(21);
        int value = getResources().getIdentifier("bckgrnd" + i, "drawable", getPackageName());
        Bitmap	temp = BitmapFactory.decodeResource(getResources(), value);
        imageView.setImageBitmap(temp);

        // Tapping the background closes every open panel.
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeColorDialogView();
                closeDialogPhotosView();
                closeDialogSettingsView();
                closeDialogView();
                closeFontDialogView();
                closeSizeDialogView();
            }
        });

        // save in external storage
        inputDir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/PhotoText");
        // Creates the PhotoText output folder on external storage at startup; the save button
        // checks for it again before writing.
        if (!inputDir.exists())
            inputDir.mkdirs();
        btnSavedImages = (Button) findViewById(R.id.btnSaved_images);

        buttonEffect(btnSavedImages);
        // Saved images opens OutputVideoActivity for a result under RESULT_SAVED_IMAGES and then
        // closes the photo panel.
        btnSavedImages.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent in = new Intent(MainActivity.this, OutputVideoActivity.class);
                startActivityForResult(in, RESULT_SAVED_IMAGES);
                overridePendingTransition(R.animator.push_down_in,
                        R.animator.push_down_out);
                closeDialogPhotosView();
            }
        });

        // Opens the settings panel with Save, Share, Support and More. It first closes every
        // panel, so at most one copy of this panel is attached.
        btnSettings.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                closeDialogView();
                closeDialogPhotosView();
                closeDialogSettingsView();
                closeColorDialogView();
                closeFontDialogView();
                closeSizeDialogView();
                // A new panel is inflated on every press. The activity-wide findViewById calls
                // below therefore reach the buttons of this copy, since the close calls above
                // removed the previous one.
                dialog_for_settings = getLayoutInflater().inflate(
                        R.layout.alert_dialog_for_settings, null);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.ABOVE, R.id.lnlayout_for_ads);
                lp.rightMargin = convertDpToPx(5);
                rel_layout.addView(dialog_for_settings, lp);
                Animation a = AnimationUtils.makeInAnimation(MainActivity.this,
                        false);
                a.setDuration(DURATION - 200);
                dialog_for_settings.startAnimation(a);
                // Applied through the activity's findViewById, which resolves to the panel just
                // added to rel_layout.
                buttonEffect(findViewById(R.id.Save_to_Gallery_button));

                // Small layouts and mdpi screens get the shorter button label.
                if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
                        || getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_DEFAULT) {

                    Button btnSave = (Button) dialog_for_settings
                            .findViewById(R.id.Save_to_Gallery_button);
                    btnSave.setText("Save");
                }

                // Save Button
                findViewById(R.id.Save_to_Gallery_button).setOnClickListener(
                        new OnClickListener() {
                            // Kept as a field of this listener so both the try block and the
                            // finally block can close the same stream.
                            private FileOutputStream fos;

                            @Override
                            public void onClick(View v) {

                                closeDialogSettingsView();
                                closeFontDialogView();

                                // The hint is hidden before capture so it does not end up in the
                                // saved picture.
                                if (writeText.getVisibility() == View.VISIBLE) {
                                    writeText.setVisibility(View.GONE);
                                }

                                boolean saved = false;
                                try {
                                    // The drawing cache is what turns the whole canvas layout,
                                    // including the background and all texts, into one bitmap. It
                                    // is disabled again afterwards, written or not, so the next
                                    // save captures fresh content.
                                    mainImgWithTapTextLayout.setDrawingCacheEnabled(true);
                                    // With the drawing cache enabled, getDrawingCache renders the
                                    // canvas layout, including the background and every label,
                                    // into one bitmap.
                                    Bitmap bitmap = mainImgWithTapTextLayout.getDrawingCache();
                                    inputDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhotoText");
                                    if (!inputDir.exists())
                                        inputDir.mkdirs();
                                    // Each file name carries the current millisecond count after
                                    // the PhotoText prefix, so saves made in different
                                    // milliseconds never overwrite each other.
                                    filePath = inputDir.getAbsolutePath() + "/PhotoText" + System.currentTimeMillis() + ".jpg";

                                    fos = new FileOutputStream(filePath);
                                    // Use the compress method on the BitMap object to write image to the OutputStream
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    // The stream is flushed and closed before the media scan, so
                                    // the scanner reads a complete file.
                                    fos.flush();
                                    fos.close();
                                    // Without the scan the new JPEG would not show in gallery apps
                                    // until the system found it on its own.
                                    scanMediaCard(filePath);
                                    saved = true;
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Closes the stream again when an exception skipped the close
                                    // in the try block. An IOException from closing is ignored.
                                    try {
                                        if (fos != null)
                                            fos.close();
                                    } catch (IOException e) {
                                    }
                                    mainImgWithTapTextLayout.setDrawingCacheEnabled(false);
                                }
                                // The hint comes back only when there are no labels; with at least
                                // one label it stays hidden, as it was before.
                                if (txtcnt <= -1) {
                                    writeText.setVisibility(View.VISIBLE);
                                }

                                // The toast reports the outcome: saved is set true only after
                                // compress, flush, close and the scan request all ran without
                                // throwing.
                                Toast toast = Toast.makeText(MainActivity.this,
                                        saved ? "Saved Successfully" : "Image could not be saved", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                // After every save attempt the image count, the in-app use count
                                // and the visit count all go up. rateInappAlert then compares the
                                // last two with their thresholds.
                                userImagesCount++;
                                settings.setUserImagesCount(userImagesCount);
                                settings.setAppUseInapp(settings
                                        .getAppUseInapp() + 1);
                                settings.setUserVisitCount(settings
                                        .getUserVisitCount() + 1);
                                rateInappAlert();
                            }
                        });

                // Share Button
                findViewById(R.id.Share_button).setOnClickListener(
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Share captures the canvas the same way as Save, again with the
                                // hint hidden first.
                                if (writeText.getVisibility() == View.VISIBLE) {
                                    writeText.setVisibility(View.GONE);
                                }
                                mainImgWithTapTextLayout.setDrawingCacheEnabled(true);
                                Bitmap bitmap = mainImgWithTapTextLayout.getDrawingCache();
                                Intent share = new Intent(Intent.ACTION_SEND);
                                String path = null;
                                FileOutputStream stream = null;

                                try {
                                    // The share copy goes to a hidden .saved_images folder as
                                    // test.jpg. captureImage uses that same file as the camera's
                                    // output, so a share and a capture each replace the file left
                                    // by the other.
                                    File sharefile = new File(Environment.getExternalStorageDirectory()
                                            .getAbsolutePath() + "/.saved_images");
                                    if (!sharefile.exists())
                                        sharefile.mkdirs();
                                    path = sharefile.getAbsolutePath() + "/test.jpg";

                                    stream = new FileOutputStream(
                                            path);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                    stream.flush();
                                    stream.close();
                                    // The file is also handed to the media scanner, the same as a
                                    // saved image.
                                    scanMediaCard(path);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        if (stream != null)
                                            stream.close();
                                    } catch (IOException e) {
                                    }
                                    mainImgWithTapTextLayout.setDrawingCacheEnabled(false);
                                }
                                // Send your editing picture into share
                                // application : Such as Gmail,Facebook...
                                share.putExtra(Intent.EXTRA_SUBJECT, "PhotoText");
                                // Sets the shared content as a JPEG and adds a fixed subject line.
                                share.setType("image/jpeg");

                                if (Build.VERSION.SDK_INT >= 24) {

                                    Uri photoURI = FileProvider.getUriForFile(
                                            MainActivity.this,
                                            "com.dorsalia.phototext.provider", new File(path));
                                    share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                                    share.putExtra(Intent.EXTRA_STREAM, photoURI);

                                } else {
                                    share.putExtra(Intent.EXTRA_STREAM,
                                            Uri.fromFile(new File(path)));

                                }
                                // A device with no app able to receive the share throws
                                // ActivityNotFoundException, which is ignored.
                                try {
                                    startActivity(Intent.createChooser(share,
                                            "Upload image via:"));
                                } catch (android.content.ActivityNotFoundException ex) {
                                }

                                // Restores the hint only when there are no labels, matching the
                                // save path.
                                if (txtcnt <= -1) {
                                    writeText.setVisibility(View.VISIBLE);
                                }

                            }
                        });

                // Support Button
                findViewById(R.id.Support_button).setOnClickListener(
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // ACTION_SENDTO with a mailto Uri limits the choice to email apps;
                                // the toast covers devices without one.
                                Intent i = new Intent(Intent.ACTION_SENDTO);
                                i.setType("text/plain");
                                i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Photo Text Express - Android");
                                i.setData(Uri
                                        .parse("mailto:support@mail.example"));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(MainActivity.this, "There are no email applications installed.",
                                            Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                // More Button
                findViewById(R.id.More_button).setOnClickListener(
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://search?q=pub:Example+Studio"));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException anfe) {

                                    startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/search?q=pub:Example+Studio")));
                                }
                            }
                        });

            }
        });

        // Tapping the root layout outside the canvas and panels closes every panel.
        rel_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeColorDialogView();
                closeDialogPhotosView();
                closeDialogSettingsView();
                closeDialogView();
                closeFontDialogView();
                closeSizeDialogView();
            }
        });

        // double tap on the image adds a new text
        gd = new GestureDetector(this);
        // gd was built with this activity as its OnGestureListener. The background's touch
        // listener closes every panel except the size panel, then forwards the event to gd, which
        // reports double taps to the listener set below.
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                closeColorDialogView();
                closeDialogSettingsView();
                closeDialogView();
                closeDialogPhotosView();
                closeFontDialogView();
                return gd.onTouchEvent(event);
            }
        };


        // Dialog for adding text
        gd.setOnDoubleTapListener(new OnDoubleTapListener() {

            // A double tap on the background creates a new label with default style, makes it
            // draggable and editable, and opens the text entry screen for its content. The label
            // is already on the canvas before any text exists. If the text screen returns an empty
            // string, onActivityResult removes it again.
            @Override
            public boolean onDoubleTap(MotionEvent arg0) {

                closeDialogView();
                closeDialogPhotosView();
                closeDialogSettingsView();
                closeColorDialogView();
                closeFontDialogView();
                closeSizeDialogView();

                // txtcnt is incremented before tx.add, so tx.get(txtcnt) is the new label; this
                // keeps txtcnt equal to tx.size() - 1.
                txtcnt++;
                tx.add(new TextView(MainActivity.this));
                tx.get(txtcnt).setTextSize(20.0F);
                tx.get(txtcnt).setTextColor(Color.BLACK);

                Typeface typeface = Typeface.createFromAsset(getAssets(),
                        "Alegreya_BoldItalic.ttf");
                tx.get(txtcnt).setTypeface(typeface);

                // The tag fields start from the same values just applied: color, font asset name
                // and size 20. The color and font panels look up their checkmarks by these
                // strings, and the size panel reads the third field as a number.
                tx.get(txtcnt).setTag("#000000 Alegreya_BoldItalic.ttf 20");
                // New labels are wrapped to their text and added on top of the background and all
                // earlier labels.
                mainImgWithTapTextLayout.addView(tx.get(txtcnt),
                        new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT));

                // The params object is the one the label now uses, so setting its margins here
                // positions the label on the next layout pass.
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tx
                        .get(txtcnt).getLayoutParams();
                // The label starts a fifth of the screen height from the top and 40 dp from the
                // left; on a 1920 px tall screen at density 3.0 that is 384 px down and 120 px in.
                param.topMargin = screenHeight / 5;
                param.leftMargin = convertDpToPx(40);

                // Each label gets its own listener that closes every panel, drags the label with
                // the finger, and opens the edit panel when it is released twice within 500 ms.
                tx.get(txtcnt).setOnTouchListener(new OnTouchListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {



                        try {
                            // The label's params are kept in a field because the pre-API-14 move
                            // branch changes their margins.
                            relativeLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            closeDialogPhotosView();
                            closeDialogSettingsView();
                            closeDialogView();
                            closeColorDialogView();
                            closeFontDialogView();
                            closeSizeDialogView();
                            // Masking with ACTION_MASK strips the pointer index bits, so down, up
                            // and move compare equal even when more than one finger is on the
                            // screen.
                            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                                case MotionEvent.ACTION_DOWN: {
                                    final float x = event.getX();
                                    final float y = event.getY();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                        // The offset from the finger to the view's corner is
                                        // stored so the view does not jump under the finger. A
                                        // view at x = 100 touched at raw x = 150 gives lastX =
                                        // -50. When the finger reaches 200, the move branch places
                                        // it at 200 - 50 = 150.
                                        lastX = view.getX() - event.getRawX();
                                        lastY = view.getY() - event.getRawY();
                                    } else {

                                        lastX = x;
                                        lastY = y;
                                    }
                                    // The first pointer's id is kept so the older move path can
                                    // find that finger's index in later events.
                                    activePointerId = event.getPointerId(0);

                                    break;
                                }

                                case MotionEvent.ACTION_UP: {
                                    // The first release starts the timing window; the second is
                                    // measured against it.
                                    clickCount++;
                                    if (clickCount == 1) {
                                        startTime = System.currentTimeMillis();
                                    } else if (clickCount == 2) {
                                        // two releases within 500 ms open the edit dialog
                                        long duration =  System.currentTimeMillis()- startTime;
                                        // Two releases 300 ms apart give duration 300, which opens
                                        // the edit panel for this label and resets the count.
                                        // Releases 700 ms apart start a new window at the second
                                        // release, with the count set back to 1.
                                        if (duration <= 500) {
                                            openDialog(view);
                                            clickCount = 0;
                                        } else {
                                            clickCount = 1 ;
                                            startTime = System.currentTimeMillis();

                                        }
                                        // Returning here means the second release does not fall
                                        // through to the move code.
                                        return true;
                                    }
                                    // any other release also moves the text like ACTION_MOVE
                                }

                                // Dragging re-applies the stored offset to the raw finger position
                                // on every move.
                                case MotionEvent.ACTION_MOVE:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                        // setDuration(0) makes the animation set x and y at once,
                                        // so the label tracks the finger without lag.
                                        view.animate()
                                                .x(event.getRawX() + lastX)
                                                .y(event.getRawY() + lastY)
                                                .setDuration(0).start();
                                    } else {
                                        // Before API 14 there is no view.animate(), so the drag is
                                        // done by shifting layout margins by how far the pointer
                                        // moved since the last stored point.
                                        closeDialogView();
                                        closeColorDialogView();
                                        final int pointerIndex = event
                                                .findPointerIndex(activePointerId);
                                        final float x = event.getX(pointerIndex);
                                        final float y = event.getY(pointerIndex);
                                        final float dx = x - lastX;
                                        final float dy = y - lastY;
                                        // The margins move by the pointer's travel in pixels; a
                                        // move of dx = 12 and dy = -4 adds 12 to the left margin
                                        // and takes 4 from the top margin.
                                        relativeLayoutParams.leftMargin += dx;
                                        relativeLayoutParams.topMargin += dy;

                                        // Margins under the thresholds snap to zero. A left margin
                                        // of 3 becomes 0 while 7 stays; a top margin of 8 becomes
                                        // 0 while 12 stays.
                                        if (relativeLayoutParams.leftMargin < 5)
                                            relativeLayoutParams.leftMargin=0;
                                        if (relativeLayoutParams.topMargin < 10)
                                            relativeLayoutParams.topMargin=0;

                                        view.setLayoutParams(relativeLayoutParams);
                                        view.invalidate();
                                    }

                                    break;
                                default:
                                    break;

                            }

                            // The event is consumed so the background's gesture detector does not
                            // also see it.
                            return true;
                        } catch (Exception e) {

                            // Any exception during handling returns false, so the event is left
                            // unconsumed.
                            return false;
                        }

                    }
                });
                // The result is for this new text, even after an edit that was backed out of.
                editingExistingText = false;
                // editingExistingText was just cleared, so the returned text is applied to
                // tx.get(txtcnt), the label created above.
                Intent in = new Intent(MainActivity.this, AddingQuotes.class);
                startActivityForResult(in, RESULT_ADD_TEXT);
                overridePendingTransition(R.animator.push_down_in,
                        R.animator.push_down_out);
                // Returning true marks the double tap as handled.
                return true;

            }

            // Only the double tap itself is used; the other double-tap callbacks return false and
            // do nothing.
            @Override
            public boolean onDoubleTapEvent(MotionEvent arg0) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent arg0) {
                return false;
            }
        });

        // Background touches go through gestureListener, so a double tap on the picture adds a
        // label.
        imageView.setOnTouchListener(gestureListener);

        // Navigation buttons
        btnPickImage.setOnClickListener(new OnClickListener() {

            // The photo button opens a small panel at the bottom left offering the gallery, the
            // built-in backgrounds or the camera as the picture source.
            @Override
            public void onClick(View v) {
                closeDialogView();
                closeDialogPhotosView();
                closeDialogSettingsView();
                closeColorDialogView();
                closeFontDialogView();

                // As with the settings panel, a new copy is inflated on each press after the close
                // calls above removed the last one.
                dialog_for_photos = getLayoutInflater().inflate(
                        R.layout.dialog_for_photos, null);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ABOVE, R.id.lnlayout_for_ads);
                lp.leftMargin = convertDpToPx(5);
                rel_layout.addView(dialog_for_photos, lp);
                Animation a = AnimationUtils.makeInAnimation(MainActivity.this,
                        true);
                a.setDuration(DURATION - 200);
                dialog_for_photos.startAnimation(a);

                // From Gallery in folder
                Button btnGallery = (Button) findViewById(R.id.Gallery);
                // The gallery path opens NavigationImageActivity for RESULT_LOAD_IMAGE.
                // onActivityResult then reads the chosen path from that activity's static imageUri
                // and passes it on to the edit screen.
                btnGallery.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        flagCamera = false;
                        Intent photoPickerIntent = new Intent(
                                MainActivity.this,
                                NavigationImageActivity.class);
                        startActivityForResult(photoPickerIntent,
                                RESULT_LOAD_IMAGE);
                        closeDialogPhotosView();
                    }
                });

                // button to add a single background chosen by the user
                findViewById(R.id.Backgrounds).setOnClickListener(
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The backgrounds screen returns the position of the chosen
                                // background, which onActivityResult uses as an index into
                                // BackgroundActivity.mThumbIds.
                                Intent in = new Intent(MainActivity.this,
                                        BackgroundActivity.class);
                                startActivityForResult(in, RESULT_ADD_BACKGROUND);
                                overridePendingTransition(
                                        R.animator.push_down_in,
                                        R.animator.push_down_out);
                                closeDialogPhotosView();
                            }
                        });

                // From Camera
                findViewById(R.id.Camera).setOnClickListener(
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // From API 23 the camera permission is checked at run time. Older
                                // versions go straight to captureImage, since their permissions
                                // are granted at install.
                                flagCamera = true;
                                permissionflag = GetterSetterForPermissions.getInstance();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (MainActivity.this.checkSelfPermission(
                                            android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                        // Once the user has chosen never to be asked again, a
                                        // request would not show the system dialog. The alert with
                                        // isReq false sends them to the app's settings page
                                        // instead.
                                        if (!permissionflag.isNeverAskAgainCamera()) {

                                            // A request is sent only when the permission is still
                                            // missing; the answer arrives in
                                            // onRequestPermissionsResult under REQUEST_CAMERA.
                                            if (ActivityCompat
                                                    .checkSelfPermission(
                                                            MainActivity.this,
                                                            android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                                ActivityCompat
                                                        .requestPermissions(
                                                                MainActivity.this,
                                                                new String[]{android.Manifest.permission.CAMERA},
                                                                REQUEST_CAMERA);
                                            } else {

                                                captureImage();
                                                closeDialogPhotosView();
                                            }
                                        } else {

                                            showAlertDialogWriteStorage(
                                                    MainActivity.this,
                                                    "Allow Permission",
                                                    "Camera Permission is Required for this app",
                                                    false);
                                        }
                                    } else {
                                        captureImage();
                                        closeDialogPhotosView();
                                    }
                                } else {
                                    captureImage();
                                    closeDialogPhotosView();
                                }
                            }
                        });
            }

        });

        // Initializing class for oberserving home button pressed
        HomeWatcher mHomeWatcher = new HomeWatcher(this);
        // Pressing Home sets MyResources.activity, so onStart on return records the query time
        // once more.
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                MyResources.activity = true;
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        // The watcher starts listening only after its listener is in place.
        mHomeWatcher.startWatch();

    }

    /**
     * Starts the camera app to write a full-size picture into .saved_images/test.jpg. The folder
     * is created when missing. The target is kept in fileUri and imageFilePath, so the
     * CAPTURE_IMAGE branch of onActivityResult can hand the file to the edit screen. Any exception
     * while building or starting the intent is swallowed and clears flagCamera.
     */
    private void captureImage() {
        flagCamera = true;
        try {
            File photo;
            // place where to store camera taken picture
            photo = new File(Environment.getExternalStorageDirectory()
                    + "/.saved_images");
            if (!photo.exists())
                photo.mkdirs();
            imageFilePath = Environment.getExternalStorageDirectory()
                    + "/.saved_images/test.jpg";
            File f = new File(imageFilePath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                fileUri = FileProvider.getUriForFile(this, "com.dorsalia.phototext.provider",
                        f);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                fileUri = Uri.fromFile(f);
            }
            // EXTRA_OUTPUT makes the camera write to this location instead of returning only a
            // thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent,
                    CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        } catch (Exception e) {
            flagCamera = false;
        }

    }

    /**
     * Handles the answers to both permission requests. A granted camera permission starts the
     * capture. A denial with rationale allowed shows an alert that can ask again. A denial without
     * rationale is treated as never-ask-again, and its alert points to the settings page. A
     * granted storage permission hides the splash and shows the canvas.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, final int[] grantResults) {
        permissionflag = GetterSetterForPermissions.getInstance();
        if (requestCode == REQUEST_CAMERA) {
            // An empty grantResults array, as when the request is interrupted, falls through to
            // the denial branches.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The capture is posted with runOnUiThread so the panel removal and activity start
                // happen on the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        captureImage();
                        closeDialogPhotosView();
                    }
                });
                // A grant clears the never-ask flag so later Camera presses take the normal
                // request path.
                permissionflag.setNeverAskAgainCamera(false);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    MainActivity.this, android.Manifest.permission.CAMERA)) {

                // shouldShowRequestPermissionRationale being true means the user denied without
                // choosing never-ask-again. The alert's Ok then issues a fresh request.
                showAlertDialogWriteStorage(this, "Allow Permission",
                        "Camera Permission is Required for this app", true);
            } else {

                // With no rationale after a denial, the system would not show the request again,
                // so the flag is stored and later presses go straight to the settings alert.
                permissionflag.setNeverAskAgainCamera(true);
                showAlertDialogWriteStorage(this, "Allow Permission",
                        "Camera Permission is Required for this app", false);
            }
        } else if (requestCode == REQUEST_STORAGE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Storage granted: the splash is hidden and the canvas layout shown, the same
                // result the Start button produces when access is already present.
                permissionflag.setNeverAskAgain(false);

                llStart.setVisibility(View.GONE);
                rlStart = (RelativeLayout) findViewById(R.id.framelayout);
                rlStart.setVisibility(View.VISIBLE);

            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    MainActivity.this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // As for the camera, a denial that still allows asking shows an alert whose Ok
                // repeats the storage request.
                showAlertDialogStorage(
                        this,
                        "Allow Permission",
                        "Storage Permission is Required for this app", true);
            } else {

                // Without rationale the flag is stored, and the Start button then shows the
                // settings alert instead of requesting.
                permissionflag.setNeverAskAgain(true);
                showAlertDialogStorage(this, "Allow Permission",
                        "Storage Permission is Required for this app", false);
            }
        }
    }

    /**
     * Builds a non-cancellable alert for the camera permission. Cancel just dismisses it. Ok
     * either repeats the camera request when isReq is true, or opens the app's system details page
     * when the user has chosen never to be asked again.
     */
    public void showAlertDialogWriteStorage(final Activity activity,
                                            String title, CharSequence message, final boolean isReq) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity);
        Log.e("PERMISSION", "dialog");

        if (title != null) {
            builder.setTitle(title);
        }

        builder.setMessage(message);
        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // isReq picks between asking again in place and sending the user to settings,
                // where only they can grant it by hand.
                if (isReq) {

                    ActivityCompat.requestPermissions(
                            MainActivity.this,
                            new String[]{android.Manifest.permission.CAMERA},
                            REQUEST_CAMERA);

                } else {
                    // The page is started for a result under REQUEST_CAMERA; onActivityResult has
                    // no branch for that code, so returning from settings changes nothing on
                    // screen.
                    Intent intent = new Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.fromParts("package", getPackageName(), null));

                    activity.startActivityForResult(intent, REQUEST_CAMERA);

                }
            }
        });
        // With setCancelable(false), back presses and outside taps cannot dismiss the alert, so it
        // closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * Opens the floating edit panel for one label, the view passed in. Its Edit, Rotate, Color,
     * Delete, Font and Size actions all act on that label, so the panel must be reopened from a
     * label to act on another one. The closeDialogView call first removes any earlier copy.
     */
    private void openDialog(final View view) {

        closeDialogView();
        dialogView = getLayoutInflater().inflate(R.layout.dialog_for_effects,
                null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, R.id.framelayout);
        // The panel sits 127 dp below the top by default, 85 dp on small layouts and 100 dp at
        // mdpi; the mdpi check runs last, so a small mdpi screen gets 100 dp.
        lp.topMargin = convertDpToPx(127);
        if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            lp.topMargin = convertDpToPx(85);

        if (getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_DEFAULT)
            lp.topMargin = convertDpToPx(100);
        final LinearLayout rotateLayout = (LinearLayout) dialogView.findViewById(R.id.Rotate);

        final ImageButton btnRotateRight = (ImageButton) dialogView.findViewById(R.id.RotateRight);
        final ImageButton btnRotateLeft = (ImageButton) dialogView.findViewById(R.id.RotateLeft);

        // The panel is added before the listeners are wired, because the activity-wide
        // findViewById calls below must find its buttons attached.
        rel_layout.addView(dialogView, lp);
        Animation a = AnimationUtils.makeInAnimation(MainActivity.this, true);
        a.setDuration(DURATION - 200); // three hundreds milli-seconds
        dialogView.startAnimation(a);

        // Rotation controls are hidden below API 14; the rotate handlers call setRotation, which
        // needs API 11 as their TargetApi annotations note.
        if (Build.VERSION.SDK_INT < 14) {
            rotateLayout.setVisibility(View.GONE);
        }

        // Edit
        findViewById(R.id.Edit).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                buttonEffect((Button) findViewById(R.id.Edit));
                // Setting the flag before the text screen opens makes onActivityResult update this
                // label instead of the newest one.
                editingExistingText = true;

                tempText_hold_tx_on_tap = (TextView) view;
                Intent in = new Intent(MainActivity.this, AddingQuotes.class);
                in.putExtra("value", tempText_hold_tx_on_tap.getText()
                        .toString());
                // The alignment is read from the tag under TAG_ONLINE_ID, which setAlignment
                // stores when text comes back from the text screen.
                in.putExtra("alignment",
                        (int) tempText_hold_tx_on_tap.getTag(R.id.TAG_ONLINE_ID));
                startActivityForResult(in, RESULT_ADD_TEXT);
                overridePendingTransition(R.animator.push_down_in,
                        R.animator.push_down_out);
                closeDialogView();
            }
        });

        // Rotate text
        btnRotateRight.setOnClickListener(new OnClickListener() {
            // Each press adds a further 10 degrees to the label's rotation: three presses on the
            // right button from 0 give -30, and one press on the left then brings it to -20.
            int angle = 10;

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                closeDialogPhotosView();
                closeDialogSettingsView();
                closeFontDialogView();

                view.setRotation(view.getRotation() + (-angle));
            }
        });

        btnRotateLeft.setOnClickListener(new OnClickListener() {
            int angle = 10;

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                closeDialogPhotosView();
                closeDialogSettingsView();
                closeFontDialogView();

                view.setRotation(view.getRotation() + angle);

            }
        });

        // **** Added functionality of COLOR
        findViewById(R.id.Color).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the color panel for this label and closes the edit panel; the color's
                // checkmark is set from the first field of the label's tag.
                buttonEffect((Button) findViewById(R.id.Color));
                closeDialogView();
                closeDialogView();
                closeDialogPhotosView();
                closeDialogSettingsView();
                closeDialogView();
                closeFontDialogView();
                tempText_hold_tx_on_tap = (TextView) view;
                showColorWindow(tempText_hold_tx_on_tap);
            }
        });

        // Delete current edited Text.
        findViewById(R.id.Delete).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The label is found in tx by identity and removed from both the canvas and the
                // list. txtcnt drops by one to keep it equal to tx.size() - 1. A view not in tx
                // leaves everything unchanged.
                tempText_hold_tx_on_tap = (TextView) view;
                closeDialogView();
                for (int i = 0; i <= txtcnt; i++)
                    if (tx.get(i) == tempText_hold_tx_on_tap) {
                        mainImgWithTapTextLayout.removeView(tx.get(i));

                        tx.remove(i);
                        txtcnt--;
                        tempText_hold_tx_on_tap = null;
                        break;
                    }
                // The hint shows again only when the last label has been deleted.
                if (txtcnt > -1) {
                    writeText.setVisibility(View.INVISIBLE);
                } else {
                    writeText.setVisibility(View.VISIBLE);
                }

            }
        });

        // Added functionality for changing font style
        findViewById(R.id.Font).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeDialogPhotosView();
                closeDialogSettingsView();
                closeDialogView();
                closeColorDialogView();
                closeSizeDialogView();
                closeFontDialogView();
                // Opens the font panel for this label; the font checkmark comes from the second
                // field of the tag.
                tempText_hold_tx_on_tap = (TextView) view;
                showfontWindow(tempText_hold_tx_on_tap);
            }
        });

        // Size of text
        findViewById(R.id.Size).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                buttonEffect(findViewById(R.id.Size));
                closeDialogPhotosView();
                closeDialogSettingsView();
                closeDialogView();
                closeColorDialogView();
                closeSizeDialogView();
                closeFontDialogView();

                // The four main buttons are hidden while the size panel is up; closeSizeDialogView
                // shows them again and clears the held label.
                tempText_hold_tx_on_tap = (TextView) view;
                btnPickImage.setVisibility(View.GONE);
                btnSettings.setVisibility(View.GONE);
                InAppButton.setVisibility(View.GONE);
                btnSavedImages.setVisibility(View.GONE);

                dialogSize = getLayoutInflater().inflate(R.layout.text_size,
                        null);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ABOVE, R.id.lnlayout_for_ads);
                rel_layout.addView(dialogSize, lp);

                // The third tag field gives the seek bar its starting position; a label still at
                // its default starts at 20.
                TagString = (String) tempText_hold_tx_on_tap.getTag();
                final String[] stringtext = TagString.split(" ");

                SeekBar seek = (SeekBar) findViewById(R.id.seekBar);
                seek.setMax(100);
                // The range is 0 to 100, and the progress value is applied directly as the text
                // size in sp.
                seek.setProgress(Integer.parseInt(stringtext[2]));
                seek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // The change applies only while the held label is still in tx. After
                        // closeSizeDialogView sets it to null, moving the bar changes nothing.
                        for (int i = 0; i <= txtcnt; i++)
                            if (tx.get(i) == tempText_hold_tx_on_tap) {
                                tx.get(i).setTextSize(seekBar.getProgress());
                                // Values under 10 snap to 10. setProgress calls onProgressChanged
                                // again, so dragging to 4 briefly sets size 4, then the nested
                                // call sets size 10 and tag size 10, and the outer call writes 10
                                // again since getProgress now returns 10.
                                if (seekBar.getProgress() < 10)
                                    seek.setProgress(10);

                                String[] stringtext = ((String) tempText_hold_tx_on_tap
                                        .getTag()).split(" ");
                                // Only the size field is replaced; color and font are carried over
                                // from the current tag.
                                tempText_hold_tx_on_tap.setTag(stringtext[0]
                                        + " " + stringtext[1] + " "
                                        + seekBar.getProgress());
                                break;
                            }
                    }
                });

                Animation a = AnimationUtils.makeInAnimation(
                        MainActivity.this, true);
                a.setDuration(DURATION - 200);
                dialogSize.startAnimation(a);
            }
        });
    }

    /**
     * Puts the checkmark on the swatch whose tag equals the given color string. That string is the
     * first tag field, which onClick writes from the swatch it handles. A swatch's tag must
     * therefore equal the string onClick uses for it, or reopening the panel shows no checkmark.
     * The first matching swatch wins, and a string that matches no swatch changes nothing.
     */
    private void setCheckMarkOnColor(String id) {
        Drawable img;
        // The ci4 swatch alone gets the white checkmark drawable; every other swatch gets the
        // standard one.
        if (id.equals(findViewById(R.id.ci4).getTag())) {
            img = getResources().getDrawable(R.drawable.checkmarkwhite);
        } else {
            img = getResources().getDrawable(R.drawable.checkmark);
        }

        // The bounds are raw pixels, not dp: 30 x 30 on small layouts or mdpi and 60 x 60
        // elsewhere. setCompoundDrawables uses these bounds as they are.
        if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
                || getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_DEFAULT) {
            img.setBounds(0, 0, 30, 30);
        } else {
            img.setBounds(0, 0, 60, 60);
        }

        // Each branch compares against a swatch found through the activity, which finds the
        // buttons of the color panel just attached.
        if (id.equals(findViewById(R.id.ci0).getTag())) {
            ((Button) findViewById(R.id.ci0)).setCompoundDrawables(img, null,
                    null, null);
        } else if (id.equals(findViewById(R.id.ci1).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci1)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci2).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci2)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci3).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci3)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci4).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci4)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci5).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci5)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci6).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci6)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci7).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci7)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci8).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci8)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci9).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci9)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci10).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci10)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci11).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci11)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci12).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci12)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci13).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci13)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci14).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci14)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci15).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci15)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci16).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci16)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci18).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci18)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci17).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci17)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci19).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci19)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci20).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci20)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci21).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci21)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci22).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci22)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci23).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci23)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci24).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci24)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci25).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci25)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci26).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci26)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci27).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci27)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci28).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci28)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci29).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci29)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci30).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci30)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci31).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci31)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci32).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci32)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci33).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci33)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci34).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci34)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci35).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci35)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci36).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci36)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci37).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci37)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci38).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci38)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci39).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci39)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci40).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci40)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci41).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci41)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci42).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci42)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci43).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci43)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci44).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci44)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci45).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci45)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci46).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci46)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci47).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci47)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci48).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci48)).setCompoundDrawables(
                    img, null, null, null);
        } else if (id.equals(findViewById(R.id.ci49).getTag())) {
            ((Button) dialogColorView.findViewById(R.id.ci49)).setCompoundDrawables(
                    img, null, null, null);
        }
    }

    /**
     * Slides up the font panel with one button per font asset and marks the font the held label
     * currently uses. Each button gets this activity as click listener and is drawn in its own
     * font, read from the asset named in its tag. onClick then applies the chosen font through
     * setFont.
     */
    protected void showfontWindow(TextView tempText_hold) {
        btnPickImage.setVisibility(View.GONE);
        btnSettings.setVisibility(View.GONE);
        InAppButton.setVisibility(View.GONE);
        btnSavedImages.setVisibility(View.GONE);

        dialogFontView = getLayoutInflater().inflate(R.layout.settings_font,
                null);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ABOVE, R.id.lnlayout_for_ads);
        rel_layout.addView(dialogFontView, lp);

        freeFontLayout = (LinearLayout) findViewById(R.id.styleLayout);
        // Every child of styleLayout is cast to Button, so the layout may contain only buttons,
        // and each button's tag must name a font asset that exists.
        for (int i = 0; i < freeFontLayout.getChildCount(); i++) {

            Button btn = (Button) freeFontLayout.getChildAt(i);
            btn.setOnClickListener(this);
            btn.setTextSize(15.0F);
            String font = btn.getTag().toString();
            btn.setTypeface(Typeface.createFromAsset(getAssets(), font));
        }

        Animation a = AnimationUtils.makeInAnimation(MainActivity.this, true);
        a.setDuration(DURATION - 200);
        dialogFontView.startAnimation(a);
        // The second field of the label's tag names the current font, which must match one font
        // button's tag for a checkmark to appear.
        TagString = (String) tempText_hold.getTag();
        String[] array = TagString.split(" ");
        setCheckMarkonFont(array[1]);
    }

    /**
     * Slides up the color panel and marks the held label's current color. Each child of
     * freecolorLayout forwards clicks to onClick, which applies the color through setColor and
     * moves the checkmark.
     */
    protected void showColorWindow(TextView tempText_hold_tx_on_tap2) {

        btnPickImage.setVisibility(View.GONE);
        btnSettings.setVisibility(View.GONE);
        InAppButton.setVisibility(View.GONE);
        btnSavedImages.setVisibility(View.GONE);

        dialogColorView = getLayoutInflater().inflate(
                R.layout.settings_freehand, null);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ABOVE, R.id.lnlayout_for_ads);
        rel_layout.addView(dialogColorView, lp);

        // Any view type is accepted here; the checkmark code later casts the children to Button.
        freeColorLayout = (LinearLayout) findViewById(R.id.freecolorLayout);
        for (int i = 0; i < freeColorLayout.getChildCount(); i++) {
            View btn = freeColorLayout.getChildAt(i);
            btn.setOnClickListener(this);
        }

        Animation a = AnimationUtils.makeInAnimation(MainActivity.this, true);
        a.setDuration(DURATION - 200);
        dialogColorView.startAnimation(a);

        // The first field of the tag is the color string that picks the swatch to check.
        TagString = (String) tempText_hold_tx_on_tap2.getTag();
        String[] array = TagString.split(" ");
        setCheckMarkOnColor(array[0]);
    }

    /**
     * Same scheme as setCheckMarkOnColor for fonts: the checkmark goes on the font button whose
     * tag equals the given asset name. Its bounds are 15 x 15 px on small layouts or mdpi and 30 x
     * 30 px elsewhere, and a name that matches no button changes nothing.
     */
    private void setCheckMarkonFont(String fontName) {
        Drawable img = getResources().getDrawable(R.drawable.checkmark);
        if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
                || getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_DEFAULT) {
            img.setBounds(0, 0, 15, 15);
        } else {
            img.setBounds(0, 0, 30, 30);
        }

        // Each branch compares the asset name with one font button's tag, found through the
        // activity, and marks that button in the font panel.
        if (fontName.equals(findViewById(R.id.Alegreya_BoldItalic_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Alegreya_BoldItalic_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Anton_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Anton_ttf)).setCompoundDrawables(
                    img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Audiowide_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Audiowide_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.BlackOpsOne_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.BlackOpsOne_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Boogaloo_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Boogaloo_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Brushie_Brushie_otf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Brushie_Brushie_otf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.CinzelDecorative_Bold_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.CinzelDecorative_Bold_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Comfortaa_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Comfortaa_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Crushed_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Crushed_ttf)).setCompoundDrawables(
                    img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.DeliusUnicase_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.DeliusUnicase_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.FasterOne_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.FasterOne_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Fondamento_Italic_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Fondamento_Italic_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.FORTE_TTF).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.FORTE_TTF)).setCompoundDrawables(
                    img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Gaussian_Blur_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Gaussian_Blur_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.JOKERMAN_TTF).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.JOKERMAN_TTF)).setCompoundDrawables(
                    img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.KaushanScript_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.KaushanScript_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.LHANDW_1_TTF).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.LHANDW_1_TTF)).setCompoundDrawables(
                    img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.LilyScriptOne_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.LilyScriptOne_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.LondrinaShadow_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.LondrinaShadow_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.MarkoOne_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.MarkoOne_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.McLaren_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.McLaren_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Megrim_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Megrim_ttf)).setCompoundDrawables(
                    img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Nosifer_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Nosifer_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.PlayfairDisplaySC_BoldItalic_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.PlayfairDisplaySC_BoldItalic_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Rye_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Rye_Regular_ttf)).setCompoundDrawables(
                    img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Sancreek_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Sancreek_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Shojumaru_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Shojumaru_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.SnowburstOne_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.SnowburstOne_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.SquadaOne_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.SquadaOne_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.TektonPro_Bold_otf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.TektonPro_Bold_otf)).setCompoundDrawables(
                    img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.TitilliumWeb_Light_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.TitilliumWeb_Light_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.UncialAntiqua_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.UncialAntiqua_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        } else if (fontName
                .equals(findViewById(R.id.Wellfleet_Regular_ttf).getTag())) {
            ((Button) dialogFontView.findViewById(R.id.Wellfleet_Regular_ttf))
                    .setCompoundDrawables(img, null, null, null);
        }

    }

    /**
     * Asks the system media scanner to index one file so it shows up in gallery apps. The
     * completion callback is empty, so nothing waits for or reacts to the scan.
     */
    private void scanMediaCard(String filePath2) {

        MediaScannerConnection.scanFile(getApplicationContext(),
                new String[]{filePath2}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
    }


    /**
     * Resumes the banner and hides it if the purchase flag has been set since it was shown, for
     * example by a purchase on the in-app screen.
     */
    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }

        if (settings.getPurchasedFlag()) {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        }

        super.onResume();
    }

    /**
     * Pausing the banner stops its refresh while the screen is hidden.
     */
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // After leaving the screen, a late interstitial load is no longer offered for display.
        onFirstScreen = false;
        super.onPause();
    }

    /**
     * Each branch below is an independent if keyed by request code and, except for the label
     * branch's inner logic, also by RESULT_OK; a cancelled screen changes nothing. The gallery and
     * camera branches both open SelectedImageActivity, whose answer under RESULT_EDIT_BITMAP then
     * sets the canvas background.
     */
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Image Picked from gallery
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            String imagePath = null;

            // The picked path is read from the static field on NavigationImageActivity, not from
            // the returned intent, so that screen must set it before returning RESULT_OK.
            imagePath = NavigationImageActivity.imageUri;

            Intent intent = new Intent();
            intent.setClass(MainActivity.this, SelectedImageActivity.class);
            intent.putExtra("imagePath", imagePath);
            // The edit screen is chained here, and its result comes back through this same method
            // under RESULT_EDIT_BITMAP.
            startActivityForResult(intent, RESULT_EDIT_BITMAP);
        }

        // Intent for Image Editing from gallery or camera

        if (requestCode == RESULT_EDIT_BITMAP && resultCode == RESULT_OK) {
            try {
                // The edited image is passed back through the static selectedBitmap field; if
                // setting it throws, the error is printed and the canvas keeps its old picture.
                imageView.setImageBitmap(SelectedImageActivity.selectedBitmap);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        // Capture Image from Camera
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
                && resultCode == RESULT_OK) {

            // The path returned here is not kept; the edit screen receives imageFilePath, the file
            // the camera was told to write.
            getRealPathFromURI(Uri.parse(fileUri.getPath()));

            Intent intent = new Intent();
            intent.setClass(MainActivity.this, SelectedImageActivity.class);
            intent.putExtra("CapturedImagePath", imageFilePath);
            startActivityForResult(intent, RESULT_EDIT_BITMAP);

        }

        // background chosen from the backgrounds screen
        if (requestCode == RESULT_ADD_BACKGROUND && resultCode == RESULT_OK) {
            // A missing ImagePos extra falls back to position 0, the first background in
            // BackgroundActivity.mThumbIds.
            int position = data.getIntExtra("ImagePos", 0);
            imageView.setImageResource(BackgroundActivity.mThumbIds[position]);
        }

        // The text screen returns the entered string and an alignment code. An empty string means
        // the text is removed. editingExistingText tells an edit of an existing text (true) from a
        // text just created by a double tap (false), which is always the last entry,
        // tx.get(txtcnt).
        if (requestCode == RESULT_ADD_TEXT && resultCode == RESULT_OK) {
            String text = data.getStringExtra("editText_string");
            alignment = data.getIntExtra("alignment", 0);
            // A non-empty string updates a label; an empty one removes it.
            if (!text.equals("")) {

                // An edit finds its label by identity in tx. A label that was deleted in the
                // meantime is not found, and nothing changes.
                if (editingExistingText) {
                    for (int i = 0; i <= txtcnt; i++)
                        if (tx.get(i) == tempText_hold_tx_on_tap) {
                            setAlignment(tx.get(i), alignment);
                            tx.get(i).setText(text);
                            // Returned text is always shown at size 25 sp, whatever the size panel
                            // had set; the tag's size field is not rewritten here.
                            tx.get(i).setTextSize(25);
                            tx.get(i).setVisibility(View.VISIBLE);
                            tempText_hold_tx_on_tap = null;
                            editingExistingText = false;
                            break;
                        }
                } else {

                    // New text goes to the newest label, tx.get(txtcnt); with no labels that call
                    // throws and the catch leaves the screen as it is.
                    try {
                        setAlignment(tx.get(txtcnt), alignment);
                        tx.get(txtcnt).setText(text);
                        tx.get(txtcnt).setTextSize(25);
                        tx.get(txtcnt).setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
            } else {
                // Clearing the text of an existing label deletes it the same way the Delete button
                // does.
                if (editingExistingText) {
                    for (int i = 0; i <= txtcnt; i++)
                        if (tx.get(i) == tempText_hold_tx_on_tap) {

                            mainImgWithTapTextLayout.removeView(tx.get(i));

                            tx.remove(i);
                            txtcnt--;
                            tempText_hold_tx_on_tap = null;
                            editingExistingText = false;
                            break;
                        }
                } else {
                    // An empty answer for a fresh double tap removes the label that was created
                    // for it, which is always the last entry.
                    mainImgWithTapTextLayout.removeView(tx.get(txtcnt));
                    tx.remove(txtcnt);
                    txtcnt--;
                    tempText_hold_tx_on_tap = null;
                }
            }

            // After any add or removal, the hint is visible exactly when no labels remain.
            if (txtcnt > -1) {
                writeText.setVisibility(View.INVISIBLE);
            } else {
                writeText.setVisibility(View.VISIBLE);
            }
        }

        // 3231 is the code onBackPressed uses for ActivityExitApp; a RESULT_OK from it finishes
        // the newest instance of this activity through the static context.
        if (requestCode == 3231 && resultCode == RESULT_OK)
            MainActivity.context.finish();

    }

    /**
     * Applies an alignment code to a label and stores the code under TAG_ONLINE_ID so a later Edit
     * can send it back to the text screen. Codes 0, 1 and 2 map to left, right and center; any
     * other value leaves the gravity and the stored code unchanged.
     */
    private void setAlignment(TextView txtView, int alignment2) {

        switch (alignment2) {
            case 0:
                txtView.setGravity(Gravity.START);
                // The second setGravity replaces the first, so the label ends up with LEFT
                // gravity.
                txtView.setGravity(Gravity.LEFT);
                txtView.setTag(R.id.TAG_ONLINE_ID, alignment2);

                break;

            case 1:
                txtView.setGravity(Gravity.END);
                // Here too the later call wins, leaving RIGHT gravity.
                txtView.setGravity(Gravity.RIGHT);
                txtView.setTag(R.id.TAG_ONLINE_ID, alignment2);

                break;

            case 2:
                // Center uses CENTER_HORIZONTAL, so vertical gravity stays at the TextView
                // default.
                txtView.setGravity(Gravity.CENTER_HORIZONTAL);
                txtView.setTag(R.id.TAG_ONLINE_ID, alignment2);
                break;

            default:
                break;
        }

    }

    /**
     * Looks the Uri up in the media provider's DATA column and returns the file path found there.
     * Any exception, such as a null cursor or a missing column, returns the Uri's own path
     * instead.
     */
    private String getRealPathFromURI(Uri contentUri) {
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);

        } catch (Exception e) {
            return contentUri.getPath();
        }
    }

    /**
     * Shared click handler for the color and font panels. The clicked view is compared with each
     * swatch and font button found through the activity. A swatch sets the held label's color from
     * a fixed color string and moves the checkmark. A font button sets the font named by its tag.
     * A view matching none of them is ignored.
     */
    @Override
    public void onClick(View v) {
        // Each findViewById here returns null while the color panel is closed, so comparisons
        // against those ids fail and the chain moves on to the font buttons.
        if (v == findViewById(R.id.ci0)) {
            setColor("#FFFFFF");
            setCheckMarkColor((Button) findViewById(R.id.ci0));
        } else if (v == findViewById(R.id.ci1)) {
            setColor("#BFC1C2");
            setCheckMarkColor((Button) findViewById(R.id.ci1));
        } else if (v == findViewById(R.id.ci2)) {
            setColor("#808080");
            setCheckMarkColor((Button) findViewById(R.id.ci2));
        } else if (v == findViewById(R.id.ci3)) {
            setColor("#4C4C4C");
            setCheckMarkColor((Button) findViewById(R.id.ci3));
        } else if (v == findViewById(R.id.ci4)) {
            setColor("#000000");
            setCheckMarkColor((Button) findViewById(R.id.ci4));
        } else if (v == findViewById(R.id.ci5)) {
            setColor("#CC80CC");
            setCheckMarkColor((Button) findViewById(R.id.ci5));
        } else if (v == findViewById(R.id.ci6)) {
            setColor("#AD33Ad");
            setCheckMarkColor((Button) findViewById(R.id.ci6));
        } else if (v == findViewById(R.id.ci7)) {
            setColor("#990099");
            setCheckMarkColor((Button) findViewById(R.id.ci7));
        } else if (v == findViewById(R.id.ci8)) {
            setColor("#7A007A");
            setCheckMarkColor((Button) findViewById(R.id.ci8));
        } else if (v == findViewById(R.id.ci9)) {
            setColor("#5C005C");
            setCheckMarkColor((Button) findViewById(R.id.ci9));
        } else if (v == findViewById(R.id.ci10)) {
            setColor("#99C2FF");
            setCheckMarkColor((Button) findViewById(R.id.ci10));
        } else if (v == findViewById(R.id.ci11)) {
            setColor("#66A3FF");
            setCheckMarkColor((Button) findViewById(R.id.ci11));
        } else if (v == findViewById(R.id.ci12)) {
            setColor("#0066FF");
            setCheckMarkColor((Button) findViewById(R.id.ci12));
        } else if (v == findViewById(R.id.ci13)) {
            setColor("#0052CC");
            setCheckMarkColor((Button) findViewById(R.id.ci13));
        } else if (v == findViewById(R.id.ci14)) {
            setColor("#003D99");
            setCheckMarkColor((Button) findViewById(R.id.ci14));
        } else if (v == findViewById(R.id.ci15)) {
            setColor("#99FFFF");
            setCheckMarkColor((Button) findViewById(R.id.ci15));
        } else if (v == findViewById(R.id.ci16)) {
            setColor("#66FFFF");
            setCheckMarkColor((Button) findViewById(R.id.ci16));
        } else if (v == findViewById(R.id.ci17)) {
            setColor("#00FFFF");
            setCheckMarkColor((Button) findViewById(R.id.ci17));
        } else if (v == findViewById(R.id.ci18)) {
            setColor("#00CCCC");
            setCheckMarkColor((Button) findViewById(R.id.ci18));
        } else if (v == findViewById(R.id.ci19)) {
            setColor("#009999");
            setCheckMarkColor((Button) findViewById(R.id.ci19));
        } else if (v == findViewById(R.id.ci20)) {
            setColor("#99EB99");
            setCheckMarkColor((Button) findViewById(R.id.ci20));
        } else if (v == findViewById(R.id.ci21)) {
            setColor("#66E066");
            setCheckMarkColor((Button) findViewById(R.id.ci21));
        } else if (v == findViewById(R.id.ci22)) {
            setColor("#33D633");
            setCheckMarkColor((Button) findViewById(R.id.ci22));
        } else if (v == findViewById(R.id.ci23)) {
            setColor("#00CC00");
            setCheckMarkColor((Button) findViewById(R.id.ci23));
        } else if (v == findViewById(R.id.ci24)) {
            setColor("#03A300");
            setCheckMarkColor((Button) findViewById(R.id.ci24));
        } else if (v == findViewById(R.id.ci25)) {
            setColor("#D1C2B2");
            setCheckMarkColor((Button) findViewById(R.id.ci25));
        } else if (v == findViewById(R.id.ci26)) {
            setColor("#C2AD99");
            setCheckMarkColor((Button) findViewById(R.id.ci26));
        } else if (v == findViewById(R.id.ci27)) {
            setColor("#A38566");
            setCheckMarkColor((Button) findViewById(R.id.ci27));
        } else if (v == findViewById(R.id.ci28)) {
            setColor("#845C33");
            setCheckMarkColor((Button) findViewById(R.id.ci28));
        } else if (v == findViewById(R.id.ci29)) {
            setColor("#754719");
            setCheckMarkColor((Button) findViewById(R.id.ci29));
        } else if (v == findViewById(R.id.ci30)) {
            setColor("#FFFFCC");
            setCheckMarkColor((Button) findViewById(R.id.ci30));
        } else if (v == findViewById(R.id.ci31)) {
            setColor("#FFFF80");
            setCheckMarkColor((Button) findViewById(R.id.ci31));
        } else if (v == findViewById(R.id.ci32)) {
            setColor("#FFFF00");
            setCheckMarkColor((Button) findViewById(R.id.ci32));
        } else if (v == findViewById(R.id.ci33)) {
            setColor("#E6E600");
            setCheckMarkColor((Button) findViewById(R.id.ci33));
        } else if (v == findViewById(R.id.ci34)) {
            setColor("#B2B200");
            setCheckMarkColor((Button) findViewById(R.id.ci34));
        } else if (v == findViewById(R.id.ci35)) {
            setColor("#FFEBCC");
            setCheckMarkColor((Button) findViewById(R.id.ci35));
        } else if (v == findViewById(R.id.ci36)) {
            setColor("#FFE0B2");
            setCheckMarkColor((Button) findViewById(R.id.ci36));
        } else if (v == findViewById(R.id.ci37)) {
            setColor("#FFCC80");
            setCheckMarkColor((Button) findViewById(R.id.ci37));
        } else if (v == findViewById(R.id.ci38)) {
            setColor("#FFB84D");
            setCheckMarkColor((Button) findViewById(R.id.ci38));
        } else if (v == findViewById(R.id.ci39)) {
            setColor("#FF9900");
            setCheckMarkColor((Button) findViewById(R.id.ci39));
        } else if (v == findViewById(R.id.ci40)) {
            setColor("#E6B2B2");
            setCheckMarkColor((Button) findViewById(R.id.ci40));
        } else if (v == findViewById(R.id.ci41)) {
            setColor("#FF8080");
            setCheckMarkColor((Button) findViewById(R.id.ci41));
        } else if (v == findViewById(R.id.ci42)) {
            setColor("#FF4D4D");
            setCheckMarkColor((Button) findViewById(R.id.ci42));
        } else if (v == findViewById(R.id.ci43)) {
            setColor("#FF3333");
            setCheckMarkColor((Button) findViewById(R.id.ci43));
        } else if (v == findViewById(R.id.ci44)) {
            setColor("#FF0000");
            setCheckMarkColor((Button) findViewById(R.id.ci44));
        } else if (v == findViewById(R.id.ci45)) {
            setColor("#FFCCE0");
            setCheckMarkColor((Button) findViewById(R.id.ci45));
        } else if (v == findViewById(R.id.ci46)) {
            setColor("#FFB2D1");
            setCheckMarkColor((Button) findViewById(R.id.ci46));
        } else if (v == findViewById(R.id.ci47)) {
            setColor("#FF80B2");
            setCheckMarkColor((Button) findViewById(R.id.ci47));
        } else if (v == findViewById(R.id.ci48)) {
            setColor("#FF1975");
            setCheckMarkColor((Button) findViewById(R.id.ci48));
        } else if (v == findViewById(R.id.ci49)) {
            setColor("#E6005C");
            setCheckMarkColor((Button) findViewById(R.id.ci49));

        }

        // ################### font settipngs ####################
        else if (v == findViewById(R.id.Alegreya_BoldItalic_ttf)) {
            // The font comes from the clicked button's tag, the asset name also used for its
            // preview typeface in showfontWindow.
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Alegreya_BoldItalic_ttf));
        } else if (v == findViewById(R.id.Anton_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Anton_ttf));
        } else if (v == findViewById(R.id.Audiowide_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Audiowide_Regular_ttf));
        } else if (v == findViewById(R.id.BlackOpsOne_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.BlackOpsOne_Regular_ttf));
        } else if (v == findViewById(R.id.Boogaloo_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Boogaloo_Regular_ttf));
        } else if (v == findViewById(R.id.Brushie_Brushie_otf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Brushie_Brushie_otf));
        } else if (v == findViewById(R.id.CinzelDecorative_Bold_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.CinzelDecorative_Bold_ttf));
        } else if (v == findViewById(R.id.Comfortaa_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Comfortaa_Regular_ttf));
        } else if (v == findViewById(R.id.Crushed_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Crushed_ttf));
        } else if (v == findViewById(R.id.DeliusUnicase_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.DeliusUnicase_Regular_ttf));
        } else if (v == findViewById(R.id.FasterOne_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.FasterOne_Regular_ttf));
        } else if (v == findViewById(R.id.Fondamento_Italic_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Fondamento_Italic_ttf));
        } else if (v == findViewById(R.id.FORTE_TTF)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.FORTE_TTF));
        } else if (v == findViewById(R.id.Gaussian_Blur_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Gaussian_Blur_ttf));
        } else if (v == findViewById(R.id.JOKERMAN_TTF)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.JOKERMAN_TTF));
        } else if (v == findViewById(R.id.KaushanScript_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.KaushanScript_Regular_ttf));
        } else if (v == findViewById(R.id.LHANDW_1_TTF)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.LHANDW_1_TTF));
        } else if (v == findViewById(R.id.LilyScriptOne_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.LilyScriptOne_Regular_ttf));
        } else if (v == findViewById(R.id.LondrinaShadow_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.LondrinaShadow_Regular_ttf));
        } else if (v == findViewById(R.id.MarkoOne_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.MarkoOne_Regular_ttf));
        } else if (v == findViewById(R.id.McLaren_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.McLaren_Regular_ttf));
        } else if (v == findViewById(R.id.Megrim_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Megrim_ttf));
        } else if (v == findViewById(R.id.Nosifer_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Nosifer_Regular_ttf));
        } else if (v == findViewById(R.id.PlayfairDisplaySC_BoldItalic_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.PlayfairDisplaySC_BoldItalic_ttf));
        } else if (v == findViewById(R.id.Rye_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Rye_Regular_ttf));
        } else if (v == findViewById(R.id.Sancreek_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Sancreek_Regular_ttf));
        } else if (v == findViewById(R.id.Shojumaru_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Shojumaru_Regular_ttf));
        } else if (v == findViewById(R.id.SnowburstOne_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.SnowburstOne_Regular_ttf));
        } else if (v == findViewById(R.id.SquadaOne_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.SquadaOne_Regular_ttf));
        } else if (v == findViewById(R.id.TektonPro_Bold_otf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.TektonPro_Bold_otf));
        } else if (v == findViewById(R.id.TitilliumWeb_Light_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.TitilliumWeb_Light_ttf));
        } else if (v == findViewById(R.id.UncialAntiqua_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.UncialAntiqua_Regular_ttf));
        } else if (v == findViewById(R.id.Wellfleet_Regular_ttf)) {
            setFont(v.getTag().toString());
            setCheckMarkFont((Button) findViewById(R.id.Wellfleet_Regular_ttf));
        }

    }

    /**
     * Moves the font checkmark to the given button. All 33 children of freeFontLayout are cleared
     * first, so the layout needs at least 33 children, one per font button. The new checkmark is
     * then drawn, and checkFontId is updated to the button's id.
     */
    private void setCheckMarkFont(Button btn) {
        // The loop bound of 32 matches the 33 font buttons handled in onClick.
        for (int i = 0; i <= 32; i++) {
            Button btn1 = (Button) freeFontLayout.getChildAt(i);
            btn1.setCompoundDrawables(null, null, null, null);
        }
        int id = btn.getId();
        Drawable img = getResources().getDrawable(R.drawable.checkmark);

        if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
                || getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_DEFAULT) {
            img.setBounds(0, 0, 15, 15);
        } else {
            img.setBounds(0, 0, 30, 30);
        }

        btn.setCompoundDrawables(img, null, null, null);

        // The previous button is cleared by id as well and its id replaced, so the next call knows
        // which button had the mark.
        if (checkFontId != id) {
            Button btn2 = (Button) findViewById(checkFontId);
            btn2.setCompoundDrawables(null, null, null, null);
            checkFontId = id;
        }

    }

    /**
     * Color counterpart of setCheckMarkFont: clears children 0 to 49 of freeColorLayout (one per
     * swatch, ci0 to ci49), then marks the tapped swatch and records its id in checkColorId.
     */
    private void setCheckMarkColor(Button btn) {
        for (int i = 0; i <= 49; i++) {
            Button btn1 = (Button) freeColorLayout.getChildAt(i);
            btn1.setCompoundDrawables(null, null, null, null);
        }
        int id = btn.getId();
        Drawable img;
        // As in setCheckMarkOnColor, only ci4 uses the white checkmark.
        if (id == R.id.ci4) {
            img = getResources().getDrawable(R.drawable.checkmarkwhite);
        } else {
            img = getResources().getDrawable(R.drawable.checkmark);
        }

        if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
                || getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_DEFAULT) {
            img.setBounds(0, 0, 30, 30);
        } else {
            img.setBounds(0, 0, 60, 60);
        }

        btn.setCompoundDrawables(img, null, null, null);

        if (checkColorId != id) {
            Button btn2 = (Button) findViewById(checkColorId);
            btn2.setCompoundDrawables(null, null, null, null);
            checkColorId = id;
        }

    }

    /**
     * Switches the held label to the named font asset and rewrites the tag's second field. It acts
     * only when tempText_hold_tx_on_tap is still one of the labels in tx, so with a null holder
     * nothing happens. Example: tag "#000000 Alegreya_BoldItalic.ttf 20" with font "Anton.ttf"
     * becomes "#000000 Anton.ttf 20".
     */
    private void setFont(String fontName) {
        for (int i = 0; i <= txtcnt; i++)
            if (tx.get(i) == tempText_hold_tx_on_tap) {
                Typeface typeface = Typeface.createFromAsset(getAssets(),
                        fontName);
                tx.get(i).setTypeface(typeface);

                String[] stringtext = ((String) tempText_hold_tx_on_tap.getTag())
                        .split(" ");
                tempText_hold_tx_on_tap.setTag(stringtext[0] + " " + fontName
                        + " " + stringtext[2]);
                break;
            }
    }

    /**
     * Sets the held label's text color from a hex string and writes that string into the tag's
     * first field, keeping font and size. Color.parseColor throws IllegalArgumentException for a
     * string it cannot read. As with setFont, a holder not found in tx changes nothing.
     */
    private void setColor(String colorName) {
        for (int i = 0; i <= txtcnt; i++)
            if (tx.get(i) == tempText_hold_tx_on_tap) {
                tempText_hold_tx_on_tap.setTextColor(Color.parseColor(colorName));
                String[] stringtext = ((String) tempText_hold_tx_on_tap.getTag())
                        .split(" ");
                tempText_hold_tx_on_tap.setTag(colorName + " " + stringtext[1]
                        + " " + stringtext[2]);
                break;
            }
    }

    /**
     * Turns a dp value into pixels, rounding to the nearest whole pixel. For example, 47 at
     * density 2.0 gives 47*2.0+0.5 = 94.5, which truncates to 94 px. It reads the static context,
     * so it must not run before onCreate has assigned context.
     */
    private static int convertDpToPx(int dp) {
        int px = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
        return px;
    }

    /**
     * Removes the edit panel if one was ever opened; the try block absorbs any failure, and
     * removing a view that is no longer attached leaves the layout as it is.
     */
    private void closeDialogView() {
        if (dialogView != null) {
            try {

                rel_layout.removeView(dialogView);

            } catch (Exception e) {
            }
        }
    }

    private void closeDialogPhotosView() {
        if (dialog_for_photos != null) {
            try {

                rel_layout.removeView(dialog_for_photos);

            } catch (Exception e) {
            }
        }
    }

    private void closeDialogSettingsView() {
        if (dialog_for_settings != null) {
            try {

                rel_layout.removeView(dialog_for_settings);

            } catch (Exception e) {
            }
        }
    }

    /**
     * Besides removing the color panel, this shows the four main buttons again, undoing what
     * showColorWindow hid.
     */
    public void closeColorDialogView() {
        if (dialogColorView != null) {
            btnPickImage.setVisibility(View.VISIBLE);
            btnSettings.setVisibility(View.VISIBLE);
            InAppButton.setVisibility(View.VISIBLE);
            btnSavedImages.setVisibility(View.VISIBLE);
            try {

                rel_layout.removeView(dialogColorView);

            } catch (Exception e) {
            }
        }
    }

    public void closeFontDialogView() {
        if (dialogFontView != null) {
            btnPickImage.setVisibility(View.VISIBLE);
            btnSettings.setVisibility(View.VISIBLE);
            InAppButton.setVisibility(View.VISIBLE);
            btnSavedImages.setVisibility(View.VISIBLE);
            try {

                rel_layout.removeView(dialogFontView);

            } catch (Exception e) {
            }
        }
    }

    public void closeSizeDialogView() {
        if (dialogSize != null) {
            btnPickImage.setVisibility(View.VISIBLE);
            btnSettings.setVisibility(View.VISIBLE);
            InAppButton.setVisibility(View.VISIBLE);
            btnSavedImages.setVisibility(View.VISIBLE);
            try {

                rel_layout.removeView(dialogSize);
                // Closing the size panel also ends its hold on the label, so a later seek bar
                // change has no label to act on.
                tempText_hold_tx_on_tap = null;

            } catch (Exception e) {
            }
        }
    }

    /**
     * Gives a view a tinted pressed look. The background is tinted on ACTION_DOWN and cleared on
     * ACTION_UP. The listener returns false, so the view's normal click handling still runs. A
     * null view is ignored, but the view must have a background drawable. Both version branches
     * run the same calls.
     */
    public static void buttonEffect(final View button) {
        if (button == null)
            return;
        button.setOnTouchListener(new OnTouchListener() {

            @SuppressWarnings("deprecation")
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                            // SRC_ATOP paints the translucent tint only over the background's
                            // opaque pixels, so the button keeps its shape.
                            view.getBackground().setColorFilter(0xE0f47521, PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();

                        } else {
                            view.getBackground().setColorFilter(0xe0f47521,
                                    PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getBackground().clearColorFilter();
                            view.invalidate();
                        } else {
                            view.getBackground().clearColorFilter();
                            view.invalidate();
                        }
                        break;
                    }

                    default:
                        break;
                }
                // Returning false leaves the event for the view's own handling, which still fires
                // its click listener.
                return false;
            }
        });
    }

    /**
     * Returns the shorter edge of the screen in pixels, used as the side of the square canvas;
     * 1080 x 1920 gives 1080 in either orientation.
     */
    private int getDimension() {
        // Taking Current Device Resolution
        int mDeviceHeight, mDeviceWidth, mScreenSize;

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        mDeviceHeight = mDisplayMetrics.heightPixels;
        mDeviceWidth = mDisplayMetrics.widthPixels;

        mScreenSize = mDeviceHeight > mDeviceWidth ? mDeviceWidth : mDeviceHeight;
        return mScreenSize;
    }

    /**
     * Releases the banner and closes the database helper that onCreate opened.
     */
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        openhelper.close();

        super.onDestroy();
    }

    /**
     * Keeps the camera's file for its result, which may reach an activity that Android recreated
     * while the camera app was open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("fileUri", fileUri);
        outState.putString("imageFilePath", imageFilePath);
    }

    /**
     * While the splash is still visible, back simply finishes. Otherwise the exit screen opens for
     * a result under 3231, and RESULT_OK from it ends the activity through onActivityResult.
     */
    @Override
    public void onBackPressed() {
        if (llStart.getVisibility() == View.VISIBLE)
            finish();
        else {
            startActivityForResult(new Intent(MainActivity.this,
                    ActivityExitApp.class), 3231);
        }

    }

    /**
     * The remaining OnGestureListener callbacks return false or do nothing; gd still recognises
     * double taps, which it reports only to the double-tap listener set in onCreate.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * onCreate clears MyResources.activity before the first onStart, so on a fresh launch this
     * block does nothing. It runs after the Home watcher has set the flag and the user comes back.
     */
    @Override
    protected void onStart() {

        super.onStart();

        if (MyResources.activity) {
            MyResources.setQueryFireTime(this);
            MyResources.activity = false;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sets up the splash layout, its Start button and the non-cancellable progress dialog. On an
     * online device without the purchase, it may also request the first native ad, whose callback
     * dismisses that dialog. The Start button shows the canvas at once when storage access is
     * already settled, or goes through the permission request and alerts when it is not.
     */
    public void openDialog() {

        rlStart = (RelativeLayout) findViewById(R.id.rellayout);
        llStart = (LinearLayout) rlStart.findViewById(R.id.splash_layout);
        // The empty listener makes the splash clickable, so taps on it are consumed and do not
        // reach the views beneath.
        llStart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        Button btnStart = (Button) rlStart.findViewById(R.id.start_button);
        // Start checks both read and write storage access on API 23 and above; older versions show
        // the canvas straight away.
        btnStart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                permissionflag = GetterSetterForPermissions.getInstance();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if ((MainActivity.this.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            || (MainActivity.this.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

                        // When the never-ask flag is set, a request would show nothing, so the
                        // settings alert is used instead.
                        if (!permissionflag.isNeverAskAgain()) {

                            if ((ActivityCompat
                                    .checkSelfPermission(
                                            MainActivity.this,
                                            android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ActivityCompat
                                    .checkSelfPermission(
                                            MainActivity.this,
                                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                                // The answer is handled under REQUEST_STORAGE in
                                // onRequestPermissionsResult.
                                ActivityCompat
                                        .requestPermissions(
                                                MainActivity.this,
                                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                REQUEST_STORAGE);
                            } else {
                                llStart.setVisibility(View.GONE);
                                rlStart = (RelativeLayout) findViewById(R.id.framelayout);
                                rlStart.setVisibility(View.VISIBLE);
                            }
                        } else {

                            showAlertDialogStorage(
                                    MainActivity.this,
                                    "Allow Permission",
                                    "Storage Permission is Required for this app",
                                    false);

                        }
                    } else {
                        llStart.setVisibility(View.GONE);
                        rlStart = (RelativeLayout) findViewById(R.id.framelayout);
                        rlStart.setVisibility(View.VISIBLE);
                    }
                } else {
                    llStart.setVisibility(View.GONE);
                    rlStart = (RelativeLayout) findViewById(R.id.framelayout);
                    rlStart.setVisibility(View.VISIBLE);
                }

            }

        });

        // The progress dialog stays up until the native ad callback or the 5 second timer
        // dismisses it; setCancelable(false) stops the back key from closing it.
        dialogFirst = new Dialog(this);
        dialogFirst.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFirst.setContentView(R.layout.show_progress);
        WindowManager.LayoutParams wmlp = dialogFirst.getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        // With CENTER gravity, y shifts the dialog 40 dp from the screen's center, converted to
        // pixels for this display.
        wmlp.y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        dialogFirst.setCancelable(false);
        dialogFirst.show();

        // The first native ad is requested only for users without the purchase on an active
        // network. Otherwise only the timer closes the progress dialog.
        if (!settings.getPurchasedFlag() && isOnline()) {

            // Any one of the four native-ad settings is enough to request the SCREEN_1 ad.
            if (settings.get_ActivityAudioList_activity_native_ads_1()
                    || settings
                    .get_navigation_activity_native_ads_1() ||
                    settings.get_dialog_exitApp_native_ads() || settings.get_dialog_startApp_native_ads()) {

                NativeAdsManagerDorsalia.addNativeAdSingle(this, "YOUR_FACEBOOK_PLACEMENT_ID_SCREEN_1", "YOUR_ADMOB_NATIVE_UNIT_ID_SCREEN_1", "SCREEN_1",
                    new NativeAdsManagerDorsalia.Single_native_ad_callback() {
                        @Override
                        public void single_native_ad_callback(Object response) {
                            try {
                                if (dialogFirst != null) {
                                    if (dialogFirst.isShowing())
                                        dialogFirst.dismiss();
                                }
                            } finally {
                                // Cancelling in finally stops the timer even if the dismiss
                                // throws, so the dialog is not dismissed a second time from the
                                // timer thread.
                                timer2.cancel();
                            }

                            // A null response leaves the ad area as it was; otherwise the response
                            // type decides which layout shows it.
                            if (response != null) {
                                LinearLayout main_ads_Layout = (LinearLayout) findViewById(R.id.hscrollContainer);

                                // A Facebook NativeAd is inflated into its own layout and replaces
                                // whatever the container held.
                                if (response instanceof NativeAd) {
                                    NativeAd nativeAd = (NativeAd) response;
                                    View adView = LayoutInflater.from(MainActivity.this).inflate(R.layout.facebook_exit_ads, null);
                                    NativeAdsManagerDorsalia.inflateAdFacebook(nativeAd, adView, MainActivity.this);
                                    main_ads_Layout.setVisibility(View.VISIBLE);
                                    main_ads_Layout.removeAllViews();
                                    main_ads_Layout.addView(adView);
                                } else if (response instanceof UnifiedNativeAd) {
                                    // An AdMob UnifiedNativeAd is bound to the UnifiedNativeAdView
                                    // inside its layout; the whole base view is added to the
                                    // container.
                                    UnifiedNativeAd nativeAd = (UnifiedNativeAd) response;
                                    LinearLayout mBaseView = (LinearLayout) MainActivity.this.
                                            getLayoutInflater().inflate(R.layout.native_advance_like_facebook_for_progress, null);
                                    UnifiedNativeAdView adView = (UnifiedNativeAdView) mBaseView.findViewById(R.id.ads);
                                    NativeAdsManagerDorsalia.inflateAdGoogle(nativeAd, adView);
                                    main_ads_Layout.removeAllViews();
                                    main_ads_Layout.setVisibility(View.VISIBLE);
                                    main_ads_Layout.addView(mBaseView);
                                }
                            }
                        }
                    });
            }
        }

    }

    // Checking Internet available or not
    private boolean isOnline() {
        // Returns true only when an active network exists and reports itself connected; no network
        // returns false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;

    }

    /**
     * Storage counterpart of showAlertDialogWriteStorage. It shows the same non-cancellable alert:
     * Ok repeats the write-storage request when isReq is true and otherwise opens the app's system
     * details page, and Cancel just dismisses it.
     */
    public void showAlertDialogStorage(final Activity activity, String title,
                                       CharSequence message, final boolean isReq) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity);

        if (title != null) {
            builder.setTitle(title);
        }

        builder.setMessage(message);
        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (isReq) {

                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);

                } else {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
                    activity.startActivityForResult(intent, REQUEST_STORAGE);

                }
            }
        });
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * Checks reachability by running one ping to a fixed host and returning true only when it
     * exits with 0. waitFor blocks the calling thread until the ping ends, so it must not run on
     * the UI thread. Any failure to start or wait returns false.
     */
    public Boolean isAvailable() {
        Process process;
        try {
            process = Runtime.getRuntime().exec("ping -c 1 www.google.com");
            int mExitValue = process.waitFor();
            return (mExitValue == 0);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows the rate prompt with three choices. Remind me later only dismisses it. Rate sets the
     * rating flag and opens the store listing. No thanks sets the never flag. rateInappAlert
     * checks both flags, so either of the last two stops further prompts.
     */
    public void openRateDialog() {
        final Dialog rate = new Dialog(this);
        rate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rate.setContentView(R.layout.rate);
        rate.setCancelable(false);
        rate.show();

        Button remindme = (Button) rate.findViewById(R.id.remind_me_later);
        // Nothing is stored for remind me later; since rateInappAlert already reset the visit
        // count, the prompt can return once that count reaches its threshold again.
        remindme.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                rate.dismiss();
            }
        });

        Button btn_rate_US = (Button) rate.findViewById(R.id.rate_us);

        // The rating flag is set before the store opens, so the prompt stays off even if the store
        // cannot be reached.
        btn_rate_US.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                settings.setRatingFlag(true);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.dorsalia.phototext")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.dorsalia.phototext")));
                }
                rate.dismiss();
            }
        });

        Button btn_no_thanks = (Button) rate.findViewById(R.id.no_thanks);
        // The never flag is kept in Settings, so declining lasts across launches.
        btn_no_thanks.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                settings.setNeverFlag(true);
                rate.dismiss();
            }
        });

    }

    /**
     * The in-app screen takes precedence over the rate prompt, and whichever runs resets its own
     * counter. With an in-app threshold of 5, the fifth counted use opens InAppActivity and sets
     * the use count back to 0. The rate dialog is considered only when that branch did not fire,
     * and never after the user rated or declined.
     */
    public void rateInappAlert() {
        if (settings.get_Inapp_Parse() && settings.getAppUseInapp() >= settings.get_Inapp_Parse_Counter() && !settings.getPurchasedFlag()) {
            Intent in = new Intent(MainActivity.this, InAppActivity.class);
            startActivity(in);
            settings.setAppUseInapp(0);
        } else if (settings.get_Rating_Parse() && settings.getUserVisitCount() >= settings.get_Rating_Parse_Counter() && !settings.getRatingFlag() && !settings.getNeverFlag()) {
            // The visit count restarts at zero, so another prompt needs the full number of counted
            // visits again.
            openRateDialog();
            settings.setUserVisitCount(0);
        }
    }

    /**
     * Binds an AdMob UnifiedNativeAd to the asset views of a UnifiedNativeAdView. The view's
     * layout must contain every id looked up here. Optional assets the ad lacks are hidden with
     * INVISIBLE, so they keep their space. Finally the ad object is attached to the view.
     */
    public static void populateAppInstallAdView(UnifiedNativeAd nativeAppInstallAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAppInstallAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
    }

}
