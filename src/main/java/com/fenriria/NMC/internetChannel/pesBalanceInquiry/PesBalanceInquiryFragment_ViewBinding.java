/*
 * Binds PesBalanceInquiryFragment's five TextView fields to views in the inflated layout by id and
 * clears them on unbind; the fragment keeps this object as its Unbinder and calls unbind from
 * onDestroyView.
 */
package com.fenriria.NMC.internetChannel.pesBalanceInquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class PesBalanceInquiryFragment_ViewBinding implements Unbinder {
  private PesBalanceInquiryFragment target;

  @UiThread
  public PesBalanceInquiryFragment_ViewBinding(PesBalanceInquiryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or is not a TextView, naming the
    // field in the message.
    target.tvPesAcNo = Utils.findRequiredViewAsType(source, R.id.tv_pes_ac_no, "field 'tvPesAcNo'", TextView.class);
    target.tvPesAcName = Utils.findRequiredViewAsType(source, R.id.tv_pes_ac_name, "field 'tvPesAcName'", TextView.class);
    target.tvPesProduct = Utils.findRequiredViewAsType(source, R.id.tv_pes_product, "field 'tvPesProduct'", TextView.class);
    target.tvPesInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_pes_interest_rate, "field 'tvPesInterestRate'", TextView.class);
    target.tvPesAcBalance = Utils.findRequiredViewAsType(source, R.id.tv_pes_ac_balance, "field 'tvPesAcBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PesBalanceInquiryFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than set the fields to null
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPesAcNo = null;
    target.tvPesAcName = null;
    target.tvPesProduct = null;
    target.tvPesInterestRate = null;
    target.tvPesAcBalance = null;
  }
}
