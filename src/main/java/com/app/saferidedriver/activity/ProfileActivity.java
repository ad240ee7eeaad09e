/*
 * Loads the driver's profile from the server when the screen opens and copies each field into its
 * own text box, along with a profile photo. onCreate binds the views, then request_Profile shows
 * the animated overlay, reads the stored user_id and sends the request asynchronously. The
 * callback hides the overlay and then either fills the views through setdatatoview or shows the
 * server's message or a connection error through openDialog. Both callback paths share the one
 * progressBarHolder overlay, so each must hide it.
 */
package com.app.saferidedriver.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.saferidedriver.Application.SafeRide;
import com.app.saferidedriver.Model.GetProfile.GetProfileRequest;
import com.app.saferidedriver.Model.GetProfile.GetProfileResponse;
import com.app.saferidedriver.Network.ApiClient;
import com.app.saferidedriver.R;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    @BindView(R.id.profileImageView)
    ImageView profileImageView;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_number)
    EditText ed_number;
    @BindView(R.id.ed_address)
    EditText ed_address;
    @BindView(R.id.ed_username)
    EditText ed_username;
    @BindView(R.id.ed_vehicletype)
    EditText ed_vehicletype;
    @BindView(R.id.ed_bankaccountnumber)
    EditText ed_bankaccountnumber;
    @BindView(R.id.ed_pannumber)
    EditText ed_pannumber;
    @BindView(R.id.ed_bankname)
    EditText ed_bankname;
    @BindView(R.id.ed_insurancenumber)
    EditText ed_insurancenumber;
    @BindView(R.id.ed_insuranceexpiry)
    EditText ed_insuranceexpiry;
    @BindView(R.id.ed_adharnumber)
    EditText ed_adharnumber;
    @BindView(R.id.ed_ifscnumber)
    EditText ed_ifscnumber;
    @BindView(R.id.ed_pucnumber)
    EditText ed_pucnumber;
    @BindView(R.id.ed_pucexpiry)
    EditText ed_pucexpiry;
    @BindView(R.id.progressBarHolder)
    RelativeLayout progressBarHolder;
    @BindView(R.id.img_logo_loading)
    ImageView img_logo_loading;
    /**
     * alertDialog holds the latest message popup that the OK button dismisses; updateProfileDialog
     * holds the bottom dialog built by openUpdateProfile.
     */
    AlertDialog alertDialog, updateProfileDialog;
    @BindView(R.id.imgback)
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding has to come before request_Profile, because showdialog and the callbacks touch
        // the bound overlay and text fields.
        ButterKnife.bind(this);
        request_Profile();
        // The back arrow only closes this screen; the pending request is not cancelled, so its
        // callback can still run afterwards, which openDialog guards against.
        imgback.setOnClickListener(v -> finish());

    }

    /**
     * Builds a cancellable dialog from the activity_menu_icab layout with a transparent window so
     * the layout's own shape shows, animated with DialogAnimation and pinned to the bottom of the
     * screen.
     */
    private void openUpdateProfile() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.activity_menu_icab, null);
        alertDialogBuilder.setView(dialogView);
        updateProfileDialog = alertDialogBuilder.create();
        updateProfileDialog.setCancelable(true);
        updateProfileDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        updateProfileDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        updateProfileDialog.getWindow().setGravity(Gravity.BOTTOM);
        updateProfileDialog.show();
    }

    public void request_Profile() {
        showdialog();
        // If no user_id preference is stored, the default given here is used and the request is
        // still sent.
        String userId = SafeRide.readFromPreferences(ProfileActivity.this, "user_id", "");


        GetProfileRequest profileRequest = new GetProfileRequest();
        profileRequest.setDriverId(userId);

        // enqueue runs the call off the main thread and delivers onResponse or onFailure back on
        // it, so both callbacks can update views directly.
        ApiClient.getService().get_profile(profileRequest).enqueue(new retrofit2.Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                // The overlay is hidden before any branch, so it goes away on every response,
                // including an unsuccessful HTTP status, which shows no popup.
                progressBarHolder.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    GetProfileResponse profileResponse = response.body();
                    // A status of "1" counts as success; any other status shows the server's msg
                    // text in the error popup.
                    if (profileResponse.getStatus().equals("1")) {
                        setdatatoview(profileResponse);

                    } else {
                        openDialog(profileResponse.getMsg(), "E");
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                // Network errors and failures to parse the body both arrive here and get the same
                // connection message.
                progressBarHolder.setVisibility(View.GONE);
                openDialog("Please Check Your Internet Connection", "E");
            }
        });
    }

    /**
     * The image URL is the server's media folder plus the file name from the profile. If the load
     * fails, ic_men is shown. Concatenating with "" turns a null field into the text "null".
     */
    private void setdatatoview(GetProfileResponse profileResponse) {
        // With a file name of a.jpg, the URL is the base URL followed directly by media/a.jpg; no
        // separator is added, so the base URL's own trailing slash joins the parts.
        String imageurl=ApiClient.getBaseUrl()+"media/"+profileResponse.getProfile().getDriverProfileImg();
        Picasso.with(this).load(imageurl).
                error(R.drawable.ic_men)
                .into(profileImageView);
        ed_name.setText(""+profileResponse.getProfile().getName());
        ed_number.setText(""+profileResponse.getProfile().getMobileNo());
        ed_address.setText(""+profileResponse.getProfile().getAddress());
        ed_username.setText(""+profileResponse.getProfile().getUsername());
        ed_vehicletype.setText(""+profileResponse.getProfile().getVehiceType());
        ed_bankaccountnumber.setText(""+profileResponse.getProfile().getBankAccountNo());
        ed_pannumber.setText(""+profileResponse.getProfile().getPanNumber());
        ed_bankname.setText(""+profileResponse.getProfile().getBankName());
        ed_insurancenumber.setText(""+profileResponse.getProfile().getInsuranceNo());
        ed_insuranceexpiry.setText(""+profileResponse.getProfile().getInsuranceExpiryDate());
        ed_adharnumber.setText(""+profileResponse.getProfile().getAadharNumber());
        ed_ifscnumber.setText(""+profileResponse.getProfile().getIfscNumber());
        ed_pucnumber.setText(""+profileResponse.getProfile().getPucNo());
        ed_pucexpiry.setText(""+profileResponse.getProfile().getPucExpiryDate());



    }

    /**
     * The popup cannot be cancelled by back or an outside tap; only OK closes it. alertDialog
     * holds the most recently opened popup, and OK dismisses whatever it refers to at click time.
     * Once the screen is closing or gone, nothing opens.
     */
    private void openDialog(String str, String itype) {
        // A dialog shown on a finishing or destroyed activity throws a window error, which a late
        // network callback could otherwise trigger.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.popup_alert, null);
        TextView txt_heading = dialogView.findViewById(R.id.nameTxt);
        Button buttonOK = dialogView.findViewById(R.id.buttonOk);
        txt_heading.setText(str);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialogBuilder.setView(dialogView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        // The transparent window background lets popup_alert's own drawn shape show in place of
        // the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }

    /**
     * Starts the logo's left_right animation and reveals the overlay; the 200 ms animator changes
     * no property, and its end callback only sets the overlay visible again, so the overlay stays
     * up until a request callback hides it.
     */
    public void showdialog() {
        Animation startAnimation = AnimationUtils.loadAnimation(ProfileActivity.this, R.anim.left_right);
        img_logo_loading.startAnimation(startAnimation);
        progressBarHolder.setVisibility(View.VISIBLE);
        progressBarHolder.animate()
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressBarHolder.setVisibility(View.VISIBLE);
                    }
                });
    }


}
