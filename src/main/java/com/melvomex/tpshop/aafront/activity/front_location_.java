/*
 * Concrete activity for front_location: it binds the layout's views into the parent's fields and
 * wires the two click handlers once the content view is set. onCreate first swaps in this
 * instance's notifier so init_ registers the activity as listener, then runs the parent's
 * onCreate, where permissions and location start before any view is bound. It then restores the
 * previous notifier and inflates front_location, and that setContentView triggers onViewChanged.
 * IntentBuilder_ starts the activity from a Context or a Fragment.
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

public final class front_location_ extends front_location
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so swapping first ties this activity
        // to its own. The previous notifier is restored afterwards so outer code keeps it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set only after super.onCreate, so fields such as mykeywords are still null
        // during the parent's onCreate.
        setContentView(R.layout.front_location);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so each call rebinds the fields and calls init()
        // again.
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

    public static front_location_.IntentBuilder_ intent(Context context) {
        return new front_location_.IntentBuilder_(context);
    }

    public static front_location_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_location_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are looked up by id. An id missing from the layout leaves its field null, and
        // only the two clickable views are null-checked.
        titlebarsearch = hasViews.internalFindViewById(R.id.titlebarsearch);
        aallretionsxxdddddddd = hasViews.internalFindViewById(R.id.aallretionsxxdddddddd);
        mykeywords = hasViews.internalFindViewById(R.id.mykeywords);
        dosearchnowsrrrrs = hasViews.internalFindViewById(R.id.dosearchnowsrrrrs);
        switchcity = hasViews.internalFindViewById(R.id.switchcity);
        if (switchcity != null) {
            switchcity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_location_.this.onButtonClick(view);
                }
            });
        }
        if (dosearchnowsrrrrs != null) {
            dosearchnowsrrrrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_location_.this.onButtonClick(view);
                }
            });
        }
        // init() runs last, so it sees every field already assigned.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<front_location_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, front_location_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity builds the intent, but the fragment starts it, so the
            // result is delivered to the fragment.
            super(fragment.getActivity(), front_location_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // A non-Activity context has no caller to receive a result, so the request code is
                // dropped and a plain start is used.
                if ((context instanceof Activity)) {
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
