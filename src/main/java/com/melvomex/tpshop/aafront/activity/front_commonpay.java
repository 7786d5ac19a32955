/*
 * Shows one order's title, number and price and lets the user pay it by WeChat, Alipay or account
 * balance. When a payment succeeds it broadcasts "paycomplete" and closes. The order and both
 * pre-signed payment payloads arrive together as a model_zgotopay in the launching intent, and
 * initData stores it in myact, which every pay method then reads. Balance payments post straight
 * to a server endpoint chosen by myact.myaction. Alipay runs its blocking SDK call on a worker
 * thread and returns the result through mHandler, while WeChat hands a PayReq to the WeChat app
 * and sees completion only through the "justnotifymessage" receiver registered in onCreate.
 */
package com.melvomex.tpshop.aafront.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_orderinfo;
import com.melvomex.tpshop.aaaaglobal.model.model_paysignstring_mydata;
import com.melvomex.tpshop.aaaaglobal.model.model_zgotopay;
import com.melvomex.tpshop.aaaaglobal.model.payactinterface.payaction;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.model_payresult;
import com.melvomex.tpshop.aafront.model.model_paysigntpshp_mydata;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.utils.mytoast;
import com.melvomex.tpshopfront.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.core.content.ContextCompat;

import java.util.Map;

import org.json.JSONObject;

public class front_commonpay  extends front_spbase {


	/**
	 * The view fields are not assigned in this class; front_commonpay_ fills them in
	 * onViewChanged, so they are null until the layout has been set.
	 */
	TextView  mybalancexx;

	front_titlebar titlebarsearch;

	LinearLayout usealipay;

	LinearLayout usewechat;

	LinearLayout usebalance;

	TextView title_mm,orders_mm,price_mm  ;


	//需要的客户端
	private model_paysignstring_mydata signdatax;
	/**
	 * WeChat API handle, created and registered with constants.frontappid in onCreate;
	 * userwechatpay sends its PayReq through it.
	 */
	private IWXAPI msgApi;
	/**
	 * Static reference to the most recently created instance, set in onCreate and used for toasts
	 * from network callbacks and from mHandler.
	 */
	private static Context myctx;


	private model_paysigntpshp_mydata tpsign;
	/**
	 * Payment request read from the intent in initData; the click handlers dereference it without
	 * a null check, so they assume initData found the extra.
	 */
	private model_zgotopay myact;
	private String methodx ;



	/**
	 * Creates and registers the WeChat API before super.onCreate, then listens for the
	 * non-exported "justnotifymessage" broadcast. On receipt it re-broadcasts "paycomplete",
	 * toasts and finishes, which is the only way a WeChat payment ends this screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		logutill.logaction("actdata",this.getClass());
		logutill.logtemplate("templatedata",R.layout.front_commonpay);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		msgApi = WXAPIFactory.createWXAPI(this,null);
	 	//将该app注册到微信
	 	msgApi.registerApp(constants.frontappid);
	    super.onCreate(savedInstanceState);
	    myctx = this;
		IntentFilter filter = new IntentFilter("justnotifymessage");
		ContextCompat.registerReceiver(this, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals("justnotifymessage")) {
					sendBroadcast(new Intent("paycomplete"));
					mytoast.showToast(myctx,"支付完成");
					finish();
				}
			}
		}, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	@Override
	public void init() {
		super.init();
	}


	/**
	 * Wires the title bar's back action to this activity and opens the login screen for a user who
	 * is not logged in; this screen stays open underneath it.
	 */
	@Override
	public void initSubViews() {
		titlebarsearch.setbackaction(this);

		if(!myapplication.getInstance().is_logined_front) {
			startActivity(new Intent(this, front_zmember_login_.class));
		}


	}


