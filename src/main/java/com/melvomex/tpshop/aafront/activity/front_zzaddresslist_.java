/*
 * Binds the layout's views to the parent activity's fields and starts its setup once content is
 * set, using the AndroidAnnotations notifier mechanism. onCreate installs this instance's
 * notifier, registers the activity with it, runs the parent onCreate, restores the previous
 * notifier and then sets the layout. Each setContentView override fires the notifier, which calls
 * onViewChanged to look up views, attach the add button's click handler and call init.
 * IntentBuilder_ builds launch intents from a Context or a support Fragment.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class front_zzaddresslist_ extends front_zzaddresslist
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, so this activity's view-change listener is kept apart from other
     * objects'.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier while init_ runs makes registerOnViewChangedListener attach
        // the activity to onViewChangedNotifier_. The earlier notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the parent's no-title request comes first; this call also
        // triggers the view binding and init.
        setContentView(R.layout.front_zzaddresslist);
    }

    @Override
    public  <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads notify, so any way of setting content rebinds the fields and calls init
     * again.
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

    public static front_zzaddresslist_ .IntentBuilder_ intent(Context context) {
        return new front_zzaddresslist_ .IntentBuilder_(context);
    }

    public static front_zzaddresslist_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new front_zzaddresslist_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the add button's lookup is null-checked; the other three fields are assigned
        // whatever the lookup returns.
        addressLstv = ((ListView) hasViews.internalFindViewById(R.id.address_listv));
        titlebarsearch = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarsearch));
        ptrClassicFrameLayout = ((PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.address_list_pcl));
        {
            View view = hasViews.internalFindViewById(R.id.add_address_btn_xxx);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        front_zzaddresslist_ .this.onViewClick(view);
                    }
                });
            }
        }
        // Called last, so init sees every field bound and the click handler attached.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_zzaddresslist_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_zzaddresslist_.class);
        }

        /**
         * Uses the fragment's activity as the context but keeps the fragment, so a result started
         * here is delivered to the fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_zzaddresslist_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the fragment, then an Activity context through ActivityCompat with lastOptions.
         * Any other context gets a plain startActivity, and no result comes back.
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
