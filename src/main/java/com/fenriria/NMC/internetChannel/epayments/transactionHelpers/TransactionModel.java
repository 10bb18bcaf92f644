/*
 * Sends a bill payment request through WebService and reports the outcome to a PaymentCallBack.
 * The request runs on the RxJava IO scheduler and its result arrives on the Android main thread,
 * so callbacks can touch views. An HTTP 200 response hands its body to onTransactionSuccess. Any
 * other status is decoded by ErrorUtils with the shared Retrofit instance and reported as an
 * error, and stream failures are logged and wrapped in NoConnectivityException. The returned
 * Subscription lets the caller unsubscribe so that no callback fires after it stops caring.
 */
package com.fenriria.NMC.internetChannel.epayments.transactionHelpers;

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

public class TransactionModel {
    private final String TAG = getClass().getSimpleName();
    private WebService webService;
    /**
     * Used only to decode error bodies in ErrorUtils.parseError, which needs Retrofit's
     * converters.
     */
    private Retrofit retrofit;


    public TransactionModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    /**
     * Arguments are passed to webService.billPayment in the same order. The request starts when
     * subscribe is called here, so the caller should keep the returned Subscription and
     * unsubscribe when its screen goes away.
     */
    public Subscription billPayment(final PaymentCallBack callBack, String amount, String mobileNo, String operationCode, String mPin) {


        return webService.billPayment(amount, mobileNo, operationCode, mPin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<TransactionDTO>>>() {
                    @Override
                    public Observable<? extends Response<TransactionDTO>> call(Throwable throwable) {
                        // Logs the failure and re-emits the same throwable, so onError below still
                        // receives it unchanged.
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<TransactionDTO>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every stream error, whatever its real cause, reaches the caller as a
                        // NoConnectivityException that wraps the original.
                        callBack.onTransactionError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<TransactionDTO> transactionDTOResponse) {
                        // Success means exactly 200. A 201 or 204 takes the error path and is
                        // parsed as an error body.
                        if (transactionDTOResponse.code() == 200) {
                            callBack.onTransactionSuccess(transactionDTOResponse.body());
                        } else {
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, transactionDTOResponse);
                            // Only the parsed message is kept; the HTTP status itself is not
                            // passed to the callback.
                            callBack.onTransactionError(new Throwable(apiErrorDTO.getMessage()));
                        }

                    }
                });
    }

    /**
     * Both methods run on the main thread because of observeOn above, and one request yields one
     * of them.
     */
    public interface PaymentCallBack {
        void onTransactionSuccess(TransactionDTO transactionDTO);
        void onTransactionError(Throwable throwable);
    }
}
