/*
 * Runs the screen where a user pays a fixed-line SMS-channel bill for a number, with the amount
 * picked from a spinner. A tap on submit disables the button, then the flow validates, confirms,
 * asks for a 4-digit PIN and sends through SendSmsUtils; every exit from the flow turns the button
 * back on. The field pDialog is created in sendRechargeRequest, shown when the PIN is confirmed
 * and dismissed in onQueryCompleted.
 */
package com.fenriria.NMC.smsChannel.epayments.utl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.smsChannel.SmsBaseActivity;
import com.fenriria.NMC.utils.operationCode.BillPayments;
import com.fenriria.NMC.utils.smsUtils.SendSmsUtils;
import com.fenriria.NMC.utils.smsUtils.SmsResult;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SmsUtlActivity extends SmsBaseActivity {

    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;
    @BindView(R.id.tv_utl_header)
    TextView tvUtlHeader;
    @BindView(R.id.input_utl_topUp_no)
    EditText inputUtlTopUpNo;
    @BindView(R.id.sp_utl_amt)
    MaterialSpinner spUtlAmt;
    @BindView(R.id.btn_utl_topUp_submit)
    AppCompatButton btnUtlTopUpSubmit;

    /**
     * Amount labels from the utl_top_up array; the spinner shows them, and the selected label is
     * sent as the amount.
     */
    String[] AMOUNT;
    private final String TAG = getClass().getSimpleName();
    /**
     * Progress dialog shared by the send flow; it must be assigned before the PIN dialog's confirm
     * listener calls show on it.
     */
    private SweetAlertDialog pDialog = null;

    private String operationCode;


    @Override
    protected int getLayoutResource() {
        // Hook for SmsBaseActivity that supplies this screen's layout.
        return R.layout.activity_utl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields, including spUtlAmt, are null until this call fills them, so it
        // must come before the adapter is set up.
        ButterKnife.bind(this);

        AMOUNT = getResources().getStringArray(R.array.utl_top_up);

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(SmsUtlActivity.this, android.R.layout.simple_spinner_item, AMOUNT);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spUtlAmt.setAdapter(dataAdapter);

        btnUtlTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks repeat taps while one request is in progress; the button is turned back
                // on by every exit path of the flow.
                btnUtlTopUpSubmit.setEnabled(false);

                pDialog = new SweetAlertDialog(SmsUtlActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);

                sendRechargeRequest();
            }
        });


    }

    private void sendRechargeRequest() {


        // Sets operationCode before validation, so it is set on failed attempts too.
        getOperationCode();

        if (!validate()) {
            validationFailed();
        } else {

            // This instance, not the one built in the click handler, is the one the PIN confirm
            // shows and onQueryCompleted dismisses.
            pDialog = new SweetAlertDialog(SmsUtlActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);

            final String utlNumber = inputUtlTopUpNo.getText().toString();
            // The amount is the selected spinner label as text, not a parsed number.
            final String topUpamt = spUtlAmt.getSelectedItem().toString();


            //confirmation alert dialog
            SweetAlertDialog confirmDialog = new SweetAlertDialog(SmsUtlActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Rs. " + topUpamt + " shall be paid for " + utlNumber)
                    .setCancelText("Cancel!")
                    .setConfirmText("Yes!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();

                            // Cancel ends the flow, so the button must be turned back on here.
                            btnUtlTopUpSubmit.setEnabled(true);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();

                            // The PIN prompt opens only after the user confirms; the number and
                            // amount are passed on unchanged.
                            getPin(utlNumber, topUpamt);
                        }
                    });
            // Catches cancels that do not come through the Cancel button, such as the back key, so
            // the button is not left disabled.
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    btnUtlTopUpSubmit.setEnabled(true);
                }
            });
            confirmDialog.show();

        }
    }


    /**
     * Validation already marked the bad field or showed a toast; this only turns the submit button
     * back on.
     */
    private void validationFailed() {
        btnUtlTopUpSubmit.setEnabled(true);
    }


    /**
     * Asks for the transaction PIN; on a valid entry, it shows the progress dialog and sends the
     * request with the PIN.
     */
    private void getPin(final String utlNumber, final String topUpamt) {
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnUtlTopUpSubmit.setEnabled(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnUtlTopUpSubmit.setEnabled(true);
                    }
                })
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Accepts exactly four digits: "4821" passes, "482" and "48a1" fail.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(final String text) {
                        // Shown before the send, which runs on this thread; onQueryCompleted
                        // dismisses it afterwards.
                        pDialog.show();
                        executeUtlRecharge(utlNumber, topUpamt, text);
                    }
                })
                .show();
    }


    private void executeUtlRecharge(String utlNumber, String topUpamt, final String mPin) {
        String message = "UTL";

        // Returns its result directly. The arguments are the PIN, the fixed "UTL" message, the
        // amount label and the number.
        final SmsResult smsResult = SendSmsUtils.sendSMS(mPin, message, topUpamt, utlNumber);

        // Status 0 shows the returned message as a success.
        if (smsResult.getSmsStatus() == 0) {

            //Success Dialog
            SweetAlertDialog success = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
            success.setTitleText("Success");

            success.setContentText(smsResult.getSmsMessage());

            success.show();

        }
        // Status 1 shows the returned message as an error; any other status shows neither dialog.
        if (smsResult.getSmsStatus() == 1) {

            //Error Dialog
            SweetAlertDialog error = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            error.setTitleText("Error");

            error.setContentText(smsResult.getSmsMessage());

            error.show();

        }

        // Runs whatever the status, so the progress dialog always closes and the button comes
        // back.
        onQueryCompleted();

    }


    private void onQueryCompleted() {
        pDialog.dismissWithAnimation();
        btnUtlTopUpSubmit.setEnabled(true);
    }

    /**
     * The number check and the amount check run on their own, so both problems can be reported in
     * one tap.
     */
    private boolean validate() {
        boolean valid = true;

        String utlNumber = inputUtlTopUpNo.getText().toString();


        // The number must be exactly 9 characters long and start with "0": "012345678" passes, and
        // "123456789" fails at the next check.
        if (utlNumber.isEmpty() || utlNumber.length() != 9) {
            inputUtlTopUpNo.setError("enter a valid Number");
            valid = false;
        } else if (!utlNumber.startsWith("0")) {
            inputUtlTopUpNo.setError("enter a valid Number");
            valid = false;
        } else {
            inputUtlTopUpNo.setError(null);
        }

        // Position 0 counts as no amount chosen, so the first entry can never be submitted.
        if (spUtlAmt.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(SmsUtlActivity.this, "Please select the amount", Toast.LENGTH_SHORT).show();
        }

        return valid;
    }

    private void getOperationCode() {

        operationCode = BillPayments.UTL_FIXED_LINE;
    }

}
