/*
 * Main screen after login: a navigation drawer whose items swap fragments into one content frame,
 * plus a balance query and a log-out flow. onCreate builds its own dependency component and
 * injects webService and retrofit; only then does it wrap them in the AccountInfoModel used for
 * the balance call. Most drawer items first check connectivity and bail out with a toast. The
 * balance item shows a progress dialog, sends the request through a CompositeSubscription, and
 * shows the result or the error in a separate dialog. Back press never pops fragments: it closes
 * the drawer or asks to log out, and logging out wipes preferences and restarts at LoginActivity.
 */
package com.fenriria.NMC.internetChannel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.BuildConfig;
import com.fenriria.NMC.R;
import com.fenriria.NMC.api.NetworkModule;
import com.fenriria.NMC.api.WebService;
import com.fenriria.NMC.dagger.DaggerDeps;
import com.fenriria.NMC.dagger.Deps;
import com.fenriria.NMC.internetChannel.aboutUs.AboutUsFragment;
import com.fenriria.NMC.internetChannel.dashboardHolder.FragmentTab;
import com.fenriria.NMC.internetChannel.faq.FAQFragment;
import com.fenriria.NMC.internetChannel.loadKhalti.LoadKhaltiFragment;
import com.fenriria.NMC.internetChannel.pesAccount.AccountInfoDTO;
import com.fenriria.NMC.internetChannel.pesAccount.AccountInfoFragment;
import com.fenriria.NMC.internetChannel.pesAccount.AccountInfoModel;
import com.fenriria.NMC.internetChannel.pesBlockCheque.BlockChequeFragment;
import com.fenriria.NMC.internetChannel.pesFundTransfer.FundTransferFragment;
import com.fenriria.NMC.internetChannel.pesMiniStatement.MiniStatementFragment;
import com.fenriria.NMC.internetChannel.settings.SettingsFragment;
import com.fenriria.NMC.internetChannel.transactionLimit.TransactionLimitFragment;
import com.fenriria.NMC.login.LoginActivity;
import com.fenriria.NMC.utils.ConnectionUtils;
import com.fenriria.NMC.utils.SharedPreferenceUtil;

import java.io.File;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;

