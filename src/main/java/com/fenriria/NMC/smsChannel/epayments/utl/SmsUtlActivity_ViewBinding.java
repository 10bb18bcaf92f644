/*
 * Binds SmsUtlActivity's four @BindView fields, including the amount spinner, to the views in its
 * layout, and clears them again. Each lookup casts to the field's type; unbind nulls the fields
 * and allows only one call.
 */
package com.fenriria.NMC.smsChannel.epayments.utl;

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

public class SmsUtlActivity_ViewBinding implements Unbinder {
  private SmsUtlActivity target;

  @UiThread
  public SmsUtlActivity_ViewBinding(SmsUtlActivity target) {
    // With no source view given, it searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsUtlActivity_ViewBinding(SmsUtlActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has the wrong type;
    // the quoted field name appears in that error.
    target.tvUtlHeader = Utils.findRequiredViewAsType(source, R.id.tv_utl_header, "field 'tvUtlHeader'", TextView.class);
    target.inputUtlTopUpNo = Utils.findRequiredViewAsType(source, R.id.input_utl_topUp_no, "field 'inputUtlTopUpNo'", EditText.class);
    target.spUtlAmt = Utils.findRequiredViewAsType(source, R.id.sp_utl_amt, "field 'spUtlAmt'", MaterialSpinner.class);
    target.btnUtlTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_utl_topUp_submit, "field 'btnUtlTopUpSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsUtlActivity target = this.target;
    // Only one unbind is allowed; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUtlHeader = null;
    target.inputUtlTopUpNo = null;
    target.spUtlAmt = null;
    target.btnUtlTopUpSubmit = null;
  }
}
