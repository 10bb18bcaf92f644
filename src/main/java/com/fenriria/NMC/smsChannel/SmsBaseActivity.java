package com.fenriria.NMC.smsChannel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the SMS screens, which need no server: it only sets the subclass's layout.
 */
public abstract class SmsBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses can use findViewById right after super.onCreate, because the layout is set
        // here.
        setContentView(getLayoutResource());
    }

    protected abstract int getLayoutResource();
}
