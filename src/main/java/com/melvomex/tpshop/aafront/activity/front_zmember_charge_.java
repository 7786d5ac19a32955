/*
 * AndroidAnnotations-based subclass that binds front_zmember_charge's views and clicks, then
 * starts its setup. onCreate installs this class's notifier and registers the activity on it, runs
 * the base onCreate, and restores the previous notifier. It then sets the layout. Each
 * setContentView overload fires notifyViewChanged, which leads to onViewChanged: this finds the
 * views, attaches click listeners and calls init. IntentBuilder_ opens this screen from a Context
 * or a Fragment.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class front_zmember_charge_
		extends
		front_zmember_charge
		implements
		HasViews,
		OnViewChangedListener {


	/**
	 * Holds this activity as its listener, so any setContentView call leads back to onViewChanged.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap makes registerOnViewChangedListener in init_ attach to this activity's
		// notifier, and restoring the old one afterwards leaves other registrations unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set after the base onCreate has requested its window feature, and this
		// call triggers view binding.
		setContentView(R.layout.front_zmember_charge);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// The cast is unchecked, so a view of a different type fails with ClassCastException at
		// the field assignment in onViewChanged.
		return (T) findViewById(id);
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

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titlebarcomment_btbbt = (front_titlebar) hasViews.internalFindViewById(R.id.titlebarcomment_btbbt);
		chargenum = (EditText) hasViews.internalFindViewById(R.id.chargenum);
		mybalance = (TextView) hasViews.internalFindViewById(R.id.mybalance);
		dochargenow = (TextView) hasViews.internalFindViewById(R.id.dochargenow);
		// A layout without these ids leaves the fields null, and the listener is then skipped.
		if (chargenum != null) {
			chargenum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					front_zmember_charge_.this.onButtonClick(view);
				}
			});
		}
		if (dochargenow != null) {
			dochargenow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					front_zmember_charge_.this.onButtonClick(view);
				}
			});
		}
		// init runs only after all fields are bound, so the title bar is available to it.
		init();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		/**
		 * This is null when the builder was created from a Context.
		 */
		private Fragment fragmentSupport_;

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), front_zmember_charge_.class);
			fragmentSupport_ = fragment;
		}

		public IntentBuilder_(Context context) {
			super(context, front_zmember_charge_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// With a fragment, the result goes to that fragment. With an Activity context,
			// ActivityCompat passes the stored options. Any other context gets a plain
			// startActivity, and the request code is not used.
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
			return new PostActivityStarter(context);
		}
	}


}
