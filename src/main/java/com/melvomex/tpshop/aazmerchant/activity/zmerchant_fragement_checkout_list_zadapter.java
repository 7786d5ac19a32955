/*
 * Feeds checkout records to a ListView through a list reference that setData replaces. Each row
 * shows the record number and two amounts, and tapping its status text hands that row's model to
 * the checkitem_click listener given to the constructor.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_checkout_list;

import java.util.List;

/*
* 商品列表adpater数据填充器
*/
public class zmerchant_fragement_checkout_list_zadapter extends BaseAdapter
{
	/** 数据 */
	private List<model_zmerch_category_checkout_list> zmerchant_products_lists;

	/** Context */
	private Context ctx;

	/** listType */
	private String mType;

	/**
	 * Receives status-text taps from every row.
	 */
	private checkitem_click mListener;

	/** 构造函数 */
	public zmerchant_fragement_checkout_list_zadapter(Context ctx,String listType,checkitem_click listener)
	{
		super();
		this.ctx = ctx;
		this.mType = listType;
		this.mListener = listener;
	}

	public void setType(String type)
	{
		mType = type;
	}

	/**
	 * Stores the reference without copying it; the caller must call notifyDataSetChanged
	 * afterwards.
	 */
	public void setData(List<model_zmerch_category_checkout_list> Orders)
	{
		this.zmerchant_products_lists = Orders;
	}

	@Override
	public int getCount()
	{
		// Returns zero rows until setData supplies a list.
		return zmerchant_products_lists == null ? 0 : zmerchant_products_lists.size();
	}

	@Override
	public Object getItem(int index)
	{
		return zmerchant_products_lists==null?null:zmerchant_products_lists.get(index);
	}

	@Override
	public long getItemId(int index)
	{
		// Returns -1 when no list is set; otherwise it converts the record's id with
		// Integer.valueOf.
		return zmerchant_products_lists==null?-1:Integer.valueOf(zmerchant_products_lists.get(index).id);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		logutill.logaction("actdata", getClass());
		logutill.logtemplate("templatedata", R.layout.zzzzzz_adapter_zmerchant_fragement_checkout_list_subframe);

		// Each call inflates a new row and does not reuse convertView, so no view state carries
		// over between rows.
		convertView = LayoutInflater.from(ctx).inflate(R.layout.zzzzzz_adapter_zmerchant_fragement_checkout_list_subframe, parent, false);
				TextView applyno = (TextView) convertView.findViewById(R.id.applyno);
				applyno.setText("编号:"+zmerchant_products_lists.get(position).applyno);

				TextView intext = (TextView) convertView.findViewById(R.id.intext);
				// Both amounts are joined into one text line after fixed labels.
				intext.setText("申请金额:"+zmerchant_products_lists.get(position).realprice+"实际金额:"+zmerchant_products_lists.get(position).realpricerate);

				TextView statusstr = (TextView) convertView.findViewById(R.id.statusstr);

				// The listener keeps the position from bind time and looks the record up again
				// when the text is tapped.
				statusstr.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						model_zmerch_category_checkout_list item_father_checkout_list  = zmerchant_products_lists.get(position);
						mListener.onproduct_click_event(item_father_checkout_list);
					}
				});

		model_zmerch_category_checkout_list item_father_checkout_list  = zmerchant_products_lists.get(position);
		return convertView;
	}

	/*listview的每一个item内部的每一个view的viewholder*/
	class ViewHolder
	{
		public TextView statusstr;
		public TextView orderstatus;
		TextView mybutton;
	}

	/*all event  start*/
	public interface checkitem_click{
		/**
		 * Called with the record whose status text was tapped.
		 */
		void onproduct_click_event(model_zmerch_category_checkout_list item_category_checkout_list);//商品点击
	}
	/*all event  end*/

}
