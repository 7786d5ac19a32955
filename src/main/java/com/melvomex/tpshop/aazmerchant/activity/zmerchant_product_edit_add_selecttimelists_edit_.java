/*
 * Binds the time-list editing layout to the fields of
 * zmerchant_product_edit_add_selecttimelists_edit and provides an intent builder that starts this
 * screen. onCreate registers this activity on a private OnViewChangedNotifier and then sets the
 * layout. Every setContentView overload fires that notifier, which calls onViewChanged.
 * onViewChanged looks up the listed views by id, attaches one shared click handler to the day rows
 * and the copy, submit and time buttons, and then calls init(). The notifier swap in onCreate
 * links these steps, so the view lookups and init() run only after a layout is in place.
 * IntentBuilder_ decides whether a fragment or an activity receives the started screen's result.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

public final class zmerchant_product_edit_add_selecttimelists_edit_
    extends zmerchant_product_edit_add_selecttimelists_edit
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. It holds this activity as its listener once init_ has run, and each
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current static one and returns the
        // previous one, so the registration in init_ lands on onViewChangedNotifier_ and not on
        // whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate runs while the swap is still in effect, but onViewChanged has not run
        // yet, so the fields it binds are not assigned from the layout at this point.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier limits the swap to this onCreate call, so objects
        // created later do not register on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after registration fires notifyViewChanged, which runs onViewChanged.
        // If this call ran before init_, the notifier would have no listener, the fields would
        // stay unbound and init() would never be called.
        setContentView(R.layout.zmerchant_product_edit_add_selecttimelists_edit);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T. A field whose type differs from the
        // view in the layout fails with ClassCastException at the assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires after inflation, so each call rebinds every field from the new view
        // tree and runs init() again, including a later call with a different layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The View overloads follow the same order: install the view tree first, then notify so the
     * fields are rebound from it.
     */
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
     * Starts this screen from any Context. A non-Activity context can only start it without
     * getting a result back; see startForResult.
     */
    public static zmerchant_product_edit_add_selecttimelists_edit_.IntentBuilder_ intent(Context context) {
        return new zmerchant_product_edit_add_selecttimelists_edit_.IntentBuilder_(context);
    }

    /**
     * Fragment variant. Results from startForResult go to the fragment instead of its host
     * activity.
     */
    public static zmerchant_product_edit_add_selecttimelists_edit_.IntentBuilder_ intent(Fragment fragment) {
        return new zmerchant_product_edit_add_selecttimelists_edit_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout has no view with that id. The null
        // checks below depend on this.
        day1 = hasViews.internalFindViewById(R.id.day1);
        day2 = hasViews.internalFindViewById(R.id.day2);
        day3 = hasViews.internalFindViewById(R.id.day3);
        day4 = hasViews.internalFindViewById(R.id.day4);
        day5 = hasViews.internalFindViewById(R.id.day5);
        day6 = hasViews.internalFindViewById(R.id.day6);
        day7 = hasViews.internalFindViewById(R.id.day7);
        // a1 to a7, view_day1 to view_day7, the quickaddnow views, titlebar_timelist_edit,
        // mytitlexxrrs and consignee_region_txtv_ztc are only bound in this method and get no
        // listener here.
        a1 = hasViews.internalFindViewById(R.id.a1);
        a2 = hasViews.internalFindViewById(R.id.a2);
        a3 = hasViews.internalFindViewById(R.id.a3);
        a4 = hasViews.internalFindViewById(R.id.a4);
        a5 = hasViews.internalFindViewById(R.id.a5);
        a6 = hasViews.internalFindViewById(R.id.a6);
        a7 = hasViews.internalFindViewById(R.id.a7);
        view_day1 = hasViews.internalFindViewById(R.id.view_day1);
        view_day2 = hasViews.internalFindViewById(R.id.view_day2);
        view_day3 = hasViews.internalFindViewById(R.id.view_day3);
        view_day4 = hasViews.internalFindViewById(R.id.view_day4);
        view_day5 = hasViews.internalFindViewById(R.id.view_day5);
        view_day6 = hasViews.internalFindViewById(R.id.view_day6);
        view_day7 = hasViews.internalFindViewById(R.id.view_day7);
        cotainer_day1 = hasViews.internalFindViewById(R.id.cotainer_day1);
        cotainer_day2 = hasViews.internalFindViewById(R.id.cotainer_day2);
        cotainer_day3 = hasViews.internalFindViewById(R.id.cotainer_day3);
        cotainer_day4 = hasViews.internalFindViewById(R.id.cotainer_day4);
        cotainer_day5 = hasViews.internalFindViewById(R.id.cotainer_day5);
        cotainer_day6 = hasViews.internalFindViewById(R.id.cotainer_day6);
        cotainer_day7 = hasViews.internalFindViewById(R.id.cotainer_day7);
        docopys = hasViews.internalFindViewById(R.id.docopys);
        quickaddnow = hasViews.internalFindViewById(R.id.quickaddnow);
        quickaddnow1 = hasViews.internalFindViewById(R.id.quickaddnow1);
        quickaddnow2 = hasViews.internalFindViewById(R.id.quickaddnow2);
        quickaddnow3 = hasViews.internalFindViewById(R.id.quickaddnow3);
        quickaddnow4 = hasViews.internalFindViewById(R.id.quickaddnow4);
        quickaddnow5 = hasViews.internalFindViewById(R.id.quickaddnow5);
        quickaddnow6 = hasViews.internalFindViewById(R.id.quickaddnow6);
        titlebar_timelist_edit = hasViews.internalFindViewById(R.id.titlebar_timelist_edit);
        submit_btn_ntscc = hasViews.internalFindViewById(R.id.submit_btn_ntscc);
        selecttimenow = hasViews.internalFindViewById(R.id.selecttimenow);
        mytitlexxrrs = hasViews.internalFindViewById(R.id.mytitlexxrrs);
        consignee_region_txtv_ztc = hasViews.internalFindViewById(R.id.consignee_region_txtv_ztc);
        // The null guard means a layout without day1 skips the listener instead of throwing. Every
        // listener in this method forwards the clicked View to the same onViewClick, so that
        // handler gets the View itself to tell the sources apart.
        if (day1 != null) {
            day1 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    // The qualified this reaches the activity from inside the anonymous listener,
                    // where a plain this would be the listener.
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (day2 != null) {
            day2 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (day3 != null) {
            day3 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (day4 != null) {
            day4 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (day5 != null) {
            day5 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (day6 != null) {
            day6 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (day7 != null) {
            day7 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        // docopys, submit_btn_ntscc and selecttimenow share the same handler as the day views.
        if (docopys != null) {
            docopys .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (submit_btn_ntscc != null) {
            submit_btn_ntscc .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (selecttimenow != null) {
            selecttimenow .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        // The cotainer_dayN views get listeners as well. A click on a row container and a click on
        // its day view both reach onViewClick, each with its own View argument.
        if (cotainer_day1 != null) {
            cotainer_day1 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (cotainer_day2 != null) {
            cotainer_day2 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (cotainer_day3 != null) {
            cotainer_day3 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (cotainer_day4 != null) {
            cotainer_day4 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (cotainer_day5 != null) {
            cotainer_day5 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (cotainer_day6 != null) {
            cotainer_day6 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        if (cotainer_day7 != null) {
            cotainer_day7 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    zmerchant_product_edit_add_selecttimelists_edit_.this.onViewClick(view);
                }

            }
            );
        }
        // init() runs last, so it sees every field bound and every listener attached. Calling it
        // earlier would hand it null views.
        init();
    }

    /**
     * Builds an Intent that targets this class. The inherited intent, context and lastOptions
     * fields used below come from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<zmerchant_product_edit_add_selecttimelists_edit_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor. Whether it is present decides who receives the
         * result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, zmerchant_product_edit_add_selecttimelists_edit_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() returns null when the fragment is not attached, so the
            // builder needs an attached fragment.
            super(fragment.getActivity(), zmerchant_product_edit_add_selecttimelists_edit_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment route: the result returns to the fragment with requestCode. Options set on
            // the builder are not passed on this route.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // Activity route: any options set on the builder go through ActivityCompat along
                // with requestCode.
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A plain Context cannot receive a result, so requestCode is dropped and the
                    // screen is simply started.
                    context.startActivity(intent);
                }
            }
            // Returned so callers can chain post-start actions on the same context.
            return new PostActivityStarter(context);
        }

    }

}
