/*
 * Builds one row per merchant comment, showing the order number, title, text, nickname and time, a
 * strip of review images, an approval label and approve/reject buttons.
 * zmerchant_comment_manager_subframe passes its list in with setData and then calls
 * notifyDataSetChanged. Taps on images and on the two buttons are forwarded to the
 * zmerchant_fragement_comment_list_events object given at construction, when there is one. Button
 * positions travel in view tags and are resolved back to rows in onClick.
 */
package com.melvomex.tpshop.aazmerchant.activity;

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
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_comment_list;

import java.util.List;

public class zmerchant_comment_manager_subframe_adapter extends BaseAdapter implements View.OnClickListener {
	private Context ctx;
	private String mType;
	public interface order_item_click{
		public void onproduct_click_event(model_zmerch_category_order_list model_store);
	}

	/**
	 * doeventobj may be null, in which case every image and button tap is ignored.
	 */
	public zmerchant_comment_manager_subframe_adapter(Context ctx,String type,zmerchant_fragement_comment_list_events doeventobj) {
		this.ctx=ctx;
		this.mType=type;
		this.mListener=doeventobj;
	}

	public void setType(String type){
		this.mType = type;
	}
	private final zmerchant_fragement_comment_list_events mListener;
	class ViewHolder {
		public TextView failoo,successoo,ordersn_ppp,time_ppp,contentppp_ppp,title_ppp,nickname_ppp,cerstatus;
		public LinearLayout jdk_subgoodsxxrdddd;

	}
	/**
	 * Same list object the frame holds, so the frame's in-place edits show up after
	 * notifyDataSetChanged.
	 */
	private List<model_zmerch_comment_list> zmerchant_comment_lists;
	public void setData(List<model_zmerch_comment_list> zmerchant_comment_lists) {
		this.zmerchant_comment_lists=zmerchant_comment_lists;
	}

	@Override
	public int getCount() {
		if (zmerchant_comment_lists == null) {
			return 0;
		} else {
			return zmerchant_comment_lists.size();
		}
	}

	@Override
	public Object getItem(int index) {
		if (zmerchant_comment_lists == null) {
			return null;
		} else {
			return zmerchant_comment_lists.get(index);
		}
	}

	/**
	 * Uses the comment's id, converted with Integer.valueOf, as the row id; returns -1 when no
	 * list is set.
	 */
	@Override
	public long getItemId(int i) {
		if (zmerchant_comment_lists == null) {
			return -1;
		} else {
			return Integer.valueOf(zmerchant_comment_lists.get(i).id);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		final model_zmerch_comment_list item = zmerchant_comment_lists.get(position);
			logutill.logaction("actdata",getClass());
			logutill.logtemplate("templatedata",R.layout.zmerchant_comment_manager_subframe_adapter);
			rowView = LayoutInflater.from(ctx).inflate(R.layout.zmerchant_comment_manager_subframe_adapter, parent, false);
			TextView ordersn_ppp=(TextView)rowView.findViewById(R.id.ordersn_ppp);
			TextView title_ppp=(TextView)rowView.findViewById(R.id.title_ppp);
			TextView contentppp_ppp=(TextView)rowView.findViewById(R.id.contentppp_ppp);
			TextView nickname_ppp=(TextView)rowView.findViewById(R.id.nickname_ppp);
			TextView cerstatus=(TextView)rowView.findViewById(R.id.cerstatus);
			TextView time_ppp=(TextView)rowView.findViewById(R.id.time_ppp);
			TextView successoo = (TextView)rowView.findViewById(R.id.successoo);
			TextView failoo = (TextView)rowView.findViewById(R.id.failoo);
			LinearLayout gdvv=(LinearLayout)rowView.findViewById(R.id.jdk_subgoodsxxrdddd);
			// Prefixing an empty string turns a null field into the text null instead of throwing.
			nickname_ppp.setText(""+item.nickname);
			time_ppp.setText(""+item.createtime);
			ordersn_ppp.setText(""+item.ordersn);
			title_ppp.setText(""+item.title);
			contentppp_ppp.setText(""+item.content);
			// Clears the image strip, then adds one small view per image URL.
			gdvv.removeAllViews();
			if(item.images!=null)
			{
				for(int i=0;i<item.images.size();i++)
				{
					final String imageUrl=item.images.get(i);
					final LinearLayout innerView;
					logutill.logaction("actdata",getClass());
					logutill.logtemplate("templatedata",R.layout.zmerchant_comment_manager_subframe_adapter_subgoods);
					innerView= (LinearLayout) View.inflate(ctx,R.layout.zmerchant_comment_manager_subframe_adapter_subgoods, null);
					final RoundedImageView nkimage1 = (RoundedImageView) innerView.findViewById(R.id.nkimagewwrd);
					// An image is loaded and made tappable only when remote images are enabled,
					// the context is usable and the URL is non-empty; otherwise the unloaded image
					// view is still added, so the slot remains.
					if(constants.showremoteimage && myutill.isvalidcontext(ctx) && !mystring.isEmpty(imageUrl))
					{
						if (mListener!=null) {
							nkimage1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// Passes the tapped URL together with all of the comment's
									// image URLs.
									mListener.showimg(imageUrl,item.images);
								}
							});
						}
						Glide.with(ctx).load(myutill.qimage(imageUrl)).placeholder(R.drawable.icon_product_null).diskCacheStrategy(DiskCacheStrategy.ALL).into(nkimage1);
					}
					gdvv.addView(innerView);
				}
			}
			// checked 0 gives the green label, and any other value gives the red one.
			if(item.checked==0)
			{
				//审核通过
				cerstatus.setText(Html.fromHtml("<font color='green'>(通过审核)</font>"));
			}
			else
			{
				//未通过
				cerstatus.setText(Html.fromHtml("<font color='red'>(未通过审核)</font>"));
			}
			// The row position is stored as the tag because this one adapter handles clicks for
			// every row's buttons.
			successoo.setTag(position);
			successoo.setOnClickListener(this);
			failoo.setTag(position);
			failoo.setOnClickListener(this);
		return rowView;
	}

	@Override
	public void onClick(View v) {
		int tmp=0;
		if(v.getTag()!=null && v.getTag().toString()!=null)
		{
			tmp=Integer.valueOf(v.getTag().toString());
		}
		model_zmerch_comment_list idd = null;
		if(this.zmerchant_comment_lists!=null && tmp<this.zmerchant_comment_lists.size() && tmp>=0)
		{
			idd=this.zmerchant_comment_lists.get(tmp);
		}
		if(idd!=null)
		{
			int id = v.getId();
			if (id == R.id.failoo) {
				if(mListener!=null)
				{
					mListener.failverify(idd);
				}
			} else if (id == R.id.successoo) {
				if(mListener!=null)
				{
					mListener.successverify(idd);
				}
			}
		}
	}
}
