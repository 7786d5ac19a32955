/*
 * Binds the layout's views into the fields of front_zmember_collect, wires the three buttons to
 * onButtonClick(), and provides an intent builder for starting the activity. onCreate() registers
 * this object as the view-changed listener, then setContentView() fires notifyViewChanged, which
 * runs onViewChanged(); that assigns the view fields and only then calls init(), so init() always
 * sees bound views.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The concrete activity to start; the base class relies on it to fill its view fields before
 * init().
 */
public final class front_zmember_collect_
    extends front_zmember_collect
    implements HasViews, OnViewChangedListener
{


    /**
     * Notifier private to this activity; listeners registered during onCreate() land on it and are
     * told when content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so init_() registers on this activity's notifier, then
        // the previous one is restored after super.onCreate().
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content last triggers onViewChanged(), so init() runs after the base onCreate()
        // has finished.
        setContentView(R.layout.front_zmember_collect);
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
        // Each setContentView overload notifies after the views exist, so onViewChanged() can find
        // them by id.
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

    /**
     * Returns a builder that starts this class, so callers launch the view-binding subclass.
     */
    public static front_zmember_collect_.IntentBuilder_ intent(Context context) {
        return new front_zmember_collect_.IntentBuilder_(context);
    }

    public static front_zmember_collect_.IntentBuilder_ intent(Fragment fragment) {
        return new front_zmember_collect_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bottomBar = ((LinearLayout) hasViews.internalFindViewById(R.id.qqrj));
        deleteButton = ((TextView) hasViews.internalFindViewById(R.id.deletebtnrrdd));
        docheckall = ((LinearLayout) hasViews.internalFindViewById(R.id.docheckall));
        frontcommonemptydata = ((RelativeLayout) hasViews.internalFindViewById(R.id.frontcommonemptydata));
        titlebarmorecomment = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarmorecomment));
        mycollectlistx = ((ListView) hasViews.internalFindViewById(R.id.mycollectlistx));
        edittextddd = ((TextView) hasViews.internalFindViewById(R.id.edittextddd));
        srcheckallproducts = ((TextView) hasViews.internalFindViewById(R.id.srcheckallproducts));
        // The pull-to-refresh layout used by refreshData() and loadMoreData(); those null-check it
        // before each use.
        ptrClassicFrameLayout = ((PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.walletlog_list_view_framexxddd));
        if (edittextddd!= null) {
            edittextddd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    front_zmember_collect_.this.onButtonClick(view);
                }

            });
        }
        if (docheckall!= null) {
            docheckall.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    front_zmember_collect_.this.onButtonClick(view);
                }

            });
        }
        if (deleteButton!= null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    front_zmember_collect_.this.onButtonClick(view);
                }

            });
        }
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_zmember_collect_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_zmember_collect_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_zmember_collect_.class);
            fragmentSupport_ = fragment;
        }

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
