/*
 * Binds the layout of the page activity: after setContentView it looks up the container, debug and
 * title views into the parent's fields, routes clicks to onButtonClick, then calls init. onCreate
 * swaps in its own view-change notifier while the parent runs, registers itself there, restores
 * the previous notifier, and only then sets the content view, so the fields are null until that
 * last step. IntentBuilder_ starts the page from a Context or a Fragment.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class front_diypage_ extends front_diypage
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ goes to whichever notifier is current, so the swap must
        // come first and the restore after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.front_diypage);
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
        // Each setContentView variant fires onViewChanged, so the fields are re-bound whenever the
        // content view is replaced.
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

    public static front_diypage_.IntentBuilder_ intent(Context context) {
        return new front_diypage_.IntentBuilder_(context);
    }

    public static front_diypage_.IntentBuilder_ intent(Fragment fragment) {
        return new front_diypage_.IntentBuilder_(fragment);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields are filled from the new content view before init() runs, since the
        // parent's setup reads them directly.
        dynamicontents = ((LinearLayout) hasViews.internalFindViewById(R.id.dynamicontentsdd));
        debugdata = ((TextView) hasViews.internalFindViewById(R.id.debugdata));
        titlebardiy = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebardiy));
        fixedaddcontents = ((RelativeLayout) hasViews.internalFindViewById(R.id.fixedaddcontents));
        View view_dosearchnows = hasViews.internalFindViewById(R.id.dosearchnows);
        if (view_dosearchnows != null) {
            view_dosearchnows.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_diypage_.this.onButtonClick(view);
                }
            });
        }
        // Null checks let the layout omit either clickable view without a crash.
        if (debugdata != null) {
            debugdata.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_diypage_.this.onButtonClick(view);
                }
            });
        }
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<front_diypage_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_diypage_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_diypage_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment caller receives the result in its own onActivityResult; a plain Activity
            // uses the stored launch options, and any other Context can only start the page with
            // no result delivered.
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
