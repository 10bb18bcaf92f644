/*
 * Binds NtcPostpaidActivity's four view fields to views found in its window, and unbind clears
 * them. ButterKnife.bind(activity) locates this class by name and runs the constructor's lookups.
 */
package com.fenriria.NMC.internetChannel.epayments.postpaidlandline;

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

public class NtcPostpaidActivity_ViewBinding implements Unbinder {
  private NtcPostpaidActivity target;

  @UiThread
  public NtcPostpaidActivity_ViewBinding(NtcPostpaidActivity target) {
    // Searches the decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NtcPostpaidActivity_ViewBinding(NtcPostpaidActivity target, View source) {
    this.target = target;

    // Each lookup finds a view by id and casts it. If the view is missing or mistyped, it throws
    // with the quoted field name.
    target.tvTopUpHeader = Utils.findRequiredViewAsType(source, R.id.tv_topUp_header, "field 'tvTopUpHeader'", TextView.class);
    target.inputLamdlineNo = Utils.findRequiredViewAsType(source, R.id.input_lamdline_no, "field 'inputLamdlineNo'", EditText.class);
    target.btnLandlineSubmit = Utils.findRequiredViewAsType(source, R.id.btn_landline_submit, "field 'btnLandlineSubmit'", AppCompatButton.class);
    target.spTopupAmt = Utils.findRequiredViewAsType(source, R.id.sp_topup_amt, "field 'spTopupAmt'", MaterialSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NtcPostpaidActivity target = this.target;
    // Because target is cleared first, a repeated unbind throws IllegalStateException rather than
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopUpHeader = null;
    target.inputLamdlineNo = null;
    target.btnLandlineSubmit = null;
    target.spTopupAmt = null;
  }
}
