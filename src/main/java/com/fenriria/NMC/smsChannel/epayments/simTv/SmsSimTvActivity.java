/*
 * Runs the screen where a user pays an SMS-channel bill for an account ID. A tap on submit
 * disables the button, checks the inputs, asks for confirmation, asks for a 4-digit PIN and then
 * sends the request through SendSmsUtils. The button stays disabled while this runs, and each way
 * out of the flow turns it back on: failed validation, a cancelled dialog, or a finished send. The
 * field pDialog is shared across the steps: sendRechargeRequest creates it, the PIN confirm shows
 * it and onQueryCompleted dismisses it.
 */
package com.fenriria.NMC.smsChannel.epayments.simTv;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SmsSimTvActivity extends SmsBaseActivity {

    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;
    @BindView(R.id.tv_sim_header)
    TextView tvSimHeader;
    @BindView(R.id.input_sim_topUp_account)
    EditText inputSimTopUpAccount;
    @BindView(R.id.input_sim_topUp_amt)
    EditText inputSimTopUpAmt;
    @BindView(R.id.rb_customer_id)
    RadioButton rbCustomerId;
    @BindView(R.id.rb_chip_id)
    RadioButton rbChipId;
    @BindView(R.id.rg_sim)
    RadioGroup rgSim;
    @BindView(R.id.btn_sim_topUp_submit)
    AppCompatButton btnSimTopUpSubmit;

    /**
     * Progress dialog shared by the send flow; it must be assigned before the PIN dialog's confirm
     * listener calls show on it.
     */
    private final String TAG = getClass().getSimpleName();
    private SweetAlertDialog pDialog = null;
    /**
     * Filled by getOperationCode at the start of each request.
     */
    private String operationCode;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sim_tv;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call fills them from the current view tree.
        ButterKnife.bind(this);

        btnSimTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks repeat taps while one request is in progress; the button is turned back
                // on by every exit path of the flow.
                btnSimTopUpSubmit.setEnabled(false);
                pDialog = new SweetAlertDialog(SmsSimTvActivity.this, SweetAlertDialog.PROGRESS_TYPE);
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
            // Validation already marked the bad field; this only turns the submit button back on.
            onTopUpFailed();
        } else {

            // This instance, not the one built in the click handler, is the one the PIN confirm
            // shows and onQueryCompleted dismisses.
            pDialog = new SweetAlertDialog(SmsSimTvActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);

            // Read once into finals so the confirm text, the PIN step and the SMS all use the same
            // values.
            final String username = inputSimTopUpAccount.getText().toString();
            final String topUpamt = inputSimTopUpAmt.getText().toString();

            //confirmation alert dialog
            SweetAlertDialog confirmDialog = new SweetAlertDialog(SmsSimTvActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Rs. " + topUpamt + " shall be paid for " + username)
                    .setCancelText("Cancel!")
                    .setConfirmText("Yes!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();

                            // Cancel ends the flow, so the button must be turned back on here.
                            btnSimTopUpSubmit.setEnabled(true);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();

                            // The PIN prompt opens only after the user confirms; the account and
                            // amount are passed on unchanged.
                            getPin(username, topUpamt);
                        }
                    });
            // Catches cancels that do not come through the Cancel button, such as the back key, so
            // the button is not left disabled.
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    btnSimTopUpSubmit.setEnabled(true);
                }
            });
            confirmDialog.show();

        }
    }


    /**
     * Asks for the transaction PIN; on a valid entry, it shows the progress dialog and sends the
     * request with the PIN.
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
                        btnSimTopUpSubmit.setEnabled(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnSimTopUpSubmit.setEnabled(true);
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Accepts exactly four digits: "0123" passes, "123" and "12a4" fail, and
                        // the dialog shows the error text instead of confirming.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(final String text) {
                        // Shown before the send, which runs on this thread; onQueryCompleted
                        // dismisses it afterwards.
                        pDialog.show();
                        executeSimTvRecharge(username, topUpamt, text);
                    }
                })
                .show();
    }

    private void executeSimTvRecharge(String username, String topUpamt, final String mPin) {

        String message = "SIMTV";

        // Returns its result directly, so the status can be checked on the next line. The
        // arguments are the PIN, the fixed "SIMTV" message, the amount and the account.
        final SmsResult smsResult = SendSmsUtils.sendSMS(mPin, message, topUpamt, username);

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
        btnSimTopUpSubmit.setEnabled(true);
    }

    private void onTopUpFailed() {
        btnSimTopUpSubmit.setEnabled(true);
    }

    /**
     * Checks the account first and checks the amount only if the account passes, so at most one
     * field shows an error at a time.
     */
    private boolean validate() {
        boolean valid = true;

        String username = inputSimTopUpAccount.getText().toString();
        String topUpamt = inputSimTopUpAmt.getText().toString();

        // The account ID must be 10 or 11 characters long: "0123456789" passes, and "012345678"
        // fails.
        if (username.isEmpty() || username.length() < 10 || username.length() > 11) {
            inputSimTopUpAccount.setError("enter a valid id");
            valid = false;
        } else if (topUpamt.isEmpty() || topUpamt.length() > 5 || Integer.parseInt(topUpamt) < 50 || Integer.parseInt(topUpamt) > 10000) {
            inputSimTopUpAmt.setError("amount must be greater than 50 & less or equal to 10000");
            valid = false;
        } else {
            // Clears an earlier amount error once both fields pass.
            inputSimTopUpAmt.setError(null);
        }

        return valid;
    }

    private void getOperationCode() {

        operationCode = BillPayments.SIM_TV;
    }

}
