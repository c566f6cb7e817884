/*
 * Holds shared static state for remotely set ad rules and the logic that applies them.
 * setQueryFireTime uses the stored refresh flag and interval to decide whether to read the
 * Firebase "results" rows. That read finishes asynchronously: it fills adList, then
 * setAdsFlagsUsingParse copies each row into Settings by id and stamps the fetch time. Screens
 * pass their counters to adsDisplayFlag, which may show MainActivity's interstitial and then reset
 * that screen's counter through setCounter. The static settings field is reassigned by the entry
 * points, and setCounter relies on one of them having set it first.
 */
package com.dorsalia.phototext;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class MyResources {

    static Settings settings;
    /**
     * Rows from the latest Firebase read; onDataChange clears and refills it, and
     * setAdsFlagsUsingParse reads it.
     */
    public static List<AdValueFirebase> adList = new ArrayList<AdValueFirebase>();

    /**
     * Starts true; DisplayQuotes.onStart runs the refresh check while it is true and then sets it
     * false.
     */
    public static boolean activity=true;
    public static DatabaseReference myFirebaseRef;

    public static List<NativeAd> adObj = new ArrayList<>();

    /**
     * Shows the interstitial in one of two cases. In the first, the remote flag is on, appCounter
     * is exactly 1000, appInit has reached parseInit and appOnlyOnce is true; the reset then uses
     * activityId. If that condition holds but appOnlyOnce is false, the second case is not tried.
     * In the second, the flag is on, appCounter is at least parseCounter and the start threshold
     * is met; the reset uses activityId-1. Example: DisplayQuotes passes 108 with appCounter 5 and
     * parseCounter 5, which calls setCounter(107). If the ad is not loaded, no counter is reset.
     */
    public static void adsDisplayFlag(boolean parseFlag, int appCounter,
                                      int parseCounter, int appInit, int parseInit, boolean appOnlyOnce, Context context, int activityId){
        // Stored here because setCounter reads this field.
        settings=Settings.getSettings(context);
        if(parseFlag && appCounter==1000 && appInit>=parseInit){
            if(appOnlyOnce){
                if (MainActivity.interstitial != null) {
                    if (MainActivity.interstitial.isLoaded()) {
                        MainActivity.interstitial.show();
                        setCounter(activityId);
                    }
                }
            }
        }else if(parseFlag && appCounter>=parseCounter && appInit>=parseInit){
            if (MainActivity.interstitial != null) {
                if (MainActivity.interstitial.isLoaded()) {
                    MainActivity.interstitial.show();
                    setCounter(activityId-1);
                }
            }
        }
    }


    /**
     * Odd ids set the screen's only-once flag true and even ids set it false. Each listed id also
     * sets that screen's app counter to -1, so counting restarts; other ids change nothing. It
     * reads the static settings, so a call that assigns it must come first.
     */
    public static void setCounter(int activityId){
        switch (activityId){
            case 101:
                settings.set_MainActivity_interstitial_counter_app(-1);
                settings.set_MainActivity_interstitial_app_only_once(true);
                break;
            case 102:
                settings.set_MainActivity_interstitial_counter_app(-1);
                settings.set_MainActivity_interstitial_app_only_once(false);
                break;
            case 103:
                settings.set_SelectedImageActivity_interstitial_counter_app(-1);
                settings.set_SelectedImageActivity_interstitial_app_only_once(true);
                break;
            case 104:
                settings.set_SelectedImageActivity_interstitial_counter_app(-1);
                settings.set_SelectedImageActivity_interstitial_app_only_once(false);
                break;
            case 105:
                settings.set_BackgroundActivity_interstitial_counter_app(-1);
                settings.set_BackgroundActivity_interstitial_app_only_once(true);
                break;
            case 106:
                settings.set_BackgroundActivity_interstitial_counter_app(-1);
                settings.set_BackgroundActivity_interstitial_app_only_once(false);
                break;
            case 107:
                settings.set_DisplayQuotes_interstitial_counter_app(-1);
                settings.set_DisplayQuotes_interstitial_app_only_once(true);
                break;
            case 108:
                settings.set_DisplayQuotes_interstitial_counter_app(-1);
                settings.set_DisplayQuotes_interstitial_app_only_once(false);
                break;
            case 109:
                settings.set_SavedImages_interstitial_counter_app(-1);
                settings.set_SavedImages_interstitial_app_only_once(true);
                break;
            case 110:
                settings.set_SavedImages_interstitial_counter_app(-1);
                settings.set_SavedImages_interstitial_app_only_once(false);
                break;
            case 111:
                settings.set_ShowSavedImagesActivity_interstitial_counter_app(-1);
                settings.set_ShowSavedImagesActivity_interstitial_app_only_once(true);
                break;
            case 112:
                settings.set_ShowSavedImagesActivity_interstitial_counter_app(-1);
                settings.set_ShowSavedImagesActivity_interstitial_app_only_once(false);
                break;
            case 113:
                settings.set_NavigationImageActivity_interstitial_counter_app(-1);
                settings.set_NavigationImageActivity_interstitial_app_only_once(true);
                break;
            case 114:
                settings.set_NavigationImageActivity_interstitial_counter_app(-1);
                settings.set_NavigationImageActivity_interstitial_app_only_once(false);
                break;
        }
    }

    /**
     * Decides whether to refetch ad settings. Query_Time is in hours and becomes milliseconds: 6
     * gives 6*60*60*1000 = 21,600,000. The gap since the stored fetch time is made positive, so a
     * clock set back still counts as elapsed. With the query flag on, a fetch runs only once the
     * gap reaches the interval; with it off, every call fetches.
     */
    public static void setQueryFireTime(Context context){

        settings=Settings.getSettings(context);
        long lastTime=settings.get_Query_Fire_Time();
        long currentTime=System.currentTimeMillis();
        long useTime=settings.get_Query_Time()*60*60*1000;
        long stopLongValue=currentTime-lastTime;
        if(stopLongValue<0){
            stopLongValue=stopLongValue*-1;
        }

        boolean query_flag=settings.get_Query_flag();
        if(query_flag){
            if(stopLongValue>=useTime){
                setAdsFlagsUsingParseFirebase(context);
            }
        }else{
            setAdsFlagsUsingParseFirebase(context);
        }


    }

    /**
     * Copies each row into Settings by its numeric act_Id. Fields arrive as strings.
     * Integer.parseInt throws NumberFormatException on a non-numeric id, counter or init value,
     * which ends the loop. Boolean.parseBoolean yields false for anything but "true", ignoring
     * case. Rows with unlisted ids are skipped, and with duplicate ids the last row wins.
     */
    public static void setAdsFlagsUsingParse(Context context){
        settings=Settings.getSettings(context);
        if(adList!=null){

            for (int count = 0; count < adList.size(); count++) {
                int actId = Integer.parseInt(adList.get(count).getAct_Id());
                String actName = adList.get(count).getAct_Name();
                boolean actFlag = Boolean.parseBoolean(adList.get(count).getAct_Flag());
                int actCounter = Integer.parseInt(adList.get(count).getAct_Counter());
                int actInit = Integer.parseInt(adList.get(count).getAct_Init());
                // For each screen, the even id carries the interstitial flag, counter threshold
                // and start threshold, and the odd id below it carries the banner flag and start
                // threshold.
                if (actId == 102) {   //interestial for main activity
                    settings.set_MainActivity_interstitial(actFlag);
                    settings.set_MainActivity_interstitial_counter_parse(actCounter);
                    settings.set_MainActivity_init_interstitial_parse(actInit);
                } else if (actId == 101) {   //banner for main activity

                    settings.set_MainActivity_banner(actFlag);
                    settings.set_MainActivity_init_banner_parse(actInit);

                } else if (actId == 104) {  //interestial for selected image activity
                    settings.set_SelectedImageActivity_interstitial(actFlag);
                    settings.set_SelectedImageActivity_interstitial_counter_parse(actCounter);
                    settings.set_SelectedImageActivity_init_interstitial_parse(actInit);

                } else if (actId == 103) {  //banner for selected image activity

                    settings.set_SelectedImageActivity_banner(actFlag);
                    settings.set_SelectedImageActivity_init_banner_parse(actInit);


                } else if (actId == 106) {  //interestial for background image activity
                    settings.set_BackgroundActivity_interstitial(actFlag);
                    settings.set_BackgroundActivity_interstitial_counter_parse(actCounter);
                    settings.set_BackgroundActivity_init_interstitial_parse(actInit);

                } else if (actId == 105) {  //banner for background image activity

                    settings.set_BackgroundActivity_banner(actFlag);
                    settings.set_BackgroundActivity_init_banner_parse(actInit);


                } else if (actId == 108) {  //interestial for display quotes

                    settings.set_DisplayQuotes_interstitial(actFlag);
                    settings.set_DisplayQuotes_interstitial_counter_parse(actCounter);
                    settings.set_DisplayQuotes_init_interstitial_parse(actInit);

                } else if (actId == 107) {  //banner for display quotes

                    settings.set_DisplayQuotes_banner(actFlag);
                    settings.set_DisplayQuotes_init_banner_parse(actInit);


                } else if (actId == 110) {  //interestial for saved images activity

                    settings.set_SavedImages_interstitial(actFlag);
                    settings.set_SavedImages_interstitial_counter_parse(actCounter);
                    settings.set_SavedImages_init_interstitial_parse(actInit);

                } else if (actId == 109) {  //banner for saved images activity

                    settings.set_SavedImages_banner(actFlag);
                    settings.set_SavedImages_init_banner_parse(actInit);


                } else if (actId == 112) {  //interestial for show saved images activity

                    settings.set_ShowSavedImagesActivity_interstitial(actFlag);
                    settings.set_ShowSavedImagesActivity_interstitial_counter_parse(actCounter);
                    settings.set_ShowSavedImagesActivity_init_interstitial_parse(actInit);

                } else if (actId == 111) {  //banner for show saved images activity

                    settings.set_ShowSavedImagesActivity_banner(actFlag);
                    settings.set_ShowSavedImagesActivity_init_banner_parse(actInit);

                } else if (actId == 114) {  //interestial for navigation image activity

                    settings.set_NavigationImageActivity_interstitial(actFlag);
                    settings.set_NavigationImageActivity_interstitial_counter_parse(actCounter);
                    settings.set_NavigationImageActivity_init_interstitial_parse(actInit);

                } else if (actId == 113) {  //banner for navigation image activity

                    settings.set_NavigationImageActivity_banner(actFlag);
                    settings.set_NavigationImageActivity_init_banner_parse(actInit);

                } else if (actId == 1001) {  //online query flag and interval in hours
                    // This row feeds setQueryFireTime: the flag turns on interval-based refresh,
                    // and the counter is the interval in hours.
                    settings.set_Query_flag(actFlag);
                    settings.set_Query_Time(actCounter);

                } else if (actId == 201) {  // native ads for navigation activity
                    settings.set_navigation_activity_native_ads_1(actFlag);

                } else if (actId == 202) {  // native ads for audio list activity
                    settings.set_ActivityAudioList_activity_native_ads_1(actFlag);

                } else if (actId == 203) {  // native ads inside bucket on navigation
                    settings.set_navigation_native_ads_Inside_Bucket(actFlag);

                } else if (actId == 204) {  // native ads for exit dialog
                    settings.set_dialog_exitApp_native_ads(actFlag);

                } else if (actId == 205) {  // native ads for start dialog
                    settings.set_dialog_startApp_native_ads(actFlag);

                } else if (actId == 3001) {  // inApp Interstitial
                    settings.set_Inapp_Parse(actFlag);
                    settings.set_Inapp_Parse_Counter(actCounter);
                } else if (actId == 3002) {  //rating

                    settings.set_Rating_Parse(actFlag);
                    settings.set_Rating_Parse_Counter(actCounter);

                } else if (actId == 206) {  //Google MultiAds

                    settings.set_GalleryMultyAds(actFlag);
                    settings.set_GalleryMultyAds_Counter(actCounter);
                    // Here the init column is stored as a second counter rather than a start
                    // threshold.
                    settings.set_GalleryMultyAds_Counter_Inside(actInit);

                }else if (actId == 207) {  //gallery multi-type ads and facebook request value

                    settings.set_GalleryMultyTypeAds(actFlag);
                    settings.set_FB_Request_Value(actCounter);

                }else if (actId == 4001) {  //screen 1 preference
                    // Rows 4001 to 4009 come in threes per screen: a preference from the counter
                    // column, then a Facebook flag, then a Google flag.
                    settings.set_screen_1_native_ads_preference(actCounter);
                }else if (actId == 4002) {  //screen 1
                    settings.set_screen_1_facebook_native_ads_flag(actFlag);
                }else if (actId == 4003) {  //screen 1
                    settings.set_screen_1_google_ads_on_off_flag(actFlag);
                }else if (actId == 4004) {  //screen 2 preference
                    settings.set_screen_2_native_ads_preference(actCounter);
                }else if (actId == 4005) {  //screen 2
                    settings.set_screen_2_facebook_native_ads_flag(actFlag);
                }else if (actId == 4006) {  //screen 2
                    settings.set_screen_2_google_ads_on_off_flag(actFlag);
                }else if (actId == 4007) {  //screen 3 preference
                    settings.set_screen_3_native_ads_preference(actCounter);
                }else if (actId == 4008) {  //screen 3
                    settings.set_screen_3_facebook_native_ads_flag(actFlag);
                }else if (actId == 4009) {  //screen 3
                    settings.set_screen_3_google_ads_on_off_flag(actFlag);
                }
        }


            // Stamped only after every row is applied, so an exception during parsing keeps the
            // old time and a later check may fetch again.
            settings.set_Query_Fire_Time(System.currentTimeMillis());

  }

    }

    public static void initFirebase(Context context){
        // Points at the root of the default Firebase database; the rows live under its "results"
        // child.
        myFirebaseRef = FirebaseDatabase.getInstance().getReference();

    }

    /**
     * Reads the rows once on each call, so each refresh handles them once.
     */
    public static void setAdsFlagsUsingParseFirebase(final Context context) {

        // Creates the reference lazily on the first fetch.
        if(myFirebaseRef==null){
            initFirebase(context);
        }

        // A single-value listener delivers the current snapshot once and then detaches, so
        // repeated calls do not pile up listeners. The result arrives after this method returns.
        myFirebaseRef.child("results").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Cleared first, so rows from an earlier read never mix with this one.
                adList.clear();

                for (DataSnapshot child: snapshot.getChildren()) {

                    // Each field is turned into a string with toString, whatever type is stored,
                    // and parsed later in setAdsFlagsUsingParse.
                    String act_Counter = child.child("act_Counter").getValue().toString();
                    String act_Flag = child.child("act_Flag").getValue().toString();
                    String act_Id = child.child("act_Id").getValue().toString();
                    String act_Init = child.child("act_Init").getValue().toString();
                    String act_Name = child.child("act_Name").getValue().toString();

                    adList.add(new AdValueFirebase(act_Counter, act_Flag, act_Id, act_Init,act_Name));

                }

                // Runs only after all children are collected, so Settings gets the whole list at
                // once.
                setAdsFlagsUsingParse(context);
            }

            // A cancelled read leaves adList, Settings and the fetch time as they were, so the
            // interval check allows a retry.
            @Override
            public void onCancelled(DatabaseError firebaseError) {
            }
        });



    }

}
