/*
 * Looks up CdmaActivity's seven annotated views by id under a root view and assigns them to the
 * activity's fields, then sets them back to null on unbind. The one-argument constructor uses the
 * window's decor view as the root, so the activity's content view must already be set. Each lookup
 * throws if the id is missing or the view is of a different type, and the error message names the
 * field.
 */
package com.fenriria.NMC.internetChannel.epayments.cdma;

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

public class CdmaActivity_ViewBinding implements Unbinder {
  private CdmaActivity target;

  @UiThread
  public CdmaActivity_ViewBinding(CdmaActivity target) {
    // Delegates with the decor view, which is why binding from onCreate works only after the
    // layout has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CdmaActivity_ViewBinding(CdmaActivity target, View source) {
    // The target is stored so unbind can later find and null the same fields.
    this.target = target;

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
    CdmaActivity target = this.target;
    // A second unbind throws, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer refers to its views after unbind.
    target.inputCdmaTopUpNo = null;
    target.spTopupAmt = null;
    target.btnCdmaTopUpSubmit = null;
    target.cardView = null;
    target.rbPrepaid = null;
    target.rbPostpaid = null;
    target.rgCdma = null;
  }
}
