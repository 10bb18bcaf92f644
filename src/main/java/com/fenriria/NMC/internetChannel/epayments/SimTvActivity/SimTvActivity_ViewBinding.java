/*
 * Binds SimTvActivity's seven @BindView fields to views looked up by id, and unbind releases them.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. Each findRequiredViewAsType call throws IllegalStateException naming the field if the id
 * is absent or the view has another type.
 */
package com.fenriria.NMC.internetChannel.epayments.SimTvActivity;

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

public class SimTvActivity_ViewBinding implements Unbinder {
  private SimTvActivity target;

  @UiThread
  public SimTvActivity_ViewBinding(SimTvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimTvActivity_ViewBinding(SimTvActivity target, View source) {
    this.target = target;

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
    SimTvActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws here instead of
    // running again. Nulling the fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSimHeader = null;
    target.inputSimTopUpAccount = null;
    target.inputSimTopUpAmt = null;
    target.rbCustomerId = null;
    target.rbChipId = null;
    target.rgSim = null;
    target.btnSimTopUpSubmit = null;
  }
}
