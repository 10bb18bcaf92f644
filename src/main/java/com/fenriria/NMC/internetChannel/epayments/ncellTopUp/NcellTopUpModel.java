/*
 * Sends a mobile top-up through WebService.khaltiTopUp and turns the outcome into one of two
 * callback calls. The request runs on the IO scheduler and results are delivered on the Android
 * main thread, so the callbacks can update views. A 200 response hands its body to
 * onTransactionSuccess; any other status is parsed by ErrorUtils into an ApiErrorDTO whose message
 * becomes the error. A failed call reaches onTransactionError wrapped in NoConnectivityException,
 * and the returned Subscription lets the caller cancel the request.
 */
package com.fenriria.NMC.internetChannel.epayments.ncellTopUp;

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

public class NcellTopUpModel {
    private final String TAG = this.getClass().getSimpleName();
    private WebService webService;
    private Retrofit retrofit;

    public NcellTopUpModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    public interface TopUpCallBack {
        void onTransactionSuccess(TopUpDTO ncellTopUpDTO);

        void onTransactionError(Throwable e);
    }

  /**
   * Passes null for the last two khaltiTopUp arguments. Example: status 200 sends the body to
   * onTransactionSuccess, while status 400 sends the parsed server message to onTransactionError
   * as a plain Throwable.
   */
  public Subscription callNcellTopUp(final TopUpCallBack callBack, String amount, String mobileNo, final String operationCode, String mPin) {

    return webService.khaltiTopUp(amount, mobileNo, operationCode, mPin, null, null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<TopUpDTO>>>() {
          @Override
          public Observable<? extends Response<TopUpDTO>> call(Throwable throwable) {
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
            // Every stream error, whatever its cause, reaches the callback wrapped as
            // NoConnectivityException.
            callBack.onTransactionError(new NoConnectivityException(e));
          }

          @Override
          public void onNext(Response<TopUpDTO> ncellTopUpDTOResponse) {
            // Only exactly 200 counts as success; another 2xx status such as 201 takes the error
            // branch.
            if (ncellTopUpDTOResponse.code() == 200) {
              callBack.onTransactionSuccess(ncellTopUpDTOResponse.body());
            } else {
              ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, ncellTopUpDTOResponse);
              callBack.onTransactionError(new Throwable(apiErrorDTO.getMessage()));
            }
          }
        });


  }
}
