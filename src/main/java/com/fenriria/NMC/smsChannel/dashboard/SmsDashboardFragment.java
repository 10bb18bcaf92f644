/*
 * Builds a two-column grid of dashboard tiles, one tile per entry in two parallel arrays of labels
 * and drawable names. It hands the tiles to SmsDashboardListAdapter, which opens a screen for each
 * tile by its position.
 */
package com.fenriria.NMC.smsChannel.dashboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenriria.NMC.R;

import java.util.ArrayList;

public class SmsDashboardFragment extends Fragment {
    RecyclerView recyclerView;
    View view;

    /**
     * Parallel to item_image_urls: index i in both arrays describes the same tile. The adapter
     * also picks screens by this index, so both arrays must keep the same order.
     */
    private final String[] item_name_list = {"NT Prepaid Top Up", "Ncell Top Up", "Recharge Cards", "Landline", "Postpaid", "ADSL", "UTL", "Sim Tv", "CDMA", "DishHome"};
    /**
     * Drawable resource names rather than URLs; the adapter looks up each one by name when it
     * binds the tile.
     */
    private final String[] item_image_urls = {"ntc_logo", "ncell_logo", "recharge_logo", "landline_logo", "ntc_logo", "ntc_adsl","utl_logo", "sim_tv_logo", "ntc_logo", "dishhome_logo"};

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout_ attributes on the layout's root view are not
        // applied.
        view = inflater.inflate(R.layout.fragment_dashboard_lists, null);
        recyclerView = view.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<SmsDasboardListDTO> channelsDTOs = prepareData();
        SmsDashboardListAdapter adapter = new SmsDashboardListAdapter(getActivity(), channelsDTOs);
        recyclerView.setAdapter(adapter);

        return view;

    }

    /**
     * Pairs labels and drawable names by index. item_image_urls must be at least as long as
     * item_name_list, or indexing it throws ArrayIndexOutOfBoundsException.
     */
    private ArrayList<SmsDasboardListDTO> prepareData() {
        ArrayList<SmsDasboardListDTO> dashboardItems = new ArrayList<>();
        for (int i = 0; i < item_name_list.length; i++) {
            SmsDasboardListDTO dasboardListDTO = new SmsDasboardListDTO();
            dasboardListDTO.setItem_name(item_name_list[i]);
            dasboardListDTO.setItem_image_url(item_image_urls[i]);
            dashboardItems.add(dasboardListDTO);
        }
        return dashboardItems;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
