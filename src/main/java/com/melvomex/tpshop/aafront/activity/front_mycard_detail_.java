/*
 * Extends the card-detail screen to bind its views and to build launch intents. onCreate registers
 * this object with its own OnViewChangedNotifier and then sets the layout. Each setContentView
 * override notifies that notifier, which calls onViewChanged to bind titlebarforder and
 * carddetailxx and then call init(). IntentBuilder_ starts the screen from a Context or a support
 * Fragment.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class front_mycard_detail_
        extends front_mycard_detail
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ runs, so the listener registration
        // lands on it; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the parent's window-feature request comes first; this
        // call triggers onViewChanged through the override below.
        setContentView(R.layout.front_mycard_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView variant notifies listeners after the view tree exists, so onViewChanged
     * can find views by id.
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

    public static front_mycard_detail_.IntentBuilder_ intent(Context context) {
        return new front_mycard_detail_.IntentBuilder_(context);
    }

    public static front_mycard_detail_.IntentBuilder_ intent(
            Fragment supportFragment) {
        return new front_mycard_detail_.IntentBuilder_(supportFragment);
    }

    /**
     * Binds the two views by id before calling init(), so code that runs from init() sees non-null
     * fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titlebarforder = (front_titlebar) hasViews.internalFindViewById(
                R.id.titlebarforder);
        carddetailxx = (LinearLayout) hasViews.internalFindViewById(
                R.id.carddetailxx);
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<front_mycard_detail_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_mycard_detail_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_mycard_detail_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment starts the activity itself, so the result goes back to that fragment; an
         * Activity context uses ActivityCompat with any stored options. Any other context can only
         * start the activity, with no result delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
