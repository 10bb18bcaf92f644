/*
 * Runs the screen for paying an internet bill by username. The user first sends an inquiry, then
 * pays either a single bill amount or a plan chosen from a spinner, and confirms each payment with
 * a four-digit PIN. The inquire button calls sendBalanceQueryRequest, whose reply leads to
 * showVolumeBasedPaymentOptions when renewal plans exist and to showUnlimitedPaymentOptions
 * otherwise. Both paths end in getPin and then executeWlinkRecharge, which submits through
 * WlinkTransactionModel. State carried between steps lives in fields: the inquired userName, the
 * parallel plan lists, and pDialog, which button clicks recreate and later callbacks show or
 * dismiss.
 */
package com.fenriria.NMC.internetChannel.epayments.worldLink;

import android.content.DialogInterface;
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
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.operationCode.BillPayments;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class WorldlinkActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance of this screen. It is set only when an inquiry is
     * sent, and it names the account that later payments go to, even after dissolveViews clears
     * the text field.
     */
    private static String userName;
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;
    @BindView(R.id.input_wlink_username)
    EditText inputWlinkUsername;
    @BindView(R.id.sp_wlink_plan)
    MaterialSpinner spWlinkPlan;
    @BindView(R.id.rb_volume_based)
    RadioButton rbVolumeBased;
    @BindView(R.id.rb_unlimited)
    RadioButton rbUnlimited;
    @BindView(R.id.rg_worldlink)
    RadioGroup rgWorldlink;
    @BindView(R.id.tv_adsl_header)
    TextView tvAdslHeader;
    @BindView(R.id.btn_wlink_inquire_submit)
    AppCompatButton btnWlinkInquireSubmit;
    @BindView(R.id.btn_wlink_topUp_submit)
    AppCompatButton btnWlinkTopUpSubmit;

    private final String TAG = getClass().getSimpleName();
    /**
     * Null until the first inquire click builds it. The inquire and top-up clicks each replace it
     * with a fresh progress dialog before the methods that show or dismiss it run.
     */
    private SweetAlertDialog pDialog = null;
    /**
     * Holds every request started here so onDestroy can unsubscribe them together.
     */
    private CompositeSubscription subscriptions;

    private WlinkBalanceInquiryModel wlinkBalanceInquiryModel;
    private WlinkTransactionModel transactionModel;

    /**
     * PLANS, PLAN_IDS and AMOUNT are parallel lists: the entry at one index in each describes the
     * same renewal plan. PLANS also feeds the spinner, so all three must be filled and cleared
     * together.
     */
    private ArrayList<String> PLANS = new ArrayList<>();
    private ArrayList<String> PLAN_IDS = new ArrayList<>();
    private ArrayList<String> AMOUNT = new ArrayList<>();
    private String planId;
    private String plan;
    private String amount;
    private String paymentAmount;
    /**
     * Set by getAccountType to 1 when the unlimited radio button is checked and to 0 otherwise.
     */
    private int accountType;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_worldlink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound and dependencies injected before anything below uses them: the listeners
        // touch bound views, and both models need the injected webService and retrofit.
        ButterKnife.bind(this);
        getDeps().inject(this);
        subscriptions = new CompositeSubscription();

        // Any touch on the username field resets the form, clearing its text and hiding the plan
        // picker. Returning false leaves the touch unconsumed, so the EditText still handles it as
        // usual.
        inputWlinkUsername.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dissolveViews();
                return false;
            }
        });

        wlinkBalanceInquiryModel = new WlinkBalanceInquiryModel(webService, retrofit);
        transactionModel = new WlinkTransactionModel(webService, retrofit);

        btnWlinkInquireSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot start a second inquiry; the validation,
                // error, cancel and reset paths enable it again.
                btnWlinkInquireSubmit.setEnabled(false);
                // The progress dialog is only built here; sendBalanceQueryRequest shows it once
                // validation and the connectivity check pass.
                pDialog = new SweetAlertDialog(WorldlinkActivity.this, SweetAlertDialog.PROGRESS_TYPE);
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
                int index = rgWorldlink.indexOfChild(radioButton);

                // Switching account type resets the form, so the plan picker from an earlier
                // inquiry is hidden.
                dissolveViews();
                switch (index) {
                }
            }
        });
    }

    /**
     * Puts the form back to its first step: an empty username, no plan spinner, the top-up button
     * hidden, and the inquire button visible and enabled. Stored values such as userName and the
     * plan lists are left as they are.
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
        // checked for an inquiry.
        if (!validate(1)) {
            validationFailed();
        } else {

            if (!ConnectionUtils.isConnected(this)) {
                onNoInternet();
                validationFailed();
            } else {

                pDialog.show();

                // accountType and userName are captured at send time, and later steps use these
                // stored values rather than the live field.
                getAccountType();
                userName = inputWlinkUsername.getText().toString();
                // The URL is the build's BASEURL followed by the username path; for username abc
                // the tail is billpayment/wlink/abc/inquiry.
                String url = BuildConfig.BASEURL + "billpayment/wlink/" + userName + "/inquiry";

                subscriptions.add(wlinkBalanceInquiryModel.callBalanceRequest(new WlinkBalanceInquiryModel.QueryCallBack() {

                    @Override
                    public void onQuerySuccess(WlinkBalanceDTO api_result) {
                        pDialog.dismiss();

                        // Any renewal plan in the reply, for example a list of three, leads to the
                        // plan picker; an empty list leads to the single bill-amount payment.
                        if (api_result.getRenewalPlans().size() > 0) {
                            showVolumeBasedPaymentOptions(api_result);
                        } else {
                            showUnlimitedPaymentOptions(api_result);
                        }

                    }

                    @Override
                    public void onQueryError(Throwable e) {
                        // The progress dialog is dismissed and the inquire button re-enabled here;
                        // otherwise the screen would stay blocked after a failed inquiry.
                        pDialog.dismiss();
                        btnWlinkInquireSubmit.setEnabled(true);
                        new SweetAlertDialog(WorldlinkActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Error")
                                .setContentText(e.getMessage())
                                .show();
                    }
                }, url));
            }
        }
    }

    private void showUnlimitedPaymentOptions(WlinkBalanceDTO api_result) {
        // Kept as text for getPin and the payment request: a BillAmount of 1500 becomes "1500",
        // and a missing amount stays null.
        paymentAmount = api_result.getBillAmount() != null ? api_result.getBillAmount().toString() : null;

        // With an amount, the dialog offers to pay it; without one, it shows only the server's
        // payment message and offers no payment.
        if (api_result.getBillAmount() != null) {
            new LovelyStandardDialog(WorldlinkActivity.this)

                    .setTopColorRes(R.color.primary_darker)
                    .setTitle("Dear " + api_result.getCustomerName())
                    .setIcon(R.drawable.ic_payment)
                    .setMessage(api_result.getPaymentMessage() + ". Make payment of Rs. " + api_result.getBillAmount() + " now ?")
                    .setButtonsColorRes(R.color.primary_darker)
                    .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pDialog.show();
                            // An unlimited payment sends null as the extra field and true as the
                            // unlimited flag.
                            getPin(userName, paymentAmount, null, true);

                        }
                    })
                    .setNegativeButton(android.R.string.no, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining or cancelling ends the flow: the inquire button works
                            // again and the progress dialog goes away.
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
                    })
                    .show();
        } else if (api_result.getBillAmount() == null) {
            new LovelyStandardDialog(WorldlinkActivity.this)

                    .setTopColorRes(R.color.primary_darker)
                    .setTitle("Dear " + api_result.getCustomerName())
                    .setIcon(R.drawable.ic_payment)
                    .setMessage(api_result.getPaymentMessage())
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
                    })
                    .show();
        }
    }

    /**
     * Asks for the transaction PIN and, once a valid one is confirmed, starts the payment with the
     * given account, amount, extra field and flag. Cancelling, by the button or by dismissing the
     * dialog, hides progress and resets the form through dissolveViews.
     */
    private void getPin(final String userName, final String topUpamt, final String extraField, final Boolean isUnlimited) {

        new LovelyTextInputDialog(WorldlinkActivity.this, R.style.EditTextTintTheme)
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
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Accepts exactly four digits: 0420 passes, while 123, 12345 and 12a4 are
                        // rejected with the message above.
                        return text.matches("\\d+") && (text.length() == 4);
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {

                        executeWlinkRecharge(userName, topUpamt, text, extraField, isUnlimited);
                    }
                })
                .show();
    }

    /**
     * Connectivity is checked again because time passes between the inquiry and PIN entry. Without
     * a connection the flow stops and the inquire button is re-enabled.
     */
    private void executeWlinkRecharge(String userName, String topUpamt, String text, String extraField, Boolean isUnlimited) {

        if (!ConnectionUtils.isConnected(this)) {
            pDialog.dismissWithAnimation();
            onNoInternet();
            validationFailed();
        } else {

            // Argument order matches wlinkBillPayment: the amount first, the username second as
            // the account, then the fixed operation code, the extra field, the PIN, the payment
            // type "Normal" and the unlimited flag.
            subscriptions.add(transactionModel.wlinkBillPayment(new WlinkTransactionModel.PaymentCallBack() {
                @Override
                public void onPaymentSuccess(TransactionDTO api_result) {


                    // Success and failure both close progress, show the server's message and reset
                    // the form, so the user starts again from the inquiry.
                    pDialog.dismissWithAnimation();
                    new SweetAlertDialog(WorldlinkActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Success")
                            .setContentText(api_result.getMessage().toString())
                            .show();

                    dissolveViews();
                    btnWlinkInquireSubmit.setEnabled(true);
                }

                @Override
                public void onPaymentError(Throwable e) {

                    pDialog.dismissWithAnimation();
                    new SweetAlertDialog(WorldlinkActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error")
                            .setContentText(e.getMessage())
                            .show();

                    dissolveViews();
                    btnWlinkInquireSubmit.setEnabled(true);
                }
            }, topUpamt, userName, BillPayments.WORLD_LINK_LUMBINI_NET_INTERNET, extraField, text, "Normal", isUnlimited));

        }

    }


    /**
     * Copies the plans from the reply into the three parallel lists, then asks whether to show
     * them. On OK it fills the spinner from PLANS, swaps the inquire button for the top-up button,
     * and wires the top-up click to sendWLinkTopUpRequest.
     */
    private void showVolumeBasedPaymentOptions(WlinkBalanceDTO res) {

        pDialog.show();
        // Clearing first stops plans from an earlier inquiry mixing with this one, which would
        // shift the indexes used at top-up.
        PLAN_IDS.clear();
        PLANS.clear();
        AMOUNT.clear();
        for (int i = 0; i < res.getRenewalPlans().size(); i++) {

            // Each plan's id, name and amount are stored as text at the same index; for example,
            // the third plan fills index 2 of all three lists.
            String planId = res.getRenewalPlans().get(i).getPlanId().toString();
            String plan = res.getRenewalPlans().get(i).getPlanName().toString();
            String amount = res.getRenewalPlans().get(i).getPlanAmount().toString();

            PLAN_IDS.add(planId);
            PLANS.add(plan);
            AMOUNT.add(amount);
        }

        if (res.getRenewalPlans().size() != 0) {

            new LovelyStandardDialog(WorldlinkActivity.this)

                    .setTopColorRes(R.color.primary_darker)
                    .setTitle("Dear " + res.getCustomerName())
                    .setIcon(R.drawable.ic_payment)
                    .setMessage(res.getPaymentMessage() + ". Get payment details now ?")
                    .setButtonsColorRes(R.color.primary_darker)
                    .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pDialog.show();
                            // The adapter reads PLANS directly, so the spinner lists plans in the
                            // order of the reply.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(WorldlinkActivity.this, android.R.layout.simple_spinner_item, PLANS);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spWlinkPlan.setAdapter(adapter);
                            spWlinkPlan.setVisibility(View.VISIBLE);
                            btnWlinkTopUpSubmit.setVisibility(View.VISIBLE);
                            btnWlinkInquireSubmit.setVisibility(View.GONE);
                            pDialog.dismissWithAnimation();
                            btnWlinkTopUpSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A fresh progress dialog is built for each top-up attempt;
                                    // the confirm step shows it and the payment callbacks dismiss
                                    // it.
                                    pDialog = new SweetAlertDialog(WorldlinkActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                                    pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
                                    pDialog.setTitleText("Loading");
                                    pDialog.setCancelable(false);

                                    sendWLinkTopUpRequest();
                                }
                            });

                        }
                    })
                    .setNegativeButton(android.R.string.no, new View.OnClickListener() {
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
                    })
                    .show();

        } else {
            new LovelyStandardDialog(WorldlinkActivity.this)

                    .setTopColorRes(R.color.primary_darker)
                    .setTitle("Dear " + res.getCustomerName())
                    .setIcon(R.drawable.ic_payment)
                    .setMessage(res.getPaymentMessage())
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
                    })
                    .show();

        }

    }

    private void sendWLinkTopUpRequest() {

        // The code treats spinner position 0 as no plan chosen and maps position n to list index
        // n-1. Position 0 gives -1 and fails validation; position 2 gives index 1, the second
        // plan.
        int position = spWlinkPlan.getSelectedItemPosition() - 1;

        if (!validate(position)) {
            validationFailed();
        } else {

            plan = spWlinkPlan.getSelectedItem().toString();
            // The same index reads the id and amount from the parallel lists, so they match the
            // name shown in the spinner.
            planId = PLAN_IDS.get(position);
            amount = AMOUNT.get(position);

            // Asks the user to confirm the plan amount before the PIN step; only Yes continues.
            SweetAlertDialog confirmDialog = new SweetAlertDialog(WorldlinkActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Rs. " + amount + " shall be paid for your Wordlink account")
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
                                                     // A plan payment sends the plan id as the extra
                                                     // field and false as the unlimited flag, together
                                                     // with the stored username and the plan amount.
                                                     getPin(userName, amount, planId, false);
                                                 }
                                             }

                    );
            // Dismissing the confirmation with the back button also re-enables the top-up button,
            // just as Cancel does.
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
     * Derives accountType from the radio group at inquiry time: a checked unlimited button gives
     * 1, and anything else, including no selection, gives 0.
     */
    private void getAccountType() {

        if (rbUnlimited.isChecked()) {
            accountType = 1;
        } else {
            accountType = 0;
        }
    }


    /**
     * Only re-enables the inquire button; validate or onNoInternet has already given the user
     * feedback.
     */
    private void validationFailed() {
        btnWlinkInquireSubmit.setEnabled(true);
    }


    /**
     * Returns true only when the username is non-empty and position is zero or more. Both checks
     * always run, so a missing username and a missing plan are reported together, and a filled
     * username clears any earlier field error.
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
        // Unsubscribes every pending inquiry and payment so no callback touches this screen's
        // views after it is destroyed.
        subscriptions.clear();
    }
}
