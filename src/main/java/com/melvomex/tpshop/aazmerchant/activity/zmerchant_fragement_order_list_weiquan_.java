/*
 * Adds view binding, click wiring and intent building to the refund-detail screen, using the
 * AndroidAnnotations view notifier. onCreate makes this class's notifier the current one while it
 * registers itself and runs the parent onCreate, then restores the previous notifier. The later
 * setContentView call fires the notifier, which looks up every view field, attaches the handle
 * button's click listener and then calls init(). Each setContentView overload notifies again, so
 * the fields are bound again whenever the content view is replaced. IntentBuilder_ starts this
 * screen from a Context or from a support Fragment, and sends the result to whichever started it.
 */
package com.melvomex.tpshop.aazmerchant.activity;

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
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_fragement_order_list_weiquan_ extends zmerchant_fragement_order_list_weiquan
    implements HasViews, OnViewChangedListener
{

    /**
     * The notifier owned by this screen; onViewChanged is called through it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier has to be current before init_ runs, because registration goes to
        // whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the parent onCreate, is what triggers onViewChanged and
        // the binding of the fields.
        setContentView(R.layout.zmerchant_fragement_order_list_weiquan);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up views through this activity's own findViewById.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every content change re-notifies, so the fields always refer to views in the current layout.
     */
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

    public static zmerchant_fragement_order_list_weiquan_.IntentBuilder_ intent(Context context) {
        return new zmerchant_fragement_order_list_weiquan_.IntentBuilder_(context);
    }

    public static zmerchant_fragement_order_list_weiquan_.IntentBuilder_ intent(Fragment supportFragment) {
        return new zmerchant_fragement_order_list_weiquan_.IntentBuilder_(supportFragment);
    }

    /**
     * All views are assigned before init() runs, so anything init() reaches can use the fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        handlenowddss = ((TextView) hasViews.internalFindViewById(R.id.handlenowddss));
        titlebarzx = ((merchant_titlebar) hasViews.internalFindViewById(R.id.titlebarzx));
        kkksl = ((LinearLayout) hasViews.internalFindViewById(R.id.kkksl));
        weiquanleixing = ((TextView) hasViews.internalFindViewById(R.id.weiquanleixing));
        refundtextshow = ((TextView) hasViews.internalFindViewById(R.id.refundtextshow));
        weiquantupianlist = ((LinearLayout) hasViews.internalFindViewById(R.id.weiquantupianlist));
        tuikuanprice = ((TextView) hasViews.internalFindViewById(R.id.tuikuanprice));
        tuihuanpoint = ((TextView) hasViews.internalFindViewById(R.id.tuihuanpoint));
        weiquanyuanying = ((TextView) hasViews.internalFindViewById(R.id.weiquanyuanying));
        weiquanshuoming = ((TextView) hasViews.internalFindViewById(R.id.weiquanshuoming));
        weiquanbianhao = ((TextView) hasViews.internalFindViewById(R.id.weiquanbianhao));
        dingdanbianhao = ((TextView) hasViews.internalFindViewById(R.id.dingdanbianhao));
        dingdanjiner = ((TextView) hasViews.internalFindViewById(R.id.dingdanjiner));
        maijia = ((TextView) hasViews.internalFindViewById(R.id.maijia));
        fukuanshijian = ((TextView) hasViews.internalFindViewById(R.id.fukuanshijian));
        fukuanfangshi = ((TextView) hasViews.internalFindViewById(R.id.fukuanfangshi));
        // The listener is attached only when the layout actually contains that id.
        if (handlenowddss!= null) {
            handlenowddss.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    zmerchant_fragement_order_list_weiquan_.this.onButtonClick(view);
                }

            });
        }
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<zmerchant_fragement_order_list_weiquan_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; it routes the result back to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_fragement_order_list_weiquan_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), zmerchant_fragement_order_list_weiquan_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
