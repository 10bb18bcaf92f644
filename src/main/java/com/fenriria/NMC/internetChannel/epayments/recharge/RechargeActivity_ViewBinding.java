/*
 * Binds RechargeActivity's three spinners and its submit button by id. The root view is either
 * passed in explicitly or, through the one-argument constructor, is the activity window's decor
 * view. unbind nulls the same fields and marks the binder as spent.
 */
package com.fenriria.NMC.internetChannel.epayments.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view covers the whole window, so once setContentView has run the lookups find
    // views anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.spRechargeVendorList = Utils.findRequiredViewAsType(source, R.id.sp_recharge_vendor_list, "field 'spRechargeVendorList'", MaterialSpinner.class);
    target.spRechargeAmountList = Utils.findRequiredViewAsType(source, R.id.sp_recharge_amount_list, "field 'spRechargeAmountList'", MaterialSpinner.class);
    target.spRechargeQuantity = Utils.findRequiredViewAsType(source, R.id.sp_recharge_quantity, "field 'spRechargeQuantity'", MaterialSpinner.class);
    target.btnRechargeSubmit = Utils.findRequiredViewAsType(source, R.id.btn_recharge_submit, "field 'btnRechargeSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at once with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spRechargeVendorList = null;
    target.spRechargeAmountList = null;
    target.spRechargeQuantity = null;
    target.btnRechargeSubmit = null;
  }
}
