/*
 * Renders search results as rows, each with a main image, optional pay and show/hide buttons, and
 * a body built from the item's subdata. The first four subdata entries become image or title/value
 * blocks, and entries 4 and 5 fill two separate text lines. Clicks go through onClick, which finds
 * the item from the view's position tag. gotoproduct opens front_zzmypubcar_detail_, while
 * dopaynow and donotshow call the caraction listener.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.melvomex.tpshop.aafront.activity.front_zzmypubcar_detail_;
import com.melvomex.tpshop.aafront.model.model_member_mypubcar;
import com.melvomex.tpshop.aafront.model.model_member_mypubcar_subdata;

import java.util.List;

public class front_zzmypubcar_search_adapter extends BaseAdapter  implements View.OnClickListener {
    private List<model_member_mypubcar> datas;

    private Context ctx;

    /**
     * paycar is called from the dopaynow button and showorhide from the donotshow button; a null
     * listener makes both taps do nothing.
     */
    public interface caraction{
        void showorhide(model_member_mypubcar d);
        void paycar(model_member_mypubcar d);
    }

    private caraction listener;

    public front_zzmypubcar_search_adapter(Context ctx,caraction action) {
        this.ctx = ctx;
        this.listener=action;
    }

    public void setData(List<model_member_mypubcar> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = datas == null ? 0 : datas.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, -1.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        model_member_mypubcar d = datas.get(position);

        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.front_zzmypubcar_search_adapter);
        View v = LayoutInflater.from(ctx).inflate(R.layout.front_zzmypubcar_search_adapter, parent, false);

        TextView mygrayfiled = (TextView) v.findViewById(R.id.mygrayfiled);
        TextView myredfiled = (TextView) v.findViewById(R.id.myredfiled);
        RoundedImageView fxxx = (RoundedImageView)v. findViewById(R.id.imageView1ddds333s);
        LinearLayout dgotoproduct=(LinearLayout) v.findViewById(R.id.gotoproduct);
        TextView dopaynow=v.findViewById(R.id.dopaynow);

        // Both action buttons start hidden and are shown only by the checks below, so a row that
        // fails those checks has no action button.
        dopaynow.setVisibility(View.GONE);

        TextView donotshow=v.findViewById(R.id.donotshow);

        donotshow.setVisibility(View.GONE);

        LinearLayout jdk_subgoodsxx=(LinearLayout)v. findViewById(R.id.jdk_subgoodsxxrddddddsrrrrsss);

        // With needpay 1 and showactionbutton 1, paystatus 0 shows only the pay button. Any other
        // paystatus shows donotshow, labelled from showstatus: 0 gives "已下架" and 1 gives "已上架".
        // Other showstatus values keep the layout's own text.
        if (d.needpay == 1&&d.showactionbutton==1) {
            if (d.paystatus == 0) {
                dopaynow.setVisibility(View.VISIBLE);
                dopaynow.setTag(position);
                dopaynow.setOnClickListener(this);
            } else {
                dopaynow.setVisibility(View.GONE);
                donotshow.setVisibility(View.VISIBLE);
                donotshow.setTag(position);
                donotshow.setOnClickListener(this);
                if(d.showstatus==0)donotshow.setText("已下架");
                if(d.showstatus==1)donotshow.setText("已上架");
            }
        }
        //循环取商品信息
        jdk_subgoodsxx.removeAllViews();
        mygrayfiled.setText("");
        myredfiled.setText("");

        // Indexes 0 to 3 build body blocks, index 4 fills the gray line with its value, and index
        // 5 fills the red line. For example, with 7 entries, entry 6 is not shown.
        for (int i = 0; i < d.subdata.size(); i++) {

            if(i<=3){

                model_member_mypubcar_subdata sub=d.subdata.get(i);

                // An image entry whose imagedata is null adds nothing to the body.
                if(sub.isimageifled){
                   //加载图文

                    if(sub.imagedata!=null){

                        //开始加载图片
                        logutill.logaction("actdata",getClass());

                        logutill.logtemplate("templatedata",R.layout.zmerchant_comment_manager_subframe_adapter_carimage);

                        // One container holds all images of this entry. It stays empty while
                        // remote images are turned off, but it is still added to the body.
                        LinearLayout ima = (LinearLayout) View.inflate(ctx,
                                R.layout.zmerchant_comment_manager_subframe_adapter_carimagecotainer  , null);

                        LinearLayout mycotainerns = (LinearLayout) ima.findViewById(R.id.mycotainerns);

                        mycotainerns.removeAllViews();

                        if (constants.showremoteimage) {

                            for (int jx =0;jx<sub.imagedata.size();jx++){

                                // Each image gets its own row, added only while the context is
                                // valid. An empty URL still adds the row, showing the layout's own
                                // drawable.
                                LinearLayout imarow = (LinearLayout) View.inflate(ctx,
                                        R.layout.zmerchant_comment_manager_subframe_adapter_carimage  , null);

                                RoundedImageView fxxx2  = imarow.findViewById(R.id.nkimagewwrddddddd);

                                if (myutill.isvalidcontext(ctx)) {
                                    if(!mystring.isEmpty(sub.imagedata.get(jx))){

                                        Glide.with(ctx).load(myutill.qimage(sub.imagedata.get(jx))).placeholder(R.drawable.icon_product_null).
                                                diskCacheStrategy(DiskCacheStrategy.ALL).into(fxxx2);
                                    }

                                    mycotainerns.addView(imarow);
                                }


                            }

                        }

                        jdk_subgoodsxx.addView(ima);

                        //加载结束
                    }

                }else{

                    logutill.logaction("actdata",getClass());

                    logutill.logtemplate("templatedata",R.layout.zmerchant_comment_manager_subframe_adapter_carfiled);

                    LinearLayout ima = (LinearLayout) View.inflate(ctx,
                            R.layout.zmerchant_comment_manager_subframe_adapter_carfiled  , null);

                    TextView mytitlea =  ima.findViewById(R.id.mytitlea);
                    TextView myvaluea =  ima.findViewById(R.id.myvaluea);

                    // Unlike the red line, the body row appends ":" to the title inside the title
                    // view itself.
                    mytitlea.setText(""+sub.title+":");

                    myvaluea.setText(""+sub.value);

                    jdk_subgoodsxx.addView(ima);
                }

            }else{

                if(i==4){
                    mygrayfiled.setText(""+d.subdata.get(i).value);
                }

                if(i==5){
                    // The red line joins title and value as "title:value"; a null part shows as
                    // "null".
                    myredfiled.setText(""+d.subdata.get(i).title+":"+d.subdata.get(i).value);
                }

            }
        }

        dgotoproduct.setTag(position);
        dgotoproduct.setOnClickListener(this);

        // The main image uses DiskCacheStrategy.NONE, so unlike the subdata images it is not
        // stored in Glide's disk cache.
        if (constants.showremoteimage) {
            if (myutill.isvalidcontext(ctx)&&!mystring.isEmpty(d.firstimage))
                Glide.with(ctx).load(myutill.qimage(d.firstimage)).
                        placeholder(R.drawable.product_default).
                        diskCacheStrategy(DiskCacheStrategy.NONE).into(fxxx);
        }

        return v;
    }

    @Override
    public void onClick(View v) {
        int pos = 0;
        // A missing tag falls back to position 0, and a non-numeric tag makes Integer.valueOf
        // throw.
        if(v.getTag() != null && v.getTag().toString() != null)pos = Integer.valueOf(v.getTag().toString());
        model_member_mypubcar d = datas != null && pos < datas.size() && pos >= 0 ? datas.get(pos) : null;
        if (d == null) return;
        switch (v.getId()) {
            case R.id.gotoproduct:  //跳转到详情页

                Intent intent=new Intent(ctx,front_zzmypubcar_detail_.class);
                // The detail screen receives the item's id as a String under the key "goodsID".
                intent.putExtra("goodsID", String.valueOf(d.id));
                ctx.startActivity(intent);

                break;
            case R.id.dopaynow://立即缴纳

                if(listener!=null){
                    listener.paycar(d);
                }

                break;
            case R.id.donotshow://不显示:

                if(listener!=null){
                    listener.showorhide(d);
                }
                break;
        }
    }

    class ViewHolder {
        TextView mygrayfiled;
        TextView myredfiled;
        public RoundedImageView imageView1ddds333s;
        public LinearLayout jdk_subgoodsxxrddddddsrrrrsss;
        public LinearLayout gotoproduct;
        public TextView dopaynow;
        public TextView donotshow;
    }
}
