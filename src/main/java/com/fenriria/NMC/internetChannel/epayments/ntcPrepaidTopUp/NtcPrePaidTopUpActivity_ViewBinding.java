/*
 * Looks up the activity's four views by id, assigns them to its fields, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. A missing id or a wrong
 * view type throws at bind time, before onCreate continues.
 */
package com.fenriria.NMC.internetChannel.epayments.ntcPrepaidTopUp;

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

public class NtcPrePaidTopUpActivity_ViewBinding implements Unbinder {
  private NtcPrePaidTopUpActivity target;

  @UiThread
  public NtcPrePaidTopUpActivity_ViewBinding(NtcPrePaidTopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NtcPrePaidTopUpActivity_ViewBinding(NtcPrePaidTopUpActivity target, View source) {
    this.target = target;

    target.inputNcellTopUpNo = Utils.findRequiredViewAsType(source, R.id.input_ncell_topUp_no, "field 'inputNcellTopUpNo'", EditText.class);
    target.btnNcellTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_ncell_topUp_submit, "field 'btnNcellTopUpSubmit'", Button.class);
    target.tvTopUpHeader = Utils.findRequiredViewAsType(source, R.id.tv_topUp_header, "field 'tvTopUpHeader'", TextView.class);
    target.spTopupAmt = Utils.findRequiredViewAsType(source, R.id.sp_topup_amt, "field 'spTopupAmt'", MaterialSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NtcPrePaidTopUpActivity target = this.target;
    // Unbinding is single-use: target is nulled below, so a second call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references held by the activity, so any later use of them
    // fails with a null pointer.
    target.inputNcellTopUpNo = null;
    target.btnNcellTopUpSubmit = null;
    target.tvTopUpHeader = null;
    target.spTopupAmt = null;
  }
}