	/**
	 * Requests the balance first, then fills title, order number and price from the intent's order
	 * when the action is paymyorder, paycar or paycard; for any other action the labels stay
	 * unset. Without the extra an error alert is shown and myact stays null.
	 */
	@Override
	public void initData() {


		loadmybalance();


		if(getIntent() != null && getIntent().getSerializableExtra("model_payaction") != null) {
			myact  =(model_zgotopay) getIntent().getSerializableExtra("model_payaction");
			if(myact.myaction == payaction.paymyorder && myact.model_orderinfo != null) {
				model_orderinfo order = myact.model_orderinfo;
				title_mm.setText(order.title + "");
				orders_mm.setText(order.ordersn+"");
				// The price string is shown as received with a ¥ prefix, e.g. "12.50" shows as
				// ¥12.50.
				price_mm.setText("¥" + order.price);
				checkiszeroprice(order.price);

			}
			if(myact.myaction == payaction.paycar && myact.model_orderinfo != null) {
				model_orderinfo order = myact.model_orderinfo;
				title_mm.setText(order.title + "");
				orders_mm.setText(order.ordersn+"");
				price_mm.setText("¥" + order.price);
				checkiszeroprice(order.price);
			}
			if(myact.myaction== payaction.paycard && myact.model_orderinfo != null) {
				model_orderinfo order = myact.model_orderinfo;
				title_mm.setText(order.title + "");
				orders_mm.setText(order.ordersn+"");
				price_mm.setText("¥" + order.price);
				checkiszeroprice(order.price);
			}

		}else {
			myutill.global_alert_json_data_error(this,"没有发现可使用的订单数据");
		}
	}



	/**
	 * Hides the WeChat and Alipay rows when the price parses to exactly zero, leaving only
	 * balance: "0.00" becomes 0.0f and hides both, while "0.01" keeps them. A null or non-numeric
	 * price throws inside the try and is only logged, so all rows stay visible.
	 */
	private void checkiszeroprice(String price) {
		try {
			float flt = Float.valueOf(price);
			if(flt == 0 ) {
				usewechat.setVisibility(View.GONE);
				usealipay.setVisibility(View.GONE);
			}
		}
		catch (Exception e) {
			exceptionlog.sendmymessagewithexeceptionandmessage(e,"产品价格转为0是地出错");
		}

	}

	/**
	 * Dispatches by the clicked view's id; the ids differ, so at most one branch runs. A balance
	 * payment picks its endpoint from myact.myaction, and an action other than the three known
	 * ones makes the click do nothing.
	 */
	public void onButtonClick(View view) {

		if(view.getId() == R.id.usewechat) {
			methodx = "v2";
			userwechatpay();
		}
		if(view.getId() == R.id.usealipay) {
			methodx = "v2";
			usealipay();
		}
		if(view.getId() == R.id.usebalance) {
			methodx = "v2";

			if(myact.myaction == payaction.paymyorder) {
				userbalancepayorder();
			}
			if(myact.myaction == payaction.paycar) {
				userbalancepaycar();
			}
			if(myact.myaction == payaction.paycard) {
				usebalancepaycard();
			}
		}

	}

	/**
	 * Posts an empty request to the balance endpoint and writes the response's "balance" field
	 * into mybalancexx. Each of the three callbacks hides the loading toast, and a parse error
	 * logs the raw response and shows an alert.
	 */
	public void loadmybalance() {
		RequestParams params = new RequestParams();
		showLoadingToast(this,"处理中");
		{
			// Local alias of the activity for use inside the anonymous callbacks below.
			Context ctx= this;
		query.dopostapplydialog(this,params, "http://shop-api.example/app/ewei_shopv2_api.php?i=3&r=shop.getmybalance", new query_json_dialog() {
			@Override
			public void onRespone(String tag, JSONObject response, querysttaus ststus,String fullurl,RequestParams param) {
				hideLoadingToast(ctx);
				if( ststus == querysttaus.success) {   //只需要处理成功的回调 错误和异常 query_json 已经自动显示了
					try {
						// A missing "balance" key throws a JSONException, which is caught and
						// reported; the label keeps its previous text.
						mybalancexx.setText(response.getString("balance") + "");
					}
					catch (Exception e) {
						exceptionlog.sendexception(e);
					}
				}

				if( ststus == querysttaus.fail) {
				}
			}
		}, new query_fail() {
			@Override
			public void onRespone(String message, int statusCode) {
				hideLoadingToast(ctx);

			}
		}, new query_json_parseexception() {
			@Override
			public void onParseError(Exception exceptionex, String responseString ,RequestParams param) {
				hideLoadingToast(ctx);
				exceptionlog.sendloagtophp(exceptionex,responseString,param,"好像不用记录");
				myutill.global_alert_json_data_error(ctx,exceptionex);
				exceptionex.printStackTrace();

			}
		});
	}
	}


