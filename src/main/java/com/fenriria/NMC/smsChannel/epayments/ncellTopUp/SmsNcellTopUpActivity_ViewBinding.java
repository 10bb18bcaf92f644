/*
 * Connects the activity's four view fields to views found by id under a root view, and clears
 * those fields again on unbind. The one-argument constructor searches from the window's decor
 * view, so the activity's content must already be set. findRequiredViewAsType fails if an id is
 * absent or the view has the wrong type, instead of leaving a field null. The target reference is
 * kept only so that unbind can null the same fields.
 */
package com.fenriria.NMC.smsChannel.epayments.ncellTopUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class SmsNcellTopUpActivity_ViewBinding implements Unbinder {
  private SmsNcellTopUpActivity target;

  @UiThread
  public SmsNcellTopUpActivity_ViewBinding(SmsNcellTopUpActivity target) {
    // Uses the whole window hierarchy as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsNcellTopUpActivity_ViewBinding(SmsNcellTopUpActivity target, View source) {
    this.target = target;

    target.inputNcellTopUpNo = Utils.findRequiredViewAsType(source, R.id.input_ncell_topUp_no, "field 'inputNcellTopUpNo'", EditText.class);
    target.btnNcellTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_ncell_topUp_submit, "field 'btnNcellTopUpSubmit'", Button.class);
    target.tvTopUpHeader = Utils.findRequiredViewAsType(source, R.id.tv_topUp_header, "field 'tvTopUpHeader'", TextView.class);
    target.spTopupAmt = Utils.findRequiredViewAsType(source, R.id.sp_topup_amt, "field 'spTopupAmt'", MaterialSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsNcellTopUpActivity target = this.target;
    // A binding can be cleared only once. A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so any use of them after unbind hits null.
    target.inputNcellTopUpNo = null;
    target.btnNcellTopUpSubmit = null;
    target.tvTopUpHeader = null;
    target.spTopupAmt = null;
  }
}
