/*
 * Binds this activity's views once its content is set and routes clicks to the parent class's
 * onViewClick. onCreate makes the instance-owned notifier current, registers the activity on it,
 * runs the parent onCreate, restores the previous notifier and then sets the layout. Every
 * setContentView overload notifies that notifier, which calls onViewChanged. onViewChanged assigns
 * the view fields, attaches click listeners and then calls init(). IntentBuilder_ starts the
 * activity from either a Context or a support Fragment.
 */
package com.melvomex.tpshop.aazmerchant.activity;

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
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_fragement_order_list_zzact_send_
    extends zmerchant_fragement_order_list_zzact_send
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance only; the listener registered in init_ is stored here, so
     * notifyViewChanged reaches this activity and no other object.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier, so the registerOnViewChangedListener
        // call in init_ lands on onViewChangedNotifier_. Restoring the previous one afterwards
        // keeps later registrations elsewhere from being added to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the parent's onCreate finishes before any view field is
        // assigned; this call triggers onViewChanged.
        setContentView(R.layout.zmerchant_fragement_order_list_zzact_send);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface instead of calling the
        // activity directly.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so the view fields are looked up again whenever the content view
        // is replaced.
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

    public static zmerchant_fragement_order_list_zzact_send_.IntentBuilder_ intent(Context context) {
        return new zmerchant_fragement_order_list_zzact_send_.IntentBuilder_(context);
    }

    public static zmerchant_fragement_order_list_zzact_send_.IntentBuilder_ intent(Fragment supportFragment) {
        return new zmerchant_fragement_order_list_zzact_send_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null for an id absent from the current layout, which is why the
        // clickable views are null-checked before listeners are attached.
        titlebarsendddr = ((merchant_titlebar) hasViews.internalFindViewById(R.id.titlebarsendddr));
        hisaddress = ((TextView) hasViews.internalFindViewById(R.id.hisaddress));
        submit_btn_ntsccsend = ((TextView) hasViews.internalFindViewById(R.id.submit_btn_ntsccsend));
        showexpresscompany = ((RelativeLayout) hasViews.internalFindViewById(R.id.showexpresscompany));
        kuaididanhao = ((EditText) hasViews.internalFindViewById(R.id.kuaididanhao));
        company_xx = ((TextView) hasViews.internalFindViewById(R.id.company_xx));
        if (submit_btn_ntsccsend!= null) {
            submit_btn_ntsccsend.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Both clickable views share one handler, and the parent's onViewClick tells
                    // them apart by the view it receives.
                    zmerchant_fragement_order_list_zzact_send_.this.onViewClick(view);
                }

            }
            );
        }
        if (showexpresscompany!= null) {
            showexpresscompany.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_fragement_order_list_zzact_send_.this.onViewClick(view);
                }

            }
            );
        }
        // Runs only after every view field has been assigned, so init() can rely on them.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<zmerchant_fragement_order_list_zzact_send_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; its presence decides which component launches the
         * activity in startForResult.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_fragement_order_list_zzact_send_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), zmerchant_fragement_order_list_zzact_send_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path comes first, so the result returns to the fragment's
            // onActivityResult. Otherwise an Activity context launches with lastOptions. Any other
            // context falls back to plain startActivity, and requestCode is then ignored.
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
