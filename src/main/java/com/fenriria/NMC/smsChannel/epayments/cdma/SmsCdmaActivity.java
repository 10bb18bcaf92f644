/*
 * Collects a ten-character number and a top-up amount chosen from a string-array spinner, asks the
 * user to confirm, prompts for a four-digit PIN, and sends the request through
 * SendSmsUtils.sendSMS. Control passes from the submit click to activateTopUp, then to the
 * confirmation dialog, getPin and attemptTopUp, and each step starts from a listener of the dialog
 * before it. The submit button is turned off while a request is in flight. Cancel, back press,
 * validation failure and result codes 0 and 1 each turn it back on. The fields operationCode and
 * pDialog carry state between these steps.
 */
package com.fenriria.NMC.smsChannel.epayments.cdma;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.utils.smsUtils.SendSmsUtils;
import com.fenriria.NMC.utils.smsUtils.SmsResult;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * ButterKnife.bind runs after super.onCreate because it looks up the annotated views in the
 * activity's window, so the layout named by getLayoutResource must already be in place.
 */
public class SmsCdmaActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.rb_prepaid)
    RadioButton rbPrepaid;
    @BindView(R.id.rb_postpaid)
    RadioButton rbPostpaid;
    @BindView(R.id.rg_cdma)
    RadioGroup rgCdma;
    @BindView(R.id.input_cdma_topUp_no)
    EditText inputCdmaTopUpNo;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.btn_cdma_topUp_submit)
    AppCompatButton btnCdmaTopUpSubmit;
    /**
     * Filled from the mobile_prepaid_top_up string array and backs the amount spinner; validate
     * treats position 0 as no amount chosen.
     */
    String AMOUNT[];
    @BindView(R.id.sp_topup_amt)
    MaterialSpinner spTopupAmt;
    /**
     * Rebuilt on each valid submission in activateTopUp, shown only once a PIN is confirmed, and
     * dismissed in attemptTopUp; it stays null until the first valid submit.
     */
    private SweetAlertDialog pDialog = null;
    /**
     * Set at the start of every activateTopUp and read later by attemptTopUp, so the radio choice
     * at submit time decides the code even if the user changes it while the dialogs are open.
     */
    private String operationCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Each string in the array becomes one spinner row; the selected row's text is later sent
        // as the amount.
        AMOUNT = getResources().getStringArray(R.array.mobile_prepaid_top_up);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(SmsCdmaActivity.this, android.R.layout.simple_spinner_item, AMOUNT);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTopupAmt.setAdapter(adapter1);

        // Every tap goes through activateTopUp, which re-checks the radio buttons and validates
        // before any dialog opens.
        btnCdmaTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activateTopUp();
            }
        });

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cdma_top_up;
    }

    /**
     * Runs validation first; on failure it only re-enables the button. On success it opens a
     * confirmation dialog whose confirm action leads to getPin.
     */
    private void activateTopUp() {
        getOperationCode();
        Log.d(TAG, "NcellTopUp");
        if (!validate()) {
            onTopUpFailed();
        } else {
            // Turned off before the dialogs open so repeated taps cannot stack confirmations; each
            // cancel path below turns it back on.
            btnCdmaTopUpSubmit.setEnabled(false);
            // Prepared now but not shown until the PIN is accepted; setCancelable(false) keeps the
            // user from closing it while the SMS result is awaited.
            pDialog = new SweetAlertDialog(SmsCdmaActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(SmsCdmaActivity.this.getResources().getColor(R.color.accent));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);

            // Captured as finals so the dialog listeners use the values from this tap, e.g. amount
            // "100" gives the text "Rs. 100 shall be transferred to " followed by the typed
            // number.
            final String mobileNumber = inputCdmaTopUpNo.getText().toString();
            final String topUpamt = spTopupAmt.getSelectedItem().toString();
            SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Rs. " + topUpamt + " shall be transferred to " + mobileNumber)
                    .setCancelText("Cancel!")
                    .setConfirmText("Yes!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            btnCdmaTopUpSubmit.setEnabled(true);

                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The button stays off here, because the PIN dialog that follows owns
                            // re-enabling it.
                            sDialog.dismissWithAnimation();
                            getPin(mobileNumber, topUpamt);
                        }
                    });
            // Handles a back press or an outside tap that closes the dialog without a button, so
            // the submit button is not left off.
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    btnCdmaTopUpSubmit.setEnabled(true);
                }
            });
            confirmDialog.show();

        }

    }

    /**
     * A checked postpaid button gives "NTCO". Any other state, including neither button checked,
     * gives "NTCP".
     */
    private void getOperationCode() {
        if (rbPostpaid.isChecked())
            operationCode = "NTCO";
        else
            operationCode = "NTCP";
    }

    /**
     * Shows a numeric password-style input. Only text that passes the filter below reaches the
     * confirm listener, which starts the send with the stored number and amount.
     */
    private void getPin(final String mobileNumber, final String topUpamt) {
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    // Cancel re-enables submit, and so does a dialog closed by back or an outside
                    // tap (the cancel listener below).
                    @Override
                    public void onClick(View v) {
                        btnCdmaTopUpSubmit.setEnabled(true);

                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnCdmaTopUpSubmit.setEnabled(true);
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Requires digits only and exactly four of them: "0123" passes, while
                        // "123" and "12a4" fail and the filter's error text is shown.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // The progress dialog goes up before attemptTopUp, which calls sendSMS
                        // directly and acts on the result it returns.
                        pDialog.show();
                        attemptTopUp(mobileNumber, topUpamt, text);

                    }
                })
                .show();

    }

    /**
     * Status 0 shows the message as a success and status 1 shows it as an error. In both cases the
     * progress dialog is dismissed and the submit button is turned back on, the latter through
     * onTopUpFailed in the error case.
     */
    private void attemptTopUp(String mobileNumber, String topUpamt, String mPin) {
        SmsResult smsResult=SendSmsUtils.sendSMS(mPin,operationCode,topUpamt,mobileNumber);
        if (smsResult.getSmsStatus() == 0)   {
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Success")
                    .setContentText(smsResult.getSmsMessage())
                    .show();
            pDialog.dismissWithAnimation();
            btnCdmaTopUpSubmit.setEnabled(true);
        }
        // A separate check rather than an else, so only the values 0 and 1 lead to a dialog.
        if (smsResult.getSmsStatus() == 1)
        {
            pDialog.dismissWithAnimation();
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Error")
                    .setContentText(smsResult.getSmsMessage())
                    .show();
            onTopUpFailed();
        }

    }

    private void onTopUpFailed() {
        btnCdmaTopUpSubmit.setEnabled(true);
    }

    /**
     * Runs both checks so both messages can appear together. The number must be exactly 10
     * characters, so "98123" fails, and an empty field fails too. A failed number sets the field's
     * error, and a passing number clears the earlier error. Position 0 of the spinner fails with a
     * toast.
     */
    public boolean validate() {
        boolean valid = true;
        String mobileNumber = inputCdmaTopUpNo.getText().toString();
        if (mobileNumber.isEmpty() || mobileNumber.length() != 10) {
            inputCdmaTopUpNo.setError("enter a valid CDMA number");
            valid = false;
        } else {
            inputCdmaTopUpNo.setError(null);
        }
        if (spTopupAmt.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(SmsCdmaActivity.this, "Please select the amount", Toast.LENGTH_SHORT).show();

        }
        return valid;
    }
}
