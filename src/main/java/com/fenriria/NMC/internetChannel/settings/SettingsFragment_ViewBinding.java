/*
 * Binds the three settings cards of SettingsFragment when built and sets them back to null on
 * unbind. Each lookup fails fast when its id is absent from the inflated view or is not a
 * CardView.
 */
package com.fenriria.NMC.internetChannel.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // The quoted field name only feeds the exception message, so it must be kept in step with the
    // field if that is renamed.
    target.cvSettingsChangePassword = Utils.findRequiredViewAsType(source, R.id.cv_settings_change_password, "field 'cvSettingsChangePassword'", CardView.class);
    target.cvSettingsChangeTpin = Utils.findRequiredViewAsType(source, R.id.cv_settings_change_tpin, "field 'cvSettingsChangeTpin'", CardView.class);
    target.cvSettingsChangeLanguage = Utils.findRequiredViewAsType(source, R.id.cv_settings_change_language, "field 'cvSettingsChangeLanguage'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvSettingsChangePassword = null;
    target.cvSettingsChangeTpin = null;
    target.cvSettingsChangeLanguage = null;
  }
}
