/*
 * Shows one row per recharge card with its PIN, serial number and expiry date, plus a button that
 * copies that row's PIN to the system clipboard. The three lists are parallel: index i in each one
 * refers to the same card. The row count comes from the PIN list alone, so the serial and expiry
 * lists must be at least as long. Rows are inflated from row_recharge_no_list, each holder looks
 * up its views once, and onBindViewHolder fills them for a position.
 */
package com.fenriria.NMC.smsChannel.epayments.recharge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenriria.NMC.R;

import java.util.List;

public class RechargeDialogAdapter extends RecyclerView.Adapter<RechargeDialogAdapter.MyViewHolder> {

    private Context context;
    private List<String> pinList;
    private List<String> expiryList;
    private List<String> serialNoList;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView pin, serial, expiry;
        Button copyButton;

        public MyViewHolder(View view) {
            super(view);
            pin = view.findViewById(R.id.tv_pin_no);
            serial = view.findViewById(R.id.tv_serial_no);
            expiry = view.findViewById(R.id.tv_expiry_date);
            copyButton = view.findViewById(R.id.btn_copy_pin);
        }
    }


    public RechargeDialogAdapter(Context context, List<String> pinList,
                                 List<String> expiryList,
                                 List<String> serialNoList) {
        this.pinList = pinList;
        this.expiryList = expiryList;
        this.serialNoList = serialNoList;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recharge_no_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The click listener captures this final copy of the bound position, so a tap copies the
        // PIN that was shown when the row was bound. Rebinding a recycled holder replaces the
        // listener.
        final int pos = position;
        // get throws IndexOutOfBoundsException if the serial or expiry list is shorter than the
        // PIN list at this position.
        holder.pin.setText(pinList.get(position).toString());
        holder.serial.setText(serialNoList.get(position).toString());
        holder.expiry.setText(expiryList.get(position).toString());
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip carries the label "Pin No:" and the PIN itself as plain text, so
                // pasting yields only the PIN.
                ClipData clip = ClipData.newPlainText("Pin No:", pinList.get(pos).toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "PIN COPIED TO CLIPBOARD", Toast.LENGTH_SHORT).show();

            }
        });

    }


    @Override
    public int getItemCount() {
        // Only the PIN list sets the row count; for example, 3 PINs with 3 serials and 3 expiries
        // give 3 rows.
        return pinList.size();
    }
}
