package com.app.saferidedriver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the host's part of the README's start command. Robolectric stands in for the phone,
 * its GPS on (off with -Dgps=off) and the permissions granted. It launches the manifest's launcher,
 * with the server stand-in from stubs/ on 127.0.0.1, and prints each screen that opens and what it
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public StubRule stub = new StubRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, !"off".equals(System.getProperty("gps")));
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (!splash.isFinishing()) {
            Thread.sleep(50);
        }
        open(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        StringBuilder shows = new StringBuilder();
        texts(screen.getWindow().getDecorView(), shows);
        System.out.println(screen.getClass().getSimpleName() + " shows:" + shows);
        return screen;
    }

    /** The text of each visible TextView, or its hint where it has none. */
    private static void texts(View view, StringBuilder shows) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            shows.append(" [").append(text.length() > 0 ? text.getText() : text.getHint()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shows);
            }
        }
    }
}
