/*
 * Builds front_product_search_coupon's screen on top of the AndroidAnnotations view notifier.
 * onCreate registers this activity as listener, runs the parent's onCreate, then sets the layout;
 * each setContentView variant fires onViewChanged, which binds the view fields, routes five views'
 * clicks to onButtonClick and finally calls init(). The view fields are therefore still null while
 * super.onCreate runs. IntentBuilder_ starts the screen from a Context or a Fragment, with or
 * without a request code.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class front_product_search_coupon_
    extends front_product_search_coupon
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this screen's listeners; the setContentView overrides notify it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current is what lets init_'s registration land here; the previous
        // one is put back afterwards, so registrations made elsewhere later are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the bound fields and init() appear only from
        // here on.
        setContentView(R.layout.front_product_search_coupon);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup that onViewChanged uses for every binding.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call notifies again, so the fields are rebound and init() runs once
        // more each time.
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
     * Starts a builder whose result, if any, goes back to the given context.
     */
    public static front_product_search_coupon_.IntentBuilder_ intent(Context context) {
        return new front_product_search_coupon_.IntentBuilder_(context);
    }

    /**
     * Results of this builder go to the fragment rather than its activity.
     */
    public static front_product_search_coupon_.IntentBuilder_ intent(Fragment fragment) {
        return new front_product_search_coupon_.IntentBuilder_(fragment);
    }

    /**
     * Binds each field from its layout id, then attaches click listeners; a view missing from the
     * layout stays null and simply gets no listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        cancleall = ((TextView) hasViews.internalFindViewById(R.id.cancleall));
        surefilter = ((TextView) hasViews.internalFindViewById(R.id.surefilter));
        opacitylayerxx = ((RelativeLayout) hasViews.internalFindViewById(R.id.opacitylayerxx));
        mypostawt = ((RelativeLayout) hasViews.internalFindViewById(R.id.mypostawt));
        almrrrrrrrrrrrrr = ((RelativeLayout) hasViews.internalFindViewById(R.id.almrrrrrrrrrrrrr));
        filtercategorynow = ((ImageView) hasViews.internalFindViewById(R.id.filtercategorynow));
        leftcotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.leftcotainer));
        rightcotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.rightcotainer));
        titlebarsearch = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarsearch));
        searchtitlessx = ((EditText) hasViews.internalFindViewById(R.id.searchtitlessx));
        // The list and its pull-to-refresh frame use the walletlog ids, not ids named after their
        // fields.
        listviewx = ((ListView) hasViews.internalFindViewById(R.id.walletlog_listv));
        dosearchnows = ((TextView) hasViews.internalFindViewById(R.id.dosearchnows));
        frontcommonemptydata = ((RelativeLayout) hasViews.internalFindViewById(R.id.frontcommonemptydata));
        ptrClassicFrameLayout = ((PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.walletlog_list_view_frame));
        if (dosearchnows!= null) {
            dosearchnows.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // dosearchnows, opacitylayerxx, cancleall, surefilter and filtercategorynow
                    // all call the same onButtonClick, which must tell them apart by the view
                    // passed in.
                    front_product_search_coupon_ .this.onButtonClick(view);
                }

            }
            );
        }
        if (opacitylayerxx!= null) {
            opacitylayerxx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    front_product_search_coupon_ .this.onButtonClick(view);
                }

            }
            );
        }
        if (cancleall!= null) {
            cancleall.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    front_product_search_coupon_ .this.onButtonClick(view);
                }

            }
            );
        }
        if (surefilter!= null) {
            surefilter.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    front_product_search_coupon_ .this.onButtonClick(view);
                }

            }
            );
        }
        if (filtercategorynow!= null) {
            filtercategorynow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    front_product_search_coupon_ .this.onButtonClick(view);
                }

            }
            );
        }
        // Runs last, so init() can rely on every binding and listener above.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_product_search_coupon_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; null means results go through the context.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_product_search_coupon_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() is read when the builder is made, so the fragment must be attached by
            // then.
            super(fragment.getActivity(), front_product_search_coupon_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Three paths: a fragment gets the result in its own onActivityResult; an Activity context
         * uses ActivityCompat with the last options given; any other context starts the screen
         * with no result, so the request code is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returned on every path, so callers can chain on it however the screen was started.
            return new PostActivityStarter(context);
        }

    }

}
