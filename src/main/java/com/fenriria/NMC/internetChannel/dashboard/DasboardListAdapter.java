/*
 * Turns a list of label and image-name pairs into grid tiles, and starts a fixed activity when a
 * tile's image is tapped. DashboardFragment builds the list and passes it in with a Context.
 * onCreateViewHolder inflates one row layout per tile. onBindViewHolder sets the label, resolves
 * the image name to a drawable at bind time, and attaches a click listener. That listener switches
 * on the holder's current position to pick an activity class. Because the choice depends on
 * position and not on item data, the order of the list must match the case order.
 */
package com.fenriria.NMC.internetChannel.dashboard;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenriria.NMC.R;
import com.fenriria.NMC.internetChannel.epayments.SimTvActivity.SimTvActivity;
import com.fenriria.NMC.internetChannel.epayments.adsl.AdslActivity;
import com.fenriria.NMC.internetChannel.epayments.cdma.CdmaActivity;
import com.fenriria.NMC.internetChannel.epayments.dishHome.DishHomeActivity;
import com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani.KaakarVittaKhanePaaniActivity;
import com.fenriria.NMC.internetChannel.epayments.merotv.MeroTvActivity;
import com.fenriria.NMC.internetChannel.epayments.ncellTopUp.NcellTopUpActivity;
import com.fenriria.NMC.internetChannel.epayments.neaBillPayment.NeaBillPaymetActivity;
import com.fenriria.NMC.internetChannel.epayments.ntcPrepaidTopUp.NtcPrePaidTopUpActivity;
import com.fenriria.NMC.internetChannel.epayments.postpaidlandline.LandlineActivity;
import com.fenriria.NMC.internetChannel.epayments.postpaidlandline.NtcPostpaidActivity;
import com.fenriria.NMC.internetChannel.epayments.recharge.RechargeActivity;
import com.fenriria.NMC.internetChannel.epayments.subisu.SubisuActivity;
import com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment.UbsWaterBillPaymentActivity;
import com.fenriria.NMC.internetChannel.epayments.utl.UtlActivity;
import com.fenriria.NMC.internetChannel.epayments.vianet.VianetActivity;
import com.fenriria.NMC.internetChannel.epayments.worldLink.WorldlinkActivity;

import java.util.ArrayList;

/**
 * Keeps the caller's list by reference, without copying it, so any later change to that list
 * appears here only after a notify call on the adapter.
 */
public class DasboardListAdapter extends RecyclerView.Adapter<DasboardListAdapter.ViewHolder> {
    private ArrayList<DasboardListDTO> items;
    /**
     * The Context is used both to start the activities and to supply the package name for drawable
     * lookup; the fragment passes its activity.
     */
    private Context context;
    RecyclerView mRecyclerView;

    public DasboardListAdapter(Context context, ArrayList<DasboardListDTO> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public DasboardListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row's XML layout params apply, while
        // leaving RecyclerView to add the view itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_dashboard_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps a reference to the RecyclerView this adapter was set on.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.tv_item.setText(items.get(i).getItem_name());
        // getIdentifier looks up a drawable by its name in this package, returning 0 when no
        // drawable has that name; for example the name "ncell_logo" resolves to the id of the
        // drawable file named ncell_logo.
        int resId = viewHolder.img_item.getContext().getResources().getIdentifier(items.get(i).getItem_image_url(), "drawable", context.getPackageName());
        viewHolder.img_item.setImageResource(resId);

        // A new listener is set on every bind, so a recycled holder never keeps the previous
        // tile's listener; only the image reacts to taps, not the label or the rest of the row.
        viewHolder.img_item.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time because the bound index i goes
                        // stale once rows move; positions 0 to 16 map one to one onto the seventeen
                        // entries built in DashboardFragment.
                        switch (viewHolder.getAdapterPosition()) {
                            // Each case builds an explicit Intent for one activity class and
                            // starts it from the adapter's Context, with no extras, so the target
                            // screen gets nothing from the tapped item.
                            case 0: {
                                Intent intent = new Intent(context, NtcPrePaidTopUpActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 1: {
                                Intent intent = new Intent(context, NcellTopUpActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 2: {
                                Intent intent = new Intent(context, RechargeActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 3: {
                                Intent intent = new Intent(context, LandlineActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 4: {
                                Intent intent = new Intent(context, NtcPostpaidActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 5: {
                                Intent intent = new Intent(context, AdslActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 6: {
                                Intent intent = new Intent(context, WorldlinkActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 7: {
                                Intent intent = new Intent(context, SubisuActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 8: {
                                Intent intent = new Intent(context, UtlActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 9: {
                                Intent intent = new Intent(context, SimTvActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 10: {
                                Intent intent = new Intent(context, DishHomeActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 11: {
                                Intent intent = new Intent(context, CdmaActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 12: {
                                Intent intent = new Intent(context, NeaBillPaymetActivity.class);
                                context.startActivity(intent);
                                break;
                            }
                            case 13: {
                                Intent intent = new Intent(context, VianetActivity.class);
                                context.startActivity(intent);
                                break;
                            }

                            case 14: {
                                Intent intent = new Intent(context, MeroTvActivity.class);
                                context.startActivity(intent);
                                break;
                            }

                            case 15: {
                                Intent intent = new Intent(context, UbsWaterBillPaymentActivity.class);
                                context.startActivity(intent);
                                break;
                            }

                            case 16: {
                                Intent intent = new Intent(context, KaakarVittaKhanePaaniActivity.class);
                                context.startActivity(intent);
                                break;
                            }






                            // Reached for any position outside 0 to 16, including the -1 that
                            // getAdapterPosition returns while a holder is detached; the toast
                            // shows the index captured at bind time, not the click-time position.
                            default:
                                Toast.makeText(
                                        context,
                                        "the position is : " + i,
                                        Toast.LENGTH_LONG
                                ).show();
                                break;
                        }
                    }

                }
        );


    }

    @Override
    public int getItemCount() {
        // The size is read live from the shared list, so the grid shows exactly as many tiles as
        // the list holds, with no cap.
        return items.size();
    }

    /**
     * Finds the label and image views once per inflated row, so binding a recycled row needs no
     * view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item;
        private ImageView img_item;

        public ViewHolder(View itemView) {
            super(itemView);

            // Both ids must exist in row_dashboard_list, or the lookups return null and binding
            // fails on the first setText or setImageResource.
            tv_item = itemView.findViewById(R.id.tv_item);
            img_item = itemView.findViewById(R.id.img_item);


        }
    }
}
