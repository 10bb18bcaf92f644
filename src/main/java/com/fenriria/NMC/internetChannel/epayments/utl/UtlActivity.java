/*
 * Screen for paying an amount chosen from a spinner, which is filled from a string array resource,
 * to a number typed by the user. A submit click disables the button and then passes through
 * validation, a connectivity check, a confirmation dialog and a four-digit PIN dialog. After that,
 * executeUtlRecharge calls TransactionModel.billPayment with a fixed operation code. Every way out
 * of that chain re-enables the button: failed validation, no connection, cancel or back on either
 * dialog, or the request being started. Request subscriptions are gathered in one
 * CompositeSubscription, which onDestroy clears.
 */
package com.fenriria.NMC.internetChannel.epayments.utl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.InputType;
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
import com.fenriria.NMC.internetChannel.epayments.transactionHelpers.TransactionModel;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.operationCode.BillPayments;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class UtlActivity extends BaseActivity {

  /**
   * DECLARATION
   */
  private final String TAG = getClass().getSimpleName();
  @BindView(R.id.tv_utl_header)
  TextView tvUtlHeader;
  @BindView(R.id.input_utl_topUp_no)
  EditText inputUtlTopUpNo;
  @BindView(R.id.sp_utl_amt)
  MaterialSpinner spUtlAmt;
  @BindView(R.id.btn_utl_topUp_submit)
  AppCompatButton btnUtlTopUpSubmit;
  /**
   * Amount labels loaded in onCreate; the spinner lists them in this order.
   */
  String[] AMOUNT;
  /**
   * Shown once the PIN is confirmed and dismissed by either billPayment callback, so it must exist
   * before getPin's confirm handler runs.
   */
  private SweetAlertDialog pDialog = null;
  private CompositeSubscription subscriptions;
  private TransactionModel transactionModel;
  /**
   * Set by getOperationCode at the start of each submit and passed unchanged to billPayment.
   */
  private String operationCode;

  @Inject
  WebService webService;
  @Inject
  Retrofit retrofit;

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_utl;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    // Injection must come before the TransactionModel construction below, which reads the injected
    // webService and retrofit.
    getDeps().inject(this);

    /**
     * =============================================================================================
     * INITIALIZE - Logic Level
     * =============================================================================================
     */
    transactionModel = new TransactionModel(webService, retrofit);

    subscriptions = new CompositeSubscription();

    /**
     * =============================================================================================
     * COMPONENTS - AMOUNT
     * =============================================================================================
     */
    AMOUNT = getResources().getStringArray(R.array.utl_top_up);
    // The selected item's toString is later both shown in the confirmation text and sent as the
    // amount.
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
        android.R.layout.simple_spinner_item, AMOUNT);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spUtlAmt.setAdapter(adapter);

    /**
     * =============================================================================================
     * COMPONENTS - SUBMIT BUTTON
     * =============================================================================================
     */
    btnUtlTopUpSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        /**
         * On Submit - Disable ‘btnUtlTopUpSubmit’ button while processing
         */
        btnUtlTopUpSubmit.setEnabled(false);

      /*Assign Progress dialog properties*/
        pDialog = new SweetAlertDialog(UtlActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        // Not cancellable, so the user cannot close it while the payment is in flight.
        pDialog.setCancelable(false);

        /**
         * Calls sendRechargeRequest() to initiate the top up function,
         */
        sendRechargeRequest();
      }
    });

  }

  /**
   * Runs the checks in order and stops at the first failure, re-enabling the button through
   * validationFailed. Only when every check passes does it open the confirmation dialog;
   * everything after that is driven by dialog callbacks.
   */
  private void sendRechargeRequest() {
    /*Set operation code*/
    getOperationCode();
    /*Check for validation*/
    if (!validate()) {
      validationFailed();

    } else {
      /*check for internet connection*/
      if (!ConnectionUtils.isConnected(UtlActivity.this)) {
        // Reports the missing connection, then frees the button so the user can retry.
        onNoInternet();
        validationFailed();
      } else {
      /*Assign Progress dialog properties*/
        pDialog = new SweetAlertDialog(UtlActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);

        // Read once and captured as finals, so edits made after the confirmation appears do not
        // change what is paid.
        final String utlNumber = inputUtlTopUpNo.getText().toString();
        final String topUpamt = spUtlAmt.getSelectedItem().toString();
        // With amount 500 and number 012345678, the message reads "Rs. 500 shall be paid for
        // 012345678".
        SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
            .setTitleText("Are you sure?")
            .setContentText("Rs. " + topUpamt + " shall be paid for " + utlNumber)
            .setCancelText("Cancel!")
            .setConfirmText("Yes!")
            .showCancelButton(true)
            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
              @Override
              public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
                btnUtlTopUpSubmit.setEnabled(true);
              }
            })
            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
              @Override
              public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();

                /*Ask for the transaction PIN*/
                getPin(utlNumber, topUpamt);
              }
            });
        // Re-enables the button when the dialog is cancelled by something other than its Cancel
        // button, such as the back key.
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnUtlTopUpSubmit.setEnabled(true);
            }
        });
        confirmDialog.show();
      }
    }
  }

  private void validationFailed() {
    btnUtlTopUpSubmit.setEnabled(true);
  }

  /**
   * The confirm handler runs only after the input filter accepts the text; Cancel and back both
   * re-enable the button.
   */
  private void getPin(final String utlNumber, final String topUpamt) {
    new LovelyTextInputDialog(UtlActivity.this, R.style.EditTextTintTheme)
        .setTopColorRes(R.color.primary_darker)
        .setTitle("Confirm Pin")
        .setIcon(R.drawable.ic_payment)
        .setNegativeButton("Cancel", new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            btnUtlTopUpSubmit.setEnabled(true);
          }
        })
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnUtlTopUpSubmit.setEnabled(true);
            }
        })
        .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        .setMessage("Please Enter your Transaction Pin")
        .setInputFilter("Error! Insert your 4 digit transaction code",
            new LovelyTextInputDialog.TextFilter() {
              @Override
              public boolean check(String text) {
                // Exactly four digits are required: "0123" passes, while "123" and "12a4" fail.
                return text.matches("\\d+") && text.length() == 4;
              }
            })
        .setConfirmButton(android.R.string.ok,
            new LovelyTextInputDialog.OnTextInputConfirmListener() {
              @Override
              public void onTextInputConfirmed(String text) {
                pDialog.show();
                executeUtlRecharge(utlNumber, topUpamt, text);
              }
            })
        .show();
  }

  /**
   * Starts the payment and adds its subscription to subscriptions. The callbacks dismiss the
   * progress dialog and show a success or an error dialog.
   */
  private void executeUtlRecharge(final String utlNumber, final String topUpamt, String mPin) {
    /*
     * PARAMETERS => INTERFACE, TOP_UP_AMT, UTL_NUMBER, OPERATION_CODE, PIN
     */
    subscriptions.add(transactionModel.billPayment(new TransactionModel.PaymentCallBack() {
      @Override
      public void onTransactionSuccess(TransactionDTO transactionDTO) {

        pDialog.dismiss();

        new SweetAlertDialog(UtlActivity.this, SweetAlertDialog.SUCCESS_TYPE)
            .setTitleText("Success")
            .setContentText(transactionDTO.getMessage().toString())
            .show();

      }

      @Override
      public void onTransactionError(Throwable throwable) {

        pDialog.dismiss();

        new SweetAlertDialog(UtlActivity.this, SweetAlertDialog.ERROR_TYPE)
            .setTitleText("Error")
            .setContentText(throwable.getMessage())
            .show();

      }
    }, topUpamt, utlNumber, operationCode, mPin));
    // Runs right after the request is started, not when a callback arrives.
    btnUtlTopUpSubmit.setEnabled(true);
  }

  /**
   * Checks both fields every time, so the number error and the amount toast can appear together.
   * Returns true only if neither check fails.
   */
  private boolean validate() {
    boolean valid = true;

    /*Validate UTL number input: 9 digits starting with 0*/

    String utlNumber = inputUtlTopUpNo.getText().toString();

    // Only the length and the first character are checked: "012345678" passes, while "12345678"
    // (eight characters) and "112345678" fail.
    if (utlNumber.isEmpty() || utlNumber.length() != 9 || !utlNumber.startsWith("0")) {
      inputUtlTopUpNo.setError("enter a valid Number");
      valid = false;
    } else {
      inputUtlTopUpNo.setError(null);
    }

    /*Validate Amount Section*/
    if (spUtlAmt.getSelectedItemPosition() == 0) {
      valid = false;
      Toast.makeText(this, "Please select the amount",
          Toast.LENGTH_SHORT).show();
    }
    return valid;
  }

  private void getOperationCode() {
    operationCode = BillPayments.UTL_FIXED_LINE;
  }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests so that their callbacks do not touch dialogs of a
        // destroyed activity.
        subscriptions.clear();
    }
}
