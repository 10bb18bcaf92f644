/*
 * Collects an account id of 10 or 11 characters and an amount from a resource-backed spinner, then
 * asks for confirmation and a 4-digit PIN before sending one bill payment through BillPaymentModel
 * with a fixed operation code. The submit click disables the button and prepares a progress
 * dialog. sendRechargeRequest then sets the code, validates, checks connectivity and shows the
 * confirmation. Confirming opens getPin, and a valid PIN starts executeDishHomeRecharge, which
 * shows pDialog until a callback dismisses it. subscriptions keeps the request so onDestroy can
 * clear it.
 */
package com.fenriria.NMC.internetChannel.epayments.dishHome;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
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

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class DishHomeActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    /**
     * Built in onCreate from the injected services; it carries the bill-payment request.
     */
    private BillPaymentModel transactionModel;
    private CompositeSubscription subscriptions;
    /**
     * Spinner entries from a string array resource; the selected string is sent as the amount.
     */
    String AMOUNT[];
    /**
     * Null until the first submit click; the PIN confirm listener shows it and both request
     * callbacks dismiss it.
     */
    private SweetAlertDialog pDialog=null;
    private String operationCode;

    /**
     * Assigned by DishHomeActivity_ViewBinding through direct field access, so these fields stay
     * non-private.
     */
    @BindView(R.id.tv_dishHome_header)
    TextView tvDishHomeHeader;
    @BindView(R.id.input_dishHome_topUp_account)
    EditText inputDishHomeTopUpAccount;
    @BindView(R.id.rb_cas_id)
    RadioButton rbCasId;
    @BindView(R.id.rb_chip_id)
    RadioButton rbChipId;
    @BindView(R.id.rg_dish)
    RadioGroup rgDish;
    @BindView(R.id.btn_dish_topUp_submit)
    AppCompatButton btnDishTopUpSubmit;
    @BindView(R.id.sp_dishhome_amt)
    MaterialSpinner spDishhomeAmt;

    /**
     * Written by DishHomeActivity_MembersInjector, which must run before onCreate builds
     * transactionModel.
     */
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dish_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Injection must come before the next line, whose constructor reads webService and
        // retrofit.
        getDeps().inject(this);

        transactionModel = new BillPaymentModel(webService,retrofit);
        subscriptions = new CompositeSubscription();

        //get string array resource
        AMOUNT = getResources().getStringArray(R.array.dish_home_topup);
        //set up spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, AMOUNT);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDishhomeAmt.setAdapter(adapter);


        btnDishTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at the tap, so a second tap cannot start another flow; validation or
                // connectivity failure enables it again through onTopUpFailed.
                btnDishTopUpSubmit.setEnabled(false);
                pDialog = new SweetAlertDialog(DishHomeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);

                sendRechargeRequest();
            }
        });
    }

    private void sendRechargeRequest() {
        // Always the same constant, set before validation so it is ready when the request is
        // built.
        getOperationCode();
        if (!validate()) {
            onTopUpFailed();
            return;
        }
        if (!ConnectionUtils.isConnected(this)){
            onNoInternet();
            onTopUpFailed();
            return;
        }
        // Rebuilt here just before confirmation; this instance is the one the PIN step shows and
        // the callbacks dismiss.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);


        // Captured as finals so the confirmation text and the later request use the same values.
        final String username = inputDishHomeTopUpAccount.getText().toString();
        final String topUpamt = spDishhomeAmt.getSelectedItem().toString();

        //get new sweet alert dialog and set it up
        SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Rs. " + topUpamt + " shall be paid for " + username )
                .setCancelText("Cancel!")
                .setConfirmText("Yes!")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    // cancel() also fires the OnCancelListener below, so the button is enabled
                    // twice with no further effect.
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        btnDishTopUpSubmit.setEnabled(true);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        //get Tpin from user to attempt transaction
                        getPin(username,topUpamt);
                    }
                });
        // Catches a back-press or other cancel that skips the Cancel button, so the button is
        // usable again.
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnDishTopUpSubmit.setEnabled(true);
            }
        });
        confirmDialog.show();
    }

    /**
     * Checks only the account field's length; the amount spinner is not checked here.
     */
    private boolean validate() {
        boolean valid = true;

        String username = inputDishHomeTopUpAccount.getText().toString();

        // Accepts 10 or 11 characters: a 9-character or 12-character id fails, and the empty check
        // is already covered by the minimum length.
        if (username.isEmpty() || username.length()<10 || username.length()>11 ) {
            inputDishHomeTopUpAccount.setError("enter a valid id");
            valid = false;
        }
        return valid;
    }

    /**
     * Both cancel routes enable the submit button again, since no request has been sent yet.
     */
    private void getPin(final String username,final String topUpamt) {
        //get Tpin from user to attempt transaction
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnDishTopUpSubmit.setEnabled(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnDishTopUpSubmit.setEnabled(true);
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code",
                        new LovelyTextInputDialog.TextFilter() {
                            @Override
                            public boolean check(String text) {
                                // Passes only exactly four digits, for example "4821"; "482" or
                                // "48a1" keep the dialog open with the filter message.
                                return text.matches("\\d+") && text.length() == 4;
                            }
                        })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // Relies on sendRechargeRequest having created pDialog earlier in the same
                        // flow.
                        pDialog.show();
                        executeDishHomeRecharge(username,topUpamt,text);
                    }
                })
                .show();
    }

    /**
     * Arguments go in the order amount, account id, null, operationCode, null, PIN and two nulls;
     * the subscription is kept so onDestroy can cancel it.
     */
    private void executeDishHomeRecharge(String username,String topUpamt, String mPin) {

        subscriptions.add(transactionModel.callTransactionBillPayment(new BillPaymentModel.QueryCallBack() {
            @Override
            public void onPaymentSuccess( TransactionDTO transactionDTO) {
                // The progress dialog closes before the result dialog opens; the message is the
                // payment response's own text.
                pDialog.dismiss();
                new SweetAlertDialog(DishHomeActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Success")
                        .setContentText(transactionDTO.getMessage().toString())
                        .show();
            }

            @Override
            public void onPaymentError(Throwable throwable) {
                // Shows the exception's message as the error text.
                pDialog.dismiss();
                new SweetAlertDialog(DishHomeActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
            }
        },topUpamt,username,null,operationCode,null,mPin,null,null));
        // Runs as soon as the request is handed to subscriptions, not when it completes; until
        // then, the non-cancelable progress dialog covers the screen.
        btnDishTopUpSubmit.setEnabled(true);
    }

    private void getOperationCode() {
        operationCode=BillPayments.DISHHOME_DTH_DIRECT_TOP_UP;
    }


    /**
     * Shared exit for validation and connectivity failures, so the button becomes usable again.
     */
    private void onTopUpFailed() {
        btnDishTopUpSubmit.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes a pending request so its callbacks do not open dialogs on a destroyed
        // activity.
        subscriptions.clear();
    }
}
