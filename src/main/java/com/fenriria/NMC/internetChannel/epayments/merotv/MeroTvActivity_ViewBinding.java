/*
 * Looks up the activity's four bound views by ID, stores them in its fields and nulls them again
 * on unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be in the window when it runs.
 */
package com.fenriria.NMC.internetChannel.epayments.merotv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class MeroTvActivity_ViewBinding implements Unbinder {
  private MeroTvActivity target;

  @UiThread
  public MeroTvActivity_ViewBinding(MeroTvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeroTvActivity_ViewBinding(MeroTvActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the ID is absent or the view has
    // another type, so a layout change breaks here rather than later.
    target.tvMeroTvHeader = Utils.findRequiredViewAsType(source, R.id.mero_tv_topUp_header, "field 'tvMeroTvHeader'", TextView.class);
    target.inputMeroSmartCardID = Utils.findRequiredViewAsType(source, R.id.input_mero_tv_smartCardID, "field 'inputMeroSmartCardID'", EditText.class);
    target.inputMeroTvTopUpAmount = Utils.findRequiredViewAsType(source, R.id.input_mero_tv_topUp_amount, "field 'inputMeroTvTopUpAmount'", EditText.class);
    target.btnMeroTvTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_mero_tv_topUp_submit, "field 'btnMeroTvTopUpSubmit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeroTvActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference lets the activity be collected even if this binding object
    // outlives it.
    this.target = null;

    target.tvMeroTvHeader = null;
    target.inputMeroSmartCardID = null;
    target.inputMeroTvTopUpAmount = null;
    target.btnMeroTvTopUpSubmit = null;
  }
}
