/*
 * Runs the merchant home dashboard: it inflates the layout, wires its tiles and fills its counters
 * and shop profile from server POST requests. Most tiles either start an activity or ask the host
 * to switch tabs through the injected doselectevents callback. loadphpdata is the common refresh
 * path: it always runs the app update check, then fetches today's totals, order counts and goods
 * count when a merchant is logged in. onResume either sends a logged-out user to the login screen
 * or refreshes once enough seconds have passed since starttime. Profile data is fetched by
 * loavprov1, cached in the application singleton and drawn into the header views, which loadprov2
 * can repaint from that cache.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.model.model_update;
import com.melvomex.tpshop.aaaaglobal.model.systemdata;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aazmerchant.aafragemnts.merchant_spbasefragement;
import com.melvomex.tpshop.aazmerchant.doselectevents;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_todaycount;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_todayproduct;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_tostatus;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_userset;
import com.melvomex.tpshop.aazmerchant.model.model_zmerchant_todayorder;
import com.melvomex.tpshop.aazmerchant.z_main;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.view.SPMoreImageView;
import com.melvomex.tpshop.zxing.MipcaActivityCapture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Handles the host's login-status and profile callbacks as well as its own click events; the only
 * click id it handles itself is image_left, which opens the QR scanner.
 */
public class zmerchant_fragement_home extends merchant_spbasefragement implements View.OnClickListener, z_main.dologinstatuschange, z_main.getinfosuccess {
    /**
     * Set in onAttach and used by every intent, request, dialog and Glide call here, so none of
     * them can run before the fragment is attached.
     */
    private Context ctx;

    //通过实现一个接口，在外层注入后到时候回调。
    private doselectevents doselectevents;

