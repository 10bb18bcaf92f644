/*
 * Sends the balance inquiry for a URL the caller has already built, using WebService on an I/O
 * thread, and hands the outcome to a QueryCallBack on the Android main thread. A 200 response
 * passes its parsed body to onQuerySuccess. Any other status is parsed by ErrorUtils with the
 * shared Retrofit into an ApiErrorDTO, whose message becomes the Throwable passed to onQueryError.
 * The returned Subscription belongs to the caller, which unsubscribes it if the screen closes
 * first.
 */
package com.fenriria.NMC.internetChannel.epayments.worldLink;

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

public class WlinkBalanceInquiryModel {


    private final String TAG = getClass().getSimpleName();
    private WebService webService;
    private Retrofit retrofit;


    public WlinkBalanceInquiryModel(WebService webService, Retrofit retrofit) {

        this.webService = webService;
        this.retrofit = retrofit;

    }


    /**
     * The url is passed whole to getWlinkUsers, so the caller builds the full path, including the
     * username.
     */
    public Subscription callBalanceRequest(final QueryCallBack callBack, String url) {

        return webService.getWlinkUsers(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<WlinkBalanceDTO>>>() {
                    @Override
                    public Observable<? extends Response<WlinkBalanceDTO>> call(Throwable throwable) {
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<WlinkBalanceDTO>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream failure, whatever its cause, reaches the caller wrapped as
                        // NoConnectivityException.
                        callBack.onQueryError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<WlinkBalanceDTO> wlinkBalanceDTOResponse) {

                        // Only status 200 counts as success; a 201 and a 404 both take the error
                        // branch.
                        if (wlinkBalanceDTOResponse.code() == 200) {
                            callBack.onQuerySuccess(wlinkBalanceDTOResponse.body());
                        } else {
                            // The Retrofit instance is needed to convert the error body into
                            // ApiErrorDTO.
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, wlinkBalanceDTOResponse);
                            callBack.onQueryError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });

    }

    public interface QueryCallBack {
        void onQuerySuccess(WlinkBalanceDTO api_result);

        void onQueryError(Throwable e);
    }
}
