/*
 * Shows the member's coupons in a pull-to-refresh, paged list and opens a detail screen for a
 * tapped coupon. init attaches the adapter, wires pull-down to refreshData and load-more to
 * loadMoreData, then loads page one. Both loaders post the page number through query.dopost and
 * parse the JSON with Gson into model_mycoupon. They then update the shared alldatacotainer list,
 * pageIndex and the maxIndex end flag. refreshData replaces the list, while loadMoreData appends
 * to it and steps pageIndex back on an empty page, a failed request or an exception while handling
 * the response.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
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
import com.melvomex.tpshop.aafront.adapter.front_zmember_mycoupon_adaper;
import com.melvomex.tpshop.aafront.model.model_member_productdetail;
import com.melvomex.tpshop.aafront.model.model_mycoupon;
import com.melvomex.tpshop.aafront.model.model_mycoupon_subdata;
import com.melvomex.tpshop.aafront.view.front_titlebar;

import java.util.List;

import org.json.JSONObject;

public class front_zmember_coupon_my extends front_spbase implements
		front_zmember_mycoupon_adaper.usenow {


	/**
	 * These view fields are package-private so the subclass front_zmember_coupon_my_ can assign
	 * them in onViewChanged before init runs.
	 */
	front_titlebar titlebarcoupon;
	ListView walletlog_listvddddd;
	PtrClassicFrameLayout ptrClassicFrameLayout;
	RelativeLayout frontcommonemptydata;
	private front_zmember_mycoupon_adaper commonadapter;
	model_member_productdetail product_current;
	/**
	 * Page last requested, counted from 1; refreshData sets it to 1 and loadMoreData increments it
	 * before each request.
	 */
	int pageIndex;
	List<model_mycoupon_subdata> alldatacotainer;
	/**
	 * True once a page returned no items; loadMoreData then finishes at once without a request,
	 * and refreshData clears it.
	 */
	boolean maxIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logutill.logaction("actdata",this.getClass());
		logutill.logtemplate("templatedata",R.layout.front_zmember_coupon_my);
		//去掉activity的标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before any content view is set, so it comes ahead of
		// super.onCreate and the later setContentView.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initEvent() {
	}

	@Override
	public void init() {
		super.init();
		// this is passed as the usenow listener so taps handled by the adapter reach gotolink.
		commonadapter = new front_zmember_mycoupon_adaper(this,
				front_zmember_coupon_my.this);
		walletlog_listvddddd.setAdapter(commonadapter);
		// product_current stays null unless the launching intent carries a product extra.
		if (getIntent() != null) {
			if (getIntent().getSerializableExtra("product") != null) {
				product_current = (model_member_productdetail) getIntent()
						.getSerializableExtra("product");
			}
		}
		ptrClassicFrameLayout
				.setPtrHandler(new PtrDefaultHandler() {
					@Override
					public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
						refreshData();
					}
				});
		ptrClassicFrameLayout
				.setOnLoadMoreListener(new OnLoadMoreListener() {
					@Override
					public void loadMore() {
						loadMoreData();
					}
				});
		// The first page loads right away, without waiting for a pull gesture.
		refreshData();
	}



	@Override
	public void initSubViews() {
		titlebarcoupon.setbackaction(this);

	}



	/**
	 * Adds the authkey field to the given params and returns that same object, so callers may
	 * ignore the return value.
	 */
	public RequestParams doget(RequestParams requestParams) {
		requestParams.put("authkey","");
		return requestParams;
	}


	/**
	 * Restarts paging: resets to page 1, clears the end flag and replaces the adapter data with
	 * the first page.
	 */
	public void refreshData() {
		pageIndex = 1;
		maxIndex = false;
		showLoadingToast(this, "");
		RequestParams requestParams = new RequestParams();
		requestParams.put("page", String.valueOf(pageIndex));
		doget(requestParams);
		final front_zmember_coupon_my ctx = this;
		query.dopost(this,requestParams, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.my.getlist&cate=&comefrom=wxapp&mid=&merchid=&authkey=",new query_json() {
			@Override
			public void onRespone(String resultdata, JSONObject jsonobject, String url, RequestParams params) {
				hideLoadingToast(ctx);
				try {
					Gson gson1 = new Gson();
					model_mycoupon modeldata = gson1.fromJson(jsonobject.toString(), model_mycoupon.class);
					List<model_mycoupon_subdata> datainjson = modeldata.list;
					// With items present, androidallpage decides load-more: a value of 1 or less
					// disables it, a value such as 3 enables it, and a missing key also enables
					// it.
					if(datainjson!=null&&datainjson.size()>0) {
						alldatacotainer = datainjson;
						commonadapter.setData(alldatacotainer);
						commonadapter.notifyDataSetChanged();
						if(jsonobject!=null&&jsonobject.has("androidallpage")){
							if(jsonobject.getInt("androidallpage")<=1){
								if(ptrClassicFrameLayout!=null) {
									ptrClassicFrameLayout.setLoadMoreEnable(false);
								}
							}else{
								if(ptrClassicFrameLayout!=null) {
									ptrClassicFrameLayout.setLoadMoreEnable(true);
								}
							}
						}else{
							if(ptrClassicFrameLayout!=null) {
								ptrClassicFrameLayout.setLoadMoreEnable(true);
							}
						}
					}else{
						// An empty or missing list marks the end, disables load-more and clears
						// the adapter, so the ListView shows the frontcommonemptydata view
						// instead.
						maxIndex = true;
						if(ptrClassicFrameLayout!=null) {
							ptrClassicFrameLayout.setLoadMoreEnable(false);
						}
						commonadapter.setData(null);
						commonadapter.notifyDataSetChanged();
						walletlog_listvddddd.setEmptyView(frontcommonemptydata);
					}
				} catch (Exception e) {
					exceptionlog.sendloagtophp(e, url, params, jsonobject.toString());
					myutill.global_alert_json_data_error(ctx, e);
					e.printStackTrace();
				}
				// Placed after the try so the refresh indicator is ended whether parsing succeeded
				// or threw.
				if(ptrClassicFrameLayout!=null) {
					ptrClassicFrameLayout.refreshComplete();
				}
			}
		}, new query_fail() {
			@Override
			public void onRespone(String reason, int errorcode) {
				// The failure path also ends the refresh, so the pull-down header leaves its
				// refreshing state.
				if(ptrClassicFrameLayout!=null){
					ptrClassicFrameLayout.refreshComplete();
				}
				showToast(reason);
				hideLoadingToast(ctx);
			}
		}, new query_json_parseexception() {
			@Override
			public void onParseError(Exception ex,String url, RequestParams params) {
				hideLoadingToast(ctx);
				exceptionlog.sendloagtophp(ex,url, params, "好像不用记录");
				myutill.global_alert_json_data_error(ctx, ex);
				ex.printStackTrace();
			}
		});
	}

	/**
	 * With maxIndex set, the load-more footer is marked complete and no request is sent.
	 */
	public void loadMoreData() {
		if (maxIndex) {
			if(ptrClassicFrameLayout!=null) {
				ptrClassicFrameLayout.loadMoreComplete(true);
			}
			return;
		}
		// Example: after a refresh pageIndex is 1, so this requests page 2; if page 2 is empty,
		// pageIndex drops back to 1 and maxIndex blocks further requests until the next refresh.
		pageIndex++;
		showLoadingToast(this, "");
		RequestParams requestParams = new RequestParams();
		requestParams.put("page", String.valueOf(pageIndex));

		doget(requestParams);
		final front_zmember_coupon_my ctx = this;

		query.dopost(this, requestParams, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=sale.coupon.my.getlist&cate=&comefrom=wxapp&mid=&merchid=&authkey=", new query_json() {
			@Override
			public void onRespone(String response, JSONObject jsonobject, String url, RequestParams params) {
				hideLoadingToast(ctx);
				try {
					Gson gson1 = new Gson();
					model_mycoupon modeldata = gson1.fromJson(jsonobject.toString(), model_mycoupon.class);
					List<model_mycoupon_subdata> datainjson = modeldata.list;
					if(datainjson!=null&&datainjson.size()>0){
						// New items are appended to the list kept since the refresh, and that same
						// list is handed to the adapter again.
						alldatacotainer.addAll(datainjson);
						commonadapter.setData(alldatacotainer);
						maxIndex = false;
						commonadapter.notifyDataSetChanged();
						if(ptrClassicFrameLayout!=null) {
							ptrClassicFrameLayout.setLoadMoreEnable(true);
						}
					}else{
						pageIndex--;
						maxIndex = true;
						if(ptrClassicFrameLayout!=null) {
							ptrClassicFrameLayout.setLoadMoreEnable(false);
						}
					}
				} catch (Exception e) {
					exceptionlog.sendloagtophp(e, url, params, jsonobject.toString());
					myutill.global_alert_json_data_error(ctx, e);
					e.printStackTrace();
					// Stepping the counter back makes the next load-more ask for the same page
					// again.
					pageIndex--;
				}
				if(ptrClassicFrameLayout!=null) {
					ptrClassicFrameLayout.loadMoreComplete(true);
				}
			}
		}, new query_fail() {
			@Override
			public void onRespone(String reason, int errorcode) {
				if(ptrClassicFrameLayout!=null){
					ptrClassicFrameLayout.loadMoreComplete(true);
				}
				hideLoadingToast(ctx);
				showToast(reason);
				// A failed request also steps the counter back, so retrying requests the same
				// page.
				pageIndex--;
			}
		}, new query_json_parseexception() {
			@Override
			public void onParseError(Exception ex,String url, RequestParams params) {
				exceptionlog.sendloagtophp(ex,url, params, "好像不用记录");
				myutill.global_alert_json_data_error(ctx, ex);
				ex.printStackTrace();
			}
		});
	}

	/**
	 * Opens the detail screen, passing the tapped coupon's id as the coupondataid extra.
	 */
	@Override
	public void gotolink(model_mycoupon_subdata currentdata) {
		String id =currentdata.id;
		Intent intent = new Intent(front_zmember_coupon_my.this,front_zmember_coupon_my_detail_.class);
		intent.putExtra("coupondataid",id);
		startActivity(intent);
	}
}
