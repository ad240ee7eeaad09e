package com.app.saferidedriver.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.saferidedriver.Application.SafeRide;
import com.app.saferidedriver.R;
import com.app.saferidedriver.Utils.LocationTrack;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import java.text.DateFormat;
import java.util.Date;

/**
 * Gate screen opened from SplashScreen when GPS is off. It asks for the listed permissions. On
 * tapping next, it checks GPS, polls for a location fix, and then routes to the dashboard or login
 * using the "is_login" preference.
 */
public class PermissionPage extends AppCompatActivity {

    @BindView(R.id.progressBarHolder)
    RelativeLayout progressBarHolder;
    @BindView(R.id.img_logo_loading)
    ImageView img_logo_loading;
    AlertDialog alertDialog;
    LinearLayout linnext;
    LocationManager manager;
    LocationTrack locationTrack;
    Handler locationtimer;
    CountDownTimer countDownTimer = null;
    double latitude;
    double longitude;
    double currentLatitude = 0;
    double currentLongitude = 0;
    int foundstatus = 0;


    /**
     * Returns false as soon as one permission is not granted. A null context, a null array or an
     * empty array all return true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    int PERMISSION_ALL = 221;
    String[] PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA,android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_page);
        ButterKnife.bind(this);
        // requestPermissions is asynchronous, so onCreate carries on without waiting for the
        // user's answer.
        if (!hasPermissions(this.getApplicationContext(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
        linnext = findViewById(R.id.linnext);
        // init must run before restoreValuesFromBundle. init resets mRequestingLocationUpdates to
        // false, and restoring first would lose the saved value.
        init();
        restoreValuesFromBundle(savedInstanceState);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        linnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnGPSOn();
            }
        });

    }

    /* Shows the animated loading overlay. */
    public void showdialog() {
        Animation startAnimation = AnimationUtils.loadAnimation(
                PermissionPage.this, R.anim.left_right);
        img_logo_loading.startAnimation(startAnimation);
        progressBarHolder.setVisibility(View.VISIBLE);
        // No property is animated, so the 200 ms run only delays the listener, which re-applies
        // VISIBLE.
        progressBarHolder.animate()
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressBarHolder.setVisibility(View.VISIBLE);
                    }
                });
    }

    private static final String TAG = "PermissionPage";
    /**
     * Request codes.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    private static final int REQUEST_PERMISSION_SETTING = 101;
    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    // Keys for storing activity state in the Bundle.
    private final static String KEY_REQUESTING_LOCATION_UPDATES = "is_requesting_updates";
    private final static String KEY_LOCATION = "last_known_location";
    private final static String KEY_LAST_UPDATED_TIME_STRING = "last_updated_on";

    // Provides access to the Fused Location Provider API.
    private FusedLocationProviderClient mFusedLocationClient;

    // Provides access to the Location Settings API.
    private SettingsClient mSettingsClient;

    // Stores parameters for requests to the FusedLocationProviderApi.
    private LocationRequest mLocationRequest;

    // Stores the types of location services the client is interested in using. Used for checking
    // settings to determine if the device has optimal location settings.
    private LocationSettingsRequest mLocationSettingsRequest;

    // Callback for Location events.
    private LocationCallback mLocationCallback;

    // Represents a geographical location.
    private Location mCurrentLocation;

    // Tracks the status of the location updates request.
    private Boolean mRequestingLocationUpdates;

    // Time when the location was updated represented as a String.
    private String mLastUpdateTime;

    /**
     * Builds the request (10000 ms interval, 5000 ms fastest, high accuracy), the settings request
     * built from it, both clients and the callback. The callback keeps only the latest fix and its
     * local time string.
     */
    private void init() {
        // Initializing the default values.
        mRequestingLocationUpdates = false;

        // Sets up the location request.
        mLocationRequest = new LocationRequest();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        // High accuracy allows GPS use, matching the GPS_PROVIDER check in turnGPSOn.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Builds the request used for checking if the device has the needed location settings.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // Add the request only after its interval and priority are set, so the settings check
        // describes those values.
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // Location is saved in mCurrentLocation variable.
                mCurrentLocation = locationResult.getLastLocation();

                // Updating the time information.
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            }
        };
    }

    /**
     * A null bundle means a fresh start. Each key is read only when present, so an absent key
     * keeps the default set in init.
     */
    private void restoreValuesFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Updating the value of mRequestingLocationUpdates from the Bundle.
            if (savedInstanceState.containsKey(KEY_REQUESTING_LOCATION_UPDATES)) {
                mRequestingLocationUpdates = savedInstanceState.getBoolean(
                        KEY_REQUESTING_LOCATION_UPDATES);
            }

            // Updating the value of mCurrentLocation from the Bundle.
            if (savedInstanceState.containsKey(KEY_LOCATION)) {
                mCurrentLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            }

            // Updating the value of mLastUpdateTime from the Bundle.
            if (savedInstanceState.containsKey(KEY_LAST_UPDATED_TIME_STRING)) {
                mLastUpdateTime = savedInstanceState.getString(KEY_LAST_UPDATED_TIME_STRING);
            }
        }
    }

    /**
     * Opens this app's page in system settings, where permissions can be granted by hand. The
     * package string is fixed, so it has to equal the app's package for the right page to open.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",
                "com.app.saferidedriver", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A fresh LocationTrack is created on every tap. With GPS off, only its settings alert is
     * shown. Otherwise the overlay appears and polling starts.
     */
    private void turnGPSOn() {
        locationTrack = new LocationTrack(PermissionPage.this);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            locationTrack.showSettingsAlert();
        } else {
            showdialog();
            // Polls for a location fix every second and moves on once one is found. A timer from
            // an earlier tap is cancelled first, so only one polls.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(100000, 1000) {
                public void onTick(long millisUntilFinished) {
                    Log.e("running", "running");
                    // Exceptions from one tick are swallowed, so polling simply continues on the
                    // next tick.
                    try {
                        locationTrack = new LocationTrack(PermissionPage.this);
                        if (locationTrack.canGetLocation()) {
                            double longitude = locationTrack.getLongitude();

                            // A longitude of exactly 0 counts as "no fix yet". A position on the
                            // prime meridian keeps polling.
                            if (longitude != 0) {
                                progressBarHolder.setVisibility(View.GONE);
                                // Cancel before starting the next activity, so a later tick cannot
                                // launch a second one.
                                countDownTimer.cancel();
                                // Same routing rule as SplashScreen: "is_login", defaulting to
                                // false, picks the dashboard or login.
                                if(SafeRide.readFromPreferences(PermissionPage.this, "is_login", false)) {
                                    Intent nextScreen = new Intent(PermissionPage.this, DashboardActivity.class);
                                    startActivity(nextScreen);
                                    finish();
                                }else {
                                    Intent nextScreen = new Intent(PermissionPage.this, LoginActivity.class);
                                    startActivity(nextScreen);
                                    finish();
                                }

                            }
                        }
                    } catch (Exception e) {

                    }

                }

                // Runs after 100 s without a fix. Only the overlay is hidden, so the user stays
                // here and can tap again.
                public void onFinish() {
                    progressBarHolder.setVisibility(View.GONE);
                }

            }.start();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
