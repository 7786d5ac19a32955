/*
 * Adds view binding and an intent builder to the registration screen in zmerchant_user_tregister,
 * using AndroidAnnotations' OnViewChangedNotifier. onCreate makes this instance's notifier the
 * current one, registers the activity as its listener, runs super.onCreate, restores the previous
 * notifier, and only then inflates the layout. Each setContentView overload fires the notifier,
 * which calls onViewChanged. onViewChanged fills the inherited view fields, sends eight clickable
 * views to the single onButtonClick handler, and ends with init(). IntentBuilder_ starts this
 * activity from a Context or a support Fragment, and asks for a result where it can.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class zmerchant_user_tregister_
    extends zmerchant_user_tregister
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance: it holds the listener added in init_ and fires it each time a
     * content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public zmerchant_user_tregister_() {
        super();
    }

    /**
     * The cast is unchecked, so the caller's chosen T decides the type; a wrong T fails with
     * ClassCastException where the result is assigned, and an id absent from the current content
     * view gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current and installs this one, so the
        // registerOnViewChangedListener call in init_ lands on onViewChangedNotifier_ and not on a
        // notifier from elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate runs before any content view exists, so code there that reads the bound
        // view fields sees null.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that objects created after this point register on their
        // own notifier, not on this activity's.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView below, which fires onViewChanged; from here
        // on the view fields are bound and init() has run.
        setContentView(R.layout.zmerchan_user_tregister);
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity as a listener on whichever notifier is current, which onCreate has
        // just set to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after the superclass call so that onViewChanged finds views in
        // the new hierarchy; calling any overload again rebinds every field, reattaches the
        // listeners and runs init() again.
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

    /**
     * Usage: intent(ctx).start(), or startForResult(code) to receive a result in the calling
     * activity.
     */
    public static zmerchant_user_tregister_.IntentBuilder_ intent(Context context) {
        return new zmerchant_user_tregister_.IntentBuilder_(context);
    }

    /**
     * This variant sends startForResult through the fragment, so the result comes back to that
     * fragment rather than to its host activity.
     */
    public static zmerchant_user_tregister_.IntentBuilder_ intent(Fragment supportFragment) {
        return new zmerchant_user_tregister_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's declared type: an id missing from the layout leaves
        // the field null, and a view of another class throws ClassCastException.
        doresendworkxxxcc = ((Button) hasViews.internalFindViewById(R.id.doresendworkxxxcc));
        codecotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.codecotainer));
        codecotainerline = ((ImageView) hasViews.internalFindViewById(R.id.codecotainerline));
        edit_codexxx = ((EditText) hasViews.internalFindViewById(R.id.edit_codexxx));
        dynamicontentsxx = ((LinearLayout) hasViews.internalFindViewById(R.id.dynamicontentsxx));
        relativeregion = ((TextView) hasViews.internalFindViewById(R.id.relativeregion));
        accountmobile = ((TextView) hasViews.internalFindViewById(R.id.accountmobile));
        regonselect = ((LinearLayout) hasViews.internalFindViewById(R.id.regonselect));
        accountname = ((TextView) hasViews.internalFindViewById(R.id.accountname));
        downcotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.downcotainer));
        allcotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.allcotainer));
        domodifyandrepost = ((TextView) hasViews.internalFindViewById(R.id.domodifyandrepost));
        downloadnow = ((TextView) hasViews.internalFindViewById(R.id.downloadnow));
        errormessagecotainer = ((LinearLayout) hasViews.internalFindViewById(R.id.errormessagecotainer));
        merchname = ((EditText) hasViews.internalFindViewById(R.id.merchname));
        address = ((EditText) hasViews.internalFindViewById(R.id.address));
        tel = ((EditText) hasViews.internalFindViewById(R.id.tel));
        salecate = ((EditText) hasViews.internalFindViewById(R.id.salecate));
        categorytype = ((LinearLayout) hasViews.internalFindViewById(R.id.categorytype));
        selectcatetory = ((TextView) hasViews.internalFindViewById(R.id.selectcatetory));
        errormessage = ((TextView) hasViews.internalFindViewById(R.id.errormessage));
        backnows = ((ImageView) hasViews.internalFindViewById(R.id.backnows));
        topmasterresss = ((RelativeLayout) hasViews.internalFindViewById(R.id.topmasterresss));
        editPhoneNumxxx = ((EditText) hasViews.internalFindViewById(R.id.editPhoneNumxxx));
        edit_passwordxxxx = ((EditText) hasViews.internalFindViewById(R.id.edit_passwordxxxx));
        realname = ((EditText) hasViews.internalFindViewById(R.id.realname));
        edit_re_passwordxxx = ((EditText) hasViews.internalFindViewById(R.id.edit_re_passwordxxx));
        txt_error_infoxxx = ((TextView) hasViews.internalFindViewById(R.id.txt_error_infoxxx));
        doregisternow = ((TextView) hasViews.internalFindViewById(R.id.doregisternow));
        {
            // This and the seven blocks after it send their clicks to the same onButtonClick,
            // which has to tell them apart by view id; a view missing from the layout is skipped
            // without error.
            View view = hasViews.internalFindViewById(R.id.domodifyandrepost);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        zmerchant_user_tregister_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.doregisternow);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        zmerchant_user_tregister_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.backnows);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        zmerchant_user_tregister_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.categorytype);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        zmerchant_user_tregister_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.downloadnow);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        zmerchant_user_tregister_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.regonselect);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        zmerchant_user_tregister_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.relativeregion);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        zmerchant_user_tregister_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.doresendworkxxxcc);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        zmerchant_user_tregister_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        // Runs last, once every field and click listener is in place, so init() can use them.
        init();
    }

    /**
     * Builds the intent for zmerchant_user_tregister_ and chooses how to launch it from the
     * Context or Fragment it was built with.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<zmerchant_user_tregister_.IntentBuilder_>
    {

        /**
         * Stays null when the builder comes from a Context; startForResult uses that to pick its
         * launch path.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_user_tregister_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is created; otherwise getActivity() returns null.
            super(fragment.getActivity(), zmerchant_user_tregister_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: the fragment, then an Activity context with launch options,
            // then a plain start that drops requestCode because a non-Activity context cannot
            // receive a result.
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
            // Wraps the context so the caller can chain follow-up steps, such as a transition
            // animation, after the launch.
            return new PostActivityStarter(context);
        }

    }

}
