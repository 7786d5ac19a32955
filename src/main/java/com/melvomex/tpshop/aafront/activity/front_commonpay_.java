/*
 * Concrete activity for front_commonpay: it binds the view fields and click listeners once the
 * layout is set, and provides an intent builder for launching the screen. onCreate installs this
 * instance's OnViewChangedNotifier while the parent's onCreate runs, so the instance registers
 * itself as listener, and then sets the layout. Every setContentView overload calls
 * notifyViewChanged, which leads to onViewChanged filling the fields, attaching onButtonClick to
 * the three payment rows and finally calling init().
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class front_commonpay_
    extends front_commonpay
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so init_ registers the listener on it, then
        // restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the parent's onCreate runs with null view
        // fields; the views exist only from this point on.
        setContentView(R.layout.front_commonpay);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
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
        // The casts assume the layout ids have these view types; an id missing from the layout
        // leaves its field null.
        mybalancexx = ((TextView) hasViews.internalFindViewById(R.id.mybalancexx));
        titlebarsearch = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarsearch));
        usealipay = ((LinearLayout) hasViews.internalFindViewById(R.id.usealipay));
        usewechat = ((LinearLayout) hasViews.internalFindViewById(R.id.usewechat));
        usebalance = ((LinearLayout) hasViews.internalFindViewById(R.id.usebalance));
        title_mm = ((TextView) hasViews.internalFindViewById(R.id.title_mm));
        orders_mm = ((TextView) hasViews.internalFindViewById(R.id.orders_mm));
        price_mm = ((TextView) hasViews.internalFindViewById(R.id.price_mm));
        {
            // Each payment row's click goes to onButtonClick, which tells the rows apart by view
            // id; a row missing from the layout gets no listener.
            View view = hasViews.internalFindViewById(R.id.usewechat);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_commonpay_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.usebalance);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_commonpay_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.usealipay);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_commonpay_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        // init() runs only after every field and listener above is set, so the parent can use
        // them.
        init();
    }

    /**
     * Launch helper returned by intent(context) or intent(fragment), targeting front_commonpay_.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_commonpay_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_commonpay_.class);
        }

        /**
         * Keeps the fragment so that startForResult can deliver the result back to it rather than
         * to its host activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_commonpay_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment-based builder starts through the fragment, and an Activity context uses
         * ActivityCompat with lastOptions. Any other context cannot receive results, so it just
         * starts the activity and the request code is dropped.
         */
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
