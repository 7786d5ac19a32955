/*
 * Adds AndroidAnnotations view binding and an intent builder to the card screen. onCreate puts
 * this instance's OnViewChangedNotifier in place, registers itself on it, runs the parent
 * onCreate, restores the previous notifier, and only then sets the layout. Each setContentView
 * notifies, which calls onViewChanged; that assigns the view fields and calls init(). The view
 * fields are therefore still null while front_mycard.onCreate runs.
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

public final class front_mycard_
    extends front_mycard
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this instance's notifier; restoring the
        // previous one afterwards leaves other notifiers untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, after the parent has registered its receivers, so view lookup and init()
        // happen here.
        setContentView(R.layout.front_mycard);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies, so the views are bound again whichever way content is set.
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

    public static front_mycard_.IntentBuilder_ intent(Context context) {
        return new front_mycard_.IntentBuilder_(context);
    }

    public static front_mycard_.IntentBuilder_ intent(Fragment fragment) {
        return new front_mycard_.IntentBuilder_(fragment);
    }

    /**
     * The field xxdata2_line is bound to id xxdata2_line_abc; init() comes last so the chain it
     * starts sees the assigned views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titlebarforder = (front_titlebar) hasViews.internalFindViewById(R.id.titlebarforder);
        mViewPager = (ViewPager) hasViews.internalFindViewById(R.id.product_view_pager);
        tc2 = (TextView) hasViews.internalFindViewById(R.id.tc2);
        tc1 = (TextView) hasViews.internalFindViewById(R.id.tc1);
        xxdata1_line_abc = hasViews.internalFindViewById(R.id.xxdata1_line_abc);
        xxdata2_line = hasViews.internalFindViewById(R.id.xxdata2_line_abc);
        xxdata1_abc = hasViews.internalFindViewById(R.id.xxdata1_abc);
        xxdata2_abc = hasViews.internalFindViewById(R.id.xxdata2_abc);
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_mycard_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_mycard_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context; the fragment is kept so results go
            // back to it.
            super(fragment.getActivity(), front_mycard_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the fragment first, then an Activity context; any other context starts the screen
         * without a request code, since only an activity can receive a result.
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
