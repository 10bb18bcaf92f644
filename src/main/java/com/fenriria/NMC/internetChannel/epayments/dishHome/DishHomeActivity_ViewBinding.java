/*
 * Looks up DishHomeActivity's seven annotated views by id under a root view and writes them into
 * the activity's fields, then sets the fields back to null on unbind. The one-argument constructor
 * uses the window's decor view as the root, so the activity's layout must already be set. Every
 * lookup throws if its id is missing or the view has a different type, and the message names the
 * field.
 */
package com.fenriria.NMC.internetChannel.epayments.dishHome;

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

public class DishHomeActivity_ViewBinding implements Unbinder {
  private DishHomeActivity target;

  @UiThread
  public DishHomeActivity_ViewBinding(DishHomeActivity target) {
    // Uses the decor view as the root, which works only after the activity's layout has been
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DishHomeActivity_ViewBinding(DishHomeActivity target, View source) {
    // The target is kept so unbind can null the same fields later.
    this.target = target;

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
    DishHomeActivity target = this.target;
    // A second unbind throws, because the first one cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to its views after unbind.
    target.tvDishHomeHeader = null;
    target.inputDishHomeTopUpAccount = null;
    target.rbCasId = null;
    target.rbChipId = null;
    target.rgDish = null;
    target.btnDishTopUpSubmit = null;
    target.spDishhomeAmt = null;
  }
}
