/*
 * Fetches the dues for one Kakarvitta Khanepani customer through WebService and sends the outcome
 * to a QueryCallBack. The request runs on RxJava's io scheduler and results come back on the
 * Android main thread, so callback code may touch views. Only an HTTP 200 counts as success; any
 * other status is turned into an error via ErrorUtils, and transport or parsing failures arrive as
 * NoConnectivityException. The returned Subscription lets the caller unsubscribe, for example when
 * a screen closes, so no callback fires afterwards.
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

public class KakarvittaKhanepaniModel {
    private final String TAG = this.getClass().getSimpleName();

    private WebService webService;
    private Retrofit retrofit;

    public KakarvittaKhanepaniModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    /**
     * The endpoint url, customer code and month serial number are forwarded unchanged, and no
     * value is validated here. Exactly one of the two callback methods runs per call unless the
     * caller unsubscribes first.
     */
    public Subscription callKakatvittaKhanepaniDues(final QueryCallBack callBack, String url, String customerCode, String monthSn) {
        return webService.getKakarVittaKhanepaniDues(url, customerCode, monthSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<KakarvittaKhanepaniDTO>>>() {
                    @Override
                    public Observable<? extends Response<KakarvittaKhanepaniDTO>> call(Throwable throwable) {
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<KakarvittaKhanepaniDTO>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure that reaches here is reported as a
                        // NoConnectivityException, whatever its real cause. This includes a JSON
                        // parse error, and also an exception thrown from onQuerySuccess, which
                        // RxJava 1's wrapping subscriber routes to onError.
                        callBack.onQueryError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<KakarvittaKhanepaniDTO> kakarvittaKhanepaniDTOResponse) {
                        // Retrofit emits a Response for any HTTP status, so only a transport or
                        // parse failure triggers onError; other 2xx codes such as 201 or 204 fall
                        // into the error branch here.
                        if (kakarvittaKhanepaniDTOResponse.code() == 200) {
                            callBack.onQuerySuccess(kakarvittaKhanepaniDTOResponse.body());
                        } else {
                            // The non-200 response is given to ErrorUtils together with the
                            // Retrofit instance, and only the message text of the resulting
                            // ApiErrorDTO reaches the callback.
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, kakarvittaKhanepaniDTOResponse);
                            callBack.onQueryError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    public interface QueryCallBack {
        void onQuerySuccess(KakarvittaKhanepaniDTO dto);

        void onQueryError(Throwable err);
    }
}
