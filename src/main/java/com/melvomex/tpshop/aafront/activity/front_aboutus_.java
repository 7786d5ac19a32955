/*
 * The concrete about-us activity, built on AndroidAnnotations: it binds front_aboutus's views and
 * click handler and supplies intent builders for starting it. onCreate registers this object on
 * its own OnViewChangedNotifier; setContentView then inflates the layout and fires that notifier,
 * which calls onViewChanged to look up titlebarsearch, wire the dosearchnows click to
 * onButtonClick and finally run init. Every setContentView overload triggers the same binding.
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

public final class front_aboutus_
    extends front_aboutus
    implements HasViews, OnViewChangedListener
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the registration in init_ lands on it rather
        // than on whatever notifier was current; the old notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires the notifier, so views are bound and init
        // runs only once the layout exists.
        setContentView(R.layout.front_aboutus);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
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

    public static front_aboutus_.IntentBuilder_ intent(Context context) {
        return new front_aboutus_.IntentBuilder_(context);
    }

    public static front_aboutus_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_aboutus_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titlebarsearch = (front_titlebar) hasViews.internalFindViewById(R.id.titlebarsearch);
        View view_dosearchnows = hasViews.internalFindViewById(R.id.dosearchnows);
        // The layout may lack this id; in that case no click listener is attached.
        if (view_dosearchnows!= null) {
            view_dosearchnows.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    front_aboutus_ .this.onButtonClick(view) ;
                }
            });
        }
        // Runs last so that init can use the titlebarsearch view already bound.
        init();
    }

    /**
     * This notifier is created with the object, before onCreate, so it is ready when onCreate
     * installs it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_aboutus_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_aboutus_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_aboutus_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting from the fragment sends the result to that fragment's onActivityResult. An
            // Activity context goes through ActivityCompat with any options set on the builder.
            // Any other context cannot receive results, so it just starts the activity and the
            // request code is dropped.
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
