/*
 * Looks up the four views of the water bill payment screen by resource id, stores them in the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root view. Both
 * run on the UI thread and must finish before the activity reads its fields.
 */
package com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment;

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

public class UbsWaterBillPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as already cleared.
   */
  private UbsWaterBillPaymentActivity target;

  @UiThread
  public UbsWaterBillPaymentActivity_ViewBinding(UbsWaterBillPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UbsWaterBillPaymentActivity_ViewBinding(UbsWaterBillPaymentActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch shows up here rather than later.
    target.tvUbsWaterHeader = Utils.findRequiredViewAsType(source, R.id.tv_ubs_water_header, "field 'tvUbsWaterHeader'", TextView.class);
    target.spUbsWaterBranch = Utils.findRequiredViewAsType(source, R.id.sp_ubs_water_branch, "field 'spUbsWaterBranch'", MaterialSpinner.class);
    target.inputUbsWaterCustomerid = Utils.findRequiredViewAsType(source, R.id.input_ubs_water_customerid, "field 'inputUbsWaterCustomerid'", EditText.class);
    target.btnUbsWaterTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_ubs_water_topUp_submit, "field 'btnUbsWaterTopUpSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UbsWaterBillPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUbsWaterHeader = null;
    target.spUbsWaterBranch = null;
    target.inputUbsWaterCustomerid = null;
    target.btnUbsWaterTopUpSubmit = null;
  }
}
