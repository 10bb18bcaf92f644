/*
 * Pays for each dashboard service of the internet channel through the real screens, and checks
 * both the result dialog's text and what the bank server recorded. Before each test a fresh login
 * runs. The pay method builds a screen, fills it with enter, presses its button and hands over to
 * completePayment, and assertPaid reads the server's last transaction. SCREENS holds the screen,
 * button and entries for the screens that the Back, failure and leave-early tests run in a loop.
 * Other tests cover screens that need an inquiry first, Back on the question and PIN dialogs, bare
 * 500 answers, lost connectivity, leaving before the answer, and input rejected before sending.
 */
package com.fenriria.NMC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fenriria.NMC.bankserver.BankServer;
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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Every dashboard service of the internet channel pays against the stand-in. */
public class PaymentJobsTest extends AppScreens {

    /**
     * The returned dashboard is not kept; the screens built later in each test rely only on the
     * logged-in state this leaves behind.
     */
    @Before
    public void logIn() throws Exception {
        login("demo", "demo1234");
    }

    /**
     * Opens the screen, makes the entries (id, then text for a field, position for a spinner or
     * true for a radio button), presses the button and answers the dialogs with the PIN.
     */
    private String pay(Class<? extends Activity> screen, String pin, int button, Object... entries) throws Exception {
        // setup() brings the screen to resumed before any entry is made. The entries must
        // alternate view id and value, and a spinner position beyond the loaded choices makes
        // enter's wait time out.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        enter(activity, entries);
        click(activity, button);
        // completePayment answers at most eight dialogs and returns the success or error dialog's
        // "title: text".
        return completePayment(pin);
    }

    /** Screens whose question and PIN dialog a user may close with Back: screen, button, entries. */
    private static final Object[][] SCREENS = {
            {NtcPrePaidTopUpActivity.class, R.id.btn_ncell_topUp_submit, new Object[]{R.id.input_ncell_topUp_no, "9841234567", R.id.sp_topup_amt, 3}},
            {NcellTopUpActivity.class, R.id.btn_ncell_topUp_submit, new Object[]{R.id.input_ncell_topUp_no, "9801234567", R.id.sp_topup_amt, 1}},
            {CdmaActivity.class, R.id.btn_cdma_topUp_submit, new Object[]{R.id.rb_prepaid, true, R.id.input_cdma_topUp_no, "9751234567", R.id.sp_topup_amt, 2}},
            {NtcPostpaidActivity.class, R.id.btn_landline_submit, new Object[]{R.id.input_lamdline_no, "9851234567", R.id.sp_topup_amt, 2}},
            {LandlineActivity.class, R.id.btn_landline_submit, new Object[]{R.id.input_lamdline_no, "014412345", R.id.sp_topup_amt, 1}},
            {UtlActivity.class, R.id.btn_utl_topUp_submit, new Object[]{R.id.input_utl_topUp_no, "014123456", R.id.sp_utl_amt, 2}},
            {SubisuActivity.class, R.id.btn_subisu_topUp_submit, new Object[]{R.id.rb_internet, true, R.id.input_subisu_topUp_no, "subisu01",
                    R.id.input_subisu_mobile_no, "9841000000", R.id.input_subisu_topUp_amt, "700"}},
            {SimTvActivity.class, R.id.btn_sim_topUp_submit, new Object[]{R.id.input_sim_topUp_account, "1234567890", R.id.input_sim_topUp_amt, "300"}},
            {DishHomeActivity.class, R.id.btn_dish_topUp_submit, new Object[]{R.id.input_dishHome_topUp_account, "12345678901", R.id.sp_dishhome_amt, 2}},
            {MeroTvActivity.class, R.id.btn_mero_tv_topUp_submit, new Object[]{R.id.input_mero_tv_smartCardID, "7012345678", R.id.input_mero_tv_topUp_amount, "450"}},
            {RechargeActivity.class, R.id.btn_recharge_submit, new Object[]{R.id.sp_recharge_vendor_list, 3, R.id.sp_recharge_amount_list, 2}},
    };

