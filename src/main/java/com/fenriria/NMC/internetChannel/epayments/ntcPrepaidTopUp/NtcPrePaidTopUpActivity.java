/*
 * Screen for a Nepal Telecom prepaid top-up: the user types a mobile number, picks an amount from
 * a spinner, confirms in a warning dialog and enters a four-digit transaction pin. NtcTopUpModel
 * then sends the request, and a success or error dialog shows the reply. The submit button is
 * disabled once the checks pass and stays disabled until the flow ends by cancel, back press or a
 * server reply, so only one flow runs at a time. Request subscriptions are collected in a
 * CompositeSubscription that is cleared in onDestroy, which stops callbacks after the screen is
 * gone.
 */
package com.fenriria.NMC.internetChannel.epayments.ntcPrepaidTopUp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.internetChannel.epayments.khaltiModel.khaltiDTOs.TopUpDTO;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.operationCode.MobileTopUp;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class NtcPrePaidTopUpActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.input_ncell_topUp_no)
    EditText inputNcellTopUpNo;
    @BindView(R.id.btn_ncell_topUp_submit)
    Button btnNcellTopUpSubmit;
    @BindView(R.id.sp_topup_amt)
    MaterialSpinner spTopupAmt;
    /**
     * Amount labels loaded from a string array resource in onCreate. The selected label is sent
     * unchanged as the top-up amount.
     */
    String[] AMOUNT;
    @BindView(R.id.tv_topUp_header)
    TextView tvTopUpHeader;
    /**
     * Progress dialog built in activateTopUp but shown only once the pin is confirmed, and
     * dismissed by either result callback.
     */
    private SweetAlertDialog pDialog = null;
    private CompositeSubscription subscriptions;
    private NtcTopUpModel ntcTopUpModel;

    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;

    public NtcPrePaidTopUpActivity() {
    }

    protected int getLayoutResource() {
        return R.layout.activity_ncell_top_up;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before any bound view field is touched below. Injection must run before
        // NtcTopUpModel is built, since the model needs the injected webService and retrofit.
        ButterKnife.bind(this);
        getDeps().inject(this);

        ntcTopUpModel = new NtcTopUpModel(webService, retrofit);
        subscriptions = new CompositeSubscription();

        tvTopUpHeader.setText("NT Top Up");
        AMOUNT = getResources().getStringArray(R.array.mobile_prepaid_top_up);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout
                .simple_spinner_item, AMOUNT);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTopupAmt.setAdapter(adapter);

        btnNcellTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activateTopUp();
            }
        });
    }

    /**
     * Validation and the connectivity check run first, and either failure leaves the button
     * enabled and stops here. Once both pass, the button is disabled and the confirmation dialog
     * takes over.
     */
    private void activateTopUp() {
        Log.d(TAG, "NcellTopUp");
        if (!validate()) {
            onTopUpFailed();
            return;
        }
        if (!ConnectionUtils.isConnected(this)) {
            onNoInternet();
            onTopUpFailed();
            return;
        }


        // Stays disabled until one of the cancel listeners or a top-up callback re-enables it,
        // which blocks a second submission while a flow is open.
        btnNcellTopUpSubmit.setEnabled(false);

        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);

        // Read once here and captured by the dialog listeners, so edits made while the dialogs are
        // open do not change what is sent.
        final String mobileNumber = inputNcellTopUpNo.getText().toString();
        final String topUpamt = spTopupAmt.getSelectedItem().toString();
        SweetAlertDialog alert = new SweetAlertDialog(NtcPrePaidTopUpActivity.this, SweetAlertDialog.WARNING_TYPE);
        alert.setTitleText("Are you sure?")
                .setContentText("Rs. " + topUpamt + " shall be transferred to " + mobileNumber)
                .setCancelText("Cancel!")
                .setConfirmText("Yes!")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        btnNcellTopUpSubmit.setEnabled(true);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        getPin(mobileNumber, topUpamt);
                    }
                });
        // Covers a cancel that does not go through the Cancel button, such as a back press, so the
        // button is re-enabled in that case too.
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnNcellTopUpSubmit.setEnabled(true);
            }
        });
        alert.show();

    }

    private void getPin(final String mobileNumber, final String topUpamt) {
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btnNcellTopUpSubmit.setEnabled(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnNcellTopUpSubmit.setEnabled(true);
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code", new LovelyTextInputDialog.TextFilter() {
                    @Override
                    public boolean check(String text) {
                        // Accepts exactly four digits: 0427 passes, while 427, 04271 and 04a7 are
                        // rejected with the error text.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // pDialog is non-null here because activateTopUp assigns it before the
                        // confirmation dialog is shown.
                        pDialog.show();
                        attemptTopUp(mobileNumber, topUpamt, text);
                    }
                })
                .show();
    }

    /**
     * Arguments go to the model in its parameter order: amount, number, operation code, pin. Each
     * callback dismisses the progress dialog, shows the outcome and re-enables the button.
     */
    private void attemptTopUp(String mobileNumber, final String topUpamt, String mPin) {
        subscriptions.add(ntcTopUpModel.callNtcTopUp(new NtcTopUpModel.TopUpCallBack() {
                                        @Override
                                        public void onTransactionSuccess(TopUpDTO topUpDTO) {
                                            pDialog.dismiss();
                                            new SweetAlertDialog(NtcPrePaidTopUpActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                                    .setTitleText("Success")
                                                    .setContentText(topUpDTO.getMessage().toString())
                                                    .show();
                                            btnNcellTopUpSubmit.setEnabled(true);
                                        }

                                        @Override
                                        public void onTransactionError(Throwable t) {

                                            pDialog.dismiss();
                                            new SweetAlertDialog(NtcPrePaidTopUpActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                    .setTitleText("Error")
                                                    .setContentText(t.getMessage())
                                                    .show();
                                            btnNcellTopUpSubmit.setEnabled(true);
                                        }
                                    }
                ,
                topUpamt, mobileNumber, MobileTopUp.NEPAL_TELECOM_PREPAID, mPin));
    }

    private void onTopUpFailed() {
        btnNcellTopUpSubmit.setEnabled(true);
    }

    /**
     * Checks the number by length and prefix only: 9841234567 passes, while 984123456 (nine
     * characters) or 0141234567 fails and sets an error on the field. Spinner position 0 is
     * treated as no amount chosen. Both checks always run, so both errors can show at once.
     */
    public boolean validate() {
        boolean valid = true;
        String mobileNumber = inputNcellTopUpNo.getText().toString();
        if (mobileNumber.isEmpty() || mobileNumber.length() != 10 || !mobileNumber.startsWith("98")) {
            inputNcellTopUpNo.setError("enter a valid NTC number");
            valid = false;
        } else {
            inputNcellTopUpNo.setError(null);
        }
        if (spTopupAmt.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(this, "Please select the amount", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes any top-up still in flight so its callbacks cannot touch the dialogs of a
        // destroyed activity.
        subscriptions.clear();
    }
}
