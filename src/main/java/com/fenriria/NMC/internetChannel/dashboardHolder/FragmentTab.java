/*
 * Builds a ViewPager whose adapter creates a DashboardFragment at position 0 and a HistoryFragment
 * at every other position. TITLES supplies both the page count and the tab labels, and the
 * TabLayout mirrors the pager. The pager uses the child fragment manager, so its pages belong to
 * this fragment and go away with it.
 */
package com.fenriria.NMC.internetChannel.dashboardHolder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenriria.NMC.R;
import com.fenriria.NMC.internetChannel.dashboard.DashboardFragment;
import com.fenriria.NMC.internetChannel.dashboard.history.HistoryFragment;

/**
 * First screen after login: the dashboard's services and the transaction history as two tabs.
 */
public class FragmentTab extends Fragment {

    /**
     * The order must match getItem: index 0 is the dashboard and any later index gives a history
     * page.
     */
    private static final String[] TITLES = {"Dashboard", "History"};

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new DashboardFragment() : new HistoryFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // position is always below getCount, so it stays within TITLES.
                return TITLES[position];
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
