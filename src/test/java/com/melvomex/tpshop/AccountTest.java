package com.melvomex.tpshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aafront.activity.front_zmember_login_;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Customer job 20 (log in with phone and password) and merchant job 1 (merchant login). */
public class AccountTest extends ShopTest {
    @Test
    public void customerLogsInAndIsRemembered() {
        loginFront("13800000000", "123456");
        assertEquals("张三", myapplication.getInstance().get_front_user().nickname);
        assertFalse(myapplication.getInstance().get_front_user().myfrontaccesstoken.isEmpty());
    }

    @Test
    public void wrongPasswordKeepsTheCustomerLoggedOut() {
        submitFrontLogin(Robolectric.buildActivity(front_zmember_login_.class).setup().get(), "13800000000", "bad");
        await("refusal", () -> dialogText().contains("密码错误"));
        assertFalse(myapplication.getInstance().is_logined_front);
    }

    @Test
    public void merchantLogsIn() {
        loginMerchant("merchant01", "123456");
        assertEquals("1", myapplication.getInstance().get_merch_user().merchid);
    }
}
