/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that cannot be reached here): a banner
 * view inflated from XML. A request is answered with a plain test banner that shows the word "Ad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * A fixed 320 by 50 dp banner that always loads; the real view can fail.
     */
    public void loadAd(AdRequest request) {
        removeAllViews();
        TextView banner = new TextView(getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(0xFF000000);
        banner.setBackgroundColor(0xFFFFF59D);
        float density = getResources().getDisplayMetrics().density;
        addView(banner, new LayoutParams((int) (320 * density), (int) (50 * density)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null)
                    adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
