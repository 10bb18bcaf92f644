/*
 * Runs the transaction-limit request and reports the outcome through QueryCallBack.
 * callTransactionLimitRequest subscribes to the web service's observable on the IO scheduler and
 * delivers results on the Android main thread. HTTP 200 passes the parsed body to onQuerySuccess.
 * Any other status is turned by ErrorUtils into a message for onQueryError, and a stream error is
 * logged and passed on wrapped in NoConnectivityException. The returned Subscription is the
 * caller's only handle for cancelling the request.
 */
package com.fenriria.NMC.internetChannel.transactionLimit;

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

public class TransactionLimitModel {

    private final String TAG = getClass().getSimpleName();
    private WebService webService;
    private Retrofit retrofit;

    public TransactionLimitModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    public interface QueryCallBack {
        void onQueryError(Throwable throwable);

        void onQuerySuccess(TransactionLimitDTO transactionLimitDTO);
    }

    public Subscription callTransactionLimitRequest(final QueryCallBack callBack, String url) {

        return webService.enquireTransactionLimit(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<TransactionLimitDTO>>>() {
                    @Override
                    public Observable<? extends Response<TransactionLimitDTO>> call(Throwable throwable) {
                        Log.wtf(TAG, "call: " + throwable.getMessage());

                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<TransactionLimitDTO>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Any error that reaches onError is handed to the caller wrapped in
                        // NoConnectivityException, with the original kept as its cause.
                        callBack.onQueryError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<TransactionLimitDTO> transactionLimitDTOResponse) {
                        // Only exactly 200 counts as success; a 201 or a 204, for example, takes
                        // the error branch.
                        if(transactionLimitDTOResponse.code() == 200) {
                            callBack.onQuerySuccess(transactionLimitDTOResponse.body());
                        } else{
                            // The error body is converted through the Retrofit instance, which is
                            // why the model keeps a reference to it.
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, transactionLimitDTOResponse);
                            callBack.onQueryError(new Throwable(apiErrorDTO.getMessage()));
                        }

                    }
                });
    }

}
