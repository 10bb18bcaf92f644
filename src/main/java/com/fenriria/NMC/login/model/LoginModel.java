/*
 * Runs a login request through the injected WebService on an IO thread and reports the result on
 * the Android main thread through a LoginCallBack. A 200 response hands its body to
 * onLoginSuccess. Any other HTTP code is parsed into an ApiErrorDTO with the Retrofit instance,
 * and its message is reported through onLoginError. A failure of the stream itself is logged,
 * passed on, and then wrapped in a NoConnectivityException for onLoginError.
 */
package com.fenriria.NMC.login.model;

import android.util.Log;

import com.fenriria.NMC.api.NoConnectivityException;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.utils.ApiErrorDTO;
import com.fenriria.NMC.utils.ErrorUtils;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginModel {
    private final String TAG = getClass().getSimpleName();
    private WebService webService;
    private Retrofit retrofit;

    public LoginModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    /**
     * Returns the Subscription so the caller can unsubscribe, for example when its screen goes
     * away; until then the callback can still fire.
     */
    public Subscription callLogin(final LoginCallBack callBack, String userName, String password) {
        return webService.login(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<LoginDTO>>>() {
                    @Override
                    public Observable<? extends Response<LoginDTO>> call(Throwable throwable) {
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<LoginDTO>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every stream error, whatever its cause, is reported as a
                        // NoConnectivityException that wraps the original throwable.
                        callBack.onLoginError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<LoginDTO> loginDTOResponse) {
                        if (loginDTOResponse.code() == 200) {
                            callBack.onLoginSuccess(loginDTOResponse.body());
                        } else {
                            // Retrofit is needed here to convert the error body into an
                            // ApiErrorDTO; only its message reaches the callback.
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, loginDTOResponse);
                            callBack.onLoginError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    public interface LoginCallBack {
        void onLoginSuccess(LoginDTO userCredentialDto);
        void onLoginError(Throwable errorResult);
    }
}
