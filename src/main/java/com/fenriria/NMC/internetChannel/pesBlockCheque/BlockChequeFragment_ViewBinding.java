/*
 * Looks up the three views of the block-cheque layout by id and stores them in the fragment's
 * fields. findRequiredViewAsType fails at bind time if an id is missing or has the wrong type,
 * instead of leaving a null field. unbind nulls those fields and the target.
 */
package com.fenriria.NMC.internetChannel.pesBlockCheque;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class BlockChequeFragment_ViewBinding implements Unbinder {
  private BlockChequeFragment target;

  @UiThread
  public BlockChequeFragment_ViewBinding(BlockChequeFragment target, View source) {
    this.target = target;

    target.tvChequeBlockHeader = Utils.findRequiredViewAsType(source, R.id.tv_chequeBlock_header, "field 'tvChequeBlockHeader'", TextView.class);
    target.inputChequeblockChequeNumber = Utils.findRequiredViewAsType(source, R.id.input_chequeblock_cheque_number, "field 'inputChequeblockChequeNumber'", EditText.class);
    target.btnBlockChequeSubmit = Utils.findRequiredViewAsType(source, R.id.btn_ft_submit, "field 'btnBlockChequeSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockChequeFragment target = this.target;
    // A second unbind finds target already null and throws, so onDestroyView must run unbind only
    // once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChequeBlockHeader = null;
    target.inputChequeblockChequeNumber = null;
    target.btnBlockChequeSubmit = null;
  }
}
