package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 余额明细 from the member centre's click case: opens the balance log screen.
 */
public class front_fragement_member_center_money_log_ extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getIntent()).setClass(this, front_zmember_moneylog_.class));
        finish();
    }
}
