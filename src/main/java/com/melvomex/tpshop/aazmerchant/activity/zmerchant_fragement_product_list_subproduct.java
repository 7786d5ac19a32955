/*
 * A fragment that shows a pull-to-refresh, paged list of merchant products filtered by a status
 * and a keyword, and lets the user open a product for editing or restore, list, delist or delete
 * it after a confirmation dialog. refreshData fetches page 1 and replaces the shared
 * alldatacotainer list; loadMoreData fetches the next page and appends to it. Both post page,
 * status and keywords to the same goods list endpoint. The adapter calls back into this class for
 * item actions. Each action posts to its own endpoint and, on success, removes the item from
 * alldatacotainer, notifies the adapter and raises a reload flag on the application object.
 * setType should be called before onCreateView, which passes mType to the adapter, and
 * setdailogobj before any action is confirmed, since every confirm handler dereferences rdiag.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aazmerchant.aafragemnts.merchant_spbasefragement;
import com.melvomex.tpshop.aazmerchant.adapter.zmerchant_fragement_product_dapater;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product;
import com.melvomex.tpshop.aazmerchant.z_main;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.utils.SPConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class zmerchant_fragement_product_list_subproduct extends
		merchant_spbasefragement implements zmerchant_fragement_product_dapater.PorductItemClickListener,
		SPConfirmDialog.ConfirmDialogListener
{
	
	/**
	 * Activity captured in onAttach; every request, dialog and intent in this class uses it as its
	 * context.
	 */
	private Context ctx;
	public zmerchant_fragement_product_list_subproduct()
	{
		
	}
	/**
	 * Value sent as the "status" parameter of each list request and also handed to the adapter.
	 */
	private String mType;
	/**
	 * Starts as an empty string, so requests made before setKeywords send an empty keywords
	 * parameter.
	 */
	private String keywords="";

    /**
     * Does not clear hasLoadData, so a following loadData call will not refetch; forceloaddata or
     * a pull-to-refresh is needed to apply new keywords to a list that is already loaded.
     */
    public void setKeywords(String keywords){
        this.keywords=keywords;
    }
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.ctx = activity;
	}
	/**
	 * Clearing hasLoadData makes the next loadData call fetch again for the new status. The
	 * adapter is updated only if it exists; otherwise onCreateView later builds it with the stored
	 * mType.
	 */
	public void setType(String status)
	{
		mType = status;
		hasLoadData=false;
		if (mAdapter != null)
		{
			mAdapter.setType(status);
		}
		
	}

	
	/**
	 * Layout from the fragment view that is set as the ListView's empty view when a refresh
	 * returns no products.
	 */
	private RelativeLayout  nodatanow;
	/**
	 * Supplied from outside and hidden at the start of every confirmed action; it is also passed
	 * to dodialog when the server reports a failure, so it must be set before any action dialog is
	 * accepted.
	 */
	private RelativeLayout rdiag;
	public void setdailogobj(RelativeLayout target)
	{
		rdiag=target;
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// A freshly created view has no data, so the load guard is reset before the views and
		// adapter are rebuilt.
		hasLoadData = false;
		logutill.logaction("actdata", zmerchant_fragement_product_list_subproduct.this.getClass());
		logutill.logtemplate("templatedata", R.layout.zmerchant_fragement_product_list_subproduct);
		
		View rootView = inflater.inflate(
				R.layout.zmerchant_fragement_product_list_subproduct, null, false);
		// The adapter gets this fragment as its item listener, which routes item clicks and menu
		// actions to the set_product_* and onproduct_click_event methods below.
		mAdapter = new zmerchant_fragement_product_dapater(getActivity(), mType,
				this);
		initSubView(rootView);
		return rootView;
	}
	
	boolean hasLoadData = false;
	
	@Override
	public void initData()
	{
	
	}
	
	@Override
	public void initEvent()
	{
		
	}
	
	/**
	 * Lazy entry point: it fetches only if no refresh has finished since the last reset of
	 * hasLoadData by setType or onCreateView.
	 */
	public void loadData()
	{
		if (hasLoadData)
		{
			return;
		}
		refreshData();
	}
	
	/**
	 * Unlike loadData, always refetches, but only when the context is still valid and the view has
	 * been created; before onCreateView, ptrClassicFrameLayout is null and the call returns
	 * without loading.
	 */
	public void forceloaddata()
	{
		this.hasLoadData=false;
		if(myutill.isvalidcontext(ctx)){
			if(ptrClassicFrameLayout==null){
				return;
			}
			refreshData();
		}
		
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		
	}
	
	@Override
	public void initSubView(View rootView)
	{
		// The pull-to-refresh frame drives both paths: pulling down calls refreshData and reaching
		// the end calls loadMoreData.
		ptrClassicFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.subproduct_list_view_frame);
		listView = (ListView) rootView.findViewById(R.id.subproduct_listv);
		this.nodatanow = (RelativeLayout) rootView.findViewById(R.id.nodatapro);
		listView.setAdapter(mAdapter);
		ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler()
		{
			@Override
			public void onRefreshBegin(PtrFrameLayout frame)
			{
				refreshData();
			}
		});
		ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener()
		{
			@Override
			public void loadMore()
			{
				loadMoreData();
			}
		});
	}
	
	/**
	 * Accumulated product list across pages; it is replaced by each refresh, extended by
	 * loadMoreData and shrunk by the item actions.
	 */
	List<model_zmerch_product> alldatacotainer;
	public void refreshData()
	{
		// The page state is reset before the request goes out, so a refresh that fails still
		// leaves an empty container and page index 1 for later load-more calls.
		alldatacotainer = new ArrayList<>();
		mPageIndex = 1;
		mIsMaxPage = false;
		RequestParams params = new RequestParams();
        params.put("page", mPageIndex);
        params.put("status",this.mType);
        params.put("keywords",this.keywords);
		query.dopost(ctx,params,"http://api.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.getlist", new query_json()
		{
			@Override
			public void onRespone(String result, JSONObject resultJsonObject,
					String url, RequestParams params)
			{
				try
				{
					JSONObject res = resultJsonObject.getJSONObject("result");
					List<model_zmerch_product> memberlist = null;
					Gson gson = new Gson();
					String datastr = resultJsonObject.getJSONObject("result")
							.getJSONArray("list").toString();
					datastr = datastr.toString();
					
					// Gson maps the result.list JSON array to model objects. A missing "result" or
					// "list" throws inside the try and ends in the error report below.
					model_zmerch_product[] result_list = gson.fromJson(datastr,
							model_zmerch_product[].class);
					
					memberlist = myutill.s_arraytolist(result_list);
					
					// A non-empty page keeps load-more enabled. Here alldatacotainer and the
					// adapter are given the same list object.
					if (memberlist != null
							&& memberlist.size() > 0)
					{
						
						alldatacotainer = memberlist;
						mIsMaxPage = false;
						mAdapter.setData(memberlist);
						mAdapter.notifyDataSetChanged();
						if (ptrClassicFrameLayout != null)
						{
							ptrClassicFrameLayout.setLoadMoreEnable(true);
						}
					}
					else
					{
						// An empty first page marks the last page and turns off load-more. It also
						// shows the nodatanow view whenever the adapter reports no rows.
						mIsMaxPage = true;
						if (ptrClassicFrameLayout != null)
						{
							ptrClassicFrameLayout.setLoadMoreEnable(false);
						}
						mAdapter.setData(memberlist);
						mAdapter.notifyDataSetChanged();
						listView.setEmptyView(nodatanow);
						
					}
				}
				catch (Exception e)
				{
					exceptionlog.sendloagtophp(e, url, params,
							resultJsonObject.toString());
					myutill.global_alert_json_data_error(ctx, e);
					e.printStackTrace();
				}
				// Set even when parsing threw, so loadData will not retry after a bad response;
				// the network-failure path below leaves it false, so loadData will retry then.
				hasLoadData = true;
				if (ptrClassicFrameLayout != null)
				{
					ptrClassicFrameLayout.refreshComplete();
				}
			}
		}, new query_fail()
		{
			@Override
			public void onRespone(String errorinfo, int category)
			{
				if (ptrClassicFrameLayout != null)
				{
					ptrClassicFrameLayout.refreshComplete();
				}
			}
		}, new query_json_parseexception()
		{
			@Override
			public void onParseError(Exception ex, String url,
					RequestParams params)
			{
				// Parse errors hide the loading toast, report the exception with the request URL
				// and parameters, and alert the user.
				hideLoadingToast(ctx);
				exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
				myutill.global_alert_json_data_error(ctx, ex);
				ex.printStackTrace();
			}
		});
		
	}
	
	/**
	 * These fields are set in onCreateView/initSubView and stay null until then, which is why many
	 * callbacks check ptrClassicFrameLayout before using it.
	 */
	ListView listView;
	zmerchant_fragement_product_dapater mAdapter;
	
	PtrClassicFrameLayout ptrClassicFrameLayout;
	
	/**
	 * Last page number requested; refreshData sets it to 1 and loadMoreData moves it up and down.
	 */
	int mPageIndex;
	/**
	 * True once a request returned an empty page; it stops loadMoreData from sending further
	 * requests until the next refresh.
	 */
	boolean mIsMaxPage;
	
	public void loadMoreData()
	{
		// When the end has been reached, only the load-more indicator is closed and no request is
		// made.
		if (mIsMaxPage)
		{
			if (ptrClassicFrameLayout != null)
			{
				ptrClassicFrameLayout.loadMoreComplete(true);
			}
			return;
		}
		// The index is advanced before the request and rolled back if the page is empty or the
		// request fails. For example, after pages 1 and 2 the index is 2; load-more asks for 3,
		// gets an empty list, and returns the index to 2 with mIsMaxPage set.
		mPageIndex++;
		
		RequestParams params = new RequestParams();
        params.put("page", mPageIndex);
        params.put("status",this.mType);
        params.put("keywords",this.keywords);

		query.dopost(ctx,params,"http://api.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.getlist", new query_json()
		{
			@Override
			public void onRespone(String result, JSONObject resultJsonObject,
					String url, RequestParams params)
			{
				try
				{
					JSONObject res = resultJsonObject.getJSONObject("result");
                    List<model_zmerch_product> memberlist = null;
					Gson gson = new Gson();
					String datastr = resultJsonObject.getJSONObject("result")
							.getJSONArray("list").toString();
					datastr = datastr.toString();
                    model_zmerch_product[] result_list = gson.fromJson(datastr,
                            model_zmerch_product[].class);

					memberlist = myutill.s_arraytolist(result_list);

                    if (memberlist != null
							&& memberlist.size() > 0)
					{
						// New rows are appended to the accumulated list, and the adapter is given
						// the whole list again rather than only the new page.
						alldatacotainer.addAll(memberlist);
						mAdapter.setData(alldatacotainer);
						mAdapter.notifyDataSetChanged();
						mIsMaxPage = false;
						if (ptrClassicFrameLayout != null)
						{
							ptrClassicFrameLayout.setLoadMoreEnable(true);
						}
					}
					else
					{
						// An empty page means there are no more results, so the index goes back to
						// the last page that had data.
						mPageIndex--;
						mIsMaxPage = true;
						if (ptrClassicFrameLayout != null)
						{
							ptrClassicFrameLayout.setLoadMoreEnable(false);
						}
					}
				}
				catch (Exception e)
				{
					// A malformed page turns off load-more, so no further pages are requested
					// until a refresh.
					if (ptrClassicFrameLayout != null)
					{
						ptrClassicFrameLayout.setLoadMoreEnable(false);
					}
					exceptionlog.sendloagtophp(e, url, params,
							resultJsonObject.toString());
					myutill.global_alert_json_data_error(ctx, e);
					e.printStackTrace();
				}
				
				if (ptrClassicFrameLayout != null)
				{
					// Load-more completion is signalled on every response path, whether the page
					// was full, empty or malformed.
					ptrClassicFrameLayout.loadMoreComplete(true);
				}
			}
		}, new query_fail()
		{
			@Override
			public void onRespone(String errorinfo, int category)
			{
				// On network failure the error is shown as a toast and the page index is rolled
				// back, so the same page is requested again on the next load-more.
				showToast(errorinfo);
				mPageIndex--;
				if (ptrClassicFrameLayout != null)
				{
					ptrClassicFrameLayout.loadMoreComplete(true);
				}
			}
		}, new query_json_parseexception()
		{
			@Override
			public void onParseError(Exception ex, String url,
					RequestParams params)
			{
				hideLoadingToast(ctx);
				exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
				myutill.global_alert_json_data_error(ctx, ex);
				ex.printStackTrace();
			}
		});
		
	}
	

	
	@Override
	public void set_updatemenu(List<model_zmerch_product> datalist)
	{
		// Replaces only the adapter's data; alldatacotainer is not changed, so later appends and
		// removals still work on the previous list.
		mAdapter.setData(datalist);
		mAdapter.notifyDataSetChanged();
		
	}
	
	@Override
	public void set_product_restore(final model_zmerch_product target)
	{
		// The confirmation dialog is built only while the stored context is still valid.
		if(myutill.isvalidcontext(ctx)){
			zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "还原?", "还原");
			dialog.setOnAcceptButtonClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The external dialog view is hidden before the request starts.
					rdiag.setVisibility(View.GONE);
					z_main act = (z_main) getActivity();
					RequestParams params = new RequestParams();
					params.put("id", target.id);
					query.dopostapplydialog(ctx,params,"http://api.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.restore",
							new query_json_dialog()
							{
								@Override
								public void onRespone(String result,JSONObject resultJsonObject,querysttaus code,String url,RequestParams params)
								{
                                 // After a successful restore, the loop leaves posindex at the
                                 // index of the last item whose id matches the target, or -1 if
                                 // none does, and only a found index is removed.
                                 if(code== querysttaus.success){
									 int posindex=-1;
                                     for(int i=0;i<alldatacotainer.size();i++){
                                         if(alldatacotainer.get(i).id == target.id){
                                             posindex=i;
                                         }
                                     }
                                     try {
                                         if(posindex>=0){
                                             alldatacotainer.remove(posindex);
                                         }
										
                                         mAdapter.notifyDataSetChanged();
                                     }catch (Exception e){
										 exceptionlog.sendexception(e);
									 }
									 // Sets the application-wide flag for the list named by
									 // pro_reload_reclcle, then confirms the action with a toast.
									 myapplication.getInstance().pro_reload_reclcle=true;
                                     showToast("操作成功");
                                 }
                                    // When the server reports a failure, the result text is handed
                                    // to dodialog together with the external dialog view.
                                    if(code== querysttaus.fail){
                                        dodialog(result,rdiag,ctx);
                                    }


								}
							}, new query_fail(act)
							{
								@Override
								public void onRespone(String errorinfo, int category)
								{
									// On network failure, load-more is turned off for this list.
									if (ptrClassicFrameLayout != null)
									{
										ptrClassicFrameLayout.setLoadMoreEnable(false);
									}
								}
							}, new query_json_parseexception()
							{
								@Override
								public void onParseError(Exception ex, String url,
														 RequestParams params)
								{
									exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
									myutill.global_alert_json_data_error(ctx, ex);
									ex.printStackTrace();
								}
							});
				}
			});
			dialog.addCancelButton("取消");
			dialog.show();

		}
		
	}
	
	@Override
	public void onproduct_click_event(model_zmerch_product target)
	{
		Intent intent = new Intent(ctx,
				zmerchant_product_edit_add_.class);
		// The selected product is passed whole to the edit screen under the "myproduct" extra.
		intent.putExtra("myproduct",target);
		startActivity(intent);
	}
	
	@Override
	public void set_product_online(final model_zmerch_product target)
	{
		if(myutill.isvalidcontext(ctx)){
			zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示",
					"要将产品上架吗");
			dialog.setOnAcceptButtonClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					rdiag.setVisibility(View.GONE);
					z_main act = (z_main) getActivity();
					RequestParams params = new RequestParams();
					params.put("id", target.id);
					// Status "1" is sent to the goods status endpoint; set_product_offline posts
					// "0" to the same endpoint.
					params.put("status", "1");
					query.dopostapplydialog(ctx,params,"http://api.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.status",
							new query_json_dialog()
							{
								@Override
								public void onRespone(String result,JSONObject resultJsonObject,querysttaus code,String url,RequestParams params)
								{
                                  if(code== querysttaus.success){
									  // The item is removed locally only if the container exists
									  // and holds data. pos ends at the last id match, and the
									  // found flag prevents removing index 0 when nothing matched.
									  if(alldatacotainer!=null){
										   if(alldatacotainer.size()>0){
                                             int pos = 0;
                                             boolean found = false;
                                          try {
                                              for (int i = 0; i< alldatacotainer.size(); i++) {
                                                  if (alldatacotainer.get(i).id == target.id) {
                                                      pos = i;
                                                      found = true;
                                                  }
                                              }

                                              if (found) {
                                                  alldatacotainer.remove(pos);
                                                  mAdapter.notifyDataSetChanged();
                                              }

                                          }
                                          catch (Exception E){
                                              exceptionlog.sendexception(E);
                                          }
									   }
									  }

                                      showToast("操作成功");
									  // A successful listing raises pro_reload_sell, unlike the
									  // pro_reload_instock flag raised by delisting.
									  myapplication.getInstance().pro_reload_sell=true;
                                  }
                                    if(code== querysttaus.fail){
                                        dodialog(result,rdiag,ctx);
                                    }



								}
							}, new query_fail(act)
							{
								@Override
								public void onRespone(String errorinfo, int category)
								{
									if (ptrClassicFrameLayout != null)
									{
										ptrClassicFrameLayout.setLoadMoreEnable(false);
									}
								}
							}, new query_json_parseexception()
							{
								@Override
								public void onParseError(Exception ex, String url,
														 RequestParams params)
								{
									exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
									myutill.global_alert_json_data_error(ctx, ex);
									ex.printStackTrace();
								}
							});


				}
			});
			dialog.addCancelButton("取消");
			dialog.show();
		}
		
		
	}
	
	@Override
	public void set_product_offline(final model_zmerch_product target)
	{
		if(myutill.isvalidcontext(ctx)){
			zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示",
					"要将产品下架吗");
			dialog.setOnAcceptButtonClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					rdiag.setVisibility(View.GONE);
					z_main act = (z_main) getActivity();
					RequestParams params = new RequestParams();
					params.put("id", target.id);
					// Status "0" is sent to the same status endpoint that set_product_online uses
					// with "1".
					params.put("status", "0");
					query.dopostapplydialog(ctx,params,"http://api.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.status",
							new query_json_dialog()
							{
								@Override
								public void onRespone(String result,JSONObject resultJsonObject,querysttaus code,String url,RequestParams params)
								{
                                    if(code== querysttaus.success){
										// Lookup and removal are wrapped so that any exception is
										// reported through exceptionlog instead of stopping the
										// success path; the toast and flag still follow.
										try {
                                        if(alldatacotainer!=null){
                                         if(alldatacotainer.size()>0){
                                           int pos = 0;
                                           boolean found = false;
                                           for(int i=0;i<alldatacotainer.size();i++){
                                               if(alldatacotainer.get(i).id == target.id){
                                                   pos=i;
                                                   found=true;
                                               }
                                           }

                                           if(found){
                                               alldatacotainer.remove(pos);
                                               mAdapter.notifyDataSetChanged();
                                           }

                                         }
                                        }

                                    }catch (Exception e){
											exceptionlog.sendexception(e);
										}
									    showToast("操作成功");
										// A successful delist raises pro_reload_instock.
										myapplication.getInstance().pro_reload_instock=true;
								    	}

                                    if(code== querysttaus.fail){
                                        dodialog(result,rdiag,ctx);
                                    }



								}
							}, new query_fail(act)
							{
								@Override
								public void onRespone(String errorinfo, int category)
								{
									if (ptrClassicFrameLayout != null)
									{
										ptrClassicFrameLayout.setLoadMoreEnable(false);
									}
								}
							}, new query_json_parseexception()
							{
								@Override
								public void onParseError(Exception ex, String url,
														 RequestParams params)
								{
									exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
									myutill.global_alert_json_data_error(ctx, ex);
									ex.printStackTrace();
								}
							});
				}
			});
			dialog.addCancelButton("取消");
			dialog.show();
		}
		
		
		
		
	}
	
	/**
	 * The confirm-dialog callback has no work to do, because all confirmations here go through
	 * zmerchant_commondialog accept listeners.
	 */
	@Override
	public void clickOk(int requestCode)
	{
	
	}
	
	/**
	 * Deletion follows the same confirm, post and local-removal steps as the status actions, but
	 * posts only the id to the delete endpoint.
	 */
	@Override
	public void set_product_delete(final model_zmerch_product target)
	{
		if(myutill.isvalidcontext(ctx)){
			zmerchant_commondialog dialog = new zmerchant_commondialog(ctx, "提示",
					"要将产品删除吗");
			dialog.setOnAcceptButtonClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					rdiag.setVisibility(View.GONE);
					z_main act = (z_main) getActivity();
					RequestParams params = new RequestParams();
					params.put("id", target.id);
					query.dopostapplydialog(ctx,params,"http://api.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.delete",
							new query_json_dialog()
							{
								@Override
								public void onRespone(String result,JSONObject resultJsonObject,querysttaus code,String url,RequestParams params)
								{
                                   // On success the matched item is removed locally and
                                   // pro_reload_reclcle is raised, the same flag restore sets.
                                   if(code== querysttaus.success){
									   try {
										   if(alldatacotainer!=null){
											   if(alldatacotainer.size()>0){
                                     int pos = 0;
                                     boolean found = false;
                                     for(int i=0;i<alldatacotainer.size();i++){
                                               if(alldatacotainer.get(i).id == target.id){
                                                       pos=i;
                                                   found=true;
                                               }
                                           }

                                         if(found){
                                          alldatacotainer.remove(pos);
                                          mAdapter.notifyDataSetChanged();
                                           }

                                       }
                                      }

                                    }catch (Exception e){
										exceptionlog.sendexception(e);
									}									myapplication.getInstance().pro_reload_reclcle=true;
                                    showToast("操作成功");
                                      }

                                    // A server-side failure goes to dodialog with the result text
                                    // and the external dialog view.
                                    if(code== querysttaus.fail){
                                     dodialog(result,rdiag,ctx);
                                      }



								}
							}, new query_fail(act)
							{
								@Override
								public void onRespone(String errorinfo, int category)
								{
									if (ptrClassicFrameLayout != null)
									{
										// A network failure on delete turns off load-more for this
										// list, as the other actions do.
										ptrClassicFrameLayout.setLoadMoreEnable(false);
									}
								}
							}, new query_json_parseexception()
							{
								@Override
								public void onParseError(Exception ex, String url,
														 RequestParams params)
								{
									exceptionlog.sendloagtophp(ex, url, params, "好像不用记录");
									myutill.global_alert_json_data_error(ctx, ex);
									ex.printStackTrace();
								}
							});
				}
			});
			dialog.addCancelButton("取消");
			dialog.show();
		}
		
	
	}
	
}
