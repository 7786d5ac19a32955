/*
 * Lets a merchant create a new product or edit an existing one, then posts the whole product form
 * to the server. It reads a serialized product from the launching intent, reloads the full record
 * from the server, and fills the text fields, flag, category, spec and service-time labels, the
 * HTML preview and an image strip. current_product is the state shared across the screen: each
 * child editor screen receives it as an extra, and its result is routed back through
 * onActivityResult by request code. Most child editors return a modified copy that replaces
 * current_product; the service-time picker instead sets two of its fields. Picked or captured
 * images are queued in imagesList and uploaded one after another, and each uploaded image becomes
 * a tile placed before the trailing add tile. On submit, add_or_modify_product reads the inputs
 * and image tiles, validates them, posts the form, and on success broadcasts a change intent and
 * finishes.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.nex3z.flowlayout.FlowLayout;
import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.GalleryActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.MultiCameraActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xximage;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xxparams;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.mystring;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;
import com.melvomex.tpshop.aaahttp.query_json_dialog;
import com.melvomex.tpshop.aaahttp.query_json_parseexception;
import com.melvomex.tpshop.aaahttp.zmerch_pro_utills;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.aaahandlelogic.spechanleobj;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_check_status;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_productspec;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_pro_servertime_list;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product_images;
import com.melvomex.tpshop.aazmerchant.zcustomeview.addimage;
import com.melvomex.tpshop.aazmerchant.zcustomeview.clickaddimage;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.isvirtualproduct;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;
import com.melvomex.tpshop.aazmerchant.zcustomeview.myimageselectview;
import com.melvomex.tpshop.aazmerchant.zcustomeview.zmerchant_productchose_flag;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshop.view.SPStarView;
import com.suke.widget.SwitchButton;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 产品->  添加产品，修改产品
 */
public class zmerchant_product_edit_add extends merchantbaseactivity implements clickaddimage{


    /**
     * Request code for the system image picker and the system camera capture below; the
     * multi-image gallery and camera screens use the literal codes 3 and 4, and the child editors
     * use 1800 to 1804.
     */
    private static final int REQUEST_CODE_PHOTO = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    /**
     * Product being edited. It is replaced wholesale by the server's "item" in loadproduct and by
     * most child-editor results, so any label derived from it must be refreshed after each
     * replacement, as the onActivityResult cases do.
     */
    model_zmerch_product current_product;

    merchant_titlebar titlebarcommon;
    RelativeLayout topmasterressdskks;
    /**
     * addproductnow is the submit control whose text switches between the add and edit labels;
     * proid shows the product id, or stays empty for a new product.
     */
    TextView addproductnow,nameTxtv,limitTxtv,specTxtv,proid;
    SPStarView serviceStarv,descriptStarv,expressStarv;
    /**
     * Form inputs. add_or_modify_product reads them at submit time and never copies their edits
     * back into current_product.
     */
    EditText goodsname,productprice,marketprice,costprice,total,servertimeday,subtitle,unit;

    /**
     * Holds the servertimeday input; it is visible only while the product type is 2.
     */
    RelativeLayout servertimedaycotainer;

    ImageView picImgv;
    TextView edithtmlcontents;

    /**
     * Summary rows. Each has a child with id title_txtv that the code rewrites as a label, and
     * their clicks are routed by view id in onButtonClick.
     */
    zmerchant_productchose_flag producttypespec,producttypecategory,producttypeflag,servertime,htmleditorritch,mytag;
    /**
     * Holds one myimageselectview per product image, followed by a single addimage tile as the
     * last child; both the upload insertion index and the thumbs[] loop at submit rely on that
     * order.
     */
    FlowLayout imageshowlist;

    /**
     * Wrapper view containing the SwitchButton togglebuttonvirual that sets product type 1 or 2.
     */
    isvirtualproduct isvirtualpro;
    WebView webviewrrds;
    /**
     * MIME type and charset handed to the WebView load calls in sethtmlcontents.
     */
    final String mimeType = "text/html";
    final String encoding = "utf-8";

