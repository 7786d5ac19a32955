package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 两列商品 from the home page's click case: opens the product search screen.
 */
public class front_product_search_tworow_ extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getIntent()).setClass(this, front_product_search_.class));
        finish();
    }
}
