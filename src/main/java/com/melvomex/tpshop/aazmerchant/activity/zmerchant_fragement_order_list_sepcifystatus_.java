/*
 * Adds view binding and click wiring to zmerchant_fragement_order_list_sepcifystatus, and provides
 * an intent builder that starts it. onCreate registers this object as the view-changed listener
 * while the base onCreate runs, then sets the layout. setContentView fires onViewChanged, which
 * looks up the widget fields, attaches click listeners and calls init. As a result, the base
 * class's view fields are filled only after its onCreate has returned.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_fragement_order_list_sepcifystatus_ extends zmerchant_fragement_order_list_sepcifystatus
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // Swaps in this activity's notifier while init_ and the base onCreate run, then restores
        // the previous one so other objects keep their own notifier.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(notifier);
        // Setting the layout here is what triggers onViewChanged, so view lookups and init happen
        // only after the base onCreate.
        setContentView(R.layout.zmerchant_fragement_order_list_sepcifystatus);
    }

    /**
     * The HasViews hook used by onViewChanged; it looks views up in this activity's content.
     */
    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Every setContentView overload notifies listeners, so replacing the layout re-binds the
        // fields and calls init again.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Assigns the fields the base class reads, then wires clicks to onViewClick. Missing views are
     * skipped through the null checks.
     */
    @Override
    public void onViewChanged(HasViews views) {
        mycotainer = (FrameLayout) views.internalFindViewById(R.id.mycotainer);
        filterfieldx = (RelativeLayout) views.internalFindViewById(R.id.filterfieldx);
        dosearchnowsxxx = (TextView) views.internalFindViewById(R.id.dosearchnowsxxx);
        keywordsxxxc = (EditText) views.internalFindViewById(R.id.keywordsxxxc);
        fielsctxname = (TextView) views.internalFindViewById(R.id.fielsctxname);
        titlebarorder = (merchant_titlebar) views.internalFindViewById(R.id.titlebarorder);
        // This button is also routed to onViewClick, but that method only handles the filter and
        // search ids, so this click has no effect there.
        View view = views.internalFindViewById(R.id.btn_loginnow);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zmerchant_fragement_order_list_sepcifystatus_.this.onViewClick(view);
                }
            });
        }
        if (filterfieldx != null) {
            filterfieldx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zmerchant_fragement_order_list_sepcifystatus_.this.onViewClick(view);
                }
            });
        }
        if (dosearchnowsxxx != null) {
            dosearchnowsxxx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zmerchant_fragement_order_list_sepcifystatus_.this.onViewClick(view);
                }
            });
        }
        // Runs last, after every field has been bound.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_fragement_order_list_sepcifystatus_.class);
        }

        /**
         * A fragment-based builder takes its context from the fragment's activity and keeps the
         * fragment so that results go back to it.
         */
        public IntentBuilder_(Fragment fragmentSupport_) {
            super(fragmentSupport_.getActivity(), zmerchant_fragement_order_list_sepcifystatus_.class);
            this.fragmentSupport_ = fragmentSupport_;
        }

        /**
         * A result is delivered to the fragment if one was given, otherwise to an Activity
         * context. Any other context simply starts the activity, and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            Fragment fragmentSupport_ = this.fragmentSupport_;
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, i);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, i, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
