/*
 * AndroidAnnotations subclass of front_fragement_home_category_single that sets its layout, binds
 * titlebarsearch, then calls init, and offers intent builders to start it. During onCreate it
 * registers itself with its own OnViewChangedNotifier. After that, each setContentView override
 * fires onViewChanged, which does the binding and calls init.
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
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class front_fragement_home_category_single_
    extends front_fragement_home_category_single
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this activity's own while init_ registers
        // listeners, then restored. This way the registration goes only to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent onCreate, so requestWindowFeature has already been called. The
        // override below then fires onViewChanged, which calls init.
        setContentView(R.layout.front_fragement_home_category_single);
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

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so a wrong view type fails at the caller with ClassCastException.
        return ((T) findViewById(id));
    }

    public static front_fragement_home_category_single_.IntentBuilder_ intent(Context context) {
        return new front_fragement_home_category_single_.IntentBuilder_(context);
    }

    public static front_fragement_home_category_single_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_fragement_home_category_single_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before init() so code run from init can use the title bar.
        titlebarsearch = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarsearch));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_fragement_home_category_single_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, front_fragement_home_category_single_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the context, and the fragment is kept so a result
            // goes back to it.
            super(fragment.getActivity(), front_fragement_home_category_single_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when present, starts the activity. Otherwise an Activity context starts
            // it for a result with lastOptions, and any other context uses plain startActivity,
            // where requestCode is not used.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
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
