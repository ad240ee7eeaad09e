/*
 * Shows a shimmering splash with the app's version and, after a fixed delay, routes to the next
 * screen. The delayed task checks the GPS provider: if it is off, the user goes to PermissionPage;
 * otherwise the stored is_login flag picks DashboardActivity or LoginActivity. Every branch
 * finishes the splash, so back does not return to it.
 */
package com.app.saferidedriver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.saferidedriver.Application.SafeRide;
import com.app.saferidedriver.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends AppCompatActivity {

    private ShimmerFrameLayout mShimmerViewContainer;
    TextView tvversion;
    long delay = 3000; // splash duration in milliseconds
    /**
     * java.util.Timer runs the routing task on its own worker thread, so that task only starts
     * activities and touches no views.
     */
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen1);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        tvversion = findViewById(R.id.tvversion);
        mShimmerViewContainer.startShimmerAnimation();
        timer.schedule(new TimerTask() {
            public void run() {

                LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked; network-based location being on does not
                // count.
                boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gps) {
                    startActivity(new Intent(SplashScreen.this, PermissionPage.class));
                    finish();
                } else {

                    if (isLogin()) {
                        startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
                    } else {
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    }
                    finish();
                }
            }
        }, delay);

        PackageInfo pinfo = null;
        try {
            // The version label is filled right after scheduling, independent of the timer; a
            // failed lookup only logs and leaves the label as laid out.
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pinfo.versionName;
            tvversion.setText("Version: " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Leaving the splash, or rotating it, cancels the pending route.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    private boolean isLogin() {
        return SafeRide.readFromPreferences(getApplicationContext(), "is_login", false);
    }
}
