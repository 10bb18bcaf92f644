/*
 * Assigns SmsDishHomeActivity's annotated view fields from a root view and clears them again. The
 * one-argument constructor roots lookups at the activity's decor view. The two-argument
 * constructor resolves each id with Utils.findRequiredViewAsType, which fails when a view is
 * absent or of another type. unbind sets every bound field and the stored target to null, so the
 * activity must not use those views after it runs.
 */
package com.fenriria.NMC.smsChannel.epayments.dishHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class SmsDishHomeActivity_ViewBinding implements Unbinder {
  private SmsDishHomeActivity target;

  @UiThread
  public SmsDishHomeActivity_ViewBinding(SmsDishHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsDishHomeActivity_ViewBinding(SmsDishHomeActivity target, View source) {
    this.target = target;

    // The header and both radio buttons are bound here too, so the layout must contain them even
    // though the activity's flow reads none of them.
    target.tvDishHomeHeader = Utils.findRequiredViewAsType(source, R.id.tv_dishHome_header, "field 'tvDishHomeHeader'", TextView.class);
    target.inputDishHomeTopUpAccount = Utils.findRequiredViewAsType(source, R.id.input_dishHome_topUp_account, "field 'inputDishHomeTopUpAccount'", EditText.class);
    target.rbCasId = Utils.findRequiredViewAsType(source, R.id.rb_cas_id, "field 'rbCasId'", RadioButton.class);
    target.rbChipId = Utils.findRequiredViewAsType(source, R.id.rb_chip_id, "field 'rbChipId'", RadioButton.class);
    target.rgDish = Utils.findRequiredViewAsType(source, R.id.rg_dish, "field 'rgDish'", RadioGroup.class);
    target.btnDishTopUpSubmit = Utils.findRequiredViewAsType(source, R.id.btn_dish_topUp_submit, "field 'btnDishTopUpSubmit'", AppCompatButton.class);
    target.spDishhomeAmt = Utils.findRequiredViewAsType(source, R.id.sp_dishhome_amt, "field 'spDishhomeAmt'", MaterialSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsDishHomeActivity target = this.target;
    // The target is nulled on the first call, so calling unbind twice throws here instead of
    // clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDishHomeHeader = null;
    target.inputDishHomeTopUpAccount = null;
    target.rbCasId = null;
    target.rbChipId = null;
    target.rgDish = null;
    target.btnDishTopUpSubmit = null;
    target.spDishhomeAmt = null;
  }
}
