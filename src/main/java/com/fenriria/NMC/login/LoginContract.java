/*
 * Defines both sides of the login screen. View is what the presenter calls to show errors,
 * progress and success. Listener is what the view calls to start a login and to cancel it.
 * LoginActivity implements View and LoginPresenter implements Listener, and the two are linked
 * through setListener.
 */
package com.fenriria.NMC.login;

import com.fenriria.NMC.login.model.LoginDTO;

public interface LoginContract {

    interface View {
        void onLoginError(String title, String errorMessage);

        void onLoginSuccess();

        void showProgressbar(String title);

        void dismissProgressbar();

        void disableLoginButton();

        void onLoginFailed();

        void onUsernameError(String errorString);

        void onPasswordError(String errorString);

        void setListener(Listener listener);
    }

    interface Listener {

        void login(String username, String password);

        void attemptLogin(String username, String password);

        boolean validate(String username, String password);

        void saveDataToPreference(LoginDTO dataObj);

        /**
         * Cancels the requests still running; the view calls it when it is destroyed.
         */
        void unsubscribe();

        void showProgressbar(String title);

        void dismissProgressbar();
    }


}
