/*
 * Tests for the save-count prompts (the rate dialog and the in-app screen), the remove-ads
 * purchase, the exit screen and the Home-key broadcast. Most of them read and set flags and
 * counters through settings(). save presses the canvas's save-to-gallery button through
 * SaveShareTest's helper, and each press moves the save counts forward. The purchase test switches
 * the billing client to a paid answer partway through, then recreates MainActivity to check that
 * the ads are gone.
 */
package com.dorsalia.phototext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rate prompt, the remove-ads purchase, exit and the Home key. */
public class PromptsTest extends AppTest {

    static void save(MainActivity main) {
        // Each call counts as one save toward the rate and in-app prompts.
        SaveShareTest.settingsButton(main, R.id.Save_to_Gallery_button);
    }

    @Test
    public void rateDialogComesAfterEnoughSaves() {
        MainActivity main = startOnCanvas();
        // The first save shows only a progress dialog; the second brings up the rate dialog and
        // resets the visit count to 0.
        save(main);
        Dialog progress = ShadowDialog.getLatestDialog();
        save(main);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate != progress && rate.isShowing());
        assertEquals(0, settings().getUserVisitCount());

        rate.findViewById(R.id.remind_me_later).performClick();
        assertFalse(rate.isShowing());
        // "Remind me later" closes the dialog and sets neither the rating flag nor the never flag.
        assertFalse(settings().getRatingFlag() || settings().getNeverFlag());

        main.openRateDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_us).performClick();
        assertTrue(settings().getRatingFlag());
        // "Rate us" opens the store page for this package's id.
        assertEquals("market://details?id=com.dorsalia.phototext", shadowOf(main).getNextStartedActivity().getDataString());

        settings().setRatingFlag(false);
        main.openRateDialog();
        Dialog noThanks = ShadowDialog.getLatestDialog();
        noThanks.findViewById(R.id.no_thanks).performClick();
        assertTrue(settings().getNeverFlag());
        // With the never flag set, even a visit count of 5 opens no new dialog, so the latest
        // dialog is still noThanks.
        settings().setUserVisitCount(5);
        main.rateInappAlert();
        assertSame(noThanks, ShadowDialog.getLatestDialog());
    }

    @Test
    public void removeAdsPurchaseAnswersUnpaidUnlessTheTestPays() {
        MainActivity main = startOnCanvas();
        main.findViewById(R.id.btnInApp).performClick();
        InAppActivity inApp = follow(main, InAppActivity.class);
        inApp.findViewById(R.id.btnOk).performClick();
        assertFalse(settings().getPurchasedFlag());
        assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());

        // From here on, the billing client reports the purchase as paid.
        BillingClient.answerPaidForTest(true);
        inApp.findViewById(R.id.btnOk).performClick();
        assertTrue(settings().getPurchasedFlag());
        assertTrue(inApp.isFinishing());

        // The interstitial is static, so it outlives the recreated activity; assertSame shows the
        // new activity did not replace it.
        Object interstitial = MainActivity.interstitial;
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, again.findViewById(R.id.mainadView).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.hscrollContainer).getVisibility());
        assertSame(interstitial, MainActivity.interstitial);
    }

    @Test
    public void inAppScreenComesAfterEnoughSaves() {
        MainActivity main = startOnCanvas();
        save(main);
        save(main);
        // Clears the earlier saves' intents so that the next one read is the third save's.
        shadowOf(main).clearNextStartedActivities();
        save(main);
        assertEquals(InAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the in-app screen resets the counter to 0.
        assertEquals(0, settings().getAppUseInapp());
    }

    @Test
    public void backOnTheCanvasAsksBeforeExit() {
        // Must be set before the canvas starts so the exit screen shows its native ad container.
        settings().set_dialog_exitApp_native_ads(true);
        MainActivity main = startOnCanvas();
        main.onBackPressed();
        ActivityExitApp exit = follow(main, ActivityExitApp.class);
        idle();
        LinearLayout ad = (LinearLayout) exit.findViewById(R.id.hscrollContainer);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(1, ad.getChildCount());

        exit.findViewById(R.id.btnCancel).performClick();
        returnResult(exit, main);
        // Cancel leaves the main activity running; OK returns RESULT_OK, and the main activity
        // then finishes.
        assertFalse(main.isFinishing());

        main.onBackPressed();
        exit = follow(main, ActivityExitApp.class);
        exit.findViewById(R.id.btnOk).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        returnResult(exit, main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeKeyRearmsTheRemoteSettingsCheck() {
        startOnCanvas();
        // The flag stays false after start and after a "recentapps" broadcast; only the "homekey"
        // reason sets it.
        assertFalse(MyResources.activity);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle();
        assertFalse(MyResources.activity);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertTrue(MyResources.activity);
    }
}
