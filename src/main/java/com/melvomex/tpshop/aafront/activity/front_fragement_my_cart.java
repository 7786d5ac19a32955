/*
 * Cart screen that loads the user's cart from the shop API and shows it in a pull-to-refresh list,
 * with a total price line, a select-all toggle and a checkout button. Row buttons in the list
 * adapter call back into this fragment to change quantity, select or deselect an item, or delete
 * it, and each change is sent to the server as its own POST. On success, every one of these
 * requests calls refreshData, so the list, total and count are redrawn from the server's cart
 * rather than edited in place. The mycart field holds the last parsed cart and is read by
 * refreshFeeView and by the checkout check. ctx, set in onAttach, is the context for every request
 * and dialog.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.myshopcartmanager;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.activity.common.front_spbase_fra;
import com.melvomex.tpshop.aafront.adapter.front_fragement_my_cart_list_adapter;
import com.melvomex.tpshop.aafront.f_main;
import com.melvomex.tpshop.aafront.model.model_mycart;
import com.melvomex.tpshop.aafront.model.model_mycart_item;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.utils.SPConfirmDialog;

import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the adapter's ShopCarClickListener, so the minus, plus, select and delete buttons of
 * each row land in the methods below, and as f_main.docartchanged, so the host screen can force a
 * reload through reloaddatacart.
 */
public class front_fragement_my_cart extends front_spbase_fra implements f_main.docartchanged, View.OnClickListener,front_fragement_my_cart_list_adapter.ShopCarClickListener, SPConfirmDialog.ConfirmDialogListener {
    private ListView shopcartListv;
    private PtrClassicFrameLayout shopcartPcf;
    private TextView totalfeeTxtv;
    private TextView checkallproducts;
    private TextView buy_btn_xxx;
    private front_fragement_my_cart_list_adapter mAdapter;
    private List<model_mycart_item> cartlist;
    private model_mycart_item currentProduct;

    private List<model_mycart_item> products;
    private double totalFee;
    private double cutFee;

    /**
     * Assigned in onAttach and passed to every request, loading toast and dialog, so none of these
     * calls can run before the fragment is attached.
     */
    private Context ctx;
    private TextView mycheckall;
    /**
     * Replaced on each successful refreshData response and null until the first one, so
     * refreshFeeView and the checkout check depend on a load having finished.
     */
    private model_mycart mycart;
    /**
     * Carries the row id from deleteProductFromCart(model) to the no-argument
     * deleteProductFromCart run when the dialog is accepted; a second delete tap before accepting
     * overwrites it.
     */
    private String deleteid;

