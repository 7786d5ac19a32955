/*
 * Subclass that sets the login screen's layout, binds its views and click handlers once content is
 * set, and offers a builder that starts the screen. onCreate registers this object with its own
 * OnViewChangedNotifier, runs the parent's onCreate, then sets the layout. Each setContentView
 * overload notifies that notifier, which calls onViewChanged to look up the views, route their
 * clicks to the parent's onClickListener and finally call init(). Because binding waits for
 * setContentView, the parent's view fields are null throughout the parent's onCreate.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class front_zmember_login_
    extends front_zmember_login
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that receives the registration made in init_ and fires it from
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the static registration in init_ attaches to
        // it, then restores the previous one, so later registrations elsewhere are not routed
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the parent's window-feature request comes
        // before any content, and setting it starts view binding.
        setContentView(R.layout.front_zmember_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has installed the content, so the id lookups in
        // onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // The view-based overloads notify as well, so binding happens however the content is
        // supplied.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for building a launch intent from any context; the Fragment overload below sends
     * results back to the fragment.
     */
    public static front_zmember_login_.IntentBuilder_ intent(Context context) {
        return new front_zmember_login_.IntentBuilder_(context);
    }

    public static front_zmember_login_.IntentBuilder_ intent(Fragment supportFragment) {
        return new front_zmember_login_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout has no view with that id.
        edit_phone_numxxx = (EditText) hasViews.internalFindViewById(R.id.edit_phone_numxxx);
        seelicensenow = (TextView) hasViews.internalFindViewById(R.id.seelicensenow);
        seelicensenow2 = (TextView) hasViews.internalFindViewById(R.id.seelicensenow2);
        dodebugproxy = (TextView) hasViews.internalFindViewById(R.id.dodebugproxy);
        edit_passwordxxx = (EditText) hasViews.internalFindViewById(R.id.edit_passwordxxx);
        btn_loginxdd = (TextView) hasViews.internalFindViewById(R.id.btn_loginxdd);
        txt_registerkkd = (TextView) hasViews.internalFindViewById(R.id.txt_registerkkd);
        txtForgetPwd = (TextView) hasViews.internalFindViewById(R.id.txt_forget_pwd);
        qqIconTxt = (TextView) hasViews.internalFindViewById(R.id.qq_icon_txt);
        wxIconTxt = (TextView) hasViews.internalFindViewById(R.id.wx_icon_txt);
        wxloginnow = (ImageView) hasViews.internalFindViewById(R.id.wxloginnow);
        returnbacknow = (ImageView) hasViews.internalFindViewById(R.id.returnbacknow);
        thirdlogin = (TextView) hasViews.internalFindViewById(R.id.thirdlogin);
        {
            // Listeners are attached only to views that exist; every one forwards to
            // onClickListener, which picks its action by view id.
            if (qqIconTxt!= null) {
                qqIconTxt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        front_zmember_login_.this.onClickListener(view);
                    }

                }
                );
            }
        }
        {
            if (wxIconTxt!= null) {
                wxIconTxt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        front_zmember_login_.this.onClickListener(view);
                    }

                }
                );
            }
        }
        {
            if (btn_loginxdd!= null) {
                btn_loginxdd.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        front_zmember_login_.this.onClickListener(view);
                    }

                }
                );
            }
        }
        {
            if (wxloginnow!= null) {
                wxloginnow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        front_zmember_login_.this.onClickListener(view);
                    }

                }
                );
            }
        }
        {
            if (txt_registerkkd!= null) {
                txt_registerkkd.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        front_zmember_login_.this.onClickListener(view);
                    }

                }
                );
            }
        }
        {
            if (dodebugproxy!= null) {
                dodebugproxy.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        front_zmember_login_.this.onClickListener(view);
                    }

                }
                );
            }
        }
        {
            if (seelicensenow!= null) {
                seelicensenow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        front_zmember_login_.this.onClickListener(view);
                    }

                }
                );
            }
        }
        {
            if (seelicensenow2!= null) {
                seelicensenow2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        front_zmember_login_.this.onClickListener(view);
                    }

                }
                );
            }
        }
        {
            if (returnbacknow!= null) {
                returnbacknow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        front_zmember_login_.this.onClickListener(view);
                    }

                }
                );
            }
        }
        {
            if (thirdlogin!= null) {
                thirdlogin.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        front_zmember_login_.this.onClickListener(view);
                    }

                }
                );
            }
        }
        // init runs last, after every field and listener is set, so it can rely on the bound
        // views.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<front_zmember_login_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when present, the fragment starts the activity and
         * receives its result.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, front_zmember_login_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment so that the
            // result is delivered to it.
            super(fragment.getActivity(), front_zmember_login_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order: a fragment starts for result; otherwise an Activity context starts for result
            // with any stored options. Any other context falls back to a plain start, and the
            // request code is dropped because only an activity can receive a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the same context used to launch.
            return new PostActivityStarter(context);
        }

    }

}
