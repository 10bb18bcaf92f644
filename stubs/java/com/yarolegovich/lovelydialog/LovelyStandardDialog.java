/*
 * Replacement for the lovely-dialog library (not served by the package registry): a message
 * dialog with a positive and a negative button, each running its listener and closing the dialog.
 */
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class LovelyStandardDialog extends AbsLovelyDialog<LovelyStandardDialog> {

    public LovelyStandardDialog(Context context) {
        super(context, 0);
    }

    public LovelyStandardDialog setPositiveButton(int labelRes, View.OnClickListener listener) {
        setButton(positive, context.getString(labelRes), listener);
        return this;
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        positive.setTextColor(color);
        negative.setTextColor(color);
        return this;
    }
}
