/*
 * Runs the Vianet bill payment screen in two stages. First, an inquiry looks up renewal plans for
 * a typed username. Then a top-up pays for the chosen plan. The inquiry goes through VianetModel,
 * and its callback fills three parallel plan lists and swaps the inquire button for a plan spinner
 * and a top-up button. The top-up asks for confirmation and a four-digit PIN before
 * WlinkTransactionModel sends the payment. The username from the inquiry is kept in a static field
 * and reused at payment time, and dissolveViews returns the screen to its inquiry state after
 * input changes, cancellations and results.
 */
package com.fenriria.NMC.internetChannel.epayments.vianet;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.view.MotionEvent;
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

import com.fenriria.NMC.BuildConfig;
import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.internetChannel.epayments.transactionHelpers.TransactionDTO;
import com.fenriria.NMC.internetChannel.epayments.worldLink.WlinkBalanceDTO;
import com.fenriria.NMC.internetChannel.epayments.worldLink.WlinkTransactionModel;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.operationCode.BillPayments;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class VianetActivity extends BaseActivity {
    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.tv_adsl_header)
    TextView tvAdslHeader;
    @BindView(R.id.rb_volume_based)
    RadioButton rbVolumeBased;
    @BindView(R.id.rb_unlimited)
    RadioButton rbUnlimited;
    @BindView(R.id.rg_worldlink)
    RadioGroup rgWorldlink;
    @BindView(R.id.input_wlink_username)
    EditText inputWlinkUsername;
    @BindView(R.id.sp_wlink_plan)
    MaterialSpinner spWlinkPlan;
    @BindView(R.id.btn_wlink_inquire_submit)
    AppCompatButton btnWlinkInquireSubmit;
    @BindView(R.id.btn_wlink_topUp_submit)
    AppCompatButton btnWlinkTopUpSubmit;
    private int accountType;
    private VianetModel vianetModel;
    private WlinkTransactionModel transactionModel;
    private SweetAlertDialog pDialog = null;
    /**
     * PLANS, PLAN_IDS and AMOUNT are parallel lists rebuilt on each inquiry that returns plans:
     * index i in each refers to the same renewal plan, and PLANS also backs the spinner adapter.
     */
    private ArrayList<String> PLANS = new ArrayList<>();
    private ArrayList<String> PLAN_IDS = new ArrayList<>();
    private ArrayList<String> AMOUNT = new ArrayList<>();
    private String planId;
    private String plan;
    private String amount;
    private String paymentAmount;
    /**
     * Static, so every instance of this activity shares it; it is written when an inquiry is sent
     * and read when the PIN dialog submits a payment, so payments use the username of the latest
     * inquiry rather than the current field text.
     */
    private static String userName;
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;
    /**
     * Collects the inquiry and payment subscriptions so onDestroy can unsubscribe them together.
     */
    private CompositeSubscription subscriptions;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_vianet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any listener is attached, because the annotated view fields
        // stay null until VianetActivity_ViewBinding fills them.
        ButterKnife.bind(this);
        // Injection must come before the models are built below, since both receive webService and
        // retrofit, which are null until injected.
        getDeps().inject(this);
        subscriptions = new CompositeSubscription();

        inputWlinkUsername.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dissolveViews();

                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch for focus and cursor placement after the screen is reset.
                return false;
            }
        });

        vianetModel = new VianetModel(webService, retrofit);
        transactionModel = new WlinkTransactionModel(webService, retrofit);

        btnWlinkInquireSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled while the request runs; validationFailed, the error
                // callback and the later dialogs re-enable it.
                btnWlinkInquireSubmit.setEnabled(false);
                // A fresh progress dialog is built for each inquiry, but it is shown only after
                // validation and the connectivity check pass in sendBalanceQueryRequest.
                pDialog = new SweetAlertDialog(VianetActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);
                sendBalanceQueryRequest();
            }
        });

        rgWorldlink.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                View radioButton = rgWorldlink.findViewById(checkedId);
                // indexOfChild gives the checked button's position within the group, 0 for the
                // first child and 1 for the second, regardless of the view ids.
                int index = rgWorldlink.indexOfChild(radioButton);

                // Switching the account type discards any entered username and any plan selection.
                dissolveViews();

                switch (index) {
                    case 0: { // volume based
                        break;
                    }
                    case 1: { // Unlimited
                    }
                }
            }
        });
    }

    /**
     * Puts the screen back into its inquiry state. The username is emptied and focused, the plan
     * spinner and top-up button are hidden, the inquire button is shown, and both buttons are
     * enabled so the next attempt can start.
     */
    private void dissolveViews() {
        inputWlinkUsername.setText(null);
        inputWlinkUsername.requestFocus();
        spWlinkPlan.setVisibility(View.GONE);
        btnWlinkInquireSubmit.setVisibility(View.VISIBLE);
        btnWlinkInquireSubmit.setEnabled(true);
        btnWlinkTopUpSubmit.setEnabled(true);
        btnWlinkTopUpSubmit.setVisibility(View.GONE);
    }


    private void sendBalanceQueryRequest() {

        // Passing 1 as the position makes the plan check in validate pass, so only the username is
        // checked at inquiry time.
        if (!validate(1)) {
            validationFailed();

        } else {
            if (!ConnectionUtils.isConnected(this)) {
                onNoInternet();
                validationFailed();

            } else {
                pDialog.show();
                getAccountType();
                // The username is captured here, before the request, and later reused by the
                // payment step.
                userName= inputWlinkUsername.getText().toString();
                // Uri.encode percent-escapes the username so it stays a single path segment; for
                // example "ab c" becomes "ab%20c", giving .../billpayment/vianet/ab%20c/inquiry.
                String url=BuildConfig.BASEURL + "/billpayment/vianet/"+Uri.encode(userName)+ "/inquiry";
                subscriptions.add(vianetModel.inquireVianetBalance(new VianetModel.VianetBalanceInquiryCallBack() {
                    @Override
                    public void onQuerySuccess(VianetBalanceInquiryDTO vianetBalanceDTO) {

                        pDialog.dismiss();
                        // Only a non-empty list of renewal plans moves the screen on to plan
                        // selection; an empty list just closes the progress dialog.
                        if (vianetBalanceDTO.getRenewalPlans().size() > 0) {
                            showVolumeBasedPaymentOptions(vianetBalanceDTO);
                        }
                    }

                    @Override
                    public void onQueryError(Throwable throwable) {

                        pDialog.dismiss();
                        btnWlinkInquireSubmit.setEnabled(true);
                        // The no-pending-bills text arrives through the error path, because
                        // VianetModel turns every non-200 response into a Throwable carrying the
                        // parsed server message; this one case is shown as a success dialog
                        // instead of an error.
                        if("You have no pending bills right now".equals(throwable.getMessage())){
                            new SweetAlertDialog(VianetActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("Success")
                                    .setContentText(throwable.getMessage())
                                    .show();
                        }
                        else {
                            new SweetAlertDialog(VianetActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Error")
                                    .setContentText(throwable.getMessage())
                                    .show();
                        }
                    }

                }, url));
            }
        }
    }

    /**
     * Offers payment of an outstanding bill from a WlinkBalanceDTO. If there is a bill amount, OK
     * shows progress and opens the PIN dialog with a null extra field and isUnlimited true. If
     * there is none, the message is shown alone and closing it restores the inquire button.
     */
    private void showUnlimitedPaymentOptions(WlinkBalanceDTO wlinkBalanceDTO) {

        if (wlinkBalanceDTO.getBillAmount() != null) {
            // Kept in a field so the OK listener below can pass the amount on to getPin.
            paymentAmount = wlinkBalanceDTO.getBillAmount().toString();
            LovelyStandardDialog dialog = new LovelyStandardDialog(this)
                    .setTopColorRes(R.color.primary_darker)
                    .setTitle("Dear " + wlinkBalanceDTO.getCustomerName())
                    .setIcon(R.drawable.ic_payment)
                    .setMessage(wlinkBalanceDTO.getPaymentMessage() + ". Make payment of Rs. " + wlinkBalanceDTO.getBillAmount() + " now ?")
                    .setButtonsColorRes(R.color.primary_darker)
                    .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pDialog.show();
                            getPin(userName, paymentAmount, null, true);
                        }
                    }).setNegativeButton(android.R.string.no, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnWlinkInquireSubmit.setEnabled(true);
                            pDialog.dismissWithAnimation();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            btnWlinkInquireSubmit.setEnabled(true);
                            pDialog.dismissWithAnimation();
                        }
                    });
            dialog.show();

        } else if (wlinkBalanceDTO.getBillAmount() == null) {
            LovelyStandardDialog dialog = new LovelyStandardDialog(this)
                    .setTopColorRes(R.color.primary_darker)
                    .setTitle("Dear " + wlinkBalanceDTO.getCustomerName())
                    .setIcon(R.drawable.ic_payment)
                    .setMessage(wlinkBalanceDTO.getPaymentMessage())
                    .setButtonsColorRes(R.color.primary_darker)
                    .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnWlinkInquireSubmit.setEnabled(true);
                            pDialog.dismissWithAnimation();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            btnWlinkInquireSubmit.setEnabled(true);
                            pDialog.dismissWithAnimation();
                        }
                    });
            dialog.show();
        }

    }
    /**
     * Asks for the transaction PIN and, once it passes the filter, hands everything to
     * executeWlinkRecharge. Cancelling by button or back press closes the progress dialog and
     * resets the screen. extraField carries the plan id for volume-based payments and null from
     * the bill-amount path.
     */
    private void getPin(final String userName, final String topUpamt, final String extraField, final Boolean isUnlimited) {

        LovelyTextInputDialog dialog = new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pDialog.dismissWithAnimation();
                        dissolveViews();
                        btnWlinkInquireSubmit.setEnabled(true);

                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        pDialog.dismissWithAnimation();
                        dissolveViews();
                        btnWlinkInquireSubmit.setEnabled(true);
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin");
        dialog.setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
            @Override
            public boolean check(String text) {
                // Accepts exactly four digits: "0420" passes, while "420", "04200" and "04a0" are
                // rejected with the filter's error text.
                return text.matches("\\d+") && text.length() == 4;
            }
        })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        executeWlinkRecharge(userName, topUpamt, text, extraField, isUnlimited);
                    }
                }).show();

    }
    /**
     * Sends the payment through WlinkTransactionModel, with text as the PIN. Connectivity is
     * rechecked here at payment time, separately from the inquiry check. Both callbacks close the
     * progress dialog, report the outcome and reset the screen to its inquiry state.
     */
    private void executeWlinkRecharge(String userName, String topUpamt, String text, String extraField, Boolean isUnlimited) {

        if (!ConnectionUtils.isConnected(this)) {
            pDialog.dismissWithAnimation();
            onNoInternet();
            validationFailed();

        } else {

            subscriptions.add(transactionModel.wlinkBillPayment(new WlinkTransactionModel.PaymentCallBack() {
                @Override
                public void onPaymentSuccess(TransactionDTO transactionDTO) {
                    pDialog.dismissWithAnimation();
                    new SweetAlertDialog(VianetActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Success")
                            .setContentText(transactionDTO.getMessage().toString())
                            .show();
                    dissolveViews();
                    btnWlinkInquireSubmit.setEnabled(true);

                }

                @Override
                public void onPaymentError(Throwable throwable) {
                    pDialog.dismissWithAnimation();

                    new SweetAlertDialog(VianetActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error")
                            .setContentText(throwable.getMessage())
                            .show();
                    dissolveViews();
                    btnWlinkInquireSubmit.setEnabled(true);

                }
            }, topUpamt, userName, BillPayments.VIANET, extraField, text, "Normal", isUnlimited));
        }
    }

    /**
     * Rebuilds the three parallel plan lists from the inquiry result and switches the screen to
     * plan selection. The lists are cleared first so plans from an earlier inquiry do not
     * accumulate. Each plan's id, name and amount are appended at the same index, which
     * sendWLinkTopUpRequest relies on when it looks up the id and amount for the chosen name.
     */
    private void showVolumeBasedPaymentOptions(VianetBalanceInquiryDTO vianetBalanceDTO) {

        pDialog.show();

        PLAN_IDS.clear();
        PLANS.clear();
        AMOUNT.clear();

        for (int i = 0; i < vianetBalanceDTO.getRenewalPlans().size(); i++) {

             String planId=vianetBalanceDTO.getRenewalPlans().get(i).getPlanId().toString();
             String plan=vianetBalanceDTO.getRenewalPlans().get(i).getPlanName().toString();
             String amount=vianetBalanceDTO.getRenewalPlans().get(i).getPlanAmount().toString();

             PLAN_IDS.add(planId);
             PLANS.add(plan);
             AMOUNT.add(amount);
        }

        if (vianetBalanceDTO.getRenewalPlans().size() != 0) {
            // Proceed for top-up
            pDialog.show();
            // PLANS itself backs the adapter, so the spinner shows the plan names in the order
            // they were added.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    this, android.R.layout.simple_spinner_item, PLANS);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spWlinkPlan.setAdapter(adapter);
            spWlinkPlan.setVisibility(View.VISIBLE);
            btnWlinkTopUpSubmit.setVisibility(View.VISIBLE);
            btnWlinkInquireSubmit.setVisibility(View.GONE);
            pDialog.dismissWithAnimation();
            // The listener is attached again on each inquiry with plans, replacing the previous
            // one; each click builds a new progress dialog before the top-up request.
            btnWlinkTopUpSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pDialog = new SweetAlertDialog(VianetActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
                    pDialog.setTitleText("Loading");
                    pDialog.setCancelable(false);
                    sendWLinkTopUpRequest();
                }
            });

        } else {

            LovelyStandardDialog dialog = new LovelyStandardDialog(this)
                    .setTopColorRes(R.color.primary_darker)
                    .setTitle("Dear " + vianetBalanceDTO.getCustomerName())
                    .setIcon(R.drawable.ic_payment)
                    .setMessage("")
                    .setButtonsColorRes(R.color.primary_darker)
                    .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnWlinkInquireSubmit.setEnabled(true);
                            pDialog.dismissWithAnimation();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            btnWlinkInquireSubmit.setEnabled(true);
                            pDialog.dismissWithAnimation();
                        }
                    });
            dialog.show();
        }
    }

    private void sendWLinkTopUpRequest() {
        int spinnerSelectedPosition = spWlinkPlan.getSelectedItemPosition();
        // The position is shifted down by one so that position 0 maps to -1, which validate
        // rejects with the select-a-plan toast; for example, a selected position of 2 reads
        // PLAN_IDS and AMOUNT at index 1.
        spinnerSelectedPosition = spinnerSelectedPosition - 1;

        if (!validate(spinnerSelectedPosition)) {
            validationFailed();

        } else {
            // The name, id and amount are read at the same index of the parallel lists, so they
            // describe one plan.
            plan = spWlinkPlan.getSelectedItem().toString();
            planId =PLAN_IDS.get(spinnerSelectedPosition);
            amount=AMOUNT.get(spinnerSelectedPosition);

            // The confirmation restates the amount. Only Yes goes on: it closes this dialog, shows
            // progress and opens the PIN dialog with the plan id as the extra field and
            // isUnlimited false, while Cancel re-enables the top-up button.
            SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Rs. " + amount + " shall be paid for your Vianet account")
                    .setCancelText("Cancel!")
                    .setConfirmText("Yes!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            btnWlinkTopUpSubmit.setEnabled(true);

                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            pDialog.show();
                            getPin(userName, amount, planId, false);
                        }
                    });
            // Dismissing the dialog with back also re-enables the top-up button, matching the
            // Cancel button.
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    btnWlinkTopUpSubmit.setEnabled(true);
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Records 1 when the unlimited option is checked and 0 otherwise.
     */
    private void getAccountType() {
        if (rbUnlimited.isChecked()) {
            accountType = 1;
        } else {
            accountType = 0;
        }

    }


    /**
     * Makes the inquire button usable again after a failed validation or a missing connection.
     */
    private void validationFailed() {
        btnWlinkInquireSubmit.setEnabled(true);
    }

    /**
     * Checks the username and the plan position together and returns false if either fails. An
     * empty username sets an error on the field and a non-empty one clears it; any negative
     * position shows a toast. Both checks always run, so both messages can appear at once.
     */
    private boolean validate(int position) {

        boolean valid = true;
        String username = inputWlinkUsername.getText().toString();


        if (username.isEmpty()) {
            inputWlinkUsername.setError("enter a valid Username");
            valid = false;
        } else {
            inputWlinkUsername.setError(null);

        }
        if (position < 0) {
            valid = false;
            Toast.makeText(this, "Please select a plan", Toast.LENGTH_SHORT).show();
        }

        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes every inquiry and payment subscription added during the activity's life, so
        // the VianetModel subscriber stops delivering results to views that are gone.
        subscriptions.clear();
    }
}
