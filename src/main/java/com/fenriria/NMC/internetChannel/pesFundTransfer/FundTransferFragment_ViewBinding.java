/*
 * Binds the four views of the fund transfer layout to the fragment's fields and routes taps on the
 * submit button to onClickSubmit. Lookups fail at bind time on a missing id or wrong view type.
 * The button view is also kept in btnFtSubmitView so unbind can detach its listener. unbind nulls
 * every field and the target, and throws if it is called twice.
 */
package com.fenriria.NMC.internetChannel.pesFundTransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class FundTransferFragment_ViewBinding implements Unbinder {
  private FundTransferFragment target;

  private View btnFtSubmitView;

  @UiThread
  public FundTransferFragment_ViewBinding(final FundTransferFragment target, View source) {
    this.target = target;

    target.inputFtToAccuntNo = Utils.findRequiredViewAsType(source, R.id.input_ft_to_accunt_no, "field 'inputFtToAccuntNo'", EditText.class);
    target.inputFtAmt = Utils.findRequiredViewAsType(source, R.id.input_ft_amt, "field 'inputFtAmt'", EditText.class);
    target.inputFtRemarks = Utils.findRequiredViewAsType(source, R.id.input_ft_remarks, "field 'inputFtRemarks'", EditText.class);
    // The button is looked up once as a plain View so the same reference can be cast into the
    // field and given the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_ft_submit, "field 'btnFtSubmit' and method 'onClickSubmit'");
    target.btnFtSubmit = Utils.castView(view, R.id.btn_ft_submit, "field 'btnFtSubmit'", AppCompatButton.class);
    btnFtSubmitView = view;
    // A debouncing listener ignores taps that follow too closely on one another, which adds to the
    // fragment disabling the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FundTransferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputFtToAccuntNo = null;
    target.inputFtAmt = null;
    target.inputFtRemarks = null;
    target.btnFtSubmit = null;

    // Detaching the listener stops a late tap from calling onClickSubmit on a fragment whose views
    // are already null.
    btnFtSubmitView.setOnClickListener(null);
    btnFtSubmitView = null;
  }
}
