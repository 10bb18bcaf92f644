/*
 * Starts the app from the activity the manifest marks as launcher, under Robolectric and against
 * the bank server the base class starts for each test, and records each screen for a person to
 * look at: its visible texts go to standard output and a rendered PNG goes under target/. The
 * start test resolves and opens the launcher screen, prints the seeded user's login details, logs
 * in through the real fields and button, and waits for the dashboard to settle. It then does the
 * same for the dashboard. The show method draws the window's decor view into a bitmap, and
 * printTexts walks the view tree depth first.
 */
package com.fenriria.NMC;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenriria.NMC.bankserver.BankServer;
import com.fenriria.NMC.internetChannel.DrawerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start command (see README): starts the bank stand-in, opens the launcher activity named in
 * the manifest under Robolectric, prints the texts on its screen and writes a PNG of it; then logs
 * in as the seeded user and does the same for the dashboard.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppScreens {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BuildConfig.APPLICATION_ID);
        // The class name comes from the package manager and is not fixed in the code, so whatever
        // activity the manifest marks as launcher is the one shown; if no activity matches,
        // resolveActivity gives null and the test stops with a NullPointerException.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // The launcher intent is passed on, so the activity receives the same intent a home screen
        // would send.
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        BankServer.User user = bank.user("demo");
        System.out.println("Bank stand-in at " + bank.baseUrl() + ", seeded user " + user.userName
                + " / password " + user.password + " / MPIN " + user.mpin);
        show(activity, "login");
        type(activity, R.id.input_email, user.userName);
        type(activity, R.id.input_password, user.password);
        activity.findViewById(R.id.btn_login).performClick();
        Activity dashboard = nextActivity(DrawerActivity.class);
        // The capture waits until at least one request has reached the server and the latest
        // dialog has been closed; if no dialog is ever shown, getLatestDialog stays null and
        // waitFor fails after its 10 s limit.
        waitFor("the dashboard", () -> !bank.requests().isEmpty() && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        show(dashboard, "dashboard");
    }

    /**
     * The window must already be laid out, because the bitmap takes the decor view's current width
     * and height and Bitmap.createBitmap throws on a zero size. The file path is relative to the
     * working directory, the target directory must exist, and an earlier file of the same name is
     * overwritten.
     */
    static void show(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + file + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/" + file + ".png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            // An empty TextView with no hint concatenates to "[null]", which is skipped here; a
            // hint that reads exactly "null" is dropped as well.
            if (!shown.equals("[null]")) {
                System.out.println("  " + shown);
            }
        }
        // A group is only reached when it is visible, because of the early return above, so hidden
        // subtrees print nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
