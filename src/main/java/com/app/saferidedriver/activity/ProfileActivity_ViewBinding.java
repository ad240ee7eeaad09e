/*
 * Connects each of ProfileActivity's bound view fields to the view with the matching id and, on
 * unbind, sets all of them back to null. The one-argument constructor looks up views under the
 * activity window's decor view, so the layout must be set first; the two-argument form accepts any
 * root view.
 */
package com.app.saferidedriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.saferidedriver.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only while bound; null marks the binding as already released.
     */
    private ProfileActivity target;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the content layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        this.target = target;

        // Each lookup throws at once if the id is missing from the layout or the view is not of
        // the given class, and the message names the field from the quoted text, so a renamed
        // layout id fails here instead of later as a null.
        target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'profileImageView'", ImageView.class);
        target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
        target.ed_number = Utils.findRequiredViewAsType(source, R.id.ed_number, "field 'ed_number'", EditText.class);
        target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
        target.ed_username = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'ed_username'", EditText.class);
        target.ed_vehicletype = Utils.findRequiredViewAsType(source, R.id.ed_vehicletype, "field 'ed_vehicletype'", EditText.class);
        target.ed_bankaccountnumber = Utils.findRequiredViewAsType(source, R.id.ed_bankaccountnumber, "field 'ed_bankaccountnumber'", EditText.class);
        target.ed_pannumber = Utils.findRequiredViewAsType(source, R.id.ed_pannumber, "field 'ed_pannumber'", EditText.class);
        target.ed_bankname = Utils.findRequiredViewAsType(source, R.id.ed_bankname, "field 'ed_bankname'", EditText.class);
        target.ed_insurancenumber = Utils.findRequiredViewAsType(source, R.id.ed_insurancenumber, "field 'ed_insurancenumber'", EditText.class);
        target.ed_insuranceexpiry = Utils.findRequiredViewAsType(source, R.id.ed_insuranceexpiry, "field 'ed_insuranceexpiry'", EditText.class);
        target.ed_adharnumber = Utils.findRequiredViewAsType(source, R.id.ed_adharnumber, "field 'ed_adharnumber'", EditText.class);
        target.ed_ifscnumber = Utils.findRequiredViewAsType(source, R.id.ed_ifscnumber, "field 'ed_ifscnumber'", EditText.class);
        target.ed_pucnumber = Utils.findRequiredViewAsType(source, R.id.ed_pucnumber, "field 'ed_pucnumber'", EditText.class);
        target.ed_pucexpiry = Utils.findRequiredViewAsType(source, R.id.ed_pucexpiry, "field 'ed_pucexpiry'", EditText.class);
        target.progressBarHolder = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'progressBarHolder'", RelativeLayout.class);
        target.img_logo_loading = Utils.findRequiredViewAsType(source, R.id.img_logo_loading, "field 'img_logo_loading'", ImageView.class);
        // Any newly bound field needs a line here and a matching null assignment in unbind.
        target.imgback = Utils.findRequiredViewAsType(source, R.id.imgback, "field 'imgback'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // Calling unbind twice throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields by the activity sees null rather than the old views.
        target.profileImageView = null;
        target.ed_name = null;
        target.ed_number = null;
        target.ed_address = null;
        target.ed_username = null;
        target.ed_vehicletype = null;
        target.ed_bankaccountnumber = null;
        target.ed_pannumber = null;
        target.ed_bankname = null;
        target.ed_insurancenumber = null;
        target.ed_insuranceexpiry = null;
        target.ed_adharnumber = null;
        target.ed_ifscnumber = null;
        target.ed_pucnumber = null;
        target.ed_pucexpiry = null;
        target.progressBarHolder = null;
        target.img_logo_loading = null;
        target.imgback = null;
    }
}
