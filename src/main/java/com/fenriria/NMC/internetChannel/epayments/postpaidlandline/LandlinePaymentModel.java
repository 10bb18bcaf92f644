/*
 * Turns one payment request into one callback. The WebService call runs on an I/O thread and its
 * outcome comes back on the main thread. A 200 response goes to onTransactionSuccess, and any
 * other response or stream error goes to onTransactionError. The Retrofit instance is used only to
 * read error bodies. Callers keep the returned Subscription so they can cancel a pending call.
 */
package com.fenriria.NMC.internetChannel.epayments.postpaidlandline;

import android.util.Log;

import com.fenriria.NMC.api.NoConnectivityException;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.epayments.transactionHelpers.TransactionDTO;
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
 * Sends bill payments through WebService and passes the result back through PaymentCallBack on the
 * main thread.
 */
public class LandlinePaymentModel {
    private final String TAG = getClass().getSimpleName();
    private WebService webService;
    private Retrofit retrofit;

    public LandlinePaymentModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;

    }
    public Subscription callLandlineBillPayment(final PaymentCallBack callBack, String amount
    ,String mobileNo, String operationCode, String mPin) {
        // subscribeOn moves the network call off the main thread; observeOn brings every
        // Subscriber callback back to it, so callbacks may update views.
        return webService.billPayment(amount,mobileNo, operationCode, mPin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<TransactionDTO>>>() {
                    @Override
                    public Observable<? extends Response<TransactionDTO>> call(Throwable throwable) {
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<TransactionDTO>>() {
                    // Nothing to do here, since the result was already delivered in onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error, whatever its cause, reaches the callback wrapped in a
                        // NoConnectivityException built from it.
                        callBack.onTransactionError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<TransactionDTO> transactionDTOResponse) {
                        // Only status 200 counts as success. A 201 or a 400 alike goes through
                        // ErrorUtils.parseError and arrives as a plain Throwable carrying the
                        // parsed message.
                        if (transactionDTOResponse.code() == 200) {
                            callBack.onTransactionSuccess(transactionDTOResponse.body());
                        } else {
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, transactionDTOResponse);
                            callBack.onTransactionError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    public interface PaymentCallBack{
        void onTransactionSuccess(TransactionDTO transactionDTO);
        void onTransactionError(Throwable throwable);
    }

}