    /**
     * Local state of the select-all toggle. checkAllOrNo flips it before the server answers, and
     * initEvent resets it to false; it is never read back from the cart data.
     */
    boolean isAllCheck = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.front_fragement_my_cart);

        //这里引用front_fragement_my_cart.xml文件。
        View view = inflater.inflate(R.layout.front_fragement_my_cart,null,false);
        super.init(view);
        return view;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.ctx=activity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",getClass());
        super.onCreate(savedInstanceState);
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initSubView(View view) {
        shopcartListv = (ListView) view.findViewById(R.id.shopcart_listv_xxx);
        shopcartPcf = (PtrClassicFrameLayout) view.findViewById(R.id.shopcart_pcf_xxx);
        totalfeeTxtv = ((TextView) view.findViewById(R.id.totalfee_txtv_xxx));
        checkallproducts=((TextView) view.findViewById(R.id.checkallproducts));
        mycheckall=((TextView) view.findViewById(R.id.mycheckall));
        buy_btn_xxx=((TextView) view.findViewById(R.id.buy_btn_xxx));
        View emptyView=view.findViewById(R.id.empty_lstv_xxx);
        // The ListView shows this view by itself whenever the adapter reports zero rows, so an
        // empty cart needs no extra code.
        shopcartListv.setEmptyView(emptyView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        checkallproducts.setOnClickListener(this);
        mycheckall.setOnClickListener(this);
        buy_btn_xxx.setOnClickListener(this);
        // A pull-down gesture reruns refreshData; the refresh spinner stops only when one of its
        // callbacks calls refreshComplete.
        shopcartPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // The adapter must exist before refreshData is called below, because the success callback
        // hands the parsed rows straight to mAdapter.setData.
        mAdapter=new front_fragement_my_cart_list_adapter(getActivity(),this);
        shopcartListv.setAdapter(mAdapter);
        isAllCheck=false;
        refreshData();

    }
    /**
     * Posts with empty params and lets Gson map the whole response object onto model_mycart. It
     * then gives the android_cart rows to the adapter and redraws the total and the button label.
     * Any exception while parsing or binding is logged remotely and shown as a data-error alert,
     * and the screen keeps its previous rows.
     */
    public void refreshData(){
        RequestParams params=new RequestParams();
        query.dopost(ctx,params,"http://shop-api.example/app/ewei_shopv2_api.php?i=3&r=member.cart.get_cart&comefrom=wxapp&mid=&merchid=", new query_json() {
            @Override
            public void onRespone(String str, JSONObject data_Obj, String actionurl, RequestParams params_input) {
                try {
                    Gson gson=new Gson();
                    data_Obj.toString();
                    mycart=gson.fromJson(data_Obj.toString(),model_mycart.class);
                    mAdapter.setData(mycart.android_cart);
                    dealModels(products);
                    // The whole cart comes back in this single response, so load-more paging is
                    // turned off.
                    shopcartPcf.setLoadMoreEnable(false);
                    refreshFeeView();
                } catch (Exception  e) {
                    exceptionlog.sendloagtophp(e, actionurl, params_input, data_Obj.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
                // Placed after the try block so the pull-to-refresh spinner stops whether or not
                // binding threw.
                shopcartPcf.refreshComplete();
            }
        }, new query_fail() {
            @Override
            public void onRespone(String str, int errcode) {
                // On a network failure the old rows stay on screen, and only the spinner is
                // stopped.
                shopcartPcf.refreshComplete();
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String actionurl, RequestParams params_input) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, actionurl, params_input, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }

    public void dealModels(List<model_mycart_item> products) {
    }

    public void refreshFeeView() {
        int totallen=("合计:¥"+totalFee).length();
       // The price string from the server is wrapped in a font tag so only the amount is red; for
       // example a totalprice of "12.50" renders as "合计: ¥" followed by a red 12.50.
       totalfeeTxtv.setText(Html.fromHtml("合计: ¥"+"<font color='red'>"+mycart.totalprice+"</font>"));

        // The label shows the server's item count as is; for example a total of "3" gives
        // "去结算(3)".
        buy_btn_xxx.setText("去结算("+mycart.total+")");
     // The icon follows the local isAllCheck flag, not the selection state of the rows in mycart.
     if(isAllCheck==true){
         checkallproducts.setBackgroundResource(R.drawable.zz_aa_63);
     }
     else{
         checkallproducts.setBackgroundResource(R.drawable.icon_checkno);
     }
    }

    @Override
    public void onClick(View v) {
        // The select-all icon and its label share one handler, so tapping either toggles
        // everything.
        if(v.getId()==R.id.checkallproducts || v.getId()==R.id.mycheckall){
            checkAllOrNo();
        }
        else if(v.getId()==R.id.buy_btn_xxx){
            //直接跳转到订单页面
            if(!myapplication.getInstance().is_logined_front){
                // A user who is not logged in gets a toast and the login page, and never reaches
                // the order screen.
                showToastUnLogin();
                toLoginPage();
                return;
            }
            //先加一个检查对商品数量进行检查，如果没商品不跳转
            try {
                // A count of "0" stops checkout with a toast. If total is null or not a number,
                // parseInt throws and the empty catch lets the code fall through to the order
                // screen.
                if(Integer.parseInt(mycart.total)==0){
                    showToast("购物车中没有商品");
                    return;
                }
            }
            catch (Exception e){

            }

            Intent ii=new Intent(getActivity(), front_confirm_order_.class);
            getActivity().startActivity(ii);
        }
    }

    @Override
    public void clickOk(int pos) {

    }

    @Override
    public void minuProductFromCart(model_mycart_item model1) {
        try {
            RequestParams params=new RequestParams();
            params.put("id",model1.id);
            params.put("optionid",model1.optionid);
            if(Integer.parseInt(model1.total)-1==0){
                return;
            }
            params.put("total",Integer.parseInt(model1.total)-1);
            query.dopostapplydialog(ctx, params, "http://shop-api.example/app/ewei_shopv2_api.php?i=3&r=member.cart.update", new query_json_dialog() {
                @Override
                public void onRespone(String str, JSONObject data_Obj, querysttaus Status, String actionurl, RequestParams params_input) {

                    // On success the cart is reloaded, so the new quantity and total come from the
                    // server.
                    if (Status == querysttaus.success) {
                        refreshData();
                    }
                    if (Status == querysttaus.fail) {
                        // The reply can arrive after the fragment has been detached, so the
                        // server's message dialog is built only while ctx is still usable.
                        if (myutill.isvalidcontext(ctx)) {
                            zfront_commondialog dialog = new zfront_commondialog(
                                    ctx, "提示", str);
                            dialog.addCancelButton("取消");
                            dialog.show();
                        }
                    }
                }
            }, new query_fail() {
                @Override
                public void onRespone(String str, int errcode) {

                }
            }, new query_json_parseexception() {
                @Override
                public void onParseError(Exception e, String actionurl, RequestParams params_input) {
                    exceptionlog.sendloagtophp(e, actionurl, params_input, "好像不用记录");
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            });

        } catch (Exception e1) {
            exceptionlog.sendexception(e1);
            e1.printStackTrace();
            showToast(e1.getMessage());
        }
    }

    @Override
    public void plusProductFromCart(model_mycart_item model1) {
        try {
            RequestParams params=new RequestParams();
            params.put("id", model1.id);
            params.put("optionid", model1.optionid);
            params.put("total", Integer.parseInt(model1.total) + 1);
            query.dopostapplydialog(ctx, params, "http://shop-api.example/app/ewei_shopv2_api.php?i=3&r=member.cart.update", new query_json_dialog() {
                @Override
                public void onRespone(String str, JSONObject data_Obj, querysttaus Status, String actionurl, RequestParams params_input) {

                    if (Status == querysttaus.success) {
                        refreshData();
                    }
                    if (Status == querysttaus.fail) {
                        if (myutill.isvalidcontext(ctx)) {
                            zfront_commondialog dialog = new zfront_commondialog(
                                    ctx, "提示", str);
                            dialog.addCancelButton("取消");
                            dialog.show();
                        }
                    }
                }
            }, new query_fail() {
                @Override
                public void onRespone(String str, int errcode) {

                }
            }, new query_json_parseexception() {
                @Override
                public void onParseError(Exception e, String actionurl, RequestParams params_input) {
                    exceptionlog.sendloagtophp(e, actionurl, params_input, "好像不用记录");
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            });

        } catch (Exception e1) {
            exceptionlog.sendexception(e1);
            e1.printStackTrace();
            showToast(e1.getMessage());
        }
    }

    @Override
    public void checkproduct_or_remove(model_mycart_item model1,boolean ischeck) {
        try {
            String isSelect="";
            if(ischeck==true){
                isSelect="1";
            }else{
                isSelect="0";
            }

            RequestParams params=new RequestParams();
            params.put("id", model1.id);
            params.put("select", isSelect);

            // The loading toast shown here is hidden in both the status and the network-failure
            // callbacks.
            showLoadingToast(ctx, "");
            query.dopostapplydialog(ctx, params, "http://shop-api.example/app/ewei_shopv2_api.php?i=3&r=member.cart.select", new query_json_dialog() {
                @Override
                public void onRespone(String str, JSONObject data_Obj, querysttaus Status, String actionurl, RequestParams params_input) {
                    hideLoadingToast(ctx);
                    if (Status == querysttaus.success) {
                        refreshData();
                    }
                    if (Status == querysttaus.fail) {
                        if (myutill.isvalidcontext(ctx)) {
                            zfront_commondialog dialog = new zfront_commondialog(
                                    ctx, "提示", str);
                            dialog.addCancelButton("取消");
                            dialog.show();
                        }
                    }
                }
            }, new query_fail() {
                @Override
                public void onRespone(String str, int errcode) {
                    hideLoadingToast(ctx);
                }
            }, new query_json_parseexception() {
                @Override
                public void onParseError(Exception e, String actionurl, RequestParams params_input) {
                    exceptionlog.sendloagtophp(e, actionurl, params_input, "好像不用记录");
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            exceptionlog.sendexception(e);
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }
    @Override
    public void deleteProductFromCart(model_mycart_item model1) {
        deleteid=model1.id;
        if (myutill.isvalidcontext(ctx)) {
            zfront_commondialog dialog = new zfront_commondialog(
                    ctx, "提示", "确认删除?");
            dialog.addCancelButton("取消");
            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteProductFromCart();
                }
            });
            dialog.show();
        }

    }
    /**
     * Toggles selection of the whole cart by sending the id "all" with select "1" or "0". The icon
     * and isAllCheck change at once, before the server replies. On success the reload repaints the
     * rows and the total, and refreshFeeView keeps the icon in line with the flag.
     */
    public void checkAllOrNo() {
        if(isAllCheck==false){
            checkallproducts.setBackgroundResource(R.drawable.zz_aa_63);
            isAllCheck=true;
            //全选
            RequestParams params=new RequestParams();
            params.put("id", "all");
            params.put("select", "1");

            showLoadingToast(ctx, "");
            query.dopostapplydialog(ctx, params, "http://shop-api.example/app/ewei_shopv2_api.php?i=3&r=member.cart.select", new query_json_dialog() {
                @Override
                public void onRespone(String str, JSONObject data_Obj, querysttaus Status, String actionurl, RequestParams params_input) {
                    hideLoadingToast(ctx);
                    if (Status == querysttaus.success) {
                        refreshData();
                    }
                    if (Status == querysttaus.fail) {
                        if (myutill.isvalidcontext(ctx)) {
                            zfront_commondialog dialog = new zfront_commondialog(
                                    ctx, "提示", str);
                            dialog.addCancelButton("取消");
                            dialog.show();
                        }
                    }
                }
            }, new query_fail() {
                @Override
                public void onRespone(String str, int errcode) {
                    hideLoadingToast(ctx);
                }
            }, new query_json_parseexception() {
                @Override
                public void onParseError(Exception e, String actionurl, RequestParams params_input) {
                    exceptionlog.sendloagtophp(e, actionurl, params_input, "好像不用记录");
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            });
        }
        else{
            checkallproducts.setBackgroundResource(R.drawable.icon_checkno);
            isAllCheck=false;
            //全不选，其实是选择0
            RequestParams params=new RequestParams();
            params.put("id", "all");
            params.put("select", "0");

            showLoadingToast(ctx, "");
            query.dopostapplydialog(ctx, params, "http://shop-api.example/app/ewei_shopv2_api.php?i=3&r=member.cart.select", new query_json_dialog() {
                @Override
                public void onRespone(String str, JSONObject data_Obj, querysttaus Status, String actionurl, RequestParams params_input) {
                    hideLoadingToast(ctx);
                    if (Status == querysttaus.success) {
                        refreshData();
                    }
                    if (Status == querysttaus.fail) {
                        if (myutill.isvalidcontext(ctx)) {
                            zfront_commondialog dialog = new zfront_commondialog(
                                    ctx, "提示", str);
                            dialog.addCancelButton("取消");
                            dialog.show();
                        }
                    }
                }
            }, new query_fail() {
                @Override
                public void onRespone(String str, int errcode) {
                    hideLoadingToast(ctx);
                }
            }, new query_json_parseexception() {
                @Override
                public void onParseError(Exception e, String actionurl, RequestParams params_input) {
                    exceptionlog.sendloagtophp(e, actionurl, params_input, "好像不用记录");
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            });
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment becomes visible again, for example on return from the
        // order screen, so counts changed elsewhere are picked up.
        refreshData();
    }

    public void deleteProductFromCart() {
        // The id is sent under an array-style key so the server receives a list holding this one
        // id.
        RequestParams params=new RequestParams();
        params.put("ids[]", deleteid);
        query.dopostapplydialog(ctx, params, "http://shop-api.example/app/ewei_shopv2_api.php?i=3&r=member.cart.remove", new query_json_dialog() {
            @Override
            public void onRespone(String str, JSONObject data_Obj, querysttaus Status, String actionurl, RequestParams params_input) {

                if (Status == querysttaus.success) {
                    // On a successful delete, the shared cart manager gets a new count before the
                    // list is reloaded from the server.
                    myshopcartmanager.getInstance(getActivity()).setShopCount(111);
                    hideLoadingToast(ctx);
                    refreshData();
                }
                if (Status == querysttaus.fail) {
                    if (myutill.isvalidcontext(ctx)) {
                        zfront_commondialog dialog = new zfront_commondialog(
                                ctx, "提示", str);
                        dialog.addCancelButton("取消");
                        dialog.show();
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String str, int errcode) {

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String actionurl, RequestParams params_input) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, actionurl, params_input, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();
            }
        });
    }

    @Override
    public void reloaddatacart() {
        refreshData();
    }
}
