/*
 * Lists product search results, one product per row. setData replaces the list and redraws. Each
 * getView inflates a row, hides its bottom bar, clears the option text, and fills in the
 * thumbnail, the title, the minimum price prefixed with ¥ and the merchant name. The gotoproduct
 * container carries its row position as a tag. This adapter's onClick recovers that position and
 * opens front_product_detail_ for the product's id.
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
import com.melvomex.tpshop.aafront.activity.front_product_detail_;
import com.melvomex.tpshop.aafront.model.model_product_search;

import java.util.List;

public class front_product_search_adaper extends BaseAdapter implements View.OnClickListener{
    private List<model_product_search> datas;
    private Context ctx;

    public front_product_search_adaper(Context ctx) {
        this.ctx = ctx;
    }

    public void setData(List<model_product_search> datas ) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is drawn before setData supplies data.
        if (datas == null)
            return 0;
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        if (datas == null)
            return null;
        return datas.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row returns -1, so row ids carry no product identity.
        return -1;
    }
    class ViewHolder {
        TextView search_producttitle;
        public TextView  search_producthasoption;
        TextView search_productsubtitle;
        TextView  search_productbottom;
        TextView  search_productbottomprice;
        public RoundedImageView  imageView1ddds;
        public LinearLayout  gotoproduct;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata",R.layout.zzzz_adapter_front_product_search_adaper);

        // convertView is not reused; every call inflates and looks up a new row.
        View myconvertView = LayoutInflater.from(ctx).inflate(R.layout.zzzz_adapter_front_product_search_adaper, parent, false);
        TextView   search_producttitle;
        TextView  search_producthasoption;
        TextView   search_productsubtitle;
        TextView  search_productbottom;
        TextView   search_productbottomprice;
        RoundedImageView  imageView1ddds;
        LinearLayout  gotoproduct;


        search_producttitle = (TextView) myconvertView.findViewById(R.id.search_producttitle);
        search_producthasoption = (TextView) myconvertView.findViewById(R.id.search_producthasoption);
        search_productsubtitle = (TextView) myconvertView.findViewById(R.id.search_productsubtitle);
        search_productbottom = (TextView) myconvertView.findViewById(R.id.bottomxxr);
        // The bottom bar is hidden on every row because each row is freshly inflated from a layout
        // that shows it.
        search_productbottom.setVisibility(View.GONE);//隐藏诶下面那一栏
        TextView  mecname = (TextView) myconvertView.findViewById(R.id.showmerchname);



        search_productbottomprice = (TextView) myconvertView.findViewById(R.id.search_productbottomprice);
        imageView1ddds = (RoundedImageView) myconvertView.findViewById(R.id.imageView1ddds);
        gotoproduct = (LinearLayout) myconvertView.findViewById(R.id.gotoproduct);

        // Read without a null check, relying on positions staying below getCount.
        model_product_search product = datas.get(position);

        if(constants.showremoteimage ){
            if(myutill.isvalidcontext(ctx)){
                if(!mystring.isEmpty(product.thumb)){
                    // Only runs when remote images are on, the context passes isvalidcontext and
                    // the thumb string is non-empty; otherwise the image view keeps its layout
                    // default.
                    Glide.with(ctx)
                            .load(myutill.qimage(   product.thumb  ))
                            .placeholder(R.drawable.product_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(  imageView1ddds);
                }
            }
        }

        final String id = product.id;;
        TextView title;
        title = search_producttitle;

        final String titlestr = product.title;
        title.setText(""+  product.title);
        // For example, a minprice of 12.5 shows as "¥12.5"; a null value would show as "¥null".
        search_productbottomprice.setText("¥" + product.minprice);
        mecname.setText("" + product.merchname);
        search_producthasoption.setText("");



        // The position tag is how the shared onClick below learns which product was tapped.
        gotoproduct.setTag(position);
        gotoproduct.setOnClickListener(this );


        return myconvertView;
    }



    @Override
    public void onClick(View view) {

        // Without a tag the position defaults to 0, which is then range-checked against the
        // current list.
        int myposition = 0;
        if (view.getTag() != null && view.getTag().toString() != null) {
            myposition = Integer.valueOf(view.getTag().toString());
        }

        model_product_search m = null;
        if (datas != null && myposition < datas.size() && myposition >= 0)
            m = datas.get(myposition);

        if (m == null)      return;

        // Only taps on the product container open the detail screen; the id check guards any other
        // view sent here.
        if(view.getId() == R.id.gotoproduct){
             Intent intent = new Intent(ctx ,front_product_detail_.class);
             // The product id is passed as the string extra "goodsID".
             intent.putExtra("goodsID", m.id);
             ctx.startActivity(intent);
        }

    }
}
