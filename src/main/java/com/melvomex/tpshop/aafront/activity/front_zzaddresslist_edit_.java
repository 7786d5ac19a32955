/*
 * Subclass that binds the screen's views and click handlers by id once the layout is set, and
 * offers builders for starting the screen. onCreate installs its own notifier while the parent
 * onCreate runs so that it registers as a listener, restores the previous notifier, and then sets
 * the layout. Every setContentView overload fires that notifier, which calls onViewChanged to look
 * up the views, route both clickable views to onViewClick, and call init.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class front_zzaddresslist_edit_ extends front_zzaddresslist_edit
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is swapped in
        // first and the old one is put back once the parent onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate, so view fields are still null while
        // that method runs and are bound here.
        setContentView(R.layout.front_address_edit);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of a different type only fails with ClassCastException at
        // the typed assignment in onViewChanged.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        submit_btn_ntscc = ((TextView) hasViews.internalFindViewById(R.id.submit_btn_ntscc));
        // The title bar is looked up under the id csl.
        addressbar = ((front_titlebar) hasViews.internalFindViewById(R.id.csl));
        showselectaddressnow = ((RelativeLayout) hasViews.internalFindViewById(R.id.showselectaddressnow));
        consignee_name_edtv_ztc = ((EditText) hasViews.internalFindViewById(R.id.consignee_name_edtv_ztc));
        consignee_mobile_edtv_ztc = ((EditText) hasViews.internalFindViewById(R.id.consignee_mobile_edtv_ztc));
        consignee_region_txtv_ztc = ((TextView) hasViews.internalFindViewById(R.id.consignee_region_txtv_ztc));
        consignee_address_edtv_ztc = ((EditText) hasViews.internalFindViewById(R.id.consignee_address_edtv_ztc));
        // Each listener is attached only if its view exists in the layout, so a missing view does
        // not throw here.
        if (submit_btn_ntscc!= null) {
            submit_btn_ntscc.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    front_zzaddresslist_edit_.this.onViewClick(view);
                }

            });
        }
        if (showselectaddressnow!= null) {
            showselectaddressnow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    front_zzaddresslist_edit_.this.onViewClick(view);
                }

            });
        }
        // Runs after every field is assigned, so init and the work it starts can use the bound
        // views.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_zzaddresslist_edit_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_zzaddresslist_edit_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context but keeps the fragment so the result is
            // delivered back to it.
            super(fragment.getActivity(), front_zzaddresslist_edit_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // A context that is not an Activity cannot receive a result, so the screen is
                // started plainly and the request code is dropped.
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
