/*
 * Activity that sets the zmerchant_product_edit_add_selecttime layout and fills the list view,
 * title bar and pull-to-refresh frame fields of zmerchant_product_edit_add_selecttimelists. It
 * connects the add button to the parent's onViewClick. onCreate registers this activity for
 * view-change events, the layout is set after the parent's onCreate, and the resulting
 * onViewChanged binds the views and calls init(). IntentBuilder_ starts this screen, optionally
 * for a result, from a Context or a support Fragment.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_product_edit_add_selecttimelists_
    extends zmerchant_product_edit_add_selecttimelists
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the view-change listeners registered while it is the installed notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes init_'s registration target this activity; the previous
        // one is put back right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent's onCreate, which requests a title-less window. The window feature
        // is therefore already set when content is added.
        setContentView(R.layout.zmerchant_product_edit_add_selecttime);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong view type fails at the caller's assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change triggers onViewChanged again, rebinding the fields and rerunning
        // init().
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
        // Fields stay null if their ids are absent from the layout; initData in the parent uses
        // the list and refresh frame without checks.
        addressLstv = ((ListView) hasViews.internalFindViewById(R.id.address_listv));
        titlebar_selecttime = ((merchant_titlebar) hasViews.internalFindViewById(R.id.titlebar_selecttime));
        ptrClassicFrameLayout = ((PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.address_list_pcl));
        // The add button is kept only as a local; it needs nothing but a click listener.
        View view_add_address_btn = hasViews.internalFindViewById(R.id.add_address_btn_xxx);
        if (view_add_address_btn!= null) {
            view_add_address_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the clicked view on so the parent's onViewClick can match its id.
                    zmerchant_product_edit_add_selecttimelists_.this.onViewClick(view);
                }
            });
        }
        // Called last, so whatever init() leads to sees the three fields already assigned.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Present only when built from a Fragment; startForResult then starts from that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_product_edit_add_selecttimelists_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), zmerchant_product_edit_add_selecttimelists_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the fragment if there is one, otherwise to the Activity context. A
            // non-Activity context starts without a result, so requestCode is not used.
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
