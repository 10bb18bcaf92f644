/*
 * Checks the SMS channel, where each payment or setting change becomes one text message, by
 * reading Robolectric's ShadowSmsManager. `fromTile` opens a screen the way a user does: switch to
 * SMS on the login screen, then tap the screen's tile on the dashboard. `send` fills a screen,
 * submits it, completes the PIN step with "2468", and returns the message text after checking it
 * went to AppConstants.SMS_NUMBER. Each payment message reads PIN, service code, amount and
 * number; for example, "2468 NTPP 100 9841234567". Other tests check that backing out of a
 * question or PIN dialog keeps the submit button enabled, and that invalid input sends nothing.
 */
package com.fenriria.NMC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.fenriria.NMC.login.LoginActivity;
import com.fenriria.NMC.smsChannel.dashboard.SmsDashboardActivity;
import com.fenriria.NMC.smsChannel.epayments.adsl.SmsAdslActivity;
import com.fenriria.NMC.smsChannel.epayments.cdma.SmsCdmaActivity;
import com.fenriria.NMC.smsChannel.epayments.dishHome.SmsDishHomeActivity;
import com.fenriria.NMC.smsChannel.epayments.ncellTopUp.SmsNcellTopUpActivity;
import com.fenriria.NMC.smsChannel.epayments.ntcPrepaidTopUp.SmsNtcPrePaidTopUpActivity;
import com.fenriria.NMC.smsChannel.epayments.postpaidlandline.SmsLandlineActivity;
import com.fenriria.NMC.smsChannel.epayments.postpaidlandline.SmsNtcPostpaidActivity;
import com.fenriria.NMC.smsChannel.epayments.recharge.SmsRechargeActivity;
import com.fenriria.NMC.smsChannel.epayments.simTv.SmsSimTvActivity;
import com.fenriria.NMC.smsChannel.epayments.utl.SmsUtlActivity;
import com.fenriria.NMC.smsChannel.settings.SmsChangeMPinActivity;
import com.fenriria.NMC.utils.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSmsManager;

/** The SMS channel: each payment is one text message to the bank's number. */
public class SmsJobsTest extends AppScreens {

    /**
     * The order must match the dashboard adapter's tile positions, because `fromTile` uses a
     * screen's index here as its adapter position. For example, SmsRechargeActivity is position 2.
     * A class missing from the array gives index -1, which matches no tile.
     */
    private static final Class<?>[] TILES = {SmsNtcPrePaidTopUpActivity.class, SmsNcellTopUpActivity.class,
            SmsRechargeActivity.class, SmsLandlineActivity.class, SmsNtcPostpaidActivity.class, SmsAdslActivity.class,
            SmsUtlActivity.class, SmsSimTvActivity.class, SmsCdmaActivity.class, SmsDishHomeActivity.class};

