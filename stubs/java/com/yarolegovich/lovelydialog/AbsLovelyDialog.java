/*
 * Replacement for the lovely-dialog library (not served by the package registry): the part that
 * both dialogs share. A real dialog with a coloured top bar holding the icon and title, a message,
 * an optional body and a row of buttons. Only the members that the app calls exist.
 */
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressWarnings("unchecked")
abstract class AbsLovelyDialog<T extends AbsLovelyDialog<T>> {

    protected final Context context;
    protected final AppCompatDialog dialog;
    protected final LinearLayout body;
    private final LinearLayout topBar;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    protected final LinearLayout buttons;
    protected final Button positive;
    protected final Button negative;

    AbsLovelyDialog(Context context, int theme) {
        this.context = context;
        dialog = theme == 0 ? new AppCompatDialog(context) : new AppCompatDialog(context, theme);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(24, 24, 24, 24);
        topBar.setBackgroundColor(Color.DKGRAY);
        icon = new ImageView(context);
        title = text(R.id.ld_title);
        title.setTextColor(Color.WHITE);
        title.setPadding(16, 0, 0, 0);
        topBar.addView(icon);
        topBar.addView(title);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(24, 24, 24, 8);
        message = text(R.id.ld_message);
        body.addView(message);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        negative = button(R.id.ld_btn_negative);
        positive = button(R.id.ld_btn_positive);
        root.addView(topBar);
        root.addView(body);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    protected TextView text(int id) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setTextColor(Color.BLACK);
        return view;
    }

    private Button button(int id) {
        Button button = new Button(context);
        button.setId(id);
        button.setVisibility(View.GONE);
        buttons.addView(button);
        return button;
    }

    /** Shows the button with the label; a click runs the listener (if any) and closes the dialog. */
    protected void setButton(Button button, CharSequence label, final View.OnClickListener listener) {
        button.setText(label);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public T setTopColorRes(int colorRes) {
        topBar.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return (T) this;
    }

    public T setIcon(int iconRes) {
        icon.setImageResource(iconRes);
        return (T) this;
    }

    public T setTitle(String text) {
        title.setText(text);
        return (T) this;
    }

    public T setMessage(String text) {
        message.setText(text);
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return (T) this;
    }

    /** Runs when Back or a tap outside closes the dialog; a button closes it without this. */
    public T setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return (T) this;
    }

    public T setNegativeButton(String label, View.OnClickListener listener) {
        setButton(negative, label, listener);
        return (T) this;
    }

    public T setNegativeButton(int labelRes, View.OnClickListener listener) {
        return setNegativeButton(context.getString(labelRes), listener);
    }

    public AppCompatDialog show() {
        dialog.show();
        return dialog;
    }
}
