/*
 * Collects a smart card ID and a top-up amount, checks them, then leads the user through a
 * confirmation dialog and a four-digit PIN prompt before handing the payment to BillPaymentModel.
 * onCreate binds views and injects webService and retrofit first, because the model is built from
 * both. The submit button is disabled on click and turned back on when validation fails, the
 * connection is missing, either dialog is cancelled, or the payment request has been queued. A
 * progress dialog, pDialog, is prepared before the prompts, shown once the PIN is confirmed and
 * dismissed by the payment callbacks, and onDestroy clears any subscription still running.
 */
package com.fenriria.NMC.internetChannel.epayments.merotv;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.internetChannel.epayments.khaltiModel.BillPaymentModel;
import com.fenriria.NMC.internetChannel.epayments.transactionHelpers.TransactionDTO;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.operationCode.BillPayments;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class MeroTvActivity extends BaseActivity {

    private final String TAG = this.getClass().getSimpleName();
    @Inject
    Retrofit retrofit;
    @Inject
    WebService webService;
    /**
     * Holds each payment subscription so onDestroy can unsubscribe it; it is created in onCreate
     * and is null before that.
     */
    private CompositeSubscription subscriptions;
    @BindView(R.id.mero_tv_topUp_header)
    TextView tvMeroTvHeader;
    @BindView(R.id.input_mero_tv_smartCardID)
    EditText inputMeroSmartCardID;
    @BindView(R.id.input_mero_tv_topUp_amount)
    EditText inputMeroTvTopUpAmount;
    @BindView(R.id.btn_mero_tv_topUp_submit)
    AppCompatButton btnMeroTvTopUpSubmit;
    /**
     * Built once in onCreate from the injected webService and retrofit, and reused for every
     * payment made from this screen.
     */
    private BillPaymentModel transactionModel;
    /**
     * Progress dialog shared by the click handler, sendRechargeRequest and the payment callbacks;
     * it stays null until the first click, and the callbacks dismiss whichever instance was
     * assigned last.
     */
    private SweetAlertDialog pDialog = null;
    /**
     * Set by getOperationCode at the start of every send and passed as the operation code argument
     * of callTransactionBillPayment.
     */
    private String operationCode;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mero_tv;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and dependencies injected before the model is built, since its
        // constructor reads webService and retrofit and they are null until injection.
        ButterKnife.bind(this);
        getDeps().inject(this);
        transactionModel = new BillPaymentModel(webService, retrofit);
        subscriptions = new CompositeSubscription();

        btnMeroTvTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first stops a second tap from stacking another confirmation while one
                // is pending.
                btnMeroTvTopUpSubmit.setEnabled(false);
                pDialog = new SweetAlertDialog(MeroTvActivity.this);
                pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);
                // The progress dialog built above is rebuilt inside sendRechargeRequest once the
                // input passes.
                sendRechargeRequest();
            }
        });
    }

    /**
     * Checks input first and connectivity second, so a bad entry shows its field errors even when
     * offline. Only when both pass does it build the confirmation; its confirm button is the sole
     * way on to the PIN prompt.
     */
    private void sendRechargeRequest() {
        getOperationCode();
        if (!validate()) {
            onTopUpFailed();
            return;
        } else if (!ConnectionUtils.isConnected(this)) {
            onNoInternet();
            onTopUpFailed();
            return;
        } else {
            pDialog = new SweetAlertDialog(this);
            pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);
            // Read once and captured as finals, so edits made while the dialogs are open do not
            // reach the request.
            final String smartCardID = inputMeroSmartCardID.getText().toString();
            final String topUpAmount = inputMeroTvTopUpAmount.getText().toString();
            SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Rs. " + topUpAmount + " shall be paid for " + smartCardID)
                    .setCancelText("Cancel!")
                    .setConfirmText("Yes!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            btnMeroTvTopUpSubmit.setEnabled(true);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            getPin(smartCardID, topUpAmount);
                        }
                    });
            // Covers a back press, which cancels without touching the Cancel button, so the submit
            // button still comes back.
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    btnMeroTvTopUpSubmit.setEnabled(true);
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Asks for the transaction PIN and passes it on with the card ID and amount; both the Cancel
     * button and a back press re-enable submit.
     */
    private void getPin(final String smartCardID, final String topUpAmount) {
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnMeroTvTopUpSubmit.setEnabled(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnMeroTvTopUpSubmit.setEnabled(true);
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // The digit pattern rejects empty and non-digit text and the length check
                        // fixes it at four: "1234" passes, while "123" and "12a4" keep the dialog
                        // open with the error text.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(final String text) {
                        // pDialog was assigned in sendRechargeRequest before this prompt could
                        // open, so it is not null here.
                        pDialog.show();
                        executeMeroTvRecharge(smartCardID, topUpAmount, text);
                    }
                })
                .show();
    }

    /**
     * Queues the bill payment and adds its Subscription to the set cleared in onDestroy. The
     * arguments follow the model method's order: amount, card ID, null, operation code, null, PIN,
     * then two nulls. On success the server's message is shown; on failure the Throwable's message
     * is, and either way the progress dialog is dismissed first.
     */
    private void executeMeroTvRecharge(String smartCardID, String topUpAmount, String text) {
        subscriptions.add(transactionModel.callTransactionBillPayment(new BillPaymentModel.QueryCallBack() {
                                                        @Override
                                                        public void onPaymentSuccess(TransactionDTO billPaymentDTO) {
                                                            pDialog.dismiss();
                                                            new SweetAlertDialog(MeroTvActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                                                    .setTitleText("Success")
                                                                    .setContentText(billPaymentDTO.getMessage())
                                                                    .show();
                                                        }

                                                        @Override
                                                        public void onPaymentError(Throwable e) {
                                                            pDialog.dismiss();
                                                            new SweetAlertDialog(MeroTvActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                                    .setTitleText("Error")
                                                                    .setContentText(e.getMessage())
                                                                    .show();
                                                        }
                                                    }, topUpAmount, smartCardID, null,
                operationCode, null, text, null, null));
        // Runs as soon as the request is queued, before either callback fires.
        btnMeroTvTopUpSubmit.setEnabled(true);
    }

    private void getOperationCode() {
        // Fixed to BillPayments.MERO_TV; it runs at the start of each send, so operationCode is
        // set before executeMeroTvRecharge reads it.
        operationCode = BillPayments.MERO_TV;
    }

    private void onTopUpFailed() {
        btnMeroTvTopUpSubmit.setEnabled(true);
    }

    /**
     * Checks both fields and marks each failing one instead of stopping at the first. A card ID
     * passes when it has at least ten characters and does not start with "0": "1234567890" passes,
     * "0123456789" and "12345" fail. The amount must be a whole number from 10 to 10000: "500"
     * passes, "9" and "10001" fail.
     */
    private Boolean validate() {
        boolean valid = true;

        String smartCardID = inputMeroSmartCardID.getText().toString();
        String amount = inputMeroTvTopUpAmount.getText().toString();


        if (smartCardID.isEmpty() || smartCardID.startsWith("0") || smartCardID.length() < 10) {
            inputMeroSmartCardID.setError("Enter a valid Number");
            valid = false;
        } else {
            inputMeroSmartCardID.setError(null);
        }

        // parseInt runs only on one to five digits, so text such as "12.5" or "99999999999"
        // fails the check instead of throwing NumberFormatException.
        if (!amount.matches("\\d{1,5}") || (Integer.parseInt(amount) < 10) || (Integer.parseInt(amount) > 10000)) {
            inputMeroTvTopUpAmount.setError("Enter amount between 10 and 10000");
            valid = false;
        }

        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes any pending payment, so its callbacks no longer run against this
        // destroyed activity.
        subscriptions.clear();
    }
}
