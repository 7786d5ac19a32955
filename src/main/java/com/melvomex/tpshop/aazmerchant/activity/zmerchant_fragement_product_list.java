/*
 * Merchant product list screen that shows four tabbed pages (0 on sale, 1 sold out, 2 in stock, 3
 * invalid) in a ViewPager backed by a tab adapter holding one child fragment per page.
 * onCreateView inflates the layout and wires the search box, the search button and the title bar's
 * add-product action. initSubView and doselfrefreshwork both call loadphpdata, which builds the
 * adapter and the page and tab listeners. loadphpdata does nothing unless the application
 * singleton reports a logged-in merchant. currentposttion_zerobased holds the selected page and
 * decides which child fragment search and refresh act on.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aazmerchant.aafragemnts.merchant_spbasefragement;
import com.melvomex.tpshop.aazmerchant.adapter.zmerchant_fragement_product_list_tab_adapter;
import com.melvomex.tpshop.aazmerchant.doselectevents;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product;
import com.melvomex.tpshop.aazmerchant.z_main;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;
import com.viewpagerindicator.TabPageIndicator;

public class zmerchant_fragement_product_list extends merchant_spbasefragement implements z_main.dologinstatuschange, z_main.doproductaddcompletework {
    private EditText searchprofilter;
    private TextView showsearchbntsx;
    private doselectevents doselectevents;
    /**
     * Assigned only in initSubView; onCreateView works on a local variable with the same name.
     * loadphpdata and its listeners therefore read this field only after initSubView has stored
     * the root view.
     */
    private View view;//当前fragement 的 view
    private merchant_titlebar titlebar_pros;
    private Context ctx;
    /**
     * Replaced with a new adapter on every loadphpdata call; its onsale, alreadysellout, instock
     * and invalid children are the targets of every reload and search below.
     */
    private zmerchant_fragement_product_list_tab_adapter zmerchant_fragement_product_list_ref;


    ViewPager mViewPager;
    FragmentPagerAdapter fragPagerAdapter;
    TabPageIndicator mPageIndicator;
    Button backBtn;
    private RelativeLayout topmaster;

    public void setevents(doselectevents doselectevents) {
        this.doselectevents = doselectevents;
    }

    public zmerchant_fragement_product_list() {
        // Required empty public constructor
    }

    @Override
    public void initData() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the Context for the add-product Intent in onCreateView.
        ctx = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initEvent() {

    }


    /**
     * Runs from 0 to 3 and starts at 0 to match the pager's first page; only onPageSelected
     * changes it.
     */
    public int currentposttion_zerobased = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_fragement_product_list);
        View view = inflater.inflate(R.layout.zmerchant_fragement_product_list, null, false);
        topmaster=(RelativeLayout) view.findViewById(R.id.topmaster);
        titlebar_pros = (merchant_titlebar) view.findViewById(R.id.titlebar_pros);
        showsearchbntsx = (TextView) view.findViewById(R.id.showsearchbntsx);
        showsearchbntsx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                 // Sends the box's current text to dosearchnow, which filters only the selected
                 // tab.
                 dosearchnow(searchprofilter.getText().toString());
            }
        });
        titlebar_pros.findViewById(R.id.righttextaoc).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //跳转明细到直接编辑
                Intent i = new Intent(ctx, zmerchant_product_edit_add_.class);
                model_zmerch_product theproduct = new model_zmerch_product();
                theproduct.id = 0;
                i.putExtra("mypara_productid", theproduct.id);
                i.putExtra("myproduct", theproduct);
                startActivityForResult(i, 1812);
            }
        });

        searchprofilter = (EditText) view.findViewById(R.id.searchprofilter);
        searchprofilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When no merchant is logged in, typing neither searches nor changes the button's
                // visibility.
                if (!myapplication.getInstance().is_logined_merch) return;
                // Clearing the box reloads the current tab with an empty keyword and hides the
                // button. Non-empty text only shows the button, and no search runs until the
                // button is tapped.
                if (editable.toString().equals("")) {
                     dosearchnow(searchprofilter.getText().toString());
                    showsearchbntsx.setVisibility(View.INVISIBLE);
                } else {
                    showsearchbntsx.setVisibility(View.VISIBLE);
                }
            }
        });
        //利用基类来初始化
        super.init(view);
        return view;
    }



    public void loadphpdata() {
        // Returns before touching any view, so the pager has no adapter until a later call made
        // while logged in.
        if (!myapplication.getInstance().is_logined_merch) return;
        backBtn = (Button) view.findViewById(R.id.product_titlebar_back_btn);
        mViewPager = (ViewPager) view.findViewById(R.id.product_view_pagerddccs);
        zmerchant_fragement_product_list_ref = new zmerchant_fragement_product_list_tab_adapter(getFragmentManager(),topmaster);
        fragPagerAdapter = zmerchant_fragement_product_list_ref;

        mViewPager.setAdapter(fragPagerAdapter);
        // A limit of 4 keeps the pages on both sides of the current one alive, so child fragments
        // survive tab switches and forceloaddata can reach them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageSelected(int zerobased) {
                // Stored first, so a search or refresh that follows targets the page just
                // selected.
                currentposttion_zerobased = zerobased;
                // Resets all four underlines to white, then the branch below paints only the
                // selected tab's underline in the accent colour.
                view.findViewById(R.id.data1_line).setBackgroundColor(Color.parseColor("#ffffff"));
                view.findViewById(R.id.data2_line).setBackgroundColor(Color.parseColor("#ffffff"));
                view.findViewById(R.id.data3_line).setBackgroundColor(Color.parseColor("#ffffff"));
                view.findViewById(R.id.data4_line).setBackgroundColor(Color.parseColor("#ffffff"));
                if (zerobased == 0) {
                    view.findViewById(R.id.data1_line).setBackgroundColor(Color.parseColor("#1ab394"));
                    try {
                        // Reloads on every selection, whether or not pro_reload_sell was set; the
                        // flag is simply cleared afterwards. Any exception, such as a child
                        // fragment not yet created, is reported and swallowed.
                        zmerchant_fragement_product_list_ref.onsale.forceloaddata();//强制新的
                        if (myapplication.getInstance().pro_reload_sell == true)
                            myapplication.getInstance().pro_reload_sell = false;
                    } catch (Exception e) {
                        exceptionlog.sendexception(e);
                    }
                }
                if (zerobased == 1) {
                    view.findViewById(R.id.data2_line).setBackgroundColor(Color.parseColor("#1ab394"));
                    try {
                        // Same pattern for page 1, clearing pro_reload_alreadysellout.
                        zmerchant_fragement_product_list_ref.alreadysellout.forceloaddata();//强制新的
                        if (myapplication.getInstance().pro_reload_alreadysellout == true)
                            myapplication.getInstance().pro_reload_alreadysellout = false;
                    } catch (Exception e) {
                        exceptionlog.sendexception(e);
                    }
                }
                if (zerobased == 2) {
                    view.findViewById(R.id.data3_line).setBackgroundColor(Color.parseColor("#1ab394"));
                    try {
                        // Same pattern for page 2, clearing pro_reload_instock.
                        zmerchant_fragement_product_list_ref.instock.forceloaddata();//强制新的
                        if (myapplication.getInstance().pro_reload_instock == true)
                            myapplication.getInstance().pro_reload_instock = false;
                    } catch (Exception e) {
                        exceptionlog.sendexception(e);
                    }
                }
                if (zerobased == 3) {
                    view.findViewById(R.id.data4_line).setBackgroundColor(Color.parseColor("#1ab394"));
                    try {
                        // Same pattern for page 3, whose flag is named pro_reload_reclcle.
                        zmerchant_fragement_product_list_ref.invalid.forceloaddata();//强制新的
                        if (myapplication.getInstance().pro_reload_reclcle == true)
                            myapplication.getInstance().pro_reload_reclcle = false;
                    } catch (Exception e) {
                        exceptionlog.sendexception(e);
                    }
                }
            }
        });


        view.findViewById(R.id.data1_onsale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a tab header jumps without animation; when the page actually changes,
                // onPageSelected performs the highlight and the reload.
                mViewPager.setCurrentItem(0, false);
            }
        });

        view.findViewById(R.id.data2_sellout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(1, false);
            }
        });

        view.findViewById(R.id.data3_instock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(2, false);
            }
        });
        view.findViewById(R.id.data4_deleted).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(3, false);
            }
        });
    }


    @Override
    public void initSubView(View view) {
        this.view = view;
        // The root view must be stored before loadphpdata, because loadphpdata and its listeners
        // read the field.
        loadphpdata();
    }

    @Override
    public void doselfrefreshwork() {
        // Rebuilds the adapter and re-registers the listeners, still subject to the login check.
        loadphpdata();
    }

    @Override
    public void doselfrefreshprolistwork() {
        //产品添加回来需要跟新，loaddata
        if (currentposttion_zerobased == 0) {
            // Only pages 0 and 2 reload after a product is added; sold-out and invalid pages are
            // left as they are. Null checks and the catch keep a missing child fragment from
            // throwing.
            try {
                if (zmerchant_fragement_product_list_ref.onsale != null) {
                    zmerchant_fragement_product_list_ref.onsale.forceloaddata();
                }
            } catch (Exception e) {
                exceptionlog.sendexception(e);
            }
        }
        if (currentposttion_zerobased == 2) {
            try {
                if (zmerchant_fragement_product_list_ref.instock != null) {
                    zmerchant_fragement_product_list_ref.instock.forceloaddata();
                }
            } catch (Exception e) {
                exceptionlog.sendexception(e);
            }
        }
    }

    /**
     * The keyword is stored on the selected tab's child before its forced reload, so it stays on
     * that tab only. For example, "abc" typed on page 2 filters instock, and the other three pages
     * keep their own keywords. These calls have no null checks or try blocks.
     */
    private void dosearchnow(String searchtext) {
        if (currentposttion_zerobased == 0) {
            zmerchant_fragement_product_list_ref.onsale.setKeywords(searchtext);
            zmerchant_fragement_product_list_ref.onsale.forceloaddata();//强制新的
        }
        if (currentposttion_zerobased == 1) {
            zmerchant_fragement_product_list_ref.alreadysellout.setKeywords(searchtext);
            zmerchant_fragement_product_list_ref.alreadysellout.forceloaddata();//强制新的
        }
        if (currentposttion_zerobased == 2) {
            zmerchant_fragement_product_list_ref.instock.setKeywords(searchtext);
            zmerchant_fragement_product_list_ref.instock.forceloaddata();//强制新的
        }
        if (currentposttion_zerobased == 3) {
            zmerchant_fragement_product_list_ref.invalid.setKeywords(searchtext);
            zmerchant_fragement_product_list_ref.invalid.forceloaddata();//强制新的
        }
    }
}
