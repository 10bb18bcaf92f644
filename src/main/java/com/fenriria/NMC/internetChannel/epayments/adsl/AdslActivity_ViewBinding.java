/*
 * Binds AdslActivity's seven @BindView fields, the MaterialSpinner among them, to views found by
 * id, and unbind releases them. The one-argument constructor searches the window's decor view, so
 * the content view has to be set first. Each findRequiredViewAsType call throws
 * IllegalStateException naming the field when the id is absent or the view's type differs.
 */
package com.fenriria.NMC.internetChannel.epayments.adsl;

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

public class AdslActivity_ViewBinding implements Unbinder {
  private AdslActivity target;

  @UiThread
  public AdslActivity_ViewBinding(AdslActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdslActivity_ViewBinding(AdslActivity target, View source) {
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
    AdslActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here instead of running
    // twice. Nulling the fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdslHeader = null;
    target.inputAdslTopUpNo = null;
    target.spAdslAmt = null;
    target.rbVolumeBased = null;
    target.rbUnlimited = null;
    target.btnAdslTopUpSubmit = null;
    target.rgAdsl = null;
  }
}
