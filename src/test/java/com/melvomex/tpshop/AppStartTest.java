package com.melvomex.tpshop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvomex.tpshop.aafront.f_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher hands over to the customer home screen, which shows its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensHomeWithTabs() throws Exception {
        app_entrance a = Robolectric.buildActivity(app_entrance.class).setup().get();
        Intent next = null;
        for (int k = 0; k < 250 && next == null; k++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull("app_entrance started nothing", next);
        f_main home = Robolectric.buildActivity(f_main.class, next).setup().get();
        String shown = texts(home.getWindow().getDecorView());
        System.out.println("f_main shows: " + shown);
        assertTrue(shown, shown.contains("首页") && shown.contains("分类") && shown.contains("购物车") && shown.contains("我的"));
    }

    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
