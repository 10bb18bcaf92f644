/*
 * Shows a list of BillDetail objects in a RecyclerView, one row_nea_bill row per bill.
 * onCreateViewHolder inflates a row and its ViewHolder finds the four text views once.
 * onBindViewHolder then fills those cached views from the bill at that position, so recycled rows
 * are refilled without new lookups. The list is kept by reference, and its size is the row count.
 */
package com.fenriria.NMC.internetChannel.epayments.neaBillPayment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenriria.NMC.R;

import java.util.List;

public class NeaBillDialogAdapter extends RecyclerView.Adapter<NeaBillDialogAdapter.ViewHolder>{

    private Context context;
    private List<BillDetail> items;
    RecyclerView mRecyclerView;


    public NeaBillDialogAdapter(Context context, List<BillDetail> items)
    {
        this.items = items;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still lets the row's layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_nea_bill, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A field that is absent is cleared, so a recycled row never keeps the previous bill's text.
        if (items.get(position).getBillAmount() != null) {
            // Double.toString decides the text: 250.5 shows "250.5" and 250 shows "250.0".
            holder.billAmount.setText(items.get(position).getBillAmount().toString());
        } else {
            holder.billAmount.setText("");
        }
        if (items.get(position).getBillDate() != null) {
            holder.billDate.setText(items.get(position).getBillDate().toString());
        } else {
            holder.billDate.setText("");
        }
        if (items.get(position).getPayableAmount() != null) {
            holder.payableAmount.setText(items.get(position).getPayableAmount().toString());
        } else {
            holder.payableAmount.setText("");
        }
        if (items.get(position).getDueBillOf() != null) {
            // The DueBillOf value goes into the view held as dueDate.
            holder.dueDate.setText(items.get(position).getDueBillOf().toString());
        } else {
            holder.dueDate.setText("");
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView billAmount;
        private TextView billDate;
        private TextView payableAmount;
        private TextView dueDate;



        public ViewHolder(View view) {
            super(view);

            // Each id must exist in row_nea_bill; otherwise findViewById returns null and the
            // first setText in onBindViewHolder throws.
            billAmount = view.findViewById(R.id.tv_bill_amount);
            billDate = view.findViewById(R.id.tv_bill_date);
            payableAmount = view.findViewById(R.id.tv_payable_amt);
            dueDate = view.findViewById(R.id.tv_due_date);
        }
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null; an empty list shows no rows.
        return items.size();
    }
}
