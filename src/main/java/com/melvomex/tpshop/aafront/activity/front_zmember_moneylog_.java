/*
 * Hosts the money log screen, adding view binding to its parent. onCreate registers this instance
 * with its own OnViewChangedNotifier while the parent's onCreate runs, restores the previous
 * notifier, then sets the layout. That fires onViewChanged, which finds four views, stores them in
 * the parent's fields and calls init(), so the first page request starts during onCreate.
 * IntentBuilder_ starts this class from a Context or a support Fragment.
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

public final class front_zmember_moneylog_ extends front_zmember_moneylog
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lasts only for registration and the parent's onCreate, which requests the
        // no-title window feature before any content is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout has to be set after super.onCreate so the window feature request comes first.
        setContentView(R.layout.front_zmember_moneylog);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Resolves each id against this activity's current content view.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent installs the layout lets the lookups in onViewChanged find
        // the views.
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

    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the field's type, so a view of another type under these ids would
        // throw here.
        frontcommonemptydata = ((RelativeLayout) hasViews.internalFindViewById(R.id.frontcommonemptydata));
        titlebarmorecomment = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarmorecomment));
        walletlog_listvddddd = ((ListView) hasViews.internalFindViewById(R.id.walletlog_listvddddd));
        // The pull-to-refresh container comes from its own id, separate from the list it wraps.
        ptrClassicFrameLayout = ((PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.walletlog_list_view_framexxddd));
        // init() uses the list view and pull-to-refresh container without null checks, so both ids
        // must exist in this layout.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_zmember_moneylog_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_zmember_moneylog_.class);
            // The fragment is kept so startForResult can route the result back to it rather than
            // to its activity.
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only a fragment or an Activity context can receive a result; a plain context starts
            // the activity with no result.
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
            // The returned starter wraps the context the builder was made with.
            return new PostActivityStarter(context);
        }

    }

}
