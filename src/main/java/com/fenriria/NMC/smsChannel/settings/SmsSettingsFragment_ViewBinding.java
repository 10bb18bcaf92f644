/*
 * Binds the three settings cards of SmsSettingsFragment to its fields and nulls them on unbind.
 * The only constructor takes an explicit root view, so the caller must pass the fragment's
 * inflated view. Any missing id or wrong view type makes findRequiredViewAsType fail with the
 * field name. A second unbind throws IllegalStateException, because target is cleared on the first
 * one.
 */
package com.fenriria.NMC.smsChannel.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class SmsSettingsFragment_ViewBinding implements Unbinder {
  private SmsSettingsFragment target;

  @UiThread
  public SmsSettingsFragment_ViewBinding(SmsSettingsFragment target, View source) {
    this.target = target;

    target.cvSettingsChangePassword = Utils.findRequiredViewAsType(source, R.id.cv_settings_change_password, "field 'cvSettingsChangePassword'", CardView.class);
    target.cvSettingsChangeTpin = Utils.findRequiredViewAsType(source, R.id.cv_settings_change_tpin, "field 'cvSettingsChangeTpin'", CardView.class);
    target.cvSettingsChangeLanguage = Utils.findRequiredViewAsType(source, R.id.cv_settings_change_language, "field 'cvSettingsChangeLanguage'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvSettingsChangePassword = null;
    target.cvSettingsChangeTpin = null;
    target.cvSettingsChangeLanguage = null;
  }
}
