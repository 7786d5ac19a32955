/*
 * Activity that inflates the zmerchant_product_edit_add_htmleditors layout and binds the
 * completehtmlnow text view and the titlebarhtmleditor title bar to fields of
 * zmerchant_product_edit_add_htmleditor. A click on completehtmlnow goes to the parent's
 * onViewClick. As in the other screens here, onCreate registers for view-change events, and
 * setContentView then triggers onViewChanged, which finds the views, wires the click and calls
 * init().
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public final class zmerchant_product_edit_add_htmleditor_
    extends zmerchant_product_edit_add_htmleditor
    implements HasViews, OnViewChangedListener
{
    /**
     * Holds the listeners registered while it is the current notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be restored once registration in init_ and the
        // parent's onCreate are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the bound fields are null during the parent's onCreate and
        // assigned only by the onViewChanged this call leads to.
        setContentView(R.layout.zmerchant_product_edit_add_htmleditors);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a mismatched view type fails where the caller assigns the result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies afterwards, so replacing the content rebinds both
        // fields and calls init() again.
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
        // Either lookup can return null if the id is absent from the layout; only completehtmlnow
        // is null-checked before use.
        completehtmlnow = ((TextView) hasViews.internalFindViewById(R.id.completehtmlnow));
        titlebarhtmleditor = ((merchant_titlebar) hasViews.internalFindViewById(R.id.titlebarhtmleditor));
        if (completehtmlnow!= null) {
            completehtmlnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the tapped view on so the parent's onViewClick can check which view
                    // was clicked.
                    zmerchant_product_edit_add_htmleditor_.this.onViewClick(view);
                }
            });
        }
        // Called after both fields are assigned.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Non-null only when built from a Fragment, which makes startForResult deliver the result
         * to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_product_edit_add_htmleditor_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), zmerchant_product_edit_add_htmleditor_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: fragment first, then an Activity context with options, else a plain
            // start from a non-Activity context, where the request code has no effect.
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
