/*
 * Lets the user change a four-digit MPin. A button click validates the three input fields, checks
 * connectivity and asks for confirmation, and only then sends the request through ChangeMPinModel.
 * The change button is disabled while an attempt is pending. onChangePinFailed re-enables it when
 * validation fails, there is no connection, the confirmation is declined or cancelled, or the
 * request reports an error. Each request subscription is collected so onDestroy can clear it.
 */
package com.fenriria.NMC.internetChannel.settings.changeMPin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.BuildConfig;
import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.SharedPreferenceUtil;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class ChangeMPinActivity extends BaseActivity {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * These four fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.input_old_mpin) EditText inputOldMpin;
    @BindView(R.id.input_new_mpin) EditText inputNewMpin;
    @BindView(R.id.input_confirm_new_mpin) EditText inputConfirmNewMpin;
    @BindView(R.id.btn_mpin_change) AppCompatButton btnMpinChange;
    /**
     * webService and retrofit are set by getDeps().inject in onCreate and must be set before
     * ChangeMPinModel is built from them.
     */
    @Inject WebService webService;
    @Inject Retrofit retrofit;
    private ChangeMPinModel changeMPinModel;
    /**
     * Created once in onCreate and holds every request subscription so onDestroy can clear them
     * together.
     */
    private CompositeSubscription subscriptions;
    /**
     * Stays null until the first attempt that passes validation and the connectivity check. It is
     * rebuilt on each such attempt, shown by the confirm click and dismissed by the request
     * callbacks.
     */
    private SweetAlertDialog pDialog = null;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_mpin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the listener is set below, otherwise btnMpinChange is still
        // null.
        ButterKnife.bind(this);
        // Injection must come before the model is built on the next line, because the model keeps
        // the injected references.
        getDeps().inject(this);
        changeMPinModel = new ChangeMPinModel(webService,retrofit);
        subscriptions = new CompositeSubscription();
        btnMpinChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMpin();
            }
        });
    }

    /**
     * Runs on each button click. The gates run in order: validation, then connectivity, then a
     * confirmation dialog, and each early exit re-enables the button.
     */
    private void changeMpin() {
        if (!validate()) {
            onChangePinFailed();
        } else {
            if(!ConnectionUtils.isConnected(this)){
                onNoInternet();
                onChangePinFailed();
            }else{
            // Disabled so repeated taps cannot open more dialogs or send duplicate requests while
            // this attempt is pending.
            btnMpinChange.setEnabled(false);
            pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
            pDialog.setTitleText("Loading");
            // Not cancelable, so only the request callbacks close the spinner.
            pDialog.setCancelable(false);
            // The values are captured here, so edits made while the confirmation is open do not
            // change what gets sent.
            final String oldPin = inputOldMpin.getText().toString();
            final String newPin = inputNewMpin.getText().toString();
            final String confirmNewPin = inputConfirmNewMpin.getText().toString();
            SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText("Are you sure?")
                    .setContentText("Change MPin")
                    .setCancelText("Cancel!")
                    .setConfirmText("Yes!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Declining sends nothing and makes the button usable again.
                            sDialog.cancel();
                           onChangePinFailed();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The spinner is shown before the request starts, so it is visible by
                            // the time a callback dismisses it.
                            sDialog.dismissWithAnimation();
                            pDialog.show();
                            executeChangeMpinRequest(oldPin,newPin,confirmNewPin);
                        }
                    });
            // Covers the dialog being cancelled without either button, so the screen is not left
            // with a disabled button.
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onChangePinFailed();
                }
            });
            alertDialog.show();
        }
        }
    }

    /**
     * Builds the endpoint from the stored user id and hands the three pins to the model. For
     * example, user id "42" gives BASEURL + "users/42/changempin".
     */
    private void executeChangeMpinRequest(String oldPin,String newPin,String confirmNewPin) {
        String userId = SharedPreferenceUtil.getDefaultSharedPreference().getString("UserId","");
        String createUrl = "users/{userId}/changempin".replace("{userId}",userId);
        String url = BuildConfig.BASEURL+createUrl;
        // Adding the subscription to the shared set lets onDestroy unsubscribe it, so these
        // callbacks stop once the activity is destroyed.
        subscriptions.add(changeMPinModel.callChangeMPinRequest(new ChangeMPinModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(String message) {
                pDialog.dismissWithAnimation();
                new SweetAlertDialog(ChangeMPinActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Success")
                        .setContentText(message)
                        .show();
                // The inputs are cleared only on success, so a failed attempt keeps what the user
                // typed.
                dismissViews();

            }

            @Override
            public void onQueryError(Throwable throwable) {
                pDialog.dismissWithAnimation();
                new SweetAlertDialog(ChangeMPinActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
                // Re-enables the button so the user can retry after an error.
                onChangePinFailed();
            }
        },url,oldPin,newPin,confirmNewPin));
    }

    private void dismissViews() {
        inputOldMpin.setText("");
        inputNewMpin.setText("");
        inputConfirmNewMpin.setText("");
    }

    private void onChangePinFailed() {
        btnMpinChange.setEnabled(true);
    }

    /**
     * Stops at the first failing rule, in this order: old, new and confirm not empty; new length
     * exactly 4; confirm equals new; new differs from old. For example, old "1234", new "123",
     * confirm "999" fails on length, and the mismatch is never reported.
     */
    public boolean validate() {
        boolean valid = true;

        String oldPin = inputOldMpin.getText().toString();
        String newPin = inputNewMpin.getText().toString();
        String confirmNewPin = inputConfirmNewMpin.getText().toString();

        if (oldPin.isEmpty()) {
            inputOldMpin.setError("required");
            valid = false;
        }else if(newPin.isEmpty()){
            inputNewMpin.setError("required");
            valid = false;
        }
        else if(confirmNewPin.isEmpty()){
            inputConfirmNewMpin.setError("required");
            valid = false;
        } else if (newPin.length() != 4) {
            // Only the new pin's length is checked. The confirm field must equal it and so gets
            // the same length, while the old pin's length is never checked.
            inputNewMpin.setError("enter a valid Mpin");
            valid = false;
        } else if(!confirmNewPin.equals(newPin)){
            inputConfirmNewMpin.setError("Mpins doesn't match");
            inputNewMpin.setError("Mpins doesn't match");
            valid = false;
        }else if(oldPin.equals(newPin)){
            inputNewMpin.setError("New Pin shouldn't match old Pin");
            inputConfirmNewMpin.setError("New Pin shouldn't match old Pin");
            valid = false;
        }

        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests so their callbacks do not touch the dialogs or views of
        // this finished activity.
        subscriptions.clear();
    }
}