public class DrawerActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * These fields are package-private because DrawerActivity_MembersInjector assigns them
     * directly; both stay null until inject(this) runs in onCreate.
     */
    @Inject
    WebService webService;
    @Inject
    Retrofit retrofit;

    private AccountInfoModel accountInfoModel;
    private SweetAlertDialog pDialog;
    /**
     * Holds the in-flight balance request so that onDestroy can unsubscribe it.
     */
    private CompositeSubscription subscriptions;
    /**
     * This activity's own component, returned by the getDeps override; it is separate from any
     * component that a BaseFragment builds.
     */
    Deps deps;
    DrawerLayout drawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component must be built before getDeps().inject(this) below, since getDeps() returns
        // this field and would return null otherwise.
        File cacheFile = new File(getCacheDir(), "responses");
        deps = DaggerDeps.builder()
                .networkModule(new NetworkModule(cacheFile))
                .build();
        // Initialised before the preference reads further down in this method.
        SharedPreferenceUtil.init(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must come before the AccountInfoModel is constructed, because the constructor receives
        // whatever webService and retrofit hold at that moment.
        getDeps().inject(this);
        subscriptions = new CompositeSubscription();
        accountInfoModel = new AccountInfoModel(webService, retrofit);

        SharedPreferences defaultSharedPreference = SharedPreferenceUtil.getDefaultSharedPreference();
        // Missing keys fall back to empty strings, so the drawer header shows blank text instead
        // of failing when no user is stored.
        String userName = defaultSharedPreference.getString("UserName","");
        String linkedAccNo = defaultSharedPreference.getString("LinkedAccountNo","");

        NavigationView navigationView =  findViewById(R.id.nav_view);
        View hView =  navigationView.getHeaderView(0);
        navigationView.setNavigationItemSelectedListener(this);
        TextView tv_nav_username = hView.findViewById(R.id.tv_nav_username);
        TextView tv_nav_ac = hView.findViewById(R.id.tv_nav_ac);
        tv_nav_username.setText(userName);
        tv_nav_ac.setText(linkedAccNo);


        // Single progress dialog reused for loading; the error and balance paths show dialogs of
        // their own, so every query shows this one.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.accent));
        pDialog.setTitleText("Loading");
        // Not cancelable, so the user cannot dismiss it with back or an outside tap while a query
        // runs; only the query callbacks close it.
        pDialog.setCancelable(false);

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle follows later drawer open and close events, and syncState makes the hamburger
        // icon match the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // Runs only on first creation: after a recreation the FragmentManager restores the
        // fragment shown before, and replacing it here would discard it. The action bar title set
        // last is the one displayed, so "SahakaariPay" shows rather than "Dashboard".
        if (savedInstanceState == null) {
            setTitle("Dashboard");
            setFragment(new FragmentTab());
            getSupportActionBar().setTitle("SahakaariPay");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_drawer;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so back cannot leave this screen directly: an
        // open drawer is closed first, and otherwise the log-out confirmation appears.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showLogOutDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The overflow Settings action swaps in the same fragment as the drawer's Settings item.
        if (id == R.id.action_settings) {
            setFragment(new SettingsFragment());
            getSupportActionBar().setTitle("Settings");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // checkInternet() returns true when offline, after showing the toast. Returning false then
        // leaves the item unselected and skips closing the drawer at the end. About, FAQ and log
        // out skip this check.
        if (id == R.id.nav_dashboard) {
            if (checkInternet())
                return false;
            setFragment(new FragmentTab());
            getSupportActionBar().setTitle("SahakaariPay");
        } else if (id == R.id.nav_balance) {
            if (checkInternet())
                return false;
            // Balance does not swap fragments; it shows a dialog over the current one.
            queryAccountBalance();
        } else if (id == R.id.nav_account_info) {
            if (checkInternet())
                return false;
            setFragment(new AccountInfoFragment());
            getSupportActionBar().setTitle("Account Information");
        } else if (id == R.id.nav_trans_limit) {
            if (checkInternet())
                return false;
            setFragment(new TransactionLimitFragment());
            getSupportActionBar().setTitle("Transaction Limit");
        } else if (id == R.id.nav_fund_transfer) {
            if (checkInternet())
                return false;
            setFragment(new FundTransferFragment());
            getSupportActionBar().setTitle("Fund Transfer");
        } else if (id == R.id.nav_mini_statement) {
            if (checkInternet())
                return false;
            setFragment(new MiniStatementFragment());
            getSupportActionBar().setTitle("Mini Statement");
        } else if (id == R.id.nav_block_cheque) {
            if (checkInternet())
                return false;
            setFragment(new BlockChequeFragment());
            getSupportActionBar().setTitle("Block Cheque");
        } else if (id == R.id.nav_loadKhalti) {
            if (checkInternet())
                return false;
            setFragment(new LoadKhaltiFragment());
            getSupportActionBar().setTitle("Load Khalti");
        } else if (id == R.id.nav_settings) {
            if (checkInternet())
                return false;
            setFragment(new SettingsFragment());
            getSupportActionBar().setTitle("Settings");
        } else if (id == R.id.nav_about) {
            setFragment(new AboutUsFragment());
            getSupportActionBar().setTitle("About Us");
        } else if (id == R.id.nav_faq) {
            setFragment(new FAQFragment());
            getSupportActionBar().setTitle("FAQ");
        } else if (id == R.id.nav_log_out) {
            // Only opens the confirmation; the drawer still closes below, and nothing else happens
            // until the user confirms.
            showLogOutDialog();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the navigation view.
        return true;
    }

    /**
     * A true result means there is no connection. Offline: isConnected is false, flag becomes true
     * and the toast is shown. Online: the result is false and no toast appears.
     */
    private boolean checkInternet(){
        boolean flag = false;
        if(!ConnectionUtils.isConnected(this)){
            flag = true;
            onNoInternet();
        }
        return flag;
    }

    /**
     * replace() removes whatever fragment sits in content_frame, and nothing goes on the back
     * stack, which matches onBackPressed never popping fragments. commit() throws
     * IllegalStateException if it is called after the activity has saved its state.
     */
    public void setFragment(Fragment fragment){
        FragmentManager frgManager = getSupportFragmentManager();
        frgManager.beginTransaction().replace(R.id.content_frame, fragment)
                .commit();
    }


    @Override
    public Deps getDeps() {
        return deps;
    }

    /**
     * Checks connectivity again on its own, although the drawer path has already checked before
     * calling.
     */
    private void queryAccountBalance() {
        if (!ConnectionUtils.isConnected(this)) {
            onNoInternet();
        } else {
            pDialog.show();
            SharedPreferences sharedPreference = SharedPreferenceUtil.getDefaultSharedPreference();
            String userLinkedAc = sharedPreference.getString("LinkedAccountNo", "");
            // Example: LinkedAccountNo "0123" gives "pes/account/0123/info", which is appended to
            // BuildConfig.BASEURL; an empty stored value yields "pes/account//info".
            String createUrl = "pes/account/{userLinkedAc}/info".replace("{userLinkedAc}", userLinkedAc);
            String url = BuildConfig.BASEURL + createUrl;
            // The returned subscription is added to the composite so that onDestroy can cancel it;
            // both callbacks close pDialog before showing anything else.
            subscriptions.add(accountInfoModel.callBalanceRequest(new AccountInfoModel.QueryCallBack() {
                @Override
                public void onQuerySuccess(AccountInfoDTO accountInfoDTO) {
                    pDialog.dismissWithAnimation();
                    showBalanceDialog(accountInfoDTO);
                }

                @Override
                public void onQueryError(Throwable throwable) {
                    pDialog.dismissWithAnimation();
                    // The error gets a dialog of its own; pDialog stays the progress dialog for
                    // the next query.
                    SweetAlertDialog errorDialog = new SweetAlertDialog(DrawerActivity.this, SweetAlertDialog.ERROR_TYPE);
                    errorDialog.setTitleText("Error")
                            .setContentText(throwable.getMessage())
                            .setCancelable(true);
                    errorDialog.show();
                }
            }, url));
        }
    }

    /**
     * Builds a fresh dialog on each call. getBalance() must be non-null, and its toString() text
     * follows "Rs." unformatted, so a balance that prints as 1500.5 shows "Total balance is
     * Rs.1500.5".
     */
    private void showBalanceDialog(AccountInfoDTO accountInfoDTO){
        SweetAlertDialog balanceDialog = new SweetAlertDialog(DrawerActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        balanceDialog.setTitleText("Balance");
        balanceDialog.setCancelable(true);
        balanceDialog.setContentText("Total balance is Rs." + accountInfoDTO.getBalance().toString());
        balanceDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        });
        balanceDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showLogOutDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Log Out!")
                .setContentText("Are you sure?")
                .setCancelText("Cancel!")
                .setConfirmText("Yes!")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Cancel only closes the dialog; preferences and the current screen stay
                        // as they are.
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Clears every key in the preferences behind this editor. commit() writes
                        // synchronously, so the data is already gone before LoginActivity starts.
                        SharedPreferences.Editor prefEditor = SharedPreferenceUtil.getPreferenceEditor();
                        prefEditor.clear();
                        prefEditor.commit();

                        Intent i = new Intent(DrawerActivity.this, LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK finishes every activity in the task,
                        // so back from the login screen cannot return here.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes a pending balance request so its callbacks do not touch the dialogs
        // of a destroyed activity; unlike unsubscribe(), it leaves the composite usable.
        subscriptions.clear();
    }
}
