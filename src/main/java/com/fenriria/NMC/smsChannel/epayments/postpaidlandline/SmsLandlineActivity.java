/*
 * Collects a landline number and an amount, then pays it by SMS after two confirmations. A submit
 * tap runs validate, then a yes/no dialog, then a four-digit PIN dialog, then attemptTopUp, which
 * passes number, amount, PIN and a fixed operation code to SendSmsUtils.sendSMS and shows the
 * returned message. The submit button stays disabled from a valid submit until the flow ends or is
 * cancelled. pDialog is built in the first step, shown once the PIN is confirmed, and dismissed in
 * onQueryCompleted.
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
import com.fenriria.NMC.smsChannel.SmsBaseActivity;
import com.fenriria.NMC.utils.smsUtils.SendSmsUtils;
import com.fenriria.NMC.utils.smsUtils.SmsResult;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SmsLandlineActivity extends SmsBaseActivity {

    @BindView(R.id.sp_topup_amt)
    MaterialSpinner spTopupAmt;
    /**
     * Amount labels from the postpaid_top_up array; the spinner shows them in this order, so index
     * 0 here is the entry validate rejects.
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
     * Progress dialog shared by the flow; it stays null until the first valid submit builds it.
     */
    private SweetAlertDialog pDialog = null;

    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;


    @Override
    protected int getLayoutResource() {
        // The layout must hold the four ids the view binding looks up, or binding fails in
        // onCreate.
        return R.layout.activity_landline;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The @BindView fields are null until this runs, so it must come before the adapter and
        // listener setup.
        ButterKnife.bind(this);

        AMOUNT = getResources().getStringArray(R.array.postpaid_top_up);

        //creating the array adapter for the amount spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, AMOUNT);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTopupAmt.setAdapter(adapter);

        tvTopUpHeader.setText("Landline Bill Payment");

        btnLandlineSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activateLandlineBillPayment();
            }
        });
    }

    private void activateLandlineBillPayment() {
        Log.d(TAG, "Landline Payment");

        // Nothing has been disabled yet, so onTopUpFailed only keeps the button enabled; validate
        // has already set the field error or shown the toast.
        if (!validate()) {
            onTopUpFailed();
        } else {
            // Blocks a second tap from starting another flow while dialogs are open; every exit
            // path below enables it again.
            btnLandlineSubmit.setEnabled(false);

            pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);

            // Captured as final strings, so the values confirmed in the dialog are the ones paid
            // even if the inputs change later.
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
                            // cancel() also fires the OnCancelListener set below, so the button is
                            // enabled by both; doing it twice has no extra effect.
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
            // Handles the back key, which bypasses the Cancel button listener.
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
     * Asks for the transaction PIN; cancelling re-enables the button here, confirming leaves it to
     * onQueryCompleted. mobileNumber receives the landline number.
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
                        // Exactly four digits pass: "1234" passes, "123" and "12345" fail on
                        // length, "12a4" fails the pattern.
                        return text.matches("\\d+") && text.length() == 4; // "\\d+" is a regex that means "1 or more digits"
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // pDialog is non-null here because this dialog opens only after
                        // activateLandlineBillPayment built it.
                        pDialog.show();
                        attemptTopUp(mobileNumber, topUpamt, text);
                    }
                })
                .show();
    }

    private void attemptTopUp(String mobileNumber, String topUpamt, String mPin) {
        String opCode = "PSTN";
        // The result comes back directly, so the dialogs below run right after the call on the
        // same thread.
        SmsResult smsResult = SendSmsUtils.sendSMS(mPin, opCode, topUpamt, mobileNumber);
        // Status 0 shows the message as success, 1 as an error; any other value shows no result
        // dialog but still reaches onQueryCompleted.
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
     * Runs both checks without stopping early, so one tap can mark the field and show the toast
     * together.
     */
    public boolean validate() {
        boolean valid = true;
        final String landlineNumber = inputLamdlineNo.getText().toString();
        final String topUpamt = spTopupAmt.getSelectedItem().toString();

        // Only length is checked: "01234567" (8 characters) passes, "0123456" fails.
        if (landlineNumber.isEmpty() || landlineNumber.length() != 8) {
            inputLamdlineNo.setError("enter a valid Number");
            valid = false;
        } else {
            inputLamdlineNo.setError(null);
        }

        // The first spinner entry counts as no amount chosen.
        if (spTopupAmt.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(this, "Please select the amount", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }
}
