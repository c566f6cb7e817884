package com.dorsalia.phototext;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Starts each test from a fresh app: the app's process-wide singletons are dropped. Pictures are
 * drawn for real (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @Before
    public void freshProcess() throws Exception {
        // The Settings singleton is held in the static field "settings"; clearing it makes the
        // next getSettings build a new one.
        Field settings = Settings.class.getDeclaredField("settings");
        settings.setAccessible(true);
        settings.set(null, null);
        DBhelper.instance = null;
        // FileProvider keeps each authority's folders for the process; each test has new ones.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        MyResources.myFirebaseRef = null;
        // Set as at process start, so the first onStart fires the remote query.
        MyResources.activity = true;
        MainActivity.interstitial = null;
        MainActivity.flagCamera = false;
        GetterSetterForPermissions.getInstance().setNeverAskAgain(false);
        GetterSetterForPermissions.getInstance().setNeverAskAgainCamera(false);
        BillingClient.answerPaidForTest(false);
        // No remote rows are read unless a test sets them with remoteRows.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
        // Forces initialize to set the ad manager up again rather than keep the previous test's
        // state.
        NativeAdsManagerDorsalia.reInitialise = true;
        NativeAdsManagerDorsalia.initialize(RuntimeEnvironment.getApplication());
        // Robolectric's native graphics can't be used from several threads at once: the app's
        // AsyncTasks run their background part on the test's thread instead.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static Settings settings() {
        return Settings.getSettings(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs everything posted to the main looper, including the AsyncTasks' results.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity as the launcher starts it, with Start pressed and storage granted. */
    static MainActivity startOnCanvas() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.start_button).performClick();
        idle();
        return main;
    }

    /** Starts the activity that the given one started for a result, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the started intent off the queue, so each start can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands an activity's result back to the one that asked for it. */
    static void returnResult(Activity from, Activity to) {
        // The request comes from to, and the result code and data come from from.
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    static void touch(View view, int action, float x, float y, long time) {
        // The down time equals the event time, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Two quick taps, as a double tap. */
    static void doubleTap(View view) {
        // The taps last 50 ms each and are 100 ms apart, close enough to count as a double tap.
        // Fixed times keep the test independent of the clock.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10, 1000);
        touch(view, MotionEvent.ACTION_UP, 10, 10, 1050);
        touch(view, MotionEvent.ACTION_DOWN, 10, 10, 1150);
        touch(view, MotionEvent.ACTION_UP, 10, 10, 1200);
    }
}
