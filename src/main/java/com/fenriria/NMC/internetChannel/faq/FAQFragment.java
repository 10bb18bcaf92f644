/*
 * Inflates a fixed layout and adds nothing to it. attachToRoot is false because the fragment
 * manager attaches the returned view to the container itself.
 */
package com.fenriria.NMC.internetChannel.faq;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenriria.NMC.R;

/**
 * Static screen: Questions about the rules the app enforces.
 */
public class FAQFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }
}
