package com.fenriria.NMC;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.bankserver.BankServer;
import com.fenriria.NMC.internetChannel.DrawerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Base of the tests that drive the real screens: a fresh bank stand-in on the BASEURL setting for
 * each test, and the steps a user takes (log in, confirm, enter the PIN, read the result).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScreens {

    protected BankServer bank;

    @Before
    public void startBank() throws Exception {
        bank = new BankServer().start(new URL(BuildConfig.BASEURL).getPort());
    }

    @After
    public void stopBank() {
        bank.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 10 s. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The activity that the app has just started, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextActivity(Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(started[0].getComponent().getClassName(), started[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    public static DrawerActivity login(String userName, String password) throws Exception {
        Activity login = Robolectric.buildActivity(com.fenriria.NMC.login.LoginActivity.class).setup().get();
        type(login, R.id.input_email, userName);
        type(login, R.id.input_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return nextActivity(DrawerActivity.class);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the confirm button of the SweetAlertDialog on top ("Yes!", "OK"). */
    public static void confirm() throws Exception {
        waitFor("a dialog to confirm", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the PIN into the PIN dialog on top and presses its OK button. */
    public static void enterPin(String pin) throws Exception {
        waitFor("the PIN dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_text_input) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.yarolegovich.lovelydialog.R.id.ld_text_input)).setText(pin);
        dialog.findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the success or error dialog of a request and gives its title and text. */
    public static String result() throws Exception {
        waitFor("a result dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof SweetAlertDialog && dialog.isShowing()
                    && (((SweetAlertDialog) dialog).getAlerType() == SweetAlertDialog.SUCCESS_TYPE
                    || ((SweetAlertDialog) dialog).getAlerType() == SweetAlertDialog.ERROR_TYPE);
        });
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        return dialog.getTitleText() + ": " + dialog.getContentText();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
