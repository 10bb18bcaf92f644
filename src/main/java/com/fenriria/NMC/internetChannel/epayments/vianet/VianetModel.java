/*
 * Fetches a Vianet balance inquiry over the injected WebService and reports the outcome through a
 * two-method callback. The request runs on the io scheduler and results are observed on the
 * Android main thread, so the callbacks can touch views. Transport failures reach onQueryError
 * wrapped in NoConnectivityException. A response with any code other than 200 is decoded by
 * ErrorUtils into an ApiErrorDTO, and its message becomes a plain Throwable.
 */
package com.fenriria.NMC.internetChannel.epayments.vianet;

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

public class VianetModel {
    private final String TAG = getClass().getSimpleName();
    private Retrofit retrofit;
    private WebService webService;

    public VianetModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    /**
     * The caller builds the full url, and the returned Subscription lets it stop delivery, as the
     * activity does in onDestroy.
     */
    public Subscription inquireVianetBalance(final VianetBalanceInquiryCallBack callBack, String url
    ) {

        return webService.getVianetBalance(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<VianetBalanceInquiryDTO>>>() {
                    @Override
                    public Observable<? extends Response<VianetBalanceInquiryDTO>> call(Throwable throwable) {
                        Log.wtf(TAG, "call: " + throwable.getMessage() );
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<VianetBalanceInquiryDTO>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onQueryError(new NoConnectivityException(e));

                    }

                    @Override
                    public void onNext(Response<VianetBalanceInquiryDTO> vianetBalanceInquiryDTOResponse) {
                        // Only 200 counts as success; any other code, including other 2xx codes
                        // such as 201, goes to the error callback with the server's parsed
                        // message, which is why retrofit is kept for ErrorUtils.
                        if (vianetBalanceInquiryDTOResponse.code() == 200) {
                            callBack.onQuerySuccess(vianetBalanceInquiryDTOResponse.body());
                        } else {
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, vianetBalanceInquiryDTOResponse);
                            callBack.onQueryError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }


    /**
     * Because of observeOn above, both methods are invoked on the Android main thread.
     */
    public interface VianetBalanceInquiryCallBack {
        void onQuerySuccess(VianetBalanceInquiryDTO balanceInquiryDTO);

        void onQueryError(Throwable throwable);
    }



}
