/*
 * Binds the login screen's email and password inputs, login button and SMS switch button, from the
 * activity's decor view or a given view; unbind nulls them so the activity no longer holds its
 * views.
 */
package com.fenriria.NMC.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The field _emailText is bound to input_email; the leading underscores belong to the field
    // names in LoginActivity.
    target._emailText = Utils.findRequiredViewAsType(source, R.id.input_email, "field '_emailText'", EditText.class);
    target._passwordText = Utils.findRequiredViewAsType(source, R.id.input_password, "field '_passwordText'", EditText.class);
    // _loginButton is looked up as a plain Button and btnSwitchSms as an AppCompatButton, so each
    // declared field type must accept that class.
    target._loginButton = Utils.findRequiredViewAsType(source, R.id.btn_login, "field '_loginButton'", Button.class);
    target.btnSwitchSms = Utils.findRequiredViewAsType(source, R.id.btn_switch_sms, "field 'btnSwitchSms'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._emailText = null;
    target._passwordText = null;
    target._loginButton = null;
    target.btnSwitchSms = null;
  }
}
