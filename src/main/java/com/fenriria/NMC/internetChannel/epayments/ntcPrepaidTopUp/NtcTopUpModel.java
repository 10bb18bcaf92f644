/*
 * Sends a prepaid top-up request and reports the outcome through TopUpCallBack. callNtcTopUp
 * subscribes on an IO thread and observes on the main thread, so both callbacks can touch views.
 * An HTTP 200 delivers the body to onTransactionSuccess, and any other status has its error body
 * parsed into a message. A stream failure is logged and then reported as NoConnectivityException.
 */
package com.fenriria.NMC.internetChannel.epayments.ntcPrepaidTopUp;

import android.util.Log;

import com.fenriria.NMC.api.NoConnectivityException;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.epayments.khaltiModel.khaltiDTOs.TopUpDTO;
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

/**
 * Sends a top-up through khaltiTopUp and delivers the outcome to a TopUpCallBack on the main
 * thread.
 */
public class NtcTopUpModel {
    private final String TAG = getClass().getSimpleName();
    private Retrofit retrofit;
    private WebService webService;

    public NtcTopUpModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    public Subscription callNtcTopUp(final TopUpCallBack callBack, String amount, String mobileNo, String operationCode, String mPin) {
        // The two trailing arguments are always passed as null from this model.
        return webService.khaltiTopUp(amount, mobileNo, operationCode, mPin, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<TopUpDTO>>>() {
                    @Override
                    public Observable<? extends Response<TopUpDTO>> call(Throwable throwable) {
                        // This only logs. The error is re-emitted unchanged so onError below still
                        // runs.
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<TopUpDTO>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error, including one not caused by the network, is reported
                        // to the caller as NoConnectivityException.
                        callBack.onTransactionError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<TopUpDTO> response) {
                        // Only exactly 200 is success. A 500 reply goes to parseError, and its
                        // message is wrapped in a plain Throwable for onTransactionError.
                        if (response.code() == 200) {
                            callBack.onTransactionSuccess(response.body());
                        } else {
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, response);
                            callBack.onTransactionError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    /**
     * Callback for the result of a top-up request
     */

    public interface TopUpCallBack {
        void onTransactionSuccess(TopUpDTO topUpDTO);

        void onTransactionError(Throwable t);
    }
}
