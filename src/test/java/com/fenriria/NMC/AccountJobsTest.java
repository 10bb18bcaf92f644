/*
 * Robolectric tests of the internet channel: each logs in through the real screens, drives the
 * dashboard, drawer items, dialogs and settings, and checks the texts shown and the state of the
 * bank object inherited from AppScreens. Payments and transfers are set up with payDirectly and
 * postDirectly before the screens load, so expected balances and counts follow from those calls.
 * The demo account is expected to start at Rs. 50000.0, and most expected values are derived from
 * that. Helpers such as open, type, click, confirm, enterPin, result and waitFor come from
 * AppScreens.
 */
package com.fenriria.NMC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenriria.NMC.internetChannel.DrawerActivity;
import com.fenriria.NMC.internetChannel.epayments.SimTvActivity.SimTvActivity;
import com.fenriria.NMC.internetChannel.epayments.adsl.AdslActivity;
import com.fenriria.NMC.internetChannel.epayments.cdma.CdmaActivity;
import com.fenriria.NMC.internetChannel.epayments.dishHome.DishHomeActivity;
import com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.KaakarVittaKhanePaaniActivity;
import com.fenriria.NMC.internetChannel.epayments.merotv.MeroTvActivity;
import com.fenriria.NMC.internetChannel.epayments.ncellTopUp.NcellTopUpActivity;
import com.fenriria.NMC.internetChannel.epayments.neaBillPayment.NeaBillPaymetActivity;
import com.fenriria.NMC.internetChannel.epayments.ntcPrepaidTopUp.NtcPrePaidTopUpActivity;
import com.fenriria.NMC.internetChannel.epayments.postpaidlandline.LandlineActivity;
import com.fenriria.NMC.internetChannel.epayments.postpaidlandline.NtcPostpaidActivity;
import com.fenriria.NMC.internetChannel.epayments.recharge.RechargeActivity;
import com.fenriria.NMC.internetChannel.epayments.subisu.SubisuActivity;
import com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment.UbsWaterBillPaymentActivity;
import com.fenriria.NMC.internetChannel.epayments.utl.UtlActivity;
import com.fenriria.NMC.internetChannel.epayments.vianet.VianetActivity;
import com.fenriria.NMC.internetChannel.epayments.worldLink.WorldlinkActivity;
import com.fenriria.NMC.internetChannel.settings.changeMPin.ChangeMPinActivity;
import com.fenriria.NMC.internetChannel.settings.changePassword.ChangePasswordActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The internet channel's dashboard, account screens, settings and static screens. */
public class AccountJobsTest extends AppScreens {

    /**
     * Expected target of each dashboard tile in adapter order; the test checks the adapter holds
     * exactly this many items, so adding, removing or reordering a tile means updating this array
     * in the same order.
     */
    private static final Class<?>[] TILES = {NtcPrePaidTopUpActivity.class, NcellTopUpActivity.class,
            RechargeActivity.class, LandlineActivity.class, NtcPostpaidActivity.class, AdslActivity.class,
            WorldlinkActivity.class, SubisuActivity.class, UtlActivity.class, SimTvActivity.class,
            DishHomeActivity.class, CdmaActivity.class, NeaBillPaymetActivity.class, VianetActivity.class,
            MeroTvActivity.class, UbsWaterBillPaymentActivity.class, KaakarVittaKhanePaaniActivity.class};

