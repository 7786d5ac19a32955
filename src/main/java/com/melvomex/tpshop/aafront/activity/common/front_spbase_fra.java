package com.melvomex.tpshop.aafront.activity.common;

import android.content.Intent;

import com.melvomex.tpshop.aafront.activity.front_zmember_login_;
import com.melvomex.tpshop.aazmerchant.aafragemnts.merchant_spbasefragement;

/**
 * 全局 基础 fragement of the customer side: the merchant base, whose signatures it shares, with
 * login going to the customer login screen.
 */
public abstract class front_spbase_fra extends merchant_spbasefragement {

    public void toLoginPage() {
        startActivity(new Intent(getActivity(), front_zmember_login_.class));
    }

    @Override
    public void gotoLoginPage() {
        toLoginPage();
    }
}
