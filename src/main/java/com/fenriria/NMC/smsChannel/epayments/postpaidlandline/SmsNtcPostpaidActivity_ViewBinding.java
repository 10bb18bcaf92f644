/*
 * Connects the four @BindView fields of SmsNtcPostpaidActivity to views in its layout. The
 * constructor finds each id under a root view and casts it to the field's type; unbind drops the
 * target and nulls the same fields, and may run only once.
 */
package com.fenriria.NMC.smsChannel.epayments.postpaidlandline;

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

public class SmsNtcPostpaidActivity_ViewBinding implements Unbinder {
    private SmsNtcPostpaidActivity target;

    @UiThread
    public SmsNtcPostpaidActivity_ViewBinding(SmsNtcPostpaidActivity target) {
        // Uses the window's decor view as the root, so the content view has to be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsNtcPostpaidActivity_ViewBinding(SmsNtcPostpaidActivity target, View source) {
        this.target = target;

        // Throws with the field name when an id is absent or its view is of another type.
        target.tvTopUpHeader = Utils.findRequiredViewAsType(source, R.id.tv_topUp_header, "field 'tvTopUpHeader'", TextView.class);
        target.inputLamdlineNo = Utils.findRequiredViewAsType(source, R.id.input_lamdline_no, "field 'inputLamdlineNo'", EditText.class);
        target.btnLandlineSubmit = Utils.findRequiredViewAsType(source, R.id.btn_landline_submit, "field 'btnLandlineSubmit'", AppCompatButton.class);
        target.spTopupAmt = Utils.findRequiredViewAsType(source, R.id.sp_topup_amt, "field 'spTopupAmt'", MaterialSpinner.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SmsNtcPostpaidActivity target = this.target;
        // Target is cleared before the fields, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopUpHeader = null;
        target.inputLamdlineNo = null;
        target.btnLandlineSubmit = null;
        target.spTopupAmt = null;
    }
}
