/*
 * Performs a Khalti mobile top-up through WebService and delivers a TopUpDTO or an error to its
 * TopUpCallBack. The network work runs on the io scheduler and callbacks run on the Android main
 * thread, after the same logging step used by the other models. A 200 response is a success; any
 * other status goes through ErrorUtils, and transport or parse failures arrive as
 * NoConnectivityException. The caller owns the returned Subscription and should unsubscribe it to
 * avoid callbacks into a closed screen.
 */
package com.fenriria.NMC.internetChannel.epayments.khaltiModel;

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

public class KhaltiTopUpModel {
    private final String TAG = this.getClass().getSimpleName();

    private WebService webService;
    private Retrofit retrofit;

    public KhaltiTopUpModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    /**
     * Six string arguments are forwarded in order to khaltiTopUp; customerId and casId are passed
     * as given, and no argument is checked for null or format.
     */
    public Subscription callKhaltiTopUp(final TopUpCallBack callBack, String amount, String mobileNo, String operationCode, String mPin, String customerId, String casId) {
        return webService.khaltiTopUp(amount, mobileNo, operationCode, mPin, customerId, casId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<TopUpDTO>>>() {
                    @Override
                    public Observable<? extends Response<TopUpDTO>> call(Throwable throwable) {
                        // Log.wtf records the message only, and the unchanged error is passed on
                        // so the subscriber below still sees it.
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
                        // Transport errors, JSON conversion errors and exceptions thrown by
                        // onTransactionSuccess all end up here and are reported the same way,
                        // wrapped in NoConnectivityException.
                        callBack.onTransactionError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<TopUpDTO> khaltiTopUpDTOResponse) {
                        // Any status except exactly 200 goes to the error branch, and the parsed
                        // body is used only in the 200 case.
                        if (khaltiTopUpDTOResponse.code() == 200) {
                            callBack.onTransactionSuccess(khaltiTopUpDTOResponse.body());
                        } else {
                            // ErrorUtils receives the Retrofit instance given to the constructor;
                            // a model built without it cannot turn error responses into messages.
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, khaltiTopUpDTOResponse);
                            callBack.onTransactionError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    public interface TopUpCallBack {
        void onTransactionSuccess(TopUpDTO topUpDTO);

        void onTransactionError(Throwable err);
    }
}
