/*
 * Sends the bill inquiry through WebService and hands the outcome to a QueryCallBack. The request
 * runs on the IO scheduler and the callbacks run on the Android main thread, so they can touch
 * views. An HTTP 200 reply passes its body to onQuerySuccess. Any other status goes through
 * ErrorUtils to a message for onQueryError, and a failed call reaches onQueryError wrapped in
 * NoConnectivityException. The returned Subscription lets the caller cancel before the reply
 * arrives.
 */
package com.fenriria.NMC.internetChannel.epayments.neaBillPayment;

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

public class NeaInquiryModel{

    private final String TAG = getClass().getSimpleName();
    private WebService webService;
    private Retrofit retrofit;

    public NeaInquiryModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit=retrofit;
    }


    public Subscription getNeaBill(final NeaInquiryModel.QueryCallBack callBack, String scNo, String officeCode, String consumerId) {

        // The arguments go in the same order as this method's: scNo, officeCode, consumerId.
        return webService.enquireNeaBill(scNo, officeCode, consumerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<NeaInquiryDTO>>>() {
                    @Override
                    public Observable<? extends Response<NeaInquiryDTO>> call(Throwable throwable) {
                        // Only logs; the same throwable is re-emitted, so it still reaches onError
                        // below.
                        Log.wtf(TAG, "call: " + throwable.getMessage());


                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<NeaInquiryDTO>>() {



                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every stream failure, whatever its cause, is wrapped in
                        // NoConnectivityException; its message is what the caller shows.
                        callBack.onQueryError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<NeaInquiryDTO> billResponse) {
                        // Only status 200 counts as success; another 2xx such as 201 takes the
                        // error path.
                        if (billResponse.code() == 200) {
                            callBack.onQuerySuccess(billResponse.body());
                        } else {
                            // ErrorUtils reads the error body with this retrofit instance, which
                            // is why the model keeps it.
                            ApiErrorDTO error = ErrorUtils.parseError(retrofit, billResponse);
                            callBack.onQueryError(new Throwable(error.getMessage()));
                        }

                    }
                });


    }


    /**
     * Called on the main thread with the parsed reply or an error whose message is ready to show.
     */
    public interface QueryCallBack {
        void onQuerySuccess(NeaInquiryDTO neaInquiryDTO);

        void onQueryError(Throwable error);

    }


}
