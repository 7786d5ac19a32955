/*
 * Binds the views of the zmerchant_detail layout into the fields inherited from zmerchant_detail
 * and offers intent builders for starting this activity. During onCreate the activity's own
 * OnViewChangedNotifier is made current, so init_ registers this instance as its listener, and the
 * previous notifier is then restored. Every setContentView variant fires that notifier, which runs
 * onViewChanged: it looks up the six widgets and then calls init().
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.view.SPMoreImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_detail_ extends zmerchant_detail
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public zmerchant_detail_() {
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in means the static registration in init_ lands on this instance's
        // notifier, and restoring it afterwards leaves whatever notifier was current before
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the bound fields are still null while
        // the base onCreate runs.
        setContentView(R.layout.zmerchant_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change makes onViewChanged bind the fields again whenever
        // the content view is replaced.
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

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null if the layout lacks the id, and the cast throws ClassCastException
        // if the id belongs to another widget type.
        phoneNum = ((TextView) hasViews.internalFindViewById(R.id.phone_num_txt));
        nickName = ((TextView) hasViews.internalFindViewById(R.id.nickname_txtv));
        sexTxt = ((TextView) hasViews.internalFindViewById(R.id.sex_txtv));
        ageTxt = ((TextView) hasViews.internalFindViewById(R.id.age_txtv));
        headImage = ((SPMoreImageView) hasViews.internalFindViewById(R.id.head_mimgv));
        btnSave = ((Button) hasViews.internalFindViewById(R.id.btn_save));
        // init() runs only after all six fields have been assigned.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_detail_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), zmerchant_detail_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment takes priority, so the result returns to its onActivityResult; an Activity
         * context starts with lastOptions; any other Context falls back to startActivity, which
         * ignores requestCode and delivers no result.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
