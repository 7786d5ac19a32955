/*
 * Binds a list of merchant order records to rows of a list view. Each row shows the order's
 * fields, a nested strip of its goods with optional thumbnails, and action buttons that are shown
 * or hidden by order status, payment type and whether the order has a shipping address. setData
 * stores the list that getCount, getItem, getItemId, getView and onClick all read. getView tags
 * every clickable view with its row position, and onClick reads that tag back, looks the order up
 * in the same list and forwards it to the matching method of the events listener given to the
 * constructor.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list_goods;

import java.util.List;

/**
 * One instance serves as the click listener for every button in every row, so the clicked view's
 * id and tag alone decide which order and which action are meant.
 */
public class zmerchant_fragement_order_list_subframe_adapter extends BaseAdapter implements View.OnClickListener {

    private Context ctx;

    private String mType="";

    /**
     * Set once in the constructor and may be null; every branch of onClick checks it first, so
     * with a null listener taps do nothing.
     */
    private final zmerchant_fragement_order_list_events mListener;

    //提供数据
    private List<model_zmerch_category_order_list> zmerchant_products_lists=null;

    //初始化
    public zmerchant_fragement_order_list_subframe_adapter(Context context,String type,zmerchant_fragement_order_list_events listener) {
        super();
        ctx = context;
        mType = type;
        mListener = listener;
    }

