package com.melvomex.tpshopfront.wxapi;

import android.content.Context;

import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.utils.mytoast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录 of the customer app, as WxLoginmerchant for the merchant app. loginWx returns whether
 * the request went to WeChat; WeChat answers through WXEntryActivity.
 */
public class WxLoginfront {

    private static IWXAPI api;
    private static Context ctx;


    public static void initWx(Context context) {

        ctx = context;
        // 通过WXAPIFactory工厂获取IWXApI的实例
        api = WXAPIFactory.createWXAPI(ctx, constants.frontappid, true);
        // 将应用的appId注册到微信
        api.registerApp(constants.frontappid);
        //再通过不带appId的实例注册一次
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, null);
        api.registerApp(constants.frontappid);

    }


    public static Boolean loginWx() {

        if (ctx == null) {
            mytoast.showToast(ctx, "你没有初始化,请在Application中做初始化动作,请调用 initWx(context)方法");
            return false;
        }
        if (!api.isWXAppInstalled()) {
            //提醒用户没有安装微信客户端
            mytoast.showToast(ctx, "您还未安装微信客户端");
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "user_login";
        return api.sendReq(req);
    }


}