    /** Opens the screen from its tile on the SMS dashboard, reached from the login screen. */
    private static Activity fromTile(Class<? extends Activity> screen) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The dashboard is reached through the login screen's SMS switch, as a user would reach
        // it.
        click(login, R.id.btn_switch_sms);
        Activity dashboard = nextActivity(SmsDashboardActivity.class);
        RecyclerView tiles = dashboard.findViewById(R.id.card_recycler_view);
        int position = java.util.Arrays.asList(TILES).indexOf(screen);
        // Scrolling and then idling the looper binds the tile's holder.
        // `findViewHolderForAdapterPosition` returns null for a position with no bound holder.
        tiles.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The click goes to the tile's image view, inside the holder's item view.
        tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_item).performClick();
        return nextActivity(screen);
    }

    /** Makes the entries (id, then text or spinner position, or true for a radio button) and sends. */
    private static String send(Class<? extends Activity> screen, int button, Object... entries) throws Exception {
        Activity activity = fromTile(screen);
        // Entries are read in pairs: a view id, then its value. A string is typed, an int selects
        // a spinner position, and true checks a radio button.
        enter(activity, entries);
        click(activity, button);
        // "2468" is used as the PIN, which is why every expected message in this class begins with
        // it.
        assertTrue(completePayment("2468").startsWith("Success: Your request has been sent"));
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(AppConstants.SMS_NUMBER, sms.getDestinationAddress());
        return sms.getText();
    }

    @Test
    public void ntPrepaid() throws Exception {
        // Spinner position 3 appears in the message as amount 100, after the code NTPP and before
        // the number.
        assertEquals("2468 NTPP 100 9841234567", send(SmsNtcPrePaidTopUpActivity.class, R.id.btn_ncell_topUp_submit,
                R.id.input_ncell_topUp_no, "9841234567", R.id.sp_topup_amt, 3));
    }

    @Test
    public void ncell() throws Exception {
        assertEquals("2468 NCELL 50 9801234567", send(SmsNcellTopUpActivity.class, R.id.btn_ncell_topUp_submit,
                R.id.input_ncell_topUp_no, "9801234567", R.id.sp_topup_amt, 2));
    }

    @Test
    public void rechargeCardsUseEachVendorsCode() throws Exception {
        // Each vendor index is selected at spinner position index + 1, and the codes pair in
        // order: 0 gives NTG, 2 gives SCR, 3 gives DHR and 4 gives BLR. Index 1 is not checked.
        int[] vendors = {0, 2, 3, 4};
        String[] codes = {"NTG", "SCR", "DHR", "BLR"};
        for (int vendor = 0; vendor < codes.length; vendor++) {
            // Each vendor starts again from a fresh screen opened through its tile.
            Activity activity = fromTile(SmsRechargeActivity.class);
            ((Spinner) activity.findViewById(R.id.sp_recharge_vendor_list)).setSelection(vendors[vendor] + 1);
            // Idling runs the vendor selection's posted work before the amount list is used.
            shadowOf(Looper.getMainLooper()).idle();
            Spinner amounts = activity.findViewById(R.id.sp_recharge_amount_list);
            amounts.setSelection(1);
            // The expected amount is read back from the spinner, not written as a constant,
            // because the list belongs to the chosen vendor.
            String amount = amounts.getSelectedItem().toString();
            click(activity, R.id.btn_recharge_submit);
            completePayment("2468");
            assertEquals("2468 " + codes[vendor] + " " + amount, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        }
    }

    @Test
    public void landline() throws Exception {
        assertEquals("2468 PSTN 200 01441234", send(SmsLandlineActivity.class, R.id.btn_landline_submit,
                R.id.input_lamdline_no, "01441234", R.id.sp_topup_amt, 2));
    }

    @Test
    public void ntPostpaid() throws Exception {
        // The postpaid screen uses the landline screen's ids, yet sends the code NTPP.
        assertEquals("2468 NTPP 500 9851234567", send(SmsNtcPostpaidActivity.class, R.id.btn_landline_submit,
                R.id.input_lamdline_no, "9851234567", R.id.sp_topup_amt, 3));
    }

    @Test
    public void adslUnlimited() throws Exception {
        // The radio button is checked first, so the message uses the unlimited code ADSLU.
        assertEquals("2468 ADSLU 1000 01441234", send(SmsAdslActivity.class, R.id.btn_adsl_topUp_submit,
                R.id.rb_unlimited, true, R.id.input_adsl_topUp_no, "01441234", R.id.sp_adsl_amt, 2));
    }

    @Test
    public void utl() throws Exception {
        assertEquals("2468 UTL 100 014123456", send(SmsUtlActivity.class, R.id.btn_utl_topUp_submit,
                R.id.input_utl_topUp_no, "014123456", R.id.sp_utl_amt, 2));
    }

    @Test
    public void simTv() throws Exception {
        // This screen takes its amount as typed text, not from a spinner.
        assertEquals("2468 SIMTV 300 1234567890", send(SmsSimTvActivity.class, R.id.btn_sim_topUp_submit,
                R.id.input_sim_topUp_account, "1234567890", R.id.input_sim_topUp_amt, "300"));
    }

    @Test
    public void cdmaPostpaid() throws Exception {
        // Checking the postpaid radio button gives the code NTCO. Spinner position 1 sends 20.
        assertEquals("2468 NTCO 20 9751234567", send(SmsCdmaActivity.class, R.id.btn_cdma_topUp_submit,
                R.id.rb_postpaid, true, R.id.input_cdma_topUp_no, "9751234567", R.id.sp_topup_amt, 1));
    }

    @Test
    public void dishHome() throws Exception {
        assertEquals("2468 DHTU 500 12345678901", send(SmsDishHomeActivity.class, R.id.btn_dish_topUp_submit,
                R.id.input_dishHome_topUp_account, "12345678901", R.id.sp_dishhome_amt, 2));
    }

    @Test
    public void mpinChangeFromSmsSettings() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_switch_sms);
        SmsDashboardActivity dashboard = nextActivity(SmsDashboardActivity.class);
        // A RoboMenuItem carrying only the settings id is passed straight to the menu handler.
        // Idling then lets the settings view appear before its card is clicked.
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        shadowOf(Looper.getMainLooper()).idle();
        click(dashboard, R.id.cv_settings_change_tpin);
        Activity change = nextActivity(SmsChangeMPinActivity.class);
        type(change, R.id.input_old_mpin, "1234");
        type(change, R.id.input_new_mpin, "5678");
        type(change, R.id.input_confirm_new_mpin, "5678");
        click(change, R.id.btn_mpin_change);
        // No PIN is passed, and the message is only "CMPIN", the old MPIN and the new MPIN, with
        // no PIN prefix.
        assertTrue(completePayment(null).startsWith("Success"));
        assertEquals("CMPIN 1234 5678", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    @Test
    public void backOnTheQuestionOrThePinDialogLeavesSubmitWorking() throws Exception {
        // Each row holds the screen class, its submit button id and its entries in the form
        // `enter` takes. The recharge row selects vendor spinner position 1 and amount position 1.
        Object[][] screens = {
                {SmsNtcPrePaidTopUpActivity.class, R.id.btn_ncell_topUp_submit, new Object[]{R.id.input_ncell_topUp_no, "9841234567", R.id.sp_topup_amt, 3}},
                {SmsNcellTopUpActivity.class, R.id.btn_ncell_topUp_submit, new Object[]{R.id.input_ncell_topUp_no, "9801234567", R.id.sp_topup_amt, 2}},
                {SmsRechargeActivity.class, R.id.btn_recharge_submit, new Object[]{R.id.sp_recharge_vendor_list, 1, R.id.sp_recharge_amount_list, 1}},
                {SmsLandlineActivity.class, R.id.btn_landline_submit, new Object[]{R.id.input_lamdline_no, "01441234", R.id.sp_topup_amt, 2}},
                {SmsNtcPostpaidActivity.class, R.id.btn_landline_submit, new Object[]{R.id.input_lamdline_no, "9851234567", R.id.sp_topup_amt, 3}},
                {SmsUtlActivity.class, R.id.btn_utl_topUp_submit, new Object[]{R.id.input_utl_topUp_no, "014123456", R.id.sp_utl_amt, 2}},
                {SmsSimTvActivity.class, R.id.btn_sim_topUp_submit, new Object[]{R.id.input_sim_topUp_account, "1234567890", R.id.input_sim_topUp_amt, "300"}},
                {SmsCdmaActivity.class, R.id.btn_cdma_topUp_submit, new Object[]{R.id.rb_postpaid, true, R.id.input_cdma_topUp_no, "9751234567", R.id.sp_topup_amt, 1}},
                {SmsDishHomeActivity.class, R.id.btn_dish_topUp_submit, new Object[]{R.id.input_dishHome_topUp_account, "12345678901", R.id.sp_dishhome_amt, 2}},
        };
        // The last sent message is cleared once, so the null check at the end covers every screen
        // in the loop.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            enter(activity, (Object[]) screen[2]);
            click(activity, (Integer) screen[1]);
            // The first pass backs out of the question dialog. The second confirms it and backs
            // out of the PIN dialog. After each pass the submit button must still be enabled.
            back();
            assertTrue(screen[0].toString(), activity.findViewById((Integer) screen[1]).isEnabled());
            click(activity, (Integer) screen[1]);
            confirm();
            backOnThePinDialog();
            assertTrue(screen[0].toString(), activity.findViewById((Integer) screen[1]).isEnabled());
        }
        Activity change = Robolectric.buildActivity(SmsChangeMPinActivity.class).setup().get();
        type(change, R.id.input_old_mpin, "1234");
        type(change, R.id.input_new_mpin, "5678");
        type(change, R.id.input_confirm_new_mpin, "5678");
        click(change, R.id.btn_mpin_change);
        back();
        assertTrue(change.findViewById(R.id.btn_mpin_change).isEnabled());
        // No step above may have sent a message.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void invalidNumberSendsNoMessage() throws Exception {
        // Clearing first means a message left by an earlier test cannot affect the null check
        // below.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        Activity activity = fromTile(SmsNcellTopUpActivity.class);
        // This eight-digit number is rejected by the screen's Ncell check.
        type(activity, R.id.input_ncell_topUp_no, "97012345");
        ((Spinner) activity.findViewById(R.id.sp_topup_amt)).setSelection(2);
        click(activity, R.id.btn_ncell_topUp_submit);
        assertEquals("enter a valid Ncell number", ((EditText) activity.findViewById(R.id.input_ncell_topUp_no)).getError().toString());
        // The field error alone is the result; no message is handed to SmsManager.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }
}
