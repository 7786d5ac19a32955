/*
 * Concrete activity for front_location_address: once that layout is set, it binds the title bar,
 * list, search button and keyword box into the parent's fields, wires the search button and calls
 * init(). onCreate registers this activity on its own notifier around the parent's onCreate and
 * restores the previous one. It then sets the content view, which fires onViewChanged.
 * IntentBuilder_ starts the picker from a Context or a Fragment and sends the result to whichever
 * one started it.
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

public final class front_location_address_ extends front_location_address
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes init_ register with it. Restoring it
        // afterwards leaves the caller's notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only from here on, so the parent's onCreate must not touch them.
        setContentView(R.layout.front_location_address);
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
        // Each overload notifies, so any later setContentView call rebinds the fields and runs
        // init() again.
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

    public static front_location_address_.IntentBuilder_ intent(Context context) {
        return new front_location_address_.IntentBuilder_(context);
    }

    public static front_location_address_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_location_address_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titlebarsearch = hasViews.internalFindViewById(R.id.titlebarsearch);
        aallretionsxx = hasViews.internalFindViewById(R.id.aallretionsxx);
        dosearchnowsddds = hasViews.internalFindViewById(R.id.dosearchnowsddds);
        // The keyword field's layout id differs from the field name. A mismatch here leaves
        // keywordInput null, and loadRegionData reads its text without a check.
        keywordInput = hasViews.internalFindViewById(R.id.searchtitlessxddsr);
        if (dosearchnowsddds != null) {
            dosearchnowsddds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_location_address_.this.onButtonClick(view);
                }
            });
        }
        // init() comes after all lookups so it sees bound views.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<front_location_address_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, front_location_address_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_location_address_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself. Otherwise an Activity context starts through
            // ActivityCompat with any stored options, and any other context starts without a
            // result.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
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
