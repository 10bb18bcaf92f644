/*
 * Binds the activity's five @BindView fields to views in its layout, and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. Each lookup is required: a missing id or a view of the wrong type throws, naming the
 * field in the message. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.fenriria.NMC.internetChannel.epayments.neaBillPayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class NeaBillPaymetActivity_ViewBinding implements Unbinder {
    private NeaBillPaymetActivity target;

    @UiThread
    public NeaBillPaymetActivity_ViewBinding(NeaBillPaymetActivity target) {
        // The decor view covers the whole window, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NeaBillPaymetActivity_ViewBinding(NeaBillPaymetActivity target, View source) {
        this.target = target;

        // The quoted text only names the field in the exception thrown when the view is missing or
        // of the wrong type.
        target.tvNeaHeader = Utils.findRequiredViewAsType(source, R.id.tv_nea_header, "field 'tvNeaHeader'", TextView.class);
        target.spNeaBranch = Utils.findRequiredViewAsType(source, R.id.sp_nea_branch, "field 'spNeaBranch'", MaterialSpinner.class);
        target.inputNeaScid = Utils.findRequiredViewAsType(source, R.id.input_nea_scid, "field 'inputNeaScid'", EditText.class);
        target.inputNeaCustomerid = Utils.findRequiredViewAsType(source, R.id.input_nea_customerid, "field 'inputNeaCustomerid'", EditText.class);
        target.btnNeaTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_nea_topUp_submit, "field 'btnNeaTopUpSubmit'", AppCompatButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NeaBillPaymetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.tvNeaHeader = null;
        target.spNeaBranch = null;
        target.inputNeaScid = null;
        target.inputNeaCustomerid = null;
        target.btnNeaTopUpSubmit = null;
    }
}
