/*
 * Finds the activity's submit button and three spinners by id within a view, assigns them to the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view. findRequiredViewAsType throws an exception naming the field when an id is
 * missing or the view has another type.
 */
package com.fenriria.NMC.smsChannel.epayments.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class SmsRechargeActivity_ViewBinding implements Unbinder {
  private SmsRechargeActivity target;

  @UiThread
  public SmsRechargeActivity_ViewBinding(SmsRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsRechargeActivity_ViewBinding(SmsRechargeActivity target, View source) {
    this.target = target;

    target.btnRechargeSubmit = Utils.findRequiredViewAsType(source, R.id.btn_recharge_submit, "field 'btnRechargeSubmit'", Button.class);
    target.spRechargeVendorList = Utils.findRequiredViewAsType(source, R.id.sp_recharge_vendor_list, "field 'spRechargeVendorList'", MaterialSpinner.class);
    target.spRechargeAmountList = Utils.findRequiredViewAsType(source, R.id.sp_recharge_amount_list, "field 'spRechargeAmountList'", MaterialSpinner.class);
    target.spRechargeQuantity = Utils.findRequiredViewAsType(source, R.id.sp_recharge_quantity, "field 'spRechargeQuantity'", MaterialSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsRechargeActivity target = this.target;
    // unbind works only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views, so later use of them
    // fails until they are bound again.
    target.btnRechargeSubmit = null;
    target.spRechargeVendorList = null;
    target.spRechargeAmountList = null;
    target.spRechargeQuantity = null;
  }
}
