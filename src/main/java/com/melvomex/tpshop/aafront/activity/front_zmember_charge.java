/*
 * Member top-up screen: it shows the member's balance and sends a new recharge amount to the
 * server. On success the screen builds a payment model and opens the payment screen. Its view
 * fields are bound by front_zmember_charge_, which calls init once the views exist. initSubViews
 * requests the balance and registers two broadcast receivers, and onDestroy unregisters them. When
 * a "paycomplete" broadcast arrives, the balance is requested again, so it shows the result of a
 * finished payment.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_zgotopay;
import com.melvomex.tpshop.aaaaglobal.model.payactinterface;
import com.melvomex.tpshop.aaaaglobal.model.payinfosx;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.model_member_order;
import com.melvomex.tpshop.aafront.model.model_mymoney;
import com.melvomex.tpshop.aafront.model.model_switchcode;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product_images;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshop.utils.mytoast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 会员充值
 */
public class front_zmember_charge  extends front_spbase
{
	/**
	 * The title bar, amount field, balance label and submit button are assigned in
	 * front_zmember_charge_.onViewChanged, and each stays null until setContentView has run there.
	 */
	front_titlebar		titlebarcomment_btbbt;


	EditText chargenum;

	TextView mybalance;


	TextView dochargenow;

	public List<model_zmerch_product_images> allimage = new ArrayList<>();
	private static final int		REQUEST_CODE_PHOTO	= 1;
	private static final int		REQUEST_CODE_CAMERA	= 2;

	private model_member_order		orderdata;

	final static String			imageSavePath				= "comment.png";
	int selectPictureIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logutill.logaction("actdata", this.getClass());
		logutill.logtemplate("templatedata", R.layout.front_zmember_charge);
		// Android only accepts window features before content is set, and this runs before the
		// subclass calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {
		super.init();
		// This relies on the title bar already being bound, which holds because the subclass calls
		// init only after finding the views.
		titlebarcomment_btbbt.setbackaction(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initSubViews() {

		int imgsize = SPCommonUtils.dip2px(this, 110);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(imgsize, imgsize);

		// Requests the current balance as soon as the screen is set up.
		dogetcredit();


		IntentFilter pp = new IntentFilter("paycomplete");
		// Refreshes the balance when a "paycomplete" broadcast arrives, so the label reflects a
		// payment made on another screen.
		xx = new BroadcastReceiver()
		{
			@Override public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("paycomplete")) {
					dogetcredit();
				}
			}
		};
		// Each registration here pairs with an unregisterReceiver call in onDestroy, so the
		// receiver does not outlive the activity.
		registerReceiver(xx,pp);

