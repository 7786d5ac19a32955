/*
 * Shows a merchant's orders in seven status tabs. Each tab is a
 * zmerchant_fragement_order_list_subframe stacked in one FrameLayout, and only the selected one is
 * visible. settostatus may run before the view is built to choose a starting tab; onCreateView and
 * initSubView create the subframes, and loadphpdata attaches them through dott and wires the tab
 * headers. The search, field filter and order-type controls write shared values into zmkeywords
 * and call dosearch on the tab named by currentpos. Row actions come back through the subframe
 * callbacks, post to the server and on success patch only the current tab's list, or open another
 * screen whose result onActivityResult handles.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaaaglobal.zmkeywords;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aazmerchant.aafragemnts.merchant_spbasefragement;
import com.melvomex.tpshop.aazmerchant.doselectevents;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_searchfiled;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_tostatus;
import com.melvomex.tpshop.aazmerchant.z_main;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the callback target for every subframe, since this fragment is passed as both listener
 * arguments of dott, and for login-status changes from z_main. currentpos is the single value that
 * decides which subframe any search, reload or refresh touches.
 */
public class zmerchant_fragement_order_list extends merchant_spbasefragement implements
        zmerchant_fragement_order_list_subframe.doproclickqqq,
        z_main.dologinstatuschange,zmerchant_fragement_order_list_events,
        zmerchant_fragement_order_list_subframe.dialogobj
{

    /**
     * Set in onAttach and used for every subframe, picker, dialog and request below, so none of
     * them works before the fragment is attached.
     */
    private Context ctx;
    /**
     * Selected tab, 1 to 7, in the order the panes are passed to dott: status "0", "1", "2", "3",
     * "-1", "" and "-999". It starts at 2, which matches the pane shown when no status was
     * requested. Every dispatch chain in this class acts only on the pane whose number equals this
     * value.
     */
    public int currentpos=2;
    private  View pview;

    private RelativeLayout rtc;
    private merchant_titlebar merchant_titlebarrr;


    /**
     * Seven list panes, one per status string. loadphpdata replaces each one with the value dott
     * returns, so these references are only final after that call.
     */
    private zmerchant_fragement_order_list_subframe data1_waitforpay;
    private zmerchant_fragement_order_list_subframe data2_waitforserver;
    private zmerchant_fragement_order_list_subframe data3_servering;
    private zmerchant_fragement_order_list_subframe data4_complete;
    private zmerchant_fragement_order_list_subframe data5_close;
    private zmerchant_fragement_order_list_subframe data6_all;
    private zmerchant_fragement_order_list_subframe dataweiquan;

    public enum loadaction
    {
        FIRST,
        LOADMORE,
    }

    /**
     * Container (R.id.mycotainer) that receives the seven panes. It is emptied at the start of
     * every loadphpdata run.
     */
    private FrameLayout framelayout_x;

    /**
     * Root inflated in onCreateView. Tab headers, underline views and the keyword field are all
     * looked up through it.
     */
    private View view;
    /**
     * Only set by settostatus. It becomes the title bar's back action when a specific status was
     * requested.
     */
    private merchantbaseactivity baseactivity;


    private FrameLayout myframe;
    /**
     * Becomes true only when settostatus gets a non-null model. It turns on the title bar back
     * button and makes loadphpdata start on the requested tab instead of the default one.
     */
    private boolean issepcifystatus=false;
    private model_zmerch_tostatus zmerchant_tostatus_model;
    private doselectevents doselectevents;
    Button backBtn;



    public void setevents(doselectevents doselectevents) {
        this.doselectevents = doselectevents;
    }


    /**
     * Has to run before onCreateView for the back button and the starting tab to take effect,
     * because onCreateView and loadphpdata read issepcifystatus. A null model changes nothing.
     * model.status must not be null, or equals throws. A status outside the seven known strings
     * still sets issepcifystatus but leaves currentpos at its previous value, for example 2 by
     * default.
     */
    public void settostatus(model_zmerch_tostatus model,merchantbaseactivity activty)
    {
        this.doselectevents=doselectevents;
        if(model!=null)
        {
            zmerchant_tostatus_model=model;
            baseactivity=activty;
            this.issepcifystatus=true;
            // Each status string maps to the tab index used everywhere else. For example, "-1"
            // gives 5 and the empty string gives 6. These are separate ifs, but one string can
            // match at most one of them.
            if(model.status.equals("0"))
            {
                currentpos=1;
            }
            if(model.status.equals("1"))
            {
                currentpos=2;
            }
            if(model.status.equals("2"))
            {
                currentpos=3;
            }
            if(model.status.equals("3"))
            {
                currentpos=4;
            }
            if(model.status.equals("-1"))
            {
                currentpos=5;
            }
            if(model.status.equals(""))
            {
                currentpos=6;
            }
            if(model.status.equals("-999"))
            {
                currentpos=7;
            }
        }
    }

    /**
     * Subframe callback for a plain message, which is shown as a toast.
     */
    @Override
    public void show(String msg) {
        showToast(msg);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        //nothing
    }


    /**
     * Keeps the activity as the context handed to subframes, pickers, dialogs and HTTP calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ctx=activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Records this class and the layout resource through logutill before inflating.
        logutill.logaction("actdata",this.getClass());
        logutill.logtemplate("templatedata",R.layout.zmerchant_fragement_order_list);

        // Inflated with a null parent, so the root element's layout_ attributes are not resolved
        // against a container. The fragment framework attaches the returned view itself.
        view = inflater.inflate(R.layout.zmerchant_fragement_order_list, null, false);
        // Hides the header for tab 1 in every mode. v1click can still select that pane when
        // settostatus asked for status "0".
        view.findViewById(R.id.data1_waitforpay).setVisibility(View.GONE);

        // The back button only exists in status-specific mode, where settostatus supplied
        // baseactivity as the back action.
        if(issepcifystatus)
        {
             merchant_titlebarrr = (merchant_titlebar) view.findViewById(R.id.omprsss);
             merchant_titlebarrr.setbackaction(baseactivity);
             merchant_titlebarrr.showleftico(true);
        }

        //for clean keywords
        ImageView cleantxt=(ImageView)view.findViewById(R.id.cleanclose);
        // Clearing the text also empties the shared keyword and re-runs the current tab's search.
        // zmkeywords.global_fields and order_type are left as they were. The null checks skip the
        // call while the subframes do not exist yet.
        cleantxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the EditText up from the fragment root, because the click parameter named
                // view hides that field inside this listener.
                EditText fldxx= (EditText) zmerchant_fragement_order_list.this.view.findViewById(R.id.keywordsxxxc);
                fldxx.setText("");
                zmkeywords.global_keywords="";
                // Only the pane matching currentpos searches again; the other six are not touched.
                // For example, with currentpos 5 only data5_close.dosearch runs.
                if(currentpos==1&&data1_waitforpay!=null)
                {
                    data1_waitforpay.dosearch();
                }
                if(currentpos==2&&data2_waitforserver!=null)
                {
                    data2_waitforserver.dosearch();
                }
                if(currentpos==3&&data3_servering!=null)
                {
                    data3_servering.dosearch();
                }
                if(currentpos==4&&data4_complete!=null)
                {
                    data4_complete.dosearch();
                }
                if(currentpos==5&&data5_close!=null)
                {
                    data5_close.dosearch();
                }
                if(currentpos==6&&data6_all!=null)
                {
                    data6_all.dosearch();
                }
                if(currentpos==7&&dataweiquan!=null)
                {
                    dataweiquan.dosearch();
                }
            }
        });



        super.init(view);

        return view;
    }


    /**
     * Creates the seven subframes, wires the filter, search and order-type controls, and loads the
     * tabs only when a merchant is logged in. Otherwise the subframes exist but stay unattached
     * until doselfrefreshwork calls loadphpdata.
     */
    @Override
    public void initSubView(View view) {

        pview=view;
        // Each pane takes this fragment as its callback, which is how the row actions and dialogs
        // further down reach this class.
        data1_waitforpay=new zmerchant_fragement_order_list_subframe(ctx,this);
        data2_waitforserver=new zmerchant_fragement_order_list_subframe(ctx,this);
        data3_servering=new zmerchant_fragement_order_list_subframe(ctx,this);
        data4_complete=new zmerchant_fragement_order_list_subframe(ctx,this);
        data5_close=new zmerchant_fragement_order_list_subframe(ctx,this);
        data6_all=new zmerchant_fragement_order_list_subframe(ctx,this);
        dataweiquan=new zmerchant_fragement_order_list_subframe(ctx,this);

        final ArrayList<model_zmerch_searchfiled> options1Items = new ArrayList<>();

        // Listeners here use view, the parameter of initSubView, captured by the anonymous
        // classes.
        view.findViewById(R.id.filterfieldx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                try
                {


                    // Built on each tap, so the rows reflect zmkeywords.getkeywords() at that
                    // moment. Picking row n stores n in fieldpos and shows that entry's cnname. No
                    // search runs until the search button is pressed.
                    OptionsPickerView pvOptions = new OptionsPickerBuilder(ctx, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            fieldpos=options1;
                            // Reads the list again by index, so it must still hold at least
                            // options1 + 1 entries when the user confirms.
                            model_zmerch_searchfiled model=zmkeywords.getkeywords().get(options1);
                            TextView txvv=view.findViewById(R.id.fielsctxname);
                            txvv.setText(""+model.cnname);
                        }
                    })
                    .setTitleText("过滤信息")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)
                    .build();

                    ArrayList<String> xxx=new ArrayList<>();

                    // Picker rows are the cnname values in list order, so the row index equals the
                    // getkeywords() index later used through fieldpos.
                    for(int pp=0;pp<zmkeywords.getkeywords().size();pp++)
                    {
                        model_zmerch_searchfiled model=zmkeywords.getkeywords().get(pp);
                        xxx.add(model.cnname);
                    }

                    pvOptions.setPicker(xxx);//一级选择器

                    pvOptions.show();

                }
                catch (Exception e)
                {
                    // Any failure while building or showing the picker is reported through
                    // exceptionlog instead of escaping the click handler.
                    exceptionlog.sendexception(e);
                }


            }
        });

        // for search action
        view.findViewById(R.id.dosearchnowsxxx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Reads the typed text and the field chosen by fieldpos. With no picker choice,
                // fieldpos is 0 and the first entry's field is used; an empty keyword list makes
                // get(0) throw here.
                EditText fldxx= view.findViewById(R.id.keywordsxxxc);
                String keywards=fldxx.getText().toString();

                // dosearch takes no arguments, so the new field and keyword are stored in
                // zmkeywords before it runs.
                zmkeywords.global_fields=zmkeywords.getkeywords().get(fieldpos).field;
                zmkeywords.global_keywords=keywards;

                // Same single-pane dispatch as the clear button: only the pane numbered by
                // currentpos searches.
                if(currentpos==1&&data1_waitforpay!=null)
                {
                    data1_waitforpay.dosearch();
                }
                if(currentpos==2&&data2_waitforserver!=null)
                {
                    data2_waitforserver.dosearch();
                }
                if(currentpos==3&&data3_servering!=null)
                {
                    data3_servering.dosearch();
                }
                if(currentpos==4&&data4_complete!=null)
                {
                    data4_complete.dosearch();
                }
                if(currentpos==5&&data5_close!=null)
                {
                    data5_close.dosearch();
                }
                if(currentpos==6&&data6_all!=null)
                {
                    data6_all.dosearch();
                }
                if(currentpos==7&&dataweiquan!=null)
                {
                    dataweiquan.dosearch();
                }
            }
        });



        //for order type select
        view.findViewById(R.id.putongshanping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {

                // Exactly one of the three underline views is left visible to mark the active
                // order type. INVISIBLE keeps the header spacing unchanged.
                view.findViewById(R.id.alltypeline).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.putongshanpingline).setVisibility(View.VISIBLE);
                view.findViewById(R.id.yuyuesangpinline).setVisibility(View.INVISIBLE);
                // order_type is shared state like the keyword, and it stays set until another
                // order-type button is pressed.
                zmkeywords.order_type="putong";

                // Changing the order type re-runs only the selected tab's search, using the
                // keyword and field already stored in zmkeywords.
                if(currentpos==1&&data1_waitforpay!=null)
                {
                    data1_waitforpay.dosearch();
                }
                if(currentpos==2&&data2_waitforserver!=null)
                {
                    data2_waitforserver.dosearch();
                }
                if(currentpos==3&&data3_servering!=null)
                {
                    data3_servering.dosearch();
                }
                if(currentpos==4&&data4_complete!=null)
                {
                    data4_complete.dosearch();
                }
                if(currentpos==5&&data5_close!=null)
                {
                    data5_close.dosearch();
                }
                if(currentpos==6&&data6_all!=null)
                {
                    data6_all.dosearch();
                }
                if(currentpos==7&&dataweiquan!=null)
                {
                    dataweiquan.dosearch();
                }
            }
        });

        view.findViewById(R.id.yuyuesangpin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                view.findViewById(R.id.alltypeline).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.putongshanpingline).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.yuyuesangpinline).setVisibility(View.VISIBLE);
                // Stores "yiyue" as the order type. Apart from which underline is shown, this is
                // the same flow as the button above.
                zmkeywords.order_type="yiyue";

                if(currentpos==1&&data1_waitforpay!=null)
                {
                    data1_waitforpay.dosearch();
                }
                if(currentpos==2&&data2_waitforserver!=null)
                {
                    data2_waitforserver.dosearch();
                }
                if(currentpos==3&&data3_servering!=null)
                {
                    data3_servering.dosearch();
                }
                if(currentpos==4&&data4_complete!=null)
                {
                    data4_complete.dosearch();
                }
                if(currentpos==5&&data5_close!=null)
                {
                    data5_close.dosearch();
                }
                if(currentpos==6&&data6_all!=null)
                {
                    data6_all.dosearch();
                }
                if(currentpos==7&&dataweiquan!=null)
                {
                    dataweiquan.dosearch();
                }
            }
        });

        view.findViewById(R.id.alltype).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Here order_type is set before the underlines change, the reverse of the other
                // two buttons. The order has no effect, because nothing between these steps reads
                // it.
                zmkeywords.order_type="all";
                view.findViewById(R.id.alltypeline).setVisibility(View.VISIBLE);
                view.findViewById(R.id.putongshanpingline).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.yuyuesangpinline).setVisibility(View.INVISIBLE);

                if(currentpos==1&&data1_waitforpay!=null)
                {
                    data1_waitforpay.dosearch();
                }
                if(currentpos==2&&data2_waitforserver!=null)
                {
                    data2_waitforserver.dosearch();
                }
                if(currentpos==3&&data3_servering!=null)
                {
                    data3_servering.dosearch();
                }
                if(currentpos==4&&data4_complete!=null)
                {
                    data4_complete.dosearch();
                }
                if(currentpos==5&&data5_close!=null)
                {
                    data5_close.dosearch();
                }
                if(currentpos==6&&data6_all!=null)
                {
                    data6_all.dosearch();
                }
                if(currentpos==7&&dataweiquan!=null)
                {
                    dataweiquan.dosearch();
                }
            }
        });

        // Without a merchant login nothing is attached. The listeners above stay registered, so
        // the controls work once loadphpdata runs later.
        if(!myapplication.getInstance().is_logined_merch)
        {
            return;
        }
        loadphpdata();
}


    /**
     * Index into zmkeywords.getkeywords() for the search field. The filter picker sets it and the
     * search button reads it; the default 0 selects the first entry.
     */
    private int fieldpos=0;

    private List<String> options1Items = new ArrayList<String>();


    /**
     * Rebuilds all tabs. It empties the container, lets each pane attach through dott with its
     * status string, selects the starting tab and registers the header listeners. It also runs
     * from doselfrefreshwork: removeAllViews first clears what the previous run attached, and
     * setOnClickListener replaces the earlier header listeners instead of adding to them.
     */
    private void loadphpdata() {

        framelayout_x=(FrameLayout)view.findViewById(R.id.mycotainer);
        framelayout_x.removeAllViews();

        // With a requested status, the matching pane gets true as dott's last argument and is then
        // selected with its click method and false, which skips refresh_data_now. For example,
        // status "3" attaches data4_complete with true, shows it and calls v4click(false), leaving
        // currentpos at 4. A status matching none of the seven strings runs no dott call.
        if (issepcifystatus) {
            data1_waitforpay.setVisibility(View.INVISIBLE);
            data2_waitforserver.setVisibility(View.INVISIBLE);
            data3_servering.setVisibility(View.INVISIBLE);
            data4_complete.setVisibility(View.INVISIBLE);
            data5_close.setVisibility(View.INVISIBLE);
            data6_all.setVisibility(View.INVISIBLE);
            dataweiquan.setVisibility(View.INVISIBLE);
            if (zmerchant_tostatus_model.status.equals("0")) {
                // Every branch calls dott for all seven panes in the same order with the same
                // status strings and changes only which one gets true.
                data1_waitforpay=  data1_waitforpay.dott("0",framelayout_x,ctx,this,this,true);
                data2_waitforserver=  data2_waitforserver.dott("1",framelayout_x,ctx,this,this,false);
                data3_servering=  data3_servering.dott("2",framelayout_x,ctx,this,this,false);
                data4_complete=  data4_complete.dott("3",framelayout_x,ctx,this,this,false);
                data5_close=  data5_close.dott("-1",framelayout_x,ctx,this,this,false);
                data6_all=  data6_all.dott("",framelayout_x,ctx,this,this,false);
                dataweiquan=  dataweiquan.dott("-999",framelayout_x,ctx,this,this,false);
                data1_waitforpay.setVisibility(View.VISIBLE);
                v1click(false);
            }
            if (zmerchant_tostatus_model.status.equals("1")) {
                data1_waitforpay = data1_waitforpay.dott("0",framelayout_x,ctx,this,this,false);
                data2_waitforserver=  data2_waitforserver.dott("1",framelayout_x,ctx,this,this,true);
                data3_servering=  data3_servering.dott("2",framelayout_x,ctx,this,this,false);
                data4_complete=  data4_complete.dott("3",framelayout_x,ctx,this,this,false);
                data5_close=  data5_close.dott("-1",framelayout_x,ctx,this,this,false);
                data6_all=  data6_all.dott("",framelayout_x,ctx,this,this,false);
                dataweiquan=  dataweiquan.dott("-999",framelayout_x,ctx,this,this,false);
                data2_waitforserver.setVisibility(View.VISIBLE);
                v2click(false);
            }
            if (zmerchant_tostatus_model.status.equals("2")) {
                data1_waitforpay = data1_waitforpay.dott("0",framelayout_x,ctx,this,this,false);
                data2_waitforserver=  data2_waitforserver.dott("1",framelayout_x,ctx,this,this,false);
                data3_servering=  data3_servering.dott("2",framelayout_x,ctx,this,this,true);
                data4_complete=  data4_complete.dott("3",framelayout_x,ctx,this,this,false);
                data5_close=  data5_close.dott("-1",framelayout_x,ctx,this,this,false);
                data6_all=  data6_all.dott("",framelayout_x,ctx,this,this,false);
                dataweiquan=  dataweiquan.dott("-999",framelayout_x,ctx,this,this,false);
                data3_servering.setVisibility(View.VISIBLE);
                v3click(false);
            }
            if (zmerchant_tostatus_model.status.equals("3")) {
                data1_waitforpay = data1_waitforpay.dott("0",framelayout_x,ctx,this,this,false);
                data2_waitforserver=  data2_waitforserver.dott("1",framelayout_x,ctx,this,this,false);
                data3_servering=  data3_servering.dott("2",framelayout_x,ctx,this,this,false);
                data4_complete=  data4_complete.dott("3",framelayout_x,ctx,this,this,true);
                data5_close=  data5_close.dott("-1",framelayout_x,ctx,this,this,false);
                data6_all=  data6_all.dott("",framelayout_x,ctx,this,this,false);
                dataweiquan=  dataweiquan.dott("-999",framelayout_x,ctx,this,this,false);
                data4_complete.setVisibility(View.VISIBLE);
                v4click(false);
            }

            if (zmerchant_tostatus_model.status.equals("-1")) {
                data1_waitforpay = data1_waitforpay.dott("0",framelayout_x,ctx,this,this,false);
                data2_waitforserver=  data2_waitforserver.dott("1",framelayout_x,ctx,this,this,false);
                data3_servering=  data3_servering.dott("2",framelayout_x,ctx,this,this,false);
                data4_complete=  data4_complete.dott("3",framelayout_x,ctx,this,this,false);
                data5_close=  data5_close.dott("-1",framelayout_x,ctx,this,this,true);
                data6_all=  data6_all.dott("",framelayout_x,ctx,this,this,false);
                dataweiquan=  dataweiquan.dott("-999",framelayout_x,ctx,this,this,false);
                data5_close.setVisibility(View.VISIBLE);
                v5click(false);

            }
            if (zmerchant_tostatus_model.status.equals("")) {
                data1_waitforpay = data1_waitforpay.dott("0",framelayout_x,ctx,this,this,false);
                data2_waitforserver=  data2_waitforserver.dott("1",framelayout_x,ctx,this,this,false);
                data3_servering=  data3_servering.dott("2",framelayout_x,ctx,this,this,false);
                data4_complete=  data4_complete.dott("3",framelayout_x,ctx,this,this,false);
                data5_close=  data5_close.dott("-1",framelayout_x,ctx,this,this,false);
                data6_all=  data6_all.dott("",framelayout_x,ctx,this,this,true);
                dataweiquan=  dataweiquan.dott("-999",framelayout_x,ctx,this,this,false);
                data6_all.setVisibility(View.VISIBLE);
                v6cick(false);
            }
            if (zmerchant_tostatus_model.status.equals("-999")) {
                data1_waitforpay = data1_waitforpay.dott("0",framelayout_x,ctx,this,this,false);
                data2_waitforserver=  data2_waitforserver.dott("1",framelayout_x,ctx,this,this,false);
                data3_servering=  data3_servering.dott("2",framelayout_x,ctx,this,this,false);
                data4_complete=  data4_complete.dott("3",framelayout_x,ctx,this,this,false);
                data5_close=  data5_close.dott("-1",framelayout_x,ctx,this,this,false);
                data6_all=  data6_all.dott("",framelayout_x,ctx,this,this,false);
                dataweiquan=  dataweiquan.dott("-999",framelayout_x,ctx,this,this,true);
                dataweiquan.setVisibility(View.VISIBLE);
                weiquanclick(false);
            }

        }
        else
        {
            // Default mode attaches all panes and shows the "1" pane, which matches the initial
            // currentpos of 2. Only visibility is set here, so no header underline is coloured
            // until a tab is tapped.
            data1_waitforpay = data1_waitforpay.dott("0",framelayout_x,ctx,this,this,false);
            data2_waitforserver=  data2_waitforserver.dott("1",framelayout_x,ctx,this,this,true);
            data3_servering=  data3_servering.dott("2",framelayout_x,ctx,this,this,false);
            data4_complete=  data4_complete.dott("3",framelayout_x,ctx,this,this,false);
            data5_close=  data5_close.dott("-1",framelayout_x,ctx,this,this,false);
            data6_all=  data6_all.dott("",framelayout_x,ctx,this,this,false);
            dataweiquan=  dataweiquan.dott("-999",framelayout_x,ctx,this,this,true);


            data1_waitforpay.setVisibility(View.INVISIBLE);
            data2_waitforserver.setVisibility(View.VISIBLE);
            data3_servering.setVisibility(View.INVISIBLE);
            data4_complete.setVisibility(View.INVISIBLE);
            data5_close.setVisibility(View.INVISIBLE);
            data6_all.setVisibility(View.INVISIBLE);
            dataweiquan.setVisibility(View.INVISIBLE);

        }

        // Header taps pass true, so unlike the initial selection they also call refresh_data_now
        // on the chosen pane.
        view.findViewById(R.id.data1_waitforpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                v1click(true);
            }
        });

        view.findViewById(R.id.data2_waitforserver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                v2click(true);
            }
        });


        view.findViewById(R.id.data3_servering).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v3click(true);

            }
        });
        view.findViewById(R.id.data4_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v4click(true);
            }
        });
        view.findViewById(R.id.data5_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v5click(true);
            }
        });
        view.findViewById(R.id.data6_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v6cick(true);
            }
        });
        view.findViewById(R.id.dataweiquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weiquanclick(true);
            }
        });
    }

    /**
     * Selects tab 7. Like the six v*click methods, it sets currentpos, hides every pane and
     * whitens every underline through resetnow, refreshes only for a real tap, then shows its own
     * pane and colours its underline #1ab394. resetnow must come before the show, or it would hide
     * the pane just made visible.
     */
    private void weiquanclick(boolean isclickevent) {
        this.currentpos=7;
        resetnow();
        if(isclickevent)
        {
            dataweiquan.refresh_data_now();

        }
        dataweiquan.setVisibility(View.VISIBLE);
        View vx=  view.findViewById(R.id.dataweiquan_line);
        vx.setBackgroundColor(Color.parseColor("#1ab394"));
    }


    /**
     * Selects tab 6, the pane attached with the empty status string, using the same steps as
     * weiquanclick.
     */
    private void v6cick(boolean isclickevent) {
        this.currentpos=6;
        resetnow();
        if(isclickevent)
        {
            data6_all.refresh_data_now(); }
        data6_all.setVisibility(View.VISIBLE);
        View vx=  view.findViewById(R.id.data6_line);
        vx.setBackgroundColor(Color.parseColor("#1ab394"));




    }

    /**
     * Selects tab 5, the "-1" pane. currentpos is set before resetnow so the dispatch chains
     * already target this pane.
     */
    private void v5click(boolean isclickevent) {

        this.currentpos=5;
        resetnow();
        if(isclickevent)
        {
            data5_close.refresh_data_now(); }
        data5_close.setVisibility(View.VISIBLE);
        View vx=  view.findViewById(R.id.data5_line);
        vx.setBackgroundColor(Color.parseColor("#1ab394"));

    }

    /**
     * Selects tab 4, the "3" pane. With false, as from loadphpdata, no refresh_data_now call is
     * made.
     */
    private void v4click(boolean isclickevent) {
        this.currentpos=4;
        resetnow();

        if(isclickevent)
        {
            data4_complete.refresh_data_now(); }
        data4_complete.setVisibility(View.VISIBLE);
        View vx=  view.findViewById(R.id.data4_line);
        vx.setBackgroundColor(Color.parseColor("#1ab394"));

    }

    /**
     * Selects tab 3, the "2" pane. Its underline is coloured after resetnow has whitened all
     * seven.
     */
    private void v3click(boolean isclickevent) {
        this.currentpos=3;
        resetnow();
        if(isclickevent)
        {
            data3_servering.refresh_data_now(); }
        data3_servering.setVisibility(View.VISIBLE);
        View vx=  view.findViewById(R.id.data3_line);
        vx.setBackgroundColor(Color.parseColor("#1ab394"));

    }

    /**
     * Selects tab 2, the "1" pane. This is the tab that default mode shows without calling this
     * method.
     */
    private void v2click(boolean isclickevent) {
        this.currentpos=2;
        resetnow();
        if(isclickevent)
        {
            data2_waitforserver.refresh_data_now(); }
        data2_waitforserver.setVisibility(View.VISIBLE);
        View vx=  view.findViewById(R.id.data2_line);
        vx.setBackgroundColor(Color.parseColor("#1ab394"));


    }

    /**
     * Selects tab 1, the "0" pane. It is reached only when settostatus asked for "0", because its
     * header is hidden in onCreateView.
     */
    private void v1click(boolean isclickevent) {
        this.currentpos=1;
        resetnow();

        if(isclickevent)
        {data1_waitforpay.refresh_data_now(); }
        data1_waitforpay.setVisibility(View.VISIBLE);
        View vx=  view.findViewById(R.id.data1_line);
        vx.setBackgroundColor(Color.parseColor("#1ab394"));
    }

    /**
     * Puts every pane and every header underline into the unselected state (INVISIBLE, white).
     * currentpos and the list data are untouched. All seven panes must exist, because each one is
     * called without a null check.
     */
    public void resetnow()
    {
        data1_waitforpay.setVisibility(View.INVISIBLE);
        data2_waitforserver.setVisibility(View.INVISIBLE);
        data3_servering.setVisibility(View.INVISIBLE);
        data4_complete.setVisibility(View.INVISIBLE);
        data5_close.setVisibility(View.INVISIBLE);
        data6_all.setVisibility(View.INVISIBLE);
        dataweiquan.setVisibility(View.INVISIBLE);

        View vx=  view.findViewById(R.id.data1_line);
        vx.setBackgroundColor(Color.parseColor("#ffffff"));

        View vxx=  view.findViewById(R.id.data2_line);
        vxx.setBackgroundColor(Color.parseColor("#ffffff"));

        View vxxx=  view.findViewById(R.id.data3_line);
        vxxx.setBackgroundColor(Color.parseColor("#ffffff"));

        View vxxxx=  view.findViewById(R.id.data4_line);
        vxxxx.setBackgroundColor(Color.parseColor("#ffffff"));

        View vxxxxx=  view.findViewById(R.id.data5_line);
        vxxxxx.setBackgroundColor(Color.parseColor("#ffffff"));

        View vxxxxxx=  view.findViewById(R.id.data6_line);
        vxxxxxx.setBackgroundColor(Color.parseColor("#ffffff"));




        View vxxxxxxx=  view.findViewById(R.id.dataweiquan_line);
        vxxxxxxx.setBackgroundColor(Color.parseColor("#ffffff"));


    }

    /**
     * Full rebuild through loadphpdata with the existing pane objects. Unlike initSubView, this
     * path does not check the merchant login first.
     */
    @Override
    public void doselfrefreshwork() {
        loadphpdata();
    }



    /**
     * Opens the send screen with the row as a serializable extra under request code 1805.
     * onActivityResult uses that code to drop the returned order from the current tab.
     * dosend_statusvalue1 below does exactly the same.
     */
    @Override
    public void firsts(model_zmerch_category_order_list model) {

        Intent intent = new Intent(getActivity(), zmerchant_fragement_order_list_zzact_send_.class);
        intent.putExtra("model_zmerch_category_order_list", model);
        startActivityForResult(intent,1805);
    }

    @Override
    public void dosend_statusvalue1(model_zmerch_category_order_list  model) {

        Intent intent = new Intent(getActivity(), zmerchant_fragement_order_list_zzact_send_.class);
        intent.putExtra("model_zmerch_category_order_list", model);
        startActivityForResult(intent,1805);
    }

    /**
     * Posts the order id right away without a confirmation dialog, unlike sureorder_status2 and
     * cancelsend_status2. The loading toast is hidden in each of the three callbacks, whichever
     * one fires.
     */
    @Override
    public void dosendvirtual_statusvalue1(final model_zmerch_category_order_list model) {

        RequestParams params = new RequestParams();
        params.put("orderid", model.id);
        showLoadingToast(ctx,"处理中...");
        query.dopostapplydialog(ctx, params, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.op.fetchandroid" ,new query_json_dialog()
        {

            @Override
            public void onRespone(String json_msg, JSONObject jsondata, querysttaus qsts, String respone, RequestParams params) {

                // Hidden before the status is checked, so the loading overlay goes away on both
                // success and fail outcomes.
                hideLoadingToast(ctx);
                if(qsts== query_json_dialog.querysttaus.success)
                {
                    // On success the order is removed from the current tab's pane only. For
                    // example, with currentpos 3 only data3_servering.reload_afterid_removed runs.
                    if(currentpos==1&&data1_waitforpay!=null)
                    {
                        data1_waitforpay.reload_afterid_removed(model,ctx);
                    }
                    if(currentpos==2&&data2_waitforserver!=null)
                    {
                        data2_waitforserver.reload_afterid_removed(model,ctx);
                    }
                    if(currentpos==3&&data3_servering!=null)
                    {
                        data3_servering.reload_afterid_removed(model,ctx);
                    }
                    if(currentpos==4&&data4_complete!=null)
                    {
                        data4_complete.reload_afterid_removed(model,ctx);
                    }
                    if(currentpos==5&&data5_close!=null)
                    {
                        data5_close.reload_afterid_removed(model,ctx);
                    }
                    if(currentpos==6&&data6_all!=null)
                    {
                        data6_all.reload_afterid_removed(model,ctx);
                    }
                    if(currentpos==7&&dataweiquan!=null)
                    {
                        zmerchant_fragement_order_list_subframe x=  dataweiquan;
                    }


                    // The dialog is built only while myutill.isvalidcontext accepts ctx, because
                    // the reply arrives after the request and the screen may have closed in the
                    // meantime.
                    if(myutill.isvalidcontext(ctx)) {


                        zmerchant_commondialog dialogsub = new zmerchant_commondialog(ctx
                                , "提示"
                                , "操作成功"

                        );
                        dialogsub.addCancelButton("取消");
                        dialogsub.show();



                    }
                }
                // A fail status shows the server's json_msg in a dialog and leaves the list as it
                // was.
                if(qsts== query_json_dialog.querysttaus.fail)
                {

                    if(myutill.isvalidcontext(ctx)) {
                        zmerchant_commondialog dialogsub2 = new zmerchant_commondialog(ctx
                                , "提示"
                                , json_msg
                        );
                        dialogsub2.addCancelButton("取消");
                        dialogsub2.show();
                    }
                }

            }
        }, new query_fail() {
            // Transport failure: the message from query_fail is shown as a toast and no list
            // changes.
            @Override
            public void onRespone(String msg,int code) {


                hideLoadingToast(ctx);
                showToast(msg);

            };
        }, new query_json_parseexception() {
            // A reply that could not be parsed is logged with its raw text and request params and
            // then reported to the user. The list stays unchanged.
            @Override
            public void onParseError(Exception e,String ppp,RequestParams params) {

                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e,ppp,params,"好像不用记录");
                myutill.global_alert_json_data_error(ctx,e);
                e.printStackTrace();
            }
        });


    }

    /**
     * Asks for confirmation first and sends the request only from the accept button. If ctx fails
     * myutill.isvalidcontext, no dialog appears and nothing is sent.
     */
    @Override
    public void sureorder_status2(final model_zmerch_category_order_list  model) {


        if(myutill.isvalidcontext(ctx)) {


            zmerchant_commondialog dialogsub = new zmerchant_commondialog(ctx
                    , "提示"
                    , "确认收货完成该订单"

            );
            dialogsub.addCancelButton("取消");
            dialogsub.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The params are built inside the accept handler, so nothing goes out unless
                    // accept is pressed. model is final so this handler and the reply callbacks
                    // can use it.
                    RequestParams params = new RequestParams();
                    params.put("orderid", model.id);

                    showLoadingToast(ctx,"处理中...");
                    query.dopostapplydialog(ctx, params, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.op.finish" ,new query_json_dialog()
                    {

                        @Override
                        public void onRespone(String json_msg, JSONObject jsondata, querysttaus qsts, String respone, RequestParams params) {

                            hideLoadingToast(ctx);
                            // Success removes the row from the current tab and then shows a toast,
                            // where dosendvirtual_statusvalue1 shows a dialog instead.
                            if(qsts== query_json_dialog.querysttaus.success)
                            {
                                if(currentpos==1&&data1_waitforpay!=null)
                                {
                                    data1_waitforpay.reload_afterid_removed(model,ctx);
                                }
                                if(currentpos==2&&data2_waitforserver!=null)
                                {
                                    data2_waitforserver.reload_afterid_removed(model,ctx);
                                }
                                if(currentpos==3&&data3_servering!=null)
                                {
                                    data3_servering.reload_afterid_removed(model,ctx);
                                }
                                if(currentpos==4&&data4_complete!=null)
                                {
                                    data4_complete.reload_afterid_removed(model,ctx);
                                }
                                if(currentpos==5&&data5_close!=null)
                                {
                                    data5_close.reload_afterid_removed(model,ctx);
                                }
                                if(currentpos==6&&data6_all!=null)
                                {
                                    data6_all.reload_afterid_removed(model,ctx);
                                }
                                if(currentpos==7&&dataweiquan!=null)
                                {
                                    zmerchant_fragement_order_list_subframe x=  dataweiquan;
                                }
                                showToast("操作成功");

                            }
                            if(qsts== query_json_dialog.querysttaus.fail)
                            {
                                zmerchant_commondialog dialogsub2 = new zmerchant_commondialog(ctx
                                        , "提示"
                                        , json_msg
                                        );
                                dialogsub2.addCancelButton("取消");
                                dialogsub2.show();
                            }

                        }
                    }, new query_fail() {
                        @Override
                        public void onRespone(String msg,int code) {


                            hideLoadingToast(ctx);
                            showToast(msg);

                        };
                    }, new query_json_parseexception() {
                        @Override
                        public void onParseError(Exception e,String ppp,RequestParams params) {

                            hideLoadingToast(ctx);
                            exceptionlog.sendloagtophp(e,ppp,params,"好像不用记录");
                            myutill.global_alert_json_data_error(ctx,e);
                            e.printStackTrace();
                        }
                    });


                }
            });
            dialogsub.show();



        }




    }

    @Override
    public void cancelsend_statusvalue1(model_zmerch_category_order_list  model) {
        //nothing

    }

    /**
     * Same confirm-then-post flow as sureorder_status2. Here the order goes as "id" together with
     * sendtype "0", not as "orderid".
     */
    @Override
    public void cancelsend_status2(model_zmerch_category_order_list model) {

        if(myutill.isvalidcontext(ctx)) {


            zmerchant_commondialog dialogsub = new zmerchant_commondialog(ctx
                    , "提示"
                    , "确定要取消发货吗"

            );
            dialogsub.addCancelButton("取消");
            dialogsub.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Built only after accept, so dismissing the dialog sends nothing.
                    RequestParams params = new RequestParams();
                    params.put("id", model.id);
                    params.put("sendtype", "0");

                    showLoadingToast(ctx,"处理中");
                    query.dopostapplydialog(ctx, params, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.op.sendcancelandroid" ,new query_json_dialog()
                    {

                        @Override
                        public void onRespone(String json_msg, JSONObject jsondata, querysttaus qsts, String respone, RequestParams params) {

                            hideLoadingToast(ctx);
                            if(qsts== query_json_dialog.querysttaus.success)
                            {
                                // The toast comes before the row is removed from the current tab.
                                // Swapping the two would not change the result.
                                showToast("操作成功");
                                if(currentpos==1&&data1_waitforpay!=null)
                                {
                                    data1_waitforpay.reload_afterid_removed(model,ctx);
                                }
                                if(currentpos==2&&data2_waitforserver!=null)
                                {
                                    data2_waitforserver.reload_afterid_removed(model,ctx);
                                }
                                if(currentpos==3&&data3_servering!=null)
                                {
                                    data3_servering.reload_afterid_removed(model,ctx);
                                }
                                if(currentpos==4&&data4_complete!=null)
                                {
                                    data4_complete.reload_afterid_removed(model,ctx);
                                }
                                if(currentpos==5&&data5_close!=null)
                                {
                                    data5_close.reload_afterid_removed(model,ctx);
                                }
                                if(currentpos==6&&data6_all!=null)
                                {
                                    data6_all.reload_afterid_removed(model,ctx);
                                }
                                if(currentpos==7&&dataweiquan!=null)
                                {
                                    zmerchant_fragement_order_list_subframe x=  dataweiquan;
                                }

                            }
                            if(qsts== query_json_dialog.querysttaus.fail)
                            {
                                zmerchant_commondialog dialogsub2 = new zmerchant_commondialog(ctx
                                        , "提示"
                                        , json_msg

                                );
                                dialogsub2.addCancelButton("取消");
                                dialogsub2.show();
                            }

                        }
                    }, new query_fail() {
                        @Override
                        public void onRespone(String msg,int code) {


                            hideLoadingToast(ctx);
                            showToast(msg);

                        };
                    }, new query_json_parseexception() {
                        @Override
                        public void onParseError(Exception e,String ppp,RequestParams params) {

                            hideLoadingToast(ctx);
                            exceptionlog.sendloagtophp(e,ppp,params,"好像不用记录");
                            myutill.global_alert_json_data_error(ctx,e);
                            e.printStackTrace();
                        }
                    });


                }
            });
            dialogsub.show();



        }




    }

    /**
     * Lets the merchant pick one of the progress strings in sysdata.serviceprogress and posts it
     * for this order on selection. If sysdata is null it returns without showing anything. On
     * success the row is updated in place with reload_afterid_modify, but only when the current
     * tab is 2, 3 or 6.
     */
    @Override
    public void dosendvirtual_progressstatus(final model_zmerch_category_order_list model) {
        /*
          show dialog
       */
        if(myapplication.getInstance().sysdata==null)
        {
            return;
        }

        // Errors while building the picker are caught and reported, as with the search-field
        // picker.
        try{
            OptionsPickerView pvOptions = new OptionsPickerBuilder(ctx, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    progressoptionselected=options1;
                    // The picked string is both sent to the server and passed to
                    // reload_afterid_modify, so the row shows the same value that was posted.
                    String progressvalues=myapplication.getInstance().sysdata.serviceprogress.get(progressoptionselected);

                    RequestParams params = new RequestParams();
                    params.put("id", model.id);
                    params.put("serverprogress",progressvalues);

                    // Each selection sends one request, and the picker closes on selection.
                    // Tapping outside does not dismiss it, because setOutSideCancelable is false.
                    showLoadingToast(ctx,"处理中...");
                    query.dopostapplydialog(ctx, params, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.order.op.sendandroidprogress" ,new query_json_dialog()
                    {

                        @Override
                        public void onRespone(String json_msg, JSONObject jsondata, querysttaus qsts, String respone, RequestParams params) {

                            hideLoadingToast(ctx);
                            // Unlike the removal actions, success keeps the row and rewrites its
                            // progress value. For example, with currentpos 6 only
                            // data6_all.reload_afterid_modify runs.
                            if(qsts== query_json_dialog.querysttaus.success)
                            {
                                showToast("操作成功");
                                if(currentpos==1)
                                {
                                    zmerchant_fragement_order_list_subframe x=  data1_waitforpay;
                                }
                                if(currentpos==2&&data2_waitforserver!=null)
                                {
                                    data2_waitforserver.reload_afterid_modify(model,progressvalues,ctx);
                                }
                                if(currentpos==3&&data3_servering!=null)
                                {
                                    data3_servering.reload_afterid_modify(model,progressvalues,ctx);
                                }
                                if(currentpos==4)
                                {
                                    zmerchant_fragement_order_list_subframe x=  data4_complete;
                                }
                                if(currentpos==5)
                                {
                                    zmerchant_fragement_order_list_subframe x=  data5_close;
                                }
                                if(currentpos==6&&data6_all!=null)
                                {
                                    data6_all.reload_afterid_modify(model,progressvalues,ctx);
                                }
                                if(currentpos==7&&dataweiquan!=null)
                                {
                                    zmerchant_fragement_order_list_subframe x=  dataweiquan;
                                }


                            }
                            if(qsts== query_json_dialog.querysttaus.fail)
                            {
                                if(myutill.isvalidcontext(ctx)) {


                                    zmerchant_commondialog dialogsub2 = new zmerchant_commondialog(ctx
                                            , "提示"
                                            , json_msg

                                    );
                                    dialogsub2.addCancelButton("取消");
                                    dialogsub2.show();


                                }
                            }

                        }
                    }, new query_fail() {
                        @Override
                        public void onRespone(String msg,int code) {


                            hideLoadingToast(ctx);
                            showToast(msg);

                        };
                    }, new query_json_parseexception() {
                        @Override
                        public void onParseError(Exception e,String ppp,RequestParams params) {

                            hideLoadingToast(ctx);
                            exceptionlog.sendloagtophp(e,ppp,params,"好像不用记录");
                            myutill.global_alert_json_data_error(ctx,e);
                            e.printStackTrace();
                        }
                    });


                }
            })
                    .setTitleText("选择目录")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)
                    .build();
            // Rows are the serviceprogress strings themselves, and the first row is preselected.
            // Row n therefore maps to serviceprogress.get(n) in the selection callback.
            pvOptions.setPicker(myapplication.getInstance().sysdata.serviceprogress);//一级选择器
            pvOptions.setSelectOptions(0);
            pvOptions.show();



        }
        catch (Exception e)
        {
            exceptionlog.sendexception(e);
            e.printStackTrace();
        }






    }

    @Override
    public void doorderitemclick(model_zmerch_category_order_list item)
    {
    }
    /**
     * Last picked progress row. It is only read inside the same selection callback that sets it.
     */
    private int progressoptionselected;

    /**
     * resultCode is not checked for either request code. For 1805 (the send screen), the order is
     * removed from the current tab only if the returned Intent carries an "orderdata" extra. For
     * 1809 (the screen opened by wei_quan), the current tab is always refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1805)
        {
            if(data!=null)
            {
                // The extra is read twice, once for the null test and once for the cast. The cast
                // expects a model_zmerch_category_order_list.
                if(data.getSerializableExtra("orderdata")!=null) {
                    model_zmerch_category_order_list model = (model_zmerch_category_order_list) data.getSerializableExtra("orderdata");

                    // Only the selected pane drops the returned order. For example, with
                    // currentpos 2 only data2_waitforserver.reload_afterid_removed runs.
                    if (currentpos == 1 && data1_waitforpay != null) {
                        data1_waitforpay.reload_afterid_removed(model, ctx);
                    }
                    if (currentpos == 2 && data2_waitforserver != null) {
                        data2_waitforserver.reload_afterid_removed(model, ctx);
                    }
                    if (currentpos == 3 && data3_servering != null) {
                        data3_servering.reload_afterid_removed(model, ctx);
                    }
                    if (currentpos == 4 && data4_complete != null) {
                        data4_complete.reload_afterid_removed(model, ctx);
                    }
                    if (currentpos == 5 && data5_close != null) {
                        data5_close.reload_afterid_removed(model, ctx);
                    }
                    if (currentpos == 6 && data6_all != null) {
                        data6_all.reload_afterid_removed(model, ctx);
                    }
                    if (currentpos == 7 && dataweiquan != null) {
                        zmerchant_fragement_order_list_subframe x = dataweiquan;
                    }
                }
            }
        }
        else if(requestCode == 1809)
        {
            // Reloads only the selected pane. For example, with currentpos 7 this runs
            // dataweiquan.refresh_data_now.
            if (currentpos == 1 && data1_waitforpay != null) {
                data1_waitforpay.refresh_data_now();
            }
            if (currentpos == 2 && data2_waitforserver != null) {
                data2_waitforserver.refresh_data_now();
            }
            if (currentpos == 3 && data3_servering != null) {
                data3_servering.refresh_data_now();
            }
            if (currentpos == 4 && data4_complete != null) {
                data4_complete.refresh_data_now();
            }
            if (currentpos == 5 && data5_close != null) {
                data5_close.refresh_data_now();
            }
            if (currentpos == 6 && data6_all != null) {
                data6_all.refresh_data_now();
            }
            if (currentpos == 7 && dataweiquan != null) {
                dataweiquan.refresh_data_now();
            }
        }


    }

    /**
     * Opens the detail screen without a request code, so closing it never reaches onActivityResult
     * here.
     */
    @Override
    public void seeorderdetail(model_zmerch_category_order_list model) {
        Intent intent = new Intent(getActivity(), zmerchant_fragement_order_list_detail_.class);
        intent.putExtra("model_zmerch_category_order_list", model);
        startActivity(intent);


    }

    /**
     * Opens its screen with request code 1809, so the current tab is refreshed when it returns.
     */
    @Override
    public void wei_quan(model_zmerch_category_order_list model) {
        Intent intent = new Intent(getActivity(), zmerchant_fragement_order_list_weiquan_.class);
        intent.putExtra("model_zmerch_category_order_list", model);
        startActivityForResult(intent,1809);

    }

    @Override
    public void dismiss() {

    }
}
