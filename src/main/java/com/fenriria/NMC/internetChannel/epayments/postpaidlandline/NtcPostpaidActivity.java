/*
 * Runs one postpaid mobile bill payment through the same LandlinePaymentModel as the landline
 * screen. A tap validates a 10-character number starting with "985" and a spinner amount. It then
 * shows a confirmation dialog and a 4-digit PIN prompt, and sends the request with the
 * NTC_POSTPAID_MOBILE operation code. Unlike the landline screen, it checks no connectivity before
 * the dialogs. The submit button stays disabled through the dialogs until a cancel or a result
 * re-enables it. The request's subscription is cleared in onDestroy.
 */
package com.fenriria.NMC.internetChannel.epayments.postpaidlandline;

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
import com.fenriria.NMC.internetChannel.epayments.transactionHelpers.TransactionDTO;
import com.fenriria.NMC.utils.operationCode.BillPayments;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class NtcPostpaidActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    private LandlinePaymentModel landlinePaymentModel;
    private CompositeSubscription subscriptions;
    /**
     * Loaded from postpaid_top_up; the chosen string is both the sent amount and the figure shown
     * after "Rs. ".
     */
    String[] AMOUNT;
    @BindView(R.id.tv_topUp_header)
    TextView tvTopUpHeader;
    @BindView(R.id.input_lamdline_no)
    EditText inputLamdlineNo;
    @BindView(R.id.btn_landline_submit)
    AppCompatButton btnLandlineSubmit;
    @BindView(R.id.sp_topup_amt)
    MaterialSpinner spTopupAmt;
    private SweetAlertDialog pDialog = null;

    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields bound and injected here are used right below, so both calls must precede the
        // model and adapter setup.
        ButterKnife.bind(this);
        getDeps().inject(this);

        landlinePaymentModel = new LandlinePaymentModel(webService, retrofit);
        subscriptions = new CompositeSubscription();
        AMOUNT = getResources().getStringArray(R.array.postpaid_top_up);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this
                , android.R.layout.simple_spinner_item, AMOUNT);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTopupAmt.setAdapter(adapter);

        tvTopUpHeader.setText("NT Postpaid Top Up");
        btnLandlineSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activateLandlineBillPayment();
            }
        });
    }

    /**
     * Prepares the data for pending top up
     */
    private void activateLandlineBillPayment() {

        Log.d(TAG, "Landline Payment");

        // Only validation gates the request; a failure leaves the button enabled.
        if (!validate()) {
            onTopUpFailed();
            return;
        }

        // Prevents a second confirmation from a repeated tap; cancels and results re-enable it.
        btnLandlineSubmit.setEnabled(false);

        // This field is the progress dialog shown after the PIN is given; confirmDialog below is
        // the confirmation dialog.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        // Not cancelable, so it closes only when a payment callback dismisses it.
        pDialog.setCancelable(false);

        // Captured once as finals, so the confirmed, captured and sent values match even if inputs
        // change while dialogs are open.
        final String landlineNumber = inputLamdlineNo.getText().toString();
        final String topUpamt = spTopupAmt.getSelectedItem().toString();

        SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        confirmDialog.setTitleText("Are you sure?")
                .setContentText("Rs. "+ topUpamt +" shall be paid for "+landlineNumber)
                .setCancelText("Cancel!")
                .setConfirmText("Yes!")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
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
        // Catches cancellations that skip the Cancel button, so submit is not stuck disabled.
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnLandlineSubmit.setEnabled(true);
            }
        });
        confirmDialog.show();

    }

    private void getPin(final String mobileNumber, final String topUpamt){
        // Cancel and other cancellations re-enable submit; only a PIN passing the filter moves on.
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        // Exactly four ASCII digits: "4821" passes, while "482", "48a1" or "48210"
                        // fail and show the filter's error text.
                        return text.matches("\\d+") && text.length()==4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // pDialog is non-null here because activateLandlineBillPayment, the only
                        // caller of getPin, creates it first.
                        pDialog.show();
                        attemptTopUp(mobileNumber, topUpamt, text);
                    }
                })
                .show();
    }

    private void attemptTopUp(String mobileNumber, String topUpamt, String mPin) {

        // 14 for ntc, 15 for landline
        final String opCode = BillPayments.NTC_POSTPAID_MOBILE;

        // Held in the composite so onDestroy can cancel it. The argument order is amount, number,
        // operation code, PIN.
        subscriptions.add(landlinePaymentModel.callLandlineBillPayment(new LandlinePaymentModel.PaymentCallBack() {
            @Override
            public void onTransactionSuccess(TransactionDTO transactionDTO) {
                // Runs on the main thread because the model observes there; the progress dialog
                // closes before the result dialog appears.
                pDialog.dismiss();
                new SweetAlertDialog(NtcPostpaidActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Success")
                        .setContentText(transactionDTO.getMessage().toString())
                        .show();
                btnLandlineSubmit.setEnabled(true);
            }

            @Override
            public void onTransactionError(Throwable throwable) {
                // The text is the parsed server message for a non-200 reply, or the message of the
                // model's wrapper around a failed call.
                pDialog.dismiss();
                new SweetAlertDialog(NtcPostpaidActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
                btnLandlineSubmit.setEnabled(true);
            }
        }, topUpamt, mobileNumber, opCode, mPin));

        btnLandlineSubmit.setEnabled(true);

    }

    private void onTopUpFailed() {
        btnLandlineSubmit.setEnabled(true);
    }

    public boolean validate() {
        boolean valid = true;

        String landlineNumber = inputLamdlineNo.getText().toString();
        final String topUpamt = spTopupAmt.getSelectedItem().toString();


        // The entry must be exactly 10 characters and start with "985": "9850000000" passes, while
        // "9840000000" or a 9-character entry fails. Both checks always run, so a number error and
        // the amount toast can appear together.
        if (landlineNumber.isEmpty() || landlineNumber.length() !=10 || !(landlineNumber.startsWith("985")) ) {
            inputLamdlineNo.setError("enter a valid Number");
            valid = false;
        } else {
            inputLamdlineNo.setError(null);
        }

        // Position 0 counts as no amount chosen.
        if (spTopupAmt.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(this, "Please select the amount", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    @Override
    protected int getLayoutResource() {
        // This layout must hold the four ids that NtcPostpaidActivity_ViewBinding requires.
        return R.layout.activity_postpaid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running request so its callbacks no longer reach this activity's dialogs or
        // button.
        subscriptions.clear();
    }
}
