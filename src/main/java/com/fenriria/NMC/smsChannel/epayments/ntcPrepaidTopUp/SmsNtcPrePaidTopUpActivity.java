/*
 * Runs the same number, amount, confirmation and PIN flow as the Ncell screen, but sends with the
 * operation code "NTPP" and titles the screen "NT Top Up". The submit button triggers validate,
 * then a confirmation dialog, then the four-digit PIN dialog, then attemptTopUp, which calls
 * SendSmsUtils.sendSMS and shows its message. The button is disabled for the length of a valid
 * attempt and restored on every cancel and after the send. This class extends BaseActivity and
 * reuses the Ncell layout and its view ids.
 */
package com.fenriria.NMC.smsChannel.epayments.ntcPrepaidTopUp;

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
import com.fenriria.NMC.utils.smsUtils.SendSmsUtils;
import com.fenriria.NMC.utils.smsUtils.SmsResult;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SmsNtcPrePaidTopUpActivity extends BaseActivity {
    /**
     * Tag for the single debug log in activateTopUp.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Set by SmsNtcPrePaidTopUpActivity_MembersInjector, together with retrofit.
     */
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;

    /**
     * Despite the Ncell naming, these are the NT screen's views, bound by
     * SmsNtcPrePaidTopUpActivity_ViewBinding from the shared layout.
     */
    @BindView(R.id.input_ncell_topUp_no)
    EditText inputNcellTopUpNo;
    @BindView(R.id.btn_ncell_topUp_submit)
    Button btnNcellTopUpSubmit;
    @BindView(R.id.tv_topUp_header)
    TextView tvTopUpHeader;
    @BindView(R.id.sp_topup_amt)
    MaterialSpinner spTopupAmt;

    /**
     * Replaced on every valid submit. Until then it is null, and only the PIN confirm callback
     * shows it.
     */
    private SweetAlertDialog pDialog = null;
    /**
     * Spinner items read from the same array as the Ncell screen.
     */
    String[] AMOUNT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the header text is set on the next line, which depends on the bound
        // field.
        ButterKnife.bind(this);
        tvTopUpHeader.setText("NT Top Up");
        AMOUNT = getResources().getStringArray(R.array.mobile_prepaid_top_up);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SmsNtcPrePaidTopUpActivity.this,
                android.R.layout.simple_spinner_item, AMOUNT);

        // Drop down layout style - list view with radio button
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spTopupAmt.setAdapter(adapter);

        btnNcellTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activateTopUp();
            }
        });

    }

    @Override
    protected int getLayoutResource() {
        // Same layout id as the Ncell activity, which is why the field names and ids match that
        // screen.
        return R.layout.activity_ncell_top_up;
    }

    private void activateTopUp() {
        Log.d(TAG, "NcellTopUp");

        // On failure the button was never disabled, so nothing else needs undoing.
        if (!validate()) {
            onTopUpFailed();
        } else {
            // Blocks repeat taps until a dialog callback or onQueryCompleted re-enables the
            // button.
            btnNcellTopUpSubmit.setEnabled(false);
            // Prepared here and shown only after the PIN is entered, so the spinner runs during
            // the send.
            pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
            pDialog.setTitleText("Loading");
            pDialog.setCancelable(false);

            // Captured as finals for use inside the dialog callbacks that follow.
            final String mobileNumber = inputNcellTopUpNo.getText().toString();
            final String topUpamt = spTopupAmt.getSelectedItem().toString();

            // For example, "500" and "9841000000" produce "Rs. 500 shall be transferred to
            // 9841000000".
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
                            // Moving on to the PIN step leaves the submit button disabled.
                            sDialog.dismissWithAnimation();
                            getPin(mobileNumber, topUpamt);

                        }
                    });
            // Back press or an outside touch re-enables the button as well.
            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    btnNcellTopUpSubmit.setEnabled(true);
                }
            });
            confirmDialog.show();
        }

    }

    /**
     * Collects the PIN. Cancel, or dismissing the dialog, restores the submit button, and a
     * confirmed PIN shows progress and starts the send.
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
                        // Only exactly four digits pass. For example, "0042" passes, while "42"
                        // and "00420" do not.
                        return text.matches("\\d+") && text.length() == 4;
                    }
                })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // pDialog is non-null here because activateTopUp set it before showing the
                        // confirmation.
                        pDialog.show();
                        attemptTopUp(mobileNumber, topUpamt, text);
                    }
                })
                .show();
    }

    /**
     * The send is synchronous, using the PIN, "NTPP", the amount and the number. Status 0 shows a
     * success dialog, 1 shows an error dialog, and other values show nothing before cleanup.
     */
    private void attemptTopUp(final String mobileNumber, final String topUpamt, final String mPin) {
        String operationCode = "NTPP";
        SmsResult smsResult = SendSmsUtils.sendSMS(mPin, operationCode, topUpamt, mobileNumber);

        if (smsResult.getSmsStatus() == 0){
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Success")
                    .setContentText(smsResult.getSmsMessage())
                    .show();
        }
        // An independent check, so a status outside 0 and 1 produces no result dialog.
        if (smsResult.getSmsStatus() == 1) {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Error")
                    .setContentText(smsResult.getSmsMessage())
                    .show();
        }
        // Always reached, which closes the progress dialog and re-enables the button.
        onQueryCompleted();

    }


    /**
     * Closes out a request that began in the PIN confirm callback.
     */
    private void onQueryCompleted() {
        pDialog.dismissWithAnimation();
        btnNcellTopUpSubmit.setEnabled(true);
    }

    /**
     * Called only when validate fails.
     */
    private void onTopUpFailed() {
        btnNcellTopUpSubmit.setEnabled(true);

    }

    /**
     * Runs both checks without stopping early, so every problem is reported in one pass.
     */
    public boolean validate() {
        boolean valid = true;

        String mobileNumber = inputNcellTopUpNo.getText().toString();

        // The rule requires ten characters starting with "98". "9812345678" passes, and
        // "9912345678" or "98123" do not.
        if (mobileNumber.isEmpty() || mobileNumber.length() != 10 || !mobileNumber.startsWith("98")) {
            inputNcellTopUpNo.setError("enter a valid NTC number");
            valid = false;
        } else {
            inputNcellTopUpNo.setError(null);
        }

        // Index 0 means no amount chosen, and a toast tells the user so.
        if (spTopupAmt.getSelectedItemPosition() == 0) {
            valid = false;
            Toast.makeText(this, "Please select the amount", Toast.LENGTH_SHORT).show();
        }

        return valid;
    }
}
