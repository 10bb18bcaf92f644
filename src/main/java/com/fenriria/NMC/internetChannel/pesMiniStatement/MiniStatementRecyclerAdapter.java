/*
 * Binds a list of MiniStatementDatum to rows of row_pes_ministatement, one row per item in list
 * order. Each row shows the date, amount and transaction type text, plus an icon chosen from the
 * type. The adapter holds the given list by reference, and the item count is its size.
 */
package com.fenriria.NMC.internetChannel.pesMiniStatement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriria.NMC.R;

import java.util.List;

public class MiniStatementRecyclerAdapter extends RecyclerView.Adapter<MiniStatementRecyclerAdapter.ViewHolder> {

    RecyclerView mRecyclerView;
    private List<MiniStatementDatum> items;
    private Context context;

    public MiniStatementRecyclerAdapter(Context context, List<MiniStatementDatum> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_pes_ministatement, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All three text views are set on every bind, so recycled rows never keep an earlier
        // item's values.
        holder.transDate.setText(items.get(position).getTranDate());
        holder.amount.setText(items.get(position).getAmount());
        holder.transType.setText(items.get(position).getTrans());
        // The type is read back from the TextView, which turns a null type into an empty string,
        // so the checks below never see null.
        String type = holder.transType.getText().toString();

        //set debit / credit icon
        if (type.equalsIgnoreCase("dr")) {
            holder.transImg.setImageResource(R.drawable.ic_dr);
        } else if (type.equalsIgnoreCase("cr")) {
            holder.transImg.setImageResource(R.drawable.ic_cr);
        } else {
            holder.transImg.setImageDrawable(null);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the four row views once, when the row is created, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView amount;
        private TextView transDate;
        private TextView transType;
        private ImageView transImg;


        public ViewHolder(View view) {

            super(view);

            amount = view.findViewById(R.id.tv_trans_amount);
            transDate = view.findViewById(R.id.tv_trans_date);
            transType = view.findViewById(R.id.tv_trans_type);
            transImg = view.findViewById(R.id.img_trans_color);

        }
    }
}
