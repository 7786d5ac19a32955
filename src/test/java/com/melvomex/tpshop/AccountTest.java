package com.melvomex.tpshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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
        front_zmember_login_ login = Robolectric.buildActivity(front_zmember_login_.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone_numxxx)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_passwordxxx)).setText("bad");
        login.findViewById(R.id.btn_loginxdd).performClick();
        await("refusal", () -> dialogText().contains("密码错误"));
        assertFalse(myapplication.getInstance().is_logined_front);
    }

    @Test
    public void merchantLogsIn() {
        loginMerchant("merchant01", "123456");
        assertEquals("1", myapplication.getInstance().get_merch_user().merchid);
    }
}
