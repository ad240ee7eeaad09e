/*
 * Reads the two fields, refuses empty input, then posts the rest through Retrofit without blocking
 * the UI. Retrofit on Android delivers the callback on the main thread, so the Toasts, the stored
 * values and startActivity inside it all run on the UI thread.
 */
package com.app.saferidedriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.saferidedriver.Application.SafeRide;
import com.app.saferidedriver.Model.Login.LoginRequest;
import com.app.saferidedriver.Model.Login.LoginResponse;
import com.app.saferidedriver.Network.ApiClient;
import com.app.saferidedriver.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Signs the driver in against the server. On success it stores "is_login" and "user_id", which
 * the other screens read, and opens the dashboard.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Package-visible: LoginActivityTest types into these fields directly.
     */
    EditText ed_username;
    EditText ed_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ed_username = findViewById(R.id.ed_username);
        ed_password = findViewById(R.id.ed_password);
        Button btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(v -> login());
    }

    /**
     * An empty field is refused before any request is sent.
     */
    private void login() {
        // Only the username is trimmed: " driver " is sent as "driver", while spaces in the
        // password are kept and sent.
        String username = ed_username.getText().toString().trim();
        String password = ed_password.getText().toString();
        // Because of the trim above, a username made only of spaces counts as empty here and is
        // refused.
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter username and password", Toast.LENGTH_SHORT).show();
            return;
        }
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUsername(username);
        loginRequest.setPassword(password);

        ApiClient.getService().login(loginRequest).enqueue(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A reply whose HTTP status is not successful is ignored, with no message and no
                // change of screen.
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = response.body();
                    // Status "1" means success, as for the profile request.
                    if (loginResponse.getStatus().equals("1")) {
                        // Both values are written before the dashboard starts, so screens opened
                        // from there find the session.
                        SafeRide.saveToPreferences(LoginActivity.this, "user_id", loginResponse.getDriverId());
                        SafeRide.saveToPreferences(LoginActivity.this, "is_login", true);
                        startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                        // finish() takes the login screen off the back stack, so Back from the
                        // dashboard does not return to it.
                        finish();
                    } else {
                        // The server's own message is shown as it is; the tests expect "Invalid
                        // username or password" for a wrong password.
                        Toast.makeText(LoginActivity.this, loginResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Any failed call ends here, whether the server is unreachable or the body cannot
                // be read, and all of them show this same text.
                Toast.makeText(LoginActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
