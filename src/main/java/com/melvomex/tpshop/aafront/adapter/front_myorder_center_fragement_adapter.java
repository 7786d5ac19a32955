/*
 * Renders a member's order list: each row shows the order number, status, total, the goods items
 * nested inside the order, optional contact and service lines, and the action buttons that the
 * order's flags allow. The caller passes a list through setData. getView builds each row from the
 * order at that position. Each clickable view stores its row position as its tag. onClick reads
 * that tag back, looks up the order, and forwards it to the orderaction listener method that
 * matches the view's id.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.model.model_member_order;
import com.melvomex.tpshop.aafront.model.model_member_order_goods;
import com.melvomex.tpshop.aafront.model.model_member_order_subgoods;

import java.util.List;

/**
 * The adapter is itself the click listener for every action view in every row, so a single onClick
 * serves all rows; the position tag on each view tells it which order was tapped.
 */
public class front_myorder_center_fragement_adapter extends BaseAdapter implements View.OnClickListener{

    private Context ctx;
    /**
     * Orders shown by the list; null is treated as an empty list by getCount, getItem and
     * getItemId.
     */
    private List<model_member_order> zmerchant_products_lists;
    private String mType;
    /**
     * Callbacks for the host screen; onClick calls one of these with the order of the row whose
     * view was tapped.
     */
    public  interface orderaction{
        public void seedetail(model_member_order order);
        public void payorder(model_member_order order);
        public void cancelorder(model_member_order order);
        public void commentorder(model_member_order order);
        public void deleteorder(model_member_order order);
        public void gotoproductdetail(model_member_order order);
        public void seepath(model_member_order order);
        public void ialrreadygetorder(model_member_order order);
        public void zhuijia_comment(model_member_order order);
        public void restoreorder(model_member_order order);
        public void cancel_refund(model_member_order order);
        public void delete_from_db_forever(model_member_order order);
    }
    /**
     * May be null; onClick checks it before every callback.
     */
    private orderaction mListener;
    public front_myorder_center_fragement_adapter(Context pctx,String type,orderaction listener){
        this.ctx = pctx;
        this.mType = type;
        this.mListener = listener;
    }
    public void setType(String type){
        this.mType = type;
    }
    /**
     * Keeps the caller's list reference, not a copy, and does not call notifyDataSetChanged, so
     * the caller must refresh the list view after setting data.
     */
    public void setData(List<model_member_order> myobj){
        if(myobj == null)this.zmerchant_products_lists = null;
        else this.zmerchant_products_lists = myobj;

    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for any position.
        if(this.zmerchant_products_lists == null)return 0;
        return this.zmerchant_products_lists.size();
    }

