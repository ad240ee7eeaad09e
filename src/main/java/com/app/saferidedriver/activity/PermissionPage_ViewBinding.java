/*
 * Wires PermissionPage's loading overlay and logo image to their views, then clears both fields on
 * unbind. The one-argument constructor searches the activity window's decor view, so the layout
 * must already be set.
 */
package com.app.saferidedriver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.saferidedriver.R;

public class PermissionPage_ViewBinding implements Unbinder {
    private PermissionPage target;

    @UiThread
    public PermissionPage_ViewBinding(PermissionPage target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionPage_ViewBinding(PermissionPage target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated class, and the
        // quoted field name appears in that message.
        target.progressBarHolder = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'progressBarHolder'", RelativeLayout.class);
        target.img_logo_loading = Utils.findRequiredViewAsType(source, R.id.img_logo_loading, "field 'img_logo_loading'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PermissionPage target = this.target;
        // A second unbind call fails here rather than quietly nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBarHolder = null;
        target.img_logo_loading = null;
    }
}
