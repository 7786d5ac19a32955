/*
 * Binds the parent address screen's view fields and add-button click handler from its layout, and
 * offers builders for starting the screen. onCreate makes this instance's OnViewChangedNotifier
 * the current one while init_ and the parent's onCreate run, then restores the previous one and
 * sets the content view. Each setContentView overload calls notifyViewChanged, which runs
 * onViewChanged: it looks up the list, title bar and refresh layout, wires the button, then calls
 * init(). IntentBuilder_ starts the screen from a Context or a support Fragment.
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

public final class front_confirm_order_select_address_ extends front_confirm_order_select_address implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; restoring it afterwards
        // stops later registrations from reaching this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after super.onCreate, so the parent's requestWindowFeature call comes before
        // any content exists.
        setContentView(R.layout.front_confirm_order_select_address);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast: the caller's target type must match the view's real class, or a
        // ClassCastException occurs at the assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows super.setContentView so that the lookups in onViewChanged find the
        // new views.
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
        // findViewById returns null for an id missing from the layout, and the field would stay
        // null.
        addressLstv = (ListView) hasViews.internalFindViewById(R.id.address_listv);
        titleBar = (front_titlebar) hasViews.internalFindViewById(R.id.cslrrd);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.address_list_pcl);
        View view_add_address_btn_xxx = hasViews.internalFindViewById(R.id.add_address_btn_xxx);
        // The click handler is wired only when the button exists in the current layout.
        if (view_add_address_btn_xxx != null) {
            view_add_address_btn_xxx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_confirm_order_select_address_.this.onViewClick(view);
                }
            });
        }
        // Called last so the view fields are already assigned when init runs.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_confirm_order_select_address_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), front_confirm_order_select_address_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // Starting through the fragment sends the result to the fragment's own
                // onActivityResult.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so the screen is
                    // started plainly and requestCode is not used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
