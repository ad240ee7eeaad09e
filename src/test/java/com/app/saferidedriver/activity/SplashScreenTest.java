/*
 * Checks that the launcher intent opens the splash screen, which shows the version text and a
 * running shimmer. After 3000 ms it routes on GPS and login state: with GPS off it opens the
 * permission page even when logged in, and with GPS on it opens the dashboard or the login screen
 * depending on "is_login". Leaving before the delay ends must open nothing.
 */
package com.app.saferidedriver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import com.app.saferidedriver.Application.SafeRide;
import com.app.saferidedriver.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the splash and returns the screen that it opens after its 3000 ms, not before. */
    private String routeAfterDelay(boolean gps) throws Exception {
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        long start = System.currentTimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        while (!splash.isFinishing() && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(20);
        }
        // The splash must not finish before its 3000 ms delay.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherShowsVersionAndShimmer() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        assertEquals("Version: 1.0", ((TextView) splash.findViewById(R.id.tvversion)).getText().toString());
        assertTrue(((ShimmerFrameLayout) splash.findViewById(R.id.shimmer_view_container)).isAnimationStarted());
    }

    @Test
    public void gpsOnAndLoggedOutOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), routeAfterDelay(true));
    }

    @Test
    public void gpsOnAndLoggedInOpensDashboard() throws Exception {
        SafeRide.saveToPreferences(context, "is_login", true);
        assertEquals(DashboardActivity.class.getName(), routeAfterDelay(true));
    }

    @Test
    public void gpsOffOpensPermissionPageEvenWhenLoggedIn() throws Exception {
        SafeRide.saveToPreferences(context, "is_login", true);
        assertEquals(PermissionPage.class.getName(), routeAfterDelay(false));
    }

    @Test
    public void leavingWithinTheDelayOpensNothing() throws Exception {
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Back, then pause, stop and destroy, all within the delay. After 3.5 seconds, past the
        // 3000 ms mark, no screen may have been started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Thread.sleep(3500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
