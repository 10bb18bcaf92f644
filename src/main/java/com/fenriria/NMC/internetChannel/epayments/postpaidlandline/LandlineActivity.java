/*
 * Runs one landline bill payment from a single screen. A tap on submit validates the number and
 * the amount, checks connectivity, asks for confirmation, then asks for a 4-digit PIN before
 * handing the request to LandlinePaymentModel. Each step starts only from the previous dialog's
 * confirm callback. The submit button is disabled while this chain runs, and each cancel path and
 * both result callbacks turn it back on. The pending request lives in a CompositeSubscription that
 * is cleared in onDestroy.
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
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.operationCode.BillPayments;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class LandlineActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    private LandlinePaymentModel landlinePaymentModel;
    private CompositeSubscription subscriptions;
    /**
     * Spinner entries come from the postpaid_top_up array; the chosen string is sent unchanged as
     * the amount and shown after "Rs. " in the confirmation.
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
        // Binding fills the four @BindView fields and injection fills webService and retrofit; the
        // lines below use all of these, so both must run first.
        ButterKnife.bind(this);
        getDeps().inject(this);

        landlinePaymentModel = new LandlinePaymentModel(webService, retrofit);
        subscriptions = new CompositeSubscription();
        AMOUNT = getResources().getStringArray(R.array.postpaid_top_up);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this
                , android.R.layout.simple_spinner_item, AMOUNT);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTopupAmt.setAdapter(adapter);

        tvTopUpHeader.setText("Landline Bill Payment");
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

        // Validation runs before the connectivity check, so field errors still show when offline;
        // nothing has been disabled yet on either failure.
        if (!validate()) {
            onTopUpFailed();
            return;
        }else if (!ConnectionUtils.isConnected(this)) {
            onNoInternet();
            onTopUpFailed();
            return;
        }

        // Stops a second tap from stacking another confirmation; every later exit path re-enables
        // it.
        btnLandlineSubmit.setEnabled(false);

        // This progress dialog is stored in the field and shown only after the PIN is confirmed;
        // confirmDialog below is a separate confirmation dialog.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        // Not cancelable, so only a payment callback closes the progress dialog.
        pDialog.setCancelable(false);

        // Read once into final locals, so the confirmed text, the listeners and the request all
        // use the same values even if the field or spinner changes while dialogs are open.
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
        // Covers cancellations that bypass the Cancel button, so the button is not left disabled.
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnLandlineSubmit.setEnabled(true);
            }
        });
        confirmDialog.show();

    }

    private void getPin(final String mobileNumber, final String topUpamt){
        // Cancel and other cancellations re-enable submit; only a PIN that passes the filter below
        // continues.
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
                        // Accepts exactly four ASCII digits: "0123" passes, while "123", "12a4" or
                        // "12345" fail and the dialog shows the filter's error text.
                        return text.matches("\\d+") && text.length()==4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // pDialog was created in activateLandlineBillPayment, this method's only
                        // caller, so it is non-null here and stays up until a payment callback
                        // dismisses it.
                        pDialog.show();
                        attemptTopUp(mobileNumber, topUpamt, text);
                    }
                })
                .show();
    }

    private void attemptTopUp(String mobileNumber, String topUpamt, String mPin) {

        // 14 for ntc, 15 for landline
        final String opCode = BillPayments.NTC_LANDLINE_PSTN;

        // Added to the composite so onDestroy can unsubscribe it. Arguments follow the model's
        // order: amount, number, operation code, PIN.
        subscriptions.add(landlinePaymentModel.callLandlineBillPayment(new LandlinePaymentModel.PaymentCallBack() {
            @Override
            public void onTransactionSuccess(TransactionDTO transactionDTO) {
                // Runs on the main thread because the model observes there; the progress dialog
                // closes before the result opens.
                pDialog.dismiss();
                new SweetAlertDialog(LandlineActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Success")
                        .setContentText(transactionDTO.getMessage().toString())
                        .show();
                btnLandlineSubmit.setEnabled(true);
            }

            @Override
            public void onTransactionError(Throwable throwable) {
                // Shows either the parsed server message for a non-200 response or the message of
                // the wrapper the model builds around a failed call.
                pDialog.dismiss();
                new SweetAlertDialog(LandlineActivity.this, SweetAlertDialog.ERROR_TYPE)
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


        // Only length is checked, and it must be exactly 9 characters: "012345678" passes, 8 or 10
        // characters fail. Both checks always run, so a number error and the amount toast can
        // appear together.
        if (landlineNumber.isEmpty() || landlineNumber.length() !=9 ) {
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
        // This layout must hold all four ids that LandlineActivity_ViewBinding requires, or
        // binding throws.
        return R.layout.activity_landline;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes any request still running, so its callbacks no longer touch this activity's
        // dialogs or button.
        subscriptions.clear();
    }
}
