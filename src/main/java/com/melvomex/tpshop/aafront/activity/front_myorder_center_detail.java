/*
 * Shows the detail screen for one order and lets the buyer request a refund or cancel a pending
 * refund request. initSubViews takes the serialized order summary from the "orderdata" intent
 * extra, hides the action buttons and the service containers, and calls loadphpdatanow. That
 * method posts the order id to the detail endpoint and parses the JSON with Gson into orderDetail.
 * The parsed data drives the goods rows, the price, fee and discount rows, the shipping and
 * service text, the status line and which refund buttons appear. onButtonClick needs orderDetail
 * to be loaded; the refund screen it opens can trigger a reload through onActivityResult.
 */
package com.melvomex.tpshop.aafront.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.model_front_myorder_center_detail;
import com.melvomex.tpshop.aafront.model.model_front_myorder_center_detail_goods;
import com.melvomex.tpshop.aafront.model.model_member_order;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.viewpagerindicator.TabPageIndicator;

import org.json.JSONObject;

public class front_myorder_center_detail extends front_spbase {
	/**
	 * Order summary taken from the intent. Its id is sent with both the detail request and the
	 * refund-cancel request, and the same object is passed on to the refund screen.
	 */
	private model_member_order orderdata;
	/**
	 * Stays null until the first detail response is parsed. onButtonClick treats null as "still
	 * loading" and only shows a toast.
	 */
	private model_front_myorder_center_detail orderDetail;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	 	// Logs which activity and layout are in use before the screen is set up.
	 	logutill.logaction("actdata", this.getClass());
		logutill.logtemplate("templatedata", R.layout.front_myorder_center_detail);
	 	// requestWindowFeature only takes effect before the window content is set, so it has to
	 	// come before super.onCreate.
	 	requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void init() {
		super.init();
	}
	 
	@Override
	public void initSubViews() {
		
		// Both the intent and the "orderdata" extra must be present; otherwise a data-error toast
		// is shown and the activity finishes.
		if(getIntent()!=null && getIntent().getSerializableExtra("orderdata")!=null) {
			//隐藏掉
			doreback1.setVisibility(View.GONE);
			doreback2.setVisibility(View.GONE); 
			doreback3.setVisibility(View.GONE);
			timecotainer.setVisibility(View.GONE);
			loccotainer.setVisibility(View.GONE);
			
			
			orderdata = (model_member_order) getIntent().getSerializableExtra("orderdata");
			
			detailtitlebar.setbackaction(this);
			
			loadphpdatanow();
			// Returning here skips the error toast and finish() below, which are only for the
			// missing-extra case.
			return;
		}
		showToast("数据错误, 无法完成支付, 请检查! ");
		this.finish();
	}
	
	@Override
	public void initData() {
		
	}

	@Override
	public void initEvent() {
	}

