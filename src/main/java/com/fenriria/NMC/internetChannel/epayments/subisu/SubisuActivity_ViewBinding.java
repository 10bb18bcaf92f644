/*
 * Connects the activity's eight view fields to views in its layout by id and later clears them.
 * The one-argument constructor uses the window's decor view as root, so it can only run after the
 * activity's content view is set. Each lookup throws if the id is missing or the view is of
 * another type, naming the field in the message. unbind nulls every field and its own target
 * reference, and a second call throws.
 */
package com.fenriria.NMC.internetChannel.epayments.subisu;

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

public class SubisuActivity_ViewBinding implements Unbinder {
  private SubisuActivity target;

  @UiThread
  public SubisuActivity_ViewBinding(SubisuActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity's layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubisuActivity_ViewBinding(SubisuActivity target, View source) {
    this.target = target;

    // The text argument is only used in the error message when the view is missing or of the wrong
    // type.
    target.tvSubisuHeader = Utils.findRequiredViewAsType(source, R.id.tv_subisu_header, "field 'tvSubisuHeader'", TextView.class);
    target.inputSubisuTopUpNo = Utils.findRequiredViewAsType(source, R.id.input_subisu_topUp_no, "field 'inputSubisuTopUpNo'", EditText.class);
    target.inputSubisuTopUpAmt = Utils.findRequiredViewAsType(source, R.id.input_subisu_topUp_amt, "field 'inputSubisuTopUpAmt'", EditText.class);
    target.rbCableTv = Utils.findRequiredViewAsType(source, R.id.rb_cable_tv, "field 'rbCableTv'", RadioButton.class);
    target.rbInternet = Utils.findRequiredViewAsType(source, R.id.rb_internet, "field 'rbInternet'", RadioButton.class);
    target.rgSubisu = Utils.findRequiredViewAsType(source, R.id.rg_subisu, "field 'rgSubisu'", RadioGroup.class);
    target.btnSubisuTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_subisu_topUp_submit, "field 'btnSubisuTopUpSubmit'", AppCompatButton.class);
    target.inputSubisuMobileNo = Utils.findRequiredViewAsType(source, R.id.input_subisu_mobile_no, "field 'inputSubisuMobileNo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubisuActivity target = this.target;
    // Nulling target makes unbind one-shot: a repeated call finds null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be garbage-collected even while the activity
    // object is still reachable.
    target.tvSubisuHeader = null;
    target.inputSubisuTopUpNo = null;
    target.inputSubisuTopUpAmt = null;
    target.rbCableTv = null;
    target.rbInternet = null;
    target.rgSubisu = null;
    target.btnSubisuTopUpSubmit = null;
    target.inputSubisuMobileNo = null;
  }
}
