/*
 * Shows the signed-in user's transaction history as a paged list with pull-to-refresh and
 * load-more on scroll. onCreateView binds the views, injects WebService and Retrofit from the host
 * DrawerActivity, builds a HistoryModel and fetches page 1 behind a blocking progress dialog.
 * Scrolling down to the last row fetches the next page and appends it, and the loading flag stops
 * a second request from starting before the first returns. Refresh resets the counters and
 * replaces the adapter with a fresh page 1. Every request is added to one CompositeSubscription,
 * which is cleared when the view is destroyed.
 */
package com.fenriria.NMC.internetChannel.dashboard.history;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.BuildConfig;
import com.fenriria.NMC.R;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.internetChannel.DrawerActivity;
import com.fenriria.NMC.utils.SharedPreferenceUtil;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class HistoryFragment extends Fragment {
    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.rv_history)
    RecyclerView recyclerView;
    /**
     * Stays null until a page-1 request returns rows; the load-more callback calls addAll on it.
     */
    HistoryListAdapter historyListAdapter;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    private CompositeSubscription subscriptions;
    private HistoryModel historyModel;
    /**
     * Replaced by a new dialog on every load-more, so onDestroyView dismisses only the most recent
     * one.
     */
    private SweetAlertDialog pDialog = null;
    /**
     * Static, so the page counter is shared by every instance; it is reset whenever a view loads
     * page 1 again.
     */
    private static int counterPageNumber = 1;
    private Unbinder unbinder;
    /**
     * Page 1 is always what the first load and a refresh ask for, whatever the shared counter
     * holds.
     */
    private int initialPageNumber = 1;
    /**
     * Page size sent with every request: 8 rows per page.
     */
    private int itemPerPage = 8;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * True means a load-more may start. It is set false when a load-more begins, and true again
     * after a non-empty page is appended or a refresh succeeds; after an empty page or an error it
     * stays false until a refresh.
     */
    private boolean loading = true;
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_history, null);
        unbinder = ButterKnife.bind(this, view);
        ((DrawerActivity) getActivity()).getDeps().inject(this);
        subscriptions = new CompositeSubscription();
        historyModel = new HistoryModel(webService, retrofit);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling up never triggers a load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Example: with 8 rows loaded, 5 visible children and the first visible at
                        // index 3, 3 + 5 = 8 >= 8, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            loadRemaingingHistory();
                        }
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(mScrollListener);
        // Built here so that getHistory can show it at once for the first load.
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshHistory();
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The page counter is static, so it is reset before the first fetch in case an earlier
        // instance left it at a higher page.
        nullifyAllCounts();
        getHistory();
        return view;
    }

    private void loadRemaingingHistory() {
        pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
        // The dialog cannot be cancelled, so the user cannot interact with the list until the
        // callback dismisses it.
        pDialog.show();
        final SharedPreferences customSharedPreference = SharedPreferenceUtil.getDefaultSharedPreference();
        // Every request is built from the UserId stored in default shared preferences; if none is
        // stored, the id segment of the path is empty.
        String userId = customSharedPreference.getString("UserId", "");
        String createUrl = "pes/users/{userId}/transaction-report".replace("{userId}", userId);
        String url = BuildConfig.BASEURL + createUrl;
        subscriptions.add(historyModel.callHistoryRequest(new HistoryModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(List<HistoryDTO> historyDTO) {
                pDialog.dismissWithAnimation();
                if (historyDTO != null && historyDTO.size() > 0) {
                    // notifyDataSetChanged redraws the whole list after the new rows are appended.
                    historyListAdapter.addAll(historyDTO);
                    historyListAdapter.notifyDataSetChanged();
                    loading = true;

                } else {
                    // An empty or null page ends paging: loading stays false and the page counter
                    // goes back to 1, so only a refresh re-enables scrolling loads.
                    loading = false;
                    Toast.makeText(getActivity(), "No more Data to load", Toast.LENGTH_SHORT).show();
                    nullifyAllCounts();
                }
            }

            @Override
            public void onQueryError(Throwable throwable) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
                pDialog.dismissWithAnimation();
            }
        }, url, ++counterPageNumber, itemPerPage));
    }

    private void getHistory() {
        // Relies on pDialog having been built in onCreateView.
        pDialog.show();
        final SharedPreferences customSharedPreference = SharedPreferenceUtil.getDefaultSharedPreference();
        String userId = customSharedPreference.getString("UserId", "");
        String createUrl = "pes/users/{userId}/transaction-report".replace("{userId}", userId);
        String url = BuildConfig.BASEURL + createUrl;
        subscriptions.add(historyModel.callHistoryRequest(new HistoryModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(List<HistoryDTO> historyDTO) {
                // A null or empty first page leaves historyListAdapter unset and no adapter on the
                // RecyclerView.
                if (historyDTO != null && !historyDTO.isEmpty()) {
                    historyListAdapter = new HistoryListAdapter(getActivity(), historyDTO);
                    recyclerView.setAdapter(historyListAdapter);
                }
                pDialog.dismissWithAnimation();
            }

            @Override
            public void onQueryError(Throwable throwable) {
                pDialog.dismissWithAnimation();
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
            }
        }, url, initialPageNumber, itemPerPage));
    }

    private void refreshHistory() {
        this.swipeContainer.setRefreshing(true);
        // Resetting here means the first load-more after a refresh asks for page 2 again.
        nullifyAllCounts();
        final SharedPreferences customSharedPreference = SharedPreferenceUtil.getDefaultSharedPreference();
        String userId = customSharedPreference.getString("UserId", "");
        String createUrl = "pes/users/{userId}/transaction-report".replace("{userId}", userId);
        String url = BuildConfig.BASEURL + createUrl;
        subscriptions.add(historyModel.callHistoryRequest(new HistoryModel.QueryCallBack() {
            @Override
            public void onQuerySuccess(List<HistoryDTO> historyDTO) {
                // Re-enables scroll paging even if an earlier empty page had switched it off.
                loading = true;
                if (historyListAdapter != null) {
                    historyListAdapter.clear();
                }
                historyListAdapter = new HistoryListAdapter(getActivity(), historyDTO);
                recyclerView.setAdapter(historyListAdapter);
                swipeContainer.setRefreshing(false);
            }

            @Override
            public void onQueryError(Throwable throwable) {
                swipeContainer.setRefreshing(false);
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText(throwable.getMessage())
                        .show();
            }
        }, url, initialPageNumber, itemPerPage));
    }

    /**
     * Clears the scroll metrics and the shared page counter; it leaves the loading flag as it is.
     */
    private void nullifyAllCounts() {
        pastVisiblesItems = 0;
        visibleItemCount = 0;
        totalItemCount = 0;
        counterPageNumber = 1;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes any pending requests, so their callbacks never run against views that are
        // about to be unbound.
        subscriptions.clear();
        pDialog.dismiss();
        // After unbind the ButterKnife-bound fields are null, so this must come last.
        unbinder.unbind();
    }
}
