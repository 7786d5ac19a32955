/*
 * Renders each model_member_mypubcar as a list row whose body is built from its subdata entries.
 * Image entries become rounded image views loaded through Glide, and all other entries become
 * title/value rows. setData replaces the whole list, and getView inflates a fresh row each time.
 * The edit, delete and usenowxx views store the row position in their tag, and onClick reads it
 * back and hands the matching item to the AddressListListener.
 */
package com.melvomex.tpshop.aafront.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.melvomex.tpshop.aafront.model.model_member_mypubcar;
import com.melvomex.tpshop.aafront.model.model_member_mypubcar_subdata;

import java.util.List;

public class front_zzmypubcar_adapter extends BaseAdapter implements View.OnClickListener {
    private Context ctx;
    private List<model_member_mypubcar> datas;

    /**
     * Set once in the constructor; it decides which callback a tap on usenowxx fires:
     * doselectaddress when true, onItemSetDefault when false.
     */
    private final boolean needreturndata;

    /**
     * Each callback receives the model of the tapped row. If the listener is null, taps are
     * ignored.
     */
    public interface AddressListListener {

        void onItemEdit(model_member_mypubcar item);

        void onItemSetDefault(model_member_mypubcar item);

        void onItemDelete(model_member_mypubcar item);

        void doselectaddress(model_member_mypubcar item);
    }

    private AddressListListener mAddressListListener;

    public front_zzmypubcar_adapter(Context ctx, AddressListListener addressListListener, boolean needreturndata) {
        this.ctx = ctx;
        this.needreturndata = needreturndata;
        this.mAddressListListener = addressListListener;
    }

