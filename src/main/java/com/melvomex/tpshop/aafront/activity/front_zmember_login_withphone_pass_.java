/*
 * Hosts the phone-and-password login screen. onCreate makes this instance's OnViewChangedNotifier
 * the current one while registering itself and running the parent's onCreate, then restores the
 * previous one and sets the layout. Setting the layout fires onViewChanged, which looks up seven
 * views into the parent's fields, routes clicks on the two icon views to the parent's
 * onClickListener, and finally calls init(). IntentBuilder_ starts this class from a Context or a
 * support Fragment.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class front_zmember_login_withphone_pass_ extends front_zmember_login_withphone_pass
  implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while this instance's notifier is current; each
     * setContentView overload notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current means the registration in init_ lands here; restoring the
        // previous one after super.onCreate keeps later registrations out of this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored; this call reaches onViewChanged,
        // so the bound view fields stay null until this line.
        setContentView(R.layout.front_zmember_login_withphone_pass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic return type lets each lookup in onViewChanged cast straight to its widget
        // type.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has installed the views, so lookups in onViewChanged can
        // find them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Any id missing from the layout yields a null field; click listeners are attached only to
     * icon views that were found.
     */
    public void onViewChanged(HasViews hasViews) {
        txtPhoneNum = ((EditText) hasViews.internalFindViewById(R.id.edit_phone_num));
        txtPassword = ((EditText) hasViews.internalFindViewById(R.id.edit_password));
        btnLogin = ((TextView) hasViews.internalFindViewById(R.id.btn_login));
        txtRegister = ((TextView) hasViews.internalFindViewById(R.id.txt_register));
        txtForgetPwd = ((TextView) hasViews.internalFindViewById(R.id.txt_forget_pwd));
        qqIconTxt = ((TextView) hasViews.internalFindViewById(R.id.qq_icon_txt));
        wxIconTxt = ((TextView) hasViews.internalFindViewById(R.id.wx_icon_txt));
        if (qqIconTxt!= null) {
            qqIconTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both icon views share one handler and pass the clicked view along.
                    front_zmember_login_withphone_pass_.this.onClickListener(view);
                }
            });
        }
        if (wxIconTxt!= null) {
            wxIconTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_zmember_login_withphone_pass_.this.onClickListener(view);
                }
            });
        }
        // Runs last so init() sees every bound field.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Set only by the Fragment constructor; it decides which component receives the result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_zmember_login_withphone_pass_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), front_zmember_login_withphone_pass_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starts the activity itself and receives the result; an Activity context
            // goes through ActivityCompat with lastOptions; any other context uses plain
            // startActivity, so no result returns and requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if ((context instanceof Activity)) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
