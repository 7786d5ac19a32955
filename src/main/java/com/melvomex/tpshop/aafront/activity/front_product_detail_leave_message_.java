/*
 * Opens a product "leave message" screen and binds its views once the layout is in place. In
 * onCreate, init_ registers this activity with its own OnViewChangedNotifier. Setting the layout
 * then fires that notifier, so onViewChanged fills the view fields, attaches the submit button's
 * click handler and finally calls init(). IntentBuilder_ builds the launch intent from either a
 * Context or a Fragment.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class front_product_detail_leave_message_ extends front_product_detail_leave_message implements HasViews, OnViewChangedListener {
    /**
     * Owned by this activity; listeners registered during init_ land here, and every
     * setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier makes this activity's notifier the current one and returns the previous
        // one, so the registration in init_ goes here; the previous notifier is put back right
        // after super.onCreate.
        OnViewChangedNotifier onViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // The layout must be set after init_ has registered the listener; the overridden
        // setContentView then triggers onViewChanged, which binds the fields.
        setContentView(R.layout.front_product_detail_leave_message);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        // Unchecked cast: the caller's expected type must match the real view class, or a
        // ClassCastException appears where the result is used.
        return (T) findViewById(i);
    }

    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override // android.app.Activity
    public void setContentView(int i) {
        super.setContentView(i);
        // Each setContentView variant notifies, so replacing the layout rebinds every field and
        // calls init() again.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override // android.app.Activity
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override // android.app.Activity
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        this.titlebarcomment_btbbtxxx = (front_titlebar) hasViews.internalFindViewById(R.id.titlebarcomment_btbbtxxx);
        this.contentsxxcccc = (EditText) hasViews.internalFindViewById(R.id.contentsxxcccc);
        this.usernamexx = (EditText) hasViews.internalFindViewById(R.id.usernamexx);
        this.telnumberx = (EditText) hasViews.internalFindViewById(R.id.telnumberx);
        // The submit button is optional in the layout; when the id is absent no listener is
        // attached and no error is raised.
        View internalFindViewById = hasViews.internalFindViewById(R.id.submit_btn_btbbt);
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    front_product_detail_leave_message_.this.onButtonClick(view);
                }
            });
        }
        // Runs only after all view fields are assigned, so init() can use them.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_product_detail_leave_message_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), front_product_detail_leave_message_.class);
            this.fragmentSupport_ = fragment;
        }

        @Override // org.androidannotations.api.builder.ActivityIntentBuilder, org.androidannotations.api.builder.IntentBuilder
        public PostActivityStarter startForResult(int i) {
            Fragment fragment = this.fragmentSupport_;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                } else {
                    context.startActivity(this.intent);
                }
            }
            return new PostActivityStarter(this.context);
        }
    }
}