	/**
	 * Pays a car order from balance by posting myact.orderid with type credit. On success it
	 * broadcasts "paycomplete", toasts and finishes; on a fail status it shows the tag text in a
	 * dialog with one cancel button, only while the context is still valid.
	 */
	private void userbalancepaycar() {
		RequestParams params = new RequestParams();
		params.put("id",myact.orderid);
		params.put("type","credit");  //只能是余额
		showLoadingToast(this,"处理中");

		{
			Context ctx= this;
		query.dopostapplydialog(this,params, "https://shop-api.example/app/ewei_shopv2_api.php?i=3&r=shop.paycarwithbalance", new query_json_dialog() {
			@Override
			public void onRespone(String tag, JSONObject response, querysttaus ststus,String fullurl,RequestParams param) {
				hideLoadingToast(ctx);
				if( ststus == querysttaus.success) {
					Gson gson = new Gson();
					String result = response.toString();
					sendBroadcast(new Intent("paycomplete"));
					mytoast.showToast(myctx,"支付完成");
					finish();
				}

				if( ststus == querysttaus.fail) {
					hideLoadingToast(ctx);
					if(myutill.isvalidcontext(ctx)){
						zfront_commondialog zfront_commondialog = new zfront_commondialog( ctx,"提示", tag);
						zfront_commondialog.addCancelButton("取消");
						zfront_commondialog.show();
					}
				}
			}
		}, new query_fail() {
			@Override
			public void onRespone(String message, int statusCode) {
				hideLoadingToast(ctx);
			}
		}, new query_json_parseexception() {
			@Override
			public void onParseError(Exception exceptionex, String responseString ,RequestParams param) {
				hideLoadingToast(ctx);
				exceptionlog.sendloagtophp(exceptionex,responseString,param,"好像不用记录");
				myutill.global_alert_json_data_error(ctx,exceptionex);
				exceptionex.printStackTrace();

			}
		});
			}

	}

	/**
	 * Same request and outcome handling as userbalancepaycar, but against the order completion
	 * endpoint; the success response is also parsed into model_payresult.
	 */
	private void userbalancepayorder() {
		RequestParams params = new RequestParams();
		params.put("id",myact.orderid);
		params.put("type","credit");  //只能是余额
		showLoadingToast(this,"处理中");

		{
			Context ctx= this;
		query.dopostapplydialog(this,params, "https://shop-api.example/app/ewei_shopv2_api.php?i=3&r=order.pay.complete", new query_json_dialog() {
			@Override
			public void onRespone(String tag, JSONObject response, querysttaus ststus,String fullurl,RequestParams param) {

				hideLoadingToast(ctx);
				if( ststus == querysttaus.success) {
					Gson gson = new Gson();
					model_payresult paysuccessss = gson.fromJson(response.toString(), model_payresult.class);
					sendBroadcast(new Intent("paycomplete"));
					mytoast.showToast(myctx,"支付完成");
					finish();
					if(myutill.isvalidcontext(ctx)){

					}


				}

				if( ststus == querysttaus.fail) {
					hideLoadingToast(ctx);
					if(myutill.isvalidcontext(ctx)){
						zfront_commondialog zfront_commondialog = new zfront_commondialog( ctx,"提示", tag);
						zfront_commondialog.addCancelButton("取消");
						zfront_commondialog.show();
					}
				}
			}
		}, new query_fail() {
			@Override
			public void onRespone(String message, int statusCode) {
				hideLoadingToast(ctx);
			}
		}, new query_json_parseexception() {
			@Override
			public void onParseError(Exception exceptionex, String responseString ,RequestParams param) {
				hideLoadingToast(ctx);
				exceptionlog.sendloagtophp(exceptionex,responseString,param,"好像不用记录");
				myutill.global_alert_json_data_error(ctx,exceptionex);
				exceptionex.printStackTrace();

			}
		});
			}

	}