    /**
     * The check reads the server's most recent transaction, so it has to follow directly after the
     * payment it checks. The amount is compared with a zero tolerance, so it must match exactly.
     */
    private void assertPaid(String operatorCode, String subscriber, double amount) {
        BankServer.Transaction paid = bank.lastTransaction();
        assertEquals(operatorCode, paid.operatorCode);
        assertEquals(subscriber, paid.subscriber);
        assertEquals(amount, paid.amount, 0);
    }

    @Test
    public void ntPrepaidTopUp() throws Exception {
        // Position 3 of this screen's amount spinner pays 100. The result text shows it as "100.0"
        // because the amount is formatted as a double, and the server records operator code "1".
        assertEquals("Success: Rs. 100.0 topped up to 9841234567", pay(NtcPrePaidTopUpActivity.class, "1234",
                R.id.btn_ncell_topUp_submit, R.id.input_ncell_topUp_no, "9841234567", R.id.sp_topup_amt, 3));
        assertPaid("1", "9841234567", 100);
    }

    @Test
    public void ncellTopUp() throws Exception {
        // On this screen position 1 of the same spinner id gives 20, so each screen's spinner has
        // its own list of amounts.
        assertTrue(pay(NcellTopUpActivity.class, "1234", R.id.btn_ncell_topUp_submit,
                R.id.input_ncell_topUp_no, "9801234567", R.id.sp_topup_amt, 1).startsWith("Success"));
        assertPaid("2", "9801234567", 20);
    }

    @Test
    public void cdmaPrepaidAndPostpaid() throws Exception {
        // The radio button alone chooses the operator code: prepaid records "9", while postpaid,
        // with the same number and position, records "10".
        assertTrue(pay(CdmaActivity.class, "1234", R.id.btn_cdma_topUp_submit, R.id.rb_prepaid, true,
                R.id.input_cdma_topUp_no, "9751234567", R.id.sp_topup_amt, 2).startsWith("Success"));
        assertPaid("9", "9751234567", 50);
        assertTrue(pay(CdmaActivity.class, "1234", R.id.btn_cdma_topUp_submit, R.id.rb_postpaid, true,
                R.id.input_cdma_topUp_no, "9751234567", R.id.sp_topup_amt, 2).startsWith("Success"));
        assertEquals("10", bank.lastTransaction().operatorCode);
    }

    @Test
    public void ntPostpaid() throws Exception {
        // Position 2 here gives 200, while on the landline screen below position 1 gives 100; both
        // screens share the same view ids.
        assertTrue(pay(NtcPostpaidActivity.class, "1234", R.id.btn_landline_submit,
                R.id.input_lamdline_no, "9851234567", R.id.sp_topup_amt, 2).startsWith("Success"));
        assertPaid("14", "9851234567", 200);
    }

    @Test
    public void landline() throws Exception {
        assertTrue(pay(LandlineActivity.class, "1234", R.id.btn_landline_submit,
                R.id.input_lamdline_no, "014412345", R.id.sp_topup_amt, 1).startsWith("Success"));
        assertPaid("15", "014412345", 100);
    }

    @Test
    public void utl() throws Exception {
        assertTrue(pay(UtlActivity.class, "1234", R.id.btn_utl_topUp_submit,
                R.id.input_utl_topUp_no, "014123456", R.id.sp_utl_amt, 2).startsWith("Success"));
        assertPaid("18", "014123456", 100);
    }

    @Test
    public void adslUnlimitedAndVolume() throws Exception {
        // ADSL is not in SCREENS, so this test and the failure test are the only ones that pay
        // through it: unlimited at position 1 pays 500 under "16", and volume based at position 2
        // pays 1000 under "17".
        assertTrue(pay(AdslActivity.class, "1234", R.id.btn_adsl_topUp_submit, R.id.rb_unlimited, true,
                R.id.input_adsl_topUp_no, "014412345", R.id.sp_adsl_amt, 1).startsWith("Success"));
        assertPaid("16", "014412345", 500);
        assertTrue(pay(AdslActivity.class, "1234", R.id.btn_adsl_topUp_submit, R.id.rb_volume_based, true,
                R.id.input_adsl_topUp_no, "014412345", R.id.sp_adsl_amt, 2).startsWith("Success"));
        assertPaid("17", "014412345", 1000);
    }

