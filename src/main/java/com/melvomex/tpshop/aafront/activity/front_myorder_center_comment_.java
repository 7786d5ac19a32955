/*
 * Wires the comment screen through an OnViewChangedNotifier. onCreate registers this activity on
 * its own notifier, lets the base class create itself, then sets the layout. Every setContentView
 * override fires the notifier, which runs onViewChanged. IntentBuilder_ starts the screen from a
 * Context or a support Fragment, for a result when asked.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.view.SPStarView;
import com.nex3z.flowlayout.FlowLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the comment screen's views and sends the clicks on dogettest and submit_btn to
 * onButtonClick, then calls init. Callers pass "orderdata".
 */
public final class front_myorder_center_comment_ extends front_myorder_center_comment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the registration in
        // init_ goes to this activity's own notifier; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This comes after super.onCreate, so the base class's view fields are still null while
        // super.onCreate runs; they are bound here through the notifier.
        setContentView(R.layout.front_myorder_center_comment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // onViewChanged looks up every view through this method, against the activity's current
        // content view.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies, so calling any setContentView again rebinds all fields and runs
     * init a second time.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves the field null; a view of another class makes the
        // cast throw ClassCastException.
        isimageaddxx = ((LinearLayout) hasViews.internalFindViewById(R.id.is_imageaddxx));
        titlebarcomment = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarcomment));
        descriptStarv = ((SPStarView) hasViews.internalFindViewById(R.id.descriptStarv));
        limitTxtv = ((TextView) hasViews.internalFindViewById(R.id.limit_txtv));
        contentEdtv = ((EditText) hasViews.internalFindViewById(R.id.content_edtv));
        imageshowlist = ((FlowLayout) hasViews.internalFindViewById(R.id.imageshowlist));
        commentpros = ((LinearLayout) hasViews.internalFindViewById(R.id.commentpros));
        {
            // The two clickable views are not kept in fields; each one that exists gets a listener
            // that sends the click to the shared onButtonClick.
            View view = hasViews.internalFindViewById(R.id.dogettest);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        front_myorder_center_comment_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.submit_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        front_myorder_center_comment_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        // init runs last, after every field has been looked up, though some may be null.
        init();
    }

    /**
     * Builds the intent for this screen. Extras such as "orderdata" are put on the builder's
     * intent before start or startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_myorder_center_comment_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the context for the intent, and the fragment itself
            // is kept for starting.
            super(fragment.getActivity(), front_myorder_center_comment_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Started from the fragment, so the result comes back to that fragment's
            // onActivityResult and not to its host activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so the screen is
                    // started plainly and requestCode is dropped.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
