/*
 * Binds the refund screen's views into the fields inherited from
 * front_myorder_center_detail_refund and sends four kinds of clicks to its onButtonClick. onCreate
 * makes this instance's notifier current while super.onCreate runs, registers itself as the
 * listener and restores the previous notifier, then inflates the refund layout. Each
 * setContentView overload fires the notifier, which calls onViewChanged. That method fills the
 * text, input, container and flow-layout fields and then calls init(). IntentBuilder_ launches
 * this activity and returns results to a fragment, an activity or nobody, depending on how it was
 * built.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Serves as both the view lookup source and the listener that receives the view-change
 * notifications.
 */
public final class front_myorder_center_detail_refund_ extends front_myorder_center_detail_refund
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, so that only listeners registered during this activity's onCreate are
     * told about its content views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier before init_ ties the static registerOnViewChangedListener
        // call to this activity. The old notifier is returned so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back right after super.onCreate keeps later registrations
        // from reaching this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the base class's onCreate runs before any
        // field below is bound.
        setContentView(R.layout.front_myorder_center_detail_refund);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A type mismatch shows up as ClassCastException where the caller
        // casts, and an unknown id returns null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registration happens on whichever notifier onCreate made current, which is this
        // instance's.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs onViewChanged, which rebinds the fields and calls init()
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

    /**
     * Entry point for launching the refund screen from any Context.
     */
    public static front_myorder_center_detail_refund_.IntentBuilder_ intent(Context context) {
        return new front_myorder_center_detail_refund_.IntentBuilder_(context);
    }

    /**
     * Launching through a support Fragment makes that fragment the receiver of startForResult
     * results.
     */
    public static front_myorder_center_detail_refund_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_myorder_center_detail_refund_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The two EditText fields hold user input, refundpricecustom and mybeizhu, and the
        // subclass reads them from these fields. Any id absent from the layout leaves its field
        // null.
        refundpricecustom = ((EditText) hasViews.internalFindViewById(R.id.refundpricecustom));
        mybeizhu = ((EditText) hasViews.internalFindViewById(R.id.mybeizhu));
        show1 = ((LinearLayout) hasViews.internalFindViewById(R.id.show1));
        show2 = ((LinearLayout) hasViews.internalFindViewById(R.id.show2));
        reasonmethods = ((LinearLayout) hasViews.internalFindViewById(R.id.reasonmethods));
        chulifangshicc = ((LinearLayout) hasViews.internalFindViewById(R.id.chulifangshicc));
        yuanyincc = ((LinearLayout) hasViews.internalFindViewById(R.id.yuanyincc));
        jinercc = ((LinearLayout) hasViews.internalFindViewById(R.id.jinercc));
        yuanyin = ((TextView) hasViews.internalFindViewById(R.id.yuanyin));
        shijiantitle = ((TextView) hasViews.internalFindViewById(R.id.shijiantitle));
        shijian = ((TextView) hasViews.internalFindViewById(R.id.shijian));
        jinertitle = ((TextView) hasViews.internalFindViewById(R.id.jinertitle));
        sureshoudao = ((TextView) hasViews.internalFindViewById(R.id.sureshoudao));
        jiner = ((TextView) hasViews.internalFindViewById(R.id.jiner));
        tuankuantitle = ((TextView) hasViews.internalFindViewById(R.id.tuankuantitle));
        tuankuan = ((TextView) hasViews.internalFindViewById(R.id.tuankuan));
        chulifangshi = ((TextView) hasViews.internalFindViewById(R.id.chulifangshi));
        yuanyintitle = ((TextView) hasViews.internalFindViewById(R.id.yuanyintitle));
        myreasion = ((LinearLayout) hasViews.internalFindViewById(R.id.myreasion));
        // Bound as a FlowLayout from the com.nex3z library, so the layout must declare that class
        // under this id.
        imageshowlist = ((FlowLayout) hasViews.internalFindViewById(R.id.imageshowlist));
        maxprices = ((TextView) hasViews.internalFindViewById(R.id.maxprices));
        liucheng = ((TextView) hasViews.internalFindViewById(R.id.liucheng));
        wraningtext = ((TextView) hasViews.internalFindViewById(R.id.wraningtext));
        z_sn = ((TextView) hasViews.internalFindViewById(R.id.z_sn));
        xieshaneg = ((TextView) hasViews.internalFindViewById(R.id.xieshaneg));
        z_timeccrate = ((TextView) hasViews.internalFindViewById(R.id.z_timeccrate));
        submitapply = ((TextView) hasViews.internalFindViewById(R.id.submitapply));
        cancelapply = ((TextView) hasViews.internalFindViewById(R.id.cancelapply));
        z_timepay = ((TextView) hasViews.internalFindViewById(R.id.z_timepay));
        tccinfo = ((TextView) hasViews.internalFindViewById(R.id.tccinfo));
        reasiontext = ((TextView) hasViews.internalFindViewById(R.id.reasiontext));
        rtypetext = ((TextView) hasViews.internalFindViewById(R.id.rtypetext));
        chakanwuliu = ((TextView) hasViews.internalFindViewById(R.id.chakanwuliu));
        dispatchprice = ((TextView) hasViews.internalFindViewById(R.id.dispatchprice));
        allprj = ((TextView) hasViews.internalFindViewById(R.id.allprj));
        gjz = ((TextView) hasViews.internalFindViewById(R.id.gjz));
        ordertitlebar = ((front_titlebar) hasViews.internalFindViewById(R.id.ordertitlebar));
        mPageIndicator = ((TabPageIndicator) hasViews.internalFindViewById(R.id.product_page_indicator));
        // Each click listener is attached only when its view was found. A layout without the view
        // does not fail here.
        if (submitapply != null) {
            submitapply .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // submitapply, cancelapply, reasonmethods and myreasion all share
                    // onButtonClick, which must branch on the clicked view.
                    front_myorder_center_detail_refund_.this.onButtonClick(view);
                }

            });
        }
        if (cancelapply != null) {
            cancelapply .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    front_myorder_center_detail_refund_.this.onButtonClick(view);
                }

            });
        }
        if (reasonmethods != null) {
            // A LinearLayout container is made clickable here, so a tap anywhere inside it reaches
            // onButtonClick with the container as the view.
            reasonmethods .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    front_myorder_center_detail_refund_.this.onButtonClick(view);
                }

            });
        }
        if (myreasion != null) {
            myreasion .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    front_myorder_center_detail_refund_.this.onButtonClick(view);
                }

            });
        }
        // Called after every field and listener is set, so init() can safely use them.
        init();
    }

    /**
     * Builds an Intent for front_myorder_center_detail_refund_ and decides at start time how to
     * launch it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_myorder_center_detail_refund_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_myorder_center_detail_refund_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity of the fragment becomes the builder's Context. The fragment is
            // kept for result routing.
            super(fragment.getActivity(), front_myorder_center_detail_refund_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment present, the result comes back to the fragment's onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    // An Activity context receives the result itself, and any launch options
                    // collected by the builder are applied.
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // Other contexts start the activity without a result, and the request code is
                    // dropped.
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the same context, so the caller can chain actions after
            // the launch.
            return new PostActivityStarter(context);
        }

    }

}
