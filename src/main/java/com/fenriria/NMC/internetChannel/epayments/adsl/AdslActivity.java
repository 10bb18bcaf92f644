/*
 * The submit button disables itself when tapped. sendRechargeRequest then picks the operation code
 * from the radio buttons, validates, checks connectivity and shows a confirmation dialog. getPin
 * asks for the PIN, and executeAdslRecharge subscribes to the payment. Each path that ends the
 * flow without paying re-enables the button. pDialog is built on every tap, shown after the PIN is
 * accepted and dismissed by the payment callback. In onCreate the amount spinner is filled from a
 * string-array resource, and onDestroy clears pending subscriptions.
 */
package com.fenriria.NMC.internetChannel.epayments.adsl;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.internetChannel.epayments.transactionHelpers.TransactionDTO;
import com.fenriria.NMC.internetChannel.epayments.transactionHelpers.TransactionModel;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.operationCode.BillPayments;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

/**
 * Screen for ADSL recharge: a 9-character number, an amount from a spinner, and a plan type chosen
 * by radio button. It pays through TransactionModel.billPayment after confirmation and a PIN.
 */
public class AdslActivity extends BaseActivity {
    /**
     * This field and retrofit below are filled through getDeps().inject(this) in onCreate and read
     * only to build transactionModel.
     */
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;
    @BindView(R.id.tv_adsl_header)
    TextView tvAdslHeader;
    @BindView(R.id.input_adsl_topUp_no)
    EditText inputAdslTopUpNo;
    @BindView(R.id.sp_adsl_amt)
    MaterialSpinner spAdslAmt;
    @BindView(R.id.rb_volume_based)
    RadioButton rbVolumeBased;
    @BindView(R.id.rb_unlimited)
    RadioButton rbUnlimited;
    @BindView(R.id.btn_adsl_topUp_submit)
    AppCompatButton btnAdslTopUpSubmit;
    @BindView(R.id.rg_adsl)
    RadioGroup rgAdsl;
    /**
     * Loaded from the adsl_recharge resource in onCreate. The selected entry's text is sent
     * unchanged as the amount.
     */
    String[] AMOUNT;
    private String operationCode;
    private TransactionModel transactionModel;
    private CompositeSubscription subscriptions;
    /**
     * Rebuilt on each submit tap and shown only from the PIN confirm action, so it has been
     * assigned before show is called.
     */
    private SweetAlertDialog pDialog = null;
    private final String TAG = getClass().getSimpleName();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_adsl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getDeps().inject(this);
        // Binding and injection above must come first, because this constructor takes the injected
        // webService and retrofit.
        transactionModel = new TransactionModel(webService, retrofit);
        subscriptions = new CompositeSubscription();
        AMOUNT = getResources().getStringArray(R.array.adsl_recharge);
        // simple_spinner_item is used for the closed spinner and the dropdown resource set below
        // for the open list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, AMOUNT);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAdslAmt.setAdapter(adapter);

        btnAdslTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAdslTopUpSubmit.setEnabled(false);
                pDialog = new SweetAlertDialog(AdslActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
                pDialog.setTitleText("Loading");
                pDialog.setCancelable(false);
                sendRechargeRequest();
            }
        });
    }

    private void sendRechargeRequest() {
        // Read before validation so operationCode reflects the radio selection at the moment of
        // the tap.
        getOperationCode();

        // A failed validation or a lost connection opens no dialog; validationFailed only
        // re-enables the button.
        if (!validate()) {
            validationFailed();
            return;
        }
        if (!ConnectionUtils.isConnected(this)) {
            onNoInternet();
            validationFailed();
            return;
        }


        final String landlineNumber = inputAdslTopUpNo.getText().toString();
        // validate has already ruled out position 0, so a chosen amount entry is read here.
        final String topUpamt = spAdslAmt.getSelectedItem().toString();
        SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Rs. " + topUpamt + " shall be paid for " + landlineNumber)
                .setCancelText("Cancel!")
                .setConfirmText("Yes!")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        btnAdslTopUpSubmit.setEnabled(true);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Dismissing does not run the OnCancelListener, so the button stays
                        // disabled while the PIN dialog is open.
                        sDialog.dismissWithAnimation();
                        getPin(landlineNumber, topUpamt);
                    }
                });
        // Handles a back press or outside touch on the confirmation dialog, where neither button
        // listener runs.
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnAdslTopUpSubmit.setEnabled(true);
            }
        });
        confirmDialog.show();

    }

    /**
     * The PIN dialog is not cancelable, so back press and outside touch do nothing. Its Cancel
     * button is the only way out without paying, and it re-enables submit.
     */
    private void getPin(final String landlineNumber, final String topUpamt) {
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(false)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnAdslTopUpSubmit.setEnabled(true);

                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER |
                        InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Exactly four digits pass: "0427" is accepted, "427" fails the length
                        // test and "42a7" fails the pattern.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // pDialog was built on the submit tap, so it is assigned by the time a PIN
                        // can be confirmed.
                        pDialog.show();
                        executeAdslRecharge(landlineNumber, topUpamt, text);
                    }
                })
                .show();
    }

    /**
     * billPayment receives the amount, number, operation code and PIN in that order. The returned
     * subscription is kept so onDestroy can unsubscribe it.
     */
    private void executeAdslRecharge(String landlineNumber, String topUpamt, String mPin) {
        subscriptions.add(transactionModel.billPayment(new TransactionModel.PaymentCallBack() {
            @Override
            public void onTransactionSuccess(TransactionDTO transactionDTO) {
                // Each callback dismisses the progress dialog first, then shows the TransactionDTO
                // message or the throwable's message.
                pDialog.dismiss();
                new SweetAlertDialog(AdslActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Success")
                        .setContentText(transactionDTO.getMessage().toString())
                        .show();


            }

            @Override
            public void onTransactionError(Throwable throwable) {
                pDialog.dismiss();
                new SweetAlertDialog(AdslActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
            }
        }, topUpamt, landlineNumber, operationCode, mPin));

        // Runs as soon as the request has been subscribed, before either callback has fired.
        btnAdslTopUpSubmit.setEnabled(true);

    }

    private void validationFailed() {
        btnAdslTopUpSubmit.setEnabled(true);
    }

    private void getOperationCode() {
        // Any state other than the unlimited button being checked selects the volume-based code,
        // including neither button being checked.
        if (rbUnlimited.isChecked()) {
            operationCode = BillPayments.NTC_ADSL_UNLIMITED;
        } else {
            operationCode = BillPayments.NTC_ADSL_VOLUME_BASED;

        }
    }

    /**
     * Both checks run even if the first fails, so the number error and the amount toast can appear
     * together. The number must be exactly 9 characters: "014123456" passes and "01412345" fails.
     * Spinner position 0 counts as no amount chosen.
     */
    public boolean validate() {
        boolean valid = true;
        String adslNumber = inputAdslTopUpNo.getText().toString();

        if (adslNumber.isEmpty() || adslNumber.length() != 9) {
            inputAdslTopUpNo.setError("enter a valid Number");
            valid = false;
        } else {
            inputAdslTopUpNo.setError(null);
        }
        if (spAdslAmt.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(this, "Please select the amount", Toast.LENGTH_SHORT).show();
        }

        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes any pending payment so no callback shows a dialog on the destroyed
        // activity.
        subscriptions.clear();
    }
}
