/*
 * Asks the server for the service charge on a water bill and passes the result to a QueryCallBack.
 * The call to enquireWaterService runs on the IO scheduler and delivers on the Android main
 * thread. A 200 response gives its ServiceDTO body to onQuerySuccess. Other statuses are decoded
 * through ErrorUtils with the injected Retrofit, and stream errors are logged and wrapped in
 * NoConnectivityException. The returned Subscription is what the caller adds to its own composite
 * so the request can be cancelled.
 */
package com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment;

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

public class ServiceModel {
    private final String TAG = getClass().getSimpleName();
    private WebService webService;
    /**
     * Needed only to convert non-200 error bodies in ErrorUtils.parseError.
     */
    private Retrofit retrofit;


    public ServiceModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    /**
     * The four strings go to enquireWaterService in this order. Subscribing starts the request at
     * once.
     */
    public Subscription getServiceCharge(final QueryCallBack callBack, String officeCode, String consumerId, String sessionID, String wBillAmount) {


        return webService.enquireWaterService(officeCode, consumerId, sessionID, wBillAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<ServiceDTO>>>() {
                    @Override
                    public Observable<? extends Response<ServiceDTO>> call(Throwable throwable) {
                        // Logging does not swallow the error; Observable.error passes it on to
                        // onError.
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<ServiceDTO>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including a parsing or server exception, is reported as a
                        // NoConnectivityException around the cause.
                        callBack.onQueryError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<ServiceDTO> serviceDTO) {
                        // Only a status of exactly 200 counts as success.
                        if (serviceDTO.code() == 200) {
                            callBack.onQuerySuccess(serviceDTO.body());
                        } else {
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, serviceDTO);
                            callBack.onQueryError(new Throwable(apiErrorDTO.getMessage()));
                        }

                    }

                });
    }
    /**
     * Callbacks are delivered on the main thread.
     */
    public interface QueryCallBack {
        void onQuerySuccess(ServiceDTO serviceDTO);
        void onQueryError(Throwable throwable);
    }

}
