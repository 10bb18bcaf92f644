/*
 * Inflates a fixed layout with no data or listeners. attachToRoot is false because the fragment
 * manager adds the returned view to the container itself.
 */
package com.fenriria.NMC.internetChannel.aboutUs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenriria.NMC.R;

/**
 * Static screen: The app and its version.
 */
public class AboutUsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }
}
