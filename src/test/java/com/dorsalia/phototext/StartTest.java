/*
 * Robolectric tests of what Start does with the WRITE_EXTERNAL_STORAGE permission. When the
 * permission is granted, the splash is hidden and the canvas shown. When it is denied with a
 * rationale, the app's own Allow Permission dialog requests it again. When it is denied without
 * one, the dialog leads to the system's app details settings. The denial tests build MainActivity
 * directly and pass the result by calling onRequestPermissionsResult with request code 1.
 */
package com.dorsalia.phototext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash, Start and the storage permission (the start ad: AdsTest). */
public class StartTest extends AppTest {

    @Test
    public void startWithStorageGrantedShowsTheCanvas() {
        MainActivity main = startOnCanvas();
        assertEquals(View.GONE, main.findViewById(R.id.splash_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.framelayout).getVisibility());
    }

    @Test
    public void deniedStorageShowsTheAppsDialogThatAsksAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no grant, Start requests the permission instead of opening the canvas.
        main.findViewById(R.id.start_button).performClick();
        assertEquals(permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // A rationale of true marks a denial that did not tick never-ask-again, so the dialog's
        // positive button requests again.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission.WRITE_EXTERNAL_STORAGE, true);
        main.onRequestPermissionsResult(1, new String[]{permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Allow Permission", shadowOf(dialog).getTitle());
        assertEquals(View.VISIBLE, main.findViewById(R.id.splash_layout).getVisibility());
        // The first request is kept so that assertNotSame proves the positive button recorded a
        // new request.
        Object firstRequest = shadowOf(main).getLastRequestedPermission();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(firstRequest, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void neverAskAgainLeadsToTheAppSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.start_button).performClick();
        main.onRequestPermissionsResult(1, new String[]{permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The rationale is left at its default of false here, so the denial counts as
        // never-ask-again.
        assertTrue(GetterSetterForPermissions.getInstance().isNeverAskAgain());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Clears the dialog and the earlier intents so that the next started activity comes from
        // the second dialog.
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.start_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }
}
