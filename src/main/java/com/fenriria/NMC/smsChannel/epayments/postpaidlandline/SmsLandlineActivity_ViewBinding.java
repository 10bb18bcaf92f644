/*
 * Binds and unbinds the four @BindView fields of SmsLandlineActivity. The constructor looks up
 * each id under a root view and assigns it cast to the field's type; unbind clears the target and
 * nulls those fields, and works only once.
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

public class SmsLandlineActivity_ViewBinding implements Unbinder {
    private SmsLandlineActivity target;

    @UiThread
    public SmsLandlineActivity_ViewBinding(SmsLandlineActivity target) {
        // Searches the activity's whole window, so its content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsLandlineActivity_ViewBinding(SmsLandlineActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.tvTopUpHeader = Utils.findRequiredViewAsType(source, R.id.tv_topUp_header, "field 'tvTopUpHeader'", TextView.class);
        target.inputLamdlineNo = Utils.findRequiredViewAsType(source, R.id.input_lamdline_no, "field 'inputLamdlineNo'", EditText.class);
        target.btnLandlineSubmit = Utils.findRequiredViewAsType(source, R.id.btn_landline_submit, "field 'btnLandlineSubmit'", AppCompatButton.class);
        target.spTopupAmt = Utils.findRequiredViewAsType(source, R.id.sp_topup_amt, "field 'spTopupAmt'", MaterialSpinner.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SmsLandlineActivity target = this.target;
        // Clearing target first makes any second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopUpHeader = null;
        target.inputLamdlineNo = null;
        target.btnLandlineSubmit = null;
        target.spTopupAmt = null;
    }
}
