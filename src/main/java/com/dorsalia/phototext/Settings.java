/*
 * Persists the app's flags, counters and per-screen ad switches in one private SharedPreferences
 * file, through a single lazily created instance that getSettings returns. Each stored value has a
 * private String field whose text is the key on disk, a setter that puts the value through a
 * shared Editor and commits at once, and a getter that reads it back with a fixed default used
 * until that key is first written. Most pairs are independent of one another. get_FB_Request_Value
 * first checks get_GalleryMultyTypeAds, and the two lookup methods at the end send a key string to
 * the matching per-screen getter. The constructor is private, so every caller must go through
 * getSettings.
 */
package com.dorsalia.phototext;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Nothing is cached here apart from the preference and editor handles. Every getter re-reads
 * SharedPreferences, so a value committed by any setter is returned by the next getter call on
 * this instance.
 */
public class Settings {

    /**
     * Name of the preference file opened in the constructor. Pointing it at another name would
     * make every getter read a file with none of the saved keys, so each would return its default.
     */
    private String APP_SETTINGS = "imagesettings";

    /**
     * The field names are used only in code; the quoted text is what is stored. That text must
     * stay unchanged, or previously saved values can no longer be found and getters fall back to
     * their defaults.
     */
    private String isRating = "isRating";
    private String isNever = "isNever";
    /**
     * getVersionNumber returns 2 until setVersionNumber has committed a value under this key.
     */
    private String versionNumber = "versionNumber";
    private String purchaseFlag = "purchaseFlag";
    private String userVisitCount = "userVisitCount";
    /**
     * getAppUseInapp and setAppUseInapp read and write this key, so their method names do not
     * match the key text.
     */
    private String userVisitCountInapp = "userVisitCountInapp";
    private String userImagesCount = "userImagesCount";
    /**
     * The rating counter and inapp counter have different unset defaults in their getters: 2 for
     * this one and 3 for inappParseCounter. Both matching flags default to true.
     */
    private String ratingParseCounter = "ratingParseCounter";
    private String ratingParseFlag = "ratingParseFlag";
    private String inappParseCounter = "inappParseCounter";
    private String inappParseFlag = "inappParseFlag";

    /**
     * Read and written by the navigation_native_ads_Inside_Bucket pair further down. That getter
     * returns true while the key is unset.
     */
    private String navigation_native_ads_Inside_Bucket = "navigation_native_ads_Inside_Bucket";

    /**
     * The previous and new version values are kept as strings rather than ints, and both getters
     * return the string "0" when unset. Callers that compare them numerically must parse them
     * first.
     */
    private String appVersionPrev = "appVersionPrev";
    private String appVersionNew = "appVersionNew";
    /**
     * Key for the version set/unset flag, whose getter defaults to true.
     */
    private String appVersionflagSetUnset = "appVersionflagSetUnset";

    /**
     * Stored as a plain int; getUserType returns 0 until a value is committed.
     */
    private String userType = "userType";

    /**
     * The stored key text ends in "Flage" and does not match the field name. Correcting the text
     * would orphan the saved value, and get_Query_flag would fall back to false.
     */
    private String queryFlag = "queryFlage";

    /**
     * Holds an int, while queryFireTime below holds a long. Each must be read with its matching
     * getter, because SharedPreferences throws ClassCastException when a key is read as a
     * different type from the one stored.
     */
    private String queryTime = "queryTime";

    /**
     * Written with putLong, so it has room for a millisecond timestamp; the getter returns 0 when
     * unset.
     */
    private String queryFireTime = "queryFireTime";

    /**
     * The gallery keys use a mix of types: two booleans (galleryMultyAds defaults to false,
     * galleryMultyTypeAds to true) and two int counters whose getters both default to 20.
     */
    private String galleryMultyAds = "galleryMultyAds";
    private String galleryMultyAdsCounter = "galleryMultyAdsCounter";
    private String galleryMultyAdsCounterInside = "galleryMultyAdsCounterInside";
    private String galleryMultyTypeAds = "galleryMultyTypeAds";
    /**
     * Written only by set_FB_Request_Value, which clamps the value to at least 1 before storing
     * it.
     */
    private String fbRequestCounter = "fbRequestCounter";

    /* Native Ads START */
    private String navigation_activity_native_ads_1 = "navigation_activity_native_ads_1";
    /**
     * Both the navigation and the audio-list native keys are booleans whose getters default to
     * true.
     */
    private String ActivityAudioList_activity_native_ads_1 = "ActivityAudioList_activity_native_ads_1";
    /**
     * The exit-dialog getter defaults to false and the start-dialog getter to true, so an install
     * with no saved values shows different states for the two dialogs.
     */
    private String dialog_exitApp_native_ads = "dialog_exitApp_native_ads";
    private String dialog_startApp_native_ads = "dialog_startApp_native_ads";
    /* Native Ads END */

    /* Banner And Interstitial Ads START */
    /* MainActivity */
    private String MainActivity_banner = "MainActivity_banner";
    /**
     * The MainActivity group has nine keys. The banner key above and this interstitial key are
     * booleans. The six counter and init keys are ints whose getters return -1 when unset. The
     * only-once key is a boolean defaulting to true. Every later screen group repeats this layout
     * under its own prefix.
     */
    private String MainActivity_interstitial = "MainActivity_interstitial";
    /**
     * The parse/app suffix pairs are stored separately. Nothing in this class copies one into the
     * other or compares them; any such logic lives in the callers.
     */
    private String MainActivity_interstitial_counter_parse = "MainActivity_interstitial_counter_parse";
    private String MainActivity_interstitial_counter_app = "MainActivity_interstitial_counter_app";
    private String MainActivity_init_banner_parse = "MainActivity_init_banner_parse";
    private String MainActivity_init_banner_app = "MainActivity_init_banner_app";
    private String MainActivity_init_interstitial_parse = "MainActivity_init_interstitial_parse";
    private String MainActivity_init_interstitial_app = "MainActivity_init_interstitial_app";
    /**
     * Getter default is true, so this key reads as set before anything has ever been written to
     * it.
     */
    private String MainActivity_interstitial_app_only_once = "MainActivity_interstitial_app_only_once";
    /* MainActivity */
    /* SelectedImageActivity */
    private String SelectedImageActivity_banner = "SelectedImageActivity_banner";
    /**
     * Unlike MainActivity, this screen's interstitial getter defaults to true.
     */
    private String SelectedImageActivity_interstitial = "SelectedImageActivity_interstitial";
    private String SelectedImageActivity_interstitial_counter_parse = "SelectedImageActivity_interstitial_counter_parse";
    private String SelectedImageActivity_interstitial_counter_app = "SelectedImageActivity_interstitial_counter_app";
    private String SelectedImageActivity_init_banner_parse = "SelectedImageActivity_init_banner_parse";
    private String SelectedImageActivity_init_banner_app = "SelectedImageActivity_init_banner_app";
    private String SelectedImageActivity_init_interstitial_parse = "SelectedImageActivity_init_interstitial_parse";
    private String SelectedImageActivity_init_interstitial_app = "SelectedImageActivity_init_interstitial_app";
    /**
     * Same only-once layout as MainActivity, with a getter default of true.
     */
    private String SelectedImageActivity_interstitial_app_only_once = "SelectedImageActivity_interstitial_app_only_once";

    /* SelectedImageActivity */

    /* BackgroundActivity */
    private String BackgroundActivity_banner = "BackgroundActivity_banner";
    /**
     * BackgroundActivity's interstitial getter also defaults to true.
     */
    private String BackgroundActivity_interstitial = "BackgroundActivity_interstitial";
    private String BackgroundActivity_interstitial_counter_parse = "BackgroundActivity_interstitial_counter_parse";
    private String BackgroundActivity_interstitial_counter_app = "BackgroundActivity_interstitial_counter_app";
    private String BackgroundActivity_init_banner_parse = "BackgroundActivity_init_banner_parse";
    private String BackgroundActivity_init_banner_app = "BackgroundActivity_init_banner_app";
    private String BackgroundActivity_init_interstitial_parse = "BackgroundActivity_init_interstitial_parse";
    private String BackgroundActivity_init_interstitial_app = "BackgroundActivity_init_interstitial_app";
    private String BackgroundActivity_interstitial_app_only_once = "BackgroundActivity_interstitial_app_only_once";

