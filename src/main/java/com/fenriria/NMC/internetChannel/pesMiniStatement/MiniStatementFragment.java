/*
 * Shows the mini statement of the account number stored under the "LinkedAccountNo" preference.
 * When the view is created it binds the views and takes WebService and Retrofit from the host
 * activity's dependency graph. It then builds a MiniStatementModel, sets up the list and a
 * progress dialog, and starts the request. The model reports back through a callback on the main
 * thread: success fills the RecyclerView with a new adapter, and failure shows an error dialog.
 * Destroying the view unsubscribes the pending request and closes the dialog.
 */
package com.fenriria.NMC.internetChannel.pesMiniStatement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.BuildConfig;
import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.DrawerActivity;
import com.fenriria.NMC.internetChannel.pesAccount.AccountInfoDTO;
import com.fenriria.NMC.utils.SharedPreferenceUtil;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class MiniStatementFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;
    @BindView(R.id.rv_mini_statements)
    RecyclerView recyclerView;
    View view;
    private CompositeSubscription subscriptions;
    private MiniStatementModel miniStatementModel;
    private SweetAlertDialog pDialog = null;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated with a null parent, so layout params from the container are not
        // applied to the root view.
        view = inflater.inflate(R.layout.fragment_pes_mini_statement, null);
        unbinder = ButterKnife.bind(this, view);

        //Inject this from the DrawerActivity's dep graph
        ((DrawerActivity) getActivity()).getDeps().inject(this);

        subscriptions = new CompositeSubscription();
        // The model is created after injection, so it gets the injected WebService and Retrofit
        // rather than null fields.
        miniStatementModel = new MiniStatementModel(webService, retrofit);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Not cancelable, so the user cannot dismiss it; only the success or error callback, or the
        // view being destroyed, closes it.
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);

        // This call comes last because it needs the dialog, the model and the subscription set
        // built above.
        queryMiniStatements();

        return view;
    }

    private void queryMiniStatements() {
        pDialog.show();
        // If the preference is absent, the account number is empty and the path becomes
        // pes/account//mini-statement.
        String userLinkedAc = SharedPreferenceUtil.getDefaultSharedPreference().getString("LinkedAccountNo", "");
        String url = "pes/account/{userLinkedAc}/mini-statement";
        // For example, with a linked account of 0012 the url becomes BASEURL +
        // "pes/account/0012/mini-statement".
        url = url.replace("{userLinkedAc}", userLinkedAc);
        url = BuildConfig.BASEURL + url;

        // The request is added to the composite so that onDestroyView can unsubscribe it.
        subscriptions.add(miniStatementModel.callMiniStatementRequest(new MiniStatementModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(MiniStatmentsDTO miniStatements) {
                pDialog.dismissWithAnimation();
                MiniStatementRecyclerAdapter statementRecyclerAdapter =
                        new MiniStatementRecyclerAdapter(getActivity(), miniStatements.getMiniStatementData());
                recyclerView.setAdapter(statementRecyclerAdapter);
            }

            @Override
            public void onQueryError(Throwable throwable) {
                pDialog.dismissWithAnimation();
                // The message is either the one parsed from a non-200 error body or the message of
                // the NoConnectivityException that wraps a stream failure.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
            }
        }, url));
    }

    private void showMiniStatements(AccountInfoDTO accountInfoDTO) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes the pending request, so a late response does not reach the unbound
        // RecyclerView. Dismissing the dialog closes its window along with the view.
        subscriptions.clear();
        pDialog.dismiss();
        unbinder.unbind();
    }
}
