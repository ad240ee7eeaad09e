/*
 * Builds LocationTrack on Robolectric's location manager and checks two paths. With both providers
 * off, canGetLocation stays false and the coordinates stay 0. With GPS on and the fine-location
 * permission granted but no last fix, the coordinates stay 0 until a fix is pushed through the
 * shadow and the main looper runs the listener.
 */
package com.app.saferidedriver.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLocationManager locationManager =
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

    @Test
    public void noProviderOnMeansNoLocation() {
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Neither provider is enabled, so getLocation skips both and never sets canGetLocation.
        LocationTrack track = new LocationTrack(app);
        assertFalse(track.canGetLocation());
        assertEquals(0, track.getLongitude(), 0);
    }

    @Test
    public void longitudeIsZeroUntilTheRequestedFixArrives() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // There is no last known fix yet, so the constructor registers for updates instead of
        // reading one.
        LocationTrack track = new LocationTrack(app);
        assertTrue(track.canGetLocation());
        assertEquals(0, track.getLongitude(), 0);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(21.15);
        fix.setLongitude(79.09);
        locationManager.simulateLocation(fix);
        // The update is delivered on the main looper, so it must be idled before the coordinates
        // change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21.15, track.getLatitude(), 0);
        assertEquals(79.09, track.getLongitude(), 0);
    }
}
