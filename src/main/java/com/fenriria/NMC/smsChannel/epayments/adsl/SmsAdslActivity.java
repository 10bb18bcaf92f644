/*
 * Collects an account number, an amount from a spinner and a plan choice, then sends the payment
 * as an SMS through SendSmsUtils after two confirmation steps. The steps run in a fixed order.
 * sendRechargeRequest picks the operation code and validates the input. A warning dialog confirms
 * the amount and number. getPin asks for a four-digit PIN, and executeAdslRecharge sends the SMS
 * and shows the result. The submit button is disabled on tap and enabled again when validation
 * fails, when a dialog is cancelled, and after the send.
 */
package com.fenriria.NMC.smsChannel.epayments.adsl;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.smsChannel.SmsBaseActivity;
import com.fenriria.NMC.utils.smsUtils.SendSmsUtils;
import com.fenriria.NMC.utils.smsUtils.SmsResult;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

public class SmsAdslActivity extends SmsBaseActivity {

    @BindView(R.id.tv_adsl_header)
    TextView tvAdslHeader;
    @BindView(R.id.input_adsl_topUp_no)
    EditText inputAdslTopUpNo;
    @BindView(R.id.sp_adsl_amt)
    MaterialSpinner spAdslAmt;
    @BindView(R.id.rb_volume_based)
    RadioButton rbVolumeBased;
    @BindView(R.id.rb_unlimited)
    RadioButton rbUnlimited;
    @BindView(R.id.btn_adsl_topUp_submit)
    AppCompatButton btnAdslTopUpSubmit;
    @BindView(R.id.rg_adsl)
    RadioGroup rgAdsl;

    private final String TAG = getClass().getSimpleName();
    /**
     * Created anew on each submit tap and dismissed in onQueryCompleted; it stays null until the
     * first tap.
     */
    private SweetAlertDialog pDialog = null;

    /**
     * Set by getOperationCode at the start of each request and read by executeAdslRecharge.
     */
    private String operationCode;
    /**
     * Spinner entries loaded from the adsl_recharge array; validate treats position 0 as no amount
     * chosen.
     */
    String[] AMOUNT;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_adsl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        AMOUNT = getResources().getStringArray(R.array.adsl_recharge);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, AMOUNT);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAdslAmt.setAdapter(adapter);

        btnAdslTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first stops a second tap from starting another request
                // while this one's dialogs are open.
                btnAdslTopUpSubmit.setEnabled(false);
                pDialog = new SweetAlertDialog(SmsAdslActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);
                sendRechargeRequest();
            }
        });
    }

    private void sendRechargeRequest() {
        // Runs before validation and the send, so the code matches whichever radio button is
        // checked at this moment.
        getOperationCode();
        if (!validate()) {
            validationFailed();
            return;
        }
        final String landlineNumber = inputAdslTopUpNo.getText().toString();
        final String topUpamt = spAdslAmt.getSelectedItem().toString();

        SweetAlertDialog sDialog = new SweetAlertDialog(SmsAdslActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Rs. " + topUpamt + " shall be paid for " + landlineNumber)
                .setCancelText("Cancel!")
                .setConfirmText("Yes!")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        btnAdslTopUpSubmit.setEnabled(true);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        getPin(landlineNumber, topUpamt);
                    }
                });
        // Covers a cancel by other means, such as the back button, so the submit button is not
        // left disabled.
        sDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnAdslTopUpSubmit.setEnabled(true);
            }
        });
        sDialog.show();
    }

    private void getPin(final String landlineNumber, final String topUpamt) {
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(false)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnAdslTopUpSubmit.setEnabled(true);
                    }
                })

                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Accepts exactly four digits: "1234" passes, while "123" or "12a4" fails
                        // and shows the filter's error text.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(final String text) {
                        // The send below returns its result directly, and onQueryCompleted
                        // dismisses this dialog as soon as it does.
                        pDialog.show();
                        executeAdslRecharge(landlineNumber, topUpamt, text);
                    }
                })
                .show();
    }

    private void executeAdslRecharge(final String landlineNumber, final String topUpamt, final String mPin) {
        SmsResult smsResult = SendSmsUtils.sendSMS(mPin, operationCode, topUpamt, landlineNumber);

        // Status 0 shows a success dialog and status 1 an error dialog, both with the returned
        // message. Any other status shows neither dialog, but the button is still enabled again.
        if (smsResult.getSmsStatus() == 0) {
            new SweetAlertDialog(SmsAdslActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Success")
                    .setContentText(smsResult.getSmsMessage())
                    .show();
        }

        if (smsResult.getSmsStatus() == 1) {
            new SweetAlertDialog(SmsAdslActivity.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Error")
                    .setContentText(smsResult.getSmsMessage())
                    .show();
        }
        onQueryCompleted();
    }

    private void onQueryCompleted() {
        pDialog.dismissWithAnimation();
        btnAdslTopUpSubmit.setEnabled(true);
    }

    private void validationFailed() {
        btnAdslTopUpSubmit.setEnabled(true);
    }

    private void getOperationCode() {
        // Any state other than the unlimited button being checked, including no button checked,
        // falls through to ADSLV.
        if (rbUnlimited.isChecked()) {
            operationCode = "ADSLU";
        } else {
            operationCode = "ADSLV";
        }
    }


    public boolean validate() {
        boolean valid = true;
        String adslNumber = inputAdslTopUpNo.getText().toString();
        // Valid only when the number has exactly 8 characters; an empty string fails too. For
        // example, "12345678" clears the error and "1234567" sets it. Only length is checked, not
        // whether the characters are digits.
        if (!(adslNumber.isEmpty() || adslNumber.length() != 8)) {
            inputAdslTopUpNo.setError(null);
        } else {
            inputAdslTopUpNo.setError("enter a valid Number");
            valid = false;
        }
        // Both checks always run, so a bad number and a missing amount are reported together.
        if (spAdslAmt.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(this, "Please select the amount", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }
}
