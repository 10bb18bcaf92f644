/*
 * Binds SmsSimTvActivity's @BindView fields to the views in its layout, and clears them again. The
 * constructor looks up each id in the source view and casts the result to the field's type; unbind
 * sets every field back to null and allows only one call.
 */
package com.fenriria.NMC.smsChannel.epayments.simTv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class SmsSimTvActivity_ViewBinding implements Unbinder {
  private SmsSimTvActivity target;

  @UiThread
  public SmsSimTvActivity_ViewBinding(SmsSimTvActivity target) {
    // With no source view given, it searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsSimTvActivity_ViewBinding(SmsSimTvActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has the wrong type;
    // the quoted field name appears in that error.
    target.tvSimHeader = Utils.findRequiredViewAsType(source, R.id.tv_sim_header, "field 'tvSimHeader'", TextView.class);
    target.inputSimTopUpAccount = Utils.findRequiredViewAsType(source, R.id.input_sim_topUp_account, "field 'inputSimTopUpAccount'", EditText.class);
    target.inputSimTopUpAmt = Utils.findRequiredViewAsType(source, R.id.input_sim_topUp_amt, "field 'inputSimTopUpAmt'", EditText.class);
    target.rbCustomerId = Utils.findRequiredViewAsType(source, R.id.rb_customer_id, "field 'rbCustomerId'", RadioButton.class);
    target.rbChipId = Utils.findRequiredViewAsType(source, R.id.rb_chip_id, "field 'rbChipId'", RadioButton.class);
    target.rgSim = Utils.findRequiredViewAsType(source, R.id.rg_sim, "field 'rgSim'", RadioGroup.class);
    target.btnSimTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_sim_topUp_submit, "field 'btnSimTopUpSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsSimTvActivity target = this.target;
    // Only one unbind is allowed; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views after unbinding.
    target.tvSimHeader = null;
    target.inputSimTopUpAccount = null;
    target.inputSimTopUpAmt = null;
    target.rbCustomerId = null;
    target.rbChipId = null;
    target.rgSim = null;
    target.btnSimTopUpSubmit = null;
  }
}
