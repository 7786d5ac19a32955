/*
 * Subclass that wires up the annotated activity above: it binds the layout's views into the
 * parent's fields, routes their clicks to onClickListener and offers intent builders for starting
 * the activity. onCreate registers this instance on its own notifier, runs the parent's onCreate,
 * then sets the layout. Setting content fires the notifier, whose onViewChanged looks up each view
 * by id, attaches the click listeners and finally calls init(). The view fields are therefore null
 * during the parent's onCreate and usable only after the layout is set.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar2;
import com.melvomex.tpshop.aazmerchant.zcustomeview.zmerchant_checkout_flag;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_fragement_checkout_list_zapply_
    extends zmerchant_fragement_checkout_list_zapply
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view-change listener, one per instance, so its notifications reach
     * only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in init_ lands on it; the
        // previous notifier is restored right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the parent's onCreate so its requestWindowFeature runs first; this call is
        // what triggers onViewChanged.
        setContentView(R.layout.zmerchant_fragement_checkout_list_zapply);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view's class, or a
        // ClassCastException arises where the result is used.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so replacing the content rebinds all fields and
        // attaches the listeners again.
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
     * Static entry points that start this activity from a Context or from a support Fragment.
     */
    public static zmerchant_fragement_checkout_list_zapply_.IntentBuilder_ intent(Context context) {
        return new zmerchant_fragement_checkout_list_zapply_.IntentBuilder_(context);
    }

    public static zmerchant_fragement_checkout_list_zapply_.IntentBuilder_ intent(Fragment supportFragment) {
        return new zmerchant_fragement_checkout_list_zapply_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout yields null; fields are assigned regardless, while the
        // click wiring below skips null views.
        titlebarcheckout = ((merchant_titlebar2) hasViews.internalFindViewById(R.id.titlebarcheckout));
        orderprice = ((TextView) hasViews.internalFindViewById(R.id.orderprice));
        realpricerate = ((TextView) hasViews.internalFindViewById(R.id.realpricerate));
        topmaster = ((RelativeLayout) hasViews.internalFindViewById(R.id.topmaster));
        type_array = ((zmerchant_checkout_flag) hasViews.internalFindViewById(R.id.type_array));
        chosebank = ((zmerchant_checkout_flag) hasViews.internalFindViewById(R.id.chosebank));
        banktab = ((LinearLayout) hasViews.internalFindViewById(R.id.banktab));
        alipaytab = ((LinearLayout) hasViews.internalFindViewById(R.id.alipaytab));
        realname = ((EditText) hasViews.internalFindViewById(R.id.realname));
        alipay = ((EditText) hasViews.internalFindViewById(R.id.alipay));
        alipay1 = ((EditText) hasViews.internalFindViewById(R.id.alipay1));
        bankcard = ((EditText) hasViews.internalFindViewById(R.id.bankcard));
        bankcard1 = ((EditText) hasViews.internalFindViewById(R.id.bankcard1));
        // These three views are not kept in fields; they only receive click listeners.
        View view_surecpost = hasViews.internalFindViewById(R.id.surecpost);
        View view_qQIcon = hasViews.internalFindViewById(R.id.qq_icon_txt);
        View view_wXIcon = hasViews.internalFindViewById(R.id.wx_icon_txt);
        // All five listeners forward to the same onClickListener, which tells them apart by view
        // id.
        if (chosebank!= null) {
            chosebank.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_fragement_checkout_list_zapply_.this.onClickListener(view);
                }

            }

            );
        }
        if (type_array!= null) {
            type_array.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    zmerchant_fragement_checkout_list_zapply_.this.onClickListener(view);
                }

            }

            );
        }
        if (view_surecpost!= null) {
            view_surecpost.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_fragement_checkout_list_zapply_.this.onClickListener(view);
                }

            }

            );
        }
        if (view_qQIcon!= null) {
            view_qQIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_fragement_checkout_list_zapply_.this.onClickListener(view);
                }

            }

            );
        }
        if (view_wXIcon!= null) {
            view_wXIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_fragement_checkout_list_zapply_.this.onClickListener(view);
                }

            }

            );
        }
        // Runs last, after every field is bound and every listener attached.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<zmerchant_fragement_checkout_list_zapply_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; non-null means the result goes back to that
         * fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_fragement_checkout_list_zapply_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment so it can
            // receive the result.
            super(fragment.getActivity(), zmerchant_fragement_checkout_list_zapply_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
