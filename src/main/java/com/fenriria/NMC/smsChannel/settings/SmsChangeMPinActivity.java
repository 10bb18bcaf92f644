/*
 * Lets the user change their MPin over the SMS channel. The three input fields are validated
 * first, then a warning dialog asks for confirmation, and a CMPIN message is sent through
 * SendSmsUtils only when the user confirms. onCreate must bind the views and inject dependencies
 * before any click reaches changeMpin, because changeMpin reads the bound fields. The change
 * button is disabled once validation passes. onChangePinFailed re-enables it on validation
 * failure, on cancel, when the confirmation is dismissed, or on an error result, while a success
 * result clears the fields.
 */
package com.fenriria.NMC.smsChannel.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.internetChannel.settings.changeMPin.ChangeMPinModel;
import com.fenriria.NMC.utils.smsUtils.SendSmsUtils;
import com.fenriria.NMC.utils.smsUtils.SmsResult;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class SmsChangeMPinActivity extends BaseActivity{

    private final String TAG = getClass().getSimpleName();
    private ChangeMPinModel changeMPinModel;
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;
    @BindView(R.id.input_old_mpin)
    EditText inputOldMpin;
    @BindView(R.id.input_new_mpin)
    EditText inputNewMpin;
    @BindView(R.id.input_confirm_new_mpin)
    EditText inputConfirmNewMpin;
    @BindView(R.id.btn_mpin_change)
    AppCompatButton btnMpinChange;
    private SweetAlertDialog pDialog = null;
    private CompositeSubscription subscriptions;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_mpin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before the listener is attached below; without it btnMpinChange is
        // still null and setOnClickListener throws.
        ButterKnife.bind(this);
        // Injection fills webService and retrofit, which the next line passes to ChangeMPinModel,
        // so swapping these two lines would hand it nulls.
        getDeps().inject(this);
        changeMPinModel = new ChangeMPinModel(webService, retrofit);
        subscriptions = new CompositeSubscription();
        btnMpinChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMpin();
            }
        });
    }

    /**
     * Runs on each tap of the change button. A failed check returns at once with the button
     * enabled; otherwise the button is disabled so further taps cannot open a second confirmation.
     */
    private void changeMpin() {

        if (!validate()) {
            onChangePinFailed();
            return;
        }
        btnMpinChange.setEnabled(false);

        // The progress dialog is only built here; the confirm listener shows it and
        // executeChangeMpinRequest dismisses it, so pDialog must be assigned before Yes can be
        // pressed.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
        // The pins are captured once as finals so the confirm callback sends the values entered
        // when the user tapped.
        final String oldPin = inputOldMpin.getText().toString();
        final String newPin = inputNewMpin.getText().toString();
        final String confirmNewPin = inputConfirmNewMpin.getText().toString();


        /* showing a sweet alert to confirm whether user wants to proceed the operation */

        SweetAlertDialog confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Change MPin")
                .setCancelText("Cancel!")
                .setConfirmText("Yes!")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        onChangePinFailed();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        pDialog.show();
                        executeChangeMpinRequest(oldPin, newPin, confirmNewPin);
                    }
                });
        // Catches a cancel that came from neither button, such as the back key, so the button is
        // not left disabled.
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onChangePinFailed();
            }
        });
        confirmDialog.show();

    }

    /**
     * The SMS carries the command CMPIN, an empty second argument, then the old and new pins.
     * confirmNewPin is not sent, because validate already compared it. Status 0 shows success and
     * clears the fields, and status 1 shows the error and re-enables the button.
     */
    private void executeChangeMpinRequest(String oldPin, String newPin, String confirmNewPin) {
        SmsResult smsResult;
        smsResult = SendSmsUtils.sendSMS("CMPIN", "", oldPin, newPin);
        if (smsResult.getSmsStatus() == 0) {
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Success")
                    .setContentText(smsResult.getSmsMessage())
                    .show();
            dismissViews();
        }
        if (smsResult.getSmsStatus() == 1) {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Error")
                    .setContentText(smsResult.getSmsMessage())
                    .show();
            onChangePinFailed();
        }
        // The progress dialog is dismissed after both status checks, because it was made
        // non-cancelable and the user could not close it.
        pDialog.dismissWithAnimation();
    }

    /**
     * Called only after a success status, so the entered pins do not stay in the fields.
     */
    private void dismissViews() {
        inputOldMpin.setText("");
        inputNewMpin.setText("");
        inputConfirmNewMpin.setText("");
    }

    /**
     * Reached on validation failure, on either cancel path and on status 1.
     */
    private void onChangePinFailed() {
        btnMpinChange.setEnabled(true);
    }


    /**
     * Every check runs without stopping at the first failure, so each bad field gets its own error
     * marker. For example old "1234", new "1234" and confirm "1234" pass the length and match
     * checks but fail the last one.
     */
    public boolean validate() {
        boolean valid = true;
        String oldPin = inputOldMpin.getText().toString();
        String newPin = inputNewMpin.getText().toString();
        String confirmNewPin = inputConfirmNewMpin.getText().toString();

        if (oldPin.isEmpty()) {
            inputOldMpin.setError("enter a valid MPin");
            valid = false;
        }

        // The length test alone already rejects an empty pin; the new pin must be exactly 4
        // characters, with no check that they are digits.
        if (newPin.isEmpty() || newPin.length() != 4) {
            inputNewMpin.setError("enter a valid Mpin");
            valid = false;
        }

        if (confirmNewPin.isEmpty() || !confirmNewPin.equals(newPin)) {
            inputConfirmNewMpin.setError("Mpins doesn't match");
            inputNewMpin.setError("Mpins doesn't match");
            valid = false;
        }

        // This runs after the match check, so when both fail the new-pin field shows this message
        // in place of "Mpins doesn't match".
        if (oldPin.equals(newPin)) {
            inputNewMpin.setError("New Pin shouldn't match old Pin");
            inputConfirmNewMpin.setError("New Pin shouldn't match old Pin");
            valid = false;
        }

        return valid;
    }
}
