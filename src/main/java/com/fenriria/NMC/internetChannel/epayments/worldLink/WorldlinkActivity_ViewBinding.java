/*
 * Finds WorldlinkActivity's views by id in a root view and assigns them directly to its
 * non-private fields. unbind releases every one of them, so the activity must not touch those
 * fields afterwards. The one-argument constructor uses the window's decor view as the root.
 */
package com.fenriria.NMC.internetChannel.epayments.worldLink;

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

public class WorldlinkActivity_ViewBinding implements Unbinder {
  private WorldlinkActivity target;

  @UiThread
  public WorldlinkActivity_ViewBinding(WorldlinkActivity target) {
    // setContentView must have run first. Otherwise the ids are absent and the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorldlinkActivity_ViewBinding(WorldlinkActivity target, View source) {
    this.target = target;

    target.tvAdslHeader = Utils.findRequiredViewAsType(source, R.id.tv_adsl_header, "field 'tvAdslHeader'", TextView.class);
    // The two radio buttons are bound separately from rgWorldlink, so code can check either button
    // or the group's checked id.
    target.rbVolumeBased = Utils.findRequiredViewAsType(source, R.id.rb_volume_based, "field 'rbVolumeBased'", RadioButton.class);
    target.rbUnlimited = Utils.findRequiredViewAsType(source, R.id.rb_unlimited, "field 'rbUnlimited'", RadioButton.class);
    target.rgWorldlink = Utils.findRequiredViewAsType(source, R.id.rg_worldlink, "field 'rgWorldlink'", RadioGroup.class);
    target.inputWlinkUsername = Utils.findRequiredViewAsType(source, R.id.input_wlink_username, "field 'inputWlinkUsername'", EditText.class);
    target.spWlinkPlan = Utils.findRequiredViewAsType(source, R.id.sp_wlink_plan, "field 'spWlinkPlan'", MaterialSpinner.class);
    target.btnWlinkInquireSubmit = Utils.findRequiredViewAsType(source, R.id.btn_wlink_inquire_submit, "field 'btnWlinkInquireSubmit'", AppCompatButton.class);
    // Both buttons have the same type and differ only by id, so a swapped id would bind the
    // inquiry button to the top-up field without any error.
    target.btnWlinkTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_wlink_topUp_submit, "field 'btnWlinkTopUpSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldlinkActivity target = this.target;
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
