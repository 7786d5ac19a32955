/*
 * Subclass of the category chooser that binds its view fields and the join button's click handler
 * through the androidannotations OnViewChangedNotifier, then calls init(). onCreate installs its
 * own notifier so that init_ registers this activity on it, then restores the previous notifier.
 * setContentView then fires notifyViewChanged, which runs onViewChanged. IntentBuilder_ starts the
 * screen from a Context or a Fragment.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_product_edit_add_category_chose_ extends zmerchant_product_edit_add_category_chose
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ =new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces; registration in init_ must happen
        // while this activity's own notifier is installed so that later notifications reach
        // onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set only after super.onCreate, so the parent's requestWindowFeature call
        // comes before it.
        setContentView(R.layout.zmerchant_product_edit_add_category_chose);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
        // cast in onViewChanged.
        return  ((T) findViewById(id));
    }


    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so each call rebinds the views and runs init()
        // again.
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

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titlebarcategorychose = ((merchant_titlebar) hasViews.internalFindViewById(R.id.titlebarcategorychose));
        joincategory = ((Button) hasViews.internalFindViewById(R.id.joincategory));
        firstcate = ((ListView) hasViews.internalFindViewById(R.id.firstcate));
        secondcate = ((ListView) hasViews.internalFindViewById(R.id.secondcate));
        mytagshowdata = ((FlowLayout) hasViews.internalFindViewById(R.id.mytagshowdata));
        // If the layout has no view with this id, no click handler is attached.
        if (joincategory != null) {
            joincategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zmerchant_product_edit_add_category_chose_.this.onClickListener(view);
                }
            });
        }
        // init() runs only after all fields are assigned, so the parent's setup sees bound views.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_product_edit_add_category_chose_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and startForResult later routes the
            // result to the fragment.
            super(fragment.getActivity(), zmerchant_product_edit_add_category_chose_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity starts the screen without a request code,
                    // so no result comes back.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
