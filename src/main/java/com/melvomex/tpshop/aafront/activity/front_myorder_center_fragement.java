/*
 * Shows one status tab of the user's order list, with pull-to-refresh and paged load-more, and
 * carries out the per-order actions the list adapter calls back with. refreshData reloads page one
 * and replaces the shared list; loadMoreData appends later pages into the same list; both hand it
 * to the adapter and switch load-more on or off from the server reply. Each order action either
 * opens another screen or shows a confirmation dialog and then posts to the shop API. Successful
 * changes call refreshData again, and screens opened for a result reload the list when they
 * return. The attached Activity is kept as ctx and is used by every request, dialog and screen
 * launch, so these calls assume onAttach has already run.
 */
package com.melvomex.tpshop.aafront.activity;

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
import com.melvomex.tpshop.aaaaglobal.loading_dialog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_orderinfo;
import com.melvomex.tpshop.aaaaglobal.model.model_zgotopay;
import com.melvomex.tpshop.aaaaglobal.model.payactinterface;
import com.melvomex.tpshop.aaaaglobal.model.payinfosx;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase_fra;
import com.melvomex.tpshop.aafront.adapter.front_myorder_center_fragement_adapter;
import com.melvomex.tpshop.aafront.model.model_member_order;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.utils.SPConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the adapter's orderaction callback target, so taps on buttons inside list rows land in
 * the action methods below; the dialog listener method clickOk has an empty body.
 */
public class front_myorder_center_fragement extends front_spbase_fra implements front_myorder_center_fragement_adapter.orderaction,SPConfirmDialog.ConfirmDialogListener {

	/**
	 * List of order rows, filled by mAdapter; set in initSubView and used again to attach the
	 * empty view when page one returns nothing.
	 */
	ListView listView;
	/**
	 * Pull-to-refresh container that drives refreshData and loadMoreData; each use is null-checked
	 * because callbacks can arrive before initSubView has run.
	 */
	PtrClassicFrameLayout ptrClassicFrameLayout;
	/**
	 * Layout shown in place of the list when a refresh returns no orders.
	 */
	RelativeLayout nodatapro;

	front_myorder_center_fragement_adapter mAdapter;
	/**
	 * Order status sent as the "status" request parameter on every list request, so it decides
	 * which tab's orders this fragment shows.
	 */
	private String mType;
	/**
	 * All orders loaded so far, across pages; refreshData replaces it and loadMoreData appends to
	 * it, and the adapter is handed this same list.
	 */
	List<model_member_order> alldatascotainer;
	/**
	 * Set only after page one has been parsed without an exception; loadData uses it to skip
	 * reloading, and setType and onCreateView clear it so the next loadData fetches again.
	 */
	boolean hasLoadData = false;
	/**
	 * One-based page number of the last page requested; refreshData resets it to 1 and
	 * loadMoreData increments it, then steps it back when a page is empty or the request fails.
	 */
	int mPageIndex;
	/**
	 * True once a page came back empty; loadMoreData then returns without a request until
	 * refreshData clears it.
	 */
	boolean mIsMaxPage;
    /**
     * Context taken from onAttach and used for all requests, dialogs and intents in this fragment.
     */
    private Context ctx;


	/**
	 * Optional loading dialog passed in by refreshdataloaddeco and dismissed when a refresh
	 * response or failure arrives; the field is not cleared afterwards, so later refreshes call
	 * dismiss on it again.
	 */
	private loading_dialog singledialog;


    /**
     * Saves the Activity as ctx before any request can run, because none of the request code calls
     * getActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.ctx=activity;
    }

    @Override
	public void initData() {
	}

	/**
	 * Stores the status for the next list request and clears hasLoadData so the next loadData
	 * reloads. If the view is not built yet, onCreateView passes mType into the new adapter's
	 * constructor instead.
	 */
	public void setType(String type) {
		this.mType = type;
        hasLoadData = false;
        if (mAdapter != null) {
			mAdapter.setType(type);
		}
	}

	public front_myorder_center_fragement() {

	}

