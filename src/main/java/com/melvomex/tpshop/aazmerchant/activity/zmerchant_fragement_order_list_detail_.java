/*
 * Concrete subclass that binds the order-detail views by id and provides a builder for launching
 * the screen. onCreate first installs this instance's notifier, so the listener registration in
 * init_ lands on it. It then runs the parent's onCreate and restores the previous notifier. After
 * that, setContentView inflates the layout and notifies listeners, which leads to onViewChanged.
 * That method assigns the five view fields of the parent and then calls init. Callers launch the
 * screen through intent(...) followed by startForResult.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_fragement_order_list_detail_
        extends zmerchant_fragement_order_list_detail
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Keeping it lets this
        // instance's notifier be current only while its own listener registers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate has finished. That keeps the parent's
        // window feature request ahead of any content.
        setContentView(R.layout.zmerchant_fragement_order_list_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected type decides T. A wrong type fails only
        // where the result is used.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify the listener. This way the view fields are
        // re-bound whichever form a caller uses.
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

    public static zmerchant_fragement_order_list_detail_.IntentBuilder_ intent(Context context) {
        return new zmerchant_fragement_order_list_detail_.IntentBuilder_(context);
    }

    public static zmerchant_fragement_order_list_detail_.IntentBuilder_ intent(Fragment fragment) {
        return new zmerchant_fragement_order_list_detail_.IntentBuilder_(fragment);
    }

    public void onViewChanged(HasViews hasViews) {
        titlebarsendddr = (merchant_titlebar) hasViews.internalFindViewById(R.id.titlebarsendddr);
        xx_realname = (TextView) hasViews.internalFindViewById(R.id.xx_realname);
        xx_mobile = (TextView) hasViews.internalFindViewById(R.id.xx_mobile);
        xx_address = (TextView) hasViews.internalFindViewById(R.id.xx_address);
        jdk_subgoodsxxrdddddd = (LinearLayout) hasViews.internalFindViewById(R.id.jdk_subgoodsxxrdddddd);
        // init runs only after every view field has been assigned, so nothing it reaches sees a
        // null view.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<zmerchant_fragement_order_list_detail_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_fragement_order_list_detail_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so that the
            // result is returned to the fragment.
            super(fragment.getActivity(), zmerchant_fragement_order_list_detail_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A launch from a fragment goes through the fragment. A launch from an activity goes
         * through ActivityCompat with any stored options. Any other context gets a plain
         * startActivity, so no result comes back.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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
