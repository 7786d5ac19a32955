/*
 * Merchant screen that shows four checkout lists as tabs stacked in one FrameLayout. initSubView
 * builds four subframes, then loadphpdata, which runs only while a merchant is logged in, clears
 * the container and has each subframe fetch its list by a status string. Each tab click refreshes
 * its list, hides all four through resetnow, and shows the chosen list with an orange underline.
 * The title bar's right text opens the apply activity with request code 1806, and its return
 * refreshes the first list. doselfrefreshwork reruns the whole load.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aazmerchant.aafragemnts.merchant_spbasefragement;
import com.melvomex.tpshop.aazmerchant.doselectevents;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_checkout_list;
import com.melvomex.tpshop.aazmerchant.z_main;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar2;

public  class zmerchant_fragement_checkout_list extends merchant_spbasefragement  implements zmerchant_fragement_checkout_list_subframe.do_checkout_clickqqq, z_main.dologinstatuschange, zmerchant_fragement_checkout_list_subframe.dialogobj {



    private FrameLayout myframe;
    private View pview;
    private RelativeLayout rtc;
    /**
     * Each of the four lists is later replaced by the object that dogetdata returns, so tab clicks
     * act on those returned instances.
     */
    private zmerchant_fragement_checkout_list_subframe data1;

    private FrameLayout framelayout_x;
    private zmerchant_fragement_checkout_list_subframe data2;
    private zmerchant_fragement_checkout_list_subframe data3;
    private zmerchant_fragement_checkout_list_subframe data4;

    private doselectevents doselectevents;

    public void setevents(doselectevents events){
        this.doselectevents = events;
    }

    private View view;
    Button backBtn;
    private Context ctx;
    @Override
    public void show(String toast) {
        showToast(toast);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView in the fragment lifecycle, so ctx is set by the time
        // the subframes and the apply intent use it.
        ctx = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_fragement_checkout_list);
        // A null root with attachToRoot false returns a detached view whose root layout params are
        // not resolved against the container.
        view = inflater.inflate(R.layout.zmerchant_fragement_checkout_list, null, false);
        super.init(view);
        return view;
    }



    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void initSubView(View view) {
        pview = view;


        // Each subframe gets this fragment as its callback, since the fragment implements both
        // subframe interfaces.
        data1  = new zmerchant_fragement_checkout_list_subframe(ctx,this);
        data2  = new zmerchant_fragement_checkout_list_subframe(ctx,this);
        data3  = new zmerchant_fragement_checkout_list_subframe(ctx,this);
        data4  = new zmerchant_fragement_checkout_list_subframe(ctx,this);
        loadphpdata();

    }

    private void loadphpdata() {
        // When no merchant is logged in, the container is left as is and no tab listeners are set,
        // so the tabs stay inert until a later load.
        if(!myapplication.getInstance().is_logined_merch){
            return;
        }
        framelayout_x = (FrameLayout) view.findViewById(R.id.mycotainerdkout);
        // Clearing first means a repeated load, as from doselfrefreshwork, starts from an empty
        // container.
        framelayout_x.removeAllViews();

        // Only the first list is requested with true; the status strings are passed as they stand:
        // "1", "2", "3", "-1".
        data1 = data1.dogetdata("1", framelayout_x,ctx,this,true);
        data2 = data2.dogetdata("2", framelayout_x,ctx,this,false);
        data3 = data3.dogetdata("3", framelayout_x,ctx,this,false);
        data4 = data4.dogetdata("-1", framelayout_x,ctx,this,false);
        // The first list stays the visible tab after loading, though its underline colour is not
        // set here.
        data2.setVisibility(View.INVISIBLE);
        data3.setVisibility(View.INVISIBLE);
        data4.setVisibility(View.INVISIBLE);
        // For example, tapping the third tab refreshes data3, hides all four lists, resets every
        // underline to white, then shows data3 and colours data3_line orange.
        view.findViewById(R.id.data1_waitforpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    data1.refresh_data_now();

                resetnow();
                data1.setVisibility(View.VISIBLE);
                zmerchant_fragement_checkout_list.this.view.findViewById(R.id.data1_line).setBackgroundColor(Color.parseColor("#ff8000"));
            }
        });


        view.findViewById(R.id.data2_waitforserver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                data2.refresh_data_now();

                resetnow();
                data2.setVisibility(View.VISIBLE);
                zmerchant_fragement_checkout_list.this.view.findViewById(R.id.data2_line).setBackgroundColor(Color.parseColor("#ff8000"));
            }
        });

        view.findViewById(R.id.data3_servering).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                data3.refresh_data_now();
                resetnow();
                data3.setVisibility(View.VISIBLE);
                zmerchant_fragement_checkout_list.this.view.findViewById(R.id.data3_line).setBackgroundColor(Color.parseColor("#ff8000"));
            }
        });

        view.findViewById(R.id.data4_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here resetnow runs before the refresh, while the other three tabs refresh first;
                // either way the chosen list ends up visible.
                resetnow();

                data4.refresh_data_now();
                data4.setVisibility(View.VISIBLE);
                zmerchant_fragement_checkout_list.this.view.findViewById(R.id.data4_line).setBackgroundColor(Color.parseColor("#ff8000"));
            }
        });

        merchant_titlebar2  bb2= (merchant_titlebar2) view.findViewById(R.id.mechantkk);

        View v = bb2.findViewById(R.id.righttextaoc);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ctx,zmerchant_fragement_checkout_list_zapply_.class);
                i.putExtra("whatever","xxx");
                // The request code 1806 is the one onActivityResult checks for.
                startActivityForResult(i,1806);

            }
        });

    }

    /**
     * Hides every list and whitens every underline so the caller can reveal exactly one; it needs
     * view and all four subframes set, so it is meant to be called only after loadphpdata has run.
     */
    public void resetnow() {

        data1.setVisibility(View.INVISIBLE);
        data2.setVisibility(View.INVISIBLE);
        data3.setVisibility(View.INVISIBLE);
        data4.setVisibility(View.INVISIBLE);

        view.findViewById(R.id.data1_line).setBackgroundColor(Color.parseColor("#ffffff"));
        view.findViewById(R.id.data2_line).setBackgroundColor(Color.parseColor("#ffffff"));
        view.findViewById(R.id.data3_line).setBackgroundColor(Color.parseColor("#ffffff"));
        view.findViewById(R.id.data4_line).setBackgroundColor(Color.parseColor("#ffffff"));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first list is refreshed, whatever resultCode the apply screen returns.
        if(requestCode == 1806){
            data1.refresh_data_now();
        }

    }




    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }


    public enum loadaction{
        FIRST,LOADMORE

    }

    @Override
    public void doselfrefreshwork() {
        loadphpdata();
    }

    @Override
    public void do_adapter_check_item_click(model_zmerch_category_checkout_list entity) {

    }

    @Override
    public void dismiss() {

    }
}
