/*
 * Extends the product add/edit screen and does its view binding and click wiring at runtime.
 * onCreate installs its own view-change notifier around super.onCreate and then sets the layout.
 * Every setContentView overload fires that notifier. onViewChanged then looks up each field by id,
 * forwards clicks on six views to onButtonClick, points producttypeflag at the flag view, and
 * finally calls init(). The nested IntentBuilder_ launches this subclass from a Context or a
 * Fragment and picks the start method that lets the caller get a result.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aazmerchant.zcustomeview.isvirtualproduct;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;
import com.melvomex.tpshop.aazmerchant.zcustomeview.zmerchant_productchose_flag;
import com.melvomex.tpshop.view.SPStarView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_product_edit_add_
    extends zmerchant_product_edit_add
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView override, and its only listener is this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped to this one so that init_ registers here. It is
        // restored after super.onCreate so that registrations made later by other objects do not
        // land on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after super.onCreate returns, so any window setup done in the parent's onCreate
        // happens before content exists.
        setContentView(R.layout.zmerchant_product_edit_add);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Generic unchecked cast: a field declared with the wrong view class would throw
        // ClassCastException on assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made this
        // activity's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The views exist only after super.setContentView, so notifying afterwards lets
        // onViewChanged find them. The next two overloads follow the same order.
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
     * Entry points for callers; each returns a builder that targets this subclass.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the inflated layout leaves its field null. Only the six click
        // targets are null-checked before use here.
        webviewrrds = ((WebView) hasViews.internalFindViewById(R.id.webviewrrds));
        isvirtualpro = ((isvirtualproduct) hasViews.internalFindViewById(R.id.isvirtualpro));
        topmasterressdskks = ((RelativeLayout) hasViews.internalFindViewById(R.id.topmasterressdskks));
        titlebarcommon = ((merchant_titlebar) hasViews.internalFindViewById(R.id.titlebarcommon));
        imageshowlist = ((FlowLayout) hasViews.internalFindViewById(R.id.imageshowlist));
        subtitle = ((EditText) hasViews.internalFindViewById(R.id.subtitle));
        goodsname = ((EditText) hasViews.internalFindViewById(R.id.goodsname));
        servertimeday = ((EditText) hasViews.internalFindViewById(R.id.servertimeday));
        total = ((EditText) hasViews.internalFindViewById(R.id.total));
        unit = ((EditText) hasViews.internalFindViewById(R.id.unit));
        picImgv = ((ImageView) hasViews.internalFindViewById(R.id.product_pic_imgv));
        nameTxtv = ((TextView) hasViews.internalFindViewById(R.id.product_name_txtv));
        specTxtv = ((TextView) hasViews.internalFindViewById(R.id.product_spec_txtv));
        descriptStarv = ((SPStarView) hasViews.internalFindViewById(R.id.comment_descript_starv));
        serviceStarv = ((SPStarView) hasViews.internalFindViewById(R.id.comment_service_starv));
        expressStarv = ((SPStarView) hasViews.internalFindViewById(R.id.comment_express_starv));
        edithtmlcontents = ((TextView) hasViews.internalFindViewById(R.id.edithtmlcontents));
        limitTxtv = ((TextView) hasViews.internalFindViewById(R.id.limit_txtv));
        // The view with id producttypeflag is stored in mytag, and below it is also stored in
        // producttypeflag.
        mytag = ((zmerchant_productchose_flag) hasViews.internalFindViewById(R.id.producttypeflag));
        producttypecategory = ((zmerchant_productchose_flag) hasViews.internalFindViewById(R.id.producttypecategory));
        servertime = ((zmerchant_productchose_flag) hasViews.internalFindViewById(R.id.servertime));
        servertimedaycotainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.servertimedaycotainer));
        htmleditorritch = ((zmerchant_productchose_flag) hasViews.internalFindViewById(R.id.htmleditorritch));
        producttypespec = ((zmerchant_productchose_flag) hasViews.internalFindViewById(R.id.producttypespec));
        proid = ((TextView) hasViews.internalFindViewById(R.id.proid));
        marketprice = ((EditText) hasViews.internalFindViewById(R.id.marketprice));
        productprice = ((EditText) hasViews.internalFindViewById(R.id.productprice));
        costprice = ((EditText) hasViews.internalFindViewById(R.id.costprice));
        addproductnow = ((TextView) hasViews.internalFindViewById(R.id.addproductnow));
        // All six listeners call the same onButtonClick, with the clicked view as its only
        // argument.
        if (addproductnow != null) {
            addproductnow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_product_edit_add_.this.onButtonClick(view);
                }

            }
            );
        }
        if (mytag != null) {
            mytag.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_product_edit_add_.this.onButtonClick(view);
                }

            }
            );
        }
        if (producttypespec != null) {
            producttypespec.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_product_edit_add_.this.onButtonClick(view);
                }

            }
            );
        }
        if (servertime != null) {
            servertime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_product_edit_add_.this.onButtonClick(view);
                }

            }
            );
        }
        if (edithtmlcontents != null) {
            edithtmlcontents.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_product_edit_add_.this.onButtonClick(view);
                }

            }
            );
        }
        if (producttypecategory != null) {
            producttypecategory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_product_edit_add_.this.onButtonClick(view);
                }

            }
            );
        }

        // After this both fields refer to one view, and the assignment happens before init() so
        // the field is already set when init runs.
        producttypeflag = mytag;
        // Called at the end of every notify, after all fields are bound, so a later setContentView
        // repeats both the binding and init().
        init();
    }

    /**
     * Launch helper that holds the target class and, when built from a fragment, that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_product_edit_add_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() is null if the fragment is detached, which leaves the builder
            // without a context.
            super(fragment.getActivity(), zmerchant_product_edit_add_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch sends the result back to the fragment rather than to its activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // An Activity context receives its result through ActivityCompat.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Any other context, such as an application context, cannot return a result,
                    // so requestCode is ignored.
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the same context the builder used.
            return new PostActivityStarter(context);
        }

    }

}
