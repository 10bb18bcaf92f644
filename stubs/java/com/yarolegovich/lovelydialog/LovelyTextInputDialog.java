/*
 * Replacement for the lovely-dialog library (not served by the package registry): a dialog that
 * asks for one line of text. Confirm runs the text filter; a rejected entry shows the filter's
 * error and keeps the dialog open, an accepted one closes it and goes to the listener.
 */
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class LovelyTextInputDialog extends AbsLovelyDialog<LovelyTextInputDialog> {

    private final EditText input;
    private final TextView error;
    private TextFilter filter;

    public LovelyTextInputDialog(Context context, int theme) {
        super(context, theme);
        input = new EditText(context);
        input.setId(R.id.ld_text_input);
        error = text(R.id.ld_error);
        error.setTextColor(Color.RED);
        error.setVisibility(View.GONE);
        body.addView(input);
        body.addView(error);
    }

    public LovelyTextInputDialog setInputType(int inputType) {
        input.setInputType(inputType);
        return this;
    }

    public LovelyTextInputDialog setInputFilter(String errorText, TextFilter filter) {
        this.filter = filter;
        error.setText(errorText);
        return this;
    }

    public LovelyTextInputDialog setConfirmButton(int labelRes, final OnTextInputConfirmListener listener) {
        positive.setText(labelRes);
        positive.setVisibility(View.VISIBLE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (filter != null && !filter.check(text)) {
                    error.setVisibility(View.VISIBLE);
                    return;
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onTextInputConfirmed(text);
                }
            }
        });
        return this;
    }

    public interface TextFilter {
        boolean check(String text);
    }

    public interface OnTextInputConfirmListener {
        void onTextInputConfirmed(String text);
    }
}