		IntentFilter pp222 = new IntentFilter("paycancle");
		xx222 = new BroadcastReceiver()
		{
			@Override public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("paycancle")) {
				}
			}
		};
		registerReceiver(xx222,pp222);



		dogetcredit();
	}

	/**
	 * Both receivers are kept in fields so that onDestroy can unregister the same instances.
	 */
	BroadcastReceiver xx, xx222;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(xx);
		unregisterReceiver(xx222);
	}

	@Override
	public void initEvent() {

	}


	/**
	 * Both the amount field and the submit button route their clicks here, but only the submit
	 * button's id leads to an action.
	 */
	public void onButtonClick(View v) {
		if (v.getId() == R.id.dochargenow) {
			dochargenow();
		}
	}

	/**
	 * Posts to the member recharge endpoint. A success response is parsed into model_mymoney, and
	 * its credit text goes into the balance label.
	 */
	public void dogetcredit() {
		final Context context = this;
		RequestParams params = new RequestParams();
		String amount = chargenum.getText().toString();

		String validamount = "";
		if (mystring.isEmpty(validamount) == false) {
			showToast("");
			return;
		}
		params.put("money", "");

		// Success and fail statuses from the server go to the first callback, transport failures
		// show the message as a toast, and unparsable JSON goes to the third callback.
		query.dopostapplydialog(this, params,
				"http://app-server.example/app/ewei_shopv2_api.php?i=3&r=member.recharge&comefrom=wxapp",
				new query_json_dialog() {
					@Override
					public void onRespone(String msg, JSONObject jsonobject, querysttaus querysttaus, String code,
										  RequestParams requestParams) {
						if (querysttaus == querysttaus.success) {
							Gson gson = new Gson();
							model_mymoney mymoneyzz = gson.fromJson(jsonobject.toString(), model_mymoney.class);
							mybalance.setText(mymoneyzz.credit);


						}
						if (querysttaus == querysttaus.fail) {
							// The dialog is shown only when myutill.isvalidcontext accepts the
							// context.
							if (myutill.isvalidcontext(context)) {
								zfront_commondialog dd = new zfront_commondialog(context,
										"提示",
										msg);
								dd.addCancelButton("取消");
								dd.show();
							}
						}
					}
				},new query_fail()
				{
					@Override public void onRespone(String msg, int statuscode) {
						mytoast.showToast(context,msg);
					}
				}, new query_json_parseexception()
				{
					@Override public void onParseError(Exception e, String json, RequestParams requestParams) {
						// Clears the loading indicator, then logs the exception with the raw JSON
						// and request parameters before alerting the user.
						hideLoadingToast(context);

						exceptionlog.sendloagtophp(e, json, requestParams,
								"好像不用记录");
						myutill.global_alert_json_data_error(context, e);
						e.printStackTrace();
					}
				});
	}

	/**
	 * Checks the typed amount, submits a recharge order and, when the server returns order info,
	 * hands off to the payment screen.
	 */
	private void dochargenow() {
		final Context context = this;
		RequestParams params = new RequestParams();
		String amount = chargenum.getText().toString();

		// The amount must match digits with an optional fraction, or a leading dot, and be above
		// zero. For example, "12", "12." and ".5" pass, while "0", "", "-3" and "1e5" fail.
		// Because of the &&, parseDouble runs only on matched text, so it cannot throw.
		String validamount = amount.matches("\\d+(\\.\\d*)?|\\.\\d+") && Double.parseDouble(amount) > 0 ? "" : "请输入正确的充值金额";
		if (mystring.isEmpty(validamount) == false) {
			showToast(validamount);
			return;
		}
		// Sends the amount exactly as typed, with WeChat as the payment type, coupon id "0" and
		// the wxapp origin.
		params.put("money", amount);
		params.put("type", "wechat");
		params.put("couponid", "0");
		params.put("comefrom", "wxapp");

		query.dopostapplydialog(this, params,
				"https://app-server.example/app/ewei_shopv2_api.php?i=3&r=member.recharge.submit",
				new query_json_dialog() {
					@Override
					public void onRespone(String msg, JSONObject jsonobject, querysttaus querysttaus, String code,
										  RequestParams requestParams) {
						if (querysttaus == querysttaus.success) {
							Gson gson = new Gson();
							model_switchcode switchcode = gson.fromJson(jsonobject.toString(), model_switchcode.class);
							// A non-null orderinfo means the server created an order that still
							// needs payment; without it, only a success dialog is shown.
							if(switchcode.orderinfo != null){
								try {
									// The payment signatures are read from a nested object. If
									// that key is absent, getJSONObject throws, and the catch
									// below logs the error and alerts the user.
									payinfosx payobject = gson.fromJson(jsonobject.getJSONObject("dataabcxxxx").toString(), payinfosx.class);

									Intent intent = new Intent(context, front_commonpay_.class);
									// The pay model carries the order id, the paycar action, the
									// order data and both the WeChat and Alipay signatures. It is
									// passed to front_commonpay_ under "model_payaction".
									model_zgotopay modelzz = new model_zgotopay();
									modelzz.orderid = switchcode.orderinfo.orderdata.id;
									modelzz.myaction = payactinterface.payaction.paycar;
									modelzz.model_orderinfo = switchcode.orderinfo.orderdata;
									modelzz.signinfo_wechat = payobject.paysign_wechat;
									modelzz.paysign_alipay = payobject.paysign_alipay;
									intent.putExtra("model_payaction", modelzz);
									context.startActivity(intent);
								} catch (Exception e) {
									exceptionlog.sendexception(e);
									myutill.global_alert_json_data_error(context, e);
									e.printStackTrace();
								}
							}else{
								if (myutill.isvalidcontext(context)) {
									zfront_commondialog dd = new zfront_commondialog(context,
											"提示",
											"添加成功");
									dd.addCancelButton("取消");
									dd.show();
								}
							}
						}
						if (querysttaus == querysttaus.fail) {
							if (myutill.isvalidcontext(context)) {
								zfront_commondialog dd = new zfront_commondialog(context,
										"提示",
										msg);
								dd.addCancelButton("取消");
								dd.show();
							}
						}
					}
				},new query_fail()
				{
					@Override public void onRespone(String msg, int statuscode) {
						mytoast.showToast(context,msg);
					}
				}, new query_json_parseexception()
				{
					@Override public void onParseError(Exception e, String json, RequestParams requestParams) {
						hideLoadingToast(context);

						exceptionlog.sendloagtophp(e, json, requestParams,
								"好像不用记录");
						myutill.global_alert_json_data_error(context, e);
						e.printStackTrace();
					}
				});
	}
}
