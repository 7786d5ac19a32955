/*
 * Starts a WeChat authorization login for the manager app. initWx must run first: it stores the
 * context and builds and registers a static SDK instance. loginWx then sends a user-info SendAuth
 * request through that instance, and the result arrives in the manager WXEntryActivity.
 */
package com.melvomex.tpshopmanager.wxapi;

import android.content.Context;

import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.utils.mytoast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxLoginmerchant {

    private static IWXAPI api;
    private static Context ctx;


    public static void initWx(Context context) {

        ctx = context;
        // 通过WXAPIFactory工厂获取IWXApI的实例
        api = WXAPIFactory.createWXAPI(ctx, constants.manageappid, true);
        // 将应用的appId注册到微信
        api.registerApp(constants.manageappid);
        //再通过不带appId的实例注册一次
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, null);
        api.registerApp(constants.manageappid);

    }


    public static void loginWx() {

        if (ctx == null) {
            mytoast.showToast(ctx, "你没有初始化,请在Application中做初始化动作,请调用 initWx(context)方法");
        } else {
            if (!api.isWXAppInstalled()) {
                //提醒用户没有安装微信客户端
               mytoast.showToast(ctx, "您还未安装微信客户端");
            } else {
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope asks for profile access, and the state string is sent
                // along with the request.
                req.scope = "snsapi_userinfo";
                req.state = "user_login";
                api.sendReq(req);
            }
        }

    }


}
