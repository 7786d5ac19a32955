/*
 * Edits a product's flags: three fixed yes/no rows (hot, new, recommended), stored on the product
 * as the strings "1" and "0", and one switch row for each label in every ext_mytag group, which
 * sets that label's boolean ischeck. init copies the product from the "myproduct" extra before
 * calling super.init(). initSubViews builds the label rows, and initEvent links the fixed switches
 * to the product fields and sets their starting state. dofinishwork hands the edited product back
 * under the key "product".
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product_ext_tag;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product_ext_tag_ns;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;
import com.melvomex.tpshop.aazmerchant.zcustomeview.myproduct_yes_no;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

public class zmerchant_product_edit_add_flag extends merchantbaseactivity {

      merchant_titlebar titlebarspec;


      myproduct_yes_no ishot;
    myproduct_yes_no isnew;
    myproduct_yes_no isrecommand;
    LinearLayout dynamicaddtag;

    private  model_zmerch_product current_product;

    /**
     * Clicking a row flips its flag and its switch together; any value other than exactly "1"
     * counts as off and becomes "1".
     */
    public void onClickListener(View v)
    {
       switch (v.getId())
       {
           case     R.id.ishot:
           {
               // Every row holds its own switch with the shared id togglebutton, so the search is
               // scoped to the row view.
               SwitchButton togglebutton = ((SwitchButton) ishot.findViewById(R.id.togglebutton));
                if(current_product.ishot.equals("1"))
                {
                    current_product.ishot="0";
                    togglebutton.setChecked(false);

                }
               else
                {
                    current_product.ishot="1";
                    togglebutton.setChecked(true);
                }
                break;
           }

           case R.id.isnew:
           {
               SwitchButton togglebutton = ((SwitchButton) isnew.findViewById(R.id.togglebutton));
               if(current_product.isnew.equals("1"))
               {
                   current_product.isnew="0";
                   togglebutton.setChecked(false);

               }
               else
               {
                   current_product.isnew="1";
                   togglebutton.setChecked(true);
               }
                break;
            }

           case R.id.isrecommand:
           {
               SwitchButton togglebutton = ((SwitchButton) isrecommand.findViewById(R.id.togglebutton));
               if(current_product.isrecommand.equals("1"))
               {
                   current_product.isrecommand="0";
                   togglebutton.setChecked(false);

               }
               else
               {
                   current_product.isrecommand="1";
                   togglebutton.setChecked(true);
               }
                break;
           }


           default:break;
       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_product_edit_add_flag);
        // Must come before setContentView, which runs after this method returns.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);


    }

    public void dofinishwork(View v)
    {

        Intent intent=new Intent();
        intent.putExtra("product",current_product);
        setResult(RESULT_OK,intent);
        finish();

    }
    @Override
    public void init() {
        // Without the extra, super.init() is skipped and an alert is shown, leaving
        // current_product null.
        if(getIntent()!=null &&getIntent().getSerializableExtra("myproduct")!=null) {
            this.current_product=(model_zmerch_product) getIntent().getSerializableExtra("myproduct");
            super.init();

        }
        else {
            myutill.global_alert_json_data_error(this,"没有发现产品的数据");
        }

    }

    @Override
    public void initSubViews()
    {
        titlebarspec.setbackaction(this);

        //底部的增加标签的动态的
        if(current_product.ext_labelname==null)
        {
            // Ensures the returned product carries an empty list rather than null.
            current_product.ext_labelname=new ArrayList<>();

        }

        // A null ext_mytag produces no label rows.
        if(current_product.ext_mytag!=null)
        {
            for(int i=0;i<current_product.ext_mytag.size();i++)
            {
               for(model_zmerch_product_ext_tag_ns tags : current_product.ext_mytag.get(i).labelname)
               {
                   // Inflated without a parent, so the root layout attributes in the XML are not
                   // applied, and addView gives the row default LinearLayout parameters.
                   View  childview= LayoutInflater.from(this).inflate(R.layout.zmerchant_dynamicflag,null);
                   SwitchButton togglebutton = ((SwitchButton) childview.findViewById(R.id.togglebutton));
                   myproduct_yes_no dynamicflatact = ((myproduct_yes_no) childview.findViewById(R.id.dynamicflatact));
                   if(tags.ischeck) togglebutton.setChecked(true);
                   else togglebutton.setChecked(false);

                          final String  tagname=tags.name;

                           togglebutton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                               @Override
                               public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                               // Searches every group for a label with this row's name; on a match
                               // it sets this row's own tags object, so labels in other groups
                               // that share the name are left unchanged.
                               if(isChecked)
                               {
                                   for(int i=0;i< current_product.ext_mytag.size();i++)
                                   {
                                       model_zmerch_product_ext_tag  model_zmerch_product_ext_tag_=current_product.ext_mytag.get(i);

                                       for(int i2=0;i2<model_zmerch_product_ext_tag_.labelname.size();i2++)
                                       {
                                           if(model_zmerch_product_ext_tag_.labelname.get(i2).name.equals(tagname) )
                                           {
                                               tags.ischeck=true;
                                           }
                                       }

                                   }
                               }
                               else
                               {
                                   for(int i=0;i< current_product.ext_mytag.size();i++)
                                   {
                                       model_zmerch_product_ext_tag  model_zmerch_product_ext_tag_=current_product.ext_mytag.get(i);

                                       for(int i2=0;i2<model_zmerch_product_ext_tag_.labelname.size();i2++)
                                       {
                                           if(model_zmerch_product_ext_tag_.labelname.get(i2).name.equals(tagname) )
                                           {
                                               tags.ischeck=false;
                                           }
                                       }
                                   }

                               }

                               }
                           });


                   // String concatenation shows a null name as the text "null".
                   dynamicflatact.setText( ""+tags.name);

                   dynamicaddtag.addView(childview);
               }
            }
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

        // One try block covers all three switches, so an exception such as a null flag string is
        // reported through exceptionlog and any switches after it are left unlinked.
        try {
            SwitchButton togglebutton = ((SwitchButton) ishot.findViewById(R.id.togglebutton));
            // Keeps ishot in step with the switch: checked writes "1", unchecked writes "0".
            togglebutton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (isChecked) {
                        current_product.ishot = "1";
                    } else {
                        current_product.ishot = "0";
                    }
                }
            });

            // Only the exact string "1" starts the switch in the on position.
            if (current_product.ishot.equals("1")) {

                togglebutton.setChecked(true);

            } else {
                togglebutton.setChecked(false);
            }

            SwitchButton togglebutton2 = ((SwitchButton) isrecommand.findViewById(R.id.togglebutton));
            togglebutton2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (isChecked) {
                        current_product.isrecommand = "1";
                    } else {
                        current_product.isrecommand = "0";
                    }
                }
            });

            if (current_product.isrecommand.equals("1")) {

                togglebutton2.setChecked(true);

            } else {
                togglebutton2.setChecked(false);
            }

            // Same pattern for isnew: the switch writes "1" or "0", and the starting state comes
            // from the current value.
            SwitchButton togglebutton3 = ((SwitchButton) isnew.findViewById(R.id.togglebutton));
            togglebutton3.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (isChecked) {
                        current_product.isnew = "1";
                    } else {
                        current_product.isnew = "0";
                    }
                }
            });

            if (current_product.isnew.equals("1")) {


                togglebutton3.setChecked(true);

            } else {
                togglebutton3.setChecked(false);
            }
        }
        catch (Exception exc)
        {
            exceptionlog.sendexception(exc);
        }


    }
}
