/*
 * Lets a merchant pick categories for a product from a two-level list and returns the product with
 * those choices. Parent categories fill the first list, and clicking one loads its subcategories
 * into the second. The join button marks whichever item was clicked last as checked in the
 * product's check-status list. Checked entries are redrawn as removable tags in a FlowLayout.
 * Click handlers share nowact, currentselected and currentselected_child, and the view fields must
 * be bound by the subclass before init runs.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aazmerchant.adapter.zmerchant_product_edit_add_category_adapter;
import com.melvomex.tpshop.aazmerchant.adapter.zmerchant_product_edit_add_category_child_dapter;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_check_status;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_child;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_commonparent;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;
import com.melvomex.tpshop.aazmerchant.zcustomeview.zprostatustag;

import java.util.ArrayList;
import java.util.List;

public class zmerchant_product_edit_add_category_chose extends merchantbaseactivity implements zmerchant_product_edit_add_category_adapter.PorductItemClickListener, zmerchant_product_edit_add_category_child_dapter.PorductItemClickListener
{

    merchant_titlebar titlebarcategorychose;

    Button joincategory;

    ListView firstcate;
    zmerchant_product_edit_add_category_adapter  mAdapter1;

    ListView secondcate;
    zmerchant_product_edit_add_category_child_dapter mAdapter2;

    private model_zmerch_product current_product;
    private List<model_zmerch_category> categories;
    private List<model_zmerch_category_child> childCategories;

    FlowLayout mytagshowdata;

    /**
     * Records which list was clicked last; it stays null until the first click, and while it is
     * null the join button does nothing.
     */
    public static  enum action{PARENT,CHILD}
    action  nowact=null;
    model_zmerch_category currentselected=null;
    model_zmerch_category_child currentselected_child = null;

    /**
     * Adds the last-clicked parent or child to the checked tags; the two checks are exclusive
     * because nowact holds one value.
     */
    public void onClickListener(View v)
    {
        switch (v.getId() )
        {
            case R.id.joincategory:
            {
                if(nowact!=null)
                {
                    if(nowact ==action.PARENT)
                    {
                        if (currentselected!=null)
                        {
                            settagdata(currentselected);
                        }
                    }

                    if(nowact==action.CHILD)
                    {
                        if(currentselected_child!=null)
                        {
                            settagdata(currentselected_child);
                        }

                    }

                }


                break;
            }
        }

    }

    /**
     * Returns the product to the caller with dataandroidselectcateallttiles set to the names of
     * entries whose ischecked is exactly "true", taken in list order and passed to
     * myutill.customImplode with a comma separator.
     */
    public void dofinishwork(View v)
    {
        List<String> wris=new ArrayList<>();
        for(int i=0;i<current_product.zmerchant_category_check_status_model.size();i++)
        {
           model_zmerch_category_check_status  model_zmerch_category_check_status1 =current_product.zmerchant_category_check_status_model.get(i);
            // The string "true" is compared case-sensitively, so any other spelling counts as
            // unchecked; a null ischecked here throws NullPointerException.
            if(model_zmerch_category_check_status1.ischecked.equals("true"))
            {

                wris.add(model_zmerch_category_check_status1.name);
            }
        }
        current_product.dataandroidselectcateallttiles = myutill.customImplode(",",  wris);
        Intent intent=new Intent();
        // The result uses the key "product", while the input was read from "myproduct"; the caller
        // must read back "product".
        intent.putExtra("product",current_product);
        setResult(RESULT_OK,intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_product_edit_add_category_chose);
        // requestWindowFeature must come before content is set, and setContentView is only called
        // after this onCreate returns.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // When the "myproduct" extra is missing, super.init() is skipped and only an error alert
        // is shown, so current_product stays null.
        if(getIntent()!=null &&getIntent().getSerializableExtra("myproduct")!=null) {
            this.current_product=(model_zmerch_product) getIntent().getSerializableExtra("myproduct");
            super.init();

        }
        else {
            myutill.global_alert_json_data_error(this,"没有发现产品的数据");
        }

    }

    @Override
    public void initSubViews() {
        titlebarcategorychose.setbackaction(this);


        mAdapter1 = new zmerchant_product_edit_add_category_adapter(this,1,this);
        firstcate.setAdapter(mAdapter1);
        // categories is the product's own list, not a copy, so highlight flags set on clicks are
        // written into the product that is returned.
        this.categories = current_product.productcategorys;
        mAdapter1.setData(categories);

        mAdapter2 = new zmerchant_product_edit_add_category_child_dapter(this,1,this);
        secondcate.setAdapter(mAdapter2);
       // A null argument marks nothing new and only draws tags for entries that are already
       // checked.
       settagdata(null);

        titlebarcategorychose.setbackaction(this);

    }

    @Override
    public void initData()
    {


    }


    @Override
    public void initEvent() {

    }


    public interface deletecategorytags
    {
        public void deletecategorytags_event(model_zmerch_category_check_status model_zmerch_category_check_status1);
    }
    /**
     * Clears every tag view and rebuilds one tag per checked entry. When a category is passed,
     * every entry whose id equals its id is set to "true" first, so duplicate ids are all checked.
     * The delete callback only sets the first matching entry back to "false" and does not redraw
     * the tags itself.
     */
    public void settagdata(model_zmerch_category_commonparent  current_clicked_category)
    {
        mytagshowdata.removeAllViews();
        for(int i=0;i<current_product.zmerchant_category_check_status_model.size();i++)
        {
            model_zmerch_category_check_status  model_zmerch_category_check_status1 =current_product.zmerchant_category_check_status_model.get(i);

            if(current_clicked_category!=null)
            {
                // Both type checks read the same id field through the concrete subtype, because
                // the common parent type is used without a cast.
                if (current_clicked_category instanceof model_zmerch_category_child)
                {

                    model_zmerch_category_child current_clicked_category1 = (model_zmerch_category_child)current_clicked_category;
                    if(model_zmerch_category_check_status1.id.equals(current_clicked_category1.id))
                    {
                        current_product.zmerchant_category_check_status_model.get(i).ischecked="true";
                    }

                }

                if (current_clicked_category instanceof model_zmerch_category)
                {
                    model_zmerch_category current_clicked_category1 = (model_zmerch_category) current_clicked_category;
                    if(model_zmerch_category_check_status1.id.equals(current_clicked_category1.id))
                    {
                        current_product.zmerchant_category_check_status_model.get(i).ischecked="true";
                    }
                }

            }


            if(model_zmerch_category_check_status1.ischecked.equals("true"))
            {

                zprostatustag zprostatustag1 = new zprostatustag(this,mytagshowdata,model_zmerch_category_check_status1, new deletecategorytags() {
                    @Override
                    public void deletecategorytags_event(model_zmerch_category_check_status model_zmerch_category_check_status1) {
                        for(int j=0;j<current_product.zmerchant_category_check_status_model.size();j++)
                        {
                            if(current_product.zmerchant_category_check_status_model.get(j).id.equals(model_zmerch_category_check_status1.id))
                            {
                                zmerchant_product_edit_add_category_chose.this.current_product.zmerchant_category_check_status_model.get(j).ischecked="false";
                                // Stops at the first id match, so a second entry with the same id
                                // keeps its checked state.
                                break;
                            }
                        }
                    }
                });
                zprostatustag1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
              mytagshowdata.addView(zprostatustag1);
            }
        }





    }

    /**
     * Shows the clicked parent's subcategories with their highlight flags cleared, then highlights
     * the parent by id; for parent ids [3,5,7] and a click on 5, the flags become false, true,
     * false. A null subcategory list throws at size().
     */
    @Override
    public void onproduct_click_event(model_zmerch_category model_zmerch_category_) {
        nowact= action.PARENT;
        currentselected = model_zmerch_category_;
        childCategories = model_zmerch_category_.subcategory;
        for(int i=0;i<childCategories.size();i++)
        {
            childCategories.get(i).istempcolorcheck=false;

        }
        mAdapter2.setData(childCategories);
        mAdapter2.notifyDataSetChanged();

        for(int i=0;i<categories.size();i++)
        {
            if(categories.get(i).id.equals( model_zmerch_category_.id ))
            {
                categories.get(i).istempcolorcheck=true;
            }
            else
            {
                categories.get(i).istempcolorcheck=false;
            }
        }
        mAdapter1.setData(categories);
        mAdapter1.notifyDataSetChanged();

    }

    @Override
    public void onproductchild_click_event(model_zmerch_category_child model_zmerch_category_child_) {

        // Child rows come only from a parent click, which also sets childCategories, so
        // childCategories is filled before any child click.
        nowact=action.CHILD;

        currentselected_child = model_zmerch_category_child_;

        for(int i=0;i<childCategories.size();i++)
        {
            if(childCategories.get(i).id.equals( model_zmerch_category_child_.id ))
            {
                childCategories.get(i).istempcolorcheck=true;
            }
            else
            {
                childCategories.get(i).istempcolorcheck=false;
            }
        }
        // Only a refresh is needed because mAdapter2 already holds this same list object.
        mAdapter2.notifyDataSetChanged();

    }




}
