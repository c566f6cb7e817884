/*
 * Registers a receiver for the close-system-dialogs broadcast and maps its "reason" extra to the
 * listener's two callbacks. Nothing is reported until startWatch is called.
 */
package com.dorsalia.phototext;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a listener when the Home key ("homekey") or the recent apps key ("recentapps") is
 * pressed, as the system's close-system-dialogs broadcast reports them.
 */
public class HomeWatcher {

    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    /**
     * May be null or set after startWatch; onReceive reads it on every broadcast.
     */
    private OnHomePressedListener listener;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    /**
     * Each call registers another receiver with the same filter.
     */
    public void startWatch() {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra("reason");
                // Broadcasts with no listener or no reason are ignored; other reasons call
                // nothing.
                if (listener == null || reason == null)
                    return;
                if (reason.equals("homekey"))
                    listener.onHomePressed();
                else if (reason.equals("recentapps"))
                    listener.onHomeLongPressed();
            }
        }, filter);
    }
}
