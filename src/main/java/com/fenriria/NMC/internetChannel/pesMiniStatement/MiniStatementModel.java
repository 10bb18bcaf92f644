/*
 * Runs the mini-statement request and turns its outcome into calls on QueryCallBack. The service
 * observable is subscribed on the IO scheduler and observed on the Android main thread, so the
 * callback methods run on the main thread and may touch views. HTTP 200 delivers the body. Any
 * other status is parsed into an ApiErrorDTO through the held Retrofit instance, and its message
 * is reported as an error. A stream failure is wrapped in NoConnectivityException.
 */
package com.fenriria.NMC.internetChannel.pesMiniStatement;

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

public class MiniStatementModel {

    private final String TAG = getClass().getSimpleName();
    private WebService webService;
    private Retrofit retrofit;

    public MiniStatementModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    /*
    Gets the mini statement of the linked account
     */
    public Subscription callMiniStatementRequest(final QueryCallBack callBack, String url) {
        return webService.getPesMiniStatements(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<MiniStatmentsDTO>>>() {
                    @Override
                    public Observable<? extends Response<MiniStatmentsDTO>> call(Throwable throwable) {
                        // Logs the failure, then re-emits the same error so the subscriber's
                        // onError still runs.
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<MiniStatmentsDTO>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every stream error, whatever its cause, reaches the callback as a
                        // NoConnectivityException wrapping the original throwable.
                        callBack.onQueryError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<MiniStatmentsDTO> miniStatmentsDTOResponse) {
                        // Only exactly 200 counts as success; for example, 201 or 204 goes through
                        // error parsing.
                        if (miniStatmentsDTOResponse.code() == 200) {
                            callBack.onQuerySuccess(miniStatmentsDTOResponse.body());
                        } else {
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, miniStatmentsDTOResponse);
                            callBack.onQueryError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    public interface QueryCallBack {
        void onQuerySuccess(MiniStatmentsDTO miniStatmentsDTO);
        void onQueryError(Throwable throwable);
    }
}
