package com.dorsalia.phototext;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the native ads of each screen and hands them to the screens' views and list adapters.
 * A screen key such as "SCREEN_1" (case does not matter) picks the network from Settings: the
 * screen's preference 1 puts Google first, any other value Facebook; a network whose on/off flag
 * is off is passed over for the other one, and with both off the screen gets no ad.
 */
public class NativeAdsManagerDorsalia {

    /** Network codes, as the list adapters keep them in their googleAd field. */
    static final int GOOGLE = 0, FACEBOOK = 1, NONE = -1;

    /** Set by MainActivity on every start, so initialize drops the ads of an earlier start. */
    public static boolean reInitialise = false;

    /**
     * Keyed by the upper-case screen key; holds the latest loaded pojo and lives as long as the
     * process.
     */
    private static final Map<String, Object> listAds = new HashMap<String, Object>();
    /**
     * Keeps each list request's ids and count so reloadNativeAdsInList can repeat it.
     */
    private static final Map<String, Object[]> listRequests = new HashMap<String, Object[]>();

    public interface Single_native_ad_callback {
        /** Gets a Facebook NativeAd, a Google UnifiedNativeAd, or null when no ad came. */
        void single_native_ad_callback(Object response);
    }

    /** The ads of one list screen from Facebook; each row takes the manager's next ad. */
    public static class FacebookNativeAdsManagerPojo {
        final NativeAdsManager manager;

        FacebookNativeAdsManagerPojo(NativeAdsManager manager) {
            this.manager = manager;
        }
    }

    /** The ads of one list screen from Google; each row takes the next ad in turn. */
    public static class GoogleUnifiedNativeAdsManagerPojo {
        final List<UnifiedNativeAd> ads = new ArrayList<UnifiedNativeAd>();
        /**
         * The number of ads handed out; taken modulo the list size, so rows cycle through the ads.
         */
        int next = 0;
    }

    public static void initialize(Context context) {
        // Only a start that set reInitialise clears the maps; otherwise ads and requests carry
        // over.
        if (reInitialise) {
            listAds.clear();
            listRequests.clear();
            reInitialise = false;
        }
    }

    /**
     * The setting names come from the key, e.g. "SCREEN_1_NATIVE_ADS_GOOGLE_FLAG". Preference 1
     * with Google off and Facebook on gives FACEBOOK.
     */
    static int network(String key, Context context) {
        Settings settings = Settings.getSettings(context);
        boolean facebook = settings.get_on_off_native_ads_prefrence(key + "_NATIVE_ADS_FACEBOOK_FLAG");
        boolean google = settings.get_on_off_native_ads_prefrence(key + "_NATIVE_ADS_GOOGLE_FLAG");
        if (!facebook && !google)
            return NONE;
        if (settings.get_native_ads_prefrence(key + "_NATIVE_ADS_PREFERENCE") == 1)
            return google ? GOOGLE : FACEBOOK;
        return facebook ? FACEBOOK : GOOGLE;
    }

    /** Loads count ads for a list screen; getNativeAdsForList hands them out once loaded. */
    public static void addNativeAdList(String facebookPlacementId, String admobUnitId, String key, int count, Context context) {
        // Stored before loading, so a reload repeats the request even when this first load fails.
        listRequests.put(key.toUpperCase(), new Object[]{facebookPlacementId, admobUnitId, count});
        // The application context keeps the loader from holding on to the screen's activity.
        loadList(key.toUpperCase(), facebookPlacementId, admobUnitId, count, context.getApplicationContext());
    }

