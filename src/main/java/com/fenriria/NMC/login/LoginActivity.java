/*
 * Login screen implementing LoginContract.View. onCreate binds views, receives WebService and
 * Retrofit, clears every stored preference, then creates a LoginPresenter that registers itself as
 * this view's listener. Pressing login reads both fields, shows a progress dialog that cannot be
 * cancelled and hands the credentials to the presenter. The presenter calls back here to show
 * field errors, error dialogs, progress changes or success. Success opens DrawerActivity in a
 * fresh task. A second button opens the SMS dashboard, and onDestroy makes the presenter cancel
 * any pending request.
 */
package com.fenriria.NMC.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.BaseActivity;
import com.fenriria.NMC.internetChannel.DrawerActivity;
import com.fenriria.NMC.smsChannel.dashboard.SmsDashboardActivity;
import com.fenriria.NMC.utils.ResourceUtil;
import com.fenriria.NMC.utils.SharedPreferenceUtil;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    private final String TAG = this.getClass().getSimpleName();
    private LoginContract.Listener mListener;
    private ProgressDialog progressDialog = null;

    @BindView(R.id.input_email)
    EditText _emailText;
    @BindView(R.id.input_password)
    EditText _passwordText;
    @BindView(R.id.btn_login)
    Button _loginButton;

    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;
    @BindView(R.id.btn_switch_sms)
    AppCompatButton btnSwitchSms;

    private String email;
    private String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getDeps().inject(this);
        // init has to run before getPreferenceEditor. The clear that follows means each creation
        // of this screen wipes all saved values, including the "UserId" and "AccessToken" that a
        // successful login stores.
        SharedPreferenceUtil.init(this);
        SharedPreferences.Editor editor = SharedPreferenceUtil.getPreferenceEditor();
        editor.clear();
        editor.commit();
        // The presenter's constructor calls setListener(this), so mListener ends up assigned twice
        // to the same object.
        mListener = new LoginPresenter(this, this, webService, retrofit);
        _loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                email = _emailText.getText().toString();
                password = _passwordText.getText().toString();

                // showProgressbar creates the ProgressDialog and stores it in progressDialog. The
                // next line therefore depends on this call, because the field is null until the
                // first click.
                mListener.showProgressbar(ResourceUtil.getString(LoginActivity.this, R.string.authenticating));
                progressDialog.setCancelable(false);
                mListener.login(email, password);
            }
        });

        btnSwitchSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, SmsDashboardActivity.class);
                startActivity(i);
            }
        });

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing this screen.
        moveTaskToBack(true);
    }

    @Override
    public void onLoginSuccess() {
        // The presenter disables the button before sending the request, so each outcome that ends
        // the attempt enables it again.
        _loginButton.setEnabled(true);

        Intent i = new Intent(this, DrawerActivity.class);
        // Clearing the task removes the login screen from the back stack, so back from
        // DrawerActivity cannot return here.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void disableLoginButton() {
        _loginButton.setEnabled(false);
    }

    @Override
    public void showProgressbar(String title) {
        // Each call creates a new dialog and overwrites the reference, so dismissProgressbar
        // closes only the most recent one.
        progressDialog = new ProgressDialog(LoginActivity.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    @Override
    public void setListener(LoginContract.Listener listener) {
        this.mListener = listener;
    }

    @Override
    public void onLoginFailed() {
        Toast.makeText(getBaseContext(), "Login failed", Toast.LENGTH_LONG).show();
        _loginButton.setEnabled(true);
    }

    @Override
    public void onUsernameError(String errorString) {
        _emailText.setError(errorString);
    }

    @Override
    public void onPasswordError(String errorString) {
        _passwordText.setError(errorString);
    }

    @Override
    public void dismissProgressbar() {
        // This works only if showProgressbar ran earlier, because progressDialog starts as null.
        progressDialog.dismiss();
    }

    @Override
    public void onLoginError(String errorTitle, String errorMessage) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText(errorTitle)
                .setContentText(errorMessage)
                .show();
        _loginButton.setEnabled(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListener.unsubscribe();
    }

}
