/*
 * Binds the views and clicks of the refund-handling screen for its parent activity and gives a
 * builder for launching it. onCreate installs this instance's notifier while the listener
 * registers, then sets the layout. Each setContentView variant fires that notifier, and its
 * onViewChanged looks up every view by id, attaches onButtonClick to the five clickable ones and
 * then calls init(). The view fields stay null until that first setContentView. IntentBuilder_
 * starts the screen from a Context or a support Fragment and routes startForResult so that the
 * result reaches whichever one started it.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public final class zmerchant_fragement_order_list_weiquan_handle_
        extends zmerchant_fragement_order_list_weiquan_handle
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is installed at that
        // moment, so onViewChangedNotifier_ is swapped in first to make this activity register on
        // its own notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after super.onCreate, so the view fields are still null while the parent's
        // onCreate runs; this call is what triggers onViewChanged.
        setContentView(R.layout.zmerchant_fragement_order_list_weiquan_handle);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the target type is taken from the assignment, so an id bound to a
        // different view class fails with ClassCastException at the caller.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds all view fields and listeners and calls init() again.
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

    public static zmerchant_fragement_order_list_weiquan_handle_.IntentBuilder_ intent(Context context) {
        return new zmerchant_fragement_order_list_weiquan_handle_.IntentBuilder_(context);
    }

    public static zmerchant_fragement_order_list_weiquan_handle_.IntentBuilder_ intent(Fragment supportFragment) {
        return new zmerchant_fragement_order_list_weiquan_handle_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null for an id the layout lacks; only the five clickable views are
        // null-checked before their listeners are set.
        handlenow = hasViews.internalFindViewById(R.id.handlenow);
        bt1 = hasViews.internalFindViewById(R.id.bt1);
        bt2 = hasViews.internalFindViewById(R.id.bt2);
        bt3 = hasViews.internalFindViewById(R.id.bt3);
        bohuishengqing = hasViews.internalFindViewById(R.id.bohuishengqing);
        tongyituikuan = hasViews.internalFindViewById(R.id.tongyituikuan);
        shoudongtuikuan = hasViews.internalFindViewById(R.id.shoudongtuikuan);
        bohuireasion = hasViews.internalFindViewById(R.id.bohuireasion);
        tongyiuikuantext = hasViews.internalFindViewById(R.id.tongyiuikuantext);
        returnnowxx = hasViews.internalFindViewById(R.id.returnnowxx);
        titlebarzx = hasViews.internalFindViewById(R.id.titlebarzx);
        if (bohuishengqing != null) {
            bohuishengqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zmerchant_fragement_order_list_weiquan_handle_.this.onButtonClick(view);
                }
            });
        }
        if (tongyituikuan != null) {
            tongyituikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zmerchant_fragement_order_list_weiquan_handle_.this.onButtonClick(view);
                }
            });
        }
        if (shoudongtuikuan != null) {
            shoudongtuikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zmerchant_fragement_order_list_weiquan_handle_.this.onButtonClick(view);
                }
            });
        }
        if (returnnowxx != null) {
            returnnowxx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zmerchant_fragement_order_list_weiquan_handle_.this.onButtonClick(view);
                }
            });
        }
        if (handlenow != null) {
            handlenow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zmerchant_fragement_order_list_weiquan_handle_.this.onButtonClick(view);
                }
            });
        }
        // init() runs only after every field above has been assigned, so code it reaches can use
        // the bound views.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<zmerchant_fragement_order_list_weiquan_handle_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_fragement_order_list_weiquan_handle_.class);
        }

        /**
         * The fragment's host activity serves as the context, so the fragment has to be attached
         * when the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), zmerchant_fragement_order_list_weiquan_handle_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                // Starting through the fragment sends the result to the fragment's
                // onActivityResult rather than to the host activity's.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // lastOptions holds whatever launch options were set on the builder, and they
                    // are passed along here.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so the screen
                    // starts plainly and requestCode is dropped.
                    context.startActivity(intent);
                }
            }
            // The returned PostActivityStarter is bound to the same context that was used to
            // start.
            return new PostActivityStarter(context);
        }

    }

}
