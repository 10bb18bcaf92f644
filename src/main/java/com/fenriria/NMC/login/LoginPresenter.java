/*
 * Runs the login flow between LoginActivity and LoginModel. login validates the input, shows field
 * errors through the view, disables the button and, when the device is online, calls attemptLogin.
 * attemptLogin starts the model request and keeps its Subscription in a CompositeSubscription. On
 * success the returned user data is written to shared preferences before the view is told to move
 * on; on failure the view shows a toast and an error dialog. Every branch that ends the flow
 * dismisses the progress dialog that the view opened before calling login.
 */
package com.fenriria.NMC.login;

import android.content.Context;
import android.util.Log;

import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.login.model.LoginDTO;
import com.fenriria.NMC.login.model.LoginModel;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.SharedPreferenceUtil;

import java.util.HashMap;

import retrofit2.Retrofit;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements LoginContract.Listener {

    private final String TAG = this.getClass().getSimpleName();
    private WebService webService;
    private LoginContract.View mView;
    private Context mContext;
    private Retrofit retrofit;
    private LoginModel loginModel;
    private CompositeSubscription subscriptions;

    public LoginPresenter(Context context, LoginContract.View view, WebService webService, Retrofit retrofit) {
        this.mView = view;
        this.webService = webService;
        this.mContext = context;
        this.retrofit = retrofit;
        // Registering from the constructor gives the view a listener as soon as the presenter
        // exists.
        mView.setListener(this);
        loginModel = new LoginModel(webService, retrofit);
        subscriptions = new CompositeSubscription();

    }

    @Override
    public void login(String username, String password) {
        Log.d(TAG, "Login");

        // Invalid input returns before the button is disabled, so the user can correct it and try
        // again at once.
        if (!validate(username, password)) {
            mView.onLoginFailed();
            mView.dismissProgressbar();
            return;
        }

        mView.disableLoginButton();

        if (ConnectionUtils.isConnected(mContext)) {
            attemptLogin(username, password);
        } else {
            mView.onLoginError("No Internet", "Please make sure you're connected to the Internet.");
            mView.dismissProgressbar();
        }
    }

    /**
     * Each field error is either set or cleared with null, so a message from an earlier attempt
     * disappears once that field passes. Both checks always run, so both errors can show together.
     */
    @Override
    public boolean validate(String username, String password) {
        boolean valid = true;

        if (username.isEmpty()) {
            mView.onUsernameError("enter a valid username");
            valid = false;
        } else {
            mView.onUsernameError(null);
        }

        // For example, the password "abc" (3 characters) fails with the message, while "abcd"
        // passes.
        if (password.isEmpty() || password.length() < 4) {
            mView.onPasswordError("between 4 and 10 alphanumeric characters");
            valid = false;
        } else {
            mView.onPasswordError(null);
        }
        return valid;
    }

    @Override
    public void attemptLogin(String username, String password) {

        if (ConnectionUtils.isConnected(mContext)) {
            Subscription subscription = loginModel.callLogin(
                    new LoginModel.LoginCallBack() {
                        @Override
                        public void onLoginSuccess(LoginDTO dataObj) {
                            mView.dismissProgressbar();

                            // Preferences are saved before onLoginSuccess, so screens started
                            // afterwards can read them; TransactionLimitFragment reads "UserId"
                            // this way.
                            saveDataToPreference(dataObj);
                            mView.onLoginSuccess();
                        }

                        @Override
                        public void onLoginError(Throwable throwable) {
                            mView.dismissProgressbar();
                            mView.onLoginFailed();
                            // String.valueOf turns a null message into "null", so contains cannot
                            // fail on null. Any message containing "Invalid username" is replaced
                            // by the fixed text "Invalid User Credentials".
                            if (String.valueOf(throwable.getMessage()).contains("Invalid username")) {
                                mView.onLoginError("Error", "Invalid User Credentials");
                            } else
                                mView.onLoginError("Error", throwable.getMessage());
                        }
                    }, username, password);
            // Collected so that unsubscribe() can cancel the request when the view is destroyed.
            subscriptions.add(subscription);
        } else {
            mView.onLoginError("No Internet", "Make sure there's internet connection.");
            mView.dismissProgressbar();
        }

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every collected subscription but leaves the composite usable, whereas
        // unsubscribe would make it cancel anything added later.
        subscriptions.clear();
    }

    @Override
    public void saveDataToPreference(LoginDTO loginDTO) {
        // These keys are the ones LoginActivity clears on creation and that other screens read,
        // such as "UserId" for the transaction-limit URL.
        HashMap<String, String> data = new HashMap<>();

        data.put("UserName", loginDTO.getUserName());
        data.put("Email", loginDTO.getEmail());
        data.put("AccessToken", loginDTO.getAccessToken());
        data.put("RefreshToken", loginDTO.getRefreshToken());
        data.put("UserId", loginDTO.getUserId());
        data.put("LinkedAccountNo", loginDTO.getLinkedAccountNo());

        SharedPreferenceUtil.getDefaultSharedPreference();
        SharedPreferenceUtil.updateBulkSharedPreferencesValue(data);
    }

    @Override
    public void showProgressbar(String title) {
        mView.showProgressbar(title);
    }


    @Override
    public void dismissProgressbar() {
        mView.dismissProgressbar();
    }
}
