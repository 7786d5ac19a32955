package com.melvomex.tpshop.aafront.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 手机号密码登录: the member login with the phone/password layout. Its fields stand in for
 * front_zmember_login's, so login and registration run as there.
 */
public class front_zmember_login_withphone_pass extends front_zmember_login {

    EditText txtPhoneNum, txtPassword;
    TextView btnLogin, txtRegister;

    @Override
    public void init() {
        edit_phone_numxxx = txtPhoneNum;
        edit_passwordxxx = txtPassword;
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logintoplatform();
            }
        });
        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doreg();
            }
        });
        super.init();
    }
}
