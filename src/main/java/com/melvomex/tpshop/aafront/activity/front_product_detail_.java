/*
 * Attaches the front_product_detail layout to its parent screen and wires it up. onCreate
 * registers this instance with its own view-change notifier around the parent onCreate, then sets
 * the content view. Every setContentView overload triggers onViewChanged. That callback fills each
 * view field the parent declares, looking each one up by id. It then sends clicks on ten views to
 * onButtonClick and finally calls init. IntentBuilder_ opens this screen from a Context or a
 * support Fragment and chooses how a result is delivered.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.view.SPPageView;
import com.youth.banner.Banner;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Adds no state besides the notifier, so all screen data lives in the parent front_product_detail.
 */
public final class front_product_detail_
        extends front_product_detail
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; only listeners registered while it is current are told when the
     * content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ current and returns the old one, so it can
        // be put back once registration is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate runs while this notifier is current, so any listener registered
        // during it also joins this instance's notifier.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations by other instances out of this
        // one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, after the parent onCreate, so onViewChanged and init run only once the parent
        // has finished its own setup.
        setContentView(R.layout.front_product_detail);
    }

    /**
     * Lets onViewChanged look up views through the HasViews interface; the type parameter lets
     * each call site receive its own widget type.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Registers on whichever notifier is current, which onCreate has just made
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after super.setContentView, so the lookups find the newly attached
     * views. Calling any overload again rebinds every field and listener and runs init again.
     */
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

    /**
     * Entry point for opening this screen from an activity or another Context.
     */
    public static front_product_detail_.IntentBuilder_ intent(Context context) {
        return new front_product_detail_.IntentBuilder_(context);
    }

    /**
     * Fragment variant, so that a later startForResult returns the result to the fragment.
     */
    public static front_product_detail_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_product_detail_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the widget type the parent field expects. An id absent from the
        // layout yields null, and a view of another type under that id throws ClassCastException
        // here.
        dispatchfeeshow = ((TextView) hasViews.internalFindViewById(R.id.dispatchfeeshow));
        dispatchfeecotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.dispatchfeecotainer));
        showstockcotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.showstockcotainer));
        showsalecotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.showsalecotainer));
        baoyoucotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.baoyoucotainer));
        manjiancotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.manjiancotainer));
        showstocktext = ((TextView) hasViews.internalFindViewById(R.id.showstocktext));
        showsaletext = ((TextView) hasViews.internalFindViewById(R.id.showsaletext));
        showproatregion = ((TextView) hasViews.internalFindViewById(R.id.showproatregion));
        dispatchactivitycotainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.dispatchactivitycotainer));
        dispatchactivitytext = ((TextView) hasViews.internalFindViewById(R.id.dispatchactivitytext));
        enoughactivity = ((TextView) hasViews.internalFindViewById(R.id.enoughactivity));
        html_text = ((HtmlTextView) hasViews.internalFindViewById(R.id.html_text));
        banner_slayout = ((SPPageView) hasViews.internalFindViewById(R.id.banner_slayout));
        favzzr = ((ImageView) hasViews.internalFindViewById(R.id.favzzr));
        screenheightaw = ((RelativeLayout) hasViews.internalFindViewById(R.id.screenheightaw));
        scrolloptions = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.scrolloptions));
        domessage = ((TextView) hasViews.internalFindViewById(R.id.domessage));
        mynewbanner = ((Banner) hasViews.internalFindViewById(R.id.mynewbanner));
        callnow = ((TextView) hasViews.internalFindViewById(R.id.callnow));
        doshowdailog = ((RelativeLayout) hasViews.internalFindViewById(R.id.doshowdailog));
        banner_lyaout = ((LinearLayout) hasViews.internalFindViewById(R.id.banner_lyaout));
        shopdcsxx = ((LinearLayout) hasViews.internalFindViewById(R.id.shopdcsxx));
        freecouponnow = ((RelativeLayout) hasViews.internalFindViewById(R.id.freecouponnow));
        dynamicfreecoupon = ((LinearLayout) hasViews.internalFindViewById(R.id.dynamicfreecoupon));
        mydatatestqqs = ((LinearLayout) hasViews.internalFindViewById(R.id.mydatatestqqs));
        myhtmlcotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.myhtmlcotainer));
        titlebaxs = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebaxs));
        seemorecomments = ((TextView) hasViews.internalFindViewById(R.id.seemorecomments));
        alllabels = ((LinearLayout) hasViews.internalFindViewById(R.id.alllabels));
        xxrcouponfreecotiner = ((RelativeLayout) hasViews.internalFindViewById(R.id.xxrcouponfreecotiner));
        showanimatelayer = ((RelativeLayout) hasViews.internalFindViewById(R.id.showanimatelayer));
        showanimatelayercoupon = ((RelativeLayout) hasViews.internalFindViewById(R.id.showanimatelayercoupon));
        imageshowlisttts = ((FlowLayout)hasViews.internalFindViewById(R.id.imageshowlisttts));
        datetimexxrr = ((LinearLayout) hasViews.internalFindViewById(R.id.datetimexxrr));
        cannotbuty = ((LinearLayout) hasViews.internalFindViewById(R.id.cannotbuty));
        buyctssr = ((RelativeLayout) hasViews.internalFindViewById(R.id.buyctssr));
        commentstring = ((TextView) hasViews.internalFindViewById(R.id.commentstring));
        allcomments = ((ListView) hasViews.internalFindViewById(R.id.allcomments));
        showcontatctmethodxx = ((LinearLayout) hasViews.internalFindViewById(R.id.showcontatctmethodxx));
        pageindexTxtv = ((TextView) hasViews.internalFindViewById(R.id.pageindex_txtv));
        productname = ((TextView) hasViews.internalFindViewById(R.id.productname));
        subtitles = ((TextView) hasViews.internalFindViewById(R.id.subtitles));
        details_orignal_price_txtv = ((TextView) hasViews.internalFindViewById(R.id.details_orignal_price_txtv));
        details_now_price_txtv = ((TextView) hasViews.internalFindViewById(R.id.details_now_price_txtv));
        docollectpro_zzz = ((LinearLayout) hasViews.internalFindViewById(R.id.docollectpro_zzz));
        likeTxtv = ((TextView) hasViews.internalFindViewById(R.id.product_like_txtv));
        product_cart_btn_zzzxx = ((TextView) hasViews.internalFindViewById(R.id.product_cart_btn_zzzxx));
        addtocartnows = ((TextView) hasViews.internalFindViewById(R.id.addtocartnows));
        specitemcotainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.specitemcotainer));
        // Each of the ten clickable views gets the same wiring: if non-null, a listener hands the
        // clicked view itself to onButtonClick. A null view, one whose id is absent from the
        // layout, is skipped without error.
        if (seemorecomments!= null) {
            seemorecomments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_product_detail_.this.onButtonClick(view);
                }
            });
        }
        if (addtocartnows!= null) {
            addtocartnows.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_product_detail_.this.onButtonClick(view);
                }
            });
        }

        if (product_cart_btn_zzzxx!= null) {
            product_cart_btn_zzzxx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_product_detail_.this.onButtonClick(view);
                }
            });
        }

        if (showcontatctmethodxx!= null) {
            showcontatctmethodxx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_product_detail_.this.onButtonClick(view);
                }
            });
        }

        if (docollectpro_zzz!= null) {
            docollectpro_zzz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_product_detail_.this.onButtonClick(view);
                }
            });
        }

        if (doshowdailog!= null) {
            doshowdailog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_product_detail_.this.onButtonClick(view);
                }
            });
        }

        if (domessage!= null) {
            domessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_product_detail_.this.onButtonClick(view);
                }
            });
        }

        if (callnow!= null) {
            callnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_product_detail_.this.onButtonClick(view);
                }
            });
        }

        if (shopdcsxx!= null) {
            shopdcsxx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_product_detail_.this.onButtonClick(view);
                }
            });
        }

        // Last of the click bindings; each block only touches its own view, so their order has no
        // effect.
        if (freecouponnow!= null) {
            freecouponnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_product_detail_.this.onButtonClick(view);
                }
            });
        }

        // Runs after every field is assigned and every listener attached, so init can rely on the
        // bound views.
        init();
    }

    /**
     * Builds an Intent aimed at this class; the base ActivityIntentBuilder holds the intent,
     * context and lastOptions used in startForResult.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<front_product_detail_.IntentBuilder_> {

        /**
         * Null unless built from a fragment; startForResult checks it first.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_product_detail_.class);
        }

        /**
         * The fragment's host activity serves as the context; getActivity returns null for a
         * detached fragment, so build only from an attached one.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_product_detail_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks how to start by source: a fragment first, then an Activity context, then any other
         * Context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                // Sends the result to the fragment's onActivityResult.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    // ActivityCompat passes lastOptions on as the launch options.
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A plain Context has no result callback, so requestCode is dropped here.
                    context.startActivity(intent);
                }
            }
            // Returned so the caller can chain a follow-up step on the same context.
            return new PostActivityStarter(context);
        }

    }

}
