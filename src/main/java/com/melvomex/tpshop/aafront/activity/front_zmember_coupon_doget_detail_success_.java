/*
 * Generated AndroidAnnotations subclass that binds the coupon-success screen's views once its
 * layout is set, and builds intents that start it. onCreate puts this activity's own
 * OnViewChangedNotifier in place so init_ registers the activity as a listener on it. It restores
 * the previous notifier after super.onCreate, then sets the layout. Each setContentView overload
 * fires that notifier, which calls onViewChanged to look up the views by id and then run init.
 * IntentBuilder_ makes the launch intent from a Context or a support Fragment and picks how to
 * start it.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final  class front_zmember_coupon_doget_detail_success_
    extends front_zmember_coupon_doget_detail_success
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ so the registration lands on this instance's notifier,
        // and the previous notifier comes back right after super.onCreate so the swap lasts only
        // through this setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the inherited view fields are still
        // unassigned while the superclass onCreate runs; the setContentView override below starts
        // the binding.
        setContentView(com.melvomex.tpshop.R.layout.front_zmember_coupon_doget_detail_success);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the inflated views exist before onViewChanged
        // looks them up.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the current content view; an id missing from the layout
        // leaves its field null.
        frontcommonemptydata = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.frontcommonemptydata);
        titlebarcoupon = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.titlebarcoupon);
        name = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.name);
        validtime = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.validtime);
        usetitle = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.usetitle);
        dogetxx = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.dogetxx);
        btnstr = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.btnstr);
        getlimittext = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.getlimittext);
        tipsimgxx = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.tipsimgxx);
        goonget = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.goonget);
        doseex = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.doseex);
        seemyr = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.seemyr);
        doseeproducts = hasViews.internalFindViewById(com.melvomex.tpshop.R.id.doseeproducts);
        // init runs only after every lookup above, so it can use all of the bound fields.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_zmember_coupon_doget_detail_success_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the context for the intent, and the fragment is kept
            // so a result can be routed back to it.
            super(fragment.getActivity(), front_zmember_coupon_doget_detail_success_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment starts through that fragment so its onActivityResult
            // gets the result. An Activity context starts through ActivityCompat with any stored
            // options. Any other context cannot receive a result, so it falls back to a plain
            // startActivity and the request code is not used.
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
