/*
 * Binds the change password screen's three password inputs and its submit button, either from the
 * activity's window or from a given view, and releases them on unbind.
 */
package com.fenriria.NMC.internetChannel.settings.changePassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view, so it must run after setContentView, or the lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // All four ids must be in the layout; any missing one aborts binding with an exception naming
    // the field.
    target.inputOldPwd = Utils.findRequiredViewAsType(source, R.id.input_old_pwd, "field 'inputOldPwd'", EditText.class);
    target.inputNewPwd = Utils.findRequiredViewAsType(source, R.id.input_new_pwd, "field 'inputNewPwd'", EditText.class);
    target.inputConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.input_confirm_new_pwd, "field 'inputConfirmNewPwd'", EditText.class);
    target.btnPwdChange = Utils.findRequiredViewAsType(source, R.id.btn_pwd_change, "field 'btnPwdChange'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above instead of nulling
    // the fields again.
    this.target = null;

    target.inputOldPwd = null;
    target.inputNewPwd = null;
    target.inputConfirmNewPwd = null;
    target.btnPwdChange = null;
  }
}
