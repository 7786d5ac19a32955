/*
 * Shows the zmerchant_product_edit_add_flag layout, binds its title bar, tag container and three
 * myproduct_yes_no toggles to fields of the parent class, and sends toggle clicks to the parent's
 * onClickListener. Binding goes through an AndroidAnnotations OnViewChangedNotifier. onCreate
 * registers this activity as a listener, and each setContentView call then fires onViewChanged,
 * which looks up the views, attaches listeners and calls init(). IntentBuilder_ builds the Intent
 * that opens this screen from a Context or a support Fragment.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;
import com.melvomex.tpshop.aazmerchant.zcustomeview.myproduct_yes_no;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_product_edit_add_flag_
    extends zmerchant_product_edit_add_flag
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier and returns the one that was current,
        // so registerOnViewChangedListener in init_ lands here. Putting the old one back
        // afterwards keeps later registrations off this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set only after super.onCreate returns, so the view fields are still null
        // while the parent's onCreate runs. They are filled by the onViewChanged call this
        // triggers.
        setContentView(R.layout.zmerchant_product_edit_add_flag);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type shows up as a ClassCastException where the
        // result is assigned, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every content change reruns onViewChanged, so a second setContentView
        // rebinds the fields and calls init() again.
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
        // An id missing from the current layout gives null; the checks below then skip wiring that
        // toggle instead of failing.
        titlebarspec = ((merchant_titlebar) hasViews.internalFindViewById(R.id.titlebarspec));
        dynamicaddtag = ((LinearLayout) hasViews.internalFindViewById(R.id.dynamicaddtag));
        ishot = ((myproduct_yes_no) hasViews.internalFindViewById(R.id.ishot));
        isrecommand = ((myproduct_yes_no) hasViews.internalFindViewById(R.id.isrecommand));
        isnew = ((myproduct_yes_no) hasViews.internalFindViewById(R.id.isnew));
        if (ishot!= null) {
            ishot.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All three toggles share the parent's onClickListener, which receives the
                    // clicked view itself.
                    zmerchant_product_edit_add_flag_.this.onClickListener(view);
                }

            });
        }
        if (isrecommand!= null) {
            isrecommand.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_product_edit_add_flag_.this.onClickListener(view);
                }

            });
        }
        if (isnew!= null) {
            isnew.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_product_edit_add_flag_.this.onClickListener(view);
                }

            });
        }
        // init() runs last, once every field above has been assigned.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<zmerchant_product_edit_add_flag_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when it is present, startForResult starts from the
         * fragment so the result returns to it.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_product_edit_add_flag_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() is null for a fragment that is not attached, so build from a fragment
            // only while it is attached.
            super(fragment.getActivity(), zmerchant_product_edit_add_flag_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result in its own onActivityResult, and an Activity context goes
            // through ActivityCompat with lastOptions. Any other Context cannot receive a result,
            // so it starts plainly and requestCode is dropped.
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