	@Override
	public void initEvent() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * Builds the view and a fresh adapter for the current mType; clearing hasLoadData here means a
	 * rebuilt view always fetches again on its next loadData.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		hasLoadData = false;
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.front_myorder_center_fragement);
		// Inflated without a parent, so layout params from the container are not applied to the
		// root.
		View root_coustomecenter = inflater.inflate(R.layout.front_myorder_center_fragement,null,false);
		// The fragment passes itself as the adapter's action listener, which routes row buttons to
		// payorder, cancelorder and the other callbacks below.
		mAdapter = new front_myorder_center_fragement_adapter(getActivity(), mType, this);

		initSubView(root_coustomecenter);

		return root_coustomecenter;
	}



	/**
	 * Lazy first load: returns at once when page one is already shown, and otherwise does a full
	 * refresh.
	 */
	public void loadData() {
		if (hasLoadData) {
			return;
		}
		refreshData();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

    /**
     * Binds the views from the inflated root and connects pull-down to refreshData and pull-up to
     * loadMoreData.
     */
    @Override
	public void initSubView(final View v) {
		ptrClassicFrameLayout = (PtrClassicFrameLayout)v.findViewById(R.id.orderlistview);
		listView = (ListView) v.findViewById(R.id.memberorderdata);
        nodatapro = (RelativeLayout) v.findViewById(R.id.nodatapro);
		// The adapter must already exist here, because onCreateView creates it before calling this
		// method.
		listView.setAdapter(mAdapter);
		{
			// A pull gesture always restarts from page one, dropping any pages that were appended.
			ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
				@Override
				public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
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

	}

    /**
     * Keeps the given dialog so the refresh callbacks can dismiss it, then refreshes. For example,
     * the caller shows a dialog, and it is closed once page one arrives or the request fails.
     */
    public void refreshdataloaddeco(loading_dialog dialog) {
        this.singledialog = dialog;
        refreshData();
    }
    /**
     * Reloads page one for mType and replaces the adapter data. Load-more is enabled when the
     * reply reports more than one page or gives no page count, and disabled when it reports one
     * page or returns no orders. The pull-to-refresh spinner is closed in the success and failure
     * callbacks.
     */
    public void refreshData() {
        // A new list object is created, so lists built from earlier pages stay untouched.
        alldatascotainer = new ArrayList<>();

		// Resets paging state before the request is sent, so a load-more that starts before this
		// reply arrives asks for page 2.
		mPageIndex =1;
		mIsMaxPage = false;
		final Context mcContext = ctx;
		RequestParams rp = new RequestParams();
		rp.put("status", mType);
		rp.put("page",mPageIndex);
		query.dopost(mcContext, rp, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=order.get_list&merchid=&comefrom=wxapp&mid",
				new query_json() {
					@Override
					public void onRespone(String message,JSONObject json,String finalurl,RequestParams requestParams) {
						try {

                            // The reply's "list" array is parsed with Gson into order models; a
                            // missing key or malformed entry throws and falls into the catch
                            // below, which leaves hasLoadData false.
                            model_member_order[] t = new Gson().fromJson(json.getJSONArray("list").toString(), model_member_order[].class);
                            alldatascotainer = myutill.s_arraytolist(t);

                            // The caller's loading dialog is closed only once the reply has been
                            // parsed without throwing.
                            if(singledialog!=null)
                            {
                                singledialog.dismiss();
                            }
                            // A null or empty converted list counts as "no orders" and takes the
                            // else branch that shows the empty view.
                            if (alldatascotainer != null && alldatascotainer.size() > 0) {
                                mIsMaxPage = false;
                                mAdapter.setData(alldatascotainer);
                                mAdapter.notifyDataSetChanged();

                                // "androidallpage" is the total page count. For example, 1 turns
                                // load-more off, 4 turns it on, and a reply without the key leaves
                                // it on, so the user can still pull up and find the end by getting
                                // an empty page.
                                if(json.has("androidallpage"))
                                {
                                    int intallpage = json.getInt("androidallpage");
                                    if(intallpage<=1)
                                    {
                                        if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.setLoadMoreEnable(false);
                                    }else
                                    {
                                        if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.setLoadMoreEnable(true);
                                    }
                                }else
                                {
                                    if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.setLoadMoreEnable(true);
                                }

                            } else {
                                // No orders: marks the last page, clears the adapter and sets
                                // nodatapro as the list's empty view so the placeholder appears.
                                mIsMaxPage = true;
                                if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.setLoadMoreEnable(false);
                                mAdapter.setData(null);
                                mAdapter.notifyDataSetChanged();
                                listView.setEmptyView(nodatapro);
                            }
                            // Reached only when parsing succeeded, whether or not orders came
                            // back.
                            hasLoadData = true;
                        } catch (final Exception e) {
                            // Sends the exception, the message, the request parameters and the
                            // reply JSON to the remote log, then shows the shared data-error
                            // alert.
                            exceptionlog.sendloagtophp(e, message, requestParams, json.toString());
                            myutill.global_alert_json_data_error(ctx, e);
                            e.printStackTrace();
                        }
                        // Runs after both the success and the catch paths, so a bad reply still
                        // stops the refresh spinner.
                        if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.refreshComplete();
					}
				}, new query_fail() {
					// Transport failure: turns load-more off, closes the caller's dialog and stops
					// the spinner; the current rows and paging state are left as they were.
					@Override
					public void onRespone(String err_msg, int requsetstatus_code) {
                        if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.setLoadMoreEnable(false);
                        if(singledialog!=null) singledialog.dismiss();
                        if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.refreshComplete();
					}
				}, new query_json_parseexception() {
					// Called when the body cannot be turned into JSON: the raw body is logged
					// remotely and the data-error alert is shown.
					@Override
					public void onParseError(Exception e, String body, RequestParams requestParams) {
                        exceptionlog.sendloagtophp(e, body,requestParams, "\u597d\u50cf\u4e0d\u7528\u8bb0\u5f55");

                        myutill.global_alert_json_data_error(ctx, e);
                        e.printStackTrace();
					}
				});

	}

	/**
	 * Requests the page after mPageIndex and appends it to alldatascotainer. The page number goes
	 * back down when the page is empty or the request fails, so a retry asks for the same page.
	 */
	public void loadMoreData() {
		// Once the end has been reached, the load-more footer is closed straight away and no
		// request is sent.
		if(mIsMaxPage)
		{
			if(ptrClassicFrameLayout!=null)
			{
				ptrClassicFrameLayout.loadMoreComplete(true);
			}
			return ;
		}

		// Incremented before the request. For example, with pages 1 and 2 shown this asks for page
		// 3.
		mPageIndex ++;
		final Context mcContext =ctx;
		RequestParams rp = new RequestParams();
		// Uses the same status as refreshData, so pages of different tabs are not mixed into one
		// list.
		rp.put("status",mType);
		rp.put("page",mPageIndex);
		query.dopost(mcContext, rp, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=order.get_list&merchid=&comefrom=wxapp&mid",
				new query_json() {
					@Override
					public void onRespone(String message,JSONObject json,String finalurl,RequestParams requestParams) {

                        try {
                            // Parsed the same way as in refreshData; an exception skips the append
                            // and the page-number change, and control goes to the catch.
                            model_member_order[] t = new Gson().fromJson(json.getJSONArray("list").toString(), model_member_order[].class);
                            List<model_member_order> mylistobj = myutill.s_arraytolist(t);
                            if (mylistobj != null && mylistobj.size() > 0) {

                                // Appends to the shared list and hands the same list to the
                                // adapter, so rows from earlier pages stay and the new ones follow
                                // them.
                                alldatascotainer.addAll(mylistobj);
                                mAdapter.setData(alldatascotainer);
                                mAdapter.notifyDataSetChanged();
                                mIsMaxPage =false;
                                if (ptrClassicFrameLayout != null) {ptrClassicFrameLayout.setLoadMoreEnable(true);}

                            } else {

                                // An empty page means the end: the page number goes back to the
                                // last page that had data. For example, an empty page 4 sets
                                // mPageIndex back to 3, and further pull-ups return at the
                                // mIsMaxPage check.
                                mPageIndex--;
                                mIsMaxPage = true;
                                if(ptrClassicFrameLayout!=null)ptrClassicFrameLayout.setLoadMoreEnable(false);
                            }
                        } catch (final Exception e) {
                            exceptionlog.sendloagtophp(e, message, requestParams, json.toString());
                            myutill.global_alert_json_data_error(ctx, e);
                            e.printStackTrace();
                        }
                        // Always closes the load-more footer after a reply, whatever was parsed.
                        if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.loadMoreComplete(true);
					}
				}, new query_fail() {
					// Network failure: closes the footer, shows the error text and undoes the
					// increment so the same page is asked for next time.
					@Override
					public void onRespone(String err_msg, int requsetstatus_code) {
                        if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.loadMoreComplete(true);
                        showToast(err_msg);
                        mPageIndex -- ;
					}
				}, new query_json_parseexception() {
					@Override
					public void onParseError(Exception e, String body, RequestParams requestParams) {
                        exceptionlog.sendloagtophp(e, body,requestParams, "\u597d\u50cf\u4e0d\u7528\u8bb0\u5f55");
                        myutill.global_alert_json_data_error(ctx, e);
                        e.printStackTrace();
					}
				});
	}

	/**
	 * Loads payment data for one order and opens the payment screen with it. The order id goes
	 * both in the form body and in the request URL.
	 */
	@Override
	public void payorder(final model_member_order orderobj) {
		Context mcContext  =ctx;
		final String myorderid = orderobj.id;
		RequestParams rp = new RequestParams();
		rp.put("id", orderobj.id);
		query.dopostapplydialog(mcContext, rp, "https://shop.example/app/ewei_shopv2_api.php?i=3&r=order.pay&comefrom=wxapp&id="
						+ myorderid, new query_json_dialog() {
					@Override
					public void onRespone(String err_msg, JSONObject json,querysttaus qstatus,String body,RequestParams requestParams) {
						// The dialog-style query reports success and fail as separate statuses;
						// each is checked on its own, so a status that is neither one does nothing
						// here.
						if (qstatus == querysttaus.success) {

							Gson gson = new Gson();
							try {
								// "order" becomes the order summary and the second object supplies
								// the WeChat and Alipay signatures; a missing key throws and goes
								// to the catch, so the payment screen does not open.
								model_orderinfo t = gson.fromJson(json.getJSONObject("order")
										.toString(), model_orderinfo.class);
								payinfosx paysign = gson.fromJson(json.getJSONObject("dataabcxxxx")
										.toString(), payinfosx.class);
								// Builds a model_zgotopay tagged with the paymyorder action and
								// passes it as the "model_payaction" extra, which carries the id,
								// order summary and both signatures to the payment screen.
								Intent intent = new Intent(ctx, front_commonpay_.class);
								model_zgotopay model_payaction = new model_zgotopay();
								model_payaction.orderid = myorderid;
								model_payaction.myaction = payactinterface.payaction.paymyorder;
								model_payaction.model_orderinfo = t;
								model_payaction.signinfo_wechat=paysign.paysign_wechat;
								model_payaction.paysign_alipay=paysign.paysign_alipay;
								intent.putExtra("model_payaction",
										model_payaction);
								ctx.startActivity(intent);
							}catch (Exception e)
							{
								exceptionlog.sendexception(e);
								myutill.global_alert_json_data_error(ctx, e);
								e.printStackTrace();
							}
						}
						// A server-side refusal hides the loading toast and shows the server's
						// message in a dialog with only a cancel button, if the context is still
						// valid.
						if (qstatus == querysttaus.fail) {
							hideLoadingToast(ctx);
                            if (myutill.isvalidcontext(ctx)) {
                                zfront_commondialog dialog = new zfront_commondialog(ctx, "\u63d0\u793a", err_msg);
                                dialog.addCancelButton("\u53d6\u6d88");
                                dialog.show();
                            }
						}

					}
				}, new query_fail() {
					// Network failure only hides the loading toast; no message is shown to the
					// user.
					@Override
					public void onRespone(String err_msg, int requsetstatus_code) {
						hideLoadingToast(ctx);
					}
				}, new query_json_parseexception() {
					@Override
					public void onParseError(Exception e, String body, RequestParams requestParams) {
                        exceptionlog.sendloagtophp(e, body,requestParams, "\u597d\u50cf\u4e0d\u7528\u8bb0\u5f55");
                        myutill.global_alert_json_data_error(ctx, e);
                        e.printStackTrace();
					}
				});
	}

	/**
	 * Asks for confirmation, then posts the order id with a fixed remark to the cancel endpoint.
	 * Nothing is sent unless the accept button is pressed, and nothing happens at all when ctx is
	 * not a valid context.
	 */
	@Override
	public void cancelorder(final model_member_order orderobj) {
        if (myutill.isvalidcontext(ctx)) {
            zfront_commondialog dialog = new zfront_commondialog(ctx, "\u63d0\u793a", "\u786e\u8ba4\u8981\u53d6\u6d88\u5417");
            dialog.addCancelButton("\u53d6\u6d88");

            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built inside the click handler, so the request uses the order the dialog was
                    // opened for.
                    RequestParams rp = new RequestParams();
                    rp.put("id", orderobj.id);
                    rp.put("remark", "\u7528\u6237\u53d6\u6d88\u8ba2\u5355");
                    query.dopostapplydialog(ctx, rp, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=order.op.cancel",
                            new query_json_dialog() {
                                @Override
                                public void onRespone(String err_msg, JSONObject json,querysttaus qstatus,String body,RequestParams requestParams) {
                                    // On success the whole list reloads from page one, so the
                                    // cancelled order takes its new status or leaves this tab.
                                    if (qstatus == querysttaus.success) {
                                        refreshData();
                                        showToast("\u8ba2\u5355\u5df2\u53d6\u6d88");
                                    }

                                    if (qstatus == querysttaus.fail) {
                                        if(myutill.isvalidcontext(ctx)){
                                            zfront_commondialog failcancel = new zfront_commondialog(ctx, "\u63d0\u793a", err_msg);
                                            failcancel.addCancelButton("\u53d6\u6d88");
                                            failcancel.show();
                                        }
                                    }
                                }
                            }, new query_fail() {
                                @Override
                                public void onRespone(String err_msg, int requsetstatus_code) {
                                    showToast(err_msg);
                                }
                            }, new query_json_parseexception() {
                                @Override
                                public void onParseError(Exception e, String body, RequestParams requestParams) {
                                    exceptionlog.sendloagtophp(e, body,requestParams, "\u597d\u50cf\u4e0d\u7528\u8bb0\u5f55");
                                    myutill.global_alert_json_data_error(ctx, e.getMessage());
                                    e.printStackTrace();
                                }
                            });
                }
            });
            dialog.show();
        }
	}

	/**
	 * Confirms receipt of the goods: after the user accepts, posts the order id to the finish
	 * endpoint and reloads the list on success, using the same success, fail and network-error
	 * handling as cancelorder.
	 */
	@Override
	public void ialrreadygetorder(final model_member_order orderobj) {
        if (myutill.isvalidcontext(ctx)) {
            zfront_commondialog dialog = new zfront_commondialog(ctx, "\u63d0\u793a", "\u786e\u8ba4\u6536\u8d27\u5417");
            dialog.addCancelButton("\u53d6\u6d88");
            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestParams rp = new RequestParams();
                    rp.put("id", orderobj.id);
                    query.dopostapplydialog(ctx, rp, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=order.op.finish",
                            new query_json_dialog() {
                                @Override
                                public void onRespone(String err_msg, JSONObject json,querysttaus qstatus,String body,RequestParams requestParams) {

                                    if (qstatus == querysttaus.success) {
                                        refreshData();
                                        showToast("\u8ba2\u5355\u5df2\u5b8c\u6210");
                                    }
                                    if (qstatus == querysttaus.fail) {
                                        if(myutill.isvalidcontext(ctx)){
                                            zfront_commondialog failcancel = new zfront_commondialog(ctx, "\u63d0\u793a", err_msg);
                                            failcancel.addCancelButton("\u53d6\u6d88");
                                            failcancel.show();
                                        }
                                    }
                                }
                            }, new query_fail() {
                                @Override
                                public void onRespone(String err_msg, int requsetstatus_code) {
                                    showToast(err_msg);
                                }
                            }, new query_json_parseexception() {
                                @Override
                                public void onParseError(Exception e, String body, RequestParams requestParams) {
                                    exceptionlog.sendloagtophp(e, body,requestParams, "\u597d\u50cf\u4e0d\u7528\u8bb0\u5f55");
                                    myutill.global_alert_json_data_error(ctx, e.getMessage());
                                    e.printStackTrace();
                                }
                            });
                }
            });
            dialog.show();
        }
	}

	@Override
	public void seepath(model_member_order orderobj) {
		showToast("这是里查物流的进度");

	}

	@Override
	public void seedetail(final model_member_order orderobj) {

		Intent tintent = new Intent(ctx,front_myorder_center_detail_.class);
		tintent.putExtra("orderdata",orderobj);
		ctx.startActivity(tintent);
	}

	/**
	 * Posts userdeleted "1" for the order after confirmation. delete_from_db_forever and
	 * restoreorder call the same endpoint and differ only in this value, which is "2" and "0" for
	 * them.
	 */
	@Override
	public void deleteorder(final model_member_order orderitem) {
        if(myutill.isvalidcontext(ctx)) {
            zfront_commondialog rb = new zfront_commondialog(ctx, "\u63d0\u793a", "\u786e\u8ba4\u5220\u9664\u5417");
            rb.addCancelButton("\u53d6\u6d88");
            rb.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestParams rp = new RequestParams();
                    rp.put("id", orderitem.id);
                    rp.put("userdeleted", "1");
                    query.dopostapplydialog(ctx, rp, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=order.op.delete", new query_json_dialog() {
                        @Override
                        public void onRespone(String err_msg, JSONObject json, querysttaus qstatus, String body, RequestParams requestParams) {

                            if (qstatus == querysttaus.success) {
                                refreshData();
                                showToast("\u8ba2\u5355\u5df2\u5220\u9664");
                            }

                            if (qstatus == querysttaus.fail) {
                                if (myutill.isvalidcontext(ctx)) {
                                    zfront_commondialog failcancel = new zfront_commondialog(ctx, "\u63d0\u793a", err_msg);
                                    failcancel.addCancelButton("\u53d6\u6d88");
                                    failcancel.show();
                                }
                            }
                        }
                    }, new query_fail() {
                        @Override
                        public void onRespone(String err_msg, int requsetstatus_code) {
                            showToast(err_msg);
                        }
                    }, new query_json_parseexception() {
                        @Override
                        public void onParseError(Exception e, String body, RequestParams requestParams) {
                            exceptionlog.sendloagtophp(e, body,requestParams, "\u597d\u50cf\u4e0d\u7528\u8bb0\u5f55");
                            myutill.global_alert_json_data_error(ctx, e.getMessage());
                            e.printStackTrace();
                        }
                    });
                }
            });
            rb.show();
        }
	}

	/**
	 * Opens the comment screen for a first review; request code 1807 makes onActivityResult reload
	 * the list when that screen closes.
	 */
	@Override
	public void commentorder(final model_member_order orderobj) {

        Intent tintent = new Intent(ctx,front_myorder_center_comment_.class);
        // The flag is set on the order object that is passed in, before it is put into the intent,
        // so the comment screen sees a first review rather than a follow-up.
        orderobj.iszhuijiacomment=false;
        tintent.putExtra("orderdata",orderobj);
        startActivityForResult(tintent, 1807);
	}

	/**
	 * Same screen and request code as commentorder, but with iszhuijiacomment set to true before
	 * the order is handed over.
	 */
	@Override
	public void zhuijia_comment(final model_member_order orderobj) {

        Intent tintent = new Intent(ctx,front_myorder_center_comment_.class);
        orderobj.iszhuijiacomment=true;
        tintent.putExtra("orderdata",orderobj);
        startActivityForResult(tintent, 1807);
	}

	/**
	 * Withdraws a refund request after confirmation. Unlike cancelorder, this shows its own
	 * loading toast and hides it in each response and network-failure callback; the parse-error
	 * callback does not hide it.
	 */
	@Override
	public void cancel_refund(final model_member_order orderitem) {
        if (myutill.isvalidcontext(ctx)) {
            zfront_commondialog dialog = new zfront_commondialog(ctx, "\u63d0\u793a", "\u786e\u8ba4\u8981\u53d6\u6d88\u5417");
            dialog.addCancelButton("\u53d6\u6d88");

            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingToast(ctx, "");
                    RequestParams rp = new RequestParams();
                    rp.put("id", orderitem.id);
                    query.dopostapplydialog(ctx, rp, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=order.refund.cancel",
                            new query_json_dialog() {
                                @Override
                                public void onRespone(String err_msg, JSONObject json, querysttaus qstatus, String body, RequestParams requestParams) {
                                    // Hidden before the status is checked, so the toast goes away
                                    // for both success and fail.
                                    hideLoadingToast(ctx);
                                    if (qstatus == querysttaus.success) {

                                        showToast("\u53d6\u6d88\u6210\u529f");
                                        refreshData();
                                    }
                                    if (qstatus == querysttaus.fail) {
                                        if (myutill.isvalidcontext(ctx)) {
                                            zfront_commondialog failcancel = new zfront_commondialog(ctx, "\u63d0\u793a", err_msg);
                                            failcancel.addCancelButton("\u53d6\u6d88");
                                            failcancel.show();
                                        }
                                    }
                                }
                            }, new query_fail() {
                                @Override
                                public void onRespone(String err_msg, int requsetstatus_code) {
                                    showToast(err_msg);
                                    hideLoadingToast(ctx);
                                }
                            }, new query_json_parseexception() {
                                @Override
                                public void onParseError(Exception e, String body, RequestParams requestParams) {
                                    exceptionlog.sendloagtophp(e, body,requestParams, "\u597d\u50cf\u4e0d\u7528\u8bb0\u5f55");
                                    myutill.global_alert_json_data_error(ctx, e.getMessage());
                                    e.printStackTrace();
                                }
                            });
                }
            });
            dialog.show();
        }
	}

	/**
	 * Sends userdeleted "2" with comefrom "wxapp" to the delete endpoint after a second
	 * confirmation, then reloads the list. The loading toast is handled the same way as in
	 * cancel_refund.
	 */
	@Override
	public void delete_from_db_forever(final model_member_order orderitem) {

        if (myutill.isvalidcontext(ctx)) {
            zfront_commondialog dialog = new zfront_commondialog(ctx, "\u63d0\u793a", "\u786e\u8ba4\u8981\u5f7b\u5e95\u5220\u9664\u5417");
            dialog.addCancelButton("\u53d6\u6d88");

            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingToast(ctx, "");
                    RequestParams rp = new RequestParams();
                    rp.put("id", orderitem.id);
                    // Value "2" here, against "1" in deleteorder and "0" in restoreorder, is the
                    // only thing that tells the server which of the three operations is meant.
                    rp.put("userdeleted", "2");
                    rp.put("comefrom", "wxapp");
                    query.dopostapplydialog(ctx, rp, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=order.op.delete",
                            new query_json_dialog() {
                                @Override
                                public void onRespone(String err_msg, JSONObject json, querysttaus qstatus, String body, RequestParams requestParams) {
                                    hideLoadingToast(ctx);
                                    if (qstatus == querysttaus.success) {
                                        showToast("\u64cd\u4f5c\u6210\u529f");
                                        refreshData();
                                    }
                                    if (qstatus == querysttaus.fail) {
                                        if (myutill.isvalidcontext(ctx)) {
                                            zfront_commondialog failcancel = new zfront_commondialog(ctx, "\u63d0\u793a", err_msg);
                                            failcancel.addCancelButton("\u53d6\u6d88");
                                            failcancel.show();
                                        }
                                    }
                                }
                            }, new query_fail() {
                                @Override
                                public void onRespone(String err_msg, int requsetstatus_code) {
                                    showToast(err_msg);
                                    hideLoadingToast(ctx);
                                }
                            }, new query_json_parseexception() {
                                @Override
                                public void onParseError(Exception e, String body, RequestParams requestParams) {
                                    exceptionlog.sendloagtophp(e, body,requestParams, "\u597d\u50cf\u4e0d\u7528\u8bb0\u5f55");
                                    myutill.global_alert_json_data_error(ctx, e.getMessage());
                                    e.printStackTrace();
                                }
                            });
                }
            });
            dialog.show();
        }
	}

	/**
	 * Sends userdeleted "0" to the same delete endpoint after confirmation and reloads the list on
	 * success; success, fail and loading-toast handling match delete_from_db_forever.
	 */
	@Override
	public void restoreorder(final model_member_order orderitem) {
        if (myutill.isvalidcontext(ctx)) {
            zfront_commondialog dialog = new zfront_commondialog(ctx, "\u63d0\u793a", "\u786e\u8ba4\u8981\u6062\u590d\u5417");
            dialog.addCancelButton("\u53d6\u6d88");

            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingToast(ctx, "");
                    RequestParams rp = new RequestParams();
                    rp.put("id", orderitem.id);
                    rp.put("userdeleted", "0");
                    rp.put("comefrom", "wxapp");
                    query.dopostapplydialog(ctx, rp, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=order.op.delete",
                            new query_json_dialog() {
                                @Override
                                public void onRespone(String err_msg, JSONObject json, querysttaus qstatus, String body, RequestParams requestParams) {
                                    hideLoadingToast(ctx);
                                    if (qstatus == querysttaus.success) {
                                        showToast("\u64cd\u4f5c\u6210\u529f");
                                        refreshData();
                                    }
                                    if (qstatus == querysttaus.fail) {
                                        if (myutill.isvalidcontext(ctx)) {
                                            zfront_commondialog failcancel = new zfront_commondialog(ctx, "\u63d0\u793a", err_msg);
                                            failcancel.addCancelButton("\u53d6\u6d88");
                                            failcancel.show();
                                        }
                                    }
                                }
                            }, new query_fail() {
                                @Override
                                public void onRespone(String err_msg, int requsetstatus_code) {
                                    showToast(err_msg);
                                    hideLoadingToast(ctx);
                                }
                            }, new query_json_parseexception() {
                                @Override
                                public void onParseError(Exception e, String body, RequestParams requestParams) {
                                    exceptionlog.sendloagtophp(e, body,requestParams, "\u597d\u50cf\u4e0d\u7528\u8bb0\u5f55");
                                    myutill.global_alert_json_data_error(ctx, e.getMessage());
                                    e.printStackTrace();
                                }
                            });
                }
            });
            dialog.show();
        }
	}

	/**
	 * Opens the order detail screen like seedetail, but through startActivityForResult with code
	 * 1811, so the list reloads when the user comes back; seedetail starts the screen through ctx
	 * and gets no refresh.
	 */
	@Override
	public void gotoproductdetail(final model_member_order orderobj) {

        Intent tintent = new Intent(ctx,front_myorder_center_detail_.class);
        tintent.putExtra("orderdata",orderobj);
        startActivityForResult(tintent, 1811);
	}

    /**
     * Both known request codes reload page one whatever the result code or data; other request
     * codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // comment screen (1807) and order detail (1811) both reload the list on return
        switch (requestCode) {
            case 1807: {
                refreshData();
            }
            break;
            case 1811: {
                refreshData();
            }
            break;
        }
    }

    @Override
    public void clickOk(int type) {

    }
}
