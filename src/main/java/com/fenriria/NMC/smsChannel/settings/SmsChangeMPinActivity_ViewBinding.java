/*
 * Looks up the four views of SmsChangeMPinActivity by id, assigns them to its fields, and clears
 * them again in unbind. findRequiredViewAsType fails if an id is missing or the view has the wrong
 * type, and names the field in its message. Each instance may be unbound once.
 */
package com.fenriria.NMC.smsChannel.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class SmsChangeMPinActivity_ViewBinding implements Unbinder {
  private SmsChangeMPinActivity target;

  @UiThread
  public SmsChangeMPinActivity_ViewBinding(SmsChangeMPinActivity target) {
    // With no root view given, the search starts from the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsChangeMPinActivity_ViewBinding(SmsChangeMPinActivity target, View source) {
    this.target = target;

    target.inputOldMpin = Utils.findRequiredViewAsType(source, R.id.input_old_mpin, "field 'inputOldMpin'", EditText.class);
    target.inputNewMpin = Utils.findRequiredViewAsType(source, R.id.input_new_mpin, "field 'inputNewMpin'", EditText.class);
    target.inputConfirmNewMpin = Utils.findRequiredViewAsType(source, R.id.input_confirm_new_mpin, "field 'inputConfirmNewMpin'", EditText.class);
    target.btnMpinChange = Utils.findRequiredViewAsType(source, R.id.btn_mpin_change, "field 'btnMpinChange'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsChangeMPinActivity target = this.target;
    // target is nulled just after this check, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOldMpin = null;
    target.inputNewMpin = null;
    target.inputConfirmNewMpin = null;
    target.btnMpinChange = null;
  }
}