    /**
     * Until this is called, doselectevents is null and every tile guarded by a null check does
     * nothing. That includes the three order-status tiles, even though they start their activity
     * themselves. The messages and comments tiles work without it.
     */
    public void setevents(doselectevents doselectevents) {
        this.doselectevents = doselectevents;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The attaching activity doubles as the Context for all later work.
        ctx = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the refresh timer at creation, so the first onResume check measures elapsed time
        // from here rather than from the field's default of zero.
        starttime = System.currentTimeMillis();
    }

    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    RelativeLayout homeTitleView;
    RecyclerView mRecyclerView;
    z_main mainActivity;
    private View merchantview;
    private SPMoreImageView head_mimgvddsrrr;
    private SPMoreImageView head_mimgvddsrrrms;
    private TextView today_count;
    private TextView today_price;
    private TextView goods_count;
    private TextView status1;
    private TextView status0;
    private TextView all;
    private LinearLayout gotomessage;
    private LinearLayout productmangge;
    private LinearLayout checkoutmanage;
    private LinearLayout commentmanager;
    private LinearLayout shopshetting;
    private LinearLayout gotostatus1;
    private LinearLayout gotostatus0;
    private LinearLayout gotostatusall;
    private TextView debugnowrrr;
    private TextView merchantintro;
    private TextView merchantname;
    /**
     * Written by the success branch of checkappupdate and read by douupdatenowxx, so the download
     * step only works after a check has parsed an update.
     */
    private model_update modelupdate;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_fragement_home);

        // The view is inflated without a parent, so the fragment framework attaches it after
        // onCreateView returns it.
        merchantview = inflater.inflate(R.layout.zmerchant_fragement_home, null, false);

        today_count = merchantview.findViewById(R.id.today_count);
        today_price = merchantview.findViewById(R.id.today_price);
        goods_count = merchantview.findViewById(R.id.goods_count);

        status1 = merchantview.findViewById(R.id.status1);
        status0 = merchantview.findViewById(R.id.status0);
        all = merchantview.findViewById(R.id.all);

        productmangge = merchantview.findViewById(R.id.productmangge);
        gotomessage = merchantview.findViewById(R.id.gotomessage);
        checkoutmanage = merchantview.findViewById(R.id.checkoutmanage);
        commentmanager = merchantview.findViewById(R.id.commentmanager);
        shopshetting = merchantview.findViewById(R.id.shopshetting);
        gotostatus1 = merchantview.findViewById(R.id.gotostatus1);
        gotostatus0 = merchantview.findViewById(R.id.gotostatus0);
        gotostatusall = merchantview.findViewById(R.id.gotostatusall);

        debugnowrrr = merchantview.findViewById(R.id.debugnowrrr);
        merchantintro = merchantview.findViewById(R.id.merchantintro);
        merchantname = merchantview.findViewById(R.id.merchantname);

        head_mimgvddsrrrms = merchantview.findViewById(R.id.head_mimgvddsrrrms);

        // The manual refresh text is shown only in debug-view builds; tapping it runs the full
        // loadphpdata path, including the update check.
        if (constants.ismydebugview) {
            debugnowrrr.setVisibility(View.VISIBLE);

        } else {
            debugnowrrr.setVisibility(View.GONE);
        }

        debugnowrrr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loadphpdata();
            }
        });
        // Looks up the same id as head_mimgvddsrrrms, so both fields refer to one logo view, the
        // one that Glide fills.
        head_mimgvddsrrr = merchantview.findViewById(R.id.head_mimgvddsrrrms);

        head_mimgvddsrrr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Opens the comment screen directly, with no check on doselectevents.
        commentmanager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, zmerchant_comment_manager_.class);
                startActivity(intent);
            }
        });

        gotostatusall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doselectevents != null) {
                    Intent intent = new Intent(ctx, zmerchant_fragement_order_list_sepcifystatusv2.class);

                    model_zmerch_tostatus zmerch_tostatus = new model_zmerch_tostatus();
                    // An empty status is what this tile sends for the list opened from the "all"
                    // counter. The list activity reads it from the "toorderstatus" extra as a
                    // model_zmerch_tostatus.
                    zmerch_tostatus.status = "";
                    intent.putExtra("toorderstatus", zmerch_tostatus);


                    startActivity(intent);
                }
            }
        });

        gotomessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, zmerchant_message_list_.class);
                startActivity(intent);

            }
        });

        gotostatus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doselectevents != null) {
                    Intent intent = new Intent(ctx, zmerchant_fragement_order_list_sepcifystatusv2.class);

                    model_zmerch_tostatus zmerch_tostatus = new model_zmerch_tostatus();
                    // "1" is the same status key whose count getorderrelative puts into the
                    // status1 counter.
                    zmerch_tostatus.status = "1";
                    intent.putExtra("toorderstatus", zmerch_tostatus);


                    startActivity(intent);
                }
            }
        });

        gotostatus0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doselectevents != null) {
                    Intent intent = new Intent(ctx, zmerchant_fragement_order_list_sepcifystatusv2.class);

                    model_zmerch_tostatus zmerch_tostatus = new model_zmerch_tostatus();
                    // "0" pairs with the status0 counter in the same way.
                    zmerch_tostatus.status = "0";
                    intent.putExtra("toorderstatus", zmerch_tostatus);


                    startActivity(intent);
                }
            }
        });

        productmangge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (doselectevents != null) {

                    // Index 1 is passed to the host, which decides which page it shows. The other
                    // tiles use indexes 3 and 4.
                    doselectevents.selectindex(1);
                }
            }
        });

        checkoutmanage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doselectevents != null) {
                    doselectevents.selectindex(3);
                }
            }
        });

        shopshetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doselectevents != null) {
                    doselectevents.selectindex(4);
                }
            }
        });
        // The base class receives the fully wired view before it is returned to the framework.
        super.init(merchantview);
        return merchantview;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initData() {
        datawork();

    }

    public void datawork() {
        // Logged-out state stops everything here. Direct callers of loadphpdata skip this guard
        // and still get the update check.
        if (!myapplication.getInstance().is_logined_merch) {
            return;
        }
        loadphpdata();
    }

    public void loadphpdata() {

        // Runs on every refresh path, before the login check below, so the debug button and
        // doselfrefreshwork still check for updates while logged out.
        checkappupdate();

        if (myapplication.getInstance().is_logined_merch) {
            // Each request writes only its own TextViews, so their order of completion does not
            // change the final screen.
            gettoday();
            getorderrelative();
            getshop();
        }
    }

    /**
     * Posts with no parameters and maps the response's "result" object onto
     * model_zmerch_todaycount. For example, a result of today_count 5 and today_price 12.50 shows
     * "5" and "12.50". The "" + prefix turns any field type into text; an absent field shows as
     * the Gson default for that field type.
     */
    private void gettoday() {
        RequestParams requestParams = new RequestParams();

        query.dopost(ctx, requestParams, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.get_today", new query_json() {
            @Override
            public void onRespone(String msg, JSONObject jsondataa, String actionname, RequestParams requestParams) {
                try {

                    model_zmerch_todaycount todaycount = new Gson().fromJson(jsondataa.getJSONObject("result").toString(), model_zmerch_todaycount.class);
                    today_count.setText("" + todaycount.today_count);
                    today_price.setText("" + todaycount.today_price);

                } catch (Exception e) {
                    exceptionlog.sendloagtophp(e, actionname, requestParams, jsondataa.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }

            }
        }, new query_fail() {
            // A transport failure is ignored, so the counters keep whatever they showed before.
            @Override
            public void onRespone(String msg, int statuscode) {

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String onresponse, RequestParams requestParams) {

                // Any loading toast is hidden first, so a malformed response does not leave an
                // indicator up behind the error alert.
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, onresponse, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();

            }
        });
    }

    /**
     * Same pattern as gettoday, but maps "result" onto model_zmerchant_todayorder and fills the
     * status1, status0 and all counters that the order-status tiles lead to.
     */
    private void getorderrelative() {
        RequestParams requestParams = new RequestParams();

        query.dopost(ctx, requestParams, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.get_order", new query_json() {
            @Override
            public void onRespone(String msg, JSONObject jsondataa, String actionname, RequestParams requestParams) {
                try {

                    model_zmerchant_todayorder todaycount = new Gson().fromJson(jsondataa.getJSONObject("result").toString(), model_zmerchant_todayorder.class);
                    status1.setText("" + todaycount.status1);
                    status0.setText("" + todaycount.status0);
                    all.setText("" + todaycount.all);

                } catch (Exception e) {
                    exceptionlog.sendloagtophp(e, actionname, requestParams, jsondataa.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }

            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int statuscode) {

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String onresponse, RequestParams requestParams) {

                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, onresponse, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();

            }
        });
    }

    /**
     * Same pattern again, filling only the goods count from model_zmerch_todayproduct.
     */
    private void getshop() {
        RequestParams requestParams = new RequestParams();

        query.dopost(ctx, requestParams, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.get_shop", new query_json() {
            @Override
            public void onRespone(String msg, JSONObject jsondataa, String actionname, RequestParams requestParams) {
                try {

                    model_zmerch_todayproduct todaycount = new Gson().fromJson(jsondataa.getJSONObject("result").toString(), model_zmerch_todayproduct.class);
                    goods_count.setText("" + todaycount.goods_count);

                } catch (Exception e) {
                    exceptionlog.sendloagtophp(e, actionname, requestParams, jsondataa.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }

            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int statuscode) {

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String onresponse, RequestParams requestParams) {

                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, onresponse, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();

            }
        });
    }

    @Override
    public void initEvent() {


    }

    @Override
    public void initSubView(View view) {


    }

    /**
     * Builds an ImageView that fills its parent and shows the given drawable resource as its
     * background.
     */
    private ImageView getImageViewByBg(int bgId) {
        ImageView imageView = new ImageView(ctx);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setBackgroundResource(bgId);
        return imageView;
    }

    /**
     * Request code that onActivityResult matches to recognise results from the scanner started in
     * onClick.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    /**
     * Estimates the vertical scroll offset by assuming every row is as tall as the first visible
     * child. For example, with first visible position 2, item height 100 and decorated bottom 40,
     * the result is (2+1)*100-40 = 260. At the very top, position 0 with bottom 100 gives 0. It
     * needs a LinearLayoutManager and at least one laid-out child.
     */
    private int getScrolledDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = mRecyclerView.getChildAt(0);
        int itemHeight = firstVisiableChildView.getHeight();
        return (firstVisibleItemPosition + 1) * itemHeight - layoutManager.getDecoratedBottom(firstVisiableChildView);
    }

    /**
     * Toggles the title bar background between fully transparent (alpha 0) exactly at the top and
     * alpha 200 of 255 at any other offset. No values in between are used.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int distance = getScrolledDistance();
            if (distance == 0) {
                homeTitleView.getBackground().setAlpha(0);
            } else {
                homeTitleView.getBackground().setAlpha(200);
            }
        }
    };

    public void setMainActivity(z_main mainActivity) {
        this.mainActivity = mainActivity;
    }


    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing scanner to the front rather than stacking a new
     * one. Its result comes back through onActivityResult under SCANNIN_GREQUEST_CODE.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_left:

                Intent intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

                break;

            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case SCANNIN_GREQUEST_CODE:
                // Only a successful scan is read; the scanned text arrives under the "result"
                // extra and is simply shown as a toast. Cancelled scans are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");
                    showToast(scanResult);
                }
                break;
        }

    }


    /**
     * Host-triggered refresh that bypasses datawork's login guard. It always runs the update
     * check, and it fetches the statistics only when logged in.
     */
    @Override
    public void doselfrefreshwork() {

        loadphpdata();
    }

    /**
     * Reads an asset file line by line and joins the lines without separators. For example, the
     * lines {"a": and 1} become {"a":1}. On an IOException the error is reported and whatever was
     * read so far is returned, which may be an empty string. The try-with-resources block closes
     * the reader in both cases.
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            exceptionlog.sendexception(e);
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * Fetches the profile from the server again instead of repainting the cache, so the header
     * reflects the latest shop settings.
     */
    @Override
    public void reloadprofiledata() {
        loavprov1();
    }

    /**
     * Repaints the header from the cached profiledata without a request, and does nothing if no
     * profile has been cached yet. It fills the same views, in the same mapping, as loavprov1.
     */
    private void loadprov2() {
        if (myapplication.getInstance().profiledata != null) {
            merchantintro.setText("" + myapplication.getInstance().profiledata.merchname);
            merchantname.setText("" + myapplication.getInstance().profiledata.mobile);

            // The logo loads only when remote images are enabled, the context is still usable and
            // a logo path exists; otherwise the image view keeps its current content.
            // DiskCacheStrategy.NONE skips Glide's disk cache, so a changed logo at the same path
            // is fetched again.
            if (constants.showremoteimage && myutill.isvalidcontext(ctx)) {
                if (!mystring.isEmpty(myapplication.getInstance().profiledata.logo)) {
                    Glide.with(ctx)
                            .load(myutill.qimagephpresize(myapplication.getInstance().profiledata.logo))
                            .placeholder(R.drawable.product_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(head_mimgvddsrrrms);
                }
            }

        }

    }

    /**
     * Requests the shop settings, maps "result" onto model_zmerch_userset and updates the header.
     * The outer try only covers exceptions raised while building or sending the request.
     */
    void loavprov1() {
        try {
            RequestParams requestParams = new RequestParams();
            query.dopost(ctx, requestParams, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.shop.androidgetshopset", new query_json() {
                @Override
                public void onRespone(String msg, JSONObject jsondataa, String actionname, RequestParams requestParams) {

                    try {
                        model_zmerch_userset userset = new Gson().fromJson(jsondataa.getJSONObject("result").toString(), model_zmerch_userset.class);

                        // Cached in the application singleton before the views are touched, so
                        // loadprov2 and other screens can reuse it even if a later step here
                        // throws.
                        myapplication.getInstance().profiledata = userset;

                        if (constants.showremoteimage && myutill.isvalidcontext(ctx)) {
                            if (!mystring.isEmpty(userset.logo)) {
                                Glide.with(ctx)
                                        .load(myutill.qimagephpresize(userset.logo))
                                        .placeholder(R.drawable.product_default)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(head_mimgvddsrrrms);
                            }
                        }
                        merchantintro.setText("" + userset.merchname);
                        merchantname.setText("" + userset.mobile);


                    } catch (Exception e) {
                        exceptionlog.sendloagtophp(e, actionname, requestParams, jsondataa.toString());
                        myutill.global_alert_json_data_error(ctx, e);
                        e.printStackTrace();
                    }

                }
            }, new query_fail() {
                @Override
                public void onRespone(String msg, int statuscode) {

                }
            }, new query_json_parseexception() {
                @Override
                public void onParseError(Exception e, String onresponse, RequestParams requestParams) {
                    exceptionlog.sendloagtophp(e, onresponse, requestParams, "好像不用记录");
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            exceptionlog.sendexception(e);
        }
    }


    /**
     * Reports a fixed version number of 131 and the source "manager". The server replies whether
     * an update is needed, so that constant must track the installed build. It uses the
     * dialog-aware post, whose callback carries a success or fail status.
     */
    public void checkappupdate() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("paramsversion", 131);
        requestParams.put("getsource", "manager");

        query.dopostapplydialog(ctx, requestParams, "https://shop.example/appversion.php", new query_json_dialog() {
            @Override
            public void onRespone(String msg, JSONObject jsondataa, querysttaus querysttaus, String actionnameUrl, RequestParams requestParams) {

                if (querysttaus == query_json_dialog.querysttaus.success) {
                    try {

                        Gson gson = new Gson();

                        // Unlike the other requests, the whole response object is mapped onto
                        // model_update, not a nested "result" object.
                        String modeljson = jsondataa.toString();
                        modelupdate = gson.fromJson(modeljson, model_update.class);

                        // The update screen is started only when the server says so; otherwise a
                        // successful check stays silent.
                        if (modelupdate.needupdate) {
                            //需要更新了
                            //弹出检测更新界面出来
                            //马上去更新吧
                            doupdatenow();

                        }
                    } catch (Exception e) {
                        exceptionlog.sendloagtophp(e, actionnameUrl, requestParams, jsondataa.toString());
                        myutill.global_alert_json_data_error(ctx, e);
                        e.printStackTrace();
                    }

                }
                // On a fail status the server's message is shown in a dialog with just a cancel
                // button. The context check keeps the dialog from being shown on a finishing
                // activity.
                if (querysttaus == query_json_dialog.querysttaus.fail) {

                    boolean isvalid = myutill.isvalidcontext(ctx);
                    if (isvalid) {
                        zmerchant_commondialog zmerchant_commondialog = new zmerchant_commondialog(ctx, "提示", msg);
                        zmerchant_commondialog.addCancelButton("取消");
                        zmerchant_commondialog.show();
                    }

                }


            }
        }, new query_fail() {
            @Override
            public void onRespone(String msg, int statuscode) {

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception e, String onresponse, RequestParams requestParams) {

                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(e, onresponse, requestParams, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, e);
                e.printStackTrace();

            }
        });
    }

    /**
     * Skips the prompt when the permissions are already granted. Otherwise XXPermissions asks for
     * them, and the download starts only when every one is granted. A partial grant shows a toast.
     * A permanent denial sends the user to the system permission settings page, and a temporary
     * denial only shows a toast.
     */
    private void doupdatenow() {

        if (XXPermissions.isGranted(ctx, "android.permission.REQUEST_INSTALL_PACKAGES", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {

            douupdatenowxx();
        } else {
            XXPermissions.with(ctx)
                    .permission("android.permission.REQUEST_INSTALL_PACKAGES", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {

                                // 得到了所有的权限
                                showToast("已授权");

                                douupdatenowxx();


                            } else {

                                showToast("无法安装 没有授权");


                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                            if (doNotAskAgain) {
                                showToast("被永久拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(ctx, permissions);
                            } else {
                                showToast("获取权限失败");
                            }

                        }
                    });
        }

    }

    /**
     * Hands the parsed update details to AppUpdateUtils, whose checkUpdate takes over prompting
     * and downloading. It is only reached through doupdatenow after a check set needupdate, which
     * keeps modelupdate populated.
     */
    private void douupdatenowxx() {
        DownloadInfo downloadInfo = new DownloadInfo()
                .setApkUrl(modelupdate.downloadpath)
                .setProdVersionCode(modelupdate.version)
                .setProdVersionName(modelupdate.versionname)
                .setUpdateLog(modelupdate.versionupdatecontent);
        //1-获取单例对象
        AppUpdateUtils appUpdateUtils = AppUpdateUtils.getInstance();
        //2-检查版本
        appUpdateUtils.checkUpdate(downloadInfo);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A logged-out merchant is sent to the login screen and no refresh or timer reset happens
        // on this resume.
        if (!myapplication.getInstance().is_logined_merch) {

            Intent intent = new Intent(getActivity(), zmerchant_user_login_.class);
            ctx.startActivity(intent);


            return;
        }
        systemdata systemdata = myapplication.getInstance().sysdata;
        // Without the system settings there is no refresh interval, so no refresh happens on this
        // resume.
        if (systemdata == null) {
            return;
        }
        try {
            Date previousTime = new Date(starttime);
            Date currentTime = new Date(System.currentTimeMillis());
            // The elapsed milliseconds are truncated to whole seconds, so 59,999 ms counts as 59.
            // With managertimediff at 60, a resume after 75 seconds refreshes and a resume after
            // 30 seconds does nothing.
            long diffInMilliseconds = currentTime.getTime() - previousTime.getTime();

            long differenceInSeconds = TimeUnit.MILLISECONDS.toSeconds(diffInMilliseconds);

            if (differenceInSeconds >= systemdata.managertimediff) {
                // The timer is reset before refreshing, so the next interval is measured from this
                // refresh even if the requests later fail.
                starttime = System.currentTimeMillis();
                datawork();
            }
        } catch (Exception e) {
            exceptionlog.sendmymessagewithexeceptionandmessage(e, "时间计算有问题");
        }

    }

    /**
     * Time in milliseconds of the last automatic refresh or of creation, shared by onCreate and
     * onResume to throttle reloads.
     */
    private long starttime = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    public void refreshData() {

    }


}
