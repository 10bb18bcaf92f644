/*
 * Shows the SMS dashboard in content_frame with the toolbar as action bar, and swaps in the SMS
 * settings fragment when the settings menu item is chosen. The layout comes from getLayoutResource
 * through the base class's onCreate.
 */
package com.fenriria.NMC.smsChannel.dashboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.fenriria.NMC.R;
import com.fenriria.NMC.smsChannel.SmsBaseActivity;
import com.fenriria.NMC.smsChannel.settings.SmsSettingsFragment;

/**
 * Home of the SMS channel: the SMS services' dashboard, and from the toolbar menu its settings.
 */
public class SmsDashboardActivity extends SmsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, since it sets the layout that holds the toolbar looked up next.
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // On recreation the fragment manager restores the shown fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            setFragment(new SmsDashboardFragment());
            getSupportActionBar().setTitle("SMS Banking");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sms_dashboard;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            setFragment(new SmsSettingsFragment());
            getSupportActionBar().setTitle("Settings");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setFragment(Fragment fragment) {
        // The replace is not added to the back stack, so back from settings leaves the activity
        // instead of returning to the dashboard.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
