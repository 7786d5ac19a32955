/*
 * Wires layout and views for the photo activity. onCreate swaps in its own notifier and registers
 * itself while the parent's onCreate runs, then sets the layout. Every setContentView overload
 * fires onViewChanged, which looks up titlebarphoto and popdialognow, attaches the click handler
 * and calls init(). IntentBuilder_ starts this class from a Context or a support Fragment.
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

public final class zmerchant_fragement_member_photo_ extends zmerchant_fragement_member_photo
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped so that init_ registers on this activity's notifier. It is
        // restored afterwards so later registrations elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after super.onCreate, so the parent's requestWindowFeature runs first. This call
        // triggers onViewChanged.
        setContentView(R.layout.zmerchant_fragement_member_photo);
    }

    /**
     * Used by onViewChanged through the HasViews interface to resolve ids against this activity's
     * window.
     */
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

    public static zmerchant_fragement_member_photo_.IntentBuilder_ intent(Context context) {
        return new zmerchant_fragement_member_photo_.IntentBuilder_(context);
    }

    public static zmerchant_fragement_member_photo_.IntentBuilder_ intent(Fragment supportFragment) {
        return new zmerchant_fragement_member_photo_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titlebarphoto = ((merchant_titlebar) hasViews.internalFindViewById(R.id.titlebarphoto));
        popdialognow = ((TextView) hasViews.internalFindViewById(R.id.popdialognow));
        // The lookup returns null when the layout lacks this id, and the click handler is attached
        // only when the view exists.
        if (popdialognow!= null) {
            popdialognow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    zmerchant_fragement_member_photo_.this.onButtonClick(view) ;
                }
            });
        }
        // Runs after both fields are assigned, so init and anything it triggers see bound views.
        init();
    }

    @SuppressWarnings("unchecked")
    public static class IntentBuilder_
        extends ActivityIntentBuilder<zmerchant_fragement_member_photo_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_fragement_member_photo_.class);
        }

        /**
         * Uses the fragment's activity as the Intent context and keeps the fragment so results
         * return to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), zmerchant_fragement_member_photo_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starts the activity itself, and an Activity context uses ActivityCompat
            // with lastOptions. Any other context cannot receive results, so it falls back to a
            // plain startActivity and requestCode is dropped.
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
