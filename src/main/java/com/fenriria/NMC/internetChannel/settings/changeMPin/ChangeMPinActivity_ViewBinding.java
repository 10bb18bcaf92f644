/*
 * Connects ChangeMPinActivity's four view fields to views in its layout for ButterKnife, and
 * disconnects them later. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches the given root. Finding fails if a required id is missing or has the
 * wrong type. unbind nulls the fields and may run only once.
 */
package com.fenriria.NMC.internetChannel.settings.changeMPin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class ChangeMPinActivity_ViewBinding implements Unbinder {
  private ChangeMPinActivity target;

  @UiThread
  public ChangeMPinActivity_ViewBinding(ChangeMPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMPinActivity_ViewBinding(ChangeMPinActivity target, View source) {
    this.target = target;

    target.inputOldMpin = Utils.findRequiredViewAsType(source, R.id.input_old_mpin, "field 'inputOldMpin'", EditText.class);
    target.inputNewMpin = Utils.findRequiredViewAsType(source, R.id.input_new_mpin, "field 'inputNewMpin'", EditText.class);
    target.inputConfirmNewMpin = Utils.findRequiredViewAsType(source, R.id.input_confirm_new_mpin, "field 'inputConfirmNewMpin'", EditText.class);
    target.btnMpinChange = Utils.findRequiredViewAsType(source, R.id.btn_mpin_change, "field 'btnMpinChange'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMPinActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOldMpin = null;
    target.inputNewMpin = null;
    target.inputConfirmNewMpin = null;
    target.btnMpinChange = null;
  }
}