    public void setType(String type)
    {
        this.mType = type;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up in what the
     * adapter reports; passing null makes the adapter report zero rows.
     */
    public void setData(List<model_zmerch_category_order_list> list)
    {
        this.zmerchant_products_lists  = list;
    }

    /**
     * A null list counts as empty, so the list view asks for no rows rather than failing on
     * size().
     */
    @Override
    public int getCount() {
        if(this.zmerchant_products_lists==null)
            return 0;
        return this.zmerchant_products_lists.size();
    }

    /**
     * Returns null when no list is set; otherwise the position must be inside the list or List.get
     * throws.
     */
    @Override
    public Object getItem(int i) {
        if(this.zmerchant_products_lists==null)
            return null;
        return this.zmerchant_products_lists.get(i);
    }

    /**
     * The id comes from parsing the order's id string, for example "1024" gives 1024; a
     * non-numeric id throws NumberFormatException, and a missing list gives -1.
     */
    @Override
    public long getItemId(int i) {
        if(this.zmerchant_products_lists==null)
            return -1;
        return Integer.valueOf(this.zmerchant_products_lists.get(i).id);
    }

    /**
     * Builds a complete row for position i by inflating the row layout with viewGroup as the
     * parent for layout parameters but not attached to it, then fills and wires every view below.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final model_zmerch_category_order_list productlists = zmerchant_products_lists.get(i);
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata",  R.layout.zzzz_adapter_zmerchant_fragement_order_list_subframe_adapter);
        convertView =LayoutInflater.from(ctx).inflate(R.layout.zzzz_adapter_zmerchant_fragement_order_list_subframe_adapter, viewGroup, false);
        TextView  paytype_111=(TextView) convertView.findViewById(R.id.paytype_111);
        TextView  ordersn_111=(TextView)convertView.findViewById(R.id.ordersn_111);
        TextView  createtime_111=(TextView)convertView.findViewById(R.id.createtime_111);

        TextView  merchname_111=(TextView)convertView.findViewById(R.id.merchname_111);
        TextView  nickname_111=(TextView)convertView.findViewById(R.id.nickname_111);
        TextView  status_111=(TextView)convertView.findViewById(R.id.status_111);
        TextView  dispatchname_111=(TextView)convertView.findViewById(R.id.dispatchname_111);
        TextView  price_111=(TextView)convertView.findViewById(R.id.price_111);
        TextView  refund_weiquan=(TextView)convertView.findViewById(R.id.refund_weiquan);
        TextView  dosend_statusvalue0=(TextView)convertView.findViewById(R.id.dosend_statusvalue0);
        TextView  payorder_statusvalue0=(TextView)convertView.findViewById(R.id.payorder_statusvalue0);
        TextView  dosend_statusvalue1=(TextView)convertView.findViewById(R.id.dosend_statusvalue1);
        TextView  cancelsend_statusvalue1=(TextView)convertView.findViewById(R.id.cancelsend_statusvalue1);

        TextView  cancelsend_status2=(TextView)convertView.findViewById(R.id.cancelsend_status2);
        TextView  sureorder_status2=(TextView)convertView.findViewById(R.id.sureorder_status2);

        TextView  hexiao_statusvalue1=(TextView)convertView.findViewById(R.id.hexiao_statusvalue1);
        TextView  dosendvirtual_statusvalue1=(TextView)convertView.findViewById(R.id.dosendvirtual_statusvalue1);
        TextView  dosendvirtual_serverprogress=(TextView)convertView.findViewById(R.id.dosendvirtual_serverprogress);
        TextView  serverprogress=(TextView)convertView.findViewById(R.id.serverprogress);
        TextView  servertime=(TextView)convertView.findViewById(R.id.servertime);


        TextView  virtualusername=(TextView)convertView.findViewById(R.id.virtualusernamexx);
        TextView  virtualmobile=(TextView)convertView.findViewById(R.id.virtualmobilexx);
        LinearLayout serverprogresscontainer=(LinearLayout)convertView.findViewById(R.id.serverprogresscontainer);
        LinearLayout servertimecotainer=(LinearLayout)convertView.findViewById(R.id.servertimecotainer);

        LinearLayout jdk_subgoodsxxr=(LinearLayout)convertView.findViewById(R.id.jdk_subgoodsxxr);
        LinearLayout seedetailxx=(LinearLayout)convertView.findViewById(R.id.seedetailxx);


        LinearLayout virtualusernamecotainer=(LinearLayout)convertView.findViewById(R.id.virtualusernamecotainer);
        LinearLayout virtualmobilecotainer=(LinearLayout)convertView.findViewById(R.id.virtualmobilecotainer);
        LinearLayout virtualguessaddresscotainer=(LinearLayout)convertView.findViewById(R.id.virtualguessaddresscotainer);

        TextView  virtualguessaddress=(TextView)convertView.findViewById(R.id.virtualguessaddressdw);

        // Emptying the goods container first means it holds only the sub-rows added for this
        // order.
        jdk_subgoodsxxr.removeAllViews();

        //商品循环增加到jdk_subgoodsxxr中
        if(productlists.goods!=null){
            // Adds one inflated sub-row per goods entry, in list order; a null goods list leaves
            // the container empty.
            for (int k= 0;k<productlists.goods.size();k++){
                model_zmerch_category_order_list_goods curgoodds=productlists.goods.get(k);

                logutill.logaction("actdata", this.getClass());
                logutill.logtemplate("templatedata",  R.layout.zzzz_adapter_front_myorder_center_fragement_adapter_subgoods);
                RelativeLayout listItem_temp = (RelativeLayout)View.inflate(ctx, R.layout.zmerchant_order_suborder, null);

                RoundedImageView  imageView1cc=(RoundedImageView)listItem_temp.findViewById(R.id.imageView1cc);
                TextView protitlesxxrrr=(TextView)listItem_temp.findViewById(R.id.protitlesxxrrr);
                TextView pricedata=(TextView)listItem_temp.findViewById(R.id.pricedata);
                TextView totaldata=(TextView)listItem_temp.findViewById(R.id.totaldata);


                // Appending "" turns numbers into text and a null field into the text "null"
                // rather than throwing.
                protitlesxxrrr.setText(curgoodds.title+"");
                pricedata.setText(curgoodds.price+"");
                totaldata.setText(curgoodds.total+"");

                // The thumbnail is fetched only when remote images are enabled, the context is
                // still usable and the thumb path is non-empty; otherwise the image view keeps its
                // layout default. Glide shows the placeholder while loading and caches results on
                // disk.
                if(constants.showremoteimage && myutill.isvalidcontext(this.ctx) && !mystring.isEmpty(curgoodds.thumb))
                {
                    Glide.with(this.ctx)
                            .load(myutill.qimagephpresize(curgoodds.thumb))
                            .placeholder(R.drawable.icon_product_null)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView1cc);}
                jdk_subgoodsxxr.addView(listItem_temp);
            }
        }


        paytype_111.setText(productlists.paytype+"");
        ordersn_111.setText(productlists.ordersn+"");
        createtime_111.setText(productlists.createtime+"");
        merchname_111.setText(productlists.merchname+"");
        status_111.setText(productlists.status+"");
        nickname_111.setText(productlists.nickname+"");
        dispatchname_111.setText(productlists.dispatchname+"");
        // The shipping part is added unless dispatchprice is exactly "0.00"; for example price
        // "12.50" and dispatchprice "5.00" give "￥12.50含运费: ￥:5.00元)", while "0.00" gives just
        // "￥12.50".
        String strprice="￥"+productlists.price;
        if(!productlists.dispatchprice.equals("0.00")){
            strprice=strprice+"含运费: ￥:"+productlists.dispatchprice+"元)";
        }

        price_111.setText(strprice);

        // Each optional block below is first hidden and only shown when its field is neither null
        // nor empty, so a row never shows a block whose value is missing.
        serverprogresscontainer.setVisibility(View.GONE);
        if(!(productlists.serverprogress==null || productlists.serverprogress.equals("")))
        {
            serverprogresscontainer.setVisibility(View.VISIBLE);
            serverprogress.setText(productlists.serverprogress+"");
        }
        servertimecotainer.setVisibility(View.GONE);
        if(!(productlists.servertimepost==null || productlists.servertimepost.equals("")))
        {
            servertimecotainer.setVisibility(View.VISIBLE);
            servertime.setText(productlists.servertimepost+"");
        }
        virtualusernamecotainer.setVisibility(View.GONE);
        if(!(productlists.virtualusername==null || productlists.virtualusername.equals("")))
        {
            virtualusernamecotainer.setVisibility(View.VISIBLE);
            virtualusername.setText(productlists.virtualusername+"");
        }
        virtualmobilecotainer.setVisibility(View.GONE);
        if(!(productlists.virtualmobile==null || productlists.virtualmobile.equals("")))
        {
            virtualmobilecotainer.setVisibility(View.VISIBLE);
            virtualmobile.setText(productlists.virtualmobile+"");
        }
        virtualguessaddresscotainer.setVisibility(View.GONE);
        if(!(productlists.virtualguessaddress==null || productlists.virtualguessaddress.equals("")))
        {
            virtualguessaddresscotainer.setVisibility(View.VISIBLE);
            virtualguessaddress.setText(productlists.virtualguessaddress+"");
        }

        //售后维权
        refund_weiquan.setVisibility(View.GONE);
        // The refund button appears only when the order has a positive refund id; its label then
        // depends on whether refundstate is above zero.
        if (productlists.refundid>0){
            refund_weiquan.setVisibility(View.VISIBLE);
            if(productlists.refundstate>0){
                refund_weiquan.setText("维权处理");
            }else{
                refund_weiquan.setText("维权详情");
            }
        }

        //////////////////////////////按照不同的订单状态显示不同的动作名称
        //未付款状态个性化内容
        dosend_statusvalue0.setVisibility(View.GONE);
        payorder_statusvalue0.setVisibility(View.GONE);
        // Status 0: payment type 3 shows the send button; any other payment type shows the pay
        // button only when ismerch is 0, so a merchant order with another payment type shows
        // neither.
        if(productlists.statusvalue==0){
            if(productlists.paytypevalue==3){
                //货到付款1
                dosend_statusvalue0.setVisibility(View.VISIBLE);
            }else{
                //非货到付款 2
                if(productlists.ismerch==0){
                    payorder_statusvalue0.setVisibility(View.VISIBLE);
                }
            }
        }
        //代发货状态个性化内容
        dosend_statusvalue1.setVisibility(View.GONE);
        hexiao_statusvalue1.setVisibility(View.GONE);
        cancelsend_statusvalue1.setVisibility(View.GONE);
        dosendvirtual_statusvalue1.setVisibility(View.GONE);
        dosendvirtual_serverprogress.setVisibility(View.GONE);
        // Status 1: a positive addressid shows only the send button. Without one, isverify 1 shows
        // the verify button; otherwise the progress button always shows and the submit button only
        // when ccard is 0 or less. The cancel button depends on sendtype alone, for example
        // addressid 0, isverify 0, ccard 2, sendtype 1 shows progress and cancel but not submit.
        if(productlists.statusvalue==1){
            if (productlists.addressid> 0) {  //实物
                dosend_statusvalue1.setVisibility(View.VISIBLE);
            }else {  //虚拟
                if (productlists.isverify==1){
                    //显示核销码
                    hexiao_statusvalue1.setVisibility(View.VISIBLE);

                }else {
                    if (productlists.ccard<=0){
                        //需要提交虚拟信息了
                        dosendvirtual_statusvalue1.setVisibility(View.VISIBLE);
                    }
                    dosendvirtual_serverprogress.setVisibility(View.VISIBLE);
                }
                if (productlists.sendtype>0) {
                    cancelsend_statusvalue1.setVisibility(View.VISIBLE);
                }

            }
        }
        //待收货，确认收货和取消订单都需要显示
        cancelsend_status2.setVisibility(View.GONE);
        sureorder_status2.setVisibility(View.GONE);
        // Status 2 shows both the confirm and the cancel button; any other status leaves them
        // hidden.
        if(productlists.statusvalue==2){
            cancelsend_status2.setVisibility(View.VISIBLE);
            sureorder_status2.setVisibility(View.VISIBLE);
        }
        // Each clickable view carries its row position as an Integer tag, which onClick turns back
        // into an index into the list.
        paytype_111.setTag(i);
        paytype_111.setOnClickListener(this);

        dosend_statusvalue0.setTag(i);
        dosend_statusvalue0.setOnClickListener(this);

        dosend_statusvalue1.setTag(i);
        dosend_statusvalue1.setOnClickListener(this);

        dosendvirtual_statusvalue1.setTag(i);
        dosendvirtual_statusvalue1.setOnClickListener(this);

        dosendvirtual_serverprogress.setTag(i);
        dosendvirtual_serverprogress.setOnClickListener(this);

        cancelsend_statusvalue1.setTag(i);
        cancelsend_statusvalue1.setOnClickListener(this);

        sureorder_status2.setTag(i);
        sureorder_status2.setOnClickListener(this);

        cancelsend_status2.setTag(i);
        cancelsend_status2.setOnClickListener(this);

        jdk_subgoodsxxr.setTag(i);
        jdk_subgoodsxxr.setOnClickListener(this);

        seedetailxx.setTag(i);
        seedetailxx.setOnClickListener(this);


        refund_weiquan.setTag(i);
        refund_weiquan.setOnClickListener(this);


        return convertView;
    }
    /**
     * A callback type that receives a single order record.
     */
    public interface order_item_click {
        void onproduct_click_event(model_zmerch_category_order_list category);
    }

    /**
     * Resolves the tapped view's tag to a position, where no tag means position 0, then fetches
     * that order only if the list exists and the position is inside it. For example a tag of 3
     * against a two-item list leaves the selection null and the tap is ignored.
     */
    public void onClick(View v) {

        int temp_i=0;
        if(v.getTag()!=null && v.getTag().toString()!=null) {
            temp_i = Integer.valueOf(v.getTag().toString());
        }
        model_zmerch_category_order_list select_oneitems=null;
        if(this.zmerchant_products_lists!=null && temp_i<this.zmerchant_products_lists.size() && temp_i>=0){
            select_oneitems=this.zmerchant_products_lists.get(temp_i);
        }


        if (select_oneitems!=null){
            // Dispatches on the view id. The goods strip and the detail link both open order
            // details, and both send buttons, for status 0 and status 1, call the same send
            // method.
            switch (v.getId()) {
                case R.id.paytype_111: {
                    if (mListener != null) {
                        mListener.firsts(select_oneitems);
                    }
                    break;
                }
                case R.id.jdk_subgoodsxxr: {
                    if (mListener != null) {
                        mListener.seeorderdetail(select_oneitems);
                    }
                    break;
                }
                case R.id.seedetailxx: {
                    if (mListener != null) {
                        mListener.seeorderdetail(select_oneitems);
                    }
                    break;
                }

                case R.id.dosend_statusvalue0:
                case R.id.dosend_statusvalue1: {
                    if (mListener != null) {
                        mListener.dosend_statusvalue1(select_oneitems);
                    }
                    break;
                }
                case R.id.dosendvirtual_statusvalue1: {
                    if (mListener != null) {
                        //修改状态
                        mListener.dosendvirtual_statusvalue1(select_oneitems);
                    }
                    break;
                }
                case R.id.dosendvirtual_serverprogress: {
                    if (mListener != null) {
                        //刷新一下服务进度状态
                        mListener.dosendvirtual_progressstatus(select_oneitems);
                    }
                    break;
                }
                case R.id.cancelsend_statusvalue1: {
                    if (mListener != null) {
                        mListener.cancelsend_statusvalue1(select_oneitems);
                    }
                    break;
                }

                case R.id.sureorder_status2: {
                    if (mListener != null) {
                        mListener.sureorder_status2(select_oneitems);
                    }
                    break;
                }
                case R.id.cancelsend_status2: {
                    if (mListener != null) {
                        mListener.cancelsend_status2(select_oneitems);
                    }
                    break;
                }
                case R.id.refund_weiquan: {
                    if (mListener != null) {
                        mListener.wei_quan(select_oneitems);
                    }
                    break;
                }




                default:
                    break;
            }
        }



    }

    /**
     * Fields named after the row's view ids, for holding references to those views.
     */
    class ViewHolder {

        TextView  paytype_111;
        TextView  ordersn_111;
        TextView  createtime_111;
        TextView  merchname_111;
        TextView  status_111;
        TextView  nickname_111;
        TextView  dispatchname_111;
        TextView  price_111;
        TextView  dosend_statusvalue0;
        TextView  payorder_statusvalue0;
        TextView  dosend_statusvalue1;
        TextView  cancelsend_statusvalue1;
        TextView  dosendvirtual_statusvalue1;
        TextView  dosendvirtual_serverprogress;

        TextView  cancelsend_status2;
        TextView  sureorder_status2;

        TextView  hexiao_statusvalue1;


        TextView  refund_weiquan;

        public TextView  orderstatus;
        public TextView  serverprogress;
        public TextView  servertime;


        public LinearLayout jdk_subgoodsxxr;
        public  LinearLayout serverprogresscontainer;
        public  LinearLayout servertimecotainer;

        public  LinearLayout seedetailxx;
        public TextView  virtualusername;
        public TextView  virtualmobile;
        public TextView  virtualguessaddress;

        public LinearLayout virtualusernamecotainer;
        public  LinearLayout virtualmobilecotainer;
        public  LinearLayout virtualguessaddresscotainer;



    }

}
