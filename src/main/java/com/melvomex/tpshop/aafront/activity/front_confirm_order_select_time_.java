/*
 * Binds this screen's views once the content view is set, connects the confirm view to
 * onButtonClick, then calls init(). It also offers IntentBuilder_ for launching the screen.
 * onCreate registers this object with its own OnViewChangedNotifier, lets the parent onCreate run,
 * then sets the layout. Each setContentView override fires the notifier, whose onViewChanged looks
 * up the views, so the fields stay null until then.
 */
package com.melvomex.tpshop.aafront.activity;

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
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class front_confirm_order_select_time_
        extends front_confirm_order_select_time
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is installed only while init_ and super.onCreate run, so the
        // registration in init_ lands on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate so the parent's window feature request comes first. This call
        // triggers onViewChanged.
        setContentView(R.layout.front_confirm_order_select_time);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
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
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id in the current layout; an id absent from it leaves its
        // field null.
        datetimexxrr = (LinearLayout) hasViews.internalFindViewById(R.id.datetimexxrr);
        myrealprice = (TextView) hasViews.internalFindViewById(R.id.myrealprice);
        dochosetimenowxx = (TextView) hasViews.internalFindViewById(R.id.dochosetimenowxx);
        datetimehourmin = (LinearLayout) hasViews.internalFindViewById(R.id.datetimehourmin);
        titlebartsccrrr = (front_titlebar) hasViews.internalFindViewById(R.id.titlebartsccrrr);
        // The click listener is attached only if the confirm view exists in the layout.
        if (dochosetimenowxx != null) {
            dochosetimenowxx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_confirm_order_select_time_.this.onButtonClick(view);
                }
            });
        }
        // init() runs only after every field above is assigned, so whatever it does can use the
        // views.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_confirm_order_select_time_.class);
        }

        /**
         * The fragment's activity serves as the context, and the fragment itself is kept so the
         * result returns to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_confirm_order_select_time_.class);
            fragmentSupport_ = fragment;
        }

        @Override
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
