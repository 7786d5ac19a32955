/*
 * A full-screen dialog with a title, a message, an accept button and an optional cancel button.
 * The constructor and setters only store values, and onCreate builds the views from them. Cancel
 * text and accept text must therefore be set before the first show to take effect. show plays
 * enter animations on the content and the backdrop. dismiss plays exit animations and closes the
 * window only after the content animation ends.
 */
package com.melvomex.tpshop.aafront.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;

public class zfront_commondialog extends Dialog {
    String message;
    String title;
    /**
     * An empty value means onCreate leaves the accept button's label from the layout unchanged.
     */
    String suretext="";
    private TextView titlenow;
    private TextView messagenow;
    View.OnClickListener onAcceptButtonClickListener;
    View.OnClickListener onCancelButtonClickListener;
    String buttonCancelText;
    Context context;
    View view;
    View backView;
    TextView buttonAccept;
    TextView buttonCancel;

    public zfront_commondialog(Context context,String title, String message) {
        // The translucent theme gives a window that covers the screen, so touches outside the
        // content area land on backView.
        super(context, android.R.style.Theme_Translucent);
        this.context = context;
        this.message=message;
        this.title=title;

    }

    /**
     * Only a non-null text makes onCreate reveal and wire the cancel button; it has to be set
     * before the dialog is first created.
     */
    public void addCancelButton(String text) {
        this.buttonCancelText = text;

    }
    public void setsuretext(String text) {
        this.suretext = text;
    }

    public void addCancelButton(String text, View.OnClickListener onClickListener) {
        this.buttonCancelText = text;
        this.onCancelButtonClickListener=onClickListener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, which Android enforces, so
        // this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_commondialog);

        this.setContentView(R.layout.zfront_commondialog);

        titlenow= this.findViewById(R.id.titlenow);
        // A null title or message is shown as the text "null" because of the string concatenation.
        titlenow.setText(""+title);

        messagenow= this.findViewById(R.id.messagenow);
        messagenow.setText(""+message);


        view = (LinearLayout) this.findViewById(R.id.contentDialogxxxxxxx);
        backView = (RelativeLayout) this.findViewById(R.id.dialog_rootViewxxxxxx);
        // a touch outside the content area closes the dialog
        backView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getX() < view.getLeft() || (event.getX() > view.getRight()) || (event.getY() > view.getBottom()) || (event.getY() < view.getTop())) {
                    dismiss();
                }
                // Returning false leaves the touch unconsumed, so normal dispatch continues after
                // a possible dismiss.
                return false;
            }
        });

        // The overridden setTitle below only stores the field; it does not change the window title
        // or the titlenow text.
        this.setTitle(title);

        buttonAccept = this.findViewById(R.id.button_acceptxxxxxxxx);
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss only starts the exit animation, so the caller's listener runs while the
                // dialog is still visible.
                dismiss();
                if (onAcceptButtonClickListener != null) {
                    onAcceptButtonClickListener.onClick(v);

                }

            }
        });
        if(!suretext.equals("")){
            buttonAccept.setText(""+suretext);

        }
        // With no cancel text the cancel button is left exactly as the layout defines it, with no
        // listener.
        if(buttonCancelText != null) {
            buttonCancel = this.findViewById(R.id.button_cancelxxxxxxx);
            buttonCancel.setVisibility(View.VISIBLE);
            buttonCancel.setText(""+buttonCancelText);
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onCancelButtonClickListener != null) {
                        onCancelButtonClickListener.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on first use, so view and backView are bound before the
        // animations start.
        super.show();
        view.startAnimation(AnimationUtils.loadAnimation(context,R.anim.mydialog_main_show_amination));
        backView.startAnimation(AnimationUtils.loadAnimation(context,R.anim.mydialog_root_show_amin));
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only updates the field; after onCreate has run, the displayed title stays as it was.
     */
    public void setTitle(String title) {
        this.title = title;

    }

    /**
     * Before onCreate the listener is stored and invoked by the default handler after dismiss.
     * After onCreate it replaces that handler, so tapping accept no longer dismisses the dialog by
     * itself.
     */
    public void setOnAcceptButtonClickListener(View.OnClickListener onAcceptButtonClickListener) {
        this.onAcceptButtonClickListener = onAcceptButtonClickListener;
        if(buttonAccept != null) {
            buttonAccept.setOnClickListener(this.onAcceptButtonClickListener);
        }
    }

    /**
     * Same rule as the accept listener: once the button exists, this replaces the handler that
     * would have dismissed the dialog.
     */
    public void setOnCancelButtonClickListener(View.OnClickListener onCancelButtonClickListener) {
        this.onCancelButtonClickListener = onCancelButtonClickListener;
        if(buttonCancel != null) {
            buttonCancel.setOnClickListener(this.onCancelButtonClickListener);
        }
    }

    @Override
    public void dismiss() {
        // Relies on view and backView from onCreate. The window closes only when the content's
        // exit animation ends, not when the backdrop animation ends.
        Animation outAnim = AnimationUtils.loadAnimation(context,R.anim.mydialog_main_hide_amination);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the real dismissal to a later pass of the view's message queue,
                // outside the animation callback.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        zfront_commondialog.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation rootOutAnim = AnimationUtils.loadAnimation(context,R.anim.mydialog_root_hide_amin);
        view.startAnimation(outAnim);
        backView.startAnimation(rootOutAnim);

    }
}
