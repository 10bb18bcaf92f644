/*
 * Shows a settings screen with three cards: change password, change transaction PIN and change
 * language. Each card's click listener calls a private method. The password and PIN methods start
 * ChangePasswordActivity and ChangeMPinActivity with an Intent built from the host activity. Views
 * are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.fenriria.NMC.internetChannel.settings;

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
import com.fenriria.NMC.internetChannel.settings.changeMPin.ChangeMPinActivity;
import com.fenriria.NMC.internetChannel.settings.changePassword.ChangePasswordActivity;

public class SettingsFragment extends Fragment {
    View view;
    Unbinder unbinder;
    @BindView(R.id.cv_settings_change_password)
    CardView cvSettingsChangePassword;
    @BindView(R.id.cv_settings_change_tpin)
    CardView cvSettingsChangeTpin;
    @BindView(R.id.cv_settings_change_language)
    CardView cvSettingsChangeLanguage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_settings, null);
        // Binding must come before the listeners are set, since the card fields are null until
        // ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);

        cvSettingsChangeLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLanguage();
            }
        });


        cvSettingsChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });

        cvSettingsChangeTpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTransactionPin();
            }
        });

        return view;
    }

    private void changeTransactionPin() {
        // Started with startActivity, so the new screen opens on top and sends no result back to
        // this fragment.
        Intent i = new Intent(getActivity(), ChangeMPinActivity.class);
        startActivity(i);
    }

    private void changePassword() {
        Intent i = new Intent(getActivity(), ChangePasswordActivity.class);
        startActivity(i);
    }

    private void changeLanguage() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound card views so the fragment keeps no references to the destroyed view
        // hierarchy.
        unbinder.unbind();
    }
}
