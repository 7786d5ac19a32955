/*
 * Builds a confirmation dialog entirely in code, with no layout file. The Builder only stores the
 * title, message, button texts and listeners until create() runs. create() stacks the title and
 * message in a white vertical root, then adds a horizontal row with the negative button left of
 * the positive one. Any piece whose text is null is still added but set GONE. A tap on a button
 * calls its listener with the dialog and that button's BUTTON_ code, or just dismisses the dialog
 * when no listener was given.
 */
package com.melvomex.tpshop.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框: a title, a message and up to two buttons, built with its Builder.
 */
public class SPConfirmDialog extends Dialog {

    public interface ConfirmDialogListener {
        void clickOk(int actionType);
    }

    public SPConfirmDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title, message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public SPConfirmDialog create() {
            final SPConfirmDialog dialog = new SPConfirmDialog(context);
            // Must come before setContentView, since a window feature can't be requested once
            // content is added; it keeps the platform title strip off the custom layout.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // One value serves as the padding on all four sides of the root and as the gap above
            // the button row.
            int pad = SPCommonUtils.dip2px(context, 16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad);
            addText(root, title, 18, Gravity.CENTER);
            addText(root, message, 15, Gravity.CENTER);
            // A new LinearLayout is horizontal by default, so addText gives each button width 0
            // and weight 1, and the visible buttons share the row equally.
            LinearLayout buttons = new LinearLayout(context);
            buttons.setPadding(0, pad, 0, 0);
            root.addView(buttons);
            // Negative goes first so it sits on the left. A button with null text is added but
            // GONE, and LinearLayout skips GONE children when sharing weight, so a single visible
            // button fills the whole row.
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(root);
            return dialog;
        }

        /**
         * Creates a black, centred text view, adds it to parent and returns it so addButton can
         * restyle it. The layout params follow the parent's orientation: full width in the
         * vertical root, width 0 with weight 1 in the horizontal button row. Null text keeps the
         * view in place but GONE, so the order of children never changes.
         */
        private TextView addText(LinearLayout parent, String text, int sp, int gravity) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(sp);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(gravity);
            // These padding values are raw pixels, unlike the root padding, which comes from
            // dip2px.
            tv.setPadding(0, 8, 0, 8);
            tv.setVisibility(text == null ? View.GONE : View.VISIBLE);
            parent.addView(tv, parent.getOrientation() == LinearLayout.HORIZONTAL
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return tv;
        }

        private void addButton(final SPConfirmDialog dialog, LinearLayout parent, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            TextView button = addText(parent, text, 16, Gravity.CENTER);
            // Replaces the black set by addText: red for the positive button, dark grey for the
            // negative one.
            button.setTextColor(which == DialogInterface.BUTTON_POSITIVE ? Color.RED : Color.DKGRAY);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open unless the listener dismisses it;
                    // which tells a shared listener which of the two buttons was tapped.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
