/*
 * Sends one fund transfer through WebService and reports the outcome to a RequestCallBack on the
 * main thread. callFundTransfer subscribes at once and returns the Subscription so the caller can
 * cancel it. Status 200 passes the body to onCallSuccess; any other status is parsed by ErrorUtils
 * into a Throwable carrying the API message. Stream errors are logged, then wrapped in
 * NoConnectivityException.
 */
package com.fenriria.NMC.internetChannel.pesFundTransfer;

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

public class FundTransferModel {
    private final String TAG = getClass().getSimpleName();
    private WebService webService;
    private Retrofit retrofit;

    public FundTransferModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    public Subscription callFundTransfer(final RequestCallBack callBack, String fromAccount, String toAccount, String amount, String remarks, String mPin) {

        return webService
                .pesFundTransfer(fromAccount, toAccount, amount, remarks, mPin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<FundTransferDTO>>>() {
                    @Override
                    public Observable<? extends Response<FundTransferDTO>> call(Throwable throwable) {
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        // Logs and re-emits the same error, so onError below still receives it.
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<Response<FundTransferDTO>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        callBack.onCallError(new NoConnectivityException(e));

                    }

                    @Override
                    public void onNext(Response<FundTransferDTO> fundTransferDTOResponse) {
              // Only 200 is success; other codes such as 201 take the error-parsing branch.
              if (fundTransferDTOResponse.code()==200){


                  callBack.onCallSuccess(fundTransferDTOResponse.body());

              }
              else {

                  ApiErrorDTO apiErrorDTO= ErrorUtils.parseError(retrofit,fundTransferDTOResponse);
                  callBack.onCallError(new Throwable(apiErrorDTO.getMessage()));

              }



                    }
                });
    }



    /**
     * Implemented by the screen. Because of observeOn, both methods run on the main thread and may
     * update the UI directly.
     */
    public interface RequestCallBack {
        void onCallSuccess(FundTransferDTO fundTransferDTO);
        void onCallError(Throwable throwable);

    }

}
