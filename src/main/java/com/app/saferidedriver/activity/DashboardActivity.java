/*
 * Shows the dashboard layout and starts the profile screen when its profile button is tapped; it
 * reads and writes no login state itself.
 */
package com.app.saferidedriver.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.saferidedriver.R;

/**
 * The logged-in driver's home. Its one control opens the profile.
 */
public class DashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        findViewById(R.id.btn_profile).setOnClickListener(
                v -> startActivity(new Intent(this, ProfileActivity.class)));
    }
}
