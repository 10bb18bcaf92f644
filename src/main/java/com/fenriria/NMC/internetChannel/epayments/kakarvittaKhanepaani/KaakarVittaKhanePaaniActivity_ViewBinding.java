/*
 * Binds each annotated view field of KaakarVittaKhanePaaniActivity to its view, looked up by id in
 * the layout, and unbind later sets those fields back to null. Each lookup is required: if an id
 * is missing or the view has the wrong type, the lookup fails at bind time with the field name in
 * the message, not later when the field is used.
 */
package com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriria.NMC.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class KaakarVittaKhanePaaniActivity_ViewBinding implements Unbinder {
  private KaakarVittaKhanePaaniActivity target;

  @UiThread
  public KaakarVittaKhanePaaniActivity_ViewBinding(KaakarVittaKhanePaaniActivity target) {
    // With no root view given, lookups search the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The text arguments only name the field for the failure message, and the class argument sets
   * the type the found view must have.
   */
  @UiThread
  public KaakarVittaKhanePaaniActivity_ViewBinding(KaakarVittaKhanePaaniActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etKkCustomerCode = Utils.findRequiredViewAsType(source, R.id.etKkCustomerCode, "field 'etKkCustomerCode'", EditText.class);
    target.spMonth = Utils.findRequiredViewAsType(source, R.id.spMonth, "field 'spMonth'", MaterialSpinner.class);
    target.btInquireDues = Utils.findRequiredViewAsType(source, R.id.btInquireDues, "field 'btInquireDues'", AppCompatButton.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btnSubmit'", AppCompatButton.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.llPayment, "field 'llPayment'", LinearLayout.class);
    target.tvKkCustomerName = Utils.findRequiredViewAsType(source, R.id.tvKkCustomerName, "field 'tvKkCustomerName'", TextView.class);
    target.tvKkAddress = Utils.findRequiredViewAsType(source, R.id.tvKkAddress, "field 'tvKkAddress'", TextView.class);
    target.tvKkCurrentMonthDue = Utils.findRequiredViewAsType(source, R.id.tvKkCurrentMonthDue, "field 'tvKkCurrentMonthDue'", TextView.class);
    target.tvKkCurrentMonthDiscount = Utils.findRequiredViewAsType(source, R.id.tvKkCurrentMonthDiscount, "field 'tvKkCurrentMonthDiscount'", TextView.class);
    target.tvKkCurrentMonthFine = Utils.findRequiredViewAsType(source, R.id.tvKkCurrentMonthFine, "field 'tvKkCurrentMonthFine'", TextView.class);
    target.tvKkTotalCreditSalesAmount = Utils.findRequiredViewAsType(source, R.id.tvKkTotalCreditSalesAmount, "field 'tvKkTotalCreditSalesAmount'", TextView.class);
    target.tvKkTotalAdvanceAmount = Utils.findRequiredViewAsType(source, R.id.tvKkTotalAdvanceAmount, "field 'tvKkTotalAdvanceAmount'", TextView.class);
    target.tvKkPreviousDues = Utils.findRequiredViewAsType(source, R.id.tvKkPreviousDues, "field 'tvKkPreviousDues'", TextView.class);
    target.tvKkTotalDues = Utils.findRequiredViewAsType(source, R.id.tvKkTotalDues, "field 'tvKkTotalDues'", TextView.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.btCancel, "field 'btCancel'", AppCompatButton.class);
    target.tvKkCustomerCode = Utils.findRequiredViewAsType(source, R.id.tvKkCustomerCode, "field 'tvKkCustomerCode'", TextView.class);
    target.etKkAmount = Utils.findRequiredViewAsType(source, R.id.etKkAmount, "field 'etKkAmount'", EditText.class);
    target.llDues = Utils.findRequiredViewAsType(source, R.id.llDues, "field 'llDues'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaakarVittaKhanePaaniActivity target = this.target;
    // unbind can run once per binding; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null stops the activity from holding on to views after
    // unbinding.
    target.toolbar = null;
    target.etKkCustomerCode = null;
    target.spMonth = null;
    target.btInquireDues = null;
    target.btnSubmit = null;
    target.llPayment = null;
    target.tvKkCustomerName = null;
    target.tvKkAddress = null;
    target.tvKkCurrentMonthDue = null;
    target.tvKkCurrentMonthDiscount = null;
    target.tvKkCurrentMonthFine = null;
    target.tvKkTotalCreditSalesAmount = null;
    target.tvKkTotalAdvanceAmount = null;
    target.tvKkPreviousDues = null;
    target.tvKkTotalDues = null;
    target.btCancel = null;
    target.tvKkCustomerCode = null;
    target.etKkAmount = null;
    target.llDues = null;
  }
}
