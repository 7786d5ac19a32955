/*
 * Shows a pull-to-refresh, load-more list of merchant comments that it fetches from a server one
 * page at a time and renders with zmerchant_comment_manager_subframe_adapter. dott attaches the
 * frame to a parent and installs a listener that turns refresh and load-more gestures into doquery
 * calls, then starts the first page load. doquery posts the search keywords, status and page
 * number. On success it hands the parsed list to refreshProducts for a first page or to
 * loadMoreProducts for later pages, and on failure abortload undoes the page step. mPageIndex,
 * mIsMaxPage and listdatas are shared state that these calls keep in step, while the
 * reload_afterid_* methods patch single rows in place.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.melvomex.tpshop.aaaaglobal.zmkeywords;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_comment_list;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class zmerchant_comment_manager_subframe extends FrameLayout {
	/**
	 * Callback pair for a progress dialog; doquery dismisses it whenever a response arrives and
	 * shows the message on a failed request.
	 */
	interface dialogobj
	{
		public void dismiss();
		public void show(String msessage);
	}
	zmerchant_comment_manager_subframe_adapter mAdapter;
	/**
	 * Page most recently requested, starting at 1; loadMoreData raises it before a request, and
	 * loadMoreProducts or abortload lower it again when no new page was obtained.
	 */
	int mPageIndex = 1;
	PtrClassicFrameLayout ptrClassicFrameLayout;
	ListView listviews;
	RelativeLayout noorder;
	/**
	 * Rows on screen, replaced on each first-page load and appended to on load-more; the same list
	 * object is handed to the adapter by setData.
	 */
	List<model_zmerch_comment_list> listdatas;
	/**
	 * True once no further page is expected; loadMoreData then ends the load-more indicator
	 * without sending a request.
	 */
	boolean mIsMaxPage;
	interface doproclickqqq
	{
		public void doorderitemclick(model_zmerch_category_order_list model_store);
	}
	/**
	 * Removes the row whose id equals the given order's id and redraws. The loop always runs to
	 * the end, so with duplicate ids the last match is removed, and nothing changes when no id
	 * matches. listdatas must already have been set by refreshProducts.
	 */
	public void reload_afterid_removed(model_zmerch_category_order_list idd) {
		boolean aabbff=false;
		int ii = 0;
		for(int i=0;i<listdatas.size();i++)
		{
			model_zmerch_comment_list abc=listdatas.get(i);
			if(idd.id.equals(abc.id))
			{
				ii=i;
				aabbff=true;
			}
		}
		if(aabbff==true)
		{
			listdatas.remove(ii);
			mAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Uses the same search as reload_afterid_removed but sets the matched row's checked value in
	 * place, so the adapter redraws that row's approval label.
	 */
	public void reload_afterid_modify(model_zmerch_comment_list idd,int checked) {
		boolean aabbff=false;
		int ii = 0;
		for(int i=0;i<listdatas.size();i++)
		{
			model_zmerch_comment_list abc=listdatas.get(i);
			if(idd.id.equals(abc.id))
			{
				ii=i;
				aabbff=true;
			}
		}
		if(aabbff==true)
		{
			listdatas.get(ii).checked=checked;
			mAdapter.notifyDataSetChanged();
		}
	}
	private Context ctx;

	/**
	 * Constructor for inflation from XML: it builds the same views as the other constructor but
	 * gives the adapter no event object, so image and approve/reject taps do nothing.
	 */
	public zmerchant_comment_manager_subframe(final Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		this.ctx=ctx;
		logutill.logaction("actdata",getClass());
		logutill.logtemplate("templatedata", R.layout.zmerchant_comment_manager_subframe);
		View view = LayoutInflater.from(ctx).inflate(R.layout.zmerchant_comment_manager_subframe, this);
		ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.product_list_view_framexxx);
		listviews=(ListView) view.findViewById(R.id.product_gdvvxxxrrr);
		noorder=(RelativeLayout)view.findViewById(R.id.noorder);
		mAdapter=new zmerchant_comment_manager_subframe_adapter(ctx,"",null);
		listviews.setAdapter(mAdapter);
		initViewEvent();
	}
	/**
	 * Constructor used with dott; the event object goes to the adapter, which forwards image taps
	 * and approve/reject taps to it.
	 */
	public zmerchant_comment_manager_subframe(final Context ctx, final zmerchant_fragement_comment_list_events doeventobj) {
		super(ctx);
		this.ctx=ctx;
		logutill.logaction("actdata",getClass());
		logutill.logtemplate("templatedata", R.layout.zmerchant_comment_manager_subframe);
		View view = LayoutInflater.from(ctx).inflate(R.layout.zmerchant_comment_manager_subframe, this);
		ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.product_list_view_framexxx);
		listviews=(ListView) view.findViewById(R.id.product_gdvvxxxrrr);
		noorder=(RelativeLayout) view.findViewById(R.id.noorder);
		mAdapter=new zmerchant_comment_manager_subframe_adapter(ctx,"",doeventobj);
		listviews.setAdapter(mAdapter);
		initViewEvent();
	}
	/**
	 * Ties the pull gesture to refreshData and the list-end gesture to loadMoreData; both
	 * constructors call it after the views are found, because ptrClassicFrameLayout must already
	 * be set.
	 */
	public void initViewEvent() {
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				refreshData();
			}
		});
		ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				loadMoreData();
			}
   		});
	}
	/**
	 * Resets paging to the first page and clears the last-page flag before asking the listener, so
	 * a later load-more starts again from page 2.
	 */
	public void refreshData() {
		mPageIndex = 1;
		mIsMaxPage = false;
		if (listener != null) {
			listener.refreshData(mPageIndex);
		}
	}
 	/**
 	 * At the last page it closes the load-more indicator without a request; otherwise it first
 	 * advances the page, e.g. from 1 to 2, then requests that page. loadMoreProducts or abortload
 	 * undo the increment if no rows come back.
 	 */
 	private void loadMoreData() {
		if (mIsMaxPage) {
			if (ptrClassicFrameLayout != null) {
				ptrClassicFrameLayout.loadMoreComplete(true);
			}
			return;
		}
		mPageIndex += 1;
		if (listener != null) {
			listener.loadMoreData(mPageIndex);
		}
	}
	/**
	 * Replaces all rows with a first-page result; a null list becomes an empty one so later addAll
	 * and size calls have a list to act on.
	 */
	public void refreshProducts(List<model_zmerch_comment_list> products, boolean isMaxPage) {
		mIsMaxPage = isMaxPage;
		listdatas=products;
		if(listdatas==null)
		{
			listdatas=new ArrayList<model_zmerch_comment_list>();
		}
		if(listdatas==null || listdatas.size()<=0)
		{
			// An empty result lets the ListView show the no-data layout in place of rows.
			listviews.setEmptyView(noorder);
		}
		mAdapter.setData(listdatas);
		mAdapter.notifyDataSetChanged();
		if (ptrClassicFrameLayout != null) {
			ptrClassicFrameLayout.refreshComplete();
		}
		// Load-more stays enabled unless the caller marks this as the last page; doquery passes
		// false here.
		if (isMaxPage) {
			if (ptrClassicFrameLayout != null) {
				ptrClassicFrameLayout.setLoadMoreEnable(false);
			}
		} else {
			if (ptrClassicFrameLayout != null) {
				ptrClassicFrameLayout.setLoadMoreEnable(true);
			}
		}
	}

	/**
	 * Appends a further page to the current rows. An empty or null page counts as the last one:
	 * load-more is disabled and mPageIndex steps back, e.g. from 3 to 2, because page 3 returned
	 * nothing.
	 */
	public void loadMoreProducts(List<model_zmerch_comment_list> products, boolean isMaxPage) {
		if(products!=null)
		{
			listdatas.addAll(products);
		}
		if(products==null || products.size()<=0)
		{
			isMaxPage=true;
		}
		if (isMaxPage) {
			if (ptrClassicFrameLayout != null) {
				ptrClassicFrameLayout.setLoadMoreEnable(false);
			}
			mPageIndex--;
		} else {
			if (ptrClassicFrameLayout != null) {
				ptrClassicFrameLayout.setLoadMoreEnable(true);
			}
		}
		if (ptrClassicFrameLayout != null) {
			ptrClassicFrameLayout.loadMoreComplete(true);
		}
		// Stored after the empty-page check so that a later loadMoreData sees the forced last-page
		// state.
		mIsMaxPage = isMaxPage;
		mAdapter.setData(listdatas);
		mAdapter.notifyDataSetChanged();
	}
	public int getProductCount() {
		if(listdatas!=null)
		{
			return listdatas.size();
		}
		else
		{
			return 0;
		}
	}
	/**
	 * Receives paging requests together with the page number to fetch; dott installs one that
	 * forwards them to doquery.
	 */
	public interface myitemclick
	{
		public void refreshData(int mPageIndex);
		public void loadMoreData(int mPageIndex);
		public void itemClick(model_zmerch_category_order_list model_store);
	}
	myitemclick listener;
	public void setListener(final myitemclick listener) {
		this.listener = listener;
	}
	private String status;
	private dialogobj dialoginterface;
	/**
	 * Stores the status filter and dialog callbacks, fills the given parent with this frame,
	 * installs the paging listener and loads page 1 at once, then returns this. Every later query
	 * reads status, so it is set before refresh_data_now runs.
	 */
	public zmerchant_comment_manager_subframe dott(String status, FrameLayout fralayout, final Context ctx, final zmerchant_fragement_comment_list_events doeventobj, dialogobj dialoginterface){
		this.ctx=ctx;
		this.dialoginterface=dialoginterface;
		this.status=status;
		FrameLayout.LayoutParams paramssubfragment=new FrameLayout.LayoutParams(-1,-1);
		setLayoutParams(paramssubfragment);
		fralayout.addView(this);
		setListener(new myitemclick() {
			@Override
			public void refreshData(int mPageIndex) {
				doquery(zmerchant_comment_manager_subframe.this,zmerchant_fragement_order_list.loadaction.FIRST,status,String.valueOf(mPageIndex));
			}
			@Override
			public void loadMoreData(int mPageIndex) {
				doquery(zmerchant_comment_manager_subframe.this,zmerchant_fragement_order_list.loadaction.LOADMORE,status,String.valueOf(mPageIndex));
			}
			@Override
			public void itemClick(model_zmerch_category_order_list model_store) {
			}
		});
		refresh_data_now();
		return this;
	}
	/**
	 * Loads page 1 with the current status and global keywords; dosearch calls it so that a new
	 * search starts from the first page.
	 */
	public void refresh_data_now() {
		mPageIndex = 1;
		doquery(zmerchant_comment_manager_subframe.this,zmerchant_fragement_order_list.loadaction.FIRST,status,"1");
	}
	/**
	 * Undoes a failed request. A load-more gives back its page step, e.g. from 3 to 2, so the next
	 * attempt asks for page 3 again, while a first load only ends the refresh indicator.
	 */
	private void abortload(final zmerchant_fragement_order_list.loadaction getfirstmore) {
		if (getfirstmore == zmerchant_fragement_order_list.loadaction.LOADMORE) {
			mPageIndex--;
			if (ptrClassicFrameLayout != null) {
				ptrClassicFrameLayout.loadMoreComplete(true);
			}
		} else if (ptrClassicFrameLayout != null) {
			ptrClassicFrameLayout.refreshComplete();
		}
	}
	public void dosearch() {
		refresh_data_now();
	}
	/**
	 * Posts the order type, the optional search field and keyword, the status and the page, then
	 * routes the result to target according to getfirstmore.
	 */
	public void doquery(final zmerchant_comment_manager_subframe target, final zmerchant_fragement_order_list.loadaction getfirstmore, String statusxx, String pagex)
	{
		final Context ctx=zmerchant_comment_manager_subframe.this.ctx;
		RequestParams params = new RequestParams();
		params.put("ordertype", zmkeywords.order_type);
		// Search parameters are sent only when the global keyword is not blank after trimming.
		if(!zmkeywords.global_keywords.trim().equals(""))
		{
			params.put("searchfield", zmkeywords.global_fields);
			params.put("keyword", zmkeywords.global_keywords);
		}
		params.put("status", statusxx);
		params.put("page", pagex);
		query.dopost(ctx,
				params,
				"http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.getandroidcommentlist",
				new query_json() {
					public void onRespone(String rawstring,JSONObject jsonobject_fromstring,String url,RequestParams params){
						dialoginterface.dismiss();
						try
						{
							// Rows are read from result.list; a missing key throws and lands in
							// the catch block, which treats it as a failed load.
							org.json.JSONArray rrtoplevel=jsonobject_fromstring.getJSONObject("result").getJSONArray("list");
							List<model_zmerch_comment_list> list = myutill.s_arraytolist(new Gson().fromJson(rrtoplevel.toString(), model_zmerch_comment_list[].class));
							if (jsonobject_fromstring != null) {
								// A first load replaces the rows with this list; a load-more
								// appends them.
								if (getfirstmore == zmerchant_fragement_order_list.loadaction.FIRST) {
									target.refreshProducts(list, false);
								}
								if (getfirstmore == zmerchant_fragement_order_list.loadaction.LOADMORE) {
									target.loadMoreProducts(list, false);
								}
							}
						}												
						catch(final Exception e)
						{
							// Restores paging state before reporting the error so that the refresh
							// or load-more indicator does not keep spinning.
							target.abortload(getfirstmore);
							exceptionlog.sendloagtophp(e,url,params,jsonobject_fromstring.toString());
							myutill.global_alert_json_data_error(ctx,e);
							e.printStackTrace();
						}
					}
				},
				new query_fail() {
					@Override
					public void onRespone(final String msg, final int code) {
						// The failure message goes to the dialog callback before the dialog is
						// closed, and paging is rolled back as for a bad response.
						dialoginterface.show(msg);
						dialoginterface.dismiss();
						target.abortload(getfirstmore);
					}
				},
				new query_json_parseexception() {
					@Override
					public void onParseError(Exception e, String url, RequestParams params) {
						// Logs the parse error along with the request and alerts the user.
						exceptionlog.sendloagtophp(e,url,params,"好像不用记录");
						myutill.global_alert_json_data_error(ctx,e);
						e.printStackTrace();
					}
				}
		);
	}
}
