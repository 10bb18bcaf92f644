/*
 * Binds VianetActivity's views for ButterKnife. The constructor looks up each of the eight bound
 * views by id under a root view and stores it in the matching activity field, and unbind clears
 * them again. findRequiredViewAsType throws if a view is missing or has the wrong type, naming the
 * field in its message, so a layout mismatch fails at bind time.
 */
package com.fenriria.NMC.internetChannel.epayments.vianet;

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

public class VianetActivity_ViewBinding implements Unbinder {
  private VianetActivity target;

  @UiThread
  public VianetActivity_ViewBinding(VianetActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VianetActivity_ViewBinding(VianetActivity target, View source) {
    this.target = target;

    target.tvAdslHeader = Utils.findRequiredViewAsType(source, R.id.tv_adsl_header, "field 'tvAdslHeader'", TextView.class);
    target.rbVolumeBased = Utils.findRequiredViewAsType(source, R.id.rb_volume_based, "field 'rbVolumeBased'", RadioButton.class);
    target.rbUnlimited = Utils.findRequiredViewAsType(source, R.id.rb_unlimited, "field 'rbUnlimited'", RadioButton.class);
    target.rgWorldlink = Utils.findRequiredViewAsType(source, R.id.rg_worldlink, "field 'rgWorldlink'", RadioGroup.class);
    target.inputWlinkUsername = Utils.findRequiredViewAsType(source, R.id.input_wlink_username, "field 'inputWlinkUsername'", EditText.class);
    target.spWlinkPlan = Utils.findRequiredViewAsType(source, R.id.sp_wlink_plan, "field 'spWlinkPlan'", MaterialSpinner.class);
    target.btnWlinkInquireSubmit = Utils.findRequiredViewAsType(source, R.id.btn_wlink_inquire_submit, "field 'btnWlinkInquireSubmit'", AppCompatButton.class);
    target.btnWlinkTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_wlink_topUp_submit, "field 'btnWlinkTopUpSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VianetActivity target = this.target;
    // The target reference doubles as a bound flag: it is nulled before the fields, so a second
    // unbind call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdslHeader = null;
    target.rbVolumeBased = null;
    target.rbUnlimited = null;
    target.rgWorldlink = null;
    target.inputWlinkUsername = null;
    target.spWlinkPlan = null;
    target.btnWlinkInquireSubmit = null;
    target.btnWlinkTopUpSubmit = null;
  }
}
