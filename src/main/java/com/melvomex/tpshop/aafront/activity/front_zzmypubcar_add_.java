/*
 * Binds the screen's layout views to the fields inherited from front_zzmypubcar_add and routes
 * clicks on three of them to onButtonClick. onCreate installs this class's own view-change
 * notifier, registers the activity with it in init_, runs the superclass onCreate, restores the
 * previous notifier, and only then sets the layout. Each setContentView override fires that
 * notifier, which calls onViewChanged to look up views, attach listeners and finally call init().
 * The nested IntentBuilder_ builds the Intent that opens this screen, from either a Context or a
 * support Fragment.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class front_zzmypubcar_add_
        extends front_zzmypubcar_add
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; each setContentView override fires it, so onViewChanged
     * runs after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one, so the static registration in
        // init_ attaches to it and not to another screen's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whatever notifier was current before, so later registrations elsewhere are not
        // routed to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout after the listener is registered; the overridden setContentView then
        // triggers view binding and init().
        setContentView(R.layout.front_zzmypubcar_add);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type only fails with ClassCastException where the
        // caller assigns the result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity as listener of the notifier installed in onCreate; without it
        // onViewChanged would never run.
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

    public static front_zzmypubcar_add_.IntentBuilder_ intent(Context context) {
        return new front_zzmypubcar_add_.IntentBuilder_(context);
    }

    public static front_zzmypubcar_add_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_zzmypubcar_add_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout leave their fields null rather than failing here.
        codecotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.codecotainer));
        titlebarcomment_btbbt = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarcomment_btbbt));
        dynamicontents = ((LinearLayout) hasViews.internalFindViewById(R.id.dynamicontents));
        inputnumber = ((EditText) hasViews.internalFindViewById(R.id.inputnumber));
        doaddcarnow = ((TextView) hasViews.internalFindViewById(R.id.doaddcarnow));
        mytelnumber = ((EditText) hasViews.internalFindViewById(R.id.mytelnumber));
        edit_codexxx = ((EditText) hasViews.internalFindViewById(R.id.edit_codexxx));
        doresendworkxxxcc = ((Button) hasViews.internalFindViewById(R.id.doresendworkxxxcc));
        {
            // The phone-number input is looked up as a TextView, its parent type, because only its
            // click listener is needed.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.inputnumber));
            // A null view means the id is absent from the current layout, and no listener is
            // attached.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_zzmypubcar_add_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.doaddcarnow);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_zzmypubcar_add_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.doresendworkxxxcc);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_zzmypubcar_add_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        // Runs last, so init() sees every field bound and every listener set; it runs again if
        // setContentView is called again.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<front_zzmypubcar_add_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        /**
         * Starts the activity from the given Context; requests for a result need that context to
         * be an Activity.
         */
        public IntentBuilder_(Context context) {
            super(context, front_zzmypubcar_add_.class);
        }

        /**
         * Keeps the fragment so the result is delivered to it; the fragment must be attached,
         * since its activity is used as the context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), front_zzmypubcar_add_.class);
            fragmentSupport_ = fragment;
        }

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
