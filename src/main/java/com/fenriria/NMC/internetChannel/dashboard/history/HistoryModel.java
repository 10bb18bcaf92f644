/*
 * Wraps the history endpoint call in an RxJava pipeline and reports the outcome through
 * QueryCallBack. The request runs on the io scheduler and its result is delivered on the Android
 * main thread. A 200 response passes its body to onQuerySuccess. Any other status is parsed into
 * an ApiErrorDTO whose message becomes a Throwable. A stream error is logged and then wrapped in
 * NoConnectivityException. The returned Subscription lets the caller cancel the request.
 */
package com.fenriria.NMC.internetChannel.dashboard.history;

import android.util.Log;

import com.fenriria.NMC.api.NoConnectivityException;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.utils.ApiErrorDTO;
import com.fenriria.NMC.utils.ErrorUtils;

import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HistoryModel {
    private final String TAG = this.getClass().getSimpleName();
    private WebService webService;
    private Retrofit retrofit;

    public HistoryModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    /**
     * The URL, page number and page size are passed to enquireHistory unchanged; paging state
     * belongs to the caller.
     */
    public Subscription callHistoryRequest(final QueryCallBack callBack, String enquireHistoryUrl, int counterPageNumber, int itemPerPage) {
        return this.webService
                .enquireHistory(enquireHistoryUrl, counterPageNumber, itemPerPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response<List<HistoryDTO>>>>() {
                    @Override
                    public Observable<? extends Response<List<HistoryDTO>>> call(Throwable throwable) {
                        Log.wtf(TAG, "call: " + throwable.getMessage());
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<Response<List<HistoryDTO>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error is reported as a NoConnectivityException that wraps the
                        // original cause.
                        callBack.onQueryError(new NoConnectivityException(e));
                    }

                    @Override
                    public void onNext(Response<List<HistoryDTO>> historyDTOResponse) {
                        // Only an exact 200 counts as success; for example a 201 or 204 goes to
                        // the error-parsing branch.
                        if (historyDTOResponse.code() == 200) {
                            callBack.onQuerySuccess(historyDTOResponse.body());
                        } else {
                            ApiErrorDTO apiErrorDTO = ErrorUtils.parseError(retrofit, historyDTOResponse);
                            callBack.onQueryError(new Throwable(apiErrorDTO.getMessage()));
                        }
                    }
                });
    }

    /**
     * Both callbacks run on the main thread because of observeOn, so implementations may touch
     * views directly.
     */
    public interface QueryCallBack {
        void onQuerySuccess(List<HistoryDTO> historyDTO);

        void onQueryError(Throwable throwable);
    }

}
