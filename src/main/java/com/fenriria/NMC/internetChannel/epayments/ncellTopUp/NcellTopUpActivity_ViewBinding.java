/*
 * Looks up the activity's four bound views by ID (number field, submit button, header text and
 * amount spinner), stores them in its fields and nulls them on unbind. The one-argument
 * constructor searches the window's decor view, so the layout must already be set when it runs.
 */
package com.fenriria.NMC.internetChannel.epayments.ncellTopUp;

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

public class NcellTopUpActivity_ViewBinding implements Unbinder {
  private NcellTopUpActivity target;

  @UiThread
  public NcellTopUpActivity_ViewBinding(NcellTopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NcellTopUpActivity_ViewBinding(NcellTopUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the ID is absent or the view is
    // of another type.
    target.inputNcellTopUpNo = Utils.findRequiredViewAsType(source, R.id.input_ncell_topUp_no, "field 'inputNcellTopUpNo'", EditText.class);
    target.btnNcellTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_ncell_topUp_submit, "field 'btnNcellTopUpSubmit'", Button.class);
    target.tvTopUpHeader = Utils.findRequiredViewAsType(source, R.id.tv_topUp_header, "field 'tvTopUpHeader'", TextView.class);
    target.spTopupAmt = Utils.findRequiredViewAsType(source, R.id.sp_topup_amt, "field 'spTopupAmt'", MaterialSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NcellTopUpActivity target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the activity be collected even if this binding object is kept.
    this.target = null;

    target.inputNcellTopUpNo = null;
    target.btnNcellTopUpSubmit = null;
    target.tvTopUpHeader = null;
    target.spTopupAmt = null;
  }
}
