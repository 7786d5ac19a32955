/*
 * Extends the address screen and does its view binding and click wiring at runtime. onCreate
 * installs this activity's own view-change notifier around super.onCreate, then sets the layout.
 * Each setContentView overload fires that notifier, and onViewChanged then looks up every
 * annotated field by id, routes clicks on the region row and submit button to onViewClick, and
 * calls init(). The nested IntentBuilder_ launches this subclass from a Context or a Fragment,
 * choosing the start method that lets the caller get a result.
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

public final class zmerchant_message_list_edit_
    extends zmerchant_message_list_edit
    implements HasViews, OnViewChangedListener
{

    /**
     * A per-instance notifier that setContentView fires to bind this activity's views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the one it replaced.
        // That way the registration in init_ lands here, and the old notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after super.onCreate, so the parent's requestWindowFeature runs first.
        // The notify inside setContentView then fills the view fields.
        setContentView(R.layout.zmerchant_message_list_edit);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the target type at the call site decides the view type, and a mismatch
        // fails with ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after inflation so that the lookups in onViewChanged find the new views. The
        // other two overloads do the same.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is not in the current layout, which is why listeners
        // are attached only to non-null views.
        custommessagerr = ((merchant_titlebar) hasViews.internalFindViewById(R.id.custommessagerr));
        submit_btn_ntscc = ((TextView) hasViews.internalFindViewById(R.id.submit_btn_ntscc));
        showselectaddressnow = ((RelativeLayout) hasViews.internalFindViewById(R.id.showselectaddressnow));
        consignee_name_edtv_ztc = ((EditText) hasViews.internalFindViewById(R.id.consignee_name_edtv_ztc));
        consignee_mobile_edtv_ztc = ((EditText) hasViews.internalFindViewById(R.id.consignee_mobile_edtv_ztc));
        consignee_region_txtv_ztc = ((TextView) hasViews.internalFindViewById(R.id.consignee_region_txtv_ztc));
        consignee_address_edtv_ztc = ((EditText) hasViews.internalFindViewById(R.id.consignee_address_edtv_ztc));
        if (submit_btn_ntscc != null) {
            submit_btn_ntscc.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_message_list_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (showselectaddressnow != null) {
            showselectaddressnow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_message_list_edit_.this.onViewClick(view);
                }

            }
            );
        }
        // This runs on every notify, so each setContentView call rebinds the views and runs init
        // again.
        init();
    }

    /**
     * Targets this subclass rather than the annotated parent, because only the subclass binds
     * views.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_message_list_edit_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity returns null for a fragment that is not attached.
            super(fragment.getActivity(), zmerchant_message_list_edit_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launching through the fragment delivers the result to the fragment's
            // onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so the request code is
                    // dropped and a plain start is used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
