/*
 * Tests the permission screen with all four permissions granted before each case. Each case sets
 * whether GPS is on, builds the page and taps its Next control, linnext. With GPS on and a fix,
 * the overlay shows and then hides within a second. The page then opens the dashboard if
 * "is_login" is true, or the login screen if not. Without a fix the overlay stays up until about
 * 100 seconds. With GPS off a settings alert appears instead. A missing permission makes the page
 * ask for all four at once when it opens.
 */
package com.app.saferidedriver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.saferidedriver.Application.SafeRide;
import com.app.saferidedriver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionPageTest {

    /**
     * Kept in the order the page is expected to request them, because assertArrayEquals compares
     * position by position.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLocationManager gps =
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

    @Before
    public void phoneWithPermissionsGranted() {
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    /**
     * The provider state is set before the page is built, so the page sees it from its first
     * lifecycle step.
     */
    private PermissionPage tapNext(boolean gpsOn) {
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        PermissionPage page = Robolectric.buildActivity(PermissionPage.class).setup().get();
        page.findViewById(R.id.linnext).performClick();
        return page;
    }

    private void giveFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        // A fix simulated before Next is tapped is one the page can find as soon as it looks for
        // one.
        gps.simulateLocation(fix);
    }

    @Test
    public void fixWhileLoggedInOpensDashboard() {
        SafeRide.saveToPreferences(app, "is_login", true);
        giveFix();
        PermissionPage page = tapNext(true);
        assertEquals(View.VISIBLE, page.findViewById(R.id.progressBarHolder).getVisibility());
        // idleFor advances the paused main looper's clock, so work the page posts with delays up
        // to one second runs here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.findViewById(R.id.progressBarHolder).getVisibility());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void fixWhileLoggedOutOpensLogin() {
        giveFix();
        PermissionPage page = tapNext(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingNextTwiceBeforeAFixOpensTheNextScreenOnce() {
        // The second tap comes before any fix exists. After the fix arrives, exactly one screen
        // may start: the first getNextStartedActivity takes it off the queue, and the second must
        // find nothing.
        PermissionPage page = tapNext(true);
        page.findViewById(R.id.linnext).performClick();
        giveFix();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void gpsOffShowsSettingsAlertWhoseButtonOpensLocationSettings() {
        PermissionPage page = tapNext(false);
        // The alert is expected to be the latest dialog shown, with the overlay already hidden
        // behind it.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(View.GONE, page.findViewById(R.id.progressBarHolder).getVisibility());
        // The positive button is expected to start the system's location settings.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void noFixKeepsPollingThenHidesOverlayAt100Seconds() {
        PermissionPage page = tapNext(true);
        // At 99 seconds with no fix the page is still waiting. At 101 seconds the overlay has
        // gone, but no screen has opened and the page stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(99));
        assertEquals(View.VISIBLE, page.findViewById(R.id.progressBarHolder).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, page.findViewById(R.id.progressBarHolder).getVisibility());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void asksForPermissionsOnOpenWhenOneIsMissing() {
        // With every permission granted, opening the page requests nothing.
        assertNull(shadowOf(Robolectric.buildActivity(PermissionPage.class).setup().get()).getLastRequestedPermission());
        // Denying only CAMERA is enough to make the page request the whole list, not just the
        // missing one.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        PermissionPage page = Robolectric.buildActivity(PermissionPage.class).setup().get();
        assertArrayEquals(PERMISSIONS, shadowOf(page).getLastRequestedPermission().requestedPermissions);
    }
}
