/*
 * Loads PES account info over the network for a caller and reports back through QueryCallBack.
 * callBalanceRequest runs the WebService request on an I/O thread, delivers the result on the
 * Android main thread, and maps each outcome to a callback method. The Retrofit instance is kept
 * only to parse the error bodies of non-200 responses. The returned Subscription is what the
 * caller cancels.
 */
package com.fenriria.NMC.internetChannel.pesAccount;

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

public class AccountInfoModel {    private final String TAG = this.getClass().getSimpleName();

    private WebService webService;
    private Retrofit retrofit;


    public AccountInfoModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    public Subscription callBalanceRequest(final AccountInfoModel.QueryCallBack callBack, String url) {
        return webService.getPesAccountInfo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<AccountInfoDTO>>>() {
                    @Override
                    public Observable<? extends Response<AccountInfoDTO>> call(Throwable throwable) {
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<AccountInfoDTO>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Every stream error, such as an I/O failure, reaches the caller wrapped
                        // in a NoConnectivityException.
                        callBack.onQueryError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<AccountInfoDTO> accountInfoDTOResponse) {
                        // Only status 200 counts as success; any other code, such as 404 or 201,
                        // is parsed by ErrorUtils.parseError into an ApiErrorDTO, and its message
                        // is passed on as a plain Throwable.
                        if(accountInfoDTOResponse.code()==200){
                            callBack.onQuerySuccess(accountInfoDTOResponse.body());
                        }else{
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit,accountInfoDTOResponse);
                            callBack.onQueryError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    /**
     * Both methods are called on the main thread because of observeOn, so implementations may
     * touch views.
     */
    public interface QueryCallBack{
        void onQuerySuccess(AccountInfoDTO accountInfoDTO);
        void onQueryError(Throwable throwable);
    }
}
