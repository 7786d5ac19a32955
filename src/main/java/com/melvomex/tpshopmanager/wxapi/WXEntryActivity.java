/*
 * Handles WeChat SDK callbacks for the manager app. It receives the result of the SendAuth request
 * that WxLoginmerchant sends under the same manager app id. onCreate and onNewIntent hand each
 * launching intent to the SDK, which calls onReq or onResp here. A successful login leaves its
 * auth code on the application singleton and broadcasts a manager-specific action; a denial or
 * cancel shows a toast and closes the activity.
 */
package com.melvomex.tpshopmanager.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.utils.mytoast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "myinfo";

    /**
     * These codes are matched against baseResp.getType() below to separate login responses from
     * share responses.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    private IWXAPI mWeixinAPI;
    private TextView id_tv, nickname_tv, sex_tv;
    private ImageView imageView;
    private String refresh_token;
    private String expires_in;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logutill.info(TAG, "onCreate: ");
        // The manager app id must be the same one WxLoginmerchant registers, or the SDK instance
        // here would not match the request it answers.
        mWeixinAPI = WXAPIFactory.createWXAPI(this, constants.manageappid, true);
        mWeixinAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this activity is reused, onNewIntent replaces the stored intent so getIntent()
        // returns the newest one. The SDK then parses it exactly as onCreate does.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        logutill.info(TAG, "onReq: " + baseReq);
        // Incoming requests from WeChat are logged and ignored; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        logutill.info(TAG, "errStr: " + baseResp.errStr);
        logutill.info(TAG, "openId: " + baseResp.openId);
        logutill.info(TAG, "transaction: " + baseResp.transaction);
        logutill.info(TAG, "errCode: " + baseResp.errCode);
        logutill.info(TAG, "getType: " + baseResp.getType());
        logutill.info(TAG, "checkArgs: " + baseResp.checkArgs());


        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // A share response gets the share-failure toast. Every other type reaches the else
                // branch, including login type 1, and shows the login-failure toast.
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {

                    mytoast.showToast(WXEntryActivity.this, "分享失败");
                    finish();
                } else {
                    mytoast.showToast(WXEntryActivity.this, "登录失败");
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //保存微信返回的授权code,并广播通知登录页面
                        String code = ((SendAuth.Resp) baseResp).code;
                        logutill.info(TAG, "code received");

                        // The code is stored on the application singleton instead of in the
                        // intent. A receiver listening for the manager action reads it from
                        // wechatlogincode.
                        myapplication.getInstance().wechatlogincode = code;
                        Intent broadcastIntent = new Intent("com.melvomex.tpshop.login_wechat_manage");
                        WXEntryActivity.this.sendBroadcast(broadcastIntent);

                        finish();

                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        finish();
                        break;
                }
                break;
            // Error codes other than success, denial or cancel close the activity with no toast.
            default:
                finish();
                break;
        }
    }

}