    /* BackgroundActivity */

    /* DisplayQuotes */
    private String DisplayQuotes_banner = "DisplayQuotes_banner";
    /**
     * DisplayQuotes' interstitial getter defaults to true.
     */
    private String DisplayQuotes_interstitial = "DisplayQuotes_interstitial";
    private String DisplayQuotes_interstitial_counter_parse = "DisplayQuotes_interstitial_counter_parse";
    private String DisplayQuotes_interstitial_counter_app = "DisplayQuotes_interstitial_counter_app";
    private String DisplayQuotes_init_banner_parse = "DisplayQuotes_init_banner_parse";
    private String DisplayQuotes_init_banner_app = "DisplayQuotes_init_banner_app";
    private String DisplayQuotes_init_interstitial_parse = "DisplayQuotes_init_interstitial_parse";
    private String DisplayQuotes_init_interstitial_app = "DisplayQuotes_init_interstitial_app";
    private String DisplayQuotes_interstitial_app_only_once = "DisplayQuotes_interstitial_app_only_once";

    /* DisplayQuotes */


    /* SavedImages */
    private String SavedImages_banner = "SavedImages_banner";
    /**
     * SavedImages is one of the screens whose interstitial getter defaults to false, together with
     * MainActivity and NavigationImageActivity.
     */
    private String SavedImages_interstitial = "SavedImages_interstitial";
    private String SavedImages_interstitial_counter_parse = "SavedImages_interstitial_counter_parse";
    private String SavedImages_interstitial_counter_app = "SavedImages_interstitial_counter_app";
    private String SavedImages_init_banner_parse = "SavedImages_init_banner_parse";
    private String SavedImages_init_banner_app = "SavedImages_init_banner_app";
    private String SavedImages_init_interstitial_parse = "SavedImages_init_interstitial_parse";
    private String SavedImages_init_interstitial_app = "SavedImages_init_interstitial_app";
    private String SavedImages_interstitial_app_only_once = "SavedImages_interstitial_app_only_once";

    /* SavedImages */

    /* ShowSavedImagesActivity */
    private String ShowSavedImagesActivity_banner = "ShowSavedImagesActivity_banner";
    /**
     * ShowSavedImagesActivity's interstitial getter defaults to true.
     */
    private String ShowSavedImagesActivity_interstitial = "ShowSavedImagesActivity_interstitial";
    private String ShowSavedImagesActivity_interstitial_counter_parse = "ShowSavedImagesActivity_interstitial_counter_parse";
    private String ShowSavedImagesActivity_interstitial_counter_app = "ShowSavedImagesActivity_interstitial_counter_app";
    private String ShowSavedImagesActivity_init_banner_parse = "ShowSavedImagesActivity_init_banner_parse";
    private String ShowSavedImagesActivity_init_banner_app = "ShowSavedImagesActivity_init_banner_app";
    private String ShowSavedImagesActivity_init_interstitial_parse = "ShowSavedImagesActivity_init_interstitial_parse";
    private String ShowSavedImagesActivity_init_interstitial_app = "ShowSavedImagesActivity_init_interstitial_app";
    private String ShowSavedImagesActivity_interstitial_app_only_once = "ShowSavedImagesActivity_interstitial_app_only_once";

    /* ShowSavedImagesActivity */

    /* NavigationImageActivity */
    private String NavigationImageActivity_banner = "NavigationImageActivity_banner";
    /**
     * NavigationImageActivity's interstitial getter defaults to false, like MainActivity's.
     */
    private String NavigationImageActivity_interstitial = "NavigationImageActivity_interstitial";
    private String NavigationImageActivity_interstitial_counter_parse = "NavigationImageActivity_interstitial_counter_parse";
    private String NavigationImageActivity_interstitial_counter_app = "NavigationImageActivity_interstitial_counter_app";
    private String NavigationImageActivity_init_banner_parse = "NavigationImageActivity_init_banner_parse";
    private String NavigationImageActivity_init_banner_app = "NavigationImageActivity_init_banner_app";
    private String NavigationImageActivity_init_interstitial_parse = "NavigationImageActivity_init_interstitial_parse";
    private String NavigationImageActivity_init_interstitial_app = "NavigationImageActivity_init_interstitial_app";
    private String NavigationImageActivity_interstitial_app_only_once = "NavigationImageActivity_interstitial_app_only_once";
    /* NavigationImageActivity */
    /* Banner And Interstitial Ads END */


    private SharedPreferences appSharedPrefs;
    /**
     * Obtained once in the constructor and reused by every setter. Because each setter commits
     * right after its put, no edits stay pending between calls.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * The single shared instance. It is created by getSettings and also read directly by
     * get_FB_Request_Value.
     */
    private static Settings settings;

    /**
     * Returns false until setPurchasedFlag has committed a value.
     */
    public boolean getPurchasedFlag()
    {
        return appSharedPrefs.getBoolean(purchaseFlag, false);
    }

    public void setPurchasedFlag(boolean value)
    {
        // commit() writes to storage synchronously on the calling thread and returns a success
        // boolean. That boolean is dropped here, as in every setter, so callers cannot tell
        // whether the write succeeded.
        prefsEditor.putBoolean(purchaseFlag, value).commit();
    }

    public void set_Rating_Parse_Counter(int value)
    {
        prefsEditor.putInt(ratingParseCounter, value).commit();
    }

    public int get_Rating_Parse_Counter()
    {
        // Example: on a fresh install this returns 2; after set_Rating_Parse_Counter(5) it returns
        // 5.
        return appSharedPrefs.getInt(ratingParseCounter, 2);
    }


    public void set_Inapp_Parse_Counter(int value)
    {
        prefsEditor.putInt(inappParseCounter, value).commit();
    }

    public int get_Inapp_Parse_Counter()
    {
        // Defaults to 3, unlike the rating counter's 2.
        return appSharedPrefs.getInt(inappParseCounter, 3);
    }

    public void set_Rating_Parse(boolean flag)
    {
        prefsEditor.putBoolean(ratingParseFlag, flag).commit();
    }

    public boolean get_Rating_Parse()
    {
        // Defaults to true, so the flag reads as enabled until set_Rating_Parse(false) is
        // committed.
        return appSharedPrefs.getBoolean(ratingParseFlag, true);
    }

    public void set_Inapp_Parse(boolean flag)
    {
        prefsEditor.putBoolean(inappParseFlag, flag).commit();
    }

    public boolean get_Inapp_Parse()
    {
        // Same default of true as the rating flag, but stored under its own key.
        return appSharedPrefs.getBoolean(inappParseFlag, true);
    }

    public int getUserVisitCount()
    {
        // Returns 0 on a fresh install. No increment helper exists here, so counting visits means
        // reading this value, adding one and passing the result to setUserVisitCount.
        return appSharedPrefs.getInt(userVisitCount, 0);

    }

    public void setUserVisitCount(int count)
    {
        // Stores the count exactly as given, with no range check; negative values are kept as they
        // are.
        prefsEditor.putInt(userVisitCount, count).commit();
    }

    public int getAppUseInapp()
    {
        // Reads the userVisitCountInapp key and returns 0 when it is unset.
        return appSharedPrefs.getInt(userVisitCountInapp, 0);
    }

    public void setAppUseInapp(int count)
    {
        // Overwrites the in-app visit count with the given value, without adding to the previous
        // one.
        prefsEditor.putInt(userVisitCountInapp, count).commit();
    }

    public int getUserImagesCount()
    {
        // Returns 0 until setUserImagesCount writes a value.
        return appSharedPrefs.getInt(userImagesCount, 0);

    }

    public void setUserImagesCount(int count)
    {
        // Stores the value as given; it is not checked against any other counter here.
        prefsEditor.putInt(userImagesCount, count).commit();
    }

    public boolean getNeverFlag()
    {
        // Defaults to false.
        return appSharedPrefs.getBoolean(isNever, false);

    }

    public void setNeverFlag(boolean flag)
    {
        // Commits immediately, so the flag survives the process being killed right after this
        // call.
        prefsEditor.putBoolean(isNever, flag).commit();
    }

    public boolean getRatingFlag()
    {
        // Defaults to false, so a fresh install reads as not rated.
        return appSharedPrefs.getBoolean(isRating, false);
    }

