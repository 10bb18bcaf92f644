/*
 * Shows the balance and details of the user's linked PES account, reusing the account-info layout
 * and AccountInfoModel from the pesAccount package. onCreateView binds the five TextViews, takes a
 * WebService and Retrofit from the hosting DrawerActivity's dependency graph, builds the model and
 * a progress dialog, then starts the request. The callback either fills the TextViews or replaces
 * the progress dialog with an error dialog. onDestroyView releases the subscription, the dialog
 * and the bindings created in onCreateView.
 */
package com.fenriria.NMC.internetChannel.pesBalanceInquiry;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.fenriria.NMC.internetChannel.pesAccount.AccountInfoDTO;
import com.fenriria.NMC.internetChannel.pesAccount.AccountInfoModel;
import com.fenriria.NMC.utils.SharedPreferenceUtil;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class PesBalanceInquiryFragment extends Fragment {

    View view;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Kept from ButterKnife.bind so that onDestroyView can null the bound TextViews.
     */
    private Unbinder unbinder;

    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;

    private String operationCode;

    private AccountInfoModel accountInfoModel;
    private CompositeSubscription subscriptions;

    private SweetAlertDialog pDialog = null;

    @BindView(R.id.tv_pes_ac_no)
    TextView tvPesAcNo;

    @BindView(R.id.tv_pes_ac_name)
    TextView tvPesAcName;
    @BindView(R.id.tv_pes_product)
    TextView tvPesProduct;
    @BindView(R.id.tv_pes_interest_rate)
    TextView tvPesInterestRate;
    @BindView(R.id.tv_pes_ac_balance)
    TextView tvPesAcBalance;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_account_info, null);
        unbinder = ButterKnife.bind(this, view);
        ((DrawerActivity) getActivity()).getDeps().inject(this);
        subscriptions = new CompositeSubscription();
        // Must follow the inject call, because the model captures webService and retrofit at
        // construction; before injection, both would be null.
        accountInfoModel = new AccountInfoModel(webService, retrofit);

        // Created before queryAccountInfo, whose first step shows it.
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        // Not cancelable, so the progress dialog stays up until a callback or onDestroyView
        // dismisses it.
        pDialog.setCancelable(false);


        queryAccountInfo();
        return view;
    }

    private void queryAccountInfo() {

        pDialog.show();
        // The request URL is BuildConfig.BASEURL plus the path with the stored linked account put
        // in; for a stored value of "778899", the path is pes/account/778899/info.
        String userLinkedAc = SharedPreferenceUtil.getDefaultSharedPreference().getString("LinkedAccountNo", "");
        String url = "pes/account/{userLinkedAc}/info";
        String accountInfoPath = url.replace("{userLinkedAc}", userLinkedAc);
        String accountInfoUrl = BuildConfig.BASEURL + accountInfoPath;

        // Kept in subscriptions, so the request is cancelled when the view is destroyed.
        subscriptions.add(accountInfoModel.callBalanceRequest(new AccountInfoModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(AccountInfoDTO accountInfoDTO) {

                // Runs on the main thread because of the model's observeOn; here the dialog starts
                // closing before the fields are filled.
                pDialog.dismissWithAnimation();
                showAccountInfo(accountInfoDTO);
            }

            @Override
            public void onQueryError(Throwable throwable) {

                pDialog.dismissWithAnimation();
                // Displays the message of the Throwable from the model, which for a non-200
                // response is the message parsed from its error body.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
            }
        }, accountInfoUrl));
    }

    /**
     * Each of the five getters must return a non-null value, since toString is called on every
     * result before it is shown.
     */
    private void showAccountInfo(AccountInfoDTO accountInfoDTO) {

        tvPesAcName.setText(accountInfoDTO.getAccountName().toString());
        tvPesAcNo.setText(accountInfoDTO.getAccountNumber().toString());
        tvPesAcBalance.setText(accountInfoDTO.getBalance().toString());
        tvPesInterestRate.setText(accountInfoDTO.getInterestRate().toString());
        tvPesProduct.setText(accountInfoDTO.getProduct().toString());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending request is cancelled before the TextViews are cleared.
        subscriptions.clear();
        pDialog.dismiss();
        unbinder.unbind();
    }
}
