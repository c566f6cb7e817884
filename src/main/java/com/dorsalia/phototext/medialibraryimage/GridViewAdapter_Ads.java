/*
 * Shows media thumbnails in a two-column RecyclerView grid and mixes native ad rows into the same
 * mGalleryModelList, marking them through MediaModel's flag. getItemViewType turns that flag into
 * AD_TYPE. The addNativeAd overloads set googleAd to 1 for a Facebook batch or 0 for a Google
 * batch, and NativeAdsManagerDorsalia uses that value to create and bind the ad holder; while
 * googleAd is -1, every row uses the media layout. Each ad-placing method first strips earlier ad
 * rows, then inserts new ones at spaced positions counted from AD_INDEX and calls
 * notifyDataSetChanged, all under the adapter's own monitor. Tapping a thumbnail returns its path
 * and finishes the activity.
 */
package com.dorsalia.phototext.medialibraryimage;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsalia.phototext.NativeAdsManagerDorsalia;
import com.dorsalia.phototext.R;
import com.dorsalia.phototext.Settings;
import com.dorsalia.phototext.medialibraryimage.mediachooser.MediaModel;
import com.dorsalia.phototext.medialibraryimage.mediachooser.async.ImageLoadAsync;
import com.dorsalia.phototext.medialibraryimage.mediachooser.async.MediaAsync;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GridViewAdapter_Ads extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private NavigationImageActivity main;
    private boolean mIsFromVideo;
    private List<MediaModel> mGalleryModelList;
    private int mWidth;
    BucketGridAdapter bucketAdapter;
    int numberofitem = 0;
    private String bucketName;
    private int bucketId;
    /**
     * Offset of the first ad row. In every placing loop, AD_INDEX + i is the insertion point for
     * step i.
     */
    public int AD_INDEX = 2;
    /**
     * Holds the last Google ad list passed to addNativeAdGridMulti. Its being non-empty is how the
     * next call knows that ad rows exist and must be stripped.
     */
    private List<UnifiedNativeAd> googleNativeAds = new ArrayList<>();
    List<Object> adObjects = new ArrayList<>();
    private static final int AD_TYPE = 2;
    /**
     * Stays -1 until an addNativeAd overload runs; addNativeAdGridMulti does not change it.
     */
    private int googleAd = -1;
    private AdChoicesView adChoicesView;
    private NativeAd ad;
    LayoutInflater viewInflater;
    /**
     * Counts ad placements across all calls and is never reset. Whether the next ad goes at
     * AD_INDEX + i or at the shifted slot therefore depends on how many ads were placed before.
     */
    int evenOdd = 0;

    public GridViewAdapter_Ads(NavigationImageActivity mainActivity, int pos, List<MediaModel> modelList, boolean isFromVideo, BucketGridAdapter bucketadapter, String bname, int bucketid) {
        super();
        NavigationImageActivity.isBucketload = 2;
        mGalleryModelList = modelList;
        main = mainActivity;
        mIsFromVideo = isFromVideo;
        bucketAdapter = bucketadapter;
        bucketName = bname;
        bucketId = bucketid;
        viewInflater = LayoutInflater
                .from(main);
        if (mGalleryModelList.size() >= 1) {
            AD_INDEX = 2;

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // While googleAd is still -1, an ad-flagged row also gets the media layout.
        if (viewType == AD_TYPE && googleAd != -1) {
            return NativeAdsManagerDorsalia.getViewHolderForRecycleView(googleAd, parent.getContext());


        } else {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.view_grid_item_media_chooser_ads, parent, false);
            Holder holder = new Holder(itemView);
            return holder;

        }


    }

    @Override
    public int getItemViewType(int position) {
        // Ad rows are type 2 (AD_TYPE) and media rows are type 1.
        return (mGalleryModelList.get(position).getFlag()) ? AD_TYPE : 1;
    }


    @Override
    public int getItemCount() {
        return mGalleryModelList.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == AD_TYPE && googleAd != -1) {
            // Passes the row's stored object to the ad binder that googleAd selects.
            NativeAdsManagerDorsalia.bindViewHolderForRecycleView(googleAd, holder, mGalleryModelList.get(position).getObj());
        } else {
            // Half the screen width per cell, so a 1080-pixel-wide screen gives 540-pixel columns.
            mWidth = main.getResources().getDisplayMetrics().widthPixels;
            Holder holder1 = (Holder) holder;
            LinearLayout.LayoutParams lay = (LinearLayout.LayoutParams) holder1.imageView.getLayoutParams();
            // Two square columns, with the height reduced by 4 dp, which
            // NavigationImageActivity.convertDpToPx converts.
            lay.width = mWidth / 2;
            lay.height = mWidth / 2 - NavigationImageActivity.convertDpToPx(4);

            holder1.imageView.setLayoutParams(lay);


            try {
                File file = new File(mGalleryModelList.get(position).url);
                // A missing file shows as "0 Byte" through its length of 0. Any exception, such as
                // one from a null url, shows "0 byte".
                holder1.sizeTextView.setText(setBytes(file.length()));
            } catch (Exception ex) {
                holder1.sizeTextView.setText("0 byte");
            }

            new ImageLoadAsync(main, holder1.imageView, mWidth / 2).executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR, mGalleryModelList.get(position).url);

            holder1.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike the three-column adapter, a tap here only returns the path and closes
                    // the activity; no selection state changes. finish() only schedules the close.
                    NavigationImageActivity.imageUri = mGalleryModelList.get(position).url;
                    main.setResult(Activity.RESULT_OK);
                    main.finish();


                }
            });

        }

    }

    /**
     * Same 1024-based formatting as the three-column adapter; for example, 2560 bytes gives "2.50
     * KB".
     */
    public String setBytes(long value) {
        DecimalFormat df = new DecimalFormat("0.00");
        String result;
        if (value < 1024) {
            result = value + " Byte";
        } else if (value < (1024 * 1024)) {
            if (value == (1024)) {
                result = "1 KB";
            } else {
                result = df.format((float) value / 1024) + " KB";
            }
        } else if (value < (1024 * 1024 * 1024)) {
            if (value == (1024 * 1024)) {
                result = "1 MB";
            } else {
                result = df.format((float) value / (1048576)) + " MB";
            }
        } else {
            if (value == (1024 * 1024 * 1024)) {
                result = "1 GB";
            } else {
                result = df.format((float) value / (1073741824)) + " GB";
            }
        }
        return result;
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, and these shift whenever ad rows are inserted or stripped.
        return i;
    }

    class ViewHolder {
        ImageView imageView;
        TextView sizeTextView;
    }


    public static class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView sizeTextView;

        public Holder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.imageViewFromMediaChooserGridItemRowView);
            sizeTextView = (TextView) v.findViewById(R.id.size);
        }

    }

    /**
     * Draws a value from 1 to 3 and redraws until it does not exceed the list size. With 2 items
     * in the list it returns 1 or 2.
     */
    public int setIndex() {
        int i = 0;
        do {

            Random r = new Random();
            i = r.nextInt(3) + 1;


        }
        while (mGalleryModelList.size() < i);
        return i;
    }

    public static class AdHolder extends RecyclerView.ViewHolder {


        public AdHolder(View itemView) {
            super(itemView);

        }

    }

    //region FbAds
    public void addNativeAd(final NativeAdsManagerDorsalia.FacebookNativeAdsManagerPojo adsNative, int pageposition) {
        // The lock is the adapter's own monitor, shared with the other overload and with
        // addNativeAdGridMulti, so list rebuilds do not interleave. Binding does not take this
        // lock.
        synchronized (this) {
            Log.e("ADS", "start");
            // Marks ad rows as Facebook ads, both for creating view holders and for binding them.
            googleAd = 1;
            int fromIndex = 0;
            int i;

            // Removing an item at j shifts the next one into j, so j steps back to check it too.
            for (int j = 0; j < mGalleryModelList.size(); j++) {
                if (mGalleryModelList.get(j).getFlag()) {
                    mGalleryModelList.remove(j--);
                }
            }
            notifyDataSetChanged();

            int toIndex = 0;

            // pageposition counts ad batches. Each batch covers 18 items, so 2 limits insertion to
            // the first 36 positions, and 0 means the whole list.
            if (pageposition != 0) {
                for (int j = 0; j < pageposition; j++) {
                    toIndex += 18;

                }
            } else {

                toIndex = mGalleryModelList.size();
            }

            // Steps of 20 over a list that grows as ads go in. Example with AD_INDEX 2, 50 media
            // rows, pageposition 2 (toIndex 36) and an even evenOdd: at i=0 an ad is inserted at
            // 2; at i=20 the odd branch inserts at 23, since 23 < 51; at i=40 the loop stops at
            // toIndex.
            for (i = fromIndex; i < mGalleryModelList.size(); i += 20) {
                if (i >= toIndex) {
                    break;
                }
                // Any exception while inserting is swallowed, and the loop moves on to the next
                // step.
                try {
                    // The bound uses <=, so a list of exactly AD_INDEX + i rows still gets the ad
                    // appended at its end.
                    if ((AD_INDEX + i) <= mGalleryModelList.size()) {
                        if (evenOdd % 2 == 0) {
                            evenOdd++;

                            mGalleryModelList.add(AD_INDEX + i, new MediaModel(adsNative, true));

                        } else {
                            evenOdd++;
                            // For an even AD_INDEX the alternate slot is one position later. That
                            // slot is skipped when AD_INDEX + i + 1 is not below the current size.
                            if (AD_INDEX % 2 == 0) {
                                if (((AD_INDEX + i + 1)) < mGalleryModelList.size()) {

                                    mGalleryModelList.add(AD_INDEX + i + 1, new MediaModel(adsNative, true));

                                }
                            } else {
                                mGalleryModelList.add(AD_INDEX + i - 1, new MediaModel(adsNative, true));

                            }


                        }


                    }
                } catch (Exception ignored) {
                }
            }
            notifyDataSetChanged();
                Log.e("ADS","end");
        }

    }
    //endregion


    //region google Ads
    public void addNativeAd(final NativeAdsManagerDorsalia.GoogleUnifiedNativeAdsManagerPojo adsNative, int pageposition) {
            // Uses the same stripping, range and placement as the Facebook overload, but sets
            // googleAd to 0 so that ad rows bind as Google ads.
            synchronized (this) {
                Log.e("ADS", "start");

                googleAd = 0;

                int fromIndex = 0;
                int i;
                for (int j = 0; j < mGalleryModelList.size(); j++) {
                    if (mGalleryModelList.get(j).getFlag()) {
                        mGalleryModelList.remove(j--);
                    }
                }
                notifyDataSetChanged();


                int toIndex = 0;

                if (pageposition != 0) {
                    for (int j = 0; j < pageposition; j++) {
                        toIndex += 18;

                    }
                } else {

                    toIndex = mGalleryModelList.size();
                }

                for (i = fromIndex; i < mGalleryModelList.size(); i += 20) {
                    if (i >= toIndex) {
                        break;
                    }
                    try {
                        if ((AD_INDEX + i) <= mGalleryModelList.size()) {
                            // Add the Ad to the adapter.
                            if (evenOdd % 2 == 0) {
                                evenOdd++;

                                mGalleryModelList.add(AD_INDEX + i, new MediaModel(adsNative, true));

                            } else {
                                evenOdd++;
                                if (AD_INDEX % 2 == 0) {
                                    if (((AD_INDEX + i + 1)) < mGalleryModelList.size()) {

                                        mGalleryModelList.add(AD_INDEX + i + 1, new MediaModel(adsNative, true));

                                    }
                                } else {
                                    mGalleryModelList.add(AD_INDEX + i - 1, new MediaModel(adsNative, true));

                                }


                            }


                        }
                    } catch (Exception ignored) {
                    }
                }
                notifyDataSetChanged();
                Log.e("ADS", "end");
            }
        }

    public synchronized void addNativeAdGridMulti(List<UnifiedNativeAd> nativeAd, List<Object> adObjectList) {
        try {
            // Both lists are reversed in place, so the caller's lists change order. A null list
            // makes reverse throw; the exception is swallowed, and the null check below then
            // returns.
            Collections.reverse(nativeAd);
            Collections.reverse(adObjectList);
        } catch (Exception ignored) {

        }if (nativeAd==null){
            return;
        }else if (nativeAd.size()<1){
            return;
        }

        // Drops any Facebook ad that the other addNativeAdGridMulti overload kept.
        ad = null;
        // Ads only count as existing if googleNativeAds is non-empty. In single-ad mode, the old ad
        // sits at AD_INDEX, unless the list was too short for it.
        if (googleNativeAds.size() > 0) {
            if (Settings.getSettings(main).get_GalleryMultyTypeAds()) {
                for (int j = 0; j < mGalleryModelList.size(); j++) {
                    if (mGalleryModelList.get(j).getFlag()) {
                        mGalleryModelList.remove(j--);
                    }
                }

            } else if (AD_INDEX < mGalleryModelList.size() && mGalleryModelList.get(AD_INDEX).getFlag()) {
                mGalleryModelList.remove(AD_INDEX);
            }
            googleNativeAds.clear();
            notifyDataSetChanged();
        }
        // The new lists are stored by reference. adObjects.clear() runs first, so it empties the
        // list passed by the previous call, which adObjects still points to.
        googleNativeAds = nativeAd;
        adObjects.clear();
        adObjects = adObjectList;


        int toIndex = 0;
        // Each ad covers 18 rows, up to four ads: 3 ads give toIndex 54, and 6 ads give 72.
        for (int j = 0; j < nativeAd.size(); j++) {
            if (j < 4) {
                toIndex += 18;

            } else {
                break;
            }

        }
        //region adapter calling
        if (Settings.getSettings(main).get_GalleryMultyTypeAds()) {
            // x cycles through the ad views; it advances even when inserting fails
            int x = 0;
            // The step is read from Settings on each pass. With AD_INDEX 2, a step of 10 and an
            // even evenOdd, ads land at 2, then 13, then 22, for as long as i stays below toIndex.
            for (int i = 0; i < mGalleryModelList.size(); i += Settings.getSettings(main).get_GalleryMultyAds_Counter_Inside()) {

                if (i >= toIndex) {
                    break;
                }
                try {
                    // Because of <=, a list of exactly AD_INDEX + i rows gets the ad appended.
                    if ((AD_INDEX + i) <= mGalleryModelList.size()) {

                        if (evenOdd % 2 == 0) {
                            evenOdd++;
                            // Ad views are taken round-robin from adObjects, wrapping back to 0 at
                            // the end.
                            Object object = adObjects.get(x++);
                            mGalleryModelList.add(AD_INDEX + i, new MediaModel(object, true));
                            if (x >= adObjects.size()) {
                                x = 0;
                            }

                        } else {
                            evenOdd++;
                            if (AD_INDEX % 2 == 0) {
                                if (((AD_INDEX + i + 1)) < mGalleryModelList.size()) {
                                    Object object = adObjects.get(x++);
                                    mGalleryModelList.add(AD_INDEX + i + 1, new MediaModel(object, true));

                                }
                            } else {
                                Object object = adObjects.get(x++);
                                mGalleryModelList.add(AD_INDEX + i - 1, new MediaModel(object, true));


                            }
                            if (x >= adObjects.size()) {
                                x = 0;
                            }

                        }


                    }
                } catch (Exception ignored) {
                }
            }
        } else {
            // In single-ad mode only the first ad view is used, and it goes at AD_INDEX when the
            // list is that long. An empty adObjects throws here without being caught.
            Object object = adObjects.get(0);
            if (AD_INDEX <= mGalleryModelList.size())
                mGalleryModelList.add(AD_INDEX, new MediaModel(object, true));
        }
        //endregion
        notifyDataSetChanged();
        }

    public void addNativeAdGridMulti(NativeAdsManager adsManager, List<Object> adObjectList) {
        synchronized (this) {
            // A null manager leaves the list, adObjects and ad untouched, and the adapter is not
            // notified.
            if (adsManager != null) {
                // The next Facebook ad is kept only in the field ad; the ones inserted come from
                // adObjectList.
                ad = adsManager.nextNativeAd();
                if (Settings.getSettings(main).get_GalleryMultyTypeAds()) {
                    for (int j = 0; j < mGalleryModelList.size(); j++) {
                        if (mGalleryModelList.get(j).getFlag()) {
                            mGalleryModelList.remove(j--);
                        }
                    }

                } else {
                    // Only an ad row at AD_INDEX is removed; before the first ad there is none.
                    if (AD_INDEX < mGalleryModelList.size() && mGalleryModelList.get(AD_INDEX).getFlag())
                        mGalleryModelList.remove(AD_INDEX);
                }

                notifyDataSetChanged();

                // As in the Google overload, the previous list object is emptied before the new
                // one is stored.
                adObjects.clear();
                adObjects = adObjectList;


                int toIndex = 0;
                // This always comes to 72 (4 × 18), no matter how many ads adObjectList holds.
                for (int j = 0; j < 4; j++) {
                    if (j < 4) {
                        toIndex += 18;

                    } else {
                        break;
                    }

                }

                //region adapter calling
                if (Settings.getSettings(main).get_GalleryMultyTypeAds()) {
                    // x cycles through the ad views; it advances even when inserting fails
                    int x = 0;
                    // Placement matches the Google version: the same Settings step, evenOdd
                    // alternation and round-robin through adObjects.
                    for (int i = 0; i < mGalleryModelList.size(); i += Settings.getSettings(main).get_GalleryMultyAds_Counter_Inside()) {

                        if (i >= toIndex) {
                            break;
                        }
                        try {
                            if ((AD_INDEX + i) <= mGalleryModelList.size()) {

                                if (evenOdd % 2 == 0) {
                                    evenOdd++;
                                    Object object = adObjects.get(x++);
                                    mGalleryModelList.add(AD_INDEX + i, new MediaModel(object, true));
                                    if (x >= adObjects.size()) {
                                        x = 0;
                                    }

                                } else {
                                    evenOdd++;
                                    if (AD_INDEX % 2 == 0) {
                                        if (((AD_INDEX + i + 1)) < mGalleryModelList.size()) {
                                            Object object = adObjects.get(x++);
                                            mGalleryModelList.add(AD_INDEX + i + 1, new MediaModel(object, true));

                                        }
                                    } else {
                                        Object object = adObjects.get(x++);
                                        mGalleryModelList.add(AD_INDEX + i - 1, new MediaModel(object, true));


                                    }
                                    if (x >= adObjects.size()) {
                                        x = 0;
                                    }

                                }


                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    // Single-ad mode puts adObjects' first entry at AD_INDEX, as the Google
                    // version does.
                    Object object = adObjects.get(0);
                    if (AD_INDEX <= mGalleryModelList.size())
                        mGalleryModelList.add(AD_INDEX, new MediaModel(object, true));
                }
                //endregion

                notifyDataSetChanged();
            }
        }
    }





//endregion


}
