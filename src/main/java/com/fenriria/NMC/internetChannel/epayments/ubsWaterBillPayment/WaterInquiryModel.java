/*
 * Sends a water bill enquiry for an office code and a consumer id, and reports the outcome through
 * a QueryCallBack. The request runs on the io scheduler and its result is delivered on the Android
 * main thread. Only an HTTP 200 reaches onQuerySuccess; other status codes and stream failures
 * both end in onQueryError. The caller must keep the returned Subscription and unsubscribe it to
 * stop the callback from firing.
 */
package com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment;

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

/**
 * Water Bill Enquiry Utility Class
 */
public class WaterInquiryModel {

  /**
   * DECLARATION
   */
  private final String TAG = getClass().getSimpleName();
  private WebService webService;
  private Retrofit retrofit;


  public WaterInquiryModel(WebService webService, Retrofit retrofit) {
    this.webService = webService;
    this.retrofit = retrofit;
  }

  /**
   * Make - Water Bill Enquiry Request Call
   */
  public Subscription getWaterBill(final QueryCallBack callBack, String officeCode, String consumerId) {

    // The consumer id is parsed before any request is built. A non-numeric or empty id therefore
    // throws NumberFormatException from this method itself and never reaches the callback.
    return webService.enquireWaterBill(officeCode, Integer.parseInt(consumerId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext(
            new Func1<Throwable, Observable<? extends Response<WaterInquiryDTO>>>() {
              @Override
              public Observable<? extends Response<WaterInquiryDTO>> call(Throwable throwable) {

                Log.wtf(TAG, "call: " + throwable.getMessage());

                // Logs the error and re-emits the same one, so the subscriber's onError still
                // runs.
                return Observable.error(throwable);
              }
            })
        .subscribe(new Subscriber<Response<WaterInquiryDTO>>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {

            // Every stream error, whatever its cause, is wrapped as a NoConnectivityException.
            callBack.onQueryError(new NoConnectivityException(e));
          }

          @Override
          public void onNext(Response<WaterInquiryDTO> waterInquiryDTOResponse) {

            // Only 200 counts as success. A 201 or a 404, for example, takes the else branch,
            // where the response body is parsed into an ApiErrorDTO.
            if (waterInquiryDTOResponse.code() == 200) {
              callBack.onQuerySuccess(waterInquiryDTOResponse.body());
            } else {
              /**
               * parse the response to <ApiErrorDTO> class
               */
              ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, waterInquiryDTOResponse);

              /**
               * Return the error Message
               */
              callBack.onQueryError(new Throwable(apiErrorDTO.getMessage()));

            }
          }
        });
  }

  /**
   * {@link QueryCallBack} => Interface Communication Class
   */
  public interface QueryCallBack {

    void onQuerySuccess(WaterInquiryDTO data);

    void onQueryError(Throwable error);

  }


}
