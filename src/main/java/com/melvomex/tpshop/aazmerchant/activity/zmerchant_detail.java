/*
 * Personal details screen that reads the merchant user held by the application object. It writes
 * only the user's username and nickname into their text views; the other declared views are not
 * filled here.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_user;
import com.melvomex.tpshop.view.SPMoreImageView;

/**
 * 个人资料: shows the logged-in merchant's account name and nickname.
 */
public class zmerchant_detail extends merchantbaseactivity {

    TextView phoneNum, nickName, sexTxt, ageTxt;
    SPMoreImageView headImage;
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_detail);
        // Must precede super.onCreate and so any content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initSubViews() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // A merchant user must already be stored in the application object when this screen opens.
        model_zmerch_user user = myapplication.getInstance().get_merch_user();
        // The empty-string concatenation turns the value into text, so a null field shows as the
        // word null.
        phoneNum.setText("" + user.username);
        nickName.setText("" + user.nickname);
    }
}
