/*
 * Drives the login and session screens under Robolectric against the `bank` server stub inherited
 * from AppScreens. Each test starts from the login screen, or from a drawer reached through
 * `login`, and acts through shared helpers such as `type`, `click`, `confirm` and `result`. It
 * then checks three things: the text shown, the requests `bank` recorded, and what was saved in
 * the default shared preferences. One test stops the stub and restarts it on the
 * BuildConfig.BASEURL port before it ends.
 */
package com.fenriria.NMC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenriria.NMC.bankserver.BankServer;
import com.fenriria.NMC.internetChannel.DrawerActivity;
import com.fenriria.NMC.login.LoginActivity;
import com.fenriria.NMC.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

public class SessionTest extends AppScreens {

    @Test
    public void loginReachesDashboardWithUserInDrawerHeader() throws Exception {
        DrawerActivity drawer = login("demo", "demo1234");
        assertEquals("SahakaariPay", drawer.getSupportActionBar().getTitle());
        // `waitFor` is given a condition rather than asserting at once, and the null check lets it
        // be evaluated before the recycler view is found.
        waitFor("dashboard tiles", () -> {
            RecyclerView tiles = drawer.findViewById(R.id.card_recycler_view);
            return tiles != null && tiles.getAdapter().getItemCount() > 0;
        });
        NavigationView nav = drawer.findViewById(R.id.nav_view);
        // Both values are read from header view 0 of the navigation view, where the username and
        // account number are shown.
        assertEquals("demo", text(nav.getHeaderView(0), R.id.tv_nav_username));
        assertEquals("0010100001234", text(nav.getHeaderView(0), R.id.tv_nav_ac));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.input_email, "demo");
        type(login, R.id.input_password, "wrong-password");
        click(login, R.id.btn_login);
        // The text after "Error: " is the server's message. The button must be enabled again so
        // the user can retry.
        assertEquals("Error: Wrong user name or password", result());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void emptyUserNameIsRejectedWithoutRequest() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.input_password, "demo1234");
        click(login, R.id.btn_login);
        assertEquals("enter a valid username", ((EditText) login.findViewById(R.id.input_email)).getError().toString());
        // Validation stops the attempt before any call, so the stub recorded no request at all.
        assertTrue(bank.requests().isEmpty());
    }

    @Test
    public void unreachableServerAndNoNetworkAreReported() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.input_email, "demo");
        type(login, R.id.input_password, "demo1234");
        // Inside `withBareServerErrors`, an error without a message reaches the screen as "Error:
        // null". `confirm()` is called before the next click.
        withBareServerErrors(() -> {
            click(login, R.id.btn_login);
            assertEquals("Error: null", result());
            confirm();
            return null;
        });
        // With the stub stopped, the login gets no answer and the slow-network message is shown
        // instead.
        bank.stop();
        click(login, R.id.btn_login);
        assertEquals("Error: No response from server. Either your network is too slow or server is too busy", result());

        ShadowConnectivityManager network = shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null active network makes the app report no Internet rather than a server error.
        network.setActiveNetworkInfo(null);
        click(login, R.id.btn_login);
        assertEquals("No Internet: Please make sure you're connected to the Internet.", result());
        // The stub is restarted on the port from BuildConfig.BASEURL so later tests reach it
        // again. This must come last because the steps above need it stopped or unreachable.
        bank.start(new java.net.URL(BuildConfig.BASEURL).getPort());
    }

    @Test
    public void leavingTheLoginScreenBeforeTheAnswerOpensNothing() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        type(controller.get(), R.id.input_email, "demo");
        type(controller.get(), R.id.input_password, "demo1234");
        // The click and the whole teardown run while this thread holds the monitor of `bank`. Any
        // code synchronized on the same object waits until the activity is destroyed.
        synchronized (bank) {
            click(controller.get(), R.id.btn_login);
            controller.pause().stop().destroy();
        }
        deliverHeldAnswers();
        // After the held answers arrive for a destroyed screen, no activity may be started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void expiredTokenIsRefreshedAndPostKeepsItsFields() throws Exception {
        DrawerActivity drawer = login("demo", "demo1234");
        String firstToken = SharedPreferenceUtil.getDefaultSharedPreference().getString("AccessToken", "");
        // Tokens are expired after login, so the fund-transfer request below first meets an
        // expired token.
        bank.expireAccessTokens();

        drawer.onNavigationItemSelected(((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_fund_transfer));
        // Idling the main looper lets the fund-transfer screen finish attaching before its fields
        // are typed into.
        shadowOf(Looper.getMainLooper()).idle();
        type(drawer, R.id.input_ft_to_accunt_no, "0010100005678");
        type(drawer, R.id.input_ft_amt, "700");
        type(drawer, R.id.input_ft_remarks, "rent");
        click(drawer, R.id.btn_ft_submit);
        confirm();
        enterPin("1234");

        assertTrue(result().startsWith("Success"));
        // The refresh call is seen as "POST access-token/1" among the recorded requests. The
        // retried payment must still carry amount 700 and the remark "rent" under "Statement".
        assertTrue(bank.requests().contains("POST access-token/1"));
        BankServer.Transaction paid = bank.transactions().get(0);
        assertEquals(700, paid.amount, 0);
        assertEquals("rent", paid.fields.get("Statement"));
        // The refresh must also overwrite the stored "AccessToken".
        assertFalse(firstToken.equals(SharedPreferenceUtil.getDefaultSharedPreference().getString("AccessToken", "")));
    }

    @Test
    public void logoutReturnsToLoginWithPreferencesCleared() throws Exception {
        DrawerActivity drawer = login("demo", "demo1234");
        drawer.onNavigationItemSelected(((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_log_out));
        confirm();
        nextActivity(LoginActivity.class);
        SharedPreferences preferences = SharedPreferenceUtil.getDefaultSharedPreference();
        // After logout every key of the default shared preferences is gone, not only the token.
        assertTrue(preferences.getAll().isEmpty());
    }
}
