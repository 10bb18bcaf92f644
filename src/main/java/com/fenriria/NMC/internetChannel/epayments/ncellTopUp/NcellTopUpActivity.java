/*
 * Lets the user enter a mobile number and pick a prepaid amount from a spinner, then after a
 * confirmation dialog and a four-digit PIN prompt sends the top-up through NcellTopUpModel with
 * the MobileTopUp.NCELL operation code. Submit is disabled only once the input and connectivity
 * checks pass, and comes back when either dialog is cancelled or the model reports success or
 * error. The progress dialog built in activateTopUp is shown after the PIN is confirmed and
 * dismissed by the model's callbacks. onDestroy clears any request still pending.
 */
package com.fenriria.NMC.internetChannel.epayments.ncellTopUp;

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

public class NcellTopUpActivity extends BaseActivity {


    private final String TAG = this.getClass().getSimpleName();
    @Inject
    Retrofit retrofit;
    @Inject
    WebService webService;
    @BindView(R.id.input_ncell_topUp_no)
    EditText inputNcellTopUpNo;
    @BindView(R.id.btn_ncell_topUp_submit)
    Button btnNcellTopUpSubmit;
    @BindView(R.id.tv_topUp_header)
    TextView tvTopUpHeader;
    @BindView(R.id.sp_topup_amt)
    MaterialSpinner spTopupAmt;
    /**
     * Entries of R.array.mobile_prepaid_top_up; the spinner shows them and the chosen entry's text
     * is sent as the amount.
     */
    String[] AMOUNT;

    /**
     * Holds the top-up subscription so onDestroy can unsubscribe it.
     */
    private CompositeSubscription subscriptions;
    private NcellTopUpModel ncellTopUpModel;
    private SweetAlertDialog pDialog = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ncell_top_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getDeps().inject(this);

        // Built after injection, because the model keeps the injected webService and retrofit.
        ncellTopUpModel = new NcellTopUpModel(webService, retrofit);
        subscriptions = new CompositeSubscription();
        AMOUNT = getResources().getStringArray(R.array.mobile_prepaid_top_up);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, AMOUNT);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTopupAmt.setAdapter(spinnerArrayAdapter);

        tvTopUpHeader.setText("Ncell Top Up");

        btnNcellTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activateTopUp();
            }
        });

    }

    /**
     * Runs validation, then the connectivity check, and returns early on either failure with the
     * button still usable. Past both, it disables submit, prepares the progress dialog and asks
     * for confirmation; only the confirm button leads to getPin.
     */
    private void activateTopUp() {
        Log.d(TAG, "NcellTopUp");
        if (!validate()) {
            onTopUpFailed();
            return;
        }else if(!ConnectionUtils.isConnected(this)){
            onNoInternet();
            onTopUpFailed();
            return;
        }
        btnNcellTopUpSubmit.setEnabled(false);
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
        // Both values are captured as finals so later edits or spinner changes do not alter the
        // request being confirmed.
        final String mobileNumber = inputNcellTopUpNo.getText().toString();
        final String topUpamt = spTopupAmt.getSelectedItem().toString();
        SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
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
        // Handles a back press, which bypasses the Cancel button listener, so submit is re-enabled
        // on that path too.
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnNcellTopUpSubmit.setEnabled(true);
            }
        });
        confirmDialog.show();
    }

    /**
     * Asks for the transaction PIN and forwards it with the number and amount; the Cancel button
     * and a back press both re-enable submit.
     */
    private void getPin(final String mobileNumber, final String topUpamt) {
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        // Accepts exactly four digits: "0000" passes, while "", "12345" and "12a4"
                        // keep the dialog open with the error text.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(final String mPin) {
                        // pDialog was assigned in activateTopUp before this prompt could appear,
                        // so it is not null here.
                        pDialog.show();
                        attemptTopUp(mobileNumber, topUpamt,mPin);
                    }
                })
                .show();
    }

    /**
     * Sends the top-up and adds its Subscription to the set cleared in onDestroy. Here submit is
     * re-enabled inside both callbacks, so it stays disabled until the server answers or the call
     * fails.
     */
    private void attemptTopUp(String mobileNumber, String topUpamt, String mPin) {
        subscriptions.add(ncellTopUpModel.callNcellTopUp(new NcellTopUpModel.TopUpCallBack() {
            @Override
            public void onTransactionSuccess(TopUpDTO ncellTopUpDTO) {
                pDialog.dismiss();
                new SweetAlertDialog(NcellTopUpActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Success")
                        .setContentText(ncellTopUpDTO.getMessage().toString())
                        .show();
                btnNcellTopUpSubmit.setEnabled(true);
            }

            @Override
            public void onTransactionError(Throwable e) {
                pDialog.dismiss();
                new SweetAlertDialog(NcellTopUpActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(e.getMessage())
                        .show();
                btnNcellTopUpSubmit.setEnabled(true);
            }
        }, topUpamt, mobileNumber, MobileTopUp.NCELL, mPin));
    }

    private void onTopUpFailed() {
        btnNcellTopUpSubmit.setEnabled(true);
    }

    /**
     * Checks every field and reports each problem instead of stopping at the first. A number
     * passes when it has exactly ten characters and starts with "98": "9812345678" passes,
     * "9712345678" and "981234567" fail. Spinner position 0 is refused with a toast, so a real
     * amount must be chosen.
     */
    public boolean validate() {
        boolean valid = true;
        String mobileNumber = inputNcellTopUpNo.getText().toString();

        if (mobileNumber.isEmpty() || mobileNumber.length() != 10 || !mobileNumber.startsWith("98")) {
            inputNcellTopUpNo.setError("enter a valid Ncell number");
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
        // Unsubscribes a pending top-up so its callbacks stop reaching this destroyed activity and
        // its dialogs.
        subscriptions.clear();
    }
}
