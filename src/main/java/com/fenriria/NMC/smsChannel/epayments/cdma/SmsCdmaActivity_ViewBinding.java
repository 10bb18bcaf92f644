/*
 * Assigns SmsCdmaActivity's annotated view fields from a root view and clears them again. The
 * one-argument constructor uses the activity's decor view as that root. The two-argument
 * constructor resolves each id with Utils.findRequiredViewAsType, which fails when a view is
 * missing or has the wrong type. unbind nulls every field and the stored target, so the activity
 * must not touch those views afterwards.
 */
package com.fenriria.NMC.smsChannel.epayments.cdma;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class SmsCdmaActivity_ViewBinding implements Unbinder {
  private SmsCdmaActivity target;

  @UiThread
  public SmsCdmaActivity_ViewBinding(SmsCdmaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsCdmaActivity_ViewBinding(SmsCdmaActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so a layout that changes a view's class
    // breaks binding here.
    target.inputCdmaTopUpNo = Utils.findRequiredViewAsType(source, R.id.input_cdma_topUp_no, "field 'inputCdmaTopUpNo'", EditText.class);
    target.spTopupAmt = Utils.findRequiredViewAsType(source, R.id.sp_topup_amt, "field 'spTopupAmt'", MaterialSpinner.class);
    target.btnCdmaTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_cdma_topUp_submit, "field 'btnCdmaTopUpSubmit'", AppCompatButton.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.rbPrepaid = Utils.findRequiredViewAsType(source, R.id.rb_prepaid, "field 'rbPrepaid'", RadioButton.class);
    target.rbPostpaid = Utils.findRequiredViewAsType(source, R.id.rb_postpaid, "field 'rbPostpaid'", RadioButton.class);
    target.rgCdma = Utils.findRequiredViewAsType(source, R.id.rg_cdma, "field 'rgCdma'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsCdmaActivity target = this.target;
    // The target is cleared on the first unbind, so a second call finds null and throws rather
    // than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputCdmaTopUpNo = null;
    target.spTopupAmt = null;
    target.btnCdmaTopUpSubmit = null;
    target.cardView = null;
    target.rbPrepaid = null;
    target.rbPostpaid = null;
    target.rgCdma = null;
  }
}