	private void loadphpdatanow(){
		 final Context ctx = this;
		
		final RequestParams params = new RequestParams();
		String requestaddres = "https://api.shop.example/app/ewei_shopv2_api.php?i=3&r=order.detail&comefrom=wxapp";
		params.put("id", orderdata.id);   
		// query.dopost takes three callbacks: one for a parsed JSON success, one for a request
		// failure with a message and code, and one for a response that could not be parsed.
		query.dopost(ctx, params, requestaddres, new query_json() {
			@Override
			public void onRespone(String content, JSONObject ooo, String url, RequestParams requestParams) {
				// The loading indicator is hidden first, so it is cleared even if rendering below
				// throws.
				hideLoadingToast(ctx);
				try {
					Gson gson = new Gson();
						String jrq = ooo.toString();
						orderDetail = gson.fromJson(jrq, model_front_myorder_center_detail.class); 
						
						// This method runs again after a refund result, so old goods rows are
						// cleared first; otherwise each reload would append a duplicate set.
						jdk_subgoodsddd.removeAllViews();
						for (int i = 0; i < orderDetail.goods.size(); i++) {
							
							final model_front_myorder_center_detail_goods product = orderDetail.goods.get(i);
							LinearLayout cotainer = (LinearLayout) View.inflate(ctx,  R.layout.front_myorder_center_detail_loop, null);
							RoundedImageView pro = (RoundedImageView) cotainer.findViewById(R.id.imageView1xx);
							TextView protitle = (TextView) cotainer.findViewById(R.id.protitlesxxdd);
							TextView peiceprice = (TextView) cotainer.findViewById(R.id.prjjjqq);
							TextView numberbouhgt = (TextView) cotainer.findViewById(R.id.totalqqs);
							jdk_subgoodsddd.addView(cotainer);
							protitle.setText(product.title + "");
							peiceprice.setText("¥ " + product.price);
							numberbouhgt.setText("x " + product.total);
							
							// The picture is fetched only if remote images are enabled, the
							// context is still valid and the thumb path is non-empty. Otherwise
							// the row keeps the image from its layout.
							if(constants.showremoteimage && myutill.isvalidcontext(ctx) && (!mystring.isEmpty(product.thumb))) { 
								RequestBuilder<Drawable> simplething = Glide
										.with(ctx)
										.load(myutill.qimage(product.thumb))
										.placeholder(R.drawable.product_default);

								// With DiskCacheStrategy.NONE, Glide keeps nothing on disk, so
								// each load fetches the image again.
								simplething.diskCacheStrategy(DiskCacheStrategy.NONE)
								.into(pro);
							}
						}
						
						allprj.setText("¥" + orderDetail.order.price);
						gjz.setText("" + orderDetail.order.goodsprice);
						
						// The shipping-fee row appears only when verifyinfo is false. A
						// city_express_state of 1 labels it as same-city shipping; any other value
						// uses the plain shipping label.
						if(orderDetail.order.verifyinfo==false) {
							dispatchfee.setVisibility(View.VISIBLE);
							String ropre = "运费";
							if(orderDetail.order.city_express_state!=1) {
								ropre = "运费";
							}else {
								ropre = "同城运费";
							}
							feetextzdc.setText("" + ropre);
							dispatchfee.setText("¥" + orderDetail.order.dispatchprice);
						}else {
							dispatchfee.setVisibility(View.GONE);	
						}

						
						
						buyermark.setText("" + orderDetail.order.ramark);
						realpay.setText("" + orderDetail.order.price);
						
						z_sn.setText("订单编号："+orderDetail.order.ordersn);
						z_timeccrate.setText("创建时间："+orderDetail.order.createtime);
						z_timepay.setText("支付时间："+orderDetail.order.paytime);
						
						//visibleable =8
						servertimepost.setVisibility(View.GONE);
						serverprogress.setVisibility(View.GONE);
						expresscom.setVisibility(View.GONE);
						expresssn.setVisibility(View.GONE);
						virtualusernameddrr.setVisibility(View.GONE);
						virtualmobile.setVisibility(View.GONE);
						virtualguessaddress.setVisibility(View.GONE);
						loccotainer.setVisibility(View.GONE);
						
					if(mystring.isEmpty(orderDetail.order.expresscom)==false) {
						expresscom.setVisibility(View.VISIBLE);
						expresscom.setText("快递公司：" + orderDetail.order.expresscom);
					}
					if(mystring.isEmpty(orderDetail.order.expresssn)==false) {
						expresssn.setVisibility(View.VISIBLE);
						expresssn.setText("快递单号：" + orderDetail.order.expresssn);
					}
					if(mystring.isEmpty(orderDetail.order.serverprogress)==false) {
						serverprogress.setVisibility(View.VISIBLE);
						serverprogress.setText("服务进度：" + orderDetail.order.serverprogress);
					}
					
					
					
					// The service-time container is shown only when servertimepost has text. Its
					// visibility is otherwise forced to GONE, including after a reload.
					if(mystring.isEmpty(orderDetail.order.servertimepost)) {
						timecotainer.setVisibility(View.GONE);
					}else {
						timecotainer.setVisibility(View.VISIBLE);
						servertimepost.setVisibility(View.VISIBLE);
						servertimepost.setText("上门服务时间："+orderDetail.order.servertimepost);
					}

					
					
					if(mystring.isEmpty(orderDetail.order.serverprogress)==false) {
						serverprogress.setVisibility(View.VISIBLE);
						serverprogress.setText("服务进度：" + orderDetail.order.serverprogress);
					}
					if(mystring.isEmpty(orderDetail.order.virtualusername)==false) {
						loccotainer.setVisibility(View.VISIBLE);
						virtualusernameddrr.setVisibility(View.VISIBLE);
						// The contact line joins the name and mobile with no separator. For
						// example, a name "Li" and mobile "138" would show as "Li138" after the
						// label.
						virtualusernameddrr.setText("联系人姓名x："+orderDetail.order.virtualusername + orderDetail.order.virtualmobile);
					}
					if(mystring.isEmpty(orderDetail.order.virtualmobile)==false) {
					}
					if(mystring.isEmpty(orderDetail.order.virtualguessaddress)==false) {
						virtualguessaddress.setVisibility(View.VISIBLE);
						virtualguessaddress.setText("服务位置："+orderDetail.order.virtualguessaddress);
					}
					
					
					//refundstate > 0 && refundstate != 3 退款的
					if((orderDetail.order.refundstate > 0 && orderDetail.order.refundstate != 3)) {
						// Refund text is appended only for refundstate greater than 0 and not
						// equal to 3. A state of 1 shows statusstr plus refundtext, while 0 or 3
						// shows statusstr alone.
						tccinfo.setText(orderDetail.order.statusstr + (orderDetail.order.refundtext));
					}else {
						tccinfo.setText(""+orderDetail.order.statusstr);
					}
					
					//给出下面的按钮
					if(orderDetail.order.canrefund && orderDetail.order.iscycelbuy==0 && orderDetail.order.refundstate!= 3) {
						// First refund button: the order must be refundable, not a cycle purchase
						// (iscycelbuy 0), and refundstate must not be 3.
						doreback1.setText(""+orderDetail.order.refundtext);
						doreback1.setVisibility(View.VISIBLE);
					}
					//给出下面的按钮
					if(orderDetail.order.refundstate!= 3 && (orderDetail.order.canrefund && orderDetail.order.iscycelbuy==1 && orderDetail.order.status==1)) {
						// Second refund button: this is the cycle-purchase case (iscycelbuy 1),
						// which also needs status 1, with the same refundable and refundstate
						// checks.
						doreback2.setText(""+orderDetail.order.refundtext);
						doreback2.setVisibility(View.VISIBLE);
					}
					//取消退款申请
					if(orderDetail.order.refundstate!= 3 && (orderDetail.order.cancancelrefund)) {
						// The cancel button appears whenever the server says the refund can be
						// cancelled and refundstate is not 3.
						doreback3.setText("取消申请");
						doreback3.setVisibility(View.VISIBLE);
					}
					
					//会员卡优惠
					cardsvaecotainer.setVisibility(View.GONE);
					// The member-card discount row is hidden first and shown only when
					// card_dec_price parses to a number above zero. For example, "5.00" shows
					// "-¥5.00", while "0" keeps the row hidden.
					if(orderDetail.membercard_info!=null && mystring.isEmpty(orderDetail.membercard_info.card_dec_price)==false) {
						
						Float ftpes;
						try {
							// An unparseable price throws here. The exception is reported and the
							// row stays hidden, without aborting the rest of the rendering.
							ftpes = new Float(orderDetail.membercard_info.card_dec_price);
							if(ftpes>0) {
								cardsvaecotainer.setVisibility(View.VISIBLE);
								cardsave.setText("-¥"+orderDetail.membercard_info.card_dec_price);
							}
						} catch (Exception e) {
							exceptionlog.sendexception(e);;
						}
					}

					//满减信息
					saveconditioncotainer.setVisibility(View.GONE);
					// Packaged orders (ispackage "1") never show the full-reduction discount.
					// Otherwise deductenough must be non-empty and parse to a value above zero.
					if(orderDetail.order !=null  && (orderDetail.order.ispackage.equals("1")==false) && mystring.isEmpty(orderDetail.order.deductenough)==false) {
						Float ftpes2;
						try {
							ftpes2 = new Float(orderDetail.order.deductenough);
							if(ftpes2>0) {
								saveconditioncotainer.setVisibility(View.VISIBLE);
								savecondition.setText("-¥"+orderDetail.order.deductenough);
							}
						} catch (Exception e) {
							exceptionlog.sendexception(e);;
						}
					}
					//couponprice
					//优惠劵
					couponsavecotainer.setVisibility(View.GONE);
					if(orderDetail.order !=null && (orderDetail.order.ispackage.equals("1")==false)) {
						
						try {
							// couponprice is parsed with no empty check first. A null or
							// unparseable value throws, is reported through the inner catch, and
							// leaves the coupon row hidden.
							Float ftpes2 = new Float(orderDetail.order.couponprice);
							if(ftpes2>0) {
								couponsavecotainer.setVisibility(View.VISIBLE);
								couponsave.setText("-¥"+(orderDetail.order.couponprice));
							}
						} catch (Exception e) {
							exceptionlog.sendexception(e);;
						}
					}


				
				} catch (Exception e) {
					hideLoadingToast(ctx);
					exceptionlog.sendloagtophp(e, url, requestParams, ooo.toString());
					myutill.global_alert_json_data_error(ctx, e);
					e.printStackTrace();
				}
			}
		}, new query_fail() {
			@Override
			public void onRespone(String msg, int code) {
				// On a request failure the server or library message is shown as a toast, and the
				// loading indicator is cleared.
				showToast(msg);
				hideLoadingToast(ctx);
			}
		}, new query_json_parseexception() {
			@Override
			public void onParseError(Exception e, String url, RequestParams requestParams) {
				// If the response cannot be parsed, the error is reported and the same data-error
				// alert is used.
				hideLoadingToast(ctx);
				exceptionlog.sendloagtophp(e, url, requestParams, "好像不用记录");
				myutill.global_alert_json_data_error(ctx, e); 
				e.printStackTrace();
			}
		});
	}
	
