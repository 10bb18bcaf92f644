/*
 * Submits a bill payment through WebService on an I/O thread and reports to a PaymentCallBack on
 * the Android main thread, in the same shape as the balance inquiry model. A 200 response hands
 * its TransactionDTO body to onPaymentSuccess. Any other status has its error body converted by
 * ErrorUtils into an ApiErrorDTO, whose message is passed to onPaymentError. Network or stream
 * failures are logged and delivered as NoConnectivityException.
 */
package com.fenriria.NMC.internetChannel.epayments.worldLink;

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

public class WlinkTransactionModel {

    private final String TAG = getClass().getSimpleName();
    private WebService webService;
    private Retrofit retrofit;


    /**
     * Both collaborators are required: webService sends the request, and retrofit decodes error
     * bodies for non-200 replies.
     */
    public WlinkTransactionModel(WebService webService, Retrofit retrofit) {

        this.webService = webService;
        this.retrofit = retrofit;

    }


    /**
     * Arguments go to billWlinkPayment in this order: amount, account, operation code, extra
     * field, pin, payment type, unlimited flag.
     */
    public Subscription wlinkBillPayment(final PaymentCallBack callBack, String amount, String wlinkBillAccount, String operationCode, String extraField,
                                         String mPin, String paymentType, Boolean isUnlimited) {

        // The caller keeps the returned Subscription so it can be unsubscribed when the screen is
        // destroyed, which stops callbacks from reaching dead views.
        return webService.billWlinkPayment(amount, wlinkBillAccount, operationCode, extraField, mPin, paymentType, isUnlimited)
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
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onPaymentError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<TransactionDTO> transactionDTOResponse) {

                        // Only status 200 is a success; every other status, such as 400 or 500, is
                        // read as an API error.
                        if (transactionDTOResponse.code() == 200) {
                            callBack.onPaymentSuccess(transactionDTOResponse.body());
                        } else {
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, transactionDTOResponse);
                            callBack.onPaymentError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }

                });
    }


    /**
     * Both methods are called on the main thread, so implementations may update views directly.
     */
    public interface PaymentCallBack {
        void onPaymentSuccess(TransactionDTO api_result);

        void onPaymentError(Throwable e);
    }

}
