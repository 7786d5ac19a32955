/*
 * Subclass of front_confirm_order_coupon_select that binds the coupon list screen's views, wires
 * the donotuse and domyreturn buttons to onButtonClick, and provides intent builders. onCreate
 * makes this activity's notifier current while registering itself and running super.onCreate,
 * restores the old notifier, then sets the layout. The setContentView overrides fire the notifier,
 * so onViewChanged assigns the fields and then calls init(), which leads to the parent's setup and
 * coupon query.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class front_confirm_order_coupon_select_
  extends front_confirm_order_coupon_select
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier that setContentView fires; this activity registers on it during onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public <T extends View> T internalFindViewById(int paramInt)
  {
    return (T)findViewById(paramInt);
  }

  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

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
    // The old notifier is saved so it can be restored once registration and the parent's onCreate
    // have run.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(paramBundle);
    // The parent requests the no-title feature here, before step 520 adds any content.
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Causes onViewChanged, and so the view binding and init(), to run inside this call.
    setContentView(R.layout.front_confirm_order_coupon_select);
  }

  /**
   * Fields must be set before init(), because the parent's setup uses the title bar, list and
   * buttons.
   */
  public void onViewChanged(HasViews paramHasViews)
  {
    this.frontcommonemptydata = ((RelativeLayout)paramHasViews.internalFindViewById(R.id.frontcommonemptydata));
    this.domyreturn = ((TextView)paramHasViews.internalFindViewById(R.id.domyreturn));
    this.order_coupon_listv = ((ListView)paramHasViews.internalFindViewById(R.id.order_coupon_listv));
    this.titlebarcoupondds = ((front_titlebar)paramHasViews.internalFindViewById(R.id.titlebarcoupondds));
    this.donotuse = ((Button)paramHasViews.internalFindViewById(R.id.donotuse));
    // A layout without this id leaves the field null and skips the listener.
    if (this.donotuse != null) {
      this.donotuse.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
        	front_confirm_order_coupon_select_.this.onButtonClick(paramAnonymousView);
        }
      });
    }
    if (this.domyreturn != null) {
      this.domyreturn.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
        	front_confirm_order_coupon_select_.this.onButtonClick(paramAnonymousView);
        }
      });
    }
    // Runs last, after every field and listener is set.
    init();
  }

  /**
   * Every overload notifies after the base call, so replacing the content rebinds fields and calls
   * init() again.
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

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, front_confirm_order_coupon_select_.class);
    }

    public IntentBuilder_(Fragment paramFragment)
    {
      super(paramFragment.getActivity(), front_confirm_order_coupon_select_.class);
      this.fragmentSupport_ = paramFragment;
    }

    /**
     * A fragment gets the result itself, an Activity context gets it via ActivityCompat, and any
     * other context starts the screen with the request code dropped.
     */
    public PostActivityStarter startForResult(int paramInt)
    {
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, paramInt);
      } else if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      }
      else {
        this.context.startActivity(this.intent);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