	TextView z_sn;
    TextView z_timeccrate,z_timepay;
	TextView gjz, allprj; // 商品金额和总计金额
	TextView feetextzdc;
	TextView couponsave;
	LinearLayout couponsavecotainer;
	TextView savecondition;
	LinearLayout saveconditioncotainer;
	
	TextView cardsave;
	LinearLayout cardsvaecotainer;
	
	
	TextView dispatchfee; // 运费
	TextView buyermark; // 买家备注
	TextView realpay; // 总计金额
	//update order header 
	TextView serverprogress;	//服务进度
	TextView servertimepost; //上门时间
	TextView expresscom;
	TextView expresssn;
	TextView virtualguessaddress;//服务位置
	TextView virtualusernameddrr;
	TextView virtualmobile;
	TextView tccinfo;
	TextView doreback1;
	TextView doreback2;
	TextView doreback3;
	FragmentPagerAdapter fragPagerAdapter;
	TabPageIndicator mPageIndicator;
	RelativeLayout timecotainer;
	LinearLayout loccotainer;
	front_titlebar detailtitlebar;
	
	LinearLayout jdk_subgoodsddd;
	TextView dispatchprice;

	 public void onButtonClick(View view) {
		 // Both refund buttons open the same refund screen with the order summary and request code
		 // 1816. They differ only in which orders they appear for.
		 if (view.getId() == R.id.doreback1) {
			 if(orderDetail==null) {
				 showToast("加载中...");
				 return;
			 }
			 Intent intent=new Intent(front_myorder_center_detail.this,front_myorder_center_detail_refund_.class);
			 intent.putExtra("orderdata", orderdata);
			 startActivityForResult(intent, 1816);
		 }
		 
        if (view.getId() == R.id.doreback2) {
        	if(orderDetail==null) {
				 showToast("加载中...");
				 return;
			 }
			 Intent intent=new Intent(front_myorder_center_detail.this,front_myorder_center_detail_refund_.class);
			 intent.putExtra("orderdata", orderdata);
			 startActivityForResult(intent,1816);
    	}
        
        if (view.getId() == R.id.doreback3) {
        	if(orderDetail==null) {
				 showToast("加载中...");
				 return;
			 }
			 this.ctx = this;
			 final Context ctx = this;
			 if(myutill.isvalidcontext(ctx)) {
				 // The cancel request is sent only after the user accepts the confirmation dialog.
				 final zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示", "确认要取消吗");
				 dialog.addCancelButton("取消");
				 dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						showLoadingToast(ctx, "");
						RequestParams params = new RequestParams(); 
						params.put("id",orderdata.id);
						String urlx = "https://api.shop.example/app/ewei_shopv2_api.php?i=3&r=order.refund.cancel";
						// dopostapplydialog reports the outcome as a querysttaus. On success the
						// screen closes; on fail the server's message is shown in a dialog.
						query.dopostapplydialog(ctx, params, urlx, new query_json_dialog() {	
							@Override
							public void onRespone(String content, JSONObject ooo, querysttaus type, String url,
									RequestParams requestParams) {
								hideLoadingToast(ctx);
								if(type==querysttaus.success) {
									showToast("取消成功");
									
									Intent intent = new Intent();
									intent.putExtra("action", "whatever");
									// Result code 1811 tells the screen that opened this one that
									// the refund request was withdrawn. finish() then returns
									// there.
									setResult(1811, intent); 
									finish();	
								}
								if(type==querysttaus.fail && myutill.isvalidcontext(ctx)) {
									final zfront_commondialog dialog = new zfront_commondialog(ctx, "提示", content);
									dialog.addCancelButton("取消");
									dialog.show();
								}
							}
						},new query_fail() {
							
							@Override
							public void onRespone(String msg, int code) {
								showToast(msg);
								hideLoadingToast(ctx);
							}
						},new query_json_parseexception() {
							@Override
							public void onParseError(Exception e, String url, RequestParams requestParams) {
								exceptionlog.sendloagtophp(e, url, requestParams, "好像不用记录");
								myutill.global_alert_json_data_error(ctx, e); 
								e.printStackTrace();
							}
						});
					}
				});
				 
				 dialog.show();
			 }	
    	}
	 }

	 private Context ctx;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The check is on the result code, not the request code. For example, a refund screen that
		// finishes with setResult(1816) triggers a fresh detail fetch, which clears and rebuilds
		// the goods rows and buttons.
		if(resultCode==1816) {
			loadphpdatanow();
		}
		
	} 
}
