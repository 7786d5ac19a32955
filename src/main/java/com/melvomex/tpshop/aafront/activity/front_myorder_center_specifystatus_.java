/*
 * Binds the title bar and ViewPager of the status-filtered order list into fields inherited from
 * front_myorder_center_specifystatus, then starts its init(). onCreate registers this instance as
 * the view-change listener on its own notifier while super.onCreate runs, then restores the
 * previous notifier. super.onCreate requests FEATURE_NO_TITLE, and setContentView comes after it,
 * which keeps that window feature request valid. Each setContentView overload fires the notifier,
 * which calls onViewChanged. IntentBuilder_ starts the screen from a Context or a support
 * Fragment.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class front_myorder_center_specifystatus_ extends front_myorder_center_specifystatus
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. Only listeners registered during its onCreate are told
     * about content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current lets the static registration in init_ attach to it. The
        // previous one is saved for restoration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, which has already requested the no-title feature, so the
        // window is configured before any content exists.
        setContentView(R.layout.front_myorder_center_specifystatus);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type. A missing id yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this instance on the notifier made current just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change triggers onViewChanged, and with it another init() call that
        // rebuilds the pager adapter and shows another loading dialog.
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

    /**
     * Launches the screen, for example intent(ctx).extra("statusstring", "1").start().
     */
    public static front_myorder_center_specifystatus_.IntentBuilder_ intent(Context context) {
        return new front_myorder_center_specifystatus_.IntentBuilder_(context);
    }

    /**
     * Results of launches from this overload return to the given fragment.
     */
    public static front_myorder_center_specifystatus_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_myorder_center_specifystatus_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The two fields initSubViews needs are bound here, before init() runs.
        titlebarfordersingle = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarfordersingle));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.product_view_pager));
        // Runs after both fields are assigned. If an id is missing from the layout, initSubViews
        // will meet a null field.
        init();
    }

    /**
     * Builds an Intent aimed at front_myorder_center_specifystatus_ and picks the launch path.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_myorder_center_specifystatus_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_myorder_center_specifystatus_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the Context, and the fragment is kept so
            // results reach it.
            super(fragment.getActivity(), front_myorder_center_specifystatus_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // When a fragment is present, the fragment receives onActivityResult.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot get a result, so the request code is ignored.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
