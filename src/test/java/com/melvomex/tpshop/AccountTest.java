/*
 * Robolectric tests of customer and merchant login against the test backend. After each login they
 * check the stored user. They then count the receivers registered for the screen's WeChat action
 * before and after a login screen is built and destroyed, so a screen that leaves its receiver
 * behind fails. The merchant test also recreates the main screen and checks, with the template
 * debug flag on, what a paused main screen does.
 */
package com.melvomex.tpshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aafront.activity.front_zmember_login_;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_user_login_;
import com.melvomex.tpshop.aazmerchant.aafragemnts.merchant_spbasefragement;
import com.melvomex.tpshop.aazmerchant.z_main;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Customer job 20 (log in with phone and password) and merchant job 1 (merchant login). */
public class AccountTest extends ShopTest {
    @Test
    public void customerLogsInAndIsRemembered() {
        loginFront("13800000000", "123456");
        assertEquals("张三", myapplication.getInstance().get_front_user().nickname);
        assertFalse(myapplication.getInstance().get_front_user().myfrontaccesstoken.isEmpty());
        int open = receivers("com.melvomex.tpshop.login_wechat_front");
        Robolectric.buildActivity(front_zmember_login_.class).setup().destroy();
        // The count taken before building the login screen must be the same after it is destroyed.
        assertEquals("a closed login screen still waits for WeChat's answer", open, receivers("com.melvomex.tpshop.login_wechat_front"));
    }

    @Test
    public void wrongPasswordKeepsTheCustomerLoggedOut() {
        submitFrontLogin(Robolectric.buildActivity(front_zmember_login_.class).setup().get(), "13800000000", "bad");
        // await polls until the refusal dialog shows, and the login flag must still be false
        // afterwards.
        await("refusal", () -> dialogText().contains("密码错误"));
        assertFalse(myapplication.getInstance().is_logined_front);
    }

    @Test
    public void merchantLogsIn() {
        loginMerchant("merchant01", "123456");
        assertEquals("1", myapplication.getInstance().get_merch_user().merchid);
        int open = receivers("com.melvomex.tpshop.login_wechat_manage");
        Robolectric.buildActivity(zmerchant_user_login_.class).setup().destroy();
        assertEquals("a closed login screen still waits for WeChat's answer", open, receivers("com.melvomex.tpshop.login_wechat_manage"));
        // made anew (turned, or brought back), the main screen holds one fragment per tab, and the old one's receivers go
        ActivityController<z_main> main = Robolectric.buildActivity(z_main.class).setup();
        open = receivers("com.melvomex.tpshop.loadprofile");
        main.recreate();
        // Only merchant_spbasefragement instances are counted. Five after recreate means the
        // restored tabs were not added a second time.
        assertEquals(5, main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof merchant_spbasefragement).count());
        // The old instance's loadprofile receivers must be gone, leaving the count as it was
        // before recreate.
        assertEquals(open, receivers("com.melvomex.tpshop.loadprofile"));
        // with the debug template log on, a merchant main screen that is away sends nothing
        constants.isdebuglogtemplate = true;
        try {
            // The sequence ends paused, so the screen is away while the looper runs three seconds
            // of delayed work.
            Robolectric.buildActivity(z_main.class).setup().pause().resume().pause();
            myapplication.templateactionview.put("away", "away");
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // The marker must still be present, which the test takes to mean the paused screen
            // sent nothing.
            assertTrue(myapplication.templateactionview.containsKey("away"));
        } finally {
            constants.isdebuglogtemplate = false;
            myapplication.templateactionview.clear();
        }
    }
}
