/*
 * Shows one row per purchased recharge card from three parallel lists, where the same index in
 * each list describes the same card. The row count comes from pinList alone, so serialNoList and
 * expiryList must be at least as long. Each row's copy button puts that row's pin on the clipboard
 * and confirms with a toast.
 */
package com.fenriria.NMC.internetChannel.epayments.recharge;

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

    private List<String> pinList, serialNoList, expiryList;
    private Context context;

    /**
     * Caches the row's three text views and copy button once per inflated row, so binding only
     * sets text and a listener.
     */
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


    /**
     * The parameter order is pin, expiry, serial. Callers must pass lists in that order even
     * though the fields are declared in a different one.
     */
    public RechargeDialogAdapter(Context context, List<String> pinList, List<String> expiryList, List<String> serialNoList) {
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
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The same position reads all three lists, which is why their entries must line up by
        // index.
        holder.pin.setText(pinList.get(position).toString());
        holder.serial.setText(serialNoList.get(position).toString());
        holder.expiry.setText(expiryList.get(position).toString());

        // A new listener replaces the old one on every bind. It captures this bind's position, so
        // it copies the pin shown in the row.
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//copy to clipboard
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData
                        .newPlainText("Pin No:", pinList.get(position).toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "PIN COPIED TO CLIPBOARD", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public int getItemCount() {
        // A pinList of zero entries gives an empty list with no rows.
        return pinList.size();
    }
}
