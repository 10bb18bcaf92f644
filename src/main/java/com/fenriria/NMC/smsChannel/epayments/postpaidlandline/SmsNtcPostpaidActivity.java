/*
 * Takes a 10-digit number starting with 985 and an amount, then sends a top-up by SMS after two
 * confirmations. A submit tap runs validate, a yes/no dialog, a four-digit PIN dialog, then
 * attemptTopUp, which passes number, amount, PIN and the operation code to SendSmsUtils.sendSMS
 * and shows the message it returns. The submit button is disabled from a valid submit until the
 * flow ends or is cancelled. pDialog is built in the first step, shown after the PIN, and
 * dismissed in onQueryCompleted.
 */
package com.fenriria.NMC.smsChannel.epayments.postpaidlandline;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.util.Log;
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
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.utils.smsUtils.SendSmsUtils;
import com.fenriria.NMC.utils.smsUtils.SmsResult;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Extends BaseActivity, which supplies onCreate handling and the getLayoutResource hook overridden
 * below.
 */
public class SmsNtcPostpaidActivity extends BaseActivity {
    @BindView(R.id.sp_topup_amt)
    MaterialSpinner spTopupAmt;
    /**
     * Labels from the same postpaid_top_up array; index 0 is the entry validate rejects.
     */
    String[] AMOUNT;
    @BindView(R.id.input_lamdline_no)
    EditText inputLamdlineNo;
    @BindView(R.id.btn_landline_submit)
    AppCompatButton btnLandlineSubmit;
    @BindView(R.id.tv_topUp_header)
    TextView tvTopUpHeader;

    private final String TAG = getClass().getSimpleName();
    /**
     * Progress dialog shared across the steps; null until the first valid submit.
     */
    private SweetAlertDialog pDialog = null;

    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;


    @Override
    protected int getLayoutResource() {
        // activity_postpaid must contain the four ids the view binding requires.
        return R.layout.activity_postpaid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Bound fields are null until here, so this precedes every use of them below.
        ButterKnife.bind(this);

        AMOUNT = getResources().getStringArray(R.array.postpaid_top_up);

        //creating the array adapter for the amount spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, AMOUNT);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTopupAmt.setAdapter(adapter);

        // The layout ids and method names say landline, but this header and the number check below
        // set up a postpaid top-up.
        tvTopUpHeader.setText("Postpaid Top Up");

        btnLandlineSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activateLandlineBillPayment();
            }
        });
    }

    private void activateLandlineBillPayment() {
        Log.d(TAG, "Landline Payment");

        if (!validate()) {
            // The button was never disabled on this path; validate has already flagged the
            // problem.
            onTopUpFailed();
        } else {
            // Stops repeat submits while dialogs are open; each exit path enables it again.
            btnLandlineSubmit.setEnabled(false);

            pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);


            // Captured as finals, so later edits to the inputs do not change what is paid.
            final String landlineNumber = inputLamdlineNo.getText().toString();
            final String topUpamt = spTopupAmt.getSelectedItem().toString();

            SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            confirmDialog.setTitleText("Are you sure?")
                    .setContentText("Rs. " + topUpamt + " shall be paid for " + landlineNumber)
                    .setCancelText("Cancel!")
                    .setConfirmText("Yes!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // cancel() also triggers the OnCancelListener set below, so both
                            // enable the button.
                            sDialog.cancel();
                            btnLandlineSubmit.setEnabled(true);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            getPin(landlineNumber, topUpamt);
                        }
                    });
            // Catches the back key, which skips the Cancel button listener.
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    btnLandlineSubmit.setEnabled(true);
                }
            });
            confirmDialog.show();


        }
    }

    /**
     * Gets the PIN; cancelling re-enables the button here, confirming hands off to attemptTopUp.
     */
    private void getPin(final String mobileNumber, final String topUpamt) {
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btnLandlineSubmit.setEnabled(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnLandlineSubmit.setEnabled(true);
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Only four-digit strings pass: "0000" passes, "123" fails on length,
                        // "12a4" on the pattern.
                        return text.matches("\\d+") && text.length() == 4; // "\\d+" is a regex that means "1 or more digits"
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // Non-null here, since this dialog is reachable only after
                        // activateLandlineBillPayment created pDialog.
                        pDialog.show();
                        attemptTopUp(mobileNumber, topUpamt, text);
                    }
                })
                .show();
    }

    private void attemptTopUp(String mobileNumber, String topUpamt, String mPin) {
        // Differs from the landline screen only in this code and in validate.
        String operationCode = "NTPP";
        SmsResult smsResult = SendSmsUtils.sendSMS(mPin, operationCode, topUpamt, mobileNumber);
        // Status 0 is success and 1 is an error; other values show nothing but still reach
        // onQueryCompleted.
        if (smsResult.getSmsStatus() == 0) {
            SweetAlertDialog successDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
            successDialog.setTitleText("Success")
                    .setContentText(smsResult.getSmsMessage())
                    .show();
        }
        if (smsResult.getSmsStatus() == 1) {
            SweetAlertDialog errorDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            errorDialog.setTitleText("Error")
                    .setContentText(smsResult.getSmsMessage())
                    .show();

        }
        // Runs for every status, closing the progress dialog and unlocking the button.
        onQueryCompleted();

    }

    private void onQueryCompleted() {
        pDialog.dismissWithAnimation();
        btnLandlineSubmit.setEnabled(true);

    }

    private void onTopUpFailed() {
        btnLandlineSubmit.setEnabled(true);

    }

    /**
     * Both checks always run, so the field error and the amount toast can appear together.
     */
    public boolean validate() {
        boolean valid = true;
        final String landlineNumber = inputLamdlineNo.getText().toString();
        final String topUpamt = spTopupAmt.getSelectedItem().toString();

        // "9851234567" passes; "9861234567" fails the prefix and "985123456" fails the length of
        // 10.
        if (landlineNumber.isEmpty() || landlineNumber.length() != 10 || !landlineNumber.startsWith("985")) {
            inputLamdlineNo.setError("enter a valid Number");
            valid = false;
        } else {
            inputLamdlineNo.setError(null);
        }

        // Selecting the first spinner entry means no amount was chosen.
        if (spTopupAmt.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(this, "Please select the amount", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }
}
