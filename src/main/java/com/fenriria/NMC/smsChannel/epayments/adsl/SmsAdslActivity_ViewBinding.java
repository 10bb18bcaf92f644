/*
 * Binds SmsAdslActivity's annotated view fields to the views with matching IDs under a given root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the root, so it must run after the layout has been set. Each lookup fails with an exception
 * that names the field if the view is missing or is of another type.
 */
package com.fenriria.NMC.smsChannel.epayments.adsl;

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

import fr.ganfra.materialspinner.MaterialSpinner;

public class SmsAdslActivity_ViewBinding implements Unbinder {
  private SmsAdslActivity target;

  @UiThread
  public SmsAdslActivity_ViewBinding(SmsAdslActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsAdslActivity_ViewBinding(SmsAdslActivity target, View source) {
    this.target = target;

    target.tvAdslHeader = Utils.findRequiredViewAsType(source, R.id.tv_adsl_header, "field 'tvAdslHeader'", TextView.class);
    target.inputAdslTopUpNo = Utils.findRequiredViewAsType(source, R.id.input_adsl_topUp_no, "field 'inputAdslTopUpNo'", EditText.class);
    target.spAdslAmt = Utils.findRequiredViewAsType(source, R.id.sp_adsl_amt, "field 'spAdslAmt'", MaterialSpinner.class);
    target.rbVolumeBased = Utils.findRequiredViewAsType(source, R.id.rb_volume_based, "field 'rbVolumeBased'", RadioButton.class);
    target.rbUnlimited = Utils.findRequiredViewAsType(source, R.id.rb_unlimited, "field 'rbUnlimited'", RadioButton.class);
    target.btnAdslTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_adsl_topUp_submit, "field 'btnAdslTopUpSubmit'", AppCompatButton.class);
    target.rgAdsl = Utils.findRequiredViewAsType(source, R.id.rg_adsl, "field 'rgAdsl'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsAdslActivity target = this.target;
    // Because target is set to null on the first unbind, a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views once unbinding is
    // done.
    target.tvAdslHeader = null;
    target.inputAdslTopUpNo = null;
    target.spAdslAmt = null;
    target.rbVolumeBased = null;
    target.rbUnlimited = null;
    target.btnAdslTopUpSubmit = null;
    target.rgAdsl = null;
  }
}
