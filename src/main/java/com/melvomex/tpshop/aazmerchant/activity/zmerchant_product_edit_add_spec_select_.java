/*
 * Binds the spec-selection layout to the fields of zmerchant_product_edit_add_spec_select and
 * provides an intent builder that starts it. onCreate registers this activity on a private
 * notifier before setting the layout, so the resulting notification runs onViewChanged.
 * onViewChanged looks up the views and then calls init(). The parent's init reads the "myproduct"
 * extra, so whoever starts this screen must put the product there.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;
import com.melvomex.tpshop.aazmerchant.zcustomeview.myproduct_enable_option;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_product_edit_add_spec_select_
    extends zmerchant_product_edit_add_spec_select
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap is undone after super.onCreate, so registration stays limited to this
        // activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after registration so that onViewChanged runs. The window feature requested in the
        // parent's onCreate is already in effect by now.
        setContentView(R.layout.zmerchant_product_edit_add_spec_select);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets each field's own type decide T. A type mismatch with the layout
        // fails at the assignment.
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

    public static zmerchant_product_edit_add_spec_select_.IntentBuilder_ intent(Context context) {
        return new zmerchant_product_edit_add_spec_select_.IntentBuilder_(context);
    }

    public static zmerchant_product_edit_add_spec_select_.IntentBuilder_ intent(Fragment fragment) {
        return new zmerchant_product_edit_add_spec_select_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Several fields are bound to ids with different names: categoryadd to addnewitem,
        // mysubnow to submitspecdataat, allcate_layout to allcatetop and refresh to
        // refreshidatanow.
        titlebarspecs = hasViews.internalFindViewById(R.id.titlebarspecs);
        enableoption = hasViews.internalFindViewById(R.id.enableoption);
        pricedetials = hasViews.internalFindViewById(R.id.pricedetials);
        categoryadd = hasViews.internalFindViewById(R.id.addnewitem);
        mysubnow = hasViews.internalFindViewById(R.id.submitspecdataat);
        allcate_layout = hasViews.internalFindViewById(R.id.allcatetop);
        refresh = hasViews.internalFindViewById(R.id.refreshidatanow);
        // No listeners are attached here. init() runs only after every field is bound, because the
        // parent's initSubViews and initEvent use these fields without null checks.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<zmerchant_product_edit_add_spec_select_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_product_edit_add_spec_select_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Needs an attached fragment, because getActivity() supplies the context.
            super(fragment.getActivity(), zmerchant_product_edit_add_spec_select_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result goes to the fragment, or to the activity along with the builder's
            // options. For a plain Context there is no result and requestCode is unused.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
