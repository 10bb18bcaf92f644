/*
 * Shows the signed-in user's transaction limits in a dialog fragment. When its view is created it
 * binds the views, receives dependencies from the host DrawerActivity, builds a
 * TransactionLimitModel and starts the request at once behind a progress dialog that cannot be
 * cancelled. The model answers through QueryCallBack on the main thread. A success fills five text
 * views and then closes the progress dialog; an error replaces it with an error dialog showing the
 * exception message. onDestroyView cancels the request and clears the bound views.
 */
package com.fenriria.NMC.internetChannel.transactionLimit;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.BuildConfig;
import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.DrawerActivity;
import com.fenriria.NMC.utils.SharedPreferenceUtil;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.Subscription;

public class TransactionLimitFragment extends DialogFragment {

    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;

    private TransactionLimitModel transactionLimitModel;
    Unbinder unbinder;

    private SweetAlertDialog pDialog = null;
    private Subscription subscription;


    @BindView(R.id.tv_per_day_trans_count)
    TextView tvPerDayTransCount;
    @BindView(R.id.tv_amt_per_trans)
    TextView tvAmtPerTrans;
    @BindView(R.id.tv_per_day_trans_amt)
    TextView tvPerDayTransAmt;
    @BindView(R.id.tv_remaining_trans_count)
    TextView tvRemainingTransCount;
    @BindView(R.id.tv_remaining_trans_amt)
    TextView tvRemainingTransAmt;
    @BindView(R.id.card_view)
    CardView cardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_transaction_limit, container, false);
        // Binding has to happen before getTransactionLimit runs, because the success path writes
        // into these view fields.
        unbinder = ButterKnife.bind(this, v);
        ((DrawerActivity) getActivity()).getDeps().inject(this);
        // The model is built only after the injection on the line above; before it, webService and
        // retrofit would still be null.
        transactionLimitModel = new TransactionLimitModel(webService, retrofit);

        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        // The progress dialog cannot be cancelled, so only a success or an error callback, or the
        // view being destroyed, closes it.
        pDialog.setCancelable(false);

        getTransactionLimit();
        return v;
    }

    private void getTransactionLimit() {
        pDialog.show();
        String userId = SharedPreferenceUtil.getDefaultSharedPreference().getString("UserId", "");
        // The user id saved at login under "UserId" goes into the path. If none is stored, the
        // default "" gives "pes/users//transaction-limit".
        String createUrl = "pes/users/{userId}/transaction-limit".replace("{userId}", userId);
        // The full address is built here and passed whole to the model, which does not add a base
        // URL itself.
        String url = BuildConfig.BASEURL + createUrl;

        subscription = transactionLimitModel.callTransactionLimitRequest(new TransactionLimitModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(TransactionLimitDTO transactionLimitDTO) {
                // initiateViews closes the progress dialog itself once the views are filled.
                initiateViews(transactionLimitDTO);
            }

            @Override
            public void onQueryError(Throwable throwable) {
                pDialog.dismissWithAnimation();
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
            }
        }, url);
    }

    /**
     * The three amount fields get a "Rs " prefix and the two counts are shown as received; for
     * example, an AmountPerTransaction of "5000" shows as "Rs 5000". The progress dialog stays
     * open until all five views are set.
     */
    private void initiateViews(TransactionLimitDTO transactionLimitDTO) {
        tvAmtPerTrans.setText("Rs " + transactionLimitDTO.getAmountPerTransaction().toString());
        tvPerDayTransAmt.setText("Rs " + transactionLimitDTO.getPerDayTransactionAmount().toString());
        tvRemainingTransAmt.setText("Rs " + transactionLimitDTO.getRemainingTransactionAmount().toString());
        tvPerDayTransCount.setText(transactionLimitDTO.getPerDayTransactionCount().toString());
        tvRemainingTransCount.setText(transactionLimitDTO.getRemainingTransactionCount().toString());
        pDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request and releases the view references so that the fragment does not hold
        // views after they are destroyed.
        subscription.unsubscribe();
        pDialog.dismiss();
        unbinder.unbind();
    }

}
