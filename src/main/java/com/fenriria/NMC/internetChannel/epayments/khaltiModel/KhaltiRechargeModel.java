/*
 * Performs a Khalti recharge through WebService and returns the result to a TopUpCallBack as a
 * RechargeDTO. The request is subscribed on the io scheduler and its result is observed on the
 * Android main thread. Status 200 means success. Other statuses are decoded by ErrorUtils into an
 * error message, and transport or conversion failures surface as NoConnectivityException.
 * Unsubscribing the returned Subscription stops any pending callback.
 */
package com.fenriria.NMC.internetChannel.epayments.khaltiModel;

import android.util.Log;

import com.fenriria.NMC.api.NoConnectivityException;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.epayments.khaltiModel.khaltiDTOs.RechargeDTO;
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

public class KhaltiRechargeModel {
    private final String TAG = this.getClass().getSimpleName();
    private WebService webService;
    private Retrofit retrofit;

    public KhaltiRechargeModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    /**
     * Amount, quantity, operation code and mPin are sent unchanged and in this order; quantity is
     * a string, so no count range is enforced before the request goes out.
     */
    public Subscription callKhaltiRecharge(final TopUpCallBack callBack, String amount, String quantity, String operationCode, String mPin) {
        return webService.khaltiRecharge(amount, quantity, operationCode, mPin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<RechargeDTO>>>() {
                    @Override
                    public Observable<? extends Response<RechargeDTO>> call(Throwable throwable) {
                        // The failure is logged and then re-thrown downstream as the same
                        // throwable, which lands in onError.
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<RechargeDTO>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Wrapping every stream error, including an exception from
                        // onTransactionSuccess, means callers always get a NoConnectivityException
                        // here, never the raw cause type.
                        callBack.onTransactionError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<RechargeDTO> khaltiRechargeDTOResponse) {
                        // Only exactly 200 passes; for example a 202 reply would be sent through
                        // ErrorUtils and reported as an error even though Retrofit treats it as
                        // successful.
                        if (khaltiRechargeDTOResponse.code() == 200) {
                            callBack.onTransactionSuccess(khaltiRechargeDTOResponse.body());
                        } else {
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, khaltiRechargeDTOResponse);
                            callBack.onTransactionError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    /**
     * The interface is named TopUpCallBack and is separate from the interface of the same name in
     * KhaltiTopUpModel, which expects a TopUpDTO rather than a RechargeDTO.
     */
    public interface TopUpCallBack {
        void onTransactionSuccess(RechargeDTO rechargeDTO);

        void onTransactionError(Throwable err);
    }
}
