/*
 * Fetches the office code list from the web service and hands the result to a QueryCallBack.
 * getOfficeCodes runs the request on an IO thread and switches to the main thread. Any stream
 * error is logged and passed on. An exact HTTP 200 sends the body to onQuerySuccess. Any other
 * status is parsed through ErrorUtils into an error message, and a stream failure is wrapped in
 * NoConnectivityException. The caller keeps the returned Subscription so it can cancel the
 * request.
 */
package com.fenriria.NMC.internetChannel.epayments.neaBillPayment;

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

public class NeaOfficeCodeModel {
    private final String TAG = getClass().getSimpleName();
    private Retrofit retrofit;
    private WebService webService;

    public NeaOfficeCodeModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    /**
     * Unsubscribing the returned Subscription stops delivery, so no callback method runs after
     * that.
     */
    public Subscription getOfficeCodes(final NeaOfficeCodeModel.QueryCallBack callBack) {
        return webService.getOfficeCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<OfficeCodesDTO>>>() {
                    @Override
                    public Observable<? extends Response<OfficeCodesDTO>> call(Throwable throwable) {
                        // This only logs. Returning the same error keeps the failure flowing to
                        // the subscriber's onError instead of swallowing it.
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<OfficeCodesDTO>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every stream error, whatever its cause, reaches the caller as a
                        // NoConnectivityException.
                        callBack.onQueryError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<OfficeCodesDTO> response) {
                        // Only exactly 200 counts as success. A 201 or 204 takes the error branch,
                        // as does a 404, whose error body becomes the message of a plain
                        // Throwable.
                        if (response.code() == 200) {
                            callBack.onQuerySuccess(response.body());
                        } else {
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, response);
                            callBack.onQueryError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    /**
     * Interface defined to get the officeCode list
     */


    public interface QueryCallBack {
        void onQuerySuccess(OfficeCodesDTO officeCodes);

        void onQueryError(Throwable t);
    }

}
