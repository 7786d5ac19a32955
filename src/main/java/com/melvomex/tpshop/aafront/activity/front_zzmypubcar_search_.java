/*
 * Wraps front_zzmypubcar_search with view binding and launch helpers built on AndroidAnnotations.
 * onCreate makes this class's own notifier current while the parent's onCreate runs, then sets the
 * layout. Every setContentView overload fires that notifier, which calls onViewChanged to look up
 * the views, route their clicks to onButtonClick and finally call init(). IntentBuilder_ starts
 * this screen from a Context or a support Fragment and chooses how a result is routed back.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class front_zzmypubcar_search_
    extends front_zzmypubcar_search
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Only listeners registered while it is the current notifier get its
     * view-changed calls, and this activity registers itself in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier current and returns the old one. That is why the
        // registration in init_ lands here, and restoring the old notifier two steps later keeps
        // outer code unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs while this notifier is still current and before any layout
        // exists, so the view fields are still null inside it.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the parent's onCreate is what triggers onViewChanged, so init()
        // runs only once the views are bound.
        setContentView(R.layout.front_zzmypubcar_search);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A missing id returns null, and a view of the wrong type fails
        // with ClassCastException at the caller's cast, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is replaced, so calling setContentView again
        // rebinds every field and calls init() again.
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
        // Each lookup leaves its field null when the layout has no view with that id, which is why
        // the click wiring below checks for null.
        inmycarmode = ((LinearLayout) hasViews.internalFindViewById(R.id.inmycarmode));
        carmarket = ((TextView) hasViews.internalFindViewById(R.id.carmarket));
        onsale = ((TextView) hasViews.internalFindViewById(R.id.onsale));
        offsale = ((TextView) hasViews.internalFindViewById(R.id.offsale));
        carmycar = ((TextView) hasViews.internalFindViewById(R.id.carmycar));
        cancleall = ((TextView) hasViews.internalFindViewById(R.id.cancleall));
        titlebarsearch = ((front_titlebar) hasViews.internalFindViewById(R.id.titlebarsearch));
        searchtitlessx = ((EditText) hasViews.internalFindViewById(R.id.searchtitlessx));
        listviewx = ((ListView) hasViews.internalFindViewById(R.id.walletlog_listv));
        dosearchnows = ((TextView) hasViews.internalFindViewById(R.id.dosearchnows));
        searchfield = ((TextView) hasViews.internalFindViewById(R.id.searchfield));
        frontcommonemptydata = ((RelativeLayout) hasViews.internalFindViewById(R.id.frontcommonemptydata));
        ptrClassicFrameLayout = ((PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.walletlog_list_view_frame));
        // These two views are kept only in locals because they are needed just for their click
        // listeners.
        View view_surefilter = hasViews.internalFindViewById(R.id.surefilter);
        View view_filtercategorynow = hasViews.internalFindViewById(R.id.filtercategorynow);
        {
            // Because of the null check, a layout without this view gets no listener instead of
            // crashing.
            View view = dosearchnows;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // All nine wired views call the same onButtonClick, so that method has to
                        // tell them apart by the view it is given.
                        front_zzmypubcar_search_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = cancleall;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_zzmypubcar_search_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = searchfield;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_zzmypubcar_search_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = view_surefilter;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_zzmypubcar_search_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = view_filtercategorynow;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_zzmypubcar_search_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = carmarket;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_zzmypubcar_search_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = carmycar;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_zzmypubcar_search_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = offsale;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_zzmypubcar_search_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        {
            View view = onsale;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        front_zzmypubcar_search_.this.onButtonClick(view);
                    }

                }
                );
            }
        }
        // init() is called last, after every field is bound and every listener attached.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_zzmypubcar_search_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), front_zzmypubcar_search_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result returns to the fragment's onActivityResult. Otherwise an
            // Activity context starts the screen with the stored options, and any other context
            // starts it plainly, dropping the request code so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent,requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
