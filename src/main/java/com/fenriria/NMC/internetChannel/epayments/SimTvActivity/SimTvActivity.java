/*
 * Runs a SIM TV bill payment screen as a chain of steps. A tap on submit disables the button, then
 * sendRechargeRequest validates the inputs and checks connectivity and shows a confirmation
 * dialog. getPin then collects a four-digit PIN, and executeSimTvRecharge hands everything to
 * BillPaymentModel. Every path that ends the chain without paying turns the button back on. The
 * shared pDialog is assigned before the PIN step, shown once the PIN is confirmed and dismissed by
 * either payment callback. Subscriptions from the model are held in a CompositeSubscription that
 * onDestroy clears.
 */
package com.fenriria.NMC.internetChannel.epayments.SimTvActivity;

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
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.internetChannel.epayments.khaltiModel.BillPaymentModel;
import com.fenriria.NMC.internetChannel.epayments.transactionHelpers.TransactionDTO;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.operationCode.BillPayments;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class SimTvActivity extends BaseActivity {
    /**
     * This field and retrofit below are filled through getDeps().inject(this) in onCreate. They
     * are read only to construct transactionModel.
     */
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
     * Starts null and is assigned on every submit tap. Only the PIN confirm action shows it, so it
     * has always been assigned by then. Whichever payment callback runs dismisses it.
     */
    private SweetAlertDialog pDialog = null;
    private CompositeSubscription subscriptions;
    private final String TAG = getClass().getSimpleName();
    /**
     * Set by getOperationCode at the start of each request and passed to the payment call. In this
     * class it is always BillPayments.SIM_TV.
     */
    private String operationCode;
    private BillPaymentModel transactionModel;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sim_tv;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound and dependencies injected before transactionModel is built, because
        // its constructor takes the injected webService and retrofit, which would otherwise still
        // be null.
        ButterKnife.bind(this);
        getDeps().inject(this);
        transactionModel = new BillPaymentModel(webService,retrofit);
        subscriptions = new CompositeSubscription();

        btnSimTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps cannot open several confirmation dialogs while
                // one request is being set up.
                btnSimTopUpSubmit.setEnabled(false);
                pDialog = new SweetAlertDialog(SimTvActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);
                sendRechargeRequest();
            }
        });

    }

    private void sendRechargeRequest() {
            getOperationCode();
            // Validation runs before the connectivity check, so offline input that is also invalid
            // shows the field error and not the offline notice.
            if (!validate()) {
                onTopUpFailed();
                return;
            }
            if (!ConnectionUtils.isConnected(this)) {
                onNoInternet();
                onTopUpFailed();
                return;
            }

        // Not shown here; it stays hidden through the confirmation and PIN dialogs and appears
        // only when a PIN is accepted.
        pDialog = new SweetAlertDialog(SimTvActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
            // The values are read once and passed down through getPin to the payment call, so
            // edits made while the dialogs are open do not change what is paid.
            final String username = inputSimTopUpAccount.getText().toString();
            final String topUpamt = inputSimTopUpAmt.getText().toString();
            final SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            confirmDialog.setTitleText("Are you sure?")
                    .setContentText("Rs. " + topUpamt + " shall be paid for " + username)
                    .setCancelText("Cancel!")
                    .setConfirmText("Yes!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            btnSimTopUpSubmit.setEnabled(true);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Dismissing, unlike cancelling, does not run the OnCancelListener, so
                            // the button stays disabled while the PIN dialog is open.
                            sDialog.dismissWithAnimation();
                            getPin(username, topUpamt);
                        }
                    });
            // Covers a back press or outside touch, where neither button listener runs but the
            // button still has to come back.
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    btnSimTopUpSubmit.setEnabled(true);
                }
            });
            confirmDialog.show();

        }

    /**
     * Asks for the transaction PIN in a cancelable dialog. The Cancel button and the cancel
     * listener both re-enable submit, since either ends the flow without paying.
     */
    private void getPin(final String username, final String topUpamt){
        new LovelyTextInputDialog(this,R.style.EditTextTintTheme)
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
                .setInputType(InputType.TYPE_CLASS_NUMBER |
                        InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Accepts exactly four digits: "0427" passes, "427" fails the length test
                        // and "42a7" fails the digit pattern. On failure the dialog shows the
                        // error text given above.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        pDialog.show();
                        executeSimTvRecharge(username, topUpamt, text);
                    }
                })
                .show();
    }

    /**
     * Passes the amount, account id, operation code and PIN to callTransactionBillPayment in the
     * positions shown, with null in the remaining ones. The returned subscription is kept so
     * onDestroy can unsubscribe it.
     */
    private void executeSimTvRecharge(final String username, final String topUpamt , final  String mPin) {
        subscriptions.add(transactionModel.callTransactionBillPayment(new BillPaymentModel.QueryCallBack() {
            @Override
            public void onPaymentSuccess(TransactionDTO transactionDTO) {
                // Both callbacks dismiss the progress dialog before showing the outcome. Success
                // shows the TransactionDTO message and error shows the throwable's message.
                pDialog.dismiss();
                new SweetAlertDialog(SimTvActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Success")
                        .setContentText(transactionDTO.getMessage().toString())
                        .show();

            }

            @Override
            public void onPaymentError(Throwable throwable) {
                pDialog.dismiss();
                new SweetAlertDialog(SimTvActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();

            }
        },topUpamt,username,null,operationCode,null,mPin,null,null));

        // Runs as soon as the request has been handed to the model, before either callback has
        // fired.
        btnSimTopUpSubmit.setEnabled(true);
    }

    private void onTopUpFailed() {

        btnSimTopUpSubmit.setEnabled(true);
    }

    /**
     * Checks the account first and stops there if it fails, so at most one field shows an error
     * per submit. The account must be 10 or 11 characters. The amount must be 1 to 5 characters
     * and parse to a value from 50 through 10001. For example "50" and "10001" pass, "49" fails
     * the range, and "100000" fails on length before any parsing.
     */
    private boolean validate() {
        boolean valid = true;
        final String username = inputSimTopUpAccount.getText().toString();
        final String topUpamt = inputSimTopUpAmt.getText().toString();

        if (username.isEmpty() || username.length() < 10 || username.length() > 11) {
            inputSimTopUpAccount.setError("enter a valid id");
            valid = false;
        } else if (topUpamt.isEmpty() || topUpamt.length() > 5 || Integer.parseInt(topUpamt) < 50 || Integer.parseInt(topUpamt) > 10001) {
            inputSimTopUpAmt.setError("amount must be greater than 100 & less or equal to 10000");
            valid = false;
        } else {
            inputSimTopUpAmt.setError(null);
        }
        return valid;

    }
    /**
     * Called at the start of every request so operationCode is set before executeSimTvRecharge
     * reads it.
     */
    private void getOperationCode() {
        operationCode = BillPayments.SIM_TV;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes any pending payment call so no callback tries to show a dialog on
        // the destroyed activity.
        subscriptions.clear();
    }
}
