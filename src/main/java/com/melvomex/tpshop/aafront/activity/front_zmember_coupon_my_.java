/*
 * Subclass of front_zmember_coupon_my that binds its four views through the AndroidAnnotations
 * notifier and offers intent builders for opening the screen. onCreate registers this instance on
 * its own notifier around the parent's onCreate, then sets the coupon list layout. That call
 * notifies onViewChanged, which assigns the title bar, list, pull-to-refresh frame and empty-data
 * view. It then calls init, which wires the handlers and loads the first page.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class front_zmember_coupon_my_
    extends front_zmember_coupon_my
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes init_ register on it; the old notifier is restored
        // before setContentView, the call that triggers view binding.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.front_zmember_coupon_my);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked; a mismatched view type only fails at the caller's cast.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies after the content exists, so onViewChanged, and with it init and its
     * first-page request, runs again whenever content is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    public static front_zmember_coupon_my_.IntentBuilder_ intent(Context context) {
        return new front_zmember_coupon_my_.IntentBuilder_(context);
    }

    public static front_zmember_coupon_my_.IntentBuilder_ intent(Fragment fragment) {
        return new front_zmember_coupon_my_.IntentBuilder_(fragment);
    }

    /**
     * All four fields must be set before init, which calls methods on the list and the
     * pull-to-refresh frame; the frame is looked up under the id walletlog_list_view_framexxddd.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        frontcommonemptydata = ((RelativeLayout) hasViews.internalFindViewById(R.id.frontcommonemptydata));
        titlebarcoupon = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarcoupon));
        walletlog_listvddddd = ((ListView) hasViews.internalFindViewById(R.id.walletlog_listvddddd));
        ptrClassicFrameLayout = ((PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.walletlog_list_view_framexxddd));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_zmember_coupon_my_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_zmember_coupon_my_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_zmember_coupon_my_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment takes priority so it receives the result; an Activity context gets the
         * request code and lastOptions; any other Context just starts the activity with no result
         * returned.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
