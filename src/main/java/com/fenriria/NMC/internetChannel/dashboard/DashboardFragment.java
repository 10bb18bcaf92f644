/*
 * Shows the dashboard as a two-column grid of service tiles, built from two parallel string
 * arrays. onCreateView inflates the layout and configures the RecyclerView. It then pairs the
 * arrays into DTOs through prepareData and hands them to DasboardListAdapter, which maps each tile
 * position to an activity.
 */
package com.fenriria.NMC.internetChannel.dashboard;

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

public class DashboardFragment extends Fragment {
    RecyclerView recyclerView;
    View view;

    /**
     * Index order matters: the adapter starts activities by position, so entry n must stay aligned
     * with case n in its switch and with item_image_urls[n].
     */
    private final String[] item_name_list = {
            "Prepaid Top Up", "Top Up", "Recharge Cards" ,"Landline",
            "Postpaid", "ADSL", "World Link", "Subisu",
            "UTL", "Sim Tv", "DishHome", "CDMA", "NEA", "Vianet", "Mero Tv", "UBS Water",
            "Kakarvitta Khanepani"};
    /**
     * Holds drawable resource names, resolved by getIdentifier in the adapter; it must be at least
     * as long as item_name_list, because prepareData indexes both arrays with that array's length.
     */
    private final String[] item_image_urls = {
            "ntc_logo", "ncell_logo","recharge_logo" ,"landline_logo", "ntc_logo",
            "ntc_adsl", "worldlink_logo", "subisu_logo",
            "utl_logo", "sim_tv_logo", "dishhome_logo", "ntc_logo", "nea_logo", "vianet_logo", "mtv_logo", "ubs_water",
            "khanepani_logo"};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout params from the XML are not
        // applied.
        view = inflater.inflate(R.layout.fragment_dashboard_lists, null);
        // get the reference of RecyclerView
        recyclerView = view.findViewById(R.id.card_recycler_view);
        // set a GridLayoutManager with default vertical orientation and 2 columns
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<DasboardListDTO> channelsDTOs = prepareData();
        DasboardListAdapter adapter = new DasboardListAdapter(getActivity(), channelsDTOs);
        recyclerView.setAdapter(adapter);
        return view;
    }

    private ArrayList<DasboardListDTO> prepareData() {
        ArrayList<DasboardListDTO> dashboardItems = new ArrayList<>();
        // pair each item name with its drawable name
        for (int i = 0; i < item_name_list.length; i++) {
            DasboardListDTO dasboardListDTO = new DasboardListDTO();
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
