/*
 * Binds the layout's views into the order-center activity and builds the intents that start it.
 * onCreate swaps in this activity's OnViewChangedNotifier, registers the activity as listener,
 * runs the parent onCreate, restores the previous notifier, and then sets the content view. Each
 * setContentView override notifies the listener, so onViewChanged looks up every view field by id
 * and then calls init(). The parent's view setup therefore runs only after those fields are
 * assigned. IntentBuilder_ starts the activity from a Context or from a support Fragment.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class front_myorder_center_
    extends front_myorder_center
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that belongs to this activity; each setContentView variant fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is replaced for the span of the parent onCreate, so
        // listeners registered in that span attach to this activity's notifier, and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate has returned, so its window feature
        // request comes before the content, and this call binds the views.
        setContentView(R.layout.front_myorder_center);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged through HasViews; a missing id gives null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Runs while onViewChangedNotifier_ is the current notifier, so this activity listens on
        // its own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is in place means every call, including a later one, rebinds
        // all view fields and runs init() again.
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

    public static front_myorder_center_.IntentBuilder_ intent(Context context) {
        return new front_myorder_center_.IntentBuilder_(context);
    }

    public static front_myorder_center_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_myorder_center_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup follows the layout's id, so renaming an id in the layout requires changing
        // this line; a view of the wrong type fails at the cast.
        titlebarforder = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarforder));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.product_view_pager));
        xxdataall = hasViews.internalFindViewById(R.id.xxdataall);
        t1 = ((TextView) hasViews.internalFindViewById(R.id.t1));
        t2 = ((TextView) hasViews.internalFindViewById(R.id.t2));
        t3 = ((TextView) hasViews.internalFindViewById(R.id.t3));
        t4 = ((TextView) hasViews.internalFindViewById(R.id.t4));
        t5 = ((TextView) hasViews.internalFindViewById(R.id.t5));
        t6 = ((TextView) hasViews.internalFindViewById(R.id.t6));
        t7 = ((TextView) hasViews.internalFindViewById(R.id.t7));
        xxdataall_line = hasViews.internalFindViewById(R.id.xxdataall_line);
        xxdata1_line = hasViews.internalFindViewById(R.id.xxdata1_line);
        xxdata2_line = hasViews.internalFindViewById(R.id.xxdata2_line);
        xxdata3_line = hasViews.internalFindViewById(R.id.xxdata3_line);
        xxdata4_line = hasViews.internalFindViewById(R.id.xxdata4_line);
        xxdata5_line = hasViews.internalFindViewById(R.id.xxdata5_line);
        xxdata6_line = hasViews.internalFindViewById(R.id.xxdata6_line);
        xxdata1 = hasViews.internalFindViewById(R.id.xxdata1);
        xxdata2 = hasViews.internalFindViewById(R.id.xxdata2);
        xxdata3 = hasViews.internalFindViewById(R.id.xxdata3);
        xxdata4 = hasViews.internalFindViewById(R.id.xxdata4);
        xxdata5 = hasViews.internalFindViewById(R.id.xxdata5);
        xxdata6 = hasViews.internalFindViewById(R.id.xxdata6);
        // Called last so that init and whatever it triggers see every field assigned.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_myorder_center_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when present, results are delivered to that
         * fragment instead of an activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_myorder_center_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must already be attached, because its activity supplies the Context.
            super(fragment.getActivity(), front_myorder_center_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Three cases: a fragment starts the activity and receives the result; an Activity
            // context starts it for a result with the last options; any other Context can only
            // start it plainly, so requestCode is ignored and no result comes back.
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
