/*
 * Connects TransactionLimitFragment's six view fields to views found under the inflated root, and
 * later clears them. The constructor looks up each id and assigns the view with the expected type.
 * unbind nulls the fields and may run only once. ButterKnife.bind returns this object as the
 * Unbinder that the fragment stores and calls in onDestroyView.
 */
package com.fenriria.NMC.internetChannel.transactionLimit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class TransactionLimitFragment_ViewBinding implements Unbinder {
  private TransactionLimitFragment target;

  @UiThread
  public TransactionLimitFragment_ViewBinding(TransactionLimitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the quoted field if the id is absent
    // from the layout or the view has a different type.
    target.tvPerDayTransCount = Utils.findRequiredViewAsType(source, R.id.tv_per_day_trans_count, "field 'tvPerDayTransCount'", TextView.class);
    target.tvAmtPerTrans = Utils.findRequiredViewAsType(source, R.id.tv_amt_per_trans, "field 'tvAmtPerTrans'", TextView.class);
    target.tvPerDayTransAmt = Utils.findRequiredViewAsType(source, R.id.tv_per_day_trans_amt, "field 'tvPerDayTransAmt'", TextView.class);
    target.tvRemainingTransCount = Utils.findRequiredViewAsType(source, R.id.tv_remaining_trans_count, "field 'tvRemainingTransCount'", TextView.class);
    target.tvRemainingTransAmt = Utils.findRequiredViewAsType(source, R.id.tv_remaining_trans_amt, "field 'tvRemainingTransAmt'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionLimitFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPerDayTransCount = null;
    target.tvAmtPerTrans = null;
    target.tvPerDayTransAmt = null;
    target.tvRemainingTransCount = null;
    target.tvRemainingTransAmt = null;
    target.cardView = null;
  }
}
