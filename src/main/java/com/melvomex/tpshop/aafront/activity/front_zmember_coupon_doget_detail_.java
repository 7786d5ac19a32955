/*
 * Binds the detail screen's layout views into the inherited fields and then triggers its init.
 * onCreate installs this activity's own notifier while init_ registers the listener, runs the
 * parent onCreate, restores the previous notifier and only then sets the layout. Each
 * setContentView override fires the notifier, whose onViewChanged looks up every view by id and
 * calls init. The static intent methods return IntentBuilder_ for starting this screen from a
 * context or a support fragment.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public final class front_zmember_coupon_doget_detail_ extends front_zmember_coupon_doget_detail
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the registration in init_ attach this activity to
        // onViewChangedNotifier_; restoring the previous one afterwards leaves other listeners
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content last keeps the parent's no-title request ahead of it, and fires
        // onViewChanged so fields are bound before init uses them.
        setContentView(R.layout.front_zmember_coupon_doget_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's target type; a layout view of a different class surfaces
        // as a ClassCastException at the field assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every content change re-runs onViewChanged, which rebinds all fields and calls init
        // again, reloading the coupon detail.
        super.setContentView(layoutResID);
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

    public static front_zmember_coupon_doget_detail_.IntentBuilder_ intent(Context context) {
        return new front_zmember_coupon_doget_detail_.IntentBuilder_(context);
    }

    public static front_zmember_coupon_doget_detail_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_zmember_coupon_doget_detail_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        frontcommonemptydata = hasViews.internalFindViewById(R.id.frontcommonemptydata);
        titlebarcoupon = hasViews.internalFindViewById(R.id.titlebarcoupon);
        name = hasViews.internalFindViewById(R.id.name);
        validtime = hasViews.internalFindViewById(R.id.validtime);
        usetitle = hasViews.internalFindViewById(R.id.usetitle);
        btnstr = hasViews.internalFindViewById(R.id.btnstr);
        getlimittext = hasViews.internalFindViewById(R.id.getlimittext);
        desc = hasViews.internalFindViewById(R.id.desc);
        validtimex = hasViews.internalFindViewById(R.id.validtimex);
        limittextshow = hasViews.internalFindViewById(R.id.limittextshow);
        // init runs only after all ten fields are assigned, so loadcoupondetail and its callbacks
        // can use them.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<front_zmember_coupon_doget_detail_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_zmember_coupon_doget_detail_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_zmember_coupon_doget_detail_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment-based builder starts for result through the fragment, and an Activity context
         * uses ActivityCompat with the stored options. Any other context falls back to a plain
         * startActivity, which drops the request code so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