    public void setRatingFlag(boolean flag)
    {
        // Independent of isNever; setting one flag never changes the other.
        prefsEditor.putBoolean(isRating, flag).commit();
    }

    public int getVersionNumber()
    {
        // Defaults to 2, the same fallback used by get_Rating_Parse_Counter, though the two keys
        // are separate.
        return appSharedPrefs.getInt(versionNumber, 2);
    }

    public void setVersionNumber(int verNumber)
    {
        // Overwrites the stored int; nothing compares it with the string version codes below.
        prefsEditor.putInt(versionNumber, verNumber).commit();
    }

    /**
     * Private, so every instance is built through getSettings.
     */
    private Settings(Context context)
    {
        // MODE_PRIVATE limits the file to this app's user id. Every instance opening the same name
        // reads and writes the same file.
        appSharedPrefs = context.getSharedPreferences(APP_SETTINGS,
                Context.MODE_PRIVATE);
        // The editor is taken once and kept, so setters need no edit() call of their own.
        prefsEditor = appSharedPrefs.edit();

    }

    /**
     * Returns the one shared instance, creating it on the first call.
     */
    public static Settings getSettings(Context context)
    {

        // Only the first call's context is used to open the file; later calls return the existing
        // instance and ignore their argument.
        if (settings == null)
        {
            settings = new Settings(context);
        }
        return settings;

    }


    public void setUserType(int type)
    {
        // Overwrites the stored type with the given int.
        prefsEditor.putInt(userType, type).commit();
    }

    public int getUserType()
    {
        // Returns 0 when no type has been saved.
        return appSharedPrefs.getInt(userType, 0);

    }

    public void setNewVersionCode(String type)
    {
        // Stores the string as given. A null value is written through putString, which
        // SharedPreferences treats as removing the key, so the getter then returns "0" again.
        prefsEditor.putString(appVersionNew, type).commit();
    }

    public String getNewVersionCode()
    {
        // Returns "0" when unset. The result is a string, so "10" sorts before "9" unless callers
        // parse it.
        return appSharedPrefs.getString(appVersionNew, "0");
    }

    public void setPrevVersionCode(String type)
    {
        // Same string handling as setNewVersionCode, under the previous-version key.
        prefsEditor.putString(appVersionPrev, type).commit();
    }

    public String getPrevVersionCode()
    {
        // Returns "0" when unset.
        return appSharedPrefs.getString(appVersionPrev, "0");
    }

    public void setVersionCodeSetUnset(boolean type)
    {
        // Independent of the two version strings; nothing here updates it when they change.
        prefsEditor.putBoolean(appVersionflagSetUnset, type).commit();
    }

