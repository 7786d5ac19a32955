/*
 * Receives WeChat's callback intents. onCreate and onNewIntent pass each intent to the SDK's
 * handleIntent, which calls onReq or onResp back on this activity. Only responses of the pay type
 * act on the result. The activity finishes after every request or response, so it never stays on
 * screen.
 */
package com.melvomex.tpshopfront.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.utils.mytoast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果: WeChat hands its pay answer to this class. A successful payment is announced with
 * the "justnotifymessage" broadcast, on which front_commonpay closes as paid; a cancelled or
 * failed one only shows a toast.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static String TAG = "myinfo";

	private IWXAPI mWeixinAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same app id that WxLoginfront.initWx registers with WeChat.
		mWeixinAPI = WXAPIFactory.createWXAPI(this, constants.frontappid);
		mWeixinAPI.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() pointing at the newest callback when the activity is reused instead of
		// started again.
		setIntent(intent);
		mWeixinAPI.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		finish();
	}

	@Override
	public void onResp(BaseResp baseResp) {
		logutill.info(TAG, "pay errCode: " + baseResp.errCode + " errStr: " + baseResp.errStr);
		// Responses of any other type are only logged, and then the activity finishes.
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
				sendBroadcast(new Intent("justnotifymessage"));
			} else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				mytoast.showToast(this, "支付已取消");
			} else {
				mytoast.showToast(this, "支付失败");
			}
		}
		finish();
	}
}
