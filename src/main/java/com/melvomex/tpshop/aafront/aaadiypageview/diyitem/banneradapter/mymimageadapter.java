/*
 * Feeds a banner widget with image slides: each item gets a full-size, center-cropped ImageView
 * built in code and wrapped in ImageHolder, and onBindView loads the item's image URL into it with
 * Glide or falls back to the default product drawable. updateData swaps the whole list in place
 * and redraws.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem.banneradapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.model.diypage.startadvdata_data;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class mymimageadapter extends BannerAdapter<startadvdata_data, ImageHolder> {

    //添加图片方式
    public mymimageadapter(List<startadvdata_data> mDatas) {
        super(mDatas);
    }

    //绑定数据
    public void updateData(List<startadvdata_data> data) {
        //把获取的数据更新到 mDatas ,然后调用 notifyDataSetChanged(); 方法。
        mDatas.clear();
        // The base class's list is emptied and refilled rather than replaced, so the banner keeps
        // working on the same list object.
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建 ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //设置为match_parent
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP scales the image to fill the whole slide and cuts off the overflow, so
        // images of any aspect ratio leave no gaps.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }
    //绑定数据
    @Override
    public void onBindView(ImageHolder holder, startadvdata_data data, int position, int size) {
        // With remote images off or an empty URL nothing is loaded, so the view shows the
        // default image instead.
        if(constants.showremoteimage&&(!mystring.isEmpty(data.imgurl))){
            //加载图片
            Glide.with(holder.itemView)
                    .load(myutill.qimage(data.imgurl))
                    .placeholder(R.drawable.product_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.imageView);
        }else{
            // Clearing first cancels any load still pending from the view's previous item, so that
            // load cannot later overwrite the default image set on the next line.
            Glide.with(holder.itemView).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.product_default);
        }
    }
}
