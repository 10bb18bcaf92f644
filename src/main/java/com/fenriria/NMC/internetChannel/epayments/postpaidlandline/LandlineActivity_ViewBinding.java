/*
 * Connects LandlineActivity's four view fields to views in its window and clears them again on
 * unbind. ButterKnife.bind(activity) reaches this class by name, and the constructor runs the
 * lookups. unbind nulls the same four fields.
 */
package com.fenriria.NMC.internetChannel.epayments.postpaidlandline;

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

public class LandlineActivity_ViewBinding implements Unbinder {
  private LandlineActivity target;

  @UiThread
  public LandlineActivity_ViewBinding(LandlineActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandlineActivity_ViewBinding(LandlineActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the class given. It throws, naming the
    // quoted field, if the view is missing or has another type.
    target.tvTopUpHeader = Utils.findRequiredViewAsType(source, R.id.tv_topUp_header, "field 'tvTopUpHeader'", TextView.class);
    target.inputLamdlineNo = Utils.findRequiredViewAsType(source, R.id.input_lamdline_no, "field 'inputLamdlineNo'", EditText.class);
    target.btnLandlineSubmit = Utils.findRequiredViewAsType(source, R.id.btn_landline_submit, "field 'btnLandlineSubmit'", AppCompatButton.class);
    target.spTopupAmt = Utils.findRequiredViewAsType(source, R.id.sp_topup_amt, "field 'spTopupAmt'", MaterialSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandlineActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopUpHeader = null;
    target.inputLamdlineNo = null;
    target.btnLandlineSubmit = null;
    target.spTopupAmt = null;
  }
}
