package com.fenriria.NMC;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenriria.NMC.bankserver.BankServer;
import com.fenriria.NMC.internetChannel.DrawerActivity;
import com.sun.net.httpserver.HttpServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the tests that drive the real screens: a fresh bank stand-in on the BASEURL setting for
 * each test, and the steps a user takes (log in, confirm, enter the PIN, read the result).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScreens {

    /**
     * A new server is started for every test, so transactions and requests recorded by one test
     * are never seen by the next.
     */
    protected BankServer bank;

    @Before
    public void startBank() throws Exception {
        // Only the port of BASEURL is used, so the app, built with that setting, reaches this
        // server without any change to its configuration.
        bank = new BankServer().start(new URL(BuildConfig.BASEURL).getPort());
    }

    @After
    public void stopBank() {
        // Frees the port so the next test can start its own server on it.
        bank.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 10 s. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is wall time. Each round moves the paused looper clock by 50 ms, so posted
        // delays fire, and sleeps 10 ms so answers from HTTP threads can arrive. A condition that
        // already holds returns at once, without running the looper.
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
        // An array, because the lambda may only capture effectively final locals; it carries the
        // found intent out of the condition.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each start is seen once. An
        // earlier start of another screen is consumed here and then fails the class check.
        waitFor("start of " + type.getSimpleName(), () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The failure message names the class that was actually started.
        assertTrue(started[0].getComponent().getClassName(), started[0].getComponent().getClassName().equals(type.getName()));
        // Robolectric only records the app's startActivity call. Building from the recorded intent
        // is what creates and resumes the screen with its extras.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Makes the entries: id, then text for a field, position for a spinner or true for a radio button. */
    public static void enter(Activity activity, Object... entries) throws Exception {
        // Entries come in pairs. The value after a radio button id is never read.
        for (int i = 0; i < entries.length; i += 2) {
            // Any view that is neither a RadioButton nor an EditText is taken for a Spinner, so
            // another kind fails with a ClassCastException.
            final View view = activity.findViewById((Integer) entries[i]);
            if (view instanceof RadioButton) {
                view.performClick();
            } else if (view instanceof EditText) {
                ((EditText) view).setText((String) entries[i + 1]);
            } else {
                // Spinners may be filled from a server answer, so selecting before the count
                // exceeds the position would pick an item not yet there.
                final int position = (Integer) entries[i + 1];
                waitFor("choices", () -> ((Spinner) view).getCount() > position);
                ((Spinner) view).setSelection(position);
            }
            // Idles after each entry so listeners run first, for example a selection that shows
            // more fields, before the next id is looked up.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Goes through the real login screen and gives the dashboard it opens. If the server rejects
     * the login, no DrawerActivity starts and nextActivity times out.
     */
    public static DrawerActivity login(String userName, String password) throws Exception {
        Activity login = Robolectric.buildActivity(com.fenriria.NMC.login.LoginActivity.class).setup().get();
        type(login, R.id.input_email, userName);
        type(login, R.id.input_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return nextActivity(DrawerActivity.class);
    }

    /**
     * Sets the text only. Text watchers run at once, but nothing posted to the looper is run.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so an unwired button
        // fails here rather than in a later timeout.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the confirm button of the SweetAlertDialog on top ("Yes!", "OK"). */
    public static void confirm() throws Exception {
        // isShowing is checked too, because getLatestDialog keeps returning a dialog after it is
        // dismissed.
        waitFor("a dialog to confirm", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the PIN into the PIN dialog on top and presses its OK button. */
    public static void enterPin(String pin) throws Exception {
        // Any dialog holding the lovely dialog text input counts as the PIN dialog.
        waitFor("the PIN dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_text_input) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.yarolegovich.lovelydialog.R.id.ld_text_input)).setText(pin);
        dialog.findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the dialogs a payment raises, as a user would: confirms "Are you sure?" and the
     * screen's own questions, pays from a bill dialog, enters the PIN; gives the final success or
     * error dialog's title and text.
     */
    public static String completePayment(String pin) throws Exception {
        // At most 8 dialogs are answered. A flow that needs more, or keeps repeating, ends in "no
        // result dialog".
        for (int step = 0; step < 8; step++) {
            waitFor("a dialog", () -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Progress dialogs are passed over: they have nothing to press and are replaced
                // once the answer comes.
                return dialog != null && dialog.isShowing() && !(dialog instanceof SweetAlertDialog
                        && ((SweetAlertDialog) dialog).getAlerType() == SweetAlertDialog.PROGRESS_TYPE);
            });
            final Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof SweetAlertDialog) {
                int type = ((SweetAlertDialog) dialog).getAlerType();
                // The result dialog is left open, so result() finds it again as the latest one.
                if (type == SweetAlertDialog.SUCCESS_TYPE || type == SweetAlertDialog.ERROR_TYPE) {
                    return result();
                }
                dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            } else if (dialog.findViewById(com.yarolegovich.lovelydialog.R.id.ld_text_input) != null) {
                enterPin(pin);
            } else if (dialog.findViewById(R.id.btn_pay) != null) {
                dialog.findViewById(R.id.btn_pay).performClick();
            } else {
                // Any other dialog is taken for a lovely dialog question and answered Yes. A
                // dialog without that button throws a NullPointerException.
                dialog.findViewById(com.yarolegovich.lovelydialog.R.id.ld_btn_positive).performClick();
            }
            // Waits until this dialog is replaced or closed, so the next round never presses the
            // same one twice.
            waitFor("the next step", () -> ShadowDialog.getLatestDialog() != dialog || !dialog.isShowing());
        }
        throw new AssertionError("no result dialog");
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
        // For example "Success: Rs. 100.0 topped up to 9841234567". A missing content text gives
        // "Error: null".
        return dialog.getTitleText() + ": " + dialog.getContentText();
    }

    /** Presses Back on the dialog on top, as a user would to close it, and waits until it is gone. */
    public static void back() throws Exception {
        waitFor("a dialog to close", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // Uses onBackPressed rather than dismiss, so the dialog's cancel handling runs as it would
        // for a user.
        dialog.onBackPressed();
        waitFor("the dialog to close", () -> !dialog.isShowing());
        // Lets work posted by the app's cancel listener run before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the PIN dialog and closes it with Back. */
    public static void backOnThePinDialog() throws Exception {
        waitFor("the PIN dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.yarolegovich.lovelydialog.R.id.ld_text_input) != null);
        back();
    }

    /** Waits until no dialog of the app is left on screen. */
    public static void assertNoDialogLeft() throws Exception {
        waitFor("every dialog to close", () -> {
            // The shown list keeps dismissed dialogs, hence the isShowing check. An empty list
            // passes at once.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Runs the steps while the server's port answers every request with a bare 500, as a failing proxy does. */
    public void withBareServerErrors(Callable<Void> steps) throws Exception {
        int port = new URL(BuildConfig.BASEURL).getPort();
        // The bank must release the port first; the failing server takes the same port, so BASEURL
        // now leads to it.
        bank.stop();
        // Binds to loopback only. A backlog of 0 means the system default.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends no body, so the app gets a 500 with no message at all.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            steps.call();
        } finally {
            // Runs in finally so the bank is back on its port even when the steps fail, which
            // keeps @After's stop valid. stop(0) does not wait for open exchanges.
            failing.stop(0);
            bank.start(port);
        }
    }

    /**
     * Gives the answers held back until now (a request cancelled in time never reaches the server)
     * half a second to arrive and runs their callbacks; fails if one crashes the app.
     */
    public void deliverHeldAnswers() throws Exception {
        final List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // Crashes reaching this thread's handler are collected instead of ending the run. The
        // previous handler is put back even if idling throws.
        main.setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            // The real sleep lets answers from the network threads arrive; moving the looper 500
            // ms then runs the callbacks they posted.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Fails if the screen, closed before its answer came, still showed a success or error dialog. */
    public static void assertNoResultShown(Class<?> screen) {
        // Only the latest dialog is checked, so a result dialog hidden under a later dialog goes
        // unseen.
        Dialog last = ShadowDialog.getLatestDialog();
        assertFalse(screen.getName(), last instanceof SweetAlertDialog && (((SweetAlertDialog) last).getAlerType() == SweetAlertDialog.SUCCESS_TYPE
                || ((SweetAlertDialog) last).getAlerType() == SweetAlertDialog.ERROR_TYPE));
    }

    /** Picks a drawer item as a user would. */
    public static void open(DrawerActivity drawer, int itemId) {
        NavigationView nav = drawer.findViewById(R.id.nav_view);
        // Calls the listener directly, without opening the drawer or playing its animation.
        drawer.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pays Rs. amount as a top-up straight to the stand-in, count times, as another device would. */
    public void payDirectly(String userName, String password, String mpin, int count, int amount) throws Exception {
        for (int i = 0; i < count; i++) {
            // Each top-up goes to a different number: i = 0 gives 9841000010, i = 1 gives
            // 9841000011. From i = 90 on, the number has 11 digits.
            postDirectly(userName, password, "topup", "Amount", String.valueOf(amount), "MobileNo", "98410000" + (10 + i),
                    "OperatorCode", "1", "MPIN", mpin);
        }
    }

    /** Logs in and posts the form (name, value, ...) straight to the stand-in, as another device would. */
    public void postDirectly(String userName, String password, String path, String... fields) throws Exception {
        // A fresh client that shares nothing with the app; it fetches its own token.
        OkHttpClient http = new OkHttpClient();
        Request auth = new Request.Builder().url(bank.baseUrl() + "auth")
                .post(new FormBody.Builder().add("UserName", userName).add("Password", password).build()).build();
        String token;
        try (Response response = http.newCall(auth).execute()) {
            // A login answer without AccessToken throws a JSONException here. try-with-resources
            // closes the body.
            token = new JSONObject(response.body().string()).getString("AccessToken");
        }
        FormBody.Builder form = new FormBody.Builder();
        // Fields come in name and value pairs; an odd count throws an
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request post = new Request.Builder().url(bank.baseUrl() + path).header("Authorization", "Bearer " + token)
                .post(form.build()).build();
        try (Response response = http.newCall(post).execute()) {
            // Only the HTTP status is checked, not the body.
            assertTrue(response.isSuccessful());
        }
    }

    public static String text(Activity activity, int id) {
        // Searches the decor view, so any view in the window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
