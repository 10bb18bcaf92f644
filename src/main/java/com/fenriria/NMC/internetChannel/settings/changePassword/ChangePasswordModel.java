/*
 * Sends the password-change request through WebService and turns the outcome into one callback
 * call. A 200 reply passes its body to onQuerySuccess, and any other status has its error body
 * parsed with ErrorUtils and its message reported to onQueryError. Stream errors reach
 * onQueryError wrapped in NoConnectivityException. The returned Subscription lets the activity
 * stop delivery when it is destroyed.
 */
package com.fenriria.NMC.internetChannel.settings.changePassword;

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

public class ChangePasswordModel {
    private final String TAG =this.getClass().getSimpleName();
    private Retrofit retrofit;
    private WebService webService;
    /**
     * Both references are kept for the lifetime of the model: webService issues the call and
     * retrofit decodes error bodies.
     */
    public ChangePasswordModel(WebService webService,Retrofit retrofit){
        this.webService = webService;
        this.retrofit = retrofit;
    }
    /**
     * The network call runs on the io scheduler and the callbacks run on the main thread.
     */
    public Subscription callChangePasswordRequest(final QueryCallBack callBack, String url, String oldPassword, String newPassword, String confirmNewPassword){
        return webService.changePassword(url,oldPassword,newPassword,confirmNewPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<String>>>() {
                    @Override
                    public Observable<? extends Response<String>> call(Throwable throwable) {
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every stream error arrives in this wrapper, whatever caused it,
                        // including failures that are not connectivity problems.
                        callBack.onQueryError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Only status 200 counts as success. For example, a 201 or 204 takes the
                        // error branch and its body is parsed as an error.
                        if(response.code() == 200)
                            callBack.onQuerySuccess(response.body());
                        else{
                            // retrofit is used only here, to decode the error body into
                            // ApiErrorDTO, whose message becomes the error text the activity
                            // shows.
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit,response);
                            callBack.onQueryError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    /**
     * Receives either the body of a 200 reply or an error. The activity closes its spinner in both
     * methods.
     */
    public interface QueryCallBack {
        void onQuerySuccess(String result);
        void onQueryError(Throwable e);
    }
}
