/*
 * Subclass of front_confirm_order that binds the order-confirmation layout's views to the parent's
 * fields, routes their clicks to onButtonClick, and offers builders that start this screen.
 * onCreate makes onViewChangedNotifier_ the current notifier while init_ and super.onCreate run,
 * so this activity registers as its own listener, then restores the old notifier and sets the
 * layout. Each setContentView override notifies the listener, which runs onViewChanged: it looks
 * up every view, attaches listeners and only then calls init(). The parent's init therefore always
 * sees the view fields filled in.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

public final class front_confirm_order_
  extends front_confirm_order
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds this activity's view-changed listeners; init_ registers this activity here because
   * onCreate makes it the current notifier first, and the setContentView overrides fire it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Lookup used by onViewChanged; T comes from the assignment target, so a layout view of the
   * wrong type fails with ClassCastException when it is assigned.
   */
  public <T extends View> T internalFindViewById(int paramInt)
  {
    return (T)findViewById(paramInt);
  }

  /**
   * registerOnViewChangedListener adds to whatever notifier is current, so it must run while
   * onCreate has swapped in onViewChangedNotifier_.
   */
  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Starts a builder for this subclass, not the parent, so the launched activity gets view binding
   * and click wiring.
   */
  public static IntentBuilder_ intent(Context paramContext)
  {
    return new IntentBuilder_(paramContext);
  }

  public static IntentBuilder_ intent(Fragment paramFragment)
  {
    return new IntentBuilder_(paramFragment);
  }

  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier returns the previous current notifier, kept so step 59 can restore it and
    // later registrations elsewhere do not land on this activity's notifier.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(paramBundle);
    // Runs before any layout is set, so code in the parent's onCreate still sees every view field
    // as null.
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Triggers the override below, which calls onViewChanged; view binding and the call to init()
    // all happen inside this call.
    setContentView(R.layout.front_confirm_order);
  }

  /**
   * Called once per setContentView; reassigns every field, adds fresh listeners and calls init()
   * again each time.
   */
  public void onViewChanged(HasViews paramHasViews)
  {
    this.showaddressxx = ((RelativeLayout)paramHasViews.internalFindViewById(R.id.showaddressxx));
    this.titlebarconfirorder = ((front_titlebar)paramHasViews.internalFindViewById(R.id.titlebarconfirorder));
    this.doaddressnow = ((TextView)paramHasViews.internalFindViewById(R.id.doaddressnow));
    this.feetext = ((TextView)paramHasViews.internalFindViewById(R.id.feetext));
    this.reloaddebugdata = ((TextView)paramHasViews.internalFindViewById(R.id.reloaddebugdata));
    this.servertimetext = ((TextView)paramHasViews.internalFindViewById(R.id.servertimetext));
    this.goodsprice = ((TextView)paramHasViews.internalFindViewById(R.id.goodsprice));
    this.chosecardname = ((TextView)paramHasViews.internalFindViewById(R.id.chosecardname));
    this.cardnamedesc = ((TextView)paramHasViews.internalFindViewById(R.id.cardnamedesc));
    this.coupon_deductprice = ((TextView)paramHasViews.internalFindViewById(R.id.coupon_deductprice));
    this.cardprice = ((TextView)paramHasViews.internalFindViewById(R.id.cardprice));
    this.needpayfee = ((TextView)paramHasViews.internalFindViewById(R.id.needpayfee));
    this.shippingfee = ((TextView)paramHasViews.internalFindViewById(R.id.shippingfee));
    // No cast here: T is inferred from the field's declared type.
    this.cardinfoclose = paramHasViews.internalFindViewById(R.id.cardinfoclose);
    this.address_mobile_txtv_xxx = ((TextView)paramHasViews.internalFindViewById(R.id.address_mobile_txtv_xxx));
    this.order_consignee_txtv = ((TextView)paramHasViews.internalFindViewById(R.id.order_consignee_txtv));
    this.order_address_txtv = ((TextView)paramHasViews.internalFindViewById(R.id.order_address_txtv));
    this.availablecard_count = ((TextView)paramHasViews.internalFindViewById(R.id.availablecard_count));
    this.couponcount = ((TextView)paramHasViews.internalFindViewById(R.id.couponcount));
    this.showenoughaa1 = ((TextView)paramHasViews.internalFindViewById(R.id.showenoughaa1));
    this.showenoughaa2 = ((TextView)paramHasViews.internalFindViewById(R.id.showenoughaa2));
    this.allgoodsinorder = ((ListView)paramHasViews.internalFindViewById(R.id.allgoodsinorder));
    this.dochosecard = ((RelativeLayout)paramHasViews.internalFindViewById(R.id.dochosecard));
    this.dochosecardline = ((ImageView)paramHasViews.internalFindViewById(R.id.dochosecardline));
    this.membercardforstatic = ((LinearLayout)paramHasViews.internalFindViewById(R.id.membercardforstatic));
    this.membercardforstatic2 = ((LinearLayout)paramHasViews.internalFindViewById(R.id.membercardforstatic2));
    this.isvirtualproduct = ((LinearLayout)paramHasViews.internalFindViewById(R.id.isvirtualproduct));
    this.showenoughcotainer = ((LinearLayout)paramHasViews.internalFindViewById(R.id.showenoughcotainer));
    this.membercard = ((RelativeLayout)paramHasViews.internalFindViewById(R.id.membercard));
    this.virtualusername = ((EditText)paramHasViews.internalFindViewById(R.id.virtualusername));
    this.virtualguessaddress = ((EditText)paramHasViews.internalFindViewById(R.id.virtualguessaddress));
    this.virtualmobile = ((EditText)paramHasViews.internalFindViewById(R.id.virtualmobile));
    this.membercardlist = ((ListView)paramHasViews.internalFindViewById(R.id.membercardlist));
    this.gogetcoupons = ((LinearLayout)paramHasViews.internalFindViewById(R.id.gogetcoupons));
    this.dogetservertime = ((LinearLayout)paramHasViews.internalFindViewById(R.id.dogetservertime));
    this.fee_point_txtv = ((TextView)paramHasViews.internalFindViewById(R.id.fee_point_txtv));
    this.fee_amount_txtv = ((TextView)paramHasViews.internalFindViewById(R.id.fee_amount_txtv));
    this.payfee_txtv = ((TextView)paramHasViews.internalFindViewById(R.id.payfee_txtv));
    this.buy_time_txtv = ((TextView)paramHasViews.internalFindViewById(R.id.buy_time_txtv));
    this.choselocassss = ((TextView)paramHasViews.internalFindViewById(R.id.choselocassss));
    // The submit button and consignee row are kept only as locals; they get click listeners but no
    // field refers to them.
    View localSubmitView = paramHasViews.internalFindViewById(R.id.dosubmitordernow);
    View localView = paramHasViews.internalFindViewById(R.id.order_confirm_consignee_layout);
    // Each lookup may return null if the layout lacks that id; the check skips the listener
    // instead of throwing.
    if (this.dochosecard != null) {
      // Every listener forwards the clicked view unchanged, so onButtonClick must tell the buttons
      // apart from the view itself.
      this.dochosecard.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
        	front_confirm_order_.this.onButtonClick(paramAnonymousView);
        }
      });
    }
    if (this.gogetcoupons != null) {
      this.gogetcoupons.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
        	front_confirm_order_.this.onButtonClick(paramAnonymousView);
        }
      });
    }
    if (this.dogetservertime != null) {
      this.dogetservertime.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
        	front_confirm_order_.this.onButtonClick(paramAnonymousView);
        }
      });
    }
    if (localSubmitView != null) {
      localSubmitView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
        	front_confirm_order_.this.onButtonClick(paramAnonymousView);
        }
      });
    }
    if (localView != null) {
      localView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
        	front_confirm_order_.this.onButtonClick(paramAnonymousView);
        }
      });
    }
    if (this.cardinfoclose != null) {
      this.cardinfoclose.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
        	front_confirm_order_.this.onButtonClick(paramAnonymousView);
        }
      });
    }
    if (this.choselocassss != null) {
      this.choselocassss.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
        	front_confirm_order_.this.onButtonClick(paramAnonymousView);
        }
      });
    }
    if (this.reloaddebugdata != null) {
      this.reloaddebugdata.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
        	front_confirm_order_.this.onButtonClick(paramAnonymousView);
        }
      });
    }
    // Called last so the parent's init can rely on all fields and listeners already being set.
    init();
  }

  /**
   * Each of the three overloads notifies after the base call, so any way of replacing the content
   * rebinds the fields.
   */
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Builds the intent for this subclass; a fragment-based builder also remembers the fragment so
   * results can go back to it.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, front_confirm_order_.class);
    }

    /**
     * The context is the fragment's activity at construction time, while the fragment itself is
     * kept for startForResult.
     */
    public IntentBuilder_(Fragment paramFragment)
    {
      super(paramFragment.getActivity(), front_confirm_order_.class);
      this.fragmentSupport_ = paramFragment;
    }

    /**
     * Picks the starter in order: fragment, then Activity context, then plain context. With a
     * non-Activity context, such as startForResult(5) from an application context, the request
     * code is dropped and no result comes back.
     */
    public PostActivityStarter startForResult(int paramInt)
    {
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, paramInt);
      } else if ((this.context instanceof Activity))
      {
        // Passes lastOptions so any options bundle set on the builder is applied to the launch.
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      }
      else {
        this.context.startActivity(this.intent);
      }
      // Wraps the same context so the caller can chain follow-up calls after the start.
      return new PostActivityStarter(this.context);
    }
  }
}