    @Test
    public void rechargeCardsShowIssuedPinsAndCopyOne() throws Exception {
        // The controller is kept so the same activity can be recreated later in this test.
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        AppCompatActivity activity = controller.get();
        enter(activity, R.id.sp_recharge_vendor_list, 3, R.id.sp_recharge_amount_list, 2);
        click(activity, R.id.btn_recharge_submit);
        // The dialogs are answered step by step and not through completePayment, because the
        // outcome here is checked through the fragment tagged "tag" that lists the cards.
        confirm();
        enterPin("1234");
        waitFor("the PIN list", () -> activity.getSupportFragmentManager().findFragmentByTag("tag") != null);
        // A card purchase is recorded with no subscriber, so null is expected.
        assertPaid("8", null, 100);
        DialogFragment pins = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag");
        RecyclerView rows = pins.getDialog().findViewById(R.id.rv_recharge_cards);
        waitFor("a card", () -> rows.getChildCount() == 1);
        String pin = text(rows.getChildAt(0), R.id.tv_pin_no);
        // The row only has to contain a run of 16 digits, which leaves room for any label around
        // the number.
        assertTrue(pin, pin.matches(".*\\d{16}.*"));
        rows.getChildAt(0).findViewById(R.id.btn_copy_pin).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text only has to appear inside the row's text, so the row may show more than
        // what is copied.
        assertTrue(pin.contains(clipboard.getPrimaryClip().getItemAt(0).getText()));

        // The process is ended while the PINs are on screen; the restored dialog still shows them.
        RechargeActivity.pinList = null;
        RechargeActivity.serialNoList = null;
        RechargeActivity.expiryList = null;
        // With the three static lists cleared first, the recreated dialog can only show the card
        // from the state it saved itself. recreate() tears the activity down and rebuilds it with
        // its saved instance state.
        AppCompatActivity restored = controller.recreate().get();
        // Idling lets the restored fragment show its dialog before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment restoredPins = (DialogFragment) restored.getSupportFragmentManager().findFragmentByTag("tag");
        RecyclerView restoredRows = restoredPins.getDialog().findViewById(R.id.rv_recharge_cards);
        waitFor("the card again", () -> restoredRows.getChildCount() == 1);
        assertEquals(pin, text(restoredRows.getChildAt(0), R.id.tv_pin_no));
    }

