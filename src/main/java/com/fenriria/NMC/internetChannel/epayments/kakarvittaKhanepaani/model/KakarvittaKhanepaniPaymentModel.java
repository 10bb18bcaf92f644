/*
 * Submits a Kakarvitta Khanepani payment through WebService and reports the parsed reply or a
 * failure to a QueryCallBack. It follows the same pipeline as the dues lookup: the network call
 * runs on the io scheduler, and delivery happens on the Android main thread. An HTTP 200 yields
 * the parsed body, any other status yields a Throwable carrying ErrorUtils' message, and transport
 * or parse failures yield a NoConnectivityException. Callers should keep the returned Subscription
 * and unsubscribe when their screen goes away.
 */
package com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.model;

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

public class KakarvittaKhanepaniPaymentModel {
    private final String TAG = this.getClass().getSimpleName();

    private WebService webService;
    private Retrofit retrofit;

    public KakarvittaKhanepaniPaymentModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    /**
     * The url, customer code, amount and mPin are passed through as strings exactly as given. No
     * format, range or emptiness check happens here, so an amount like "abc" or an empty PIN goes
     * to the server as is.
     */
    public Subscription callKakatvittaKhanepaniPayment(final QueryCallBack callBack, String url, String customerCode, String amount, String mPin) {
        return webService.kakarVittaKhanepaniPayment(url, customerCode, amount, mPin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<KakarvittaKhanepaniPaymentDTO>>>() {
                    @Override
                    public Observable<? extends Response<KakarvittaKhanepaniPaymentDTO>> call(Throwable throwable) {
                        // The handler logs at the highest severity and then hands back the same
                        // error unchanged, so control continues to onError as if it were absent.
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<KakarvittaKhanepaniPaymentDTO>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // All stream failures are collapsed into NoConnectivityException,
                        // including exceptions thrown by the success callback. The callback
                        // therefore cannot tell a network drop from a bad reply body.
                        callBack.onQueryError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<KakarvittaKhanepaniPaymentDTO> kakarvittaKhanepaniPaymentDTOResponse) {
                        // A 200 with a body that Gson could not map still fails earlier, in
                        // onError, so reaching onQuerySuccess means conversion completed.
                        if (kakarvittaKhanepaniPaymentDTOResponse.code() == 200) {
                            callBack.onQuerySuccess(kakarvittaKhanepaniPaymentDTOResponse.body());
                        } else {
                            // For any status other than 200, only the message extracted by
                            // ErrorUtils is kept; the status code itself is not passed to the
                            // callback.
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, kakarvittaKhanepaniPaymentDTOResponse);
                            callBack.onQueryError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    public interface QueryCallBack {
        void onQuerySuccess(KakarvittaKhanepaniPaymentDTO dto);

        void onQueryError(Throwable err);
    }
}