    /**
     * A null list is allowed: getCount then returns 0, so no row is drawn.
     */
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
        // Returns -1 when no list is set; otherwise the item's id is converted with Long.valueOf.
        return datas == null ? -1 : Long.valueOf(datas.get(position).id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // datas is read without a null check here; the list view asks only for positions below
        // getCount, which is 0 while datas is null.
        model_member_mypubcar d = datas.get(position);

        logutill.logaction("actdata",getClass());

        logutill.logtemplate("templatedata",R.layout.zzzz_adapter_front_zzmypubcar_adapter);

        View v = LayoutInflater.from(ctx).inflate(R.layout.zzzz_adapter_front_zzmypubcar_adapter, parent, false);

        TextView usenow =  v.findViewById(R.id.usenowxx);

        TextView tv_name = (TextView) v.findViewById(R.id.address_consignee_txtv_xxx);
        TextView tv_mobile = (TextView) v.findViewById(R.id.address_mobile_txtv_xxx);
        TextView tv_detail = (TextView) v.findViewById(R.id.address_detail_txtv_xxx);
        ImageView btn_setdefault = (ImageView) v.findViewById(R.id.address_setdefault_btn_xxx);
        ImageView btn_edit = (ImageView) v.findViewById(R.id.address_edit_btn_xxx);
        ImageView btn_delete = (ImageView) v.findViewById(R.id.address_delete_btn_xxx);

        //图片控件
        LinearLayout imagedatacotainer = (LinearLayout) v.findViewById(R.id.jdk_subgoodsxxrdddddds);

        imagedatacotainer.removeAllViews();

        for(int j=0;j<d.subdata.size();j++){

            model_member_mypubcar_subdata smm = d.subdata.get(j);


            // An image entry adds its first image layout at once, before any URL is checked, so
            // each image entry shows at least one slot even if every URL is empty.
            if(smm.isimageifled){

                logutill.logaction("actdata",getClass());

                logutill.logtemplate("templatedata",R.layout.zmerchant_comment_manager_subframe_adapter_carimage);

                LinearLayout ima = (LinearLayout) View.inflate(ctx,
                        R.layout.zmerchant_comment_manager_subframe_adapter_carimage  , null);

                RoundedImageView fxxx = ima.findViewById(R.id.nkimagewwrddddddd);

                // Remote images load only while this global flag is on. Otherwise the layout's own
                // drawable stays.
                //把加载的数据添加到那个容器里面
                imagedatacotainer.addView(ima);

                if (constants.showremoteimage) {

                    // Tracks whether the pre-added slot fxxx is already used. For example, with
                    // imagedata ["a", "", "b"], "a" fills fxxx, the empty string is skipped, and
                    // "b" gets a newly inflated layout, which gives two slots.
                    boolean firstused = false;

                    for (int jx =0;jx<smm.imagedata.size();jx++){

                        if (myutill.isvalidcontext(ctx) && !mystring.isEmpty(smm.imagedata.get(jx))) {

                            // Each further image gets its own image layout after the first one.
                            RoundedImageView target = fxxx;
                            if (firstused) {
                                LinearLayout more = (LinearLayout) View.inflate(ctx,
                                        R.layout.zmerchant_comment_manager_subframe_adapter_carimage  , null);
                                target = more.findViewById(R.id.nkimagewwrddddddd);
                                imagedatacotainer.addView(more);
                            }
                            firstused = true;

                            // The placeholder drawable shows until the load completes, and
                            // DiskCacheStrategy.ALL lets Glide keep the result on disk for later
                            // rows.
                            Glide.with(ctx).load(myutill.qimage(smm.imagedata.get(jx))).placeholder(R.drawable.icon_product_null).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
                        }
                    }
                }

            }else{

                logutill.logaction("actdata",getClass());

                logutill.logtemplate("templatedata",R.layout.zmerchant_comment_manager_subframe_adapter_carfiled);

                LinearLayout ima = (LinearLayout) View.inflate(ctx,
                        R.layout.zmerchant_comment_manager_subframe_adapter_carfiled  , null);

                TextView mytitlea =  ima.findViewById(R.id.mytitlea);
                TextView myvaluea =  ima.findViewById(R.id.myvaluea);

                // Concatenating with "" turns a null title or value into the text "null" rather
                // than throwing.
                mytitlea.setText(""+smm.title);

                myvaluea.setText(""+smm.value);

                imagedatacotainer.addView(ima);

            }

        }

        // The tag set on each clickable view is the row position; onClick parses it back to find
        // the item.
        btn_edit.setOnClickListener(this);
        btn_edit.setTag(position);
        btn_delete.setOnClickListener(this);
        btn_delete.setTag(position);
        usenow.setOnClickListener(this);
        usenow.setTag(position);
        // The name view shows the item's id and the mobile view shows its openid.
        tv_name.setText(""+d.id+"");
        tv_mobile.setText(""+d.openid+"");

        return v;
    }

    @Override
    public void onClick(View v) {
        int pos = 0;
        // A view without a tag falls back to position 0. Integer.valueOf throws if the tag text is
        // not numeric.
        if(v.getTag() != null && v.getTag().toString() != null)pos = Integer.valueOf(v.getTag().toString());
        // A position outside the list, or a missing list, yields null, and the click is dropped.
        model_member_mypubcar dd = datas != null && pos < datas.size() && pos >= 0 ? datas.get(pos) : null;
        if (dd == null) return;
        switch (v.getId()) {
            case R.id.usenowxx: {
                // The two checks are exclusive, so exactly one of onItemSetDefault or
                // doselectaddress runs per tap.
                if (!needreturndata) {
                    if (mAddressListListener != null) mAddressListListener.onItemSetDefault(dd);
                }
                if (needreturndata)
                    if (mAddressListListener != null) mAddressListListener.doselectaddress(dd);
            }
            break;
            case R.id.address_edit_btn_xxx: {
                if (mAddressListListener != null) mAddressListListener.onItemEdit(dd);
            }
            break;
            case R.id.address_delete_btn_xxx: {
                if (mAddressListListener != null) mAddressListListener.onItemDelete(dd);
            }
            break;
        }
    }
}