    public boolean getVersionCodeSetUnset()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(appVersionflagSetUnset, true);
    }

    public void set_Query_flag(boolean value)
    {
        // Writes to the key whose stored text is "queryFlage".
        prefsEditor.putBoolean(queryFlag, value).commit();
    }

    public boolean get_Query_flag()
    {
        // Defaults to false.
        return appSharedPrefs.getBoolean(queryFlag, false);
    }


    public void set_Query_Time(int Time)
    {
        // Stored as an int, unlike the fire time, which is a long.
        prefsEditor.putInt(queryTime, Time).commit();
    }

    public int get_Query_Time()
    {
        // Returns 0 when unset.
        return appSharedPrefs.getInt(queryTime, 0);
    }

    public void set_Query_Fire_Time(long Time)
    {
        // Stored with putLong, so it must not be read with getInt.
        prefsEditor.putLong(queryFireTime, Time).commit();
    }

    public long get_Query_Fire_Time()
    {
        // Returns 0L when unset.
        return appSharedPrefs.getLong(queryFireTime, 0);
    }

    /* Banner And Interstitial Ads START */
    /* MainActivity */
    public void set_MainActivity_banner(boolean Time)
    {
        // The parameter is named Time but holds the banner on/off boolean. The same naming appears
        // in every per-screen setter below.
        prefsEditor.putBoolean(MainActivity_banner, Time).commit();
    }

    public boolean get_MainActivity_banner()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(MainActivity_banner, true);
    }

    public void set_MainActivity_interstitial(boolean Time)
    {
        // Stores the MainActivity interstitial switch.
        prefsEditor.putBoolean(MainActivity_interstitial, Time).commit();
    }

    public boolean get_MainActivity_interstitial()
    {
        // Defaults to false for MainActivity, unlike SelectedImageActivity's true.
        return appSharedPrefs.getBoolean(MainActivity_interstitial, false);
    }

    public void set_MainActivity_init_banner_parse(int Time)
    {
        // Stores any int, including negative ones.
        prefsEditor.putInt(MainActivity_init_banner_parse, Time).commit();
    }

    public int get_MainActivity_init_banner_parse()
    {
        // Returns -1 while unset. A caller that stores -1 itself cannot tell that apart from never
        // having stored anything.
        return appSharedPrefs.getInt(MainActivity_init_banner_parse, -1);
    }

    public void set_MainActivity_init_banner_app(int Time)
    {
        prefsEditor.putInt(MainActivity_init_banner_app, Time).commit();
    }

    public int get_MainActivity_init_banner_app()
    {
        // Kept separate from the _parse value above; a read of one never falls back to the other.
        return appSharedPrefs.getInt(MainActivity_init_banner_app, -1);
    }

    public void set_MainActivity_interstitial_counter_parse(int Time)
    {
        prefsEditor.putInt(MainActivity_interstitial_counter_parse, Time).commit();
    }

    public int get_MainActivity_interstitial_counter_parse()
    {
        // Returns -1 when unset, following the same pattern as the init getters.
        return appSharedPrefs.getInt(MainActivity_interstitial_counter_parse, -1);
    }

    public void set_MainActivity_interstitial_counter_app(int Time)
    {
        prefsEditor.putInt(MainActivity_interstitial_counter_app, Time).commit();
    }

    public int get_MainActivity_interstitial_counter_app()
    {
        // Returns -1 when unset.
        return appSharedPrefs.getInt(MainActivity_interstitial_counter_app, -1);
    }

    public void set_MainActivity_init_interstitial_parse(int Time)
    {
        prefsEditor.putInt(MainActivity_init_interstitial_parse, Time).commit();
    }

    public int get_MainActivity_init_interstitial_parse()
    {
        // Returns -1 when unset.
        return appSharedPrefs.getInt(MainActivity_init_interstitial_parse, -1);
    }

    public void set_MainActivity_init_interstitial_app(int Time)
    {
        prefsEditor.putInt(MainActivity_init_interstitial_app, Time).commit();
    }

    public int get_MainActivity_init_interstitial_app()
    {
        // Returns -1 when unset.
        return appSharedPrefs.getInt(MainActivity_init_interstitial_app, -1);
    }

    public void set_MainActivity_interstitial_app_only_once(boolean Time)
    {
        // Stores the only-once switch.
        prefsEditor.putBoolean(MainActivity_interstitial_app_only_once, Time).commit();
    }

    public boolean get_MainActivity_interstitial_app_only_once()
    {
        // Defaults to true, so it reads as on until false is committed.
        return appSharedPrefs.getBoolean(MainActivity_interstitial_app_only_once, true);
    }

    /* MainActivity */

    /* SelectedImageActivity */
    public void set_SelectedImageActivity_banner(boolean Time)
    {
        // Same nine-accessor pattern as MainActivity, using the SelectedImageActivity keys.
        prefsEditor.putBoolean(SelectedImageActivity_banner, Time).commit();
    }

    public boolean get_SelectedImageActivity_banner()
    {
        return appSharedPrefs.getBoolean(SelectedImageActivity_banner, true);
    }

    public void set_SelectedImageActivity_interstitial(boolean Time)
    {
        prefsEditor.putBoolean(SelectedImageActivity_interstitial, Time).commit();
    }

    public boolean get_SelectedImageActivity_interstitial()
    {
        // Defaults to true here, while MainActivity's equivalent defaults to false.
        return appSharedPrefs.getBoolean(SelectedImageActivity_interstitial, true);
    }

    public void set_SelectedImageActivity_init_banner_parse(int Time)
    {
        prefsEditor.putInt(SelectedImageActivity_init_banner_parse, Time).commit();
    }

    public int get_SelectedImageActivity_init_banner_parse()
    {
        // Returns -1 while unset, like every per-screen int in this section.
        return appSharedPrefs.getInt(SelectedImageActivity_init_banner_parse, -1);
    }

    public void set_SelectedImageActivity_init_banner_app(int Time)
    {
        prefsEditor.putInt(SelectedImageActivity_init_banner_app, Time).commit();
    }

    public int get_SelectedImageActivity_init_banner_app()
    {
        return appSharedPrefs.getInt(SelectedImageActivity_init_banner_app, -1);
    }

    public void set_SelectedImageActivity_interstitial_counter_parse(int Time)
    {
        prefsEditor.putInt(SelectedImageActivity_interstitial_counter_parse, Time).commit();
    }

    public int get_SelectedImageActivity_interstitial_counter_parse()
    {
        return appSharedPrefs.getInt(SelectedImageActivity_interstitial_counter_parse, -1);
    }

    public void set_SelectedImageActivity_interstitial_counter_app(int Time)
    {
        prefsEditor.putInt(SelectedImageActivity_interstitial_counter_app, Time).commit();
    }

    public int get_SelectedImageActivity_interstitial_counter_app()
    {
        return appSharedPrefs.getInt(SelectedImageActivity_interstitial_counter_app, -1);
    }

    public void set_SelectedImageActivity_init_interstitial_parse(int Time)
    {
        prefsEditor.putInt(SelectedImageActivity_init_interstitial_parse, Time).commit();
    }

    public int get_SelectedImageActivity_init_interstitial_parse()
    {
        return appSharedPrefs.getInt(SelectedImageActivity_init_interstitial_parse, -1);
    }

    public void set_SelectedImageActivity_init_interstitial_app(int Time)
    {
        prefsEditor.putInt(SelectedImageActivity_init_interstitial_app, Time).commit();
    }

    public int get_SelectedImageActivity_init_interstitial_app()
    {
        return appSharedPrefs.getInt(SelectedImageActivity_init_interstitial_app, -1);
    }

    public void set_SelectedImageActivity_interstitial_app_only_once(boolean Time)
    {
        prefsEditor.putBoolean(SelectedImageActivity_interstitial_app_only_once, Time).commit();
    }

    public boolean get_SelectedImageActivity_interstitial_app_only_once()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(SelectedImageActivity_interstitial_app_only_once, true);
    }

    /* SelectedImageActivity */

    /* BackgroundActivity */
    public void set_BackgroundActivity_banner(boolean Time)
    {
        // Same pattern again for BackgroundActivity.
        prefsEditor.putBoolean(BackgroundActivity_banner, Time).commit();
    }

    public boolean get_BackgroundActivity_banner()
    {
        return appSharedPrefs.getBoolean(BackgroundActivity_banner, true);
    }

    public void set_BackgroundActivity_interstitial(boolean Time)
    {
        prefsEditor.putBoolean(BackgroundActivity_interstitial, Time).commit();
    }

    public boolean get_BackgroundActivity_interstitial()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(BackgroundActivity_interstitial, true);
    }

    public void set_BackgroundActivity_init_banner_parse(int Time)
    {
        prefsEditor.putInt(BackgroundActivity_init_banner_parse, Time).commit();
    }

    public int get_BackgroundActivity_init_banner_parse()
    {
        // Returns -1 while unset.
        return appSharedPrefs.getInt(BackgroundActivity_init_banner_parse, -1);
    }

    public void set_BackgroundActivity_init_banner_app(int Time)
    {
        prefsEditor.putInt(BackgroundActivity_init_banner_app, Time).commit();
    }

    public int get_BackgroundActivity_init_banner_app()
    {
        return appSharedPrefs.getInt(BackgroundActivity_init_banner_app, -1);
    }

    public void set_BackgroundActivity_interstitial_counter_parse(int Time)
    {
        prefsEditor.putInt(BackgroundActivity_interstitial_counter_parse, Time).commit();
    }

    public int get_BackgroundActivity_interstitial_counter_parse()
    {
        return appSharedPrefs.getInt(BackgroundActivity_interstitial_counter_parse, -1);
    }

    public void set_BackgroundActivity_interstitial_counter_app(int Time)
    {
        prefsEditor.putInt(BackgroundActivity_interstitial_counter_app, Time).commit();
    }

    public int get_BackgroundActivity_interstitial_counter_app()
    {
        return appSharedPrefs.getInt(BackgroundActivity_interstitial_counter_app, -1);
    }

    public void set_BackgroundActivity_init_interstitial_parse(int Time)
    {
        prefsEditor.putInt(BackgroundActivity_init_interstitial_parse, Time).commit();
    }

    public int get_BackgroundActivity_init_interstitial_parse()
    {
        return appSharedPrefs.getInt(BackgroundActivity_init_interstitial_parse, -1);
    }

    public void set_BackgroundActivity_init_interstitial_app(int Time)
    {
        prefsEditor.putInt(BackgroundActivity_init_interstitial_app, Time).commit();
    }

    public int get_BackgroundActivity_init_interstitial_app()
    {
        return appSharedPrefs.getInt(BackgroundActivity_init_interstitial_app, -1);
    }

    public void set_BackgroundActivity_interstitial_app_only_once(boolean Time)
    {
        prefsEditor.putBoolean(BackgroundActivity_interstitial_app_only_once, Time).commit();
    }

    public boolean get_BackgroundActivity_interstitial_app_only_once()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(BackgroundActivity_interstitial_app_only_once, true);
    }

    /* BackgroundActivity */

    /* DisplayQuotes */
    public void set_DisplayQuotes_banner(boolean Time)
    {
        // Same pattern for DisplayQuotes.
        prefsEditor.putBoolean(DisplayQuotes_banner, Time).commit();
    }

    public boolean get_DisplayQuotes_banner()
    {
        return appSharedPrefs.getBoolean(DisplayQuotes_banner, true);
    }

    public void set_DisplayQuotes_interstitial(boolean Time)
    {
        prefsEditor.putBoolean(DisplayQuotes_interstitial, Time).commit();
    }

    public boolean get_DisplayQuotes_interstitial()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(DisplayQuotes_interstitial, true);
    }

    public void set_DisplayQuotes_init_banner_parse(int Time)
    {
        prefsEditor.putInt(DisplayQuotes_init_banner_parse, Time).commit();
    }

    public int get_DisplayQuotes_init_banner_parse()
    {
        // Returns -1 while unset.
        return appSharedPrefs.getInt(DisplayQuotes_init_banner_parse, -1);
    }

    public void set_DisplayQuotes_init_banner_app(int Time)
    {
        prefsEditor.putInt(DisplayQuotes_init_banner_app, Time).commit();
    }

    public int get_DisplayQuotes_init_banner_app()
    {
        return appSharedPrefs.getInt(DisplayQuotes_init_banner_app, -1);
    }

    public void set_DisplayQuotes_interstitial_counter_parse(int Time)
    {
        prefsEditor.putInt(DisplayQuotes_interstitial_counter_parse, Time).commit();
    }

    public int get_DisplayQuotes_interstitial_counter_parse()
    {
        return appSharedPrefs.getInt(DisplayQuotes_interstitial_counter_parse, -1);
    }

    public void set_DisplayQuotes_interstitial_counter_app(int Time)
    {
        prefsEditor.putInt(DisplayQuotes_interstitial_counter_app, Time).commit();
    }

    public int get_DisplayQuotes_interstitial_counter_app()
    {
        return appSharedPrefs.getInt(DisplayQuotes_interstitial_counter_app, -1);
    }

    public void set_DisplayQuotes_init_interstitial_parse(int Time)
    {
        prefsEditor.putInt(DisplayQuotes_init_interstitial_parse, Time).commit();
    }

    public int get_DisplayQuotes_init_interstitial_parse()
    {
        return appSharedPrefs.getInt(DisplayQuotes_init_interstitial_parse, -1);
    }

    public void set_DisplayQuotes_init_interstitial_app(int Time)
    {
        prefsEditor.putInt(DisplayQuotes_init_interstitial_app, Time).commit();
    }

    public int get_DisplayQuotes_init_interstitial_app()
    {
        return appSharedPrefs.getInt(DisplayQuotes_init_interstitial_app, -1);
    }

    public void set_DisplayQuotes_interstitial_app_only_once(boolean Time)
    {
        prefsEditor.putBoolean(DisplayQuotes_interstitial_app_only_once, Time).commit();
    }

    public boolean get_DisplayQuotes_interstitial_app_only_once()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(DisplayQuotes_interstitial_app_only_once, true);
    }
    /* DisplayQuotes */


    /* SavedImages */
    public void set_SavedImages_banner(boolean Time)
    {
        // Same pattern for SavedImages.
        prefsEditor.putBoolean(SavedImages_banner, Time).commit();
    }

    public boolean get_SavedImages_banner()
    {
        return appSharedPrefs.getBoolean(SavedImages_banner, true);
    }

    public void set_SavedImages_interstitial(boolean Time)
    {
        prefsEditor.putBoolean(SavedImages_interstitial, Time).commit();
    }

    public boolean get_SavedImages_interstitial()
    {
        // Defaults to false, matching MainActivity and NavigationImageActivity rather than the
        // other screens.
        return appSharedPrefs.getBoolean(SavedImages_interstitial, false);
    }

    public void set_SavedImages_init_banner_parse(int Time)
    {
        prefsEditor.putInt(SavedImages_init_banner_parse, Time).commit();
    }

    public int get_SavedImages_init_banner_parse()
    {
        // Returns -1 while unset.
        return appSharedPrefs.getInt(SavedImages_init_banner_parse, -1);
    }

    public void set_SavedImages_init_banner_app(int Time)
    {
        prefsEditor.putInt(SavedImages_init_banner_app, Time).commit();
    }

    public int get_SavedImages_init_banner_app()
    {
        return appSharedPrefs.getInt(SavedImages_init_banner_app, -1);
    }

    public void set_SavedImages_interstitial_counter_parse(int Time)
    {
        prefsEditor.putInt(SavedImages_interstitial_counter_parse, Time).commit();
    }

    public int get_SavedImages_interstitial_counter_parse()
    {
        return appSharedPrefs.getInt(SavedImages_interstitial_counter_parse, -1);
    }

    public void set_SavedImages_interstitial_counter_app(int Time)
    {
        prefsEditor.putInt(SavedImages_interstitial_counter_app, Time).commit();
    }

    public int get_SavedImages_interstitial_counter_app()
    {
        return appSharedPrefs.getInt(SavedImages_interstitial_counter_app, -1);
    }

    public void set_SavedImages_init_interstitial_parse(int Time)
    {
        prefsEditor.putInt(SavedImages_init_interstitial_parse, Time).commit();
    }

    public int get_SavedImages_init_interstitial_parse()
    {
        return appSharedPrefs.getInt(SavedImages_init_interstitial_parse, -1);
    }

    public void set_SavedImages_init_interstitial_app(int Time)
    {
        prefsEditor.putInt(SavedImages_init_interstitial_app, Time).commit();
    }

    public int get_SavedImages_init_interstitial_app()
    {
        return appSharedPrefs.getInt(SavedImages_init_interstitial_app, -1);
    }

    public void set_SavedImages_interstitial_app_only_once(boolean Time)
    {
        prefsEditor.putBoolean(SavedImages_interstitial_app_only_once, Time).commit();
    }

    public boolean get_SavedImages_interstitial_app_only_once()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(SavedImages_interstitial_app_only_once, true);
    }

    /* SavedImages */

    /* ShowSavedImagesActivity */

    public void set_ShowSavedImagesActivity_banner(boolean Time)
    {
        // Same pattern for ShowSavedImagesActivity.
        prefsEditor.putBoolean(ShowSavedImagesActivity_banner, Time).commit();
    }

    public boolean get_ShowSavedImagesActivity_banner()
    {
        return appSharedPrefs.getBoolean(ShowSavedImagesActivity_banner, true);
    }

    public void set_ShowSavedImagesActivity_interstitial(boolean Time)
    {
        prefsEditor.putBoolean(ShowSavedImagesActivity_interstitial, Time).commit();
    }

    public boolean get_ShowSavedImagesActivity_interstitial()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(ShowSavedImagesActivity_interstitial, true);
    }

    public void set_ShowSavedImagesActivity_init_banner_parse(int Time)
    {
        prefsEditor.putInt(ShowSavedImagesActivity_init_banner_parse, Time).commit();
    }

    public int get_ShowSavedImagesActivity_init_banner_parse()
    {
        // Returns -1 while unset.
        return appSharedPrefs.getInt(ShowSavedImagesActivity_init_banner_parse, -1);
    }

    public void set_ShowSavedImagesActivity_init_banner_app(int Time)
    {
        prefsEditor.putInt(ShowSavedImagesActivity_init_banner_app, Time).commit();
    }

    public int get_ShowSavedImagesActivity_init_banner_app()
    {
        return appSharedPrefs.getInt(ShowSavedImagesActivity_init_banner_app, -1);
    }

    public void set_ShowSavedImagesActivity_interstitial_counter_parse(int Time)
    {
        prefsEditor.putInt(ShowSavedImagesActivity_interstitial_counter_parse, Time).commit();
    }

    public int get_ShowSavedImagesActivity_interstitial_counter_parse()
    {
        return appSharedPrefs.getInt(ShowSavedImagesActivity_interstitial_counter_parse, -1);
    }

    public void set_ShowSavedImagesActivity_interstitial_counter_app(int Time)
    {
        prefsEditor.putInt(ShowSavedImagesActivity_interstitial_counter_app, Time).commit();
    }

    public int get_ShowSavedImagesActivity_interstitial_counter_app()
    {
        return appSharedPrefs.getInt(ShowSavedImagesActivity_interstitial_counter_app, -1);
    }

    public void set_ShowSavedImagesActivity_init_interstitial_parse(int Time)
    {
        prefsEditor.putInt(ShowSavedImagesActivity_init_interstitial_parse, Time).commit();
    }

    public int get_ShowSavedImagesActivity_init_interstitial_parse()
    {
        return appSharedPrefs.getInt(ShowSavedImagesActivity_init_interstitial_parse, -1);
    }

    public void set_ShowSavedImagesActivity_init_interstitial_app(int Time)
    {
        prefsEditor.putInt(ShowSavedImagesActivity_init_interstitial_app, Time).commit();
    }

    public int get_ShowSavedImagesActivity_init_interstitial_app()
    {
        return appSharedPrefs.getInt(ShowSavedImagesActivity_init_interstitial_app, -1);
    }

    public void set_ShowSavedImagesActivity_interstitial_app_only_once(boolean Time)
    {
        prefsEditor.putBoolean(ShowSavedImagesActivity_interstitial_app_only_once, Time).commit();
    }

    public boolean get_ShowSavedImagesActivity_interstitial_app_only_once()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(ShowSavedImagesActivity_interstitial_app_only_once, true);
    }
    /* ShowSavedImagesActivity */
    /* NavigationImageActivity */
    public void set_NavigationImageActivity_banner(boolean Time)
    {
        // Same pattern for NavigationImageActivity, the last screen group.
        prefsEditor.putBoolean(NavigationImageActivity_banner, Time).commit();
    }

    public boolean get_NavigationImageActivity_banner()
    {
        return appSharedPrefs.getBoolean(NavigationImageActivity_banner, true);
    }

    public void set_NavigationImageActivity_interstitial(boolean Time)
    {
        prefsEditor.putBoolean(NavigationImageActivity_interstitial, Time).commit();
    }

    public boolean get_NavigationImageActivity_interstitial()
    {
        // Defaults to false.
        return appSharedPrefs.getBoolean(NavigationImageActivity_interstitial, false);
    }

    public void set_NavigationImageActivity_init_banner_parse(int Time)
    {
        prefsEditor.putInt(NavigationImageActivity_init_banner_parse, Time).commit();
    }

    public int get_NavigationImageActivity_init_banner_parse()
    {
        // Returns -1 while unset.
        return appSharedPrefs.getInt(NavigationImageActivity_init_banner_parse, -1);
    }

    public void set_NavigationImageActivity_init_banner_app(int Time)
    {
        prefsEditor.putInt(NavigationImageActivity_init_banner_app, Time).commit();
    }

    public int get_NavigationImageActivity_init_banner_app()
    {
        return appSharedPrefs.getInt(NavigationImageActivity_init_banner_app, -1);
    }

    public void set_NavigationImageActivity_interstitial_counter_parse(int Time)
    {
        prefsEditor.putInt(NavigationImageActivity_interstitial_counter_parse, Time).commit();
    }

    public int get_NavigationImageActivity_interstitial_counter_parse()
    {
        return appSharedPrefs.getInt(NavigationImageActivity_interstitial_counter_parse, -1);
    }

    public void set_NavigationImageActivity_interstitial_counter_app(int Time)
    {
        prefsEditor.putInt(NavigationImageActivity_interstitial_counter_app, Time).commit();
    }

    public int get_NavigationImageActivity_interstitial_counter_app()
    {
        return appSharedPrefs.getInt(NavigationImageActivity_interstitial_counter_app, -1);
    }

    public void set_NavigationImageActivity_init_interstitial_parse(int Time)
    {
        prefsEditor.putInt(NavigationImageActivity_init_interstitial_parse, Time).commit();
    }

    public int get_NavigationImageActivity_init_interstitial_parse()
    {
        return appSharedPrefs.getInt(NavigationImageActivity_init_interstitial_parse, -1);
    }

    public void set_NavigationImageActivity_init_interstitial_app(int Time)
    {
        prefsEditor.putInt(NavigationImageActivity_init_interstitial_app, Time).commit();
    }

    public int get_NavigationImageActivity_init_interstitial_app()
    {
        return appSharedPrefs.getInt(NavigationImageActivity_init_interstitial_app, -1);
    }

    public void set_NavigationImageActivity_interstitial_app_only_once(boolean Time)
    {
        prefsEditor.putBoolean(NavigationImageActivity_interstitial_app_only_once, Time).commit();
    }

    public boolean get_NavigationImageActivity_interstitial_app_only_once()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(NavigationImageActivity_interstitial_app_only_once, true);
    }
    /* NavigationImageActivity */
    /* Banner And Interstitial Ads END */


    /* Quotes Category Ads START */
    public void set_navigation_activity_native_ads_1(boolean flag)
    {
        // Stores the navigation native switch.
        prefsEditor.putBoolean(navigation_activity_native_ads_1, flag).commit();
    }

    public boolean get_navigation_activity_native_ads_1()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(navigation_activity_native_ads_1, true);
    }

	/* ActivityAudioList START */

    public void set_ActivityAudioList_activity_native_ads_1(boolean flag)
    {
        prefsEditor.putBoolean(ActivityAudioList_activity_native_ads_1, flag).commit();
    }

    public boolean get_ActivityAudioList_activity_native_ads_1()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(ActivityAudioList_activity_native_ads_1, true);
    }
	/* ActivityAudioList END */


    public void set_navigation_native_ads_Inside_Bucket(boolean flag)
    {
        // Stores the Inside_Bucket switch, which is separate from
        // navigation_activity_native_ads_1.
        prefsEditor.putBoolean(navigation_native_ads_Inside_Bucket, flag).commit();
    }

    public boolean get_navigation_native_ads_Inside_Bucket()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(navigation_native_ads_Inside_Bucket, true);
    }

	/* Quotes Category Ads END */

	/* Exit and Start Dialog ADS START */

    public void set_dialog_exitApp_native_ads(boolean flag)
    {
        // Stores the exit-dialog switch.
        prefsEditor.putBoolean(dialog_exitApp_native_ads, flag).commit();
    }

    public boolean get_dialog_exitApp_native_ads()
    {
        // Defaults to false, unlike the start-dialog getter below.
        return appSharedPrefs.getBoolean(dialog_exitApp_native_ads, false);
    }

    public void set_dialog_startApp_native_ads(boolean flag)
    {
        prefsEditor.putBoolean(dialog_startApp_native_ads, flag).commit();
    }

    public boolean get_dialog_startApp_native_ads()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(dialog_startApp_native_ads, true);
    }
	/* Exit and Start Dialog ADS END */

    public void set_GalleryMultyAds(boolean flag)
    {
        // Stores a switch that is not read by any other method in this class.
        prefsEditor.putBoolean(galleryMultyAds, flag).commit();
    }

    public boolean get_GalleryMultyAds()
    {
        // Defaults to false.
        return appSharedPrefs.getBoolean(galleryMultyAds, false);
    }

    public void set_GalleryMultyTypeAds(boolean flag)
    {
        // This flag gates get_FB_Request_Value. Writing false makes that getter return 1 whatever
        // counter value is stored.
        prefsEditor.putBoolean(galleryMultyTypeAds, flag).commit();
    }

    public boolean get_GalleryMultyTypeAds()
    {
        // Defaults to true, so on a fresh install get_FB_Request_Value returns the stored counter
        // or its default.
        return appSharedPrefs.getBoolean(galleryMultyTypeAds, true);
    }

    public void set_FB_Request_Value(int value)
    {
        // Clamps values below 1 up to 1. For example, 0 and -5 are both stored as 1, while 3 is
        // stored as 3.
        value = (value < 1) ? 1 : value;
        // Writes the clamped value, so the stored key never holds less than 1 when written through
        // this method.
        prefsEditor.putInt(fbRequestCounter, value).commit();
    }

    public int get_FB_Request_Value()
    {
        // Reads the gate through the static instance. Only getSettings creates an instance, so
        // this is the same object. Worked cases: with nothing stored the gate is true and the
        // counter default gives 2; after set_FB_Request_Value(0) it gives 1; after
        // set_GalleryMultyTypeAds(false) it gives 1 even if 5 is stored.
        if (settings.get_GalleryMultyTypeAds())
            return appSharedPrefs.getInt(fbRequestCounter, 2);
        else
            return 1;
    }

    public void set_GalleryMultyAds_Counter(int counter)
    {
        // Stores the counter without clamping, unlike set_FB_Request_Value.
        prefsEditor.putInt(galleryMultyAdsCounter, counter).commit();
    }

    public int get_GalleryMultyAds_Counter()
    {
        // Returns 20 when unset.
        return appSharedPrefs.getInt(galleryMultyAdsCounter, 20);
    }

    public void set_GalleryMultyAds_Counter_Inside(int counter)
    {
        // Stores the inside counter under its own key, separate from the counter above.
        prefsEditor.putInt(galleryMultyAdsCounterInside, counter).commit();
    }

    public int get_GalleryMultyAds_Counter_Inside()
    {
        // Also returns 20 when unset.
        return appSharedPrefs.getInt(galleryMultyAdsCounterInside, 20);
    }


    /* FaceBook Custom Native Ads Settings START */

    // String keys and setter getter for Google, FaceBook & On_off
    private String SCREEN_1_NATIVE_ADS_PREFERENCE = "SCREEN_1_NATIVE_ADS_PREFERENCE";
    /**
     * Each screen from 1 to 8 has three keys: an int preference defaulting to 0 and two booleans
     * defaulting to true. The key strings must stay identical to the ones callers pass to the
     * lookup methods at the end.
     */
    private String SCREEN_1_NATIVE_ADS_FACEBOOK_FLAG = "SCREEN_1_NATIVE_ADS_FACEBOOK_FLAG";
    /**
     * Flag key checked by get_on_off_native_ads_prefrence in the entry after the screen 1 Facebook
     * flag.
     */
    private String SCREEN_1_NATIVE_ADS_GOOGLE_FLAG = "SCREEN_1_NATIVE_ADS_GOOGLE_FLAG";

    public void set_screen_1_native_ads_preference(int preference)
    {
        // Stores the preference int as given, with no range check.
        prefsEditor.putInt(SCREEN_1_NATIVE_ADS_PREFERENCE, preference).commit();
    }

    public int get_screen_1_native_ads_preference()
    {
        // Returns 0 when unset. An unknown key passed to get_native_ads_prefrence returns -1
        // instead, so the two cases can be told apart.
        return appSharedPrefs.getInt(SCREEN_1_NATIVE_ADS_PREFERENCE, 0);
    }

    public void set_screen_1_facebook_native_ads_flag(boolean flag)
    {
        // Stores the Facebook flag for screen 1.
        prefsEditor.putBoolean(SCREEN_1_NATIVE_ADS_FACEBOOK_FLAG, flag).commit();
    }

    public boolean get_screen_1_facebook_native_ads_flag()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(SCREEN_1_NATIVE_ADS_FACEBOOK_FLAG, true);
    }

    public void set_screen_1_google_ads_on_off_flag(boolean flag)
    {
        // Stores the Google on/off flag for screen 1.
        prefsEditor.putBoolean(SCREEN_1_NATIVE_ADS_GOOGLE_FLAG, flag).commit();
    }

    public boolean get_screen_1_google_ads_on_off_flag()
    {
        // Defaults to true, so both screen 1 flags read as on with nothing stored.
        return appSharedPrefs.getBoolean(SCREEN_1_NATIVE_ADS_GOOGLE_FLAG, true);
    }

    // String keys and setter getter for Google, FaceBook & On_off
    private String SCREEN_2_NATIVE_ADS_PREFERENCE = "SCREEN_2_NATIVE_ADS_PREFERENCE";
    /**
     * Screen 2 keys follow the same three-key layout, with the same defaults as screen 1.
     */
    private String SCREEN_2_NATIVE_ADS_FACEBOOK_FLAG = "SCREEN_2_NATIVE_ADS_FACEBOOK_FLAG";
    private String SCREEN_2_NATIVE_ADS_GOOGLE_FLAG = "SCREEN_2_NATIVE_ADS_GOOGLE_FLAG";

    public void set_screen_2_native_ads_preference(int preference)
    {
        prefsEditor.putInt(SCREEN_2_NATIVE_ADS_PREFERENCE, preference).commit();
    }

    public int get_screen_2_native_ads_preference()
    {
        // Returns 0 when unset.
        return appSharedPrefs.getInt(SCREEN_2_NATIVE_ADS_PREFERENCE, 0);
    }

    public void set_screen_2_facebook_native_ads_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_2_NATIVE_ADS_FACEBOOK_FLAG, flag).commit();
    }

    public boolean get_screen_2_facebook_native_ads_flag()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(SCREEN_2_NATIVE_ADS_FACEBOOK_FLAG, true);
    }

    public void set_screen_2_google_ads_on_off_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_2_NATIVE_ADS_GOOGLE_FLAG, flag).commit();
    }

    public boolean get_screen_2_google_ads_on_off_flag()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(SCREEN_2_NATIVE_ADS_GOOGLE_FLAG, true);
    }

    private String SCREEN_3_NATIVE_ADS_PREFERENCE = "SCREEN_3_NATIVE_ADS_PREFERENCE";
    /**
     * Screen 3 keys follow the same layout.
     */
    private String SCREEN_3_NATIVE_ADS_FACEBOOK_FLAG = "SCREEN_3_NATIVE_ADS_FACEBOOK_FLAG";
    private String SCREEN_3_NATIVE_ADS_GOOGLE_FLAG = "SCREEN_3_NATIVE_ADS_GOOGLE_FLAG";

    public void set_screen_3_native_ads_preference(int preference)
    {
        prefsEditor.putInt(SCREEN_3_NATIVE_ADS_PREFERENCE, preference).commit();
    }

    public int get_screen_3_native_ads_preference()
    {
        // Returns 0 when unset.
        return appSharedPrefs.getInt(SCREEN_3_NATIVE_ADS_PREFERENCE, 0);
    }

    public void set_screen_3_facebook_native_ads_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_3_NATIVE_ADS_FACEBOOK_FLAG, flag).commit();
    }

    public boolean get_screen_3_facebook_native_ads_flag()
    {
        return appSharedPrefs.getBoolean(SCREEN_3_NATIVE_ADS_FACEBOOK_FLAG, true);
    }

    public void set_screen_3_google_ads_on_off_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_3_NATIVE_ADS_GOOGLE_FLAG, flag).commit();
    }

    public boolean get_screen_3_google_ads_on_off_flag()
    {
        return appSharedPrefs.getBoolean(SCREEN_3_NATIVE_ADS_GOOGLE_FLAG, true);
    }

    private String SCREEN_4_NATIVE_ADS_PREFERENCE = "SCREEN_4_NATIVE_ADS_PREFERENCE";
    /**
     * Screen 4 keys follow the same layout.
     */
    private String SCREEN_4_NATIVE_ADS_FACEBOOK_FLAG = "SCREEN_4_NATIVE_ADS_FACEBOOK_FLAG";
    private String SCREEN_4_NATIVE_ADS_GOOGLE_FLAG = "SCREEN_4_NATIVE_ADS_GOOGLE_FLAG";

    public void set_screen_4_native_ads_preference(int preference)
    {
        prefsEditor.putInt(SCREEN_4_NATIVE_ADS_PREFERENCE, preference).commit();
    }

    public int get_screen_4_native_ads_preference()
    {
        // Returns 0 when unset.
        return appSharedPrefs.getInt(SCREEN_4_NATIVE_ADS_PREFERENCE, 0);
    }

    public void set_screen_4_facebook_native_ads_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_4_NATIVE_ADS_FACEBOOK_FLAG, flag).commit();
    }

    public boolean get_screen_4_facebook_native_ads_flag()
    {
        return appSharedPrefs.getBoolean(SCREEN_4_NATIVE_ADS_FACEBOOK_FLAG, true);
    }

    public void set_screen_4_google_ads_on_off_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_4_NATIVE_ADS_GOOGLE_FLAG, flag).commit();
    }

    public boolean get_screen_4_google_ads_on_off_flag()
    {
        return appSharedPrefs.getBoolean(SCREEN_4_NATIVE_ADS_GOOGLE_FLAG, true);
    }

    private String SCREEN_5_NATIVE_ADS_PREFERENCE = "SCREEN_5_NATIVE_ADS_PREFERENCE";
    /**
     * Screen 5 keys follow the same layout.
     */
    private String SCREEN_5_NATIVE_ADS_FACEBOOK_FLAG = "SCREEN_5_NATIVE_ADS_FACEBOOK_FLAG";
    private String SCREEN_5_NATIVE_ADS_GOOGLE_FLAG = "SCREEN_5_NATIVE_ADS_GOOGLE_FLAG";

    public void set_screen_5_native_ads_preference(int preference)
    {
        prefsEditor.putInt(SCREEN_5_NATIVE_ADS_PREFERENCE, preference).commit();
    }

    public int get_screen_5_native_ads_preference()
    {
        // Returns 0 when unset.
        return appSharedPrefs.getInt(SCREEN_5_NATIVE_ADS_PREFERENCE, 0);
    }

    public void set_screen_5_facebook_native_ads_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_5_NATIVE_ADS_FACEBOOK_FLAG, flag).commit();
    }

    public boolean get_screen_5_facebook_native_ads_flag()
    {
        return appSharedPrefs.getBoolean(SCREEN_5_NATIVE_ADS_FACEBOOK_FLAG, true);
    }

    public void set_screen_5_google_ads_on_off_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_5_NATIVE_ADS_GOOGLE_FLAG, flag).commit();
    }

    public boolean get_screen_5_google_ads_on_off_flag()
    {
        return appSharedPrefs.getBoolean(SCREEN_5_NATIVE_ADS_GOOGLE_FLAG, true);
    }


    private String SCREEN_6_NATIVE_ADS_PREFERENCE = "SCREEN_6_NATIVE_ADS_PREFERENCE";
    /**
     * Screen 6 keys follow the same layout.
     */
    private String SCREEN_6_NATIVE_ADS_FACEBOOK_FLAG = "SCREEN_6_NATIVE_ADS_FACEBOOK_FLAG";
    private String SCREEN_6_NATIVE_ADS_GOOGLE_FLAG = "SCREEN_6_NATIVE_ADS_GOOGLE_FLAG";

    public void set_screen_6_native_ads_preference(int preference)
    {
        prefsEditor.putInt(SCREEN_6_NATIVE_ADS_PREFERENCE, preference).commit();
    }

    public int get_screen_6_native_ads_preference()
    {
        // Returns 0 when unset.
        return appSharedPrefs.getInt(SCREEN_6_NATIVE_ADS_PREFERENCE, 0);
    }

    public void set_screen_6_facebook_native_ads_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_6_NATIVE_ADS_FACEBOOK_FLAG, flag).commit();
    }

    public boolean get_screen_6_facebook_native_ads_flag()
    {
        return appSharedPrefs.getBoolean(SCREEN_6_NATIVE_ADS_FACEBOOK_FLAG, true);
    }

    public void set_screen_6_google_ads_on_off_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_6_NATIVE_ADS_GOOGLE_FLAG, flag).commit();
    }

    public boolean get_screen_6_google_ads_on_off_flag()
    {
        return appSharedPrefs.getBoolean(SCREEN_6_NATIVE_ADS_GOOGLE_FLAG, true);
    }


    private String SCREEN_7_NATIVE_ADS_PREFERENCE = "SCREEN_7_NATIVE_ADS_PREFERENCE";
    /**
     * Screen 7 keys follow the same layout.
     */
    private String SCREEN_7_NATIVE_ADS_FACEBOOK_FLAG = "SCREEN_7_NATIVE_ADS_FACEBOOK_FLAG";
    private String SCREEN_7_NATIVE_ADS_GOOGLE_FLAG = "SCREEN_7_NATIVE_ADS_GOOGLE_FLAG";

    public void set_screen_7_native_ads_preference(int preference)
    {
        prefsEditor.putInt(SCREEN_7_NATIVE_ADS_PREFERENCE, preference).commit();
    }

    public int get_screen_7_native_ads_preference()
    {
        // Returns 0 when unset.
        return appSharedPrefs.getInt(SCREEN_7_NATIVE_ADS_PREFERENCE, 0);
    }

    public void set_screen_7_facebook_native_ads_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_7_NATIVE_ADS_FACEBOOK_FLAG, flag).commit();
    }

    public boolean get_screen_7_facebook_native_ads_flag()
    {
        return appSharedPrefs.getBoolean(SCREEN_7_NATIVE_ADS_FACEBOOK_FLAG, true);
    }

    public void set_screen_7_google_ads_on_off_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_7_NATIVE_ADS_GOOGLE_FLAG, flag).commit();
    }

    public boolean get_screen_7_google_ads_on_off_flag()
    {
        return appSharedPrefs.getBoolean(SCREEN_7_NATIVE_ADS_GOOGLE_FLAG, true);
    }

    private String SCREEN_8_NATIVE_ADS_PREFERENCE = "SCREEN_8_NATIVE_ADS_PREFERENCE";
    /**
     * Screen 8 keys; screen 8 is the last one that either lookup method checks.
     */
    private String SCREEN_8_NATIVE_ADS_FACEBOOK_FLAG = "SCREEN_8_NATIVE_ADS_FACEBOOK_FLAG";
    private String SCREEN_8_NATIVE_ADS_GOOGLE_FLAG = "SCREEN_8_NATIVE_ADS_GOOGLE_FLAG";

    public void set_screen_8_native_ads_preference(int preference)
    {
        prefsEditor.putInt(SCREEN_8_NATIVE_ADS_PREFERENCE, preference).commit();
    }

    public int get_screen_8_native_ads_preference()
    {
        // Returns 0 when unset.
        return appSharedPrefs.getInt(SCREEN_8_NATIVE_ADS_PREFERENCE, 0);
    }

    public void set_screen_8_facebook_native_ads_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_8_NATIVE_ADS_FACEBOOK_FLAG, flag).commit();
    }

    public boolean get_screen_8_facebook_native_ads_flag()
    {
        return appSharedPrefs.getBoolean(SCREEN_8_NATIVE_ADS_FACEBOOK_FLAG, true);
    }

    public void set_screen_8_google_ads_on_off_flag(boolean flag)
    {
        prefsEditor.putBoolean(SCREEN_8_NATIVE_ADS_GOOGLE_FLAG, flag).commit();
    }

    public boolean get_screen_8_google_ads_on_off_flag()
    {
        // Defaults to true.
        return appSharedPrefs.getBoolean(SCREEN_8_NATIVE_ADS_GOOGLE_FLAG, true);
    }

    /**
     * Maps a preference key string to the matching screen's getter, so callers can pass a key
     * instead of calling one of eight methods. Adding a screen means adding keys, accessors and a
     * branch here.
     */
    public int get_native_ads_prefrence(String key)
    {

        // The key on this side of the comparison may be null. equalsIgnoreCase returns false for
        // null, so a null key runs through every branch and ends at -1. Matching ignores case, so
        // "screen_3_native_ads_preference" reaches the screen 3 getter.
        if (SCREEN_1_NATIVE_ADS_PREFERENCE.equalsIgnoreCase(key))
        {
            return get_screen_1_native_ads_preference();
        } else if (SCREEN_2_NATIVE_ADS_PREFERENCE.equalsIgnoreCase(key))
        {
            return get_screen_2_native_ads_preference();
        } else if (SCREEN_3_NATIVE_ADS_PREFERENCE.equalsIgnoreCase(key))
        {
            return get_screen_3_native_ads_preference();
        } else if (SCREEN_4_NATIVE_ADS_PREFERENCE.equalsIgnoreCase(key))
        {
            return get_screen_4_native_ads_preference();
        } else if (SCREEN_5_NATIVE_ADS_PREFERENCE.equalsIgnoreCase(key))
        {
            return get_screen_5_native_ads_preference();
        } else if (SCREEN_6_NATIVE_ADS_PREFERENCE.equalsIgnoreCase(key))
        {
            return get_screen_6_native_ads_preference();
        } else if (SCREEN_7_NATIVE_ADS_PREFERENCE.equalsIgnoreCase(key))
        {
            return get_screen_7_native_ads_preference();
        } else if (SCREEN_8_NATIVE_ADS_PREFERENCE.equalsIgnoreCase(key))
        {
            return get_screen_8_native_ads_preference();
        }

        // Returned for any key that matches none of the eight preference keys, including a flag
        // key. It differs from the stored default of 0.
        return -1;
    }

    /**
     * Maps a Facebook or Google flag key for screens 1 to 8 to its getter, checking each screen's
     * Facebook key and then its Google key.
     */
    public boolean get_on_off_native_ads_prefrence(String key)
    {

        // Comparison ignores case, and a null key matches no branch. Passing a preference key here
        // does not match either, so the method returns false.
        if (SCREEN_1_NATIVE_ADS_FACEBOOK_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_1_facebook_native_ads_flag();
        } else if (SCREEN_1_NATIVE_ADS_GOOGLE_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_1_google_ads_on_off_flag();
        } else if (SCREEN_2_NATIVE_ADS_FACEBOOK_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_2_facebook_native_ads_flag();
        } else if (SCREEN_2_NATIVE_ADS_GOOGLE_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_2_google_ads_on_off_flag();
        } else if (SCREEN_3_NATIVE_ADS_FACEBOOK_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_3_facebook_native_ads_flag();
        } else if (SCREEN_3_NATIVE_ADS_GOOGLE_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_3_google_ads_on_off_flag();
        } else if (SCREEN_4_NATIVE_ADS_FACEBOOK_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_4_facebook_native_ads_flag();
        } else if (SCREEN_4_NATIVE_ADS_GOOGLE_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_4_google_ads_on_off_flag();
        } else if (SCREEN_5_NATIVE_ADS_FACEBOOK_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_5_facebook_native_ads_flag();
        } else if (SCREEN_5_NATIVE_ADS_GOOGLE_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_5_google_ads_on_off_flag();
        } else if (SCREEN_6_NATIVE_ADS_FACEBOOK_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_6_facebook_native_ads_flag();
        } else if (SCREEN_6_NATIVE_ADS_GOOGLE_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_6_google_ads_on_off_flag();
        } else if (SCREEN_7_NATIVE_ADS_FACEBOOK_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_7_facebook_native_ads_flag();
        } else if (SCREEN_7_NATIVE_ADS_GOOGLE_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_7_google_ads_on_off_flag();
        } else if (SCREEN_8_NATIVE_ADS_FACEBOOK_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_8_facebook_native_ads_flag();
        } else if (SCREEN_8_NATIVE_ADS_GOOGLE_FLAG.equalsIgnoreCase(key))
        {
            return get_screen_8_google_ads_on_off_flag();
        }
        // Returned for any unmatched key. Callers cannot tell this apart from a stored false flag,
        // although every known flag defaults to true.
        return false;
    }

    /* FaceBook Custom Native Ads Settings END */


}
