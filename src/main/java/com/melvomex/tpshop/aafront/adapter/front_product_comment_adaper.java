/*
 * Shows a product's reviews in a list. setData swaps in the list and redraws it. Each getView
 * inflates a row holding the reviewer's avatar, nickname, time and text, a five-star rating, and
 * one thumbnail per attached image. Remote images load through Glide only when
 * constants.showremoteimage is set, the context passes myutill.isvalidcontext and the URL string
 * is non-empty. Tapping a loaded thumbnail passes its URL and the review's whole image list to the
 * showimage callback given at construction.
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
import com.melvomex.tpshop.aafront.model.model_product_comment_subdata;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class front_product_comment_adaper extends BaseAdapter {
    private List<model_product_comment_subdata> mydt;
    private Context ctx;
    /**
     * Fixed at construction and may be null; in that case thumbnails are drawn but get no click
     * handler.
     */
    private final showimage listener;

    /**
     * Receives the tapped URL together with every URL of the same review, so the receiver can open
     * that image within the full set.
     */
    public interface showimage {
        public void showimg(String url, List<String > urls);
    }


    public front_product_comment_adaper(Context ctx, showimage listener) {
        this.ctx = ctx;
        this.listener =listener;
    }

    class ViewHolder {
        public LinearLayout jdk_subgoodsxxrdrrrddd;
        TextView dsfdfnickname;
        TextView sdfdeeecontent;
        public CircleImageView commmentuseriamge;
        public TextView commenttimexx;
        public ImageView mkkk_1;
        public ImageView mkkk_2;
        public ImageView mkkk_3;
        public ImageView mkkk_4;
        public ImageView mkkk_5;
    }

    /**
     * The list is kept by reference; null is allowed and makes getCount return 0.
     */
    public void setData(List<model_product_comment_subdata> dt) {
        this.mydt = dt;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mydt == null) {
            return 0;
        } else {
            return mydt.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mydt == null) {
            return null;
        } else {
            return mydt.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // All rows share the id -1.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read directly without a null check, which relies on positions staying below getCount.
        final model_product_comment_subdata cmt = mydt.get(position);
        TextView dsfdfnickname = null;
        TextView sdfdeeecontent = null;
        CircleImageView commmentuseriamge;
        TextView commenttimexx;
        ImageView mkkk_1;
        ImageView mkkk_2;
        ImageView mkkk_3;
        ImageView mkkk_4;
        ImageView mkkk_5;
        LinearLayout jdk_subgoodsxxrdrrrddd;
        View myconvertView;



        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata",R.layout.zzzz_adapter_front_product_comment_adaper);

        // A fresh row is inflated on each call, so the container below starts with whatever
        // children the layout declares.
        myconvertView = LayoutInflater.from(ctx).inflate( R.layout.zzzz_adapter_front_product_comment_adaper, parent, false);
        dsfdfnickname = (TextView) myconvertView.findViewById(R.id.dsfdfnickname);
        sdfdeeecontent = (TextView) myconvertView.findViewById(R.id.sdfdeeecontent);
        commmentuseriamge = (CircleImageView) myconvertView.findViewById(R.id.commmentuseriamge);
        commenttimexx = (TextView) myconvertView.findViewById(R.id.commenttimexx);
        mkkk_1 = (ImageView) myconvertView.findViewById(R.id.mkkk_1);
        mkkk_2 = (ImageView) myconvertView.findViewById(R.id.mkkk_2);
        mkkk_3 = (ImageView) myconvertView.findViewById(R.id.mkkk_3);
        mkkk_4 = (ImageView) myconvertView.findViewById(R.id.mkkk_4);
        mkkk_5 = (ImageView) myconvertView.findViewById(R.id.mkkk_5);
        jdk_subgoodsxxrdrrrddd = ( LinearLayout  ) myconvertView.findViewById(R.id.jdk_subgoodsxxrdrrrddd);


        // The avatar shown is the comment author's. It loads only when remote images are on, the
        // context is valid and the avatar string is non-empty.
        if(constants.showremoteimage ){
            if(myutill.isvalidcontext(ctx)){
                if(!mystring.isEmpty(cmt.headimgurl)){
                    // Glide shows icon_product_null until the avatar arrives, and
                    // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result
                    // on disk.
                    Glide.with(ctx)
                            .load(myutill.qimage(   cmt.headimgurl  ))
                            .placeholder(R.drawable.icon_product_null)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(commmentuseriamge);
                }
            }
        }


        // Clears any children the layout itself put in the container, leaving only this review's
        // thumbnails.
        jdk_subgoodsxxrdrrrddd.removeAllViews();
        if(  cmt.images    !=null   ){
            if(  cmt.images.size()  >0  ){
                // Adds one thumbnail per URL, in list order; for example, three URLs give three
                // children.
                for(int j=0;j<   cmt.images.size()  ;j++){
                    // Declared final so the click listener below can capture it.
                    final String imgg   =  cmt.images.get(j);
                    /////开始添加

                    logutill.logaction("actdata", getClass());
                    logutill.logtemplate("templatedata",R.layout.zfromnt_comment_img);
                    // Inflated with no parent, so the child is attached only by the addView at the
                    // end of the loop.
                    LinearLayout  child = (LinearLayout )View.inflate(ctx, R.layout.zfromnt_comment_img, null) ;

                    RoundedImageView nkimagewwrd = (RoundedImageView)child.findViewById(R.id.nkimagewwrd);

                    if(constants.showremoteimage ){
                        if(myutill.isvalidcontext(ctx)){
                            if(!mystring.isEmpty(imgg)){
                                // The click handler is attached only when remote images are on,
                                // the context is valid and the URL is non-empty. An empty URL
                                // still adds a thumbnail, but it has no image and does not respond
                                // to taps.
                                if(listener!=null){
                                    nkimagewwrd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.showimg(imgg,cmt.images);
                                        }
                                    });
                                }
                                Glide.with(ctx)
                                        .load(myutill.qimage(   imgg  ))
                                        .placeholder(R.drawable.icon_product_null)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(nkimagewwrd);
                            }
                        }
                    }


                    // The thumbnail is appended whether or not an image was loaded into it.
                    jdk_subgoodsxxrdrrrddd.addView(    child   );
                }
            }
        }




        final String nickname = cmt.nickname;
        final String content = cmt.content;
        // The "" + prefix turns a null field into the text "null" instead of failing.
        commenttimexx.setText("" + cmt.createtime);
        dsfdfnickname.setText("" + cmt.nickname);
        sdfdeeecontent.setText("" + cmt.content);
        logutill.info("xuxinglevel", "" + cmt.level);

        // The level decides how many stars are filled: the first level stars get s1 and the rest
        // get s2. For example, level 3 gives s1, s1, s1, s2, s2. A level outside 1 to 5 matches no
        // branch and leaves the backgrounds the layout gave them.
        if (cmt.level == 1) {
            mkkk_1.setBackgroundResource(R.drawable.s1);
            mkkk_2.setBackgroundResource(R.drawable.s2);
            mkkk_3.setBackgroundResource(R.drawable.s2);
            mkkk_4.setBackgroundResource(R.drawable.s2);
            mkkk_5.setBackgroundResource(R.drawable.s2);
        }
        if (cmt.level == 2) {
            mkkk_1.setBackgroundResource(R.drawable.s1);
            mkkk_2.setBackgroundResource(R.drawable.s1);
            mkkk_3.setBackgroundResource(R.drawable.s2);
            mkkk_4.setBackgroundResource(R.drawable.s2);
            mkkk_5.setBackgroundResource(R.drawable.s2);
        }

        if (cmt.level == 3) {
            mkkk_1.setBackgroundResource(R.drawable.s1);
            mkkk_2.setBackgroundResource(R.drawable.s1);
            mkkk_3.setBackgroundResource(R.drawable.s1);
            mkkk_4.setBackgroundResource(R.drawable.s2);
            mkkk_5.setBackgroundResource(R.drawable.s2);
        }

        if (cmt.level == 4) {
            mkkk_1.setBackgroundResource(R.drawable.s1);
            mkkk_2.setBackgroundResource(R.drawable.s1);
            mkkk_3.setBackgroundResource(R.drawable.s1);
            mkkk_4.setBackgroundResource(R.drawable.s1);
            mkkk_5.setBackgroundResource(R.drawable.s2);
        }

        if (cmt.level == 5) {
            mkkk_1.setBackgroundResource(R.drawable.s1);
            mkkk_2.setBackgroundResource(R.drawable.s1);
            mkkk_3.setBackgroundResource(R.drawable.s1);
            mkkk_4.setBackgroundResource(R.drawable.s1);
            mkkk_5.setBackgroundResource(R.drawable.s1);
        }
        return myconvertView;
    }
}