    @Test
    public void dashboardTileOpensItsScreen() throws Exception {
        DrawerActivity drawer = login("demo", "demo1234");
        RecyclerView tiles = drawer.findViewById(R.id.card_recycler_view);
        assertEquals(TILES.length, tiles.getAdapter().getItemCount());
        for (int i = 0; i < TILES.length; i++) {
            tiles.scrollToPosition(i);
            // Scrolling and then idling the main looper lays the row out; without it
            // findViewHolderForAdapterPosition returns null for rows not yet on screen.
            shadowOf(Looper.getMainLooper()).idle();
            tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_item).performClick();
            // getNextStartedActivity consumes the started intent, so each click is checked against
            // its own tile.
            assertEquals(TILES[i].getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void historyPagesOnScrollAndReloadsOnPull() throws Exception {
        // Nine payments of Rs. 10 plus the eight transfers below give demo 17 history entries:
        // pages of 8 show 8, then 16, then 17, and a fourth scroll finds no more.
        payDirectly("demo", "demo1234", "1234", 9, 10);
        for (int i = 0; i < 8; i++) {
            // Each transfer moves Rs. 5 from ram's account to demo's account 0010100001234, so
            // each one shows in demo's history as a credit.
            postDirectly("ram", "ram12345", "pes/account/fund-transfer", "FromAccount", "0010100005678",
                    "ToAccount", "0010100001234", "Amount", "5", "MPIN", "4321");
        }
        DrawerActivity drawer = login("demo", "demo1234");
        final RecyclerView history = drawer.findViewById(R.id.rv_history);
        waitFor("first page", () -> history.getAdapter() != null && history.getAdapter().getItemCount() == 8);

        // Inside withBareServerErrors the server answers with errors that carry no message, so the
        // screen shows the error text with null.
        withBareServerErrors(() -> {
            history.scrollBy(0, 10000);
            assertEquals("Error: null", result());
            confirm();
            return null;
        });
        // A failed page ends paging until the list is pulled again.
        ((SwipeRefreshLayout.OnRefreshListener) refreshListener(drawer)).onRefresh();
        // Waiting for the spinner to stop makes sure the reload's answer has arrived before the
        // next scroll asks for another page.
        waitFor("reload", () -> !((SwipeRefreshLayout) drawer.findViewById(R.id.swipeContainer)).isRefreshing());
        history.scrollBy(0, 10000);
        waitFor("second page", () -> history.getAdapter().getItemCount() == 16);
        // Leaving the app and coming back keeps the place in the history.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(drawer);
        // With 16 loaded, the next scroll after resume must fetch the one remaining entry, giving
        // 17.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(drawer);
        shadowOf(Looper.getMainLooper()).idle();
        history.scrollBy(0, 10000);
        waitFor("third page", () -> history.getAdapter().getItemCount() == 17);
        history.scrollBy(0, 10000);
        // Once all 17 are loaded, a further scroll only raises this toast.
        waitFor("the end of the history", () -> "No more Data to load".equals(ShadowToast.getTextOfLatestToast()));

        SwipeRefreshLayout swipe = drawer.findViewById(R.id.swipeContainer);
        // A new Rs. 55 payment becomes the newest entry; after the pull the list is back to a
        // first page of 8 with that payment on top.
        payDirectly("demo", "demo1234", "1234", 1, 55);
        ((SwipeRefreshLayout.OnRefreshListener) refreshListener(drawer)).onRefresh();
        waitFor("reload", () -> !swipe.isRefreshing());
        assertEquals(8, history.getAdapter().getItemCount());
        history.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The amount appears as Rs. followed by the Double value, so 55 is shown as Rs. 55.0.
        assertEquals("Rs. 55.0", text(history.findViewHolderForAdapterPosition(0).itemView, R.id.tv_history_amount));
    }

    /**
     * SwipeRefreshLayout has no getter for its listener, so the private mListener field is read by
     * reflection; a rename of that field in the support library breaks these tests with
     * NoSuchFieldException.
     */
    private static Object refreshListener(DrawerActivity drawer) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return listener.get(drawer.findViewById(R.id.swipeContainer));
    }

    @Test
    public void balanceDialogFallsAfterPayment() throws Exception {
        // One Rs. 100 payment from the starting Rs. 50000 leaves 49900, which the balance dialog
        // must report.
        payDirectly("demo", "demo1234", "1234", 1, 100);
        DrawerActivity drawer = login("demo", "demo1234");
        open(drawer, R.id.nav_balance);
        assertEquals("Balance: Total balance is Rs.49900.0", result());
    }

    @Test
    public void accountScreensFailingWithoutMessageShowAnError() throws Exception {
        payDirectly("demo", "demo1234", "1234", 1, 10);
        DrawerActivity drawer = login("demo", "demo1234");
        // Waiting for the first history load keeps its answer from mixing with the failures forced
        // below.
        waitFor("the history", () -> ((RecyclerView) drawer.findViewById(R.id.rv_history)).getAdapter() != null);
        withBareServerErrors(() -> {
            ((SwipeRefreshLayout.OnRefreshListener) refreshListener(drawer)).onRefresh();
            assertEquals("Error: null", result());
            confirm();
            // Each of these drawer items asks the server when opened, and each must show the bare
            // error and be confirmed before the next one.
            for (int item : new int[]{R.id.nav_balance, R.id.nav_account_info, R.id.nav_mini_statement, R.id.nav_trans_limit}) {
                open(drawer, item);
                assertEquals("Error: null", result());
                confirm();
            }
            Activity change = changeMpinFrom1234To5678(drawer);
            click(change, R.id.btn_mpin_change);
            confirm();
            assertEquals("Error: null", result());
            // After the failed change the submit button must be usable again.
            assertTrue(change.findViewById(R.id.btn_mpin_change).isEnabled());
            return null;
        });
    }

    @Test
    public void leavingAScreenBeforeItsAnswerCancelsTheRequest() throws Exception {
        payDirectly("demo", "demo1234", "1234", 1, 10);
        DrawerActivity drawer = login("demo", "demo1234");
        waitFor("the history", () -> ((RecyclerView) drawer.findViewById(R.id.rv_history)).getAdapter() != null);
        // The five screens are opened while the test holds the bank's lock, so each is replaced by
        // the next before its reply is handled; deliverHeldAnswers then lets the replies through
        // to screens that are gone.
        synchronized (bank) {
            open(drawer, R.id.nav_dashboard);
            open(drawer, R.id.nav_account_info);
            open(drawer, R.id.nav_trans_limit);
            open(drawer, R.id.nav_mini_statement);
            open(drawer, R.id.nav_fund_transfer);
        }
        deliverHeldAnswers();
        // No dialog from a left screen may remain, and the fund transfer screen, the one still
        // shown, must keep its submit enabled.
        assertNoDialogLeft();
        assertTrue(drawer.findViewById(R.id.btn_ft_submit).isEnabled());

        ActivityController<ChangePasswordActivity> change = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
        type(change.get(), R.id.input_old_pwd, "demo1234");
        type(change.get(), R.id.input_new_pwd, "secret99");
        type(change.get(), R.id.input_confirm_new_pwd, "secret99");
        click(change.get(), R.id.btn_pwd_change);
        // The change request is confirmed and the activity destroyed while replies are held, so
        // its reply arrives only after destruction and must show nothing.
        synchronized (bank) {
            confirm();
            change.pause().stop().destroy();
        }
        deliverHeldAnswers();
        assertNoResultShown(ChangePasswordActivity.class);
    }

    @Test
    public void accountInfoShowsNameAndBalance() throws Exception {
        DrawerActivity drawer = login("demo", "demo1234");
        open(drawer, R.id.nav_account_info);
        waitFor("account info", () -> !text(drawer, R.id.tv_pes_ac_balance).isEmpty());
        assertEquals("Demo User", text(drawer, R.id.tv_pes_ac_name));
        // With no payment made in this test, 50000.0 is the starting balance the other tests
        // subtract from.
        assertEquals("50000.0", text(drawer, R.id.tv_pes_ac_balance));
    }

    @Test
    public void transactionLimitsFollowPayments() throws Exception {
        payDirectly("demo", "demo1234", "1234", 1, 300);
        DrawerActivity drawer = login("demo", "demo1234");
        open(drawer, R.id.nav_trans_limit);
        waitFor("limits", () -> !text(drawer, R.id.tv_remaining_trans_count).isEmpty());
        // One Rs. 300 payment leaves 9 of 10 transactions and Rs 50000 minus 300, that is 49700,
        // of the amount limit.
        assertEquals("9", text(drawer, R.id.tv_remaining_trans_count));
        assertEquals("Rs 49700.0", text(drawer, R.id.tv_remaining_trans_amt));
    }

    @Test
    public void miniStatementMarksDebitsAndCredits() throws Exception {
        payDirectly("demo", "demo1234", "1234", 1, 300);
        postDirectly("ram", "ram12345", "pes/account/fund-transfer", "FromAccount", "0010100005678",
                "ToAccount", "0010100001234", "Amount", "250", "MPIN", "4321");
        DrawerActivity drawer = login("demo", "demo1234");
        open(drawer, R.id.nav_mini_statement);
        RecyclerView rows = drawer.findViewById(R.id.rv_mini_statements);
        waitFor("statement", () -> rows.getAdapter() != null && rows.getChildCount() == 2);
        // Rows are read by child index, which matches adapter order here because both rows fit on
        // screen.
        assertEquals("CR", text(rows.getChildAt(0), R.id.tv_trans_type));
        assertEquals("250.0", text(rows.getChildAt(0), R.id.tv_trans_amount));
        assertEquals(R.drawable.ic_cr, shadowOf(((ImageView) rows.getChildAt(0).findViewById(R.id.img_trans_color))
                .getDrawable()).getCreatedFromResId());
        assertEquals("300.0", text(rows.getChildAt(1), R.id.tv_trans_amount));
        assertEquals(R.drawable.ic_dr, shadowOf(((ImageView) rows.getChildAt(1).findViewById(R.id.img_trans_color))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fundTransferRefusesWrongPinThenMovesTheMoney() throws Exception {
        DrawerActivity drawer = login("demo", "demo1234");
        open(drawer, R.id.nav_fund_transfer);
        type(drawer, R.id.input_ft_to_accunt_no, "0010100005678");
        type(drawer, R.id.input_ft_amt, "1000");
        click(drawer, R.id.btn_ft_submit);
        // Backing out of the confirm dialog, and below out of the PIN dialog, must each leave
        // submit enabled so the user can retry.
        back();
        assertTrue(drawer.findViewById(R.id.btn_ft_submit).isEnabled());
        click(drawer, R.id.btn_ft_submit);
        confirm();
        backOnThePinDialog();
        assertTrue(drawer.findViewById(R.id.btn_ft_submit).isEnabled());
        click(drawer, R.id.btn_ft_submit);
        confirm();
        enterPin("9999");
        // A wrong PIN is refused with the server's message.
        assertEquals("Error: Invalid MPIN", result());
        confirm();
        click(drawer, R.id.btn_ft_submit);
        confirm();
        enterPin("1234");
        assertEquals("Success: Rs. 1000.0 transferred to 0010100005678", result());
        // Ram is expected to go from 10000 to 11000, so the refused attempt moved nothing and only
        // the last one counted.
        assertEquals(11000, bank.user("ram").account.balance, 0);
    }

    @Test
    public void loadKhaltiDebitsTheAccount() throws Exception {
        DrawerActivity drawer = login("demo", "demo1234");
        open(drawer, R.id.nav_loadKhalti);
        type(drawer, R.id.input_khalti_id, "9801234567");
        type(drawer, R.id.input_khalti_amt, "500");
        click(drawer, R.id.btn_khalti_submit);
        confirm();
        enterPin("1234");
        assertEquals("Success: Rs. 500.0 loaded to Khalti 9801234567", result());
        // The Khalti id is recorded as the subscriber, and Rs. 500 comes off demo's Rs. 50000.
        assertEquals("9801234567", bank.lastTransaction().subscriber);
        assertEquals(49500, bank.user("demo").account.balance, 0);
    }

    @Test
    public void blockChequeOnceFromTheDrawer() throws Exception {
        DrawerActivity drawer = login("demo", "demo1234");
        open(drawer, R.id.nav_block_cheque);
        click(drawer, R.id.btn_ft_submit);
        // Submitting with an empty cheque number is stopped with a field error on the input.
        assertEquals("enter a valid Cheque Number", ((EditText) drawer.findViewById(R.id.input_chequeblock_cheque_number)).getError().toString());

        // The same cheque is blocked twice: the first attempt succeeds and leaves submit disabled,
        // the second is refused and leaves it enabled.
        for (String expected : new String[]{"Success: Cheque No: 1001 has been blocked", "Error: Cheque 1001 is already blocked"}) {
            open(drawer, R.id.nav_block_cheque);
            type(drawer, R.id.input_chequeblock_cheque_number, "1001");
            click(drawer, R.id.btn_ft_submit);
            ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive).performClick();
            enterPin("1234");
            assertEquals(expected, result());
            assertEquals(expected.startsWith("Error"), drawer.findViewById(R.id.btn_ft_submit).isEnabled());
        }
        assertTrue(bank.requests().contains("POST pes/account/chequeblock"));
    }

    @Test
    public void blockChequePinDialogClosedWithBackLeavesSubmitWorking() throws Exception {
        DrawerActivity drawer = login("demo", "demo1234");
        open(drawer, R.id.nav_block_cheque);
        type(drawer, R.id.input_chequeblock_cheque_number, "1001");
        click(drawer, R.id.btn_ft_submit);
        ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive).performClick();
        waitFor("the PIN dialog", () -> ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_text_input) != null);
        // Back on the PIN dialog must close every dialog the flow opened, so none is still showing
        // afterwards.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertTrue(drawer.findViewById(R.id.btn_ft_submit).isEnabled());
        click(drawer, R.id.btn_ft_submit);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The confirm dialog's negative button, like back below, must also leave submit enabled,
        // and a further click must open the confirm dialog again.
        ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_negative).performClick();
        assertTrue(drawer.findViewById(R.id.btn_ft_submit).isEnabled());
        click(drawer, R.id.btn_ft_submit);
        back();
        assertTrue(drawer.findViewById(R.id.btn_ft_submit).isEnabled());
        click(drawer, R.id.btn_ft_submit);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive) != null);
    }

    @Test
    public void changePasswordThenLogInWithIt() throws Exception {
        DrawerActivity drawer = login("demo", "demo1234");
        // The settings screen is reached through the action_settings options item, not a drawer
        // item.
        drawer.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        shadowOf(Looper.getMainLooper()).idle();
        click(drawer, R.id.cv_settings_change_password);
        Activity change = nextActivity(ChangePasswordActivity.class);
        type(change, R.id.input_old_pwd, "demo1234");
        type(change, R.id.input_new_pwd, "secret99");
        type(change, R.id.input_confirm_new_pwd, "secret98");
        // The request count taken before the click shows the mismatch is caught on the device,
        // with no request sent.
        int requests = bank.requests().size();
        click(change, R.id.btn_pwd_change);
        assertEquals("Passwords doesn't match", ((EditText) change.findViewById(R.id.input_confirm_new_pwd)).getError().toString());
        assertEquals(requests, bank.requests().size());

        type(change, R.id.input_confirm_new_pwd, "secret99");
        click(change, R.id.btn_pwd_change);
        confirm();
        assertEquals("Success: Password changed successfully", result());
        // Logging in with the new password proves the server stored it.
        login("demo", "secret99");
    }

    /** Opens the MPIN change from the drawer's settings and fills it in, 1234 to 5678. */
    private static Activity changeMpinFrom1234To5678(DrawerActivity drawer) throws Exception {
        open(drawer, R.id.nav_settings);
        click(drawer, R.id.cv_settings_change_tpin);
        Activity change = nextActivity(ChangeMPinActivity.class);
        type(change, R.id.input_old_mpin, "1234");
        type(change, R.id.input_new_mpin, "5678");
        type(change, R.id.input_confirm_new_mpin, "5678");
        return change;
    }

    @Test
    public void changeMpinThenPayWithIt() throws Exception {
        DrawerActivity drawer = login("demo", "demo1234");
        Activity change = changeMpinFrom1234To5678(drawer);
        click(change, R.id.btn_mpin_change);
        // Backing out of the confirm dialog keeps the change button enabled for a second try.
        back();
        assertTrue(change.findViewById(R.id.btn_mpin_change).isEnabled());
        click(change, R.id.btn_mpin_change);
        confirm();
        assertEquals("Success: MPIN changed successfully", result());
        open(drawer, R.id.nav_loadKhalti);
        type(drawer, R.id.input_khalti_id, "9801234567");
        type(drawer, R.id.input_khalti_amt, "20");
        click(drawer, R.id.btn_khalti_submit);
        confirm();
        enterPin("5678");
        assertEquals("Success: Rs. 20.0 loaded to Khalti 9801234567", result());
        // The bank records the MPIN sent with the Khalti load, which must be the new one.
        assertEquals("5678", bank.lastTransaction().fields.get("MPIN"));
    }

    @Test
    public void aboutAndFaqShowTheAppsOwnText() throws Exception {
        DrawerActivity drawer = login("demo", "demo1234");
        open(drawer, R.id.nav_about);
        // The about text must include the build's version name, so it follows
        // BuildConfig.VERSION_NAME.
        assertTrue(text(drawer, R.id.tv_about).contains("NMC mobile banking, version " + BuildConfig.VERSION_NAME));
        open(drawer, R.id.nav_faq);
        assertTrue(text(drawer, R.id.tv_faq).contains("4 digit transaction PIN"));
    }
}
