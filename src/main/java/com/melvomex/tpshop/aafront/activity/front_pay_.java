/*
 * Attaches the front_pay layout and binds its views. onCreate registers this instance as a
 * view-change listener, runs the parent onCreate, then sets the content view. Each setContentView
 * overload fires onViewChanged, which looks up titlebarsearch and dopaynowv2, routes clicks on
 * dopaynowv2 to onButtonClick, and then calls init. The nested IntentBuilder_ starts this activity
 * from a Context or a support Fragment.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class front_pay_ extends front_pay
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current and returns the previous one, so
        // the registration in init_ lands here; the previous notifier is put back after the parent
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; this call still notifies onViewChangedNotifier_
        // directly, so onViewChanged runs once here.
        setContentView(R.layout.front_pay);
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
        // Notifying only after the content is attached ensures the id lookups in onViewChanged can
        // find the views.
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

    public static front_pay_.IntentBuilder_ intent(Context context) {
        return new front_pay_.IntentBuilder_(context);
    }

    public static front_pay_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_pay_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup yields null if the layout lacks that id; a missing dopaynowv2 simply gets
        // no listener.
        titlebarsearch = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarsearch));
        dopaynowv2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.dopaynowv2));
        if (dopaynowv2!= null) {
            dopaynowv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_pay_.this.onButtonClick(view);
                }
            });
        }
        // Called after both fields are assigned, so init sees the bound views.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<front_pay_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_pay_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_pay_.class);
            // Kept so that startForResult delivers the result to this fragment rather than to its
            // host activity.
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // A non-Activity context cannot receive a result, so the request code is dropped
                // and the activity is started plainly.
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