    /**
     * Suffix for saved image files; getSavePathName prefixes it with the index, so index 2 gives
     * "<imageDataPath>/2_comment.png".
     */
    static final String imageSavePath = "comment.png";
    /**
     * Set by selectImage and read by saveImageToSD to choose the file name.
     */
    int selectPictureIndex;
    /**
     * Replaced by the app's internal files directory at the start of loadproduct.
     */
    private String imageDataPath = "/sdcard/headPhoto";
    /**
     * Upload queue. uploadimageversion002now takes and removes its head on each call until it is
     * empty, and every picker result replaces the list rather than appending to it.
     */
    private ArrayList<xximage> imagesList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_product_edit_add);
        // Window features must be requested before content is added, which is why this runs before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public  void init()
    {

        super.init();


    }
    /**
     * Wires the title bar's back action to this activity.
     */
    @Override
    public void initSubViews()
    {  titlebarcommon.setbackaction(this);
    }

    @Override
    public void initData() {


        // Without a serialized "myproduct" extra the screen only shows a toast and stops: nothing
        // loads, current_product stays null, and the later handlers that read it rely on this
        // method having got past this point.
        if (getIntent() == null || getIntent().getSerializableExtra("myproduct") == null) {
            showToast("没有发现产品的数据");
            return;
        }
        current_product = (model_zmerch_product) getIntent().getSerializableExtra("myproduct");

        // An id of 0 marks a new product. Both branches differ only in their labels, and both call
        // loadproduct, which sends an empty id for a new product.
        if (current_product.id == 0) {



            titlebarcommon.settitle("添加产品");
            addproductnow.setText("添加产品");
            loadproduct();
        } else {

            titlebarcommon.settitle("编辑产品");
            addproductnow.setText("编辑产品");
            loadproduct();
        }



        // Runs alongside loadproduct. Its reply only matters when the status is fail, in which
        // case the server's message is shown.
        checkisverify();

    }

    /**
     * Posts an empty request to the goods check endpoint and shows the server message in a dialog
     * only when the reply status is fail; a success reply just hides the loading toast.
     */
    private void checkisverify()
    {

        // Each of the three callbacks below hides this loading toast.
        showLoadingToast(this, "");
        RequestParams params = new RequestParams();
        final Context ctx = this;
        query.dopostapplydialog(this, params, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.ispassednow", new query_json_dialog() {
            @Override
            public void onRespone(String msg, JSONObject json, querysttaus returntaus, String rawdata, RequestParams params) {
                hideLoadingToast(ctx);

                if (returntaus == querysttaus.fail) {

                    // The dialog is built only while myutill.isvalidcontext accepts the context.
                    if (myutill.isvalidcontext(ctx)) {
                        zfront_commondialog customDialog = new zfront_commondialog(ctx, "提示", msg);
                        customDialog.addCancelButton("取消");
                        customDialog.show();
                    }
                }
            }

        }, new query_fail() {
            @Override
            public void onRespone(String msg, int code) {
                hideLoadingToast(ctx);
                myutill.global_alert_json_data_error(ctx, msg);

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String logtag, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, logtag, params, "好像不用记录");

                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }
    /**
     * Fetches the full product and fills the form. Parsing is split into three try blocks, so a
     * failure in the item/image block does not stop the category block, and the spec step after
     * them runs in either case.
     */
    void loadproduct()
    {   final Context ctx = this;

        // Sets the directory used by getSavePathName and saveImageToSD.
        imageDataPath = getFilesDir().getPath();
        // For id 0 the query ends in "id=" with no value; for id 57 it ends in "id=57".
        String url = "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.editandroid&id=" + (current_product.id > 0 ? String.valueOf(current_product.id) : "");


        RequestParams params = new RequestParams();
        params.put("p", 1);
        params.put("type", 1);

        query.dopost(this, params, url, new query_json() {
            @Override
            public void onRespone(String msg, JSONObject json, String rawdata, RequestParams parms) {

                Gson gson = new Gson();
                try {
                    // The server's "item" replaces current_product entirely, including id, type,
                    // flags and content, so values passed in the intent are dropped from here on.
                    model_zmerch_product product_json = gson.fromJson(json.getJSONObject("item").toString(), model_zmerch_product.class);
                    current_product = product_json;

                    // set_product_flags calls equals on ishot, isnew and isrecommand, so the item
                    // must carry all three as non-null strings.
                    set_product_flags();
                    if(current_product.id == 0 )
                    {
                        proid.setText("");
                    }
                    else
                    {
                        proid.setText("" + String.valueOf(current_product.id));
                    }


                    // Concatenating with "" gives setText a String; a null field shows up as the
                    // text "null".
                    goodsname.setText(""+current_product.title);
                    servertimeday.setText(""+String.valueOf(current_product.servertimeday));
                    subtitle.setText(""+current_product.subtitle);
                    unit.setText(""+current_product.unit);
                    total.setText(""+current_product.total);
                    // Called here so the HTML preview matches the freshly loaded content.
                    sethtmlcontents();
                    marketprice.setText(""+current_product.marketprice);
                    productprice.setText(""+current_product.productprice);
                    costprice.setText(""+current_product.costprice);
                    // Hides the service-time rows unless the type is 2, and allows the type switch
                    // to be changed only when id is 0.
                    dosetvirtualproduct();

                    //handle images
                    JSONArray imagearrayraw = json.getJSONArray("piclist");
                    // The "piclist" array becomes the product's image list, and the strip is
                    // rebuilt from it.
                    model_zmerch_product_images[] dataarray = gson.fromJson(imagearrayraw.toString(), model_zmerch_product_images[].class);
                    List<model_zmerch_product_images> data_images = myutill.s_arraytolist(dataarray);
                    current_product.productimages = data_images;

                    int normalsize = SPCommonUtils.dip2px(ctx, 77);
                    // The strip is cleared before rebuilding, so a repeated load does not
                    // duplicate tiles or the add tile.
                    imageshowlist.removeAllViews();
                    for (int i = 0; i < current_product.productimages.size(); i++) {
                         myimageselectview myimageselectview = new myimageselectview(getApplicationContext(), imageshowlist);
                        model_zmerch_product_images productImage = current_product.productimages.get(i);
                         // imageurlupload holds imgurl, which is the value later sent as
                         // thumbs[n]; imgurl_http is used only to display the thumbnail.
                         myimageselectview.imageurlupload = productImage.imgurl;
                        myimageselectview.setLayoutParams(new ViewGroup.LayoutParams(normalsize, normalsize));

                        // A remote thumbnail is loaded only when constants.showremoteimage is on
                        // and an http URL exists; otherwise the tile keeps its default image.
                        if (constants.showremoteimage && myutill.isvalidcontext(ctx) && !mystring.isEmpty(productImage.imgurl_http)) {
                            Glide.with(ctx).load(myutill.qimagephpresize(productImage.imgurl_http)).placeholder(R.drawable.icon_product_null).diskCacheStrategy(DiskCacheStrategy.ALL).into(myimageselectview.imageImgv);
                        }
                        imageshowlist.addView( myimageselectview);
                    }
                    // The add tile goes in last. The upload callback inserts new images at
                    // childCount - 1 so that this tile stays last.
                    addimage addimage = new addimage(getApplicationContext(), imageshowlist, zmerchant_product_edit_add.this);
                    addimage.setLayoutParams(new ViewGroup.LayoutParams(normalsize, normalsize));
                    imageshowlist.addView(addimage);

                }    catch (Exception ex) {
                    // Logs the raw response and parameters, then shows the generic data-error
                    // dialog; the category and spec steps below still run.
                    exceptionlog.sendloagtophp(ex, rawdata, parms, json.toString());
                    myutill.global_alert_json_data_error(ctx,ex);
                    ex.printStackTrace();
                }




                // This runs outside the try, so if parsing "item" failed, it shows the service
                // time of the product from the intent.
                TextView mytitletxtv = (TextView) servertime.findViewById(R.id.title_txtv);
                mytitletxtv.setText(""+current_product.servertimestring);

                try {

                    // The combined category titles are kept on the product so the category case in
                    // onActivityResult can show them again.
                    String cateall = json.getString("dataandroidselectcateallttiles");
                    current_product.dataandroidselectcateallttiles  =cateall;
                    TextView categoryalltxt = (TextView) producttypecategory.findViewById(R.id.title_txtv);
                    categoryalltxt.setText(""+cateall);
                }
                catch (Exception ex)
                {
                    exceptionlog.sendexception(ex);

                    ex.printStackTrace();
                }


                try {
                    // "dataandroidselectcateall" supplies the per-category checked flags that
                    // become cates[n] at submit; "datacatandroid" supplies the category list kept
                    // in productcategorys for the category chooser.
                    JSONArray imagearrayraw = json.getJSONArray("dataandroidselectcateall");
                    model_zmerch_category_check_status[] dataarray = gson.fromJson(imagearrayraw.toString(), model_zmerch_category_check_status[].class);
                    List<model_zmerch_category_check_status> data_images = myutill.s_arraytolist(dataarray);
                    current_product.zmerchant_category_check_status_model = data_images;

                    JSONArray imagearrayraw2 = json.getJSONArray("datacatandroid");
                    model_zmerch_category[] dataarray2 = gson.fromJson(imagearrayraw2.toString(), model_zmerch_category[].class);
                    List<model_zmerch_category> data_categoryall  = myutill.s_arraytolist(dataarray2);

                    current_product.productcategorys = data_categoryall;
                }    catch (Exception ex) {
                    exceptionlog.sendloagtophp(ex, rawdata, parms, json.toString());
                    myutill.global_alert_json_data_error(ctx,ex);
                    ex.printStackTrace();
                }


                // spechanleobj fills the spec data from the same JSON. It must run before
                // dospeccontents, which reads zmerchantcategory_productspec to build the label.
                spechanleobj.handle_spec(json,current_product,ctx);
                dospeccontents();

            }

        }, new query_fail() {
            // On a network failure the form keeps whatever the intent provided.
            @Override
            public void onRespone(String msg, int code) {
                hideLoadingToast(ctx);

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String logtag, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, logtag, params, "好像不用记录");

                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });
    }
    /**
     * Shows current_product.content in the preview WebView, with JavaScript enabled. It runs again
     * after the HTML editor returns, so the settings and chrome client are applied on each call.
     */
    private void sethtmlcontents()
    {
        webviewrrds.getSettings().setLightTouchEnabled(true);

        webviewrrds.getSettings().setJavaScriptEnabled(true);
        webviewrrds.getSettings().setGeolocationEnabled(true);

        webviewrrds.setSoundEffectsEnabled(true);

        // A null content loads an empty HTML page instead of passing null to the WebView.
        if(current_product.content ==null)
        {
            webviewrrds.loadData("<html><body></body></html>", mimeType,encoding);
        }
        else
        {
            // Non-null content is loaded with the given base URL string and an empty history URL.
            webviewrrds.loadDataWithBaseURL("about：blank", current_product.content, mimeType,encoding, "");
        }

        webviewrrds.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

            }
        });
    }
    /**
     * Syncs the type switch with current_product.type, where 2 turns the switch on and shows the
     * service-time rows. The type can be changed only for a new product; an existing product gets
     * a disabled switch.
     */
    private void dosetvirtualproduct()
    {


        SwitchButton myview = (SwitchButton)isvirtualpro.findViewById(R.id.togglebuttonvirual);
        // Turns off the switch's transition effect before the initial state is set.
        myview.setEnableEffect(false);
        // For type 2 the service-time rows keep their layout visibility; only other types hide
        // them here.
        if(current_product.type ==2)
        {
            myview.setChecked(true);
        }
        else
        {
            myview.setChecked(false);
            servertime.setVisibility(View.GONE);
           servertimedaycotainer.setVisibility(View.GONE);
        }



        if(current_product.id ==0)
        {
            // The listener is attached after setChecked, so setting the initial state does not
            // fire it.
            myview.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton button, boolean isChecked) {


                    // Toggling writes type 2 (on) or 1 (off) into current_product and shows or
                    // hides both service-time rows to match; add_or_modify_product branches on
                    // this value.
                    if(isChecked)
                    {   current_product.type = 2;
                        servertime.setVisibility(View.VISIBLE);
                        servertimedaycotainer.setVisibility(View.VISIBLE);

                    }
                    else
                    {
                        current_product.type = 1;
                        servertime.setVisibility(View.GONE);
                        servertimedaycotainer.setVisibility(View.GONE);
                    }

                }
            });
        }
        else
        {
            // Existing products cannot switch type from this screen.
            myview.setEnabled(false);
        }


    }


    /**
     * Each child editor receives current_product under "myproduct" and starts with its own request
     * code (flags 1800, category 1801, spec 1802, service time 1803, HTML 1804), which
     * onActivityResult uses to route the returned data.
     */
    public void onButtonClick(View arg0) {

        Intent activityintent ;
        switch (arg0.getId()) {
            case R.id.addproductnow:
                // Submit; all validation happens inside add_or_modify_product.
                add_or_modify_product();
                break;
            case R.id.producttypespec:

                activityintent = new Intent(zmerchant_product_edit_add.this, zmerchant_product_edit_add_spec_select_.class);
                activityintent.putExtra("myproduct", current_product);
                zmerchant_product_edit_add.this.startActivityForResult(activityintent, 1802);
                break;
            case R.id.producttypecategory:

                activityintent = new Intent(zmerchant_product_edit_add.this, zmerchant_product_edit_add_category_chose_.class);
                activityintent.putExtra("myproduct", current_product);
                zmerchant_product_edit_add.this.startActivityForResult(activityintent, 1801);
                break;
            case R.id.producttypeflag:

                activityintent = new Intent(zmerchant_product_edit_add.this, zmerchant_product_edit_add_flag_.class);
                activityintent.putExtra("myproduct", current_product);
                zmerchant_product_edit_add.this.startActivityForResult(activityintent, 1800);
                break;
            case R.id.servertime:
                activityintent = new Intent(zmerchant_product_edit_add.this, zmerchant_product_edit_add_selecttimelists_.class);
                activityintent.putExtra("myproduct", current_product);
                zmerchant_product_edit_add.this.startActivityForResult(activityintent, 1803);
                break;

            case R.id.edithtmlcontents:

                activityintent = new Intent(zmerchant_product_edit_add.this, zmerchant_product_edit_add_htmleditor_.class);
                activityintent.putExtra("myproduct", current_product);
                zmerchant_product_edit_add.this.startActivityForResult(activityintent, 1804);
                break;

        }
    }
    /**
     * Stores the target index, then offers two choices from R.array.user_head_name: item 0 starts
     * system camera capture and item 1 starts the system picker, so the array must list them in
     * that order.
     */
    private void selectImage(int index) {
        selectPictureIndex = index;
        final String[] items = getResources().getStringArray(R.array.user_head_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.user_head_title));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 手动调用拍照
                if (which == 0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }else if(which == 1){  // 手动选择图片
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, REQUEST_CODE_PHOTO);
                }
            }
        });
        builder.show();
    }
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm=null;
        Bundle extras=data.getExtras();
        if(extras!=null){
            bm=extras.getParcelable("data");
        }
    }
    @SuppressWarnings("deprecation")
    private void onCaptureImageResult(Intent data) {
        if(data.getExtras()==null){
            return;
        }
        Bitmap thumbnail = (Bitmap) data.getExtras().getParcelable("data");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, baos);

        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

        try {
            destination.createNewFile();
            FileOutputStream fo = new FileOutputStream(destination);
            fo.write(baos.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            // Failures to create or write the file are logged, and nothing else is done with the
            // image.
            exceptionlog.sendexception(e);

            e.printStackTrace();
        } catch (IOException e) {
            exceptionlog.sendexception(e);
            e.printStackTrace();
        }
    }


    /**
     * 按图片名字保存图片
     */
    private String getSavePathName(int postion) {
        // Builds "<imageDataPath>/<index>_comment.png"; for example, index 0 with imageDataPath
        // "/data/files" gives "/data/files/0_comment.png".
        return imageDataPath + "/"+postion+"_"+imageSavePath;
    }

    /**
     * 保存图片到SD卡上
     * @param bitmap bitmap
     */
    private void saveImageToSD(Bitmap bitmap) {
        // Writes the bitmap as PNG to the file named by selectPictureIndex only when external
        // storage is mounted; otherwise it shows a toast and writes nothing.
        if(Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)){
            FileOutputStream fOut = null;
            File file = new File(imageDataPath);
            // mkdirs creates imageDataPath if it is missing and simply returns false when it
            // already exists.
            file.mkdirs();// 创建文件夹
            String savePathName = getSavePathName(selectPictureIndex); // 按图片名字保存图片

            try {
                fOut = new FileOutputStream(savePathName); // 定义文件输出流
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            } catch (FileNotFoundException e) {
                exceptionlog.sendexception(e);
                e.printStackTrace();
            }finally{
                try {
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    exceptionlog.sendexception(e);

                    e.printStackTrace();
                }
            }
        }else{
            showToast("SD存储卡不可用");
        }
    }

    /**
     * 截图
     * @param uri
     */
    private void shearPhoto(Uri uri) {
        // Requests a square crop (aspect 1:1) with a 150x150 output returned inline as data, under
        // request code 103.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 设置剪切
        intent.putExtra("aspectX", 1); // 剪切框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150); // 输出大小
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 103);
    }
    /**
     * Called back by the addimage tile through the clickaddimage interface; it opens the
     * camera/gallery chooser.
     */
    @Override
    public void doparentinvokeaddimage() {


        selectiamgeversion002();
    }

    /**
     * Shows the same two-item chooser, but launches the multi-image screens. Item 0 needs CAMERA
     * and opens MultiCameraActivity; item 1 needs both storage permissions and opens
     * GalleryActivity. When the permission is already granted it launches directly; otherwise it
     * requests it and launches only if every permission is granted.
     */
    public void selectiamgeversion002() {
        final Context cts = this;
        final String[] items = getResources().getStringArray(R.array.user_head_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.user_head_title));
        //items 可选的项
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 手动调用拍照
                if (which == 0) {
                    // With the permission already granted, the screen opens at once and no
                    // permission request is made.
                    if (XXPermissions.isGranted(cts, Manifest.permission.CAMERA)) {
                        takephotofromcamer(cts);
                    } else {
                        // 进行权限请求
                        XXPermissions.with(cts)
                                .permission(Manifest.permission.CAMERA)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // all is true only when every requested permission was
                                        // granted; a partial grant only shows a toast and does not
                                        // launch anything.
                                        if (all) {
                                            takephotofromcamer(cts);

                                            showToast("已授权");
                                        } else {
                                            showToast("获取部分权限成功，但部分权限未正常授予 可能无法正常使用");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // never means the permission was denied permanently, so
                                        // the app's permission settings page is opened for the
                                        // user to grant it by hand.
                                        if (never) {
                                            showToast( "被永久拒绝授权，请手动授予权限");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(cts, permissions);
                                        } else {
                                            showToast( "获取权限失败");
                                        }
                                    }
                                });
                    }
                }
                else if(which == 1){
                    // 手动选择图片

                    if (XXPermissions.isGranted(cts, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        // Storage permissions are already granted, so the gallery opens directly.
                        picknow(cts);

                    }
                    else {
                        // 进行权限请求
                        XXPermissions.with(cts)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {

                                        // As with the camera, the gallery opens only when both
                                        // storage permissions are granted.
                                        if (all) {
                                         picknow(cts);
                                            showToast("已授权");
                                        } else {
                                            showToast("获取部分权限成功，但部分权限未正常授予 可能无法正常使用");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            showToast( "被永久拒绝授权，请手动授予权限");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(cts, permissions);
                                        } else {
                                            showToast("获取打电话权限失败");
                                        }
                                    }
                                });

                    }


                }
            }
        });
        builder.show();
    }
    /**
     * Opens the multi-image gallery with pick and capture limits of 10 and gray styling, under
     * request code 3; the chosen images come back as the "BUNDLE_LIST" extra.
     */
    private void picknow(Context ctx)
    {
        Intent intent = new Intent(ctx, GalleryActivity.class);
        xxparams params = new xxparams();
        params.setCaptureLimit(10);
        params.setPickerLimit(10);
        params.setToolbarColor(Color.GRAY);
        params.setActionButtonColor(Color.GRAY);
        params.setButtonTextColor(Color.GRAY);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 3);
    }
    /**
     * Opens the multi-shot camera with a capture limit of 10 under request code 4; the result
     * arrives in the same "BUNDLE_LIST" form as the gallery result.
     */
    private void takephotofromcamer(Context ctx)
    {

        Intent intent = new Intent(ctx, MultiCameraActivity.class);
        xxparams params = new xxparams();
        params.setCaptureLimit(10);
        params.setToolbarColor(Color.GRAY);
        params.setActionButtonColor(Color.GRAY);
        params.setButtonTextColor(Color.GRAY);
        intent.putExtra("PARAMS", params);
        startActivityForResult(intent, 4);


    }
    /**
     * Same chooser as selectImage but leaves selectPictureIndex unchanged, launching the system
     * camera or system picker directly with no permission checks.
     */
    public void selectiamge() {
        final String[] items = getResources().getStringArray(R.array.user_head_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.user_head_title));


        //items 可选的项
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 手动调用拍照
                if (which == 0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }else if(which == 1){  // 手动选择图片


                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, REQUEST_CODE_PHOTO);
                }
            }
        });
        builder.show();
    }
    /**
     * Builds the flag label by appending each flag whose value is "1", each with a leading space;
     * ishot "1", isnew "0" and isrecommand "1" give " 热门 推荐". All three fields must be non-null.
     */
    public void set_product_flags()
    {
        TextView flagtxtv = (TextView)producttypeflag.findViewById(R.id.title_txtv);
        String allflag = "";

        if(current_product.ishot.equals("1"))
        {
            allflag = allflag+" 热门";
        }
        if(current_product.isnew.equals("1"))
        {
            allflag = allflag+" 新品";
        }
        if(current_product.isrecommand.equals("1"))
        {
            allflag = allflag+" 推荐";
        }

        flagtxtv.setText(""+allflag);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; the switch then routes by request code, and the
        // early returns below simply end this method.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:    // 读取相册图片

                // Only a successful pick is passed on to disabledimageuploadversion.
                if (resultCode == RESULT_OK) { // 图片选择成功
                    Uri uri = data.getData();
                    disabledimageuploadversion(data);
                }
                break;
            // Multi-camera result. Result code 8888 is treated as a cancel; any other code reads
            // "BUNDLE_LIST", and a null data intent throws inside the try and is only logged, so
            // nothing uploads.
            case 4:
                if(resultCode== 8888)
                {
                    showToast("取消选择");
                }
                else
                {


                    ArrayList<xximage> images = null;
                    try {
                        images = data.getParcelableArrayListExtra("BUNDLE_LIST");

                        // Replacing the queue before starting the chain means an upload chain that
                        // is still running continues with this new list.
                        imagesList =images;
                        handlenewversionsv002();
                    } catch (Exception e) {
                        exceptionlog.sendexception(e);
                    }


                }
                break;

            case REQUEST_CODE_CAMERA:   // 读取拍照图片
                if (resultCode == RESULT_OK) { // 图片选择成功

                    disabledimageuploadversion(data);
                }
                break;
            // Gallery result, handled exactly like the camera result in case 4.
            case 3:

                if(resultCode== 8888)
                {

                    showToast("取消选择");
                }
                else
                {



                    ArrayList<xximage> images = null;
                    try {
                        images = data.getParcelableArrayListExtra("BUNDLE_LIST");

                        imagesList =images;
                        handlenewversionsv002();
                    } catch (Exception e) {

                        exceptionlog.sendexception(e);
                    }



                }
                break;
            // Receives a bitmap encoded as bytes under "bitmapbyte", wraps it in a single xximage
            // and queues it for upload; the result code is not checked.
            case 1815:

               if(data == null) return;
                if(data.getByteArrayExtra("bitmapbyte") == null) return;

                try {

                    byte[]imageback = data.getByteArrayExtra("bitmapbyte");
                    Bitmap myimage = BitmapFactory.decodeByteArray(imageback, 0, imageback.length);
                    ArrayList<xximage>  images = new ArrayList<>();

                    xximage myxx = new xximage(1);
                    myxx.myimage = myimage;

                    images.add(myxx);
                    imagesList  =images;
                    handlenewversionsv002();

                } catch (Exception ex) {
                    exceptionlog.sendexception(ex);
                    ex.printStackTrace();
                }
                break;
            // Flag editor result: only RESULT_OK with a "product" extra replaces current_product,
            // after which the flag label is rebuilt.
            case 1800 : //feature


                if (resultCode == RESULT_OK) {
                    if(data == null) return;
                    if(data.getSerializableExtra("product") == null) return;
                   current_product = (model_zmerch_product) data.getSerializableExtra("product");
                    set_product_flags();
                }
                break;
            // Category editor result: the returned product replaces current_product, and the label
            // shows its combined category titles.
            case 1801 : //分类

                if (resultCode == RESULT_OK) {
                    if(data == null) return;
                    if(data.getSerializableExtra("product") == null) return;
                    current_product = (model_zmerch_product) data.getSerializableExtra("product");
                    TextView myview  =(TextView)producttypecategory.findViewById(R.id.title_txtv);
                    myview.setText(""+current_product.dataandroidselectcateallttiles);
                }
                break;
            // Spec editor result: the returned product replaces current_product, and the spec
            // summary is rebuilt from it.
            case 1802 : //规格

                if (resultCode == RESULT_OK) {
                    if(data == null) return;
                    if(data.getSerializableExtra("product") == null) return;
                    current_product = (model_zmerch_product) data.getSerializableExtra("product");
                    dospeccontents();

                }
                break;
            // Service-time picker result: reads a list item from the "consignee" extra and copies
            // only its id and title into current_product, leaving the rest of the product as it
            // was; the result code is not checked.
            case 1803 : //服务时间
                if(data == null) return;
                if(data.getSerializableExtra("consignee") == null) return;

                    model_zmerch_pro_servertime_list mydata = (model_zmerch_pro_servertime_list)data.getSerializableExtra("consignee");

                    current_product.servertimeid = mydata.id;
                    current_product.servertimestring = mydata.title;

                    TextView mytitletxtv = (TextView) servertime.findViewById(R.id.title_txtv);
                    mytitletxtv.setText(""+current_product.servertimestring);

                break;


            // HTML editor result: replaces current_product and reloads the preview with the new
            // content; the result code is not checked.
            case 1804 : //html

                if(data == null) return;
                if(data.getSerializableExtra("product") == null) return;
                current_product = (model_zmerch_product) data.getSerializableExtra("product");

                sethtmlcontents();
                break;

            default:
                break;
        }

    }

    /**
     * Entry point for starting the upload chain once imagesList has been set.
     */
    private void handlenewversionsv002()
    {

        uploadimageversion002now();
    }
    private void refreshData() {
    }
    public void disabledimageuploadversion(Intent data)
    {
    }

    /**
     * 逐张上传 imagesList 中的图片，每次完成后继续上传下一张
     */
    public void uploadimageversion002now()
    {

        // An empty queue ends the chain. Otherwise the head is removed before its request is
        // built, so an image that fails is dropped rather than retried, and the next call moves on
        // to the following one.
        if( imagesList.size()>=1)
        {
            final Context ctx = this;

            xximage firstone = imagesList.get(0);
            imagesList.remove(0);

            RequestParams params = new RequestParams();
            try{
            // With compression on, an image with a uri is decoded, resized to
            // constants.compresswidth and re-encoded as JPEG at quality 90 in memory, while an
            // image without a uri is sent from its imagePath file as-is. With compression off, the
            // MediaStore DATA column for the uri supplies a file path that is sent as a File.
            if(constants.enablecompressimage)
            {
                if(firstone.uri == null)
                {
                    // Sends the file stream under the field imgFile0 with the file name "test".
                    params.put("imgFile0",new FileInputStream(firstone.imagePath), "test", "image/png");
                }
                else
                {
                    InputStream stream = getContentResolver().openInputStream(firstone.uri);

                    BitmapFactory.Options option = new BitmapFactory.Options();
                    // ARGB_8888 decodes at full color depth before resizing.
                    option.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeStream(stream, null, option);
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // An image that cannot be decoded is skipped: the chain moves to the next
                    // image and returns, so no request is sent for this one.
                    if (bitmap == null) {
                        uploadimageversion002now();
                        return;
                    }

                    // The bitmap is scaled by myutill.resizeimage using constants.compresswidth
                    // before it is encoded.
                    bitmap = myutill.resizeimage(bitmap,constants.compresswidth, false);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    boolean b = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                    byte[] resultsbyte = byteArrayOutputStream.toByteArray();

                    ByteArrayInputStream bintput = new ByteArrayInputStream(resultsbyte);
                    // The re-encoded bytes are sent under the same imgFile0 field the endpoint's
                    // file parameter names.
                    params.put("imgFile0", bintput, "test", "image/png");
                }
            }
            else
            {   Cursor cursor = null;
                try {
                    String filePath = null;
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    cursor = getContentResolver().query(firstone.uri, filePathColumn, null, null, null);
                    // When the DATA query returns no rows, a dialog is shown instead and imgFile0
                    // is not added.
                    if (cursor.getCount() > 0) {

                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        filePath = cursor.getString(columnIndex);
                        params.put("imgFile0",new File(filePath));

                    } else {
                        if (myutill.isvalidcontext(this)) {
                            zfront_commondialog customDialog = new zfront_commondialog(this, "提示", "Image Real Path Cursor count appearing to be zero");
                            customDialog.show();
                        }
                    }
                }catch (Exception ex) {
                    // Any lookup error logs the exception, moves on to the next image and returns
                    // before any request is made.
                    exceptionlog.sendexception(ex);
                    uploadimageversion002now();
                    return;
                }
                finally{
                    // The cursor is closed on every path, including the early return in the catch
                    // block.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
                showLoadingToast(this, "上传中...");

                // The URL's file parameter names imgFile0, matching the form field put into params
                // above.
                query.dopostapplydialog(this, params,
                        "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=util.uploader.androidupload&file=imgFile0",
                         new query_json_dialog() {
                            @Override
                            public void onRespone(String msg, JSONObject json, querysttaus returntaus, String rawdata, RequestParams activityParams) {


                                hideLoadingToast(ctx);

                                if (returntaus == querysttaus.success) {
                                    try {
                                        // A successful upload returns the stored image as
                                        // "zmerchant_product_images_single"; its imgurl becomes
                                        // the new tile's submit value.
                                        JSONObject item = json.getJSONObject("zmerchant_product_images_single");
                                        Gson gson = new Gson();

                                        model_zmerch_product_images productImage = gson.fromJson(item.toString(), model_zmerch_product_images.class);
                                        myimageselectview myimageselectview = new myimageselectview(getApplicationContext(), imageshowlist);
                                        myimageselectview.imageurlupload = productImage.imgurl;
                                        int normalsize =  SPCommonUtils.dip2px(ctx, 77);
                                        myimageselectview.setLayoutParams(new ViewGroup.LayoutParams(normalsize, normalsize));

                                        if (constants.showremoteimage && !mystring.isEmpty(productImage.imgurl_http) && myutill.isvalidcontext(ctx)) {
                                            Glide.with(ctx).load(myutill.qimagephpresize(productImage.imgurl_http)).placeholder(R.drawable.icon_product_null).diskCacheStrategy(DiskCacheStrategy.ALL).into(myimageselectview.imageImgv);
                                        }

                                        // childCount - 1 is the position of the trailing add tile,
                                        // so inserting there places the new image just before it;
                                        // a strip of [img, img, add] has 3 children, so the new
                                        // tile goes in at index 2, giving [img, img, new, add].
                                        int i = imageshowlist.getChildCount() - 1;

                                        if (constants.showremoteimage && myutill.isvalidcontext(ctx) && !mystring.isEmpty(productImage.imgurl_http)) {
                                            Glide.with(ctx).load(myutill.qimagephpresize(productImage.imgurl_http)).placeholder(R.drawable.icon_product_null).diskCacheStrategy(DiskCacheStrategy.ALL).into(myimageselectview.imageImgv);
                                        }
                                        // 插在末尾的添加按钮之前
                                        imageshowlist.addView(myimageselectview, i);



                                    } catch (Exception ex) {
                                        exceptionlog.sendloagtophp(ex, rawdata, activityParams, json.toString());
                                        myutill.global_alert_json_data_error(ctx, ex);
                                        ex.printStackTrace();
                                    }

                                }

                                if (returntaus == querysttaus.fail) {
                                    if (myutill.isvalidcontext(ctx)) {
                                        zmerchant_commondialog customDialog = new zmerchant_commondialog(ctx, "提示", msg);
                                        customDialog.addCancelButton("取消");
                                        customDialog.show();
                                    }
                                }

                                // Runs after both success and fail statuses, so each reply
                                // triggers the next upload and the images go out strictly one at a
                                // time.
                                uploadimageversion002now();
                            }

                        },
                        new query_fail() {
                            @Override
                            public void onRespone(String msg, int code) {

                                hideLoadingToast(ctx);
                                // A network failure also moves on to the next queued image.
                                uploadimageversion002now();

                            }
                        },
                        new query_json_parseexception() {
                            @Override
                            public void onParseError(Exception ex, String logtag, RequestParams params) {
                                exceptionlog.sendloagtophp(ex, logtag, params, "好像不用记录");

                                myutill.global_alert_json_data_error(ctx, ex);
                                ex.printStackTrace();
                            }
                        });
            } catch (FileNotFoundException e) {
                // Raised when the imagePath file or the uri stream cannot be opened; the image is
                // skipped and the chain continues.
                exceptionlog.sendexception(e);
                uploadimageversion002now();
                e.printStackTrace();
            }
        }




    }
    /**
     * Joins each spec option as "title/price", separated by single spaces; options ("S","10") and
     * ("M","12") give "S/10 M/12", and an empty list gives an empty label. The list must be
     * non-null.
     */
    private void dospeccontents()
    {
        TextView myview  =(TextView)producttypespec.findViewById(R.id.title_txtv);

        String contents  ="";
        for(int i =0;i< current_product.zmerchantcategory_productspec.size();i++)
        {
            model_zmerch_category_productspec modelspec = current_product.zmerchantcategory_productspec.get(i);
            contents = contents+(i > 0 ? " " : "")+modelspec.option_title+"/"+modelspec.option_productprice;

        }
        myview.setText(""+contents);

    }

    void emptyaddproduct()
    {
    }
    /**
     * Builds and posts the full goods form. It stops with a toast and sends nothing when the title
     * is empty, when a new type-2 product has no service time, when a type-2 product has no
     * service days, or when the strip holds no image; these checks run in that order.
     */
    private void add_or_modify_product()
    {
        if(!mystring.isEmpty("")) {
            showToast("");
            return;
        }

        RequestParams param = new RequestParams();


        param.put("testdatadata",new String[]{"blue","yellow"});

        // A new product sends an empty id and status "1"; an existing product sends its id and
        // current status. In both cases a null content is sent as an empty string.
        if(current_product.id==0)
        {

            param.put("id","");
            if(current_product.content  ==null)
            {
                param.put("content","");
            }
            else
            {
                param.put("content", current_product.content);
            }

            param.put("status", "1");
        }
        else
        {
            param.put("id", current_product.id);
            if(current_product.content  ==null)
            {
                param.put("content","");
            }
            else
            {
                param.put("content", current_product.content);
            }
            param.put("status", current_product.status);
        }

        // hasoption and the three flag strings are sent as stored; hasoption must be non-null
        // because it is compared with "1" further down.
        param.put("hasoption", current_product.hasoption);
        param.put("ishot", current_product.ishot);
        param.put("isnew", current_product.isnew);
        param.put("isrecommand",current_product.isrecommand);

        // Stock, unit and subtitle come straight from the inputs, without any validation.
        param.put("total",total.getText().toString());
        param.put("unit",unit.getText().toString());


        param.put("subtitle",subtitle.getText().toString());

        // The title is the only text input required; returning here discards the parameters
        // collected so far.
        if(mystring.isEmpty(goodsname.getText().toString()))
        {
            showToast("产品的标题不能为空 ");
            return;
        }
        param.put("goodsname",goodsname.getText().toString());
        param.put("marketprice",marketprice.getText().toString());
        param.put("productprice",productprice.getText().toString());
        param.put("costprice",costprice.getText().toString());
         //types
        if(current_product.type ==2)
        {    try{
                 // A new type-2 product sends fixed values for type, virtualsend, totalcnf,
                 // virtualsendcontent and goodstype, and must have a service time chosen
                 // (servertimeid not 0). An existing type-2 product sends its own type as both
                 // type and goodstype.
                 if(current_product.id ==0)
                {
                    param.put("type","2");
                    param.put("virtualsend","0");
                    param.put("totalcnf","2");
                    param.put("virtualsendcontent","");
                    param.put("goodstype","2");




                    if(current_product.servertimeid == 0)
                    {

                        showToast("请选择服务时间");
                        return;
                    }
                }
                else
                {
                    param.put("type", current_product.type);
                    param.put("goodstype", current_product.type);
                }



                // Service days are required for every type-2 product, new or existing.
                if(mystring.isEmpty(servertimeday.getText().toString()))
                {
                    showToast("请输入服务天数 ");
                    return;
                }

            }
            catch (Exception ex)
            {
                exceptionlog.sendexception(ex);
                return;
            }
        }
        else
        {
            // Any other type sends totalcnf "0" and an empty goodstype, and no type parameter at
            // all.
            param.put("totalcnf","0");
            param.put("goodstype","");
        }



        // Fixed defaults for the form fields this screen does not edit, including fixed timestamp
        // strings, so the server receives the full field set on each submit.
        param.put( "shorttitle", "");
        param.put( "tab", "#tab_basic");
        param.put( "displayorder", "");
        param.put( "keywords", "");
        param.put( "ispresell", "0");
        param.put( "presellprice", "");
        param.put( "preselltimestart", "2022-05-07 01:48:00");
        param.put( "preselltimeend", "2022-05-07 01:48:00");
        param.put( "presellsendtype", "0");
        param.put( "presellsendstatrttime", "2022-05-07 01:48:00");
        param.put( "presellsendtime", "");
        param.put( "presellovertime", "");
        param.put( "virtual", "0");



        param.put( "intervalfloor", "");
        param.put( "intervalnum1", "");
        param.put( "intervalprice1", "");
        param.put( "intervalnum2", "");
        param.put( "intervalprice2", "");
        param.put( "intervalnum3", "");
        param.put( "intervalprice3", "");
        param.put( "video", "");

        param.put( "sales", "");
        param.put( "ednum", "");
        param.put( "edmoney", "");
        param.put( "edareas", "");
        param.put( "edareas_code", "");
        param.put( "dispatchtype", "0");

        param.put( "dispatchid", "0");
        param.put( "dispatchprice", "");
        param.put( "province","请选择省份");
        param.put( "city", "请选择城市");
        param.put( "area", "请选择区域");
        // Checked tags with these three exact names set quality, seven or repair to "1"; when such
        // a tag is unchecked or absent, no value is sent for its key.
        if(current_product.ext_mytag !=null)
        {


            for(int ik =0;ik < current_product.ext_mytag.size();ik++)
            {
                for(int kj =0;kj < current_product.ext_mytag.get(ik).labelname.size();kj++)
                {
                    if(current_product.ext_mytag.get(ik).labelname.get(kj).ischeck)
                    {
                        if(current_product.ext_mytag.get(ik).labelname.get(kj).name.equals("正品保证"))
                        {
                            param.put("quality","1");
                        }

                        if(current_product.ext_mytag.get(ik).labelname.get(kj).name.equals("7天无理由退换"))
                        {
                            param.put("seven","1");
                        }
                        if(current_product.ext_mytag.get(ik).labelname.get(kj).name.equals("保修"))
                        {
                            param.put("repair","1");
                        }


                    }

                }
            }
        }






        param.put( "labelname_text", "");

        param.put( "isstatustime", "0");
        param.put( "statustime[start]", "2022-05-07 01:48");
        param.put( "statustime[end]", "2022-06-07 01:48");

        param.put( "nosearch", "0");
        param.put( "groupstype", "0");
        param.put( "cannotrefund", "1");
        param.put( "refund", "1");
        param.put( "returngoods", "1");
        param.put( "exchange", "1");
        param.put( "autoreceive", "");
        param.put( "goodssn", "");
        param.put( "productsn", "");
        param.put( "weight", "");
        param.put( "commissionArray", "");

        param.put( "buycontent", "");
        param.put( "maxbuy", "");
        param.put( "minbuy", "");
        param.put( "usermaxbuy", "");
        param.put( "saletime[start]", "2022-05-07 01:48");
        param.put( "saletime[end]", "2022-05-14 01:48");
        param.put( "isdiscount_title", "");
        param.put( "act_time[start]", "1970-01-01 08:00");
        param.put( "act_time[end]", "1970-01-01 08:00");
        param.put( "credit", "");
        param.put( "money", "");
        param.put( "deduct", "");
        param.put( "deduct2", "");
        param.put( "buyagain", "");
        param.put( "buyagain_islong", "0");
        param.put( "buyagain_condition", "0");
        param.put( "buyagain_sale", "0");
        param.put( "needfollow", "0");
        param.put( "followtip", "");
        param.put( "followurl", "");
        param.put( "share_title", "");
        param.put( "share_icon", "");
        param.put( "description", "");
        param.put( "noticeopenid_text", "");
        param.put( "verify_type1", "0");
        param.put( "verifygoodsnum", "");
        param.put( "verifygoodstype", "0");
        param.put( "verifygoodslimittype", "0");
        param.put( "verifygoodsdays", "");
        param.put( "verifygoodslimitdate", "2022-05-07 01:48:00");
        param.put( "storeids_verifygoods_text", "");
        param.put( "isforceverifystore_verifygoods", "0");
        param.put( "opencard", "0");
        param.put( "card_brand_name", "");
        param.put( "card_title", "");
        param.put( "card_totalquantity", "");
        param.put( "card_logoimg", "");
        param.put( "card_logolocalpath", "");
        param.put( "card_backgroundtype", "0");
        param.put( "card_backgroundimg", "");
        param.put( "card_backgroundimg_localpath", "");
        param.put( "color2", "");
        param.put( "color", "Color010");
        param.put( "prerogative", "");
        param.put( "card_description", "");
        param.put( "custom_cell1", "0");
        param.put( "custom_cell1_name", "");
        param.put( "custom_cell1_tips", "");
        param.put( "custom_cell1_url", "");
        param.put( "nocommission", "0");
        param.put( "sharebtn", "0");
        param.put( "commission_thumb", "");
        param.put( "commission_type", "0");
        param.put( "commission1_rate", "");
        param.put( "commission1_pay", "");
        param.put( "commission_level_default_default[]", "");
        param.put( "isverify", "1");
        param.put( "verifytype", "0");
        param.put( "isendtime", "0");
        param.put( "usetime", "");
        param.put( "endtime", "2022-05-07 01:48:00");
        param.put( "storeids_text", "");
        param.put( "isforceverifystore", "0");
        param.put( "diyformtype", "0");
        param.put( "diyformid", "");
        param.put( "diysave", "0 ");
        param.put( "data_type", "0");
        param.put( "detail_logo", "");
        param.put( "detail_shopname", "");
        param.put( "detail_totaltitle", "");
        param.put( "detail_btntext1", "");
        param.put( "detail_btnurl1", "");
        param.put( "detail_btntext2", "");
        param.put( "detail_btnurl2", "");
        param.put( "diypage", "");

        //cates[0]:11
        int indexac = 0;
        // Categories are numbered contiguously over the checked entries only, and ischecked is
        // compared with the string "true"; checked entries at positions 0 and 3 become cates[0]
        // and cates[1]. The list comes from loadproduct or the category editor and must be
        // non-null.
        for(int i=0; i< current_product.zmerchant_category_check_status_model.size(); i++)
        {
            model_zmerch_category_check_status modelesprese = current_product.zmerchant_category_check_status_model.get(i);
            if(modelesprese.ischecked.equals("true"))
            {
                param.put("cates["+indexac+"]",modelesprese.id);
                indexac++;
            }
        }
        //產品的圖片

        final int childCount=imageshowlist.getChildCount();
        // Builds thumbs[n] from the strip in display order, skipping the add tile through the
        // instanceof check, so the strip order becomes the submitted image order.
        indexac = 0;
        for(int i=0;i<childCount;i++)
        {
            View childAt = imageshowlist.getChildAt(i);
            if(childAt instanceof  myimageselectview)
            {
                String value = ((myimageselectview)childAt).imageurlupload;

               param.put("thumbs["+indexac+"]",value);
                indexac++;
            }
        }

        // A strip with no image tile blocks submit, even when the product already exists.
        if(indexac ==0)
        {
            showToast("至少上传一张图片");
            return;
        }


        //labelname[0]:myname

        if(current_product.ext_mytag !=null)
        {
            // Every checked tag in every group is sent as labelname[n], numbered contiguously
            // across the groups.
            int ijsd  = 0;
            for(int ik =0;ik < current_product.ext_mytag.size();ik++)
            {
                for(int kj =0;kj < current_product.ext_mytag.get(ik).labelname.size();kj++)
                {
                    if(current_product.ext_mytag.get(ik).labelname.get(kj).ischeck)
                    {   param.put( "labelname["+ijsd+"]", current_product.ext_mytag.get(ik).labelname.get(kj).name);
                        ijsd++;

                    }

                }
            }
        }

        //增加服务时间
        if(current_product.servertimeid ==0)
        {
            // A servertimeid of 0, meaning none chosen, is sent as an empty string.
            param.put("servertimeid","");
        }
        else
        {

            param.put("servertimeid",current_product.servertimeid);
        }

        if(current_product.servertimestring  ==null)
        {

            // A null service-time title is sent as an empty string.
            param.put("servertimestring","");
        }
        else
        {

            param.put("servertimestring",current_product.servertimestring);
        }

       //增加服务天数
        param.put("servertimeday",servertimeday.getText().toString());


        // Spec parameters are added only when hasoption is "1", by
        // zmerch_pro_utills.buildprospeccommon from current_product.
        if(current_product.hasoption.equals("1"))
        {
            //规格
           zmerch_pro_utills.buildprospeccommon(param,current_product);
        }

        showLoadingToast(this, "正在处理产品");
        final Context ctx = this;
        // A reply with a success status shows a toast, broadcasts the change action and closes the
        // screen; a reply with a fail status shows the server message and keeps the form open for
        // correction.
        query.dopostapplydialog(this, param, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merchmanage.goods.rewriteandroidpost", new query_json_dialog() {
            @Override
            public void onRespone(String msg, JSONObject json, querysttaus returntaus, String rawdata, RequestParams activityParams) {
                hideLoadingToast(ctx);
                if (returntaus == querysttaus.success) {



                        showToast("成功");
                        // Broadcasts the change action so receivers registered for it can react to
                        // the saved product.
                        ctx.sendBroadcast(new Intent("com.melvomex.tpshop.proaddedit_change_merch"));


                  finish();

                }
                if (returntaus == querysttaus.fail) {


                    if (myutill.isvalidcontext(ctx)) {
                        zmerchant_commondialog customDialog = new zmerchant_commondialog(ctx, "提示", msg);
                        customDialog.addCancelButton("取消");
                        customDialog.show();
                    }
                }
            }

        }, new query_fail() {
            @Override
            public void onRespone(String msg, int code) {
                hideLoadingToast(ctx);
             // A network failure shows its message and leaves the screen open, so the merchant can
             // submit again.
             showToast(msg);

            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception ex, String logtag, RequestParams params) {
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(ex, logtag, params, "好像不用记录");

                myutill.global_alert_json_data_error(ctx, ex);
                ex.printStackTrace();
            }
        });



    }


    @Override
    public void initEvent() {

    }
}
