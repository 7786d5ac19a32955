/*
 * Binds the login screen's views and click handlers, and provides builders for starting the
 * screen. onCreate installs this class's OnViewChangedNotifier, registers the activity as a
 * listener, runs the parent onCreate, restores the previous notifier, and then sets the layout.
 * Each setContentView override fires notifyViewChanged, which calls onViewChanged to look up the
 * view fields, route clicks from five views to onViewClick, and finally call init().
 * IntentBuilder_ launches the screen from a Context or a support Fragment.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_user_login_
    extends zmerchant_user_login
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ goes to this instance's notifier; restoring the
        // previous notifier afterwards keeps other screens' registrations separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the parent onCreate, which requests the no-title feature that must come before
        // any content.
        setContentView(R.layout.zmerchant_user_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change reruns onViewChanged, so the fields and listeners follow the current
        // view tree.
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

    public static zmerchant_user_login_.IntentBuilder_ intent(Context context) {
        return new zmerchant_user_login_.IntentBuilder_(context);
    }

    public static zmerchant_user_login_.IntentBuilder_ intent(Fragment supportFragment) {
        return new zmerchant_user_login_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of the wrong type fails with ClassCastException where the result
        // is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topmasterdd = ((RelativeLayout) hasViews.internalFindViewById(R.id.topmasterdd));
        dodebugproxy = ((TextView) hasViews.internalFindViewById(R.id.dodebugproxy));
        wxloginnow = ((ImageView) hasViews.internalFindViewById(R.id.wxloginnow));
        wxloginnowtest = ((ImageView) hasViews.internalFindViewById(R.id.wxloginnowtest));
        edit_phone_num = ((EditText) hasViews.internalFindViewById(R.id.edit_phone_num));
        edit_password = ((EditText) hasViews.internalFindViewById(R.id.edit_password));
        btnLogin = ((TextView) hasViews.internalFindViewById(R.id.btn_login));
        doregistermerchant = ((TextView) hasViews.internalFindViewById(R.id.doregistermerchant));
        View view_btn_loginnow = hasViews.internalFindViewById(R.id.btn_loginnow);
        // Views absent from the current layout come back null and get no listener.
        if (doregistermerchant!= null) {
            doregistermerchant.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Every listener forwards to the same onViewClick, which dispatches on the
                    // view id.
                    zmerchant_user_login_.this.onViewClick(view);
                }

            }
            );
        }
        if (view_btn_loginnow!= null) {
            view_btn_loginnow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_user_login_.this.onViewClick(view);
                }

            }
            );
        }
        if (wxloginnow!= null) {
            wxloginnow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_user_login_.this.onViewClick(view);
                }

            }
            );
        }
        if (wxloginnowtest!= null) {
            wxloginnowtest.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_user_login_.this.onViewClick(view);
                }

            }
            );
        }
        if (dodebugproxy!= null) {
            dodebugproxy.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_user_login_.this.onViewClick(view);
                }

            }
            );
        }
        // Runs after all lookups, so init() sees the bound fields.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<zmerchant_user_login_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when present, the result goes to the fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_user_login_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes its context from fragment.getActivity(), which is null while the fragment is
            // detached.
            super(fragment.getActivity(), zmerchant_user_login_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is tried first so that onActivityResult lands there. An Activity
            // context uses ActivityCompat with any stored options, and any other context just
            // starts the activity with no result delivered.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
