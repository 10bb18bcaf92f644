/*
 * Sends a bill payment request with eight string fields to the billPaymentEprabhu endpoint of
 * WebService and reports a TransactionDTO or an error through QueryCallBack. The call is issued on
 * the io scheduler and observed on the Android main thread. A 200 reply goes to onPaymentSuccess,
 * while a non-200 status or a transport or parse failure goes to onPaymentError, the last kind
 * wrapped in NoConnectivityException. The returned Subscription is the caller's handle to cancel
 * delivery.
 */
package com.fenriria.NMC.internetChannel.epayments.khaltiModel;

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

public class BillPaymentModel {
    private final String TAG = this.getClass().getSimpleName();

    private WebService webService;
    private Retrofit retrofit;

    public BillPaymentModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    /**
     * Arguments are forwarded positionally in the same order to billPaymentEprabhu, so swapping
     * two parameters here or in WebService silently sends values under the wrong fields; none are
     * checked for null or format.
     */
    public Subscription callTransactionBillPayment(final QueryCallBack callBack
            , String amount
            , String subscriber
            , String extraField
            , String operationCode
            , String contactNo
            , String mPin
            , String counsumerId
            , String serviceCharge) {
        return webService.billPaymentEprabhu(amount,
                subscriber,
                extraField,
                operationCode,
                contactNo,
                mPin,
                counsumerId,
                serviceCharge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<TransactionDTO>>>() {
                    // Logging only; returning Observable.error with the same throwable keeps the
                    // stream's outcome unchanged.
                    @Override
                    public Observable<? extends Response<TransactionDTO>> call(Throwable throwable) {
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
                        // Any error on the stream, including one thrown inside onPaymentSuccess,
                        // becomes a NoConnectivityException, so a parsing problem is shown to the
                        // user as a connectivity failure.
                        callBack.onPaymentError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<TransactionDTO> transactionDTOResponse) {
                        // Retrofit reports HTTP failures as ordinary Response values, so this
                        // status check is the only place where a server-side rejection is told
                        // apart from success.
                        if (transactionDTOResponse.code() == 200) {
                            callBack.onPaymentSuccess(transactionDTOResponse.body());
                        } else {
                            // The ApiErrorDTO's message becomes the Throwable's message; if
                            // ErrorUtils yields a null message, the callback receives a Throwable
                            // whose getMessage() is null.
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, transactionDTOResponse);
                            callBack.onPaymentError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    /**
     * The callback methods run on the main thread, and at most one of them runs per request.
     */
    public interface QueryCallBack {
        void onPaymentSuccess(TransactionDTO transactionDTO);

        void onPaymentError(Throwable err);
    }
}
