/*
 * Screen that pays one of two kinds of bill, chosen by radio button, for an account number, an
 * amount and a mobile number. A click on submit disables the button and calls sendRechargeRequest,
 * which fixes the operation code, validates the amount and checks connectivity. It then opens a
 * confirm dialog, then a PIN dialog, and only then executeSubisuRecharge sends the payment through
 * BillPaymentModel, whose callback shows a success or error dialog. The submit button's enabled
 * state, the progress dialog and the operation code are shared across these steps, and each exit
 * path re-enables the button.
 */
package com.fenriria.NMC.internetChannel.epayments.subisu;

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

public class SubisuActivity extends BaseActivity {
    private final String TAG=getClass().getSimpleName();

    @BindView(R.id.tv_subisu_header)
    TextView tvSubisuHeader;

    @BindView(R.id.input_subisu_topUp_no)
    EditText inputSubisuTopUpNo;

    @BindView(R.id.input_subisu_topUp_amt)
    EditText inputSubisuTopUpAmt;

    @BindView(R.id.rb_cable_tv)
    RadioButton rbCableTv;

    @BindView(R.id.rb_internet)
    RadioButton rbInternet;

    @BindView(R.id.rg_subisu)
    RadioGroup rgSubisu;

    @BindView(R.id.btn_subisu_topUp_submit)
    AppCompatButton btnSubisuTopUpSubmit;

    @BindView(R.id.input_subisu_mobile_no)
    EditText inputSubisuMobileNo;

    /**
     * Holds each payment call's subscription so onDestroy can clear them and stop callbacks from
     * reaching a destroyed screen.
     */
    private CompositeSubscription subscriptions;
    /**
     * Written by getOperationCode at the start of every sendRechargeRequest and read later by
     * executeSubisuRecharge, so it reflects the radio choice at submit time.
     */
    private String operationCode;
    private BillPaymentModel transactionModel;
    /**
     * Progress dialog rebuilt on each click and again inside sendRechargeRequest; only the last
     * one built is shown, after the PIN is confirmed, and either payment callback dismisses it.
     */
    private SweetAlertDialog pDialog= null;

    @Inject
    Retrofit retrofit;

    @Inject
    WebService webService;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_subisu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the click listener below touches the button.
        ButterKnife.bind(this);
        // Injection must come before the next line, because BillPaymentModel is built from
        // webService and retrofit, which are null until injected.
        getDeps().inject(this);
        transactionModel = new BillPaymentModel(webService, retrofit);
        subscriptions = new CompositeSubscription();

        btnSubisuTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling blocks a second submission while dialogs are open; validation failure,
                // no network, either dialog's cancel and issuing the payment each turn it back on.
                btnSubisuTopUpSubmit.setEnabled(false);
                pDialog = new SweetAlertDialog(SubisuActivity.this,
                        SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().
                        setBarColor(getResources().getColor(R.color.accent));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);
                sendRechargeRequest();
            }
        });
    }

    private void sendRechargeRequest() {
        // Runs before validation so a failed validation still leaves operationCode matching the
        // current radio choice.
        getOperationCode();

        // A bad amount ends here: validate has already set the field error, and the button is
        // re-enabled.
        if (!validate()) {
            onTopUpFailed();
        } else {
            // With no connection the user is told and the button is freed; nothing is sent.
            if(!ConnectionUtils.isConnected(this)){
                onNoInternet();
                onTopUpFailed();
            }else {

                pDialog = new SweetAlertDialog(this,
                        SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().
                        setBarColor(getResources().getColor(R.color.accent));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);

                // Values are captured now as finals for the listeners, so edits made while the
                // dialogs are open do not change what gets paid.
                final String username = inputSubisuTopUpNo.getText().toString();
                final String topUpamt = inputSubisuTopUpAmt.getText().toString();
                final String mobileNumber = inputSubisuMobileNo.getText().toString();

                // Shows the amount and account to be paid; Yes leads to the PIN dialog, Cancel
                // frees the button.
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
                                btnSubisuTopUpSubmit.setEnabled(true);
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                getPin(username, topUpamt, mobileNumber);
                            }
                        });
                // Catches back-press or outside-touch cancels; the Cancel button also calls
                // cancel(), so both listeners may run, which only sets the button enabled twice.
                confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnSubisuTopUpSubmit.setEnabled(true);
                    }
                });
                confirmDialog.show();
            }
        }
    }

    /**
     * Asks for the transaction PIN; Cancel, dismissal or back all re-enable the submit button, and
     * a valid entry shows the progress dialog and starts the payment.
     */
    private void getPin(final String username,
                        final String topUpamt,
                        final String mobileNumber) {
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         btnSubisuTopUpSubmit.setEnabled(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnSubisuTopUpSubmit.setEnabled(true);
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER |
                        InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Exactly four digits pass: "1234" is accepted, while "123" (too short)
                        // and "12a4" (non-digit) show the error text and keep the dialog open.
                        return text.matches("\\d+")&&text.length()==4;
                    }

                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // Shown before the request so the user sees progress; both callbacks below
                        // dismiss it.
                        pDialog.show();
                        executeSubisuRecharge(username,topUpamt,text,mobileNumber);
                    }
                })
                .show();
    }

    /**
     * Sends the payment and shows the outcome in a success or error dialog.
     */
    private void executeSubisuRecharge(String username,
                                       String topUpamt,
                                       String mPin,
                                       String mobileNumber) {

        // Arguments go positionally as amount, account number, mobile number, operation code and
        // PIN, with the other slots null; their meaning is set by BillPaymentModel. The
        // subscription is added to the composite so onDestroy can cancel it.
        subscriptions.add(transactionModel.callTransactionBillPayment(new BillPaymentModel.QueryCallBack() {
                                                        @Override
                                                        public void onPaymentSuccess(TransactionDTO transactionDTO) {
                                                            pDialog.dismiss();
                                                            new SweetAlertDialog(SubisuActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                                                    .setTitleText("Success")
                                                                    .setContentText(transactionDTO.getMessage().toString())
                                                                    .show();

                                                        }
                                                        @Override
                                                        public void onPaymentError(Throwable throwable) {

                                                            pDialog.dismiss();
                                                            new SweetAlertDialog(SubisuActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                                    .setTitleText("Error")
                                                                    .setContentText(throwable.getMessage())
                                                                    .show();

                                                        }
                                                    }, topUpamt,
                username,
                mobileNumber,
                operationCode,
                null,
                mPin,
                null,
                null
        ));
        // Runs as soon as the call is issued, not when it completes, so the button is usable again
        // while the payment is still pending.
        btnSubisuTopUpSubmit.setEnabled(true);
    }

    /**
     * Accepts whole amounts from 400 to 30000 inclusive and sets or clears the field error to
     * match. Examples: "" fails, "399" fails, "400" passes, "30000" passes, "30001" fails. The
     * five-character length check short-circuits first, so a long digit run such as "123456789012"
     * never reaches parseInt, which would throw on a value beyond int range.
     */
    private boolean validate() {
        boolean valid = true;
        String topUpamt = inputSubisuTopUpAmt.getText().toString();
        if (topUpamt.isEmpty() || topUpamt.length() > 5
                || Integer.parseInt(topUpamt) < 400 || Integer.parseInt(topUpamt) > 30000) {
            inputSubisuTopUpAmt.setError("amount must be greater than 400 & less or equal to 30000");
            valid = false;
        } else {
            inputSubisuTopUpAmt.setError(null);

        }
        return valid;
    }

    /**
     * Cable TV only when its radio is checked; every other state, including neither radio checked,
     * maps to internet.
     */
    private void getOperationCode() {
        if (rbCableTv.isChecked()) {
              operationCode=BillPayments.SUBISU_CABLE_TV;
        } else {
              operationCode=BillPayments.SUBISU_INTERNET;
        }
    }

    /**
     * Shared exit for the validation and no-network failures; it only frees the submit button.
     */
    private void onTopUpFailed() {
        btnSubisuTopUpSubmit.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes every pending call so no dialog is shown after destroy, and leaves
        // the composite open for reuse.
        subscriptions.clear();
    }
}
