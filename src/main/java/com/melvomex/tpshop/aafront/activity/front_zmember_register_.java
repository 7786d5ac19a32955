/*
 * Binds the registration screen's views and click handlers on top of front_zmember_register and
 * offers intent builders that open this class. onCreate makes this instance's notifier the current
 * one so that init_ can register the activity as its listener. It then runs the parent onCreate,
 * restores the previous notifier and only then sets the layout. Each setContentView variant
 * notifies listeners, which runs onViewChanged. That method assigns the view fields, routes the
 * clicks to onClickListener and finally calls init().
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class front_zmember_register_ extends front_zmember_register
        implements HasViews, OnViewChangedListener {

    /**
     * A notifier for this instance only; listeners registered while it is the current notifier
     * receive this activity's view-changed events.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made later elsewhere from landing on
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate so the parent's requestWindowFeature call comes
        // first; setting it triggers onViewChanged.
        setContentView(R.layout.front_zmember_register);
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

    public static front_zmember_register_.IntentBuilder_ intent(Context context) {
        return new front_zmember_register_.IntentBuilder_(context);
    }

    public static front_zmember_register_.IntentBuilder_ intent(Fragment fragment) {
        return new front_zmember_register_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the view's real class, or the
        // assignment throws ClassCastException. An id missing from the layout yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        codecotainerline = ((ImageView) hasViews.internalFindViewById(R.id.codecotainerline));
        doresendworkxxxcc = ((Button) hasViews.internalFindViewById(R.id.doresendworkxxxcc));
        codecotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.codecotainer));
        seelicensenow = ((TextView) hasViews.internalFindViewById(R.id.seelicensenow));
        seelicensenow2 = ((TextView) hasViews.internalFindViewById(R.id.seelicensenow2));
        edit_phone_numxxxrrr = ((EditText) hasViews.internalFindViewById(R.id.edit_phone_numxxxrrr));
        passwordddrr = ((EditText) hasViews.internalFindViewById(R.id.passwordddrr));
        edit_codexxx = ((EditText) hasViews.internalFindViewById(R.id.edit_codexxx));
        btnregisternowx = ((TextView) hasViews.internalFindViewById(R.id.btnregisternowx));
        // These two views are not kept in fields. Each is null-checked before wiring, so a layout
        // without them still binds.
        View view_qq = hasViews.internalFindViewById(R.id.qq_icon_txt);
        View view_wx = hasViews.internalFindViewById(R.id.wx_icon_txt);
        if (view_qq != null) {
            view_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_zmember_register_.this.onClickListener(view);
                }
            });
        }
        if (view_wx != null) {
            view_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_zmember_register_.this.onClickListener(view);
                }
            });
        }
        // Every listener forwards to the same onClickListener, which picks the action by view id;
        // a view missing from the layout is left unwired.
        if (btnregisternowx != null) {
            btnregisternowx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_zmember_register_.this.onClickListener(view);
                }
            });
        }
        if (seelicensenow != null) {
            seelicensenow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_zmember_register_.this.onClickListener(view);
                }
            });
        }
        if (seelicensenow2 != null) {
            seelicensenow2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_zmember_register_.this.onClickListener(view);
                }
            });
        }
        if (doresendworkxxxcc != null) {
            doresendworkxxxcc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    front_zmember_register_.this.onClickListener(view);
                }
            });
        }
        // init() runs last, so every field above is assigned before the parent's init() runs.
        init();
    }

    /**
     * Builds intents that target this subclass, the class that does the view binding, rather than
     * front_zmember_register.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_zmember_register_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_zmember_register_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!=null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returned so callers can chain a follow-up, such as a transition, after the start.
            return new PostActivityStarter(context);
        }

    }
}