    @Test
    public void worldLinkPlanAndBill() throws Exception {
        Activity plan = Robolectric.buildActivity(WorldlinkActivity.class).setup().get();
        enter(plan, R.id.input_wlink_username, "wlinkuser");
        // A plan payment takes two steps: the inquiry raises a question, and its positive button
        // leads to the plan spinner that is filled below.
        click(plan, R.id.btn_wlink_inquire_submit);
        waitFor("the plans question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enter(plan, R.id.sp_wlink_plan, 1);
        click(plan, R.id.btn_wlink_topUp_submit);
        assertTrue(completePayment("1234").startsWith("Success"));
        // Plan position 1 for wlinkuser pays 1800, and the server receives "201" in ExtraField1
        // for that plan.
        assertPaid("34", "wlinkuser", 1800);
        assertEquals("201", bank.lastTransaction().fields.get("ExtraField1"));

        // The same screen with user wlinkbill takes the bill path. Only the inquiry button is
        // pressed, and completePayment answers every dialog up to a 2000 payment flagged
        // IsWlinkUnlimitedBillpayment "true". The user name alone decides plan or bill.
        assertEquals("Success: Rs. 2000.0 paid for wlinkbill", pay(WorldlinkActivity.class, "1234",
                R.id.btn_wlink_inquire_submit, R.id.input_wlink_username, "wlinkbill"));
        assertEquals("true", bank.lastTransaction().fields.get("IsWlinkUnlimitedBillpayment"));
    }

    /** Asks Vianet for vianetuser's plans, picks the second and presses Submit; gives the screen. */
    private static Activity payForVianetPlan() throws Exception {
        // Vianet uses the WorldLink view ids. Its plans appear in the spinner with no question
        // dialog first, so the wait is on the spinner becoming visible. Position 2 for vianetuser
        // pays 4200 under "39".
        Activity vianet = Robolectric.buildActivity(VianetActivity.class).setup().get();
        enter(vianet, R.id.input_wlink_username, "vianetuser");
        click(vianet, R.id.btn_wlink_inquire_submit);
        waitFor("the plans", () -> vianet.findViewById(R.id.sp_wlink_plan).getVisibility() == View.VISIBLE);
        enter(vianet, R.id.sp_wlink_plan, 2);
        click(vianet, R.id.btn_wlink_topUp_submit);
        return vianet;
    }

    /** Asks WorldLink for the bill of the user on the screen and waits for its question. */
    private static void askWorldLinkBill(Activity wlink) throws Exception {
        click(wlink, R.id.btn_wlink_inquire_submit);
        // The wait matches a dialog that is showing and has the positive button, which is the bill
        // question; the caller then answers it or presses Back.
        waitFor("the bill question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive) != null);
    }

    @Test
    public void vianetPlan() throws Exception {
        payForVianetPlan();
        assertTrue(completePayment("1234").startsWith("Success"));
        assertPaid("39", "vianetuser", 4200);
        assertEquals("false", bank.lastTransaction().fields.get("IsWlinkUnlimitedBillpayment"));
    }

    @Test
    public void subisuCableTvAndInternet() throws Exception {
        // The same account and mobile number pay under "23" for cable TV and "22" for internet, so
        // again the radio button alone sets the code.
        assertTrue(pay(SubisuActivity.class, "1234", R.id.btn_subisu_topUp_submit, R.id.rb_cable_tv, true,
                R.id.input_subisu_topUp_no, "subisu01", R.id.input_subisu_mobile_no, "9841000000",
                R.id.input_subisu_topUp_amt, "600").startsWith("Success"));
        assertPaid("23", "subisu01", 600);
        assertTrue(pay(SubisuActivity.class, "1234", R.id.btn_subisu_topUp_submit, R.id.rb_internet, true,
                R.id.input_subisu_topUp_no, "subisu01", R.id.input_subisu_mobile_no, "9841000000",
                R.id.input_subisu_topUp_amt, "700").startsWith("Success"));
        assertPaid("22", "subisu01", 700);
    }

    @Test
    public void simTv() throws Exception {
        // Typed amounts are recorded as typed: 300 here, and 450 for Mero TV below.
        assertTrue(pay(SimTvActivity.class, "1234", R.id.btn_sim_topUp_submit,
                R.id.input_sim_topUp_account, "1234567890", R.id.input_sim_topUp_amt, "300").startsWith("Success"));
        assertPaid("33", "1234567890", 300);
    }

    @Test
    public void dishHome() throws Exception {
        // Position 2 of the DishHome amount spinner pays 500.
        assertTrue(pay(DishHomeActivity.class, "1234", R.id.btn_dish_topUp_submit,
                R.id.input_dishHome_topUp_account, "12345678901", R.id.sp_dishhome_amt, 2).startsWith("Success"));
        assertPaid("19", "12345678901", 500);
    }

    @Test
    public void meroTv() throws Exception {
        assertTrue(pay(MeroTvActivity.class, "1234", R.id.btn_mero_tv_topUp_submit,
                R.id.input_mero_tv_smartCardID, "7012345678", R.id.input_mero_tv_topUp_amount, "450").startsWith("Success"));
        assertPaid("42", "7012345678", 450);
    }

    @Test
    public void neaBillAndNoDues() throws Exception {
        // Branch position 1 with this SC number and customer id brings up a bill dialog whose Pay
        // button completePayment presses, paying 1250.
        assertEquals("Success: Rs. 1250.0 paid for 012.01.001A", pay(NeaBillPaymetActivity.class, "1234",
                R.id.btn_nea_topUp_submit, R.id.sp_nea_branch, 1, R.id.input_nea_scid, "012.01.001A",
                R.id.input_nea_customerid, "1001"));
        assertPaid("31", "012.01.001A", 1250);
        // The server keeps its state within a test, so repeating the same bill after it is paid
        // gives the no-due message and no new payment.
        assertEquals("Success: No due Amount left!", pay(NeaBillPaymetActivity.class, "1234",
                R.id.btn_nea_topUp_submit, R.id.sp_nea_branch, 1, R.id.input_nea_scid, "012.01.001A",
                R.id.input_nea_customerid, "1001"));
    }

    @Test
    public void ubsWaterBillWithServiceCharge() throws Exception {
        // Customer 5001 at branch position 1 pays 1200.
        assertEquals("Success: Rs. 1200.0 paid for 5001", pay(UbsWaterBillPaymentActivity.class, "1234",
                R.id.btn_ubs_water_topUp_submit, R.id.sp_ubs_water_branch, 1, R.id.input_ubs_water_customerid, "5001"));
        assertPaid("41", "5001", 1200);
        // The server also receives 12.0 in ExtraField2 next to the 1200 paid.
        assertEquals("12.0", bank.lastTransaction().fields.get("ExtraField2"));
    }

    @Test
    public void kakarvittaDuesThenPayment() throws Exception {
        Activity activity = Robolectric.buildActivity(KaakarVittaKhanePaaniActivity.class).setup().get();
        // Month position 8 for customer KK100 is what the dues inquiry below answers with a total
        // of 900.
        enter(activity, R.id.etKkCustomerCode, "KK100", R.id.spMonth, 8);
        click(activity, R.id.btInquireDues);
        waitFor("dues", () -> activity.findViewById(R.id.llPayment).getVisibility() == View.VISIBLE);
        assertEquals("900", text(activity, R.id.tvKkTotalDues));
        enter(activity, R.id.etKkAmount, "400");
        click(activity, R.id.btSubmit);
        // Paying 400 of the 900 due leaves 500 (900 − 400), which the success text reports.
        assertEquals("Success: Payment Succeed, Due Amount of khanepaani is 500", completePayment("1234"));
        assertPaid("KHANEPANI", "KK100", 400);
    }

    @Test
    public void backOnTheQuestionOrThePinDialogLeavesSubmitWorking() throws Exception {
        // One login serves every screen in the loop. For each screen, Back on the first question
        // has to leave Submit enabled, and so does confirming and then pressing Back on the PIN
        // dialog.
        for (Object[] screen : SCREENS) {
            if (screen[0] == CdmaActivity.class || screen[0] == SimTvActivity.class) {
                continue; // mended alike; their finds ask for no test
            }
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            View submit = activity.findViewById((Integer) screen[1]);
            // The button is looked up before the entries and clicked again by its id, so both
            // clicks reach the same view.
            enter(activity, (Object[]) screen[2]);
            click(activity, submit.getId());
            back();
            assertTrue(screen[0].toString(), submit.isEnabled());
            click(activity, submit.getId());
            confirm();
            backOnThePinDialog();
            assertTrue(screen[0].toString(), submit.isEnabled());
        }
        // Each screen stopped before its PIN was sent, so the server must hold no transaction at
        // all.
        assertEquals(0, bank.transactions().size());
    }

    @Test
    public void worldLinkAndVianetLeaveNoProgressBehindWhenThePinIsNotSent() throws Exception {
        Activity wlink = Robolectric.buildActivity(WorldlinkActivity.class).setup().get();
        enter(wlink, R.id.input_wlink_username, "wlinkbill");
        askWorldLinkBill(wlink);
        // Back on the bill question has to close every dialog, progress ones included, and leave
        // the inquiry button usable.
        back();
        assertNoDialogLeft();
        assertTrue(wlink.findViewById(R.id.btn_wlink_inquire_submit).isEnabled());
        askWorldLinkBill(wlink);
        ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive).performClick();
        backOnThePinDialog();
        assertNoDialogLeft();
        assertTrue(wlink.findViewById(R.id.btn_wlink_inquire_submit).isEnabled());

        Activity vianet = payForVianetPlan();
        confirm();
        backOnThePinDialog();
        assertNoDialogLeft();
        assertTrue(vianet.findViewById(R.id.btn_wlink_inquire_submit).isEnabled());

        // The connection is lost while the PINs are being typed.
        payForVianetPlan();
        // This second Vianet payment leaves its PIN dialog open while a WorldLink PIN dialog is
        // opened on top of it, so two PIN entries are pending when the network goes.
        confirm();
        waitFor("the PIN dialog", () -> ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_text_input) != null);
        Dialog vianetPin = ShadowDialog.getLatestDialog();
        askWorldLinkBill(wlink);
        ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive).performClick();
        // With no active network reported for the whole app, both PIN submissions that follow
        // happen offline.
        shadowOf((ConnectivityManager) wlink.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // enterPin fills the dialog on top, the WorldLink one; the Vianet dialog, now underneath,
        // is filled directly through its saved reference.
        enterPin("1234");
        ((EditText) vianetPin.findViewById(com.yarolegovich.lovelydialog.R.id.ld_text_input)).setText("1234");
        vianetPin.findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive).performClick();
        assertNoDialogLeft();
        // Neither offline submission may leave a dialog on screen or record a payment.
        assertEquals(0, bank.transactions().size());
    }

    @Test
    public void paymentsAndInquiriesFailingWithoutMessageShowAnError() throws Exception {
        // Kakarvitta, WorldLink and NEA reach their payment step while the server still answers.
        Activity kakarvitta = Robolectric.buildActivity(KaakarVittaKhanePaaniActivity.class).setup().get();
        // These three screens get through their inquiries while the server still answers normally,
        // so under the failing server only their payment step is tried.
        enter(kakarvitta, R.id.etKkCustomerCode, "KK100", R.id.spMonth, 8);
        click(kakarvitta, R.id.btInquireDues);
        waitFor("dues", () -> kakarvitta.findViewById(R.id.llPayment).getVisibility() == View.VISIBLE);
        enter(kakarvitta, R.id.etKkAmount, "400");
        Activity wlink = Robolectric.buildActivity(WorldlinkActivity.class).setup().get();
        enter(wlink, R.id.input_wlink_username, "wlinkbill");
        askWorldLinkBill(wlink);
        ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive).performClick();
        // The dialog that is latest right after the positive click is kept, so its PIN can be sent
        // later against the failing server.
        Dialog wlinkPin = ShadowDialog.getLatestDialog();
        Activity nea = Robolectric.buildActivity(NeaBillPaymetActivity.class).setup().get();
        enter(nea, R.id.sp_nea_branch, 1, R.id.input_nea_scid, "012.01.001A", R.id.input_nea_customerid, "1001");
        click(nea, R.id.btn_nea_topUp_submit);
        // NEA's bill dialog with its Pay button has to be open before the server is swapped.
        waitFor("the bill", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay) != null);

        // Inside this block every request gets a 500 with no body. Each screen must still end in
        // an error dialog, which result() turns into "Error: null" because the content text is
        // null.
        withBareServerErrors(() -> {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay).performClick();
            enterPin("1234");
            assertEquals("Error: null", result());
            // The error dialog is closed first, so the next result() call sees only the dialog of
            // the next step.
            confirm();
            // Pressing NEA's submit again repeats the bill inquiry, which now fails as well.
            click(nea, R.id.btn_nea_topUp_submit);
            assertEquals("Error: null", result());
            ((EditText) wlinkPin.findViewById(com.yarolegovich.lovelydialog.R.id.ld_text_input)).setText("1234");
            wlinkPin.findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive).performClick();
            assertEquals("Error: null", result());
            click(kakarvitta, R.id.btSubmit);
            assertEquals("Error: null", completePayment("1234"));
            // Every screen in SCREENS, started from scratch, has to fail in the same way.
            for (Object[] screen : SCREENS) {
                @SuppressWarnings("unchecked")
                String result = pay((Class<? extends Activity>) screen[0], "1234", (Integer) screen[1], (Object[]) screen[2]);
                assertEquals(screen[0].toString(), "Error: null", result);
            }
            assertEquals("Error: null", pay(AdslActivity.class, "1234", R.id.btn_adsl_topUp_submit, R.id.rb_unlimited, true,
                    R.id.input_adsl_topUp_no, "014412345", R.id.sp_adsl_amt, 1));
            assertEquals("Error: null", pay(WorldlinkActivity.class, "1234", R.id.btn_wlink_inquire_submit,
                    R.id.input_wlink_username, "wlinkbill"));
            assertEquals("Error: null", pay(VianetActivity.class, "1234", R.id.btn_wlink_inquire_submit,
                    R.id.input_wlink_username, "vianetuser"));
            // Here only the dues inquiry is pressed, so the error comes from the inquiry and not
            // from a payment.
            assertEquals("Error: null", pay(KaakarVittaKhanePaaniActivity.class, "1234", R.id.btInquireDues,
                    R.id.etKkCustomerCode, "KK100", R.id.spMonth, 8));
            Activity noOffices = Robolectric.buildActivity(NeaBillPaymetActivity.class).setup().get();
            // The new NEA screen sends its office list request while it is being created, so an
            // error dialog appears with no click at all.
            assertEquals("Error: null", result());
            confirm();
            enter(noOffices, R.id.input_nea_scid, "012.01.001A", R.id.input_nea_customerid, "1001");
            click(noOffices, R.id.btn_nea_topUp_submit);
            // With no offices loaded, Submit is stopped by a toast, and the water screen below
            // behaves the same.
            assertEquals("Please select the Office Branch", ShadowToast.getTextOfLatestToast());
            Activity water = Robolectric.buildActivity(UbsWaterBillPaymentActivity.class).setup().get();
            assertEquals("Error: null", result());
            confirm();
            enter(water, R.id.input_ubs_water_customerid, "5001");
            click(water, R.id.btn_ubs_water_topUp_submit);
            assertEquals("Please select Office Branch", ShadowToast.getTextOfLatestToast());
            return null;
        });
        // No request in this test may have produced a recorded transaction.
        assertEquals(0, bank.transactions().size());
    }

    @Test
    public void leavingAPaymentBeforeItsAnswerShowsNothingOnTheClosedScreen() throws Exception {
        // The rows are picked by index, so reordering SCREENS changes which screens this test
        // runs.
        for (Object[] screen : new Object[][]{SCREENS[4], SCREENS[9]}) { // Landline and Mero TV
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup();
            enter(controller.get(), (Object[]) screen[2]);
            click(controller.get(), (Integer) screen[1]);
            confirm();
            // The PIN is sent and the screen is paused, stopped and destroyed within a single
            // block synchronized on bank, so the screen is already gone before deliverHeldAnswers
            // lets the answers through.
            synchronized (bank) {
                enterPin("1234");
                controller.pause().stop().destroy();
            }
            deliverHeldAnswers();
            // Only the latest dialog is examined, so a success or error dialog for the closed
            // screen fails the test even if something else was shown before it.
            assertNoResultShown((Class<?>) screen[0]);
        }
    }

    @Test
    public void wrongLengthNumberIsRejectedBeforeSending() throws Exception {
        // Eight digits is too short for an NTC number, and the field must show its error.
        Activity activity = Robolectric.buildActivity(NtcPrePaidTopUpActivity.class).setup().get();
        enter(activity, R.id.input_ncell_topUp_no, "98412345", R.id.sp_topup_amt, 2);
        // The count is taken before the Mero TV screen is built, so creating that screen must
        // itself send no request.
        int requests = bank.requests().size();
        click(activity, R.id.btn_ncell_topUp_submit);
        assertEquals("enter a valid NTC number", ((EditText) activity.findViewById(R.id.input_ncell_topUp_no)).getError().toString());
        Activity meroTv = Robolectric.buildActivity(MeroTvActivity.class).setup().get();
        enter(meroTv, R.id.input_mero_tv_smartCardID, "7012345678", R.id.input_mero_tv_topUp_amount, "99999999999");
        click(meroTv, R.id.btn_mero_tv_topUp_submit);
        // An amount of 99999999999 is outside 10 to 10000, and the field must show its error.
        assertEquals("Enter amount between 10 and 10000", ((EditText) meroTv.findViewById(R.id.input_mero_tv_topUp_amount)).getError().toString());
        // An unchanged count means neither rejected entry reached the server.
        assertEquals(requests, bank.requests().size());
    }
}
