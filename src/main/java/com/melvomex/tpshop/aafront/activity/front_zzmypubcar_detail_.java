/*
 * Subclass of front_zzmypubcar_detail that builds its detail screen and gives callers a way to
 * start it. onCreate registers this object with its own OnViewChangedNotifier and then sets the
 * layout. Each setContentView override fires that notifier, so onViewChanged looks up the views by
 * id into the inherited fields, sends four clicks to onButtonClick and finally calls init(). The
 * static intent factories return an IntentBuilder_ that starts this screen from a Context or a
 * Fragment, choosing how results are returned. Registration must happen before the layout is set,
 * or the lookups never run.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.view.SPPageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class front_zzmypubcar_detail_ extends front_zzmypubcar_detail
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; it holds the listener added in init_ and is fired by every
     * setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public front_zzmypubcar_detail_()
    {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier makes this activity's notifier the current static one and returns the
        // old one, so the registration inside init_ lands on onViewChangedNotifier_.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        // Puts the previous notifier back, so later registrations elsewhere do not attach to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Set only after the notifier is restored; the override then triggers onViewChanged, which
        // fills the view fields.
        setContentView(R.layout.front_zzmypubcar_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Unchecked cast: the caller's target type decides the cast, so a wrong type fails with
        // ClassCastException at the assignment.
        return (T) findViewById(i);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifies only after the content is inflated, so findViewById in onViewChanged can find
        // the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Any id missing from the current layout leaves its field null; later code that uses these
        // fields depends on the layout containing them.
        html_text = (HtmlTextView)hasviews.internalFindViewById(R.id.html_text);
        tittlefis = (TextView)hasviews.internalFindViewById(R.id.tittlefis);
        banner_slayout = (SPPageView)hasviews.internalFindViewById(R.id.banner_slayout);
        favzzr = (ImageView)hasviews.internalFindViewById(R.id.favzzr);
        callnow = (TextView)hasviews.internalFindViewById(R.id.callnow);
        banner_lyaout = (LinearLayout)hasviews.internalFindViewById(R.id.banner_lyaout);
        titlebaxs = (front_titlebar)hasviews.internalFindViewById(R.id.titlebaxs);
        alllabels = (LinearLayout)hasviews.internalFindViewById(R.id.alllabels);
        imageshowlistttsdddddd = (FlowLayout)hasviews.internalFindViewById(R.id.imageshowlistttsdddddd);
        buyctssr = (RelativeLayout)hasviews.internalFindViewById(R.id.buyctssr);
        showcontatctmethodxx = (LinearLayout)hasviews.internalFindViewById(R.id.showcontatctmethodxx);
        pageindexTxtv = (TextView)hasviews.internalFindViewById(R.id.pageindex_txtv);
        productname = (TextView)hasviews.internalFindViewById(R.id.productname);
        title_tag1 = (TextView)hasviews.internalFindViewById(R.id.title_tag1);
        value_tag1 = (TextView)hasviews.internalFindViewById(R.id.value_tag1);
        title_tag2 = (TextView)hasviews.internalFindViewById(R.id.title_tag2);
        value_tag2 = (TextView)hasviews.internalFindViewById(R.id.value_tag2);
        title_tag3 = (TextView)hasviews.internalFindViewById(R.id.title_tag3);
        value_tag3 = (TextView)hasviews.internalFindViewById(R.id.value_tag3);
        subtitles = (TextView)hasviews.internalFindViewById(R.id.subtitles);
        docollectpro_zzz = (LinearLayout)hasviews.internalFindViewById(R.id.docollectpro_zzz);
        likeTxtv = (TextView)hasviews.internalFindViewById(R.id.product_like_txtv);
        product_cart_btn_zzzxx = (TextView)hasviews.internalFindViewById(R.id.product_cart_btn_zzzxx);
        sometextdddd = (TextView)hasviews.internalFindViewById(R.id.sometextdddd);
        specitemcotainer = (RelativeLayout)hasviews.internalFindViewById(R.id.specitemcotainer);
        // Each listener is attached only when its view was found, so a layout without that id
        // skips the wiring instead of throwing. All four pass the clicked view to the same
        // onButtonClick.
        if (sometextdddd != null)
            sometextdddd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    front_zzmypubcar_detail_.this.onButtonClick(view);
                }

            }
);
        if (showcontatctmethodxx != null)
            showcontatctmethodxx.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    front_zzmypubcar_detail_.this.onButtonClick(view);
                }

            }
);
        if (docollectpro_zzz != null)
            docollectpro_zzz.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    front_zzmypubcar_detail_.this.onButtonClick(view);
                }

            }
);
        if (callnow != null)
            callnow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    front_zzmypubcar_detail_.this.onButtonClick(view);
                }

            }
);
        // Runs last, so init() sees every field assigned and every click listener in place.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when present, the result goes back to that
         * fragment rather than to the activity.
         */
        private Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Three paths: a fragment starts the activity for result; an Activity context does so
            // with lastOptions; any other context just starts it, and the request code i is
            // dropped.
            if (fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, i);
            else
            if ((context instanceof Activity))
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent);
            // Returned on every path, so the caller can chain actions after the start.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, front_zzmypubcar_detail_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The host activity of the fragment is the context the intent is built from; the
            // fragment itself is kept for startForResult.
            super(fragment.getActivity(), front_zzmypubcar_detail_.class);
            fragmentSupport_ = fragment;
        }
    }

}
