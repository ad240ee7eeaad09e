/*
 * Opens the profile screen with a driver id stored under "user_id" and lets it call the local
 * server that StubRule runs. The loading overlay must be visible right after create and hidden
 * once the answer is shown. The cases check the filled fields, the photo loaded into
 * profileImageView, the ic_men image left when the photo fails, and the popup with the server's
 * message or the connection text. Back finishes the screen, and if it comes before the answer, no
 * popup appears.
 */
package com.app.saferidedriver.activity;

import static com.app.saferidedriver.StubRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.saferidedriver.Application.SafeRide;
import com.app.saferidedriver.R;
import com.app.saferidedriver.StubRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Rule
    public StubRule stub = new StubRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The id is stored before create(), since the screen is expected to read it during creation.
     * The overlay check runs before start and resume.
     */
    private ProfileActivity open(String driverId) {
        SafeRide.saveToPreferences(app, "user_id", driverId);
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).create();
        assertEquals(View.VISIBLE, controller.get().progressBarHolder.getVisibility());
        return controller.start().resume().visible().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Waits for the popup and returns it after checking its text. */
    private static Dialog popup(String message) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(message, text(popup.findViewById(R.id.nameTxt)));
        return popup;
    }

    @Test
    public void showsTheStoredDriversProfileAndPhotoThenBackCloses() throws Exception {
        ProfileActivity profile = open("2");
        // The name is filled only when the answer arrives, so an empty name means the request is
        // still pending.
        waitFor(() -> text(profile.ed_name).length() > 0);
        assertEquals(View.GONE, profile.findViewById(R.id.progressBarHolder).getVisibility());
        assertEquals("Asha Patil", text(profile.ed_name));
        assertEquals("9876500002", text(profile.ed_number));
        assertEquals("Hatchback", text(profile.ed_vehicletype));
        assertEquals("2027-05-10", text(profile.ed_pucexpiry));
        ImageView photo = profile.profileImageView;
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        // The pixel at (24, 24) must have the colour of the server's image, which shows that the
        // bitmap came from the server and not from a resource.
        assertEquals(Color.rgb(140, 60, 160), ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(24, 24));

        profile.findViewById(R.id.imgback).performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void photoThatFailsToLoadLeavesIcMen() throws Exception {
        ProfileActivity profile = open("3");
        waitFor(() -> text(profile.ed_name).length() > 0);
        assertEquals("Meena Rao", text(profile.ed_name));
        ImageView photo = profile.profileImageView;
        waitFor(() -> photo.getDrawable() != null);
        // getCreatedFromResId shows the drawable still comes from the ic_men resource.
        assertEquals(R.drawable.ic_men, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unknownDriverShowsServersMessageUntilOk() throws Exception {
        ProfileActivity profile = open("99");
        Dialog popup = popup("Driver not found");
        // For an unknown id the fields stay empty and only the server's message is shown.
        assertEquals("", text(profile.ed_name));
        popup.findViewById(R.id.buttonOk).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void serverDownShowsConnectionPopup() throws Exception {
        stub.server.stop(0);
        open("1");
        popup("Please Check Your Internet Connection");
    }

    /**
     * Only create() runs, then Back. Waiting until the overlay hides shows that the failure
     * callback has finished, and by then the finishing screen must have shown no dialog.
     */
    @Test
    public void backBeforeTheServerAnswersShowsNoPopup() throws Exception {
        stub.server.stop(0);
        SafeRide.saveToPreferences(app, "user_id", "1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).create().get();
        profile.findViewById(R.id.imgback).performClick();
        waitFor(() -> profile.progressBarHolder.getVisibility() == View.GONE);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
