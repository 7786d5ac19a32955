package com.melvomex.tpshop;

import static org.junit.Assert.assertTrue;

import com.melvomex.tpshop.aafront.f_main;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the launcher hands over to the customer home screen, which loads the home DIY page and
 * the agreement from the backend replacement. Run alone, it prints what the screen shows.
 */
public class AppStartTest extends ShopTest {
    @Test
    public void launcherOpensHomeWithItsPage() {
        app_entrance a = Robolectric.buildActivity(app_entrance.class).setup().get();
        f_main home = next(a, f_main.class);
        await("home page and agreement", () -> texts(home).contains("用户协议"));
        String shown = texts(home);
        System.out.println("f_main shows: " + shown);
        assertTrue(shown, shown.contains("首页") && shown.contains("购物车") && shown.contains("我的"));
    }
}
