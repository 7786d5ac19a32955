/*
 * Lets a merchant act on an after-sale refund request for one order. The order model arrives in
 * the launching intent. Tapping one of three option rows stores a mode code in refundstatus, gives
 * that row's button zz_aa_63 and the other two zz_aa_62, and shows only the panel that mode needs.
 * Tapping handlenow posts the chosen mode and the order id to the refund endpoint. The activity
 * finishes with result code 1808 when returnnowxx is tapped, or 1809 after a successful post, each
 * time with an empty weiquanaction extra.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;
import com.melvomex.tpshop.utils.mytoast;

import org.json.JSONObject;

public class zmerchant_fragement_order_list_weiquan_handle extends merchantbaseactivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_fragement_order_list_weiquan_handle);
        // The window feature has to be requested before super.onCreate, because the subclass's
        // onCreate sets the content view right after it, and Android rejects requestWindowFeature
        // once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initEvent() {

    }
    TextView handlenow;
    @Override
    public void init() {
        super.init();

    }
    Button bt1,bt2,bt3;
    LinearLayout bohuishengqing,tongyituikuan,shoudongtuikuan;
    EditText bohuireasion;
    TextView tongyiuikuantext;
    TextView returnnowxx;
    merchant_titlebar  titlebarzx;
    @Override
    public void initSubViews() {
        titlebarzx.setbackaction(this);
        // Both optional panels start hidden; onButtonClick shows at most one of them once a mode
        // is chosen.
        bohuireasion.setVisibility(View.GONE);
        tongyiuikuantext.setVisibility(View.GONE);

        tongyiuikuantext.setText("微信支付方式： 会返回到相应的的支付渠道(如零钱或银行卡\n其他支付方式： 会返回到微信钱包(需商户平台余额充足\n如有余额抵扣： 会返回金额到商城用户余额\n如有积分抵扣： 会返回积分到商城用户积分\n手动退款： 订单会完成退款处理，您用其他方式进行退款");
    }
    private model_zmerch_category_order_list mydata;
    @Override
    public void initData() {
        // The order model comes in as a Serializable extra under the key
        // model_zmerch_category_order_list, and its id is what dopostnow sends.
        if(getIntent() != null && getIntent().getSerializableExtra("model_zmerch_category_order_list")!=null){
            mydata = (model_zmerch_category_order_list)getIntent().getSerializableExtra("model_zmerch_category_order_list");
        }
    }
    /**
     * One click handler serves all five bound views and dispatches on view id; the checks are
     * separate ifs, but each id matches only one branch.
     */
    public void onButtonClick(View view)
    {
        if(view.getId() == R.id.returnnowxx){
            Intent intent = new Intent();
            intent.putExtra("weiquanaction","");
            // Result code 1808 lets the caller tell a plain return apart from the 1809 sent after
            // a successful post.
            this.setResult(1808,intent);
            this.finish();
        }
        if(view.getId() == R.id.bohuishengqing){
            // Each option tap overwrites refundstatus, so tapping bohuishengqing and then
            // tongyituikuan leaves 1 and hides the reason editor again.
            refundstatus= -1;
            bt1.setBackgroundResource(R.drawable.zz_aa_63);
            bt2.setBackgroundResource(R.drawable.zz_aa_62);
            bt3.setBackgroundResource(R.drawable.zz_aa_62);
            bohuireasion.setVisibility(View.VISIBLE);
            tongyiuikuantext.setVisibility(View.GONE);
        }

        if(view.getId() == R.id.tongyituikuan){
            refundstatus= 1;
            bt1.setBackgroundResource(R.drawable.zz_aa_62);
            bt2.setBackgroundResource(R.drawable.zz_aa_63);
            bt3.setBackgroundResource(R.drawable.zz_aa_62);
            bohuireasion.setVisibility(View.GONE);
            tongyiuikuantext.setVisibility(View.VISIBLE);
        }

        if(view.getId() == R.id.shoudongtuikuan){
            refundstatus=2;
            bt1.setBackgroundResource(R.drawable.zz_aa_62);
            bt2.setBackgroundResource(R.drawable.zz_aa_62);
            bt3.setBackgroundResource(R.drawable.zz_aa_63);
            bohuireasion.setVisibility(View.GONE);
            tongyiuikuantext.setVisibility(View.GONE);
        }

        if(view.getId() == R.id.handlenow){
            // -100 is the starting value of refundstatus, meaning no option row has been tapped
            // yet, so nothing is posted until one is.
            if(refundstatus == -100){
                showToast("请选择退款的方式");
                return;
            }
            dopostnow();
        }
    }
    private void dopostnow(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("refundstatus",refundstatus);
        // The reason text is sent only for mode -1; for modes 1 and 2 the editor is hidden and its
        // text is left out, even if some was typed earlier.
        if(refundstatus == -1){
            requestParams.put("refundcontent",bohuireasion.getText().toString());
        }
        requestParams.put("id",mydata.id);   //传递当前的微圈的id
        final zmerchant_fragement_order_list_weiquan_handle ctx = this;
        query.dopostapplydialog(this,requestParams,"https://api.shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.op.refund", new query_json_dialog() {
            @Override
            public void onRespone(String message, JSONObject jsonobject, querysttaus qtstatus, String posturl,RequestParams postparams) {
                // querysttaus separates a request the server accepted from one it answered with a
                // failure message; that message is shown in a dialog.
                if(qtstatus == querysttaus.success)
                {
                    showToast("处理完成");
                    Intent intent = new Intent();
                    intent.putExtra("weiquanaction","");
                    ctx.setResult(1809,intent);
                    ctx.finish();
                }
                if(qtstatus == querysttaus.fail){
                    //校验上下文完全没有问题,这种情况下我就不管了
                    if(myutill.isvalidcontext(ctx)){
                        zfront_commondialog mydialog = new zfront_commondialog(ctx,"提示", message);
                        mydialog.addCancelButton("取消");
                        mydialog.show();
                    }
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String message, int status) {
                // On a transport failure only a toast is shown and the activity stays open, so the
                // post can be tried again.
                mytoast.showToast(ctx, message);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String json_html, RequestParams postparams) {
                // On an unparseable response the loading indicator is hidden, the exception and
                // the raw body go to exceptionlog, and a global JSON error alert is shown.
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e,json_html,postparams,"好像不用记录");
                myutill.global_alert_json_data_error(ctx,e);
                e.printStackTrace();
            }
        });
    }
    /**
     * Mode code posted as refundstatus: -100 means none chosen, -1 comes from bohuishengqing, 1
     * from tongyituikuan and 2 from shoudongtuikuan.
     */
    public int refundstatus = -100;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
