/*
 * Inflates the shared settings layout, binds its three cards with ButterKnife and opens
 * SmsChangeMPinActivity when the transaction PIN card is tapped. The binding lives from
 * onCreateView to onDestroyView.
 */
package com.fenriria.NMC.smsChannel.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenriria.NMC.R;

/**
 * Settings of the SMS channel. Only the transaction PIN can be changed by SMS; the password and
 * language cards do nothing here.
 */
public class SmsSettingsFragment extends Fragment {

    @BindView(R.id.cv_settings_change_password)
    CardView cvSettingsChangePassword;
    @BindView(R.id.cv_settings_change_tpin)
    CardView cvSettingsChangeTpin;
    @BindView(R.id.cv_settings_change_language)
    CardView cvSettingsChangeLanguage;
    /**
     * Kept from onCreateView so the same binding is released in onDestroyView.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, null);
        // Binding must precede the listener below, since the card fields are null until it runs.
        unbinder = ButterKnife.bind(this, view);
        cvSettingsChangeTpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SmsChangeMPinActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views this fragment held; unbinder is set in onCreateView, which runs
        // before this for every view.
        unbinder.unbind();
    }
}