    private static void loadList(final String key, String facebookPlacementId, String admobUnitId, int count, Context context) {
        int network = network(key, context);
        if (network == FACEBOOK) {
            final NativeAdsManager manager = new NativeAdsManager(context, facebookPlacementId, count);
            manager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    // Published only on success, so getNativeAdsForList gives null until then.
                    listAds.put(key, new FacebookNativeAdsManagerPojo(manager));
                }

                @Override
                public void onAdError(AdError error) {
                    // A failed load also drops the ads an earlier load left for this key, so the
                    // screen shows none.
                    listAds.remove(key);
                }
            });
            manager.loadAds();
        } else if (network == GOOGLE) {
            // A new pojo per load. The first ad that arrives publishes it and later ones join the
            // same list, so an early reader can see fewer than count ads.
            final GoogleUnifiedNativeAdsManagerPojo pojo = new GoogleUnifiedNativeAdsManagerPojo();
            new AdLoader.Builder(context, admobUnitId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    pojo.ads.add(ad);
                    listAds.put(key, pojo);
                }
            }).build().loadAds(new AdRequest.Builder().build(), count);
        }
    }

    /** The loaded ads of a list screen as a Facebook or Google pojo, or null while none are loaded. */
    public static Object getNativeAdsForList(String key, Context context) {
        // Upper-cased, so "screen_3" finds the ads stored under "SCREEN_3".
        return listAds.get(key.toUpperCase());
    }

    /** Loads fresh ads for every list screen, so the next visit shows new ones. */
    public static void reloadNativeAdsInList(Context context) {
        // Earlier ads stay in listAds until a reload's ads arrive or its error removes them.
        for (Map.Entry<String, Object[]> request : listRequests.entrySet()) {
            Object[] ids = request.getValue();
            loadList(request.getKey(), (String) ids[0], (String) ids[1], (Integer) ids[2], context.getApplicationContext());
        }
    }

    /** Loads one ad for a screen and hands it, or null, to the callback. */
    public static void addNativeAdSingle(Context context, String facebookPlacementId, String admobUnitId, String key,
                                         final Single_native_ad_callback callback) {
        int network = network(key, context);
        if (network == FACEBOOK) {
            final NativeAd nativeAd = new NativeAd(context, facebookPlacementId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    callback.single_native_ad_callback(null);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    callback.single_native_ad_callback(nativeAd);
                }
            });
            nativeAd.loadAd();
        } else if (network == GOOGLE) {
            new AdLoader.Builder(context, admobUnitId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    callback.single_native_ad_callback(ad);
                }
            }).build().loadAds(new AdRequest.Builder().build(), 1);
        } else {
            // No network: the answer still comes later, as a network's would.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.single_native_ad_callback(null);
                }
            });
        }
    }

    /** Binds a Facebook ad to a view inflated from facebook_exit_ads. */
    public static void inflateAdFacebook(NativeAd nativeAd, View adView, Context context) {
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.ad_body)).setText(nativeAd.getAdBodyText());
        ((Button) adView.findViewById(R.id.ad_call_to_action)).setText(nativeAd.getAdCallToAction());
    }

    public static void inflateAdGoogle(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MainActivity.populateAppInstallAdView(nativeAd, adView);
    }

    /** An ad view for the network code: facebook_exit_ads, or the Google native ad layout. */
    static View createAdView(int network, Context context) {
        // Only FACEBOOK gets facebook_exit_ads; any other code, NONE included, gets the Google
        // layout.
        return LayoutInflater.from(context).inflate(network == FACEBOOK ? R.layout.facebook_exit_ads
                : R.layout.native_advance_like_facebook_for_progress, null);
    }

    /** Binds a Facebook NativeAd or a Google UnifiedNativeAd to a view from createAdView. */
    static void bindAdView(Object ad, View view) {
        // Any other object leaves the view unbound. The Google view must contain R.id.ads.
        if (ad instanceof NativeAd)
            inflateAdFacebook((NativeAd) ad, view, view.getContext());
        else if (ad instanceof UnifiedNativeAd)
            inflateAdGoogle((UnifiedNativeAd) ad, (UnifiedNativeAdView) view.findViewById(R.id.ads));
    }

    public static RecyclerView.ViewHolder getViewHolderForRecycleView(int googleAd, Context context) {
        // ViewHolder is abstract, hence the empty subclass.
        return new RecyclerView.ViewHolder(createAdView(googleAd, context)) {
        };
    }

    /** Shows the next ad of a list row's pojo in its holder. */
    public static void bindViewHolderForRecycleView(int googleAd, RecyclerView.ViewHolder holder, Object pojo) {
        if (pojo instanceof FacebookNativeAdsManagerPojo) {
            bindAdView(((FacebookNativeAdsManagerPojo) pojo).manager.nextNativeAd(), holder.itemView);
        } else if (pojo instanceof GoogleUnifiedNativeAdsManagerPojo) {
            GoogleUnifiedNativeAdsManagerPojo google = (GoogleUnifiedNativeAdsManagerPojo) pojo;
            // e.g. 3 ads over 5 rows shows ads 0, 1, 2, 0, 1. A Google pojo is only published
            // after its first ad, so the size is never 0 here.
            bindAdView(google.ads.get(google.next++ % google.ads.size()), holder.itemView);
        }
    }
}