    @Override
    public Object getItem(int position) {
        if(this.zmerchant_products_lists == null)return null;
        return this.zmerchant_products_lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        if(this.zmerchant_products_lists == null)return -1;
        // The order id string must parse as an int, because Integer.valueOf throws otherwise; the
        // value is widened to long.
        return Integer.valueOf(this.zmerchant_products_lists.get(position).id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zzzz_adapter_front_myorder_center_fragement_adapter);

        // A new row is inflated on every call and convertView is not reused, so each row's goods
        // list and button states are built from scratch; the parent supplies layout params without
        // the row being attached.
        view = LayoutInflater.from(this.ctx).inflate(R.layout.zzzz_adapter_front_myorder_center_fragement_adapter,parent,false);

        TextView ordersnll = (TextView)view.findViewById(R.id.ordersnc);TextView allprice = (TextView)view.findViewById(R.id.tempall);
        TextView statussss = (TextView)view.findViewById(R.id.statusstr33);
        //支付，评论，确认收货，取消
        TextView paynow = (TextView)view.findViewById(R.id.jdk_dopayorder);
        TextView docomment = (TextView)view.findViewById(R.id.jdk_docomment);TextView doconfrimgetpro = (TextView)view.findViewById(R.id.jdk_alreadygetobj);
        TextView jdk_cancel = (TextView)view.findViewById(R.id.jdk_cancel);
        TextView jdk_seewuliu = (TextView)view.findViewById(R.id.jdk_seewuliu);
        LinearLayout jdk_subgoods = (LinearLayout)view.findViewById(R.id.jdk_subgoods);
        LinearLayout gotproductdetail = (LinearLayout)view.findViewById(R.id.gotoproductdetail);
        TextView jdk_quhuo_or_shiong = (TextView)view.findViewById(R.id.jdk_quhuo_or_shiong);
        TextView jdk_deleteorder = (TextView)view.findViewById(R.id.jdk_deleteorder);
        TextView jdk_dozhuijia = (TextView)view.findViewById(R.id.jdk_dozhuijia);
        TextView jdk_refundtext = (TextView)view.findViewById(R.id.jdk_refundtext);TextView jdk_refundtext1 = (TextView)view.findViewById(R.id.jdk_cancelapply);
        TextView jdk_deleteorder_chedi = (TextView)view.findViewById(R.id.jdk_deleteorder_chedi);TextView jdk_restoreorder = (TextView)view.findViewById(R.id.jdk_restoreorder);
        TextView servertimepost = (TextView)view.findViewById(R.id.servertimepost);TextView serverprogress = (TextView)view.findViewById(R.id.serverprogress);
        TextView virtualusername = (TextView)view.findViewById(R.id.virtualusername);
        TextView virtualmobile = (TextView)view.findViewById(R.id.virtualmobile);TextView virtualguessaddress = (TextView)view.findViewById(R.id.virtualguessaddress);


        jdk_subgoods.removeAllViews();
        //每个商家里面可以有多个商品
        model_member_order order_ = this.zmerchant_products_lists.get(position);
        // Orders hold goods groups, and each group holds its own item list, so one item row is
        // added per item; for example, groups of 1 and 2 items produce 3 rows.
        for(int i=0;i<order_.goods.size();i++){
            model_member_order_goods merchantz = order_.goods.get(i);
            for(int j=0;j<merchantz.goods.size();j++){
                logutill.logaction("actdata", this.getClass());
                logutill.logtemplate("templatedata", R.layout.zzzz_adapter_front_myorder_center_fragement_adapter_subgoods);

                // The item row is inflated without a parent, so it has no layout params until the
                // next two lines give it full width and wrapped height.
                LinearLayout myitem = (LinearLayout) View.inflate(this.ctx,R.layout.zzzz_adapter_front_myorder_center_fragement_adapter_subgoods,null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                myitem.setLayoutParams(params);
                model_member_order_subgoods ixze = merchantz.goods.get(j);
                TextView title = (TextView)myitem.findViewById(R.id.protitlesxxzz);
                TextView optiontitle = (TextView)myitem.findViewById(R.id.optiontextss);
                TextView price = (TextView)myitem.findViewById(R.id.tcc_price);
                TextView total = (TextView)myitem.findViewById(R.id.tcc_total);
                RoundedImageView img = (RoundedImageView)myitem.findViewById(R.id.imageView23231);
                // The thumbnail loads only when remote images are enabled, the context is still
                // valid and the thumb string is non-empty; otherwise the image view keeps what the
                // layout gives it.
                if(constants.showremoteimage)
                    if(myutill.isvalidcontext(this.ctx))
                        if(!mystring.isEmpty(ixze.thumb)){
                        Glide.with(this.ctx)
                            .load(myutill.qimagephpresize(myutill.qimagephpresize(ixze.thumb)))
                            .placeholder(R.drawable.product_default)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(img);
                    }

                // Concatenating with an empty string turns a null field into the text null instead
                // of failing in setText.
                title.setText(""+ixze.title);
                optiontitle.setText(""+ixze.optiontitle);
                price.setText("¥ "+ixze.gprice);
                total.setText(""+ixze.total);
                jdk_subgoods.addView(myitem);
            }
        }

        model_member_order def = this.zmerchant_products_lists.get(position);
        ordersnll.setText("" + def.ordersn);
        allprice.setText("" + def.price);
        statussss.setText("" + def.statusstr);
        // Every optional line and button starts hidden, so only the flags checked below decide
        // what appears in this row.
        paynow.setVisibility(View.GONE);
        jdk_cancel.setVisibility(View.GONE);
        docomment.setVisibility(View.GONE);
        doconfrimgetpro.setVisibility(View.GONE);
        jdk_seewuliu.setVisibility(View.GONE);
        jdk_quhuo_or_shiong.setVisibility(View.GONE);
        jdk_deleteorder.setVisibility(View.GONE);
        jdk_dozhuijia.setVisibility(View.GONE);
        jdk_refundtext.setVisibility(View.GONE);
        jdk_refundtext1.setVisibility(View.GONE);
        jdk_deleteorder_chedi.setVisibility(View.GONE);
        jdk_restoreorder.setVisibility(View.GONE);
        servertimepost.setVisibility(View.GONE);
        serverprogress.setVisibility(View.GONE);
        virtualusername.setVisibility(View.GONE);
        virtualmobile.setVisibility(View.GONE);
        virtualguessaddress.setVisibility(View.GONE);

        // Contact name, phone and service location each appear only when non-empty, each with its
        // Chinese label prefixed.
        if(!mystring.isEmpty(def.virtualusername) ){virtualusername.setVisibility(View.VISIBLE);virtualusername.setText("联系人:"+def.virtualusername);}
        if(!mystring.isEmpty(def.virtualmobile) ){virtualmobile.setVisibility(View.VISIBLE);virtualmobile.setText("联系电话:"+def.virtualmobile);}
        if(!mystring.isEmpty(def.virtualguessaddress) ){virtualguessaddress.setVisibility(View.VISIBLE);virtualguessaddress.setText("服务地点:"+def.virtualguessaddress);}

        // Service visit time and service progress follow the same rule: they show only when the
        // field has text.
        if(!mystring.isEmpty(def.servertimepost) ){servertimepost.setVisibility(View.VISIBLE);servertimepost.setText("上门服务时间:"+def.servertimepost);}
        if(!mystring.isEmpty(def.serverprogress) ){serverprogress.setVisibility(View.VISIBLE);serverprogress.setText("服务进度:"+def.serverprogress);}

        // When status is 4, no action button is shown at all; only the goods area below stays
        // clickable.
        if(def.status != 4){
            // Orders that cannot be restored get the normal actions; orders that can be restored
            // get only permanent delete and restore.
            if(!def.canrestore){
                if(def.canpay){
                    paynow.setVisibility(View.VISIBLE);
                    // The row position is stored as the tag so onClick can find this order again.
                    paynow.setTag(position);
                    paynow.setOnClickListener(this);
                }
                if(def.cancancel){
                    jdk_cancel.setVisibility(View.VISIBLE);
                    jdk_cancel.setTag(position);
                    jdk_cancel.setOnClickListener(this);
                }
                // The verify label shows only when verification is allowed and the order is not
                // verify-only; it reads 我要取货 (pick up) when dispatchtype is "1", otherwise 我要使用
                // (use), and no click handler is attached to it.
                if(def.canverify){//允许核销
                    if(!def.isonlyverifygoods){
                        jdk_quhuo_or_shiong.setVisibility(View.VISIBLE);
                        if(def.dispatchtype.equals("1")){
                            jdk_quhuo_or_shiong.setText("我要取货");
                        }else{
                            jdk_quhuo_or_shiong.setText("我要使用");
                        }
                    }
                }

                // Each button below follows the same pattern: it is shown only when its flag is
                // set, and it is tagged with the position and wired to onClick.
                if(def.candelete){
                    jdk_deleteorder.setVisibility(View.VISIBLE);
                    jdk_deleteorder.setTag(position);
                    jdk_deleteorder.setOnClickListener(this);
                }
                if(def.cancomment2){
                    jdk_dozhuijia.setVisibility(View.VISIBLE);
                    jdk_dozhuijia.setTag(position);
                    jdk_dozhuijia.setOnClickListener(this);
                }
                if(def.cancomment){
                    docomment.setVisibility(View.VISIBLE);
                    docomment.setTag(position);
                    docomment.setOnClickListener(this);
                }
                if(def.cancomplete){//可以确认收货
                    // Confirm receipt is hidden when iscycelbuy is 1, even if cancomplete is set.
                    if(def.iscycelbuy != 1){
                        doconfrimgetpro.setVisibility(View.VISIBLE);
                        doconfrimgetpro.setTag(position);
                        doconfrimgetpro.setOnClickListener(this);
                    }
                }

                // Tapping this view reaches cancel_refund through the jdk_cancelapply case in
                // onClick.
                if(def.cancancelrefund){
                    jdk_refundtext1.setVisibility(View.VISIBLE);
                    jdk_refundtext1.setTag(position);
                    jdk_refundtext1.setOnClickListener(this);
                }

                if(def.hasexpress){
                    if(def.iscycelbuy != 1){
                        int city_express_state = def.city_express_state;
                    }
                }
            }else {
                // This branch runs only when canrestore is true, so permanent delete and restore
                // always appear together here.
                if(def.canrestore){
                    jdk_deleteorder_chedi.setVisibility(View.VISIBLE);
                    jdk_deleteorder_chedi.setTag(position);
                    jdk_deleteorder_chedi.setOnClickListener(this);
                }
                jdk_restoreorder.setVisibility(View.VISIBLE);
                jdk_restoreorder.setTag(position);
                jdk_restoreorder.setOnClickListener(this);
            }
        }


        // The goods area is clickable for every order, whatever its status or flags.
        gotproductdetail.setTag(position);
        gotproductdetail.setOnClickListener(this);


        // Replaces the plain price set above. Counts the items across all goods groups;
        // e.g. 3 items in all and price 99.00 show 共:3个商品 实付¥99.00 with the amount in red.
        int itemcount = 0;
        for(int k=0;k<def.goods.size();k++)itemcount += def.goods.get(k).goods.size();
        allprice.setText(Html.fromHtml("共:" + itemcount + "个商品 实付<font color='#ff5555'>¥" + def.price + "</font>"));
        return view;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the row position as text; a view without a tag falls back to position 0.
        int nnum = 0;if(v.getTag() != null)if(v.getTag().toString()!= null)nnum = Integer.valueOf(v.getTag().toString());
        model_member_order def = null;
        // A position outside the list leaves def null, and the click is then ignored.
        if(nnum < this.zmerchant_products_lists.size())if(nnum >= 0)def = this.zmerchant_products_lists.get(nnum);
        if(def == null)return;
        // The view id picks the callback; an id not listed in the switch does nothing.
        switch (v.getId()){
            case R.id.jdk_deleteorder :
                if(this.mListener != null)this.mListener.deleteorder(def);
                break;
            case R.id.jdk_cancel :
                if(this.mListener != null)this.mListener.cancelorder(def);
                break;
            case R.id.jdk_docomment :
                if(this.mListener != null)this.mListener.commentorder(def);
                break;
            case R.id.jdk_dopayorder :
                if(this.mListener != null)this.mListener.payorder(def);
                break;
            case R.id.jdk_dozhuijia :
                if(this.mListener != null)this.mListener.zhuijia_comment(def);
                break;
            case R.id.jdk_alreadygetobj :
                if(this.mListener != null)this.mListener.ialrreadygetorder(def);
                break;
            case R.id.gotoproductdetail :
                if(this.mListener != null)this.mListener.gotoproductdetail(def);
                break;
            case R.id.jdk_restoreorder :
                if(this.mListener != null)this.mListener.restoreorder(def);
                break;
            case R.id.jdk_cancelapply:
                if(this.mListener != null)this.mListener.cancel_refund(def);
                break;
            case R.id.jdk_deleteorder_chedi:
                if(this.mListener != null)this.mListener.delete_from_db_forever(def);
                break;
        }
    }
}
