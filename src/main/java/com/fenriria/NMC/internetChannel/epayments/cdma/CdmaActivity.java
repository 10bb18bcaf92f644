/*
 * Collects a 10-character number, an amount from a resource-backed spinner and a prepaid or
 * postpaid choice, then asks for confirmation and a 4-digit PIN before sending one top-up request
 * through KhaltiTopUpModel. The submit click runs activateTopUp, which picks the operation code,
 * validates, checks connectivity, disables the button and shows the confirmation dialog.
 * Confirming opens getPin, and a valid PIN starts attemptTopUp. The disabled submit button keeps a
 * second flow from starting; each cancel path and both request callbacks enable it again. pDialog
 * is built in activateTopUp and only shown after the PIN step, so getPin relies on activateTopUp
 * having run first.
 */
package com.fenriria.NMC.internetChannel.epayments.cdma;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.internetChannel.epayments.khaltiModel.KhaltiTopUpModel;
import com.fenriria.NMC.internetChannel.epayments.khaltiModel.khaltiDTOs.TopUpDTO;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.operationCode.BillPayments;
import com.fenriria.NMC.utils.operationCode.MobileTopUp;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class CdmaActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();
    /**
     * Built in onCreate from the injected webService and retrofit, so it exists only after
     * injection has run.
     */
    private KhaltiTopUpModel khaltiTopUpModel;
    /**
     * Holds each request subscription so onDestroy can drop the ones still pending.
     */
    private CompositeSubscription subscriptions;
    /**
     * Spinner entries loaded from a string array resource; validate treats position 0 as no amount
     * chosen.
     */
    String AMOUNT[];
    /**
     * Progress dialog, null until activateTopUp builds it; the PIN confirm listener shows it and
     * the request callbacks dismiss it.
     */
    private SweetAlertDialog pDialog=null;
    /**
     * Set by getOperationCode on every submit and read later when attemptTopUp builds the request.
     */
    private String operationCode;

    /**
     * Views below are assigned by CdmaActivity_ViewBinding from the same package, so these fields
     * cannot be private.
     */
    @BindView(R.id.input_cdma_topUp_no)
    EditText inputCdmaTopUpNo;
    @BindView(R.id.sp_topup_amt)
    MaterialSpinner spTopupAmt;
    @BindView(R.id.btn_cdma_topUp_submit)
    AppCompatButton btnCdmaTopUpSubmit;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.rb_prepaid)
    RadioButton rbPrepaid;
    @BindView(R.id.rb_postpaid)
    RadioButton rbPostpaid;
    @BindView(R.id.rg_cdma)
    RadioGroup rgCdma;
    /**
     * Filled by CdmaActivity_MembersInjector through direct field access, so these fields also
     * stay non-private.
     */
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cdma_top_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Injection has to happen before the model is built on the next line, because its
        // constructor takes webService and retrofit.
        getDeps().inject(this);

        khaltiTopUpModel = new KhaltiTopUpModel(webService,retrofit);
        subscriptions = new CompositeSubscription();

        //get string array resource
        AMOUNT = getResources().getStringArray(R.array.mobile_prepaid_top_up);
        //set up spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, AMOUNT);
        // Entries use the platform's simple spinner layouts, so each row shows the raw resource
        // string, which is also the amount sent.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTopupAmt.setAdapter(adapter);

        btnCdmaTopUpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activateTopUp();
            }
        });
    }

    /**
     * Submission entry point for the first dialog in the chain; every early return re-enables the
     * button through onTopUpFailed.
     */
    private void activateTopUp() {
        // Read from the radio buttons at submit time, so switching between prepaid and postpaid
        // after an earlier attempt takes effect.
        getOperationCode();
        Log.d(TAG, "NcellTopUp");

        if (!validate()) {
            onTopUpFailed();
            return;
        }
        // Connectivity is checked only after validation, so field errors appear even when offline.
        if (!ConnectionUtils.isConnected(this)){
            onNoInternet();
            onTopUpFailed();
            return;
        }
        // Disabled before any dialog appears, so repeated taps cannot open a second confirmation.
        btnCdmaTopUpSubmit.setEnabled(false);
        // Only prepared here. It is non-cancelable, so the user cannot dismiss it while a request
        // is pending.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);

        // Captured as finals so the dialog listeners send exactly the values shown in the
        // confirmation text, even if the fields change afterwards.
        final String mobileNumber = inputCdmaTopUpNo.getText().toString();
        final String topUpamt = spTopupAmt.getSelectedItem().toString();

        //get new sweet alert dialog and set it up
        SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Rs. " + topUpamt + " shall be transferred to " + mobileNumber )
                .setCancelText("Cancel!")
                .setConfirmText("Yes!")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    // sDialog.cancel() also fires the OnCancelListener set below, so the button is
                    // enabled twice; setEnabled(true) has no extra effect the second time.
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        btnCdmaTopUpSubmit.setEnabled(true);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        //get Tpin from user to attempt transaction
                        getPin(mobileNumber,topUpamt);
                    }
                });
        // Covers a back-press or other cancel that bypasses the Cancel button, so the button does
        // not stay disabled.
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnCdmaTopUpSubmit.setEnabled(true);
            }
        });
        confirmDialog.show();
    }

    /**
     * A checked postpaid button selects the bill-payment code; any other state, including neither
     * button checked, selects the top-up code.
     */
    private void getOperationCode() {
        if (rbPostpaid.isChecked()){
            operationCode=BillPayments.NTC_CDMA_POSTPAID_MOBILE;
        }else {
            operationCode=MobileTopUp.NTC_CDMA;
        }
    }
    /**
     * The PIN dialog is cancelable; both its Cancel button and a back-press enable the submit
     * button again, since no request has started.
     */
    private void getPin(final String mobileNumber ,final String topUpamt) {
        //get Tpin from user to attempt transaction
        new LovelyTextInputDialog(this, R.style.EditTextTintTheme)
                .setTopColorRes(R.color.primary_darker)
                .setTitle("Confirm Pin")
                .setIcon(R.drawable.ic_payment)
                .setCancelable(true)
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnCdmaTopUpSubmit.setEnabled(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        btnCdmaTopUpSubmit.setEnabled(true);
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setMessage("Please Enter your Transaction Pin")
                .setInputFilter("Error! Insert your 4 digit transaction code",
                        new LovelyTextInputDialog.TextFilter() {
                            @Override
                            public boolean check(String text) {
                                // Accepts exactly four digits: "0123" passes, while "123", "12345"
                                // or "12a4" fail and show the filter message.
                                return text.matches("\\d+") && text.length() == 4;
                            }
                        })
                .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // Assumes activateTopUp already created pDialog; calling this path without
                        // it would meet a null field.
                        pDialog.show();
                        attemptTopUp(mobileNumber,topUpamt,text);
                    }
                })
                .show();
    }

    /**
     * The request is added to subscriptions so onDestroy can cancel it. Arguments go in the order
     * amount, number, operationCode and PIN, followed by two nulls.
     */
    private void attemptTopUp(String mobileNumber,String topUpamt, String mPin) {

       subscriptions.add(khaltiTopUpModel.callKhaltiTopUp(new KhaltiTopUpModel.TopUpCallBack(){


           @Override
           public void onTransactionSuccess(TopUpDTO topUpDTO) {
               // The progress dialog is dismissed before the result dialog opens, so the two never
               // overlap.
               pDialog.dismiss();
               new SweetAlertDialog(CdmaActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                       .setTitleText("Success")
                       .setContentText(topUpDTO.getMessage().toString())
                       .show();
               // Enabled only after the request finishes, so the user cannot submit again while it
               // is in flight.
               btnCdmaTopUpSubmit.setEnabled(true);

           }

           //Error handling for bad transaction
           @Override
           public void onTransactionError(Throwable throwable) {
               // The exception's own message is shown as the dialog text.
               pDialog.dismiss();
               new SweetAlertDialog(CdmaActivity.this, SweetAlertDialog.ERROR_TYPE)
                       .setTitleText("Error")
                       .setContentText(throwable.getMessage())
                       .show();
               btnCdmaTopUpSubmit.setEnabled(true);
           }
       }, topUpamt,mobileNumber,operationCode, mPin, null, null));
    }

    /**
     * Shared exit for validation and connectivity failures, so the button becomes usable again.
     */
    private void onTopUpFailed() {
        btnCdmaTopUpSubmit.setEnabled(true);
    }


    /**
     * Runs both checks without stopping early, so the number error and the amount toast can both
     * appear in one attempt.
     */
    public boolean validate() {
        boolean valid = true;

        String mobileNumber = inputCdmaTopUpNo.getText().toString();

        // Only the length is checked: "12345" fails and any 10-character entry passes. The isEmpty
        // test is already covered by the length test.
        if (mobileNumber.isEmpty() || !(mobileNumber.length() == 10)) {
            inputCdmaTopUpNo.setError("enter a valid CDMA number");
            valid = false;
        } else {
            // Clears an error left by an earlier failed attempt once the number is acceptable.
            inputCdmaTopUpNo.setError(null);
        }
        // Position 0 counts as no selection, so the first entry can never be submitted.
        if (spTopupAmt.getSelectedItemPosition()==0){
            valid=false;
            Toast.makeText(this,"Please select the amount",Toast.LENGTH_SHORT).show();
        }

        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes a pending request, so its callbacks do not touch dialogs or views of a
        // destroyed activity.
        subscriptions.clear();
    }
}
