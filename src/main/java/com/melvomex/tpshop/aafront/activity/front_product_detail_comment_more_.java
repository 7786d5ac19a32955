/*
 * Adds generated view binding and an intent builder to the comment list activity. onCreate
 * registers this instance as a listener on its own notifier, runs the base onCreate, then sets the
 * layout. Each setContentView variant fires notifyViewChanged, which reaches onViewChanged; that
 * binds the four view fields by id and only then calls init. Callers start the screen through
 * intent(), whose builder launches from a fragment, an activity or a plain context.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class front_product_detail_comment_more_
    extends front_product_detail_comment_more
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach to it rather
        // than to whichever notifier was current. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the requestWindowFeature call in the base onCreate runs
        // before any layout is set. This call triggers onViewChanged and therefore init.
        setContentView(R.layout.front_product_detail_comment_more);
    }

    public static front_product_detail_comment_more_.IntentBuilder_ intent(Context context) {
        return new front_product_detail_comment_more_.IntentBuilder_(context);
    }

    public static front_product_detail_comment_more_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_product_detail_comment_more_.IntentBuilder_(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the receiving field expects; an id missing from the
        // layout gives null.
        return ((T) findViewById(id) );
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before init runs, since init uses the list and the refresh layout
        // straight away.
        frontcommonemptydata = hasViews.internalFindViewById(R.id.frontcommonemptydata);
        titlebarmorecomment = hasViews.internalFindViewById(R.id.titlebarmorecomment);
        walletlog_listvddddd = hasViews.internalFindViewById(R.id.walletlog_listvddddd);
        ptrClassicFrameLayout = hasViews.internalFindViewById(R.id.walletlog_list_view_framexxddd);
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_product_detail_comment_more_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_product_detail_comment_more_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_product_detail_comment_more_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch delivers the result to that fragment, and an Activity context uses
            // ActivityCompat with any options set. Any other context can only start the activity,
            // so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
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
