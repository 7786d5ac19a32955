/*
 * Binds the order detail screen's views into the fields inherited from front_myorder_center_detail
 * and attaches its click handlers. onCreate registers this instance as the view-change listener of
 * its own notifier, then calls setContentView. Each setContentView overload tells that notifier
 * the views changed, and the notifier calls back into onViewChanged. onViewChanged looks up every
 * view by id, attaches the click listeners and then calls init(). The static intent methods return
 * an IntentBuilder_ that starts this activity from a Context or a support Fragment.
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
import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that acts both as the view source (HasViews) and as the listener that receives
 * the lookups.
 */
public final class front_myorder_center_detail_ extends front_myorder_center_detail
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance, so that notifications from setContentView reach only the
     * listeners registered while onCreate ran.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one, so the static
        // registration in init_ lands on it. The returned previous notifier is kept so it can be
        // put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Restoring the previous notifier after super.onCreate stops later registrations elsewhere
        // from attaching to this activity's notifier.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is inflated only after super.onCreate returns, so the bound fields are still
        // unset during the base class's onCreate.
        setContentView(R.layout.front_myorder_center_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns to. A layout view of another class
        // fails with ClassCastException at the caller's cast, and an id missing from the layout
        // gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity on the notifier that onCreate swapped in just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call re-runs onViewChanged, so calling setContentView again rebinds all fields and
        // runs init() again.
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
     * Starting point for launching this activity, for example intent(ctx).start().
     */
    public static front_myorder_center_detail_.IntentBuilder_ intent(Context context) {
        return new front_myorder_center_detail_.IntentBuilder_(context);
    }

    /**
     * Results of a launch from this overload go back to the given fragment rather than to its
     * activity.
     */
    public static front_myorder_center_detail_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_myorder_center_detail_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is looked up in the view tree that setContentView just set. Fields whose ids
        // are not in that layout become null.
        z_sn = ((TextView) hasViews.internalFindViewById(R.id.z_sn));
        servertimepost = ((TextView) hasViews.internalFindViewById(R.id.servertimepost));
        feetextzdc = ((TextView) hasViews.internalFindViewById(R.id.feetextzdc));
        loccotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.loccotainer));
        timecotainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.timecotainer));
        couponsavecotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.couponsavecotainer));
        cardsvaecotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.cardsvaecotainer));
        saveconditioncotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.saveconditioncotainer));
        serverprogress = ((TextView) hasViews.internalFindViewById(R.id.serverprogress));
        expresssn = ((TextView) hasViews.internalFindViewById(R.id.expresssn));
        expresscom = ((TextView) hasViews.internalFindViewById(R.id.expresscom));
        virtualusernameddrr = ((TextView) hasViews.internalFindViewById(R.id.virtualusernameddrr));
        virtualmobile = ((TextView) hasViews.internalFindViewById(R.id.virtualmobile));
        virtualguessaddress = ((TextView) hasViews.internalFindViewById(R.id.virtualguessaddress));
        z_timeccrate = ((TextView) hasViews.internalFindViewById(R.id.z_timeccrate));
        doreback1 = ((TextView) hasViews.internalFindViewById(R.id.doreback1));
        buyermark = ((TextView) hasViews.internalFindViewById(R.id.buyermark));
        realpay = ((TextView) hasViews.internalFindViewById(R.id.realpay));
        doreback2 = ((TextView) hasViews.internalFindViewById(R.id.doreback2));
        doreback3 = ((TextView) hasViews.internalFindViewById(R.id.doreback3));
        cardsave = ((TextView) hasViews.internalFindViewById(R.id.cardsave));
        savecondition = ((TextView) hasViews.internalFindViewById(R.id.savecondition));
        couponsave = ((TextView) hasViews.internalFindViewById(R.id.couponsave));
        z_timepay = ((TextView) hasViews.internalFindViewById(R.id.z_timepay));
        tccinfo = ((TextView) hasViews.internalFindViewById(R.id.tccinfo));
        dispatchprice = ((TextView) hasViews.internalFindViewById(R.id.dispatchprice));
        allprj = ((TextView) hasViews.internalFindViewById(R.id.allprj));
        gjz = ((TextView) hasViews.internalFindViewById(R.id.gjz));
        dispatchfee = ((TextView) hasViews.internalFindViewById(R.id.dispatchfee));
        jdk_subgoodsddd = ((LinearLayout) hasViews.internalFindViewById(R.id.jdk_subgoodsddd));
        mPageIndicator = ((TabPageIndicator) hasViews.internalFindViewById(R.id.product_page_indicator));
        detailtitlebar = ((front_titlebar) hasViews.internalFindViewById(R.id.detailtitlebar));
        // Guarded so that a layout without this view skips the listener instead of throwing.
        // doreback1, doreback2 and doreback3 all send clicks to onButtonClick, which has to tell
        // them apart by the clicked view.
        if (doreback1 != null) {
            doreback1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    front_myorder_center_detail_.this.onButtonClick(view);
                }

            });
        }
        if (doreback2 != null) {
            doreback2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    front_myorder_center_detail_.this.onButtonClick(view);
                }

            });
        }
        if (doreback3 != null) {
            doreback3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    front_myorder_center_detail_.this.onButtonClick(view);
                }

            });
        }
        // Runs last, so init() sees every field already bound and every listener attached.
        init();
    }

    /**
     * Builds the Intent aimed at front_myorder_center_detail_ and chooses how to launch it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_myorder_center_detail_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_myorder_center_detail_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the Context, and keeps the fragment so
            // startForResult can route the result to it.
            super(fragment.getActivity(), front_myorder_center_detail_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment launches take priority, so onActivityResult is delivered to the fragment.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // An Activity context can receive a result, and any launch options set on the
                // builder are passed along through ActivityCompat.
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive results, so the activity is started
                    // plainly and requestCode is ignored.
                    context.startActivity(intent);
                }
            }
            // Wraps the launching context so the caller can chain further actions after the start.
            return new PostActivityStarter(context);
        }

    }

}
