/*
 * Lets the user change their password. A button click validates the three input fields, checks
 * connectivity and asks for confirmation, and only then sends the request through
 * ChangePasswordModel. The change button is disabled while an attempt is being prepared.
 * onChangePasswordFailed re-enables it when validation fails, there is no connection, the
 * confirmation is declined or cancelled, or the request reports an error. Each request
 * subscription is collected so onDestroy can clear it.
 */
package com.fenriria.NMC.internetChannel.settings.changePassword;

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

public class ChangePasswordActivity extends BaseActivity {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * These four fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.input_old_pwd) EditText inputOldPwd;
    @BindView(R.id.input_new_pwd) EditText inputNewPwd;
    @BindView(R.id.input_confirm_new_pwd) EditText inputConfirmNewPwd;
    @BindView(R.id.btn_pwd_change) AppCompatButton btnPwdChange;
    /**
     * webService and retrofit are set by getDeps().inject in onCreate and must be set before
     * ChangePasswordModel is built from them.
     */
    @Inject WebService webService;
    @Inject Retrofit retrofit;
    private ChangePasswordModel changePasswordModel;
    /**
     * Created once in onCreate and holds every request subscription so onDestroy can clear them
     * together.
     */
    private CompositeSubscription subscriptions;
    /**
     * Stays null until the first attempt that passes validation and the connectivity check. It is
     * rebuilt on each such attempt, shown by the confirm click and closed by the request
     * callbacks.
     */
    private SweetAlertDialog pDialog = null;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the listener is set below, otherwise btnPwdChange is still
        // null.
        ButterKnife.bind(this);
        // Injection must come before the model is built on the next line, because the model keeps
        // the injected references.
        getDeps().inject(this);
        changePasswordModel = new ChangePasswordModel(webService,retrofit);
        subscriptions = new CompositeSubscription();
        btnPwdChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
    }

    /**
     * Runs on each button click. The gates run in order: validation, then connectivity, then a
     * confirmation dialog, and each early exit re-enables the button.
     */
    private void changePassword() {
        if (!validate()) {
            onChangePasswordFailed();
        } else {
            if(!ConnectionUtils.isConnected(this)){
                onNoInternet();
                onChangePasswordFailed();
            }else{
            // Disabled so repeated taps cannot open more confirmation dialogs for the same
            // attempt.
            btnPwdChange.setEnabled(false);
            pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
            pDialog.setTitleText("Loading");
            // Not cancelable, so only the request callbacks close the spinner.
            pDialog.setCancelable(false);
            // The values are captured here, so edits made while the confirmation is open do not
            // change what gets sent.
            final String oldPassword = inputOldPwd.getText().toString();
            final String newPassword = inputNewPwd.getText().toString();
            final String confirmNewPassword = inputConfirmNewPwd.getText().toString();
            SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText("Are you sure?")
                    .setContentText("Change Password")
                    .setCancelText("Cancel!")
                    .setConfirmText("Yes!")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Declining sends nothing and makes the button usable again.
                            sDialog.cancel();
                            onChangePasswordFailed();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The spinner is shown before the request starts, so it is visible by
                            // the time a callback dismisses it.
                            sDialog.dismissWithAnimation();
                            pDialog.show();
                            executeChangePasswordRequest(oldPassword,newPassword,confirmNewPassword);
                        }
                    });
            // Covers the dialog being cancelled without either button, so the button does not stay
            // disabled.
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onChangePasswordFailed();
                }
            });
            alertDialog.show();
            }
        }
    }

    /**
     * Builds the endpoint from the stored user id and hands the three passwords to the model. For
     * example, user id "42" gives BASEURL + "users/42/changepassword".
     */
    private void executeChangePasswordRequest(String oldPassword, String newPassword, String confirmNewPassword) {
        String userId = SharedPreferenceUtil.getDefaultSharedPreference().getString("UserId","");
        String createUrl = "users/{userId}/changepassword".replace("{userId}",userId);
        String url = BuildConfig.BASEURL+createUrl;
        // Adding the subscription to the shared set lets onDestroy unsubscribe it, so these
        // callbacks stop once the activity is destroyed.
        subscriptions.add(changePasswordModel.callChangePasswordRequest(new ChangePasswordModel.QueryCallBack(){
            @Override
            public void onQuerySuccess(String message) {
                pDialog.dismiss();
                new SweetAlertDialog(ChangePasswordActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Success")
                        .setContentText(message)
                        .show();
                // The inputs are cleared only on success, so a failed attempt keeps what the user
                // typed.
                dismissViews();

            }

            @Override
            public void onQueryError(Throwable throwable) {
                pDialog.dismiss();
                new SweetAlertDialog(ChangePasswordActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
                // Re-enables the button so the user can retry after an error.
                onChangePasswordFailed();
            }
        },url,oldPassword,newPassword,confirmNewPassword));
        btnPwdChange.setEnabled(true);
    }

    private void dismissViews() {
        inputOldPwd.setText("");
        inputNewPwd.setText("");
        inputConfirmNewPwd.setText("");
    }

    private void onChangePasswordFailed() {
        btnPwdChange.setEnabled(true);
    }

    /**
     * Stops at the first failing rule, in this order: old, new and confirm not empty; new at least
     * 5 characters; confirm equals new; new differs from old. For example, new "abcd" with confirm
     * "abce" fails on length, and the mismatch is never reported.
     */
    private boolean validate() {
        boolean valid = true;

        String oldPassword = inputOldPwd.getText().toString();
        String newPassword = inputNewPwd.getText().toString();
        String confirmNewPassword = inputConfirmNewPwd.getText().toString();

        if (oldPassword.isEmpty()) {
            inputOldPwd.setError("required");
            valid = false;
        }else if(newPassword.isEmpty()){
            inputNewPwd.setError("required");
            valid = false;
        }
        else if(confirmNewPassword.isEmpty()){
            inputConfirmNewPwd.setError("required");
            valid = false;
        } else if (newPassword.length() < 5) {
            inputNewPwd.setError("enter a valid password");
            valid = false;
        } else if(!confirmNewPassword.equals(newPassword)){
            inputConfirmNewPwd.setError("Passwords doesn't match");
            inputNewPwd.setError("Passwords doesn't match");
            valid = false;
        }else if(oldPassword.equals(newPassword)){
            // Unlike the mismatch case, this error is shown on the old and new fields and not on
            // the confirm field.
            inputOldPwd.setError("New Password shouldn't match old Password");
            inputNewPwd.setError("New Password shouldn't match old Password");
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
