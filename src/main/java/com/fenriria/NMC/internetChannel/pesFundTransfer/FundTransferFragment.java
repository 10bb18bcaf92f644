/*
 * Lets the user send money from the linked account to an account number they type, with an amount
 * and remarks. onCreateView binds the views and injects webService and retrofit. onViewCreated
 * then builds the subscription holder and a FundTransferModel from those services, so it depends
 * on the injection done earlier. A submit tap disables the button, validates the fields, asks for
 * confirmation and then the PIN, shows progress and calls the model. Every outcome, including
 * success, re-enables the button.
 */
package com.fenriria.NMC.internetChannel.pesFundTransfer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.DrawerActivity;
import com.fenriria.NMC.utils.SharedPreferenceUtil;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class FundTransferFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.input_ft_to_accunt_no)
    EditText inputFtToAccuntNo;
    @BindView(R.id.input_ft_amt)
    EditText inputFtAmt;
    @BindView(R.id.input_ft_remarks)
    EditText inputFtRemarks;
    @BindView(R.id.btn_ft_submit)
    AppCompatButton btnFtSubmit;
    View view;
    /**
     * Released in onDestroyView, which nulls the bound views.
     */
    private Unbinder unbinder;
    /**
     * Created in onViewCreated; holds the transfer subscription so onDestroyView can cancel it.
     */
    private CompositeSubscription subscriptions;
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;

    /**
     * Built in onViewCreated from the injected services, so it keeps whatever webService and
     * retrofit held at that point.
     */
    private FundTransferModel fundTransferModel;
    private String operationCode;
    /**
     * Null until showLoading runs; each transfer gets a new instance, which the result callbacks
     * then dismiss.
     */
    private SweetAlertDialog pDialog = null;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fund_transfer, null);
        unbinder = ButterKnife.bind(this, view);


        ((DrawerActivity)getActivity()).getDeps().inject(this);
        // The inject call must finish here, because onViewCreated reads both injected fields next.
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        subscriptions = new CompositeSubscription();
        // Both constructor arguments are the instances just injected in onCreateView.
        fundTransferModel = new FundTransferModel(webService, retrofit);

    }

    @OnClick(R.id.btn_ft_submit)
    void onClickSubmit(){
        btnFtSubmit.setEnabled(false);
        sendFundTransferRequest();
    }

    private void sendFundTransferRequest() {

        if (!validate()) {
            validationFailed();
        } else {
            // A missing "LinkedAccountNo" preference gives "", which would be sent as the source
            // account.
            final String fromAccount = SharedPreferenceUtil.getDefaultSharedPreference().getString("LinkedAccountNo", "");
            final String toAccount = inputFtToAccuntNo.getText().toString();
            final String amount = inputFtAmt.getText().toString();
            final String remarks = inputFtRemarks.getText().toString();

            // For amount "500" and account "123", the text reads "Rs. 500 shall be transferred to
            // 123".
            SweetAlertDialog confirmDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Rs. " + amount + " shall be transferred to " + toAccount)
                    .setCancelText("Cancel!")
                    .setConfirmText("Yes!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Cancelling ends the flow without a request, so the button is
                            // re-enabled.
                            sDialog.cancel();
                            btnFtSubmit.setEnabled(true);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Confirming moves on to the PIN step while the button stays disabled.
                            sDialog.dismissWithAnimation();
                            getPin(toAccount, fromAccount, amount, remarks);
                        }
                    });
            // Covers closing by back press or outside tap, which skips the cancel button listener.
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    btnFtSubmit.setEnabled(true);
                }
            });
            confirmDialog.show();

        }
    }

    /**
     * Takes toAccount before fromAccount, while executeFundTransfer takes fromAccount first; the
     * calls at 421 and 466 each match their callee's order, so reordering must change both.
     */
    private void getPin(final String toAccount, final String fromAccount, final String amount, final String remarks) {

        new LovelyTextInputDialog(getActivity(), R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER)
                .setIcon(R.drawable.ic_payment)
                .setMessage("Please Enter your Transaction Pin")
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnFtSubmit.setEnabled(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnFtSubmit.setEnabled(true);
                    }
                })
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Accepts exactly four digits, for example "0420"; shorter or non-digit
                        // input is rejected with the error text.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // The progress dialog must exist before the request starts, because both
                        // callbacks dismiss pDialog.
                        showLoading();
                        executeFundTransfer(fromAccount, toAccount, amount, remarks, text);


                    }
                })

                .show();
    }

    private void showLoading() {
        // A fresh non-cancelable dialog is made per transfer, so the user cannot close it while
        // the request runs.
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
        pDialog.show();

    }

    /**
     * The model handles threading and status mapping; both callbacks arrive on the main thread.
     * The subscription is stored so onDestroyView can cancel it.
     */
    private void executeFundTransfer(String fromAccount, String toAccount, String amount, String remarks, String mPin) {

        Subscription subscription = fundTransferModel.callFundTransfer(new FundTransferModel.RequestCallBack() {
            @Override
            public void onCallSuccess(FundTransferDTO fundTransferDTO) {

                // Shows the message from the response body and makes the button usable for another
                // transfer.
                pDialog.dismissWithAnimation();
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Success")
                        .setContentText(fundTransferDTO.getMessage()).show();
                btnFtSubmit.setEnabled(true);

            }

            @Override
            public void onCallError(Throwable throwable) {
                // The message is either the parsed API error or the one carried by
                // NoConnectivityException, depending on how the model failed.
                pDialog.dismissWithAnimation();
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error").setContentText(throwable.getMessage()).show();
                btnFtSubmit.setEnabled(true);
            }
        },fromAccount,toAccount,amount,remarks,mPin);
        subscriptions.add(subscription);

    }

    private void validationFailed() {
        btnFtSubmit.setEnabled(true);
    }

    /**
     * Both fields are checked before returning, so both errors show at once. Remarks are optional.
     * For example, an empty account with amount "50" marks only the account field.
     */
    private boolean validate() {
        boolean valid = true;

        String toAccount = inputFtToAccuntNo.getText().toString();
        String amount = inputFtAmt.getText().toString();


        if (toAccount.isEmpty()) {
            inputFtToAccuntNo.setError("enter a valid Account Number");
            valid = false;
        } else {
            inputFtToAccuntNo.setError(null);
        }

        if (amount.isEmpty()) {
            inputFtAmt.setError("enter a valid Amount");
            valid = false;
        } else {
            inputFtAmt.setError(null);
        }


        return valid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancelling the subscription keeps callbacks from touching the button after unbind has
        // nulled it.
        subscriptions.clear();

    }
}
