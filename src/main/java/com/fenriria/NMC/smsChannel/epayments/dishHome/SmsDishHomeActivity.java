/*
 * Takes a Dish Home account text and an amount from a string-array spinner, confirms with the
 * user, asks for a four-digit PIN, and sends the request through SendSmsUtils.sendSMS. Control
 * runs from the submit click to sendRechargeRequest, then the confirmation dialog, getPin and
 * executeDishHomeRecharge. The operation code is always "DHTU". The submit button is turned off on
 * tap and turned back on by cancel, back press or onQueryCompleted. Unlike the CDMA screen,
 * completion is handled the same way whatever status comes back.
 */
package com.fenriria.NMC.smsChannel.epayments.dishHome;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.smsChannel.SmsBaseActivity;
import com.fenriria.NMC.utils.smsUtils.SendSmsUtils;
import com.fenriria.NMC.utils.smsUtils.SmsResult;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

public class SmsDishHomeActivity extends SmsBaseActivity {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.tv_dishHome_header)
    TextView tvDishHomeHeader;
    @BindView(R.id.input_dishHome_topUp_account)
    EditText inputDishHomeTopUpAccount;
    @BindView(R.id.rb_cas_id)
    RadioButton rbCasId;
    @BindView(R.id.rb_chip_id)
    RadioButton rbChipId;
    @BindView(R.id.rg_dish)
    RadioGroup rgDish;
    @BindView(R.id.btn_dish_topUp_submit)
    AppCompatButton btnDishTopUpSubmit;
    @BindView(R.id.sp_dishhome_amt)
    MaterialSpinner spDishhomeAmt;
    /**
     * Filled from the dish_home_topup string array; the selected entry's text is what gets sent as
     * the amount.
     */
    String AMOUNT[];
    /**
     * Holds the progress dialog built for the current submission; getPin shows it and
     * onQueryCompleted dismisses it.
     */
    private SweetAlertDialog pDialog = null;
    /**
     * Written by getOperationCode at the start of each request and read when the SMS is built.
     */
    private String operationCode;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dish_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        AMOUNT = getResources().getStringArray(R.array.dish_home_topup);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(SmsDishHomeActivity.this, android.R.layout.simple_spinner_item, AMOUNT);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDishhomeAmt.setAdapter(adapter1);

        btnDishTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turned off on every tap before validation. The dialog listeners or onTopUpFailed
                // must turn it back on, or it stays off.
                btnDishTopUpSubmit.setEnabled(false);
                pDialog = new SweetAlertDialog(SmsDishHomeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(SmsDishHomeActivity.this.getResources().getColor(R.color.accent));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);
                sendRechargeRequest();
            }
        });
    }

    /**
     * Sets the operation code and validates. On success it shows the confirmation dialog, whose
     * confirm action opens the PIN prompt with the captured account and amount.
     */
    private void sendRechargeRequest() {
        getOperationCode();
        if (!validate()) {
            onTopUpFailed();
        } else {
            pDialog = new SweetAlertDialog(SmsDishHomeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(SmsDishHomeActivity.this.getResources().getColor(R.color.accent));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);
            // Captured as finals for the dialog listeners. For example, account "ABC123" and
            // amount "500" produce "Rs. 500 shall be paid for ABC123".
            final String username = inputDishHomeTopUpAccount.getText().toString();
            final String topUpamt = spDishhomeAmt.getSelectedItem().toString();
            SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Rs. " + topUpamt + " shall be paid for " + username)
                    .setCancelText("Cancel!")
                    .setConfirmText("Yes!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            btnDishTopUpSubmit.setEnabled(true);

                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            getPin(username, topUpamt);
                        }
                    });
            // Catches back press or outside tap so the button is re-enabled when the dialog closes
            // without a button press.
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    btnDishTopUpSubmit.setEnabled(true);
                }
            });
            confirmDialog.show();

        }
    }

    private boolean validate() {
        boolean valid = true;
        String username = inputDishHomeTopUpAccount.getText().toString();
        return valid;
    }

    /**
     * Same PIN flow as the CDMA screen. The confirm listener receives only text that passes the
     * filter, then shows progress and sends.
     */
    private void getPin(final String username, final String topUpamt) {
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnDishTopUpSubmit.setEnabled(true);

                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnDishTopUpSubmit.setEnabled(true);
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Only exactly four digits pass; "0000" is accepted, while "00000" and "12
                        // 4" are rejected.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // Shown before the send; it is dismissed in onQueryCompleted once
                        // executeDishHomeRecharge has the result.
                        pDialog.show();
                        executeDishHomeRecharge(username, topUpamt, text);

                    }
                })
                .show();

    }

    /**
     * Status 0 shows a success dialog and status 1 an error dialog; any other value shows nothing.
     * onQueryCompleted then always dismisses the progress dialog and re-enables the button.
     */
    private void executeDishHomeRecharge(String username, String topUpamt, String mPin) {
        SmsResult smsResult = SendSmsUtils.sendSMS(mPin, operationCode, topUpamt, username);
        if (smsResult.getSmsStatus() == 0)   {
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Success")
                    .setContentText(smsResult.getSmsMessage())
                    .show();
        }
        if (smsResult.getSmsStatus() == 1)
        {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Error")
                    .setContentText(smsResult.getSmsMessage())
                    .show();
        }
        onQueryCompleted();

    }

    /**
     * Assumes pDialog was built, which the submit listener does on every tap before a request can
     * reach here.
     */
    private void onQueryCompleted() {
        pDialog.dismissWithAnimation();
        btnDishTopUpSubmit.setEnabled(true);
    }
    /**
     * Fixed code for every request, kept as a method so the flow matches the CDMA screen's
     * structure.
     */
    private void getOperationCode() {
        operationCode="DHTU";
    }


    /**
     * Called when validation fails; it only restores the button, since no dialog has been shown
     * yet.
     */
    private void onTopUpFailed() {
        btnDishTopUpSubmit.setEnabled(true);
    }
}