	/**
	 * Same request shape and callbacks as the other balance payments, against the member card
	 * endpoint; its parse-error alert passes only the exception message.
	 */
	private void usebalancepaycard() {
		RequestParams params = new RequestParams();

		params.put("type","credit");  //只能是余额
		params.put("id",myact.orderid);
		showLoadingToast(this,"处理中");

		{
			Context ctx= this;
		query.dopostapplydialog(this,params, "http://shop-api.example/app/ewei_shopv2_api.php?i=3&r=membercard.order.complete", new query_json_dialog() {
			@Override
			public void onRespone(String tag, JSONObject response, querysttaus ststus,String fullurl,RequestParams param) {

				hideLoadingToast(ctx);
				if( ststus == querysttaus.success) {
					sendBroadcast(new Intent("paycomplete"));
					mytoast.showToast(myctx,"支付完成");
					finish();

				}

				if( ststus == querysttaus.fail) {
					hideLoadingToast(ctx);
					if(myutill.isvalidcontext(ctx)){
						zfront_commondialog zfront_commondialog = new zfront_commondialog( ctx,"提示", tag);
						zfront_commondialog.addCancelButton("取消");
						zfront_commondialog.show();
					}
				}
			}
		}, new query_fail() {
			@Override
			public void onRespone(String message, int statusCode) {
				hideLoadingToast(ctx);
			}
		}, new query_json_parseexception() {
			@Override
			public void onParseError(Exception exceptionex, String responseString ,RequestParams param) {
				hideLoadingToast(ctx);
				exceptionlog.sendloagtophp(exceptionex,responseString,param,"好像不用记录");
				myutill.global_alert_json_data_error(ctx,exceptionex.getMessage());
				exceptionex.printStackTrace();

			}
		});
		}

	}


	/**
	 * Message code that tags Alipay results posted from the pay thread; handleMessage ignores any
	 * other code.
	 */
	private static final int SDK_PAY_FLAG = 1;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				@SuppressWarnings("unchecked")
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
                    //支付完成
					mytoast.showToast(myctx,"支付成功");
                    sendBroadcast(new Intent("paycomplete"));
					finish();

				} else {
					// Any other status toasts a failure and keeps the screen open, so the user can
					// choose another method.
					mytoast.showToast(myctx,"支付失败");

				}
				break;
			}
			default:
			break;
			}
		};
	};

	/**
	 * Checks that a signed Alipay order string exists and was marked successful, then runs
	 * PayTask.payV2 on a new thread because the call blocks until the Alipay UI returns. The
	 * second argument asks the SDK to show its own loading UI, and the result map reaches mHandler
	 * as SDK_PAY_FLAG.
	 */
	public void usealipay() {
		showLoadingToast(this,"处理中");
		if(myact.paysign_alipay == null) {
			showToast("支付宝支付null");
			return;
		}

		if(!myact.paysign_alipay.success) {
			showToast(myact.paysign_alipay.alipay_errormessage);
			return;
		}

		final Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(front_commonpay.this);
				Map<String,String> result = alipay.payV2(myact.paysign_alipay.payinfoandroidalipay,true);
				Log.i("paydebug",result.toString());

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		hideLoadingToast(this);
		payThread.start();
	}

	/**
	 * Copies the server-signed fields from myact.signinfo_wechat.payinfoandroid into a PayReq and
	 * passes it to the WeChat app through msgApi; no result comes back to this method. Any
	 * exception thrown here, for example from a null payinfoandroid, is reported and shown in a
	 * dialog.
	 */
	public void userwechatpay() {
		 showLoadingToast(this,"处理中");
		try {
			if(myact.signinfo_wechat == null){
				showToast("微信支付null");
				return;
			}
			if(!myact.signinfo_wechat.success ) {
					showToast("_" + myact.signinfo_wechat.wechat_errormessage);
					return;
			}
			signdatax = myact.signinfo_wechat.payinfoandroid;
		    PayReq req = new PayReq();
			req.appId			= signdatax.appid;
			req.partnerId		= signdatax.partnerid;
			req.prepayId		= signdatax.prepayid;
			req.nonceStr		= signdatax.noncestr;
			req.timeStamp       = signdatax.timestamp;
			req.packageValue  	= signdatax.packagevalue;
			// The fields must be passed exactly as the server signed them, since the signature
			// covers them.
			req.sign			= signdatax.paySign;

            hideLoadingToast(this);
            msgApi.sendReq(req);
            
           } catch (Exception e) {
        	hideLoadingToast(this);
            exceptionlog.sendexception(e);
			if(myutill.isvalidcontext(this)){
				zfront_commondialog zfront_commondialog = new zfront_commondialog( this,"提示", e.getMessage());
				zfront_commondialog.addCancelButton("取消");
				zfront_commondialog.show();
			}
        }
	}


	@Override
	public void initEvent() {
	}
	
}
