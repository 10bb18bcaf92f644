/*
 * Checks, without any server, that the manifest's launcher entry resolves to LoginActivity. It
 * also checks that the login screen builds under the app's own MyApplication class, with two text
 * inputs and the two buttons labelled as a user sees them.
 */
package com.fenriria.NMC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.EditText;

import com.fenriria.NMC.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BuildConfig.APPLICATION_ID);
        // The intent is limited to this app's package, so only this app's launcher activity can
        // match.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);

        // setup() drives the activity through create, start and resume, so its layout is inflated
        // before the view lookups below.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(activity.findViewById(R.id.input_email) instanceof EditText);
        assertTrue(activity.findViewById(R.id.input_password) instanceof EditText);
        // The labels are compared exactly as shown, so any change in their wording or case fails
        // this test.
        assertEquals("Login", ((Button) activity.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("Switch to SMS", ((Button) activity.findViewById(R.id.btn_switch_sms)).getText().toString());
    }
}
