/*
 * Keeps its own list of rows: the constructor and addAll append to it, clear empties it, and the
 * RecyclerView reads the rows back through getItemCount and onBindViewHolder. Each row layout is
 * inflated with the stored context, and its three text views are looked up once per ViewHolder,
 * not on every bind.
 */
package com.fenriria.NMC.internetChannel.dashboard.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenriria.NMC.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the transaction history: date, description and amount.
 */
public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.ViewHolder> {

    private final List<HistoryDTO> items = new ArrayList<>();
    private final Context context;

    /**
     * The list may be null, which shows no rows.
     */
    public HistoryListAdapter(Context context, List<HistoryDTO> items) {
        this.context = context;
        addAll(items);
    }

    /**
     * Appends without notifying the RecyclerView, so a caller that adds rows after the adapter is
     * attached must call notifyDataSetChanged itself. A null list adds nothing.
     */
    public void addAll(List<HistoryDTO> more) {
        if (more != null) {
            items.addAll(more);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryDTO history = items.get(position);
        holder.date.setText(history.getTransactionDate());
        // The status goes in brackets after the description. For example, description Top-up and
        // status Success give Top-up (Success).
        holder.description.setText(history.getDescription() + " (" + history.getStatus() + ")");
        // The Double is turned into text by string concatenation, so 150.0 shows as Rs. 150.0.
        holder.amount.setText("Rs. " + history.getAmount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView date;
        private final TextView description;
        private final TextView amount;

        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_history_date);
            description = itemView.findViewById(R.id.tv_history_description);
            amount = itemView.findViewById(R.id.tv_history_amount);
        }
    }
}
