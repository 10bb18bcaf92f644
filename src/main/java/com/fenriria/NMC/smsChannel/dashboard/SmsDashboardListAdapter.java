/*
 * Binds each dashboard item to a row that shows its label and a drawable found by name. Tapping a
 * row's image opens a different payment Activity. The screen is chosen by the holder's current
 * adapter position, so the mapping depends on the order in which the fragment builds its list. The
 * Context passed in supplies the package name for the drawable lookup and is also used to start
 * the Activities.
 */
package com.fenriria.NMC.smsChannel.dashboard;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriria.NMC.R;
import com.fenriria.NMC.smsChannel.epayments.adsl.SmsAdslActivity;
import com.fenriria.NMC.smsChannel.epayments.cdma.SmsCdmaActivity;
import com.fenriria.NMC.smsChannel.epayments.dishHome.SmsDishHomeActivity;
import com.fenriria.NMC.smsChannel.epayments.ncellTopUp.SmsNcellTopUpActivity;
import com.fenriria.NMC.smsChannel.epayments.ntcPrepaidTopUp.SmsNtcPrePaidTopUpActivity;
import com.fenriria.NMC.smsChannel.epayments.postpaidlandline.SmsLandlineActivity;
import com.fenriria.NMC.smsChannel.epayments.postpaidlandline.SmsNtcPostpaidActivity;
import com.fenriria.NMC.smsChannel.epayments.recharge.SmsRechargeActivity;
import com.fenriria.NMC.smsChannel.epayments.simTv.SmsSimTvActivity;
import com.fenriria.NMC.smsChannel.epayments.utl.SmsUtlActivity;

import java.util.ArrayList;

public class SmsDashboardListAdapter extends RecyclerView.Adapter<SmsDashboardListAdapter.ViewHolder> {

    /**
     * Kept as the caller's list and read by position; changes made to it later show up only after
     * a notify call.
     */
    private ArrayList<SmsDasboardListDTO> items;
    private Context context;

    /**
     * Set when the adapter is attached to a RecyclerView.
     */
    RecyclerView mRecyclerView;

    public SmsDashboardListAdapter(Context context, ArrayList<SmsDasboardListDTO> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Looks up the label and image views once per inflated row, so each rebind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_item;
        private ImageView img_item;

        public ViewHolder(View view) {
            super(view);

            tv_item = view.findViewById(R.id.tv_item);
            img_item = view.findViewById(R.id.img_item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params while RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_dashboard_list, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_item.setText(items.get(position).getItem_name());
        // Resolves the drawable from its name string at run time. getIdentifier returns 0 when no
        // drawable has that name, for example after a typo in the fragment's name array.
        final int resource_id = viewHolder.img_item.getContext().getResources().getIdentifier(items.get(position).getItem_image_url(), "drawable", context.getPackageName());
        viewHolder.img_item.setImageResource(resource_id);
        // A new listener replaces the old one each time the holder is rebound, so only the latest
        // binding's listener is active.
        viewHolder.img_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Uses the current adapter position rather than the bound one, so a recycled
                // holder still opens the right screen. Positions 0 to 9 must match the order of
                // the fragment's arrays. Any other position, including NO_POSITION (-1), does
                // nothing.
                switch (viewHolder.getAdapterPosition()) {
                    case 0:
                        intent = new Intent(context, SmsNtcPrePaidTopUpActivity.class);
                        context.startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(context, SmsNcellTopUpActivity.class);
                        context.startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(context, SmsRechargeActivity.class);
                        context.startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(context, SmsLandlineActivity.class);
                        context.startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(context, SmsNtcPostpaidActivity.class);
                        context.startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(context, SmsAdslActivity.class);
                        context.startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(context, SmsUtlActivity.class);
                        context.startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(context, SmsSimTvActivity.class);
                        context.startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(context, SmsCdmaActivity.class);
                        context.startActivity(intent);
                        break;
                    case 9:
                        intent = new Intent(context, SmsDishHomeActivity.class);
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Equals the size of the list given to the constructor, for example 10 for the fragment's
        // current arrays.
        return items.size();
    }
}
