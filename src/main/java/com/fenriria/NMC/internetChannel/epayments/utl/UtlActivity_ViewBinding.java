/*
 * Finds the four views of the top-up screen by id, assigns them to UtlActivity's fields, and nulls
 * those fields in unbind. ButterKnife.bind(this) in UtlActivity.onCreate leads here, so the fields
 * can be used right after that call.
 */
package com.fenriria.NMC.internetChannel.epayments.utl;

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

public class UtlActivity_ViewBinding implements Unbinder {
  private UtlActivity target;

  @UiThread
  public UtlActivity_ViewBinding(UtlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UtlActivity_ViewBinding(UtlActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with an exception naming the field.
    target.tvUtlHeader = Utils.findRequiredViewAsType(source, R.id.tv_utl_header, "field 'tvUtlHeader'", TextView.class);
    target.inputUtlTopUpNo = Utils.findRequiredViewAsType(source, R.id.input_utl_topUp_no, "field 'inputUtlTopUpNo'", EditText.class);
    target.spUtlAmt = Utils.findRequiredViewAsType(source, R.id.sp_utl_amt, "field 'spUtlAmt'", MaterialSpinner.class);
    target.btnUtlTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_utl_topUp_submit, "field 'btnUtlTopUpSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UtlActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUtlHeader = null;
    target.inputUtlTopUpNo = null;
    target.spUtlAmt = null;
    target.btnUtlTopUpSubmit = null;
  }
}
