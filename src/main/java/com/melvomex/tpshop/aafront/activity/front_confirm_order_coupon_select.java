/*
 * Lets the user pick a coupon for the order draft handed over by the caller, or choose none.
 * initData reads the draft from the "mycoupon" extra, flattens its goods and merchant groups into
 * indexed form fields plus a full JSON copy, and posts them to the coupon query. The returned
 * "list" array fills order_coupon_listv through front_order_coupon_adapter, which calls docoupon
 * when a coupon is picked. Both picking a coupon and the donotuse button return result code 2 with
 * the "selectCoupon" extra and close the screen. View fields are filled by
 * front_confirm_order_coupon_select_ before init runs.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.adapter.front_order_coupon_adapter;
import com.melvomex.tpshop.aafront.model.SPCoupon;
import com.melvomex.tpshop.aafront.model.model_my_order_create;
import com.melvomex.tpshop.aafront.model.model_my_order_create_goods;
import com.melvomex.tpshop.aafront.model.model_my_order_create_goods_lists;
import com.melvomex.tpshop.aafront.model.model_my_order_create_merchs;
import com.melvomex.tpshop.aafront.model.model_order_avaiable_coupon;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public class front_confirm_order_coupon_select extends front_spbase implements front_order_coupon_adapter.docouponwork {

	/**
	 * The value sent back under "selectCoupon" when the donotuse button is pressed.
	 */
	SPCoupon selectCoupon;

	ListView order_coupon_listv;

	/**
	 * Set as the list's empty view only when the query returns no coupons.
	 */
	RelativeLayout frontcommonemptydata;
	// empty数据更换提示
	TextView domyreturn;

	front_titlebar titlebarcoupondds;

	Button donotuse;

	List<SPCoupon> coupons;

	front_order_coupon_adapter mAdapter;

	public static final int MSG_CODE_CHECK_CLICK = 1;

	Handler mHandler;

	/**
	 * Order draft from the caller; its goods and merchs supply every request field.
	 */
	private model_my_order_create objnow;

	@Override
	protected void onCreate(Bundle bundle) {
		logutill.logaction("actdata", getClass());
		logutill.logtemplate("templatedata", R.layout.front_confirm_order_coupon_select);
		// Must come before any content is set; the subclass sets the layout only after this
		// onCreate returns, so the order holds.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
	}

	@Override
	public void init() {

		super.init();
	}

	@Override
	public void initSubViews() {
		// Hands this activity to the title bar so its back action can act on this screen.
		titlebarcoupondds.setbackaction(this);
	}

	@Override
	public void initData() {
		if (getIntent() != null) {
			objnow = (model_my_order_create) getIntent().getSerializableExtra("mycoupon");
		}

		final Context ctx = this;
		// Shown before the request starts; the success and failure callbacks hide it again.
		showLoadingToast(ctx, "");
		RequestParams requestParams = new RequestParams();
		requestParams.put("type", "0");
		requestParams.put("money", "0");
		List<model_my_order_create_goods> list2 = objnow.goods;
		// Running index across all goods groups, so items are numbered without gaps: groups of 2
		// and 1 items give goods[0], goods[1] and goods[2].
		int total = 0;
		for (int i = 0; i < list2.size(); i++) {
			model_my_order_create_goods itemmm = list2.get(i);

			for (int j = 0; j < itemmm.goods.size(); j++) {
				model_my_order_create_goods_lists itemmmf = itemmm.goods.get(j);
				requestParams.put("goods[" + total + "][id]", itemmmf.id);

				requestParams.put("goods[" + total + "][id]", itemmmf.id);
				requestParams.put("goods[" + total + "][goodsid]", itemmmf.goodsid);
				requestParams.put("goods[" + total + "][title]", itemmmf.title);
				requestParams.put("goods[" + total + "][thumb]", itemmmf.thumb);
				requestParams.put("goods[" + total + "][optionid]", itemmmf.optionid);
				requestParams.put("goods[" + total + "][optiontitle]", itemmmf.optiontitle);
				requestParams.put("goods[" + total + "][hasdiscount]", itemmmf.hasdiscount);
				requestParams.put("goods[" + total + "][total]", itemmmf.total);
				requestParams.put("goods[" + total + "][price]", itemmmf.price);
				requestParams.put("goods[" + total + "][marketprice]", itemmmf.marketprice);
				requestParams.put("goods[" + total + "][merchid]", itemmmf.merchid);
				requestParams.put("goods[" + total + "][cates]", itemmmf.cates);
				requestParams.put("goods[" + total + "][unit]", itemmmf.unit);
				requestParams.put("goods[" + total + "][totalmaxbuy]", itemmmf.totalmaxbuy);
				requestParams.put("goods[" + total + "][minbuy]", itemmmf.minbuy);
				requestParams.put("goods[" + total + "][promotionprice]", itemmmf.promotionprice);
				requestParams.put("goods[" + total + "][taskdiscountprice]", itemmmf.taskdiscountprice);
				requestParams.put("goods[" + total + "][discountprice]", itemmmf.discountprice);

				requestParams.put("goods[" + total + "][discounttype]", itemmmf.discounttype);
				requestParams.put("goods[" + total + "][isdiscountunitprice]", itemmmf.isdiscountunitprice);
				requestParams.put("goods[" + total + "][discountunitprice]", itemmmf.discountunitprice);
				requestParams.put("goods[" + total + "][price0]", itemmmf.price0);
				requestParams.put("goods[" + total + "][price1]", itemmmf.price1);
				requestParams.put("goods[" + total + "][price2]", itemmmf.price2);

				total++;
			}
		}

			// One block per merchant map entry, keyed by the map key; each goods value g of a
			// merchant becomes a key merchs[key][goods][g] whose value is that merchant's merchid.
			for (Iterator iterator = objnow.merchs.entrySet().iterator(); iterator.hasNext();) {
				Entry item = (Map.Entry) iterator.next();
				String key = (String) item.getKey();
				model_my_order_create_merchs valuekk = (model_my_order_create_merchs) item.getValue();

				requestParams.put("merchs[" + key + "][merchid]", valuekk.merchid);

				for (int j = 0; j < valuekk.goods.size(); j++) {
					requestParams.put("merchs[" + key + "][goods][" + valuekk.goods.get(j) + "]", valuekk.merchid);
				}
				requestParams.put("merchs[" + key + "][ggprice]", valuekk.ggprice);
			}

			// The whole draft is also sent as one JSON string under "jsondata", alongside the
			// flattened fields.
			String jsonmm = new Gson().toJson(objnow);
			requestParams.put("jsondata", jsonmm);

			// Three callbacks: JSON success, request failure, and a response that could not be
			// parsed as JSON.
			query.dopost(this, requestParams,
					"http://shop.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.query&comefrom=wxapp&mid=&merchid=&authkey=&type=0&money=0", new query_json() {

						@Override
						public void onRespone(String vv, JSONObject oo, String path, RequestParams mrequestParams) {
							hideLoadingToast(ctx);

							try {

								// Reads the "list" array as model_order_avaiable_coupon[] and
								// converts it to a list; a missing key or bad entry throws into
								// the catch below.
								model_order_avaiable_coupon[] jsonresult = new Gson().fromJson(oo.getJSONArray("list").toString(), model_order_avaiable_coupon[].class);
								List<model_order_avaiable_coupon> hahhdde = myutill.s_arraytolist(jsonresult);

								// With no coupons, the empty view appears, donotuse is hidden and
								// domyreturn is shown as the way out; the adapter is still set
								// below.
								if (hahhdde == null || hahhdde.size() <= 0) {
									order_coupon_listv.setEmptyView(frontcommonemptydata);
									donotuse.setVisibility(View.GONE);
									domyreturn.setVisibility(View.VISIBLE);
								}

								// Passing this activity as docouponwork is what makes a tap on a
								// coupon call docoupon.
								mAdapter = new front_order_coupon_adapter(ctx, hahhdde, front_confirm_order_coupon_select.this);

								order_coupon_listv.setAdapter(mAdapter);
								mAdapter.notifyDataSetChanged();
							} catch (Exception e) {
								// Logs the path, the request params and the raw JSON, then shows
								// the data-error alert.
								exceptionlog.sendloagtophp(e, path, mrequestParams, oo.toString());
								myutill.global_alert_json_data_error(ctx, e);
								e.printStackTrace();
							}

						}
					}, new query_fail() {

						@Override
						public void onRespone(String vv, int code) {
							// On failure only the loading toast is hidden; the list keeps no
							// adapter.
							hideLoadingToast(ctx);

						}
					}, new query_json_parseexception() {

						@Override
						public void onParseError(Exception e, String path, RequestParams mrequestParams) {
							exceptionlog.sendloagtophp(e, path, mrequestParams, "好像不用记录");
							myutill.global_alert_json_data_error(ctx, e);
							e.printStackTrace();
						}
					});

	}

	/**
	 * Two independent id checks; donotuse returns a result, domyreturn just closes with no result
	 * set.
	 */
	public void onButtonClick(View v) {
		if (v.getId() == R.id.donotuse) {// 不使用优惠券

			model_order_avaiable_coupon pp = new model_order_avaiable_coupon();

			Intent toLastIntent = new Intent();
			toLastIntent.putExtra("selectCoupon", selectCoupon);

			// Result code 2 is also used by docoupon; the caller can only tell the cases apart by
			// the "selectCoupon" value.
			setResult(2, toLastIntent); // 设置结果返回码和返回值
			finish(); // 关闭当前Activity
		}
		if (v.getId() == R.id.domyreturn) {
			finish();
		}

	}

	@Override
	public void initEvent() {

	}

	@Override
	public void docoupon(model_order_avaiable_coupon coupp) {

		Intent toLastIntent = new Intent();
		toLastIntent.putExtra("selectCoupon", coupp);

		setResult(2, toLastIntent); // 设置结果返回码和返回值
		finish(); // 关闭当前Activity

	}

}
