package com.melvomex.tpshop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aafront.activity.front_zmember_login_;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_user_login_;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Starts the backend replacement on a free port and points the app's constants at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ShopTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        constants.replace_domain = "http://127.0.0.1:" + server.port();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** mysavedata keeps one SharedPreferences for the whole process: empty it, so no login or choice leaks into the next test. */
    @After
    public void forgetSavedData() {
        com.melvomex.tpshop.aaaaglobal.mysavedata.getShared(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    /** Logs the customer in through the login screen (job 20), as the app does. */
    protected void loginFront(String user, String password) {
        front_zmember_login_ login = Robolectric.buildActivity(front_zmember_login_.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone_numxxx)).setText(user);
        ((EditText) login.findViewById(R.id.edit_passwordxxx)).setText(password);
        login.findViewById(R.id.btn_loginxdd).performClick();
        await("customer login", () -> myapplication.getInstance().is_logined_front);
    }

    /** Logs the merchant in through the merchant login screen (merchant job 1). */
    protected void loginMerchant(String user, String password) {
        zmerchant_user_login_ login = Robolectric.buildActivity(zmerchant_user_login_.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone_num)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_loginnow).performClick();
        await("merchant login", () -> myapplication.getInstance().is_logined_merch);
    }

    /** Runs the main looper (loopj answers on it) until the condition holds, or fails after 15 s. */
    protected void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Starts the activity the given one asked for last, as Android would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertTrue("no start of " + type.getSimpleName(), i != null && i.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** What the dialog shown last says ("" when none is showing). */
    protected static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Every shown text of a view tree, for assertions and printing. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
}
