/*
 * Fetches the list of water office codes and passes the result to a QueryCallBack, in the same way
 * as WaterInquiryModel. The request runs on the io scheduler and its result is delivered on the
 * Android main thread. An HTTP 200 goes to onQuerySuccess with the body. Any other status goes to
 * onQueryError with the message parsed from the error body, and any stream failure goes there as a
 * NoConnectivityException. The returned Subscription must be kept so the caller can unsubscribe.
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
 * Water Office Code Utility Class
 */
public class WaterOfficeCodeModel {

  /**
   * DECLARATION
   */
  private final String TAG = getClass().getSimpleName();
  private WebService webService;
  private Retrofit retrofit;


  public WaterOfficeCodeModel(WebService webService, Retrofit retrofit) {
    this.webService = webService;
    this.retrofit = retrofit;
  }

  /**
   * Make - Water Office Codes Request Call
   */
  public Subscription getOfficeCodes(final QueryCallBack callBack) {

    // The call takes no input, so every failure arrives asynchronously through the subscriber
    // rather than being thrown here.
    return webService.getUbsWaterOfficeCodes()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext(
            new Func1<Throwable, Observable<? extends Response<OfficeCodesWaterDTO>>>() {
              @Override
              public Observable<? extends Response<OfficeCodesWaterDTO>> call(
                  Throwable throwable) {

                Log.wtf(TAG, "call: " + throwable.getMessage());

                // Logs the error and re-emits it unchanged, so onError below still receives it.
                return Observable.error(throwable);
              }
            })
        .subscribe(new Subscriber<Response<OfficeCodesWaterDTO>>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {

            callBack.onQueryError(new NoConnectivityException(e));
          }

          @Override
          public void onNext(Response<OfficeCodesWaterDTO> officeCodesDTOResponse) {

            // A 201 or a 404, for example, is not 200 and is reported as an error with the
            // server's message.
            if (officeCodesDTOResponse.code() == 200) {
              callBack.onQuerySuccess(officeCodesDTOResponse.body());
            } else {
              /**
               * parse the response to <ApiErrorDTO> class
               */
              ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, officeCodesDTOResponse);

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

    void onQuerySuccess(OfficeCodesWaterDTO data);

    void onQueryError(Throwable error);

  }


}
