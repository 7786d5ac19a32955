/*
 * Shows the items of one order, lets the user rate them, write a review and attach photos, and
 * then posts the review. The order comes in as a serializable intent extra. initSubViews builds
 * one row per purchased sub-item and puts a single add-image tile in the photo strip. Tapping that
 * tile opens a camera-or-gallery chooser, and the picker screens return a list of images through
 * onActivityResult. onActivityResult stores that list in imagesList and starts
 * uploadimageversion002now, which uploads the images one at a time and calls itself again after
 * each reply. Each uploaded image becomes a tile in imageshowlist, and commitComment later reads
 * the upload URLs back from those tiles to build the review request.
 */
package com.melvomex.tpshop.aafront.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;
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
import com.melvomex.tpshop.aafront.activity.common.front_spbase;
import com.melvomex.tpshop.aafront.model.model_member_order;
import com.melvomex.tpshop.aafront.model.model_member_order_goods;
import com.melvomex.tpshop.aafront.model.model_member_order_subgoods;
import com.melvomex.tpshop.aafront.view.front_titlebar;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product_images;
import com.melvomex.tpshop.aazmerchant.zcustomeview.addimage;
import com.melvomex.tpshop.aazmerchant.zcustomeview.clickaddimage;
import com.melvomex.tpshop.aazmerchant.zcustomeview.dialog.zmerchant_commondialog;
import com.melvomex.tpshop.aazmerchant.zcustomeview.myimageselectview;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshop.utils.mytoast;
import com.melvomex.tpshop.view.SPStarView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements clickaddimage so that the add-image tile built in initSubViews can call back into
 * doparentinvokeaddimage when it is tapped.
 */
public class front_myorder_center_comment  extends front_spbase implements clickaddimage {
    /**
     * Used only by selectiamge's gallery intent. Its result reaches case 1 of onActivityResult,
     * which passes it to disabledversion, a method with an empty body.
     */
    private static final int REQUEST_CODE_PHOTO = 1;
    /**
     * Used only by selectiamge's system camera intent. Its result reaches case 2 of
     * onActivityResult and then disabledversion, whose body does nothing.
     */
    private static final int REQUEST_CODE_CAMERA = 2;
    final static String imageSavePath = "comment.png";
    /**
     * Gets one parsed image model for each successful upload reply. commitComment does not read
     * this list; it takes image URLs from the tiles in imageshowlist.
     */
    public List<model_zmerch_product_images> allimage = new ArrayList<>();
    /**
     * Image-adding area that initSubViews hides for a follow-up review, so no new photos can be
     * picked in that mode.
     */
    @BindView(R.id.is_imageaddxx)
    LinearLayout isimageaddxx;
    @BindView(R.id.titlebarcomment)
    front_titlebar titlebarcomment;
    /**
     * Its rank is the review score: commitComment rejects anything below 1 and sends the rank as
     * the level field.
     */
    @BindView(R.id.descriptStarv)
    SPStarView descriptStarv;
    @BindView(R.id.limit_txtv)
    TextView limitTxtv;
    @BindView(R.id.content_edtv)
    EditText contentEdtv;
    /**
     * Holds the uploaded image tiles followed by exactly one add-image tile. New tiles are
     * inserted at childCount minus one so the add tile stays last.
     */
    @BindView(R.id.imageshowlist)
    FlowLayout imageshowlist;
    @BindView(R.id.commentpros)
    LinearLayout commentpros;
    private model_member_order orderdata;
    /**
     * Queue of images still waiting to upload. Each picker result replaces it completely, and
     * uploadimageversion002now removes items from the front.
     */
    private ArrayList<xximage> imagesList;
    /**
     * Order read from the intent in initSubViews. It stays null when the extra is missing, and in
     * that case only a toast is shown.
     */
    model_member_order currentord;
    int selectPictureIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logs which activity and layout are in use before the window is set up.
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.front_myorder_center_comment);
        // Window features have to be requested before any content view is attached, so this call
        // comes before super.onCreate, where the base class may set content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        super.init();
        // Wires the title bar's back control to this activity.
        titlebarcomment.setbackaction(this);
    }

    @Override
    public void initSubViews() {
        // Both checks must pass before anything is built. Without the order extra, the screen
        // shows the data_error toast and leaves the lists empty.
        if (this.getIntent() != null && this.getIntent().getSerializableExtra("orderdata") != null) {
            currentord = (model_member_order) this.getIntent().getSerializableExtra("orderdata");
            // The same flag also makes commitComment leave out all image parameters.
            if (currentord.iszhuijiacomment) {
                //追加评论，隐藏图片添加按钮
                isimageaddxx.setVisibility(View.GONE);
            }
            //加入最后一个按钮
            imageshowlist.removeAllViews();
            // Passing this as the callback lets a tap on the tile reach doparentinvokeaddimage.
            addimage addimageviewobj = new addimage(this.getApplicationContext(), imageshowlist, this);
            // Converts 110 dp to pixels for a square tile. For example, a density factor of 3
            // gives 330 by 330 pixels. Upload tiles use the same size.
            int addimagewidth = SPCommonUtils.dip2px(front_myorder_center_comment.this, 110);
            ViewGroup.LayoutParams parmasbbb = new ViewGroup.LayoutParams(addimagewidth, addimagewidth);
            addimageviewobj.setLayoutParams(parmasbbb);
            imageshowlist.addView(addimageviewobj);

            // Rebuilds the product rows from scratch.
            commentpros.removeAllViews();
            // The nested loops make one row per sub-item across all goods groups. For example,
            // groups with 1 and 3 sub-items give 4 rows.
            for (int i = 0; i < currentord.goods.size(); i++) {
                model_member_order_goods ordergoods = currentord.goods.get(i);
                List<model_member_order_subgoods> allsubgoods = ordergoods.goods;
                for (int x = 0; x < allsubgoods.size(); x++) {
                    model_member_order_subgoods subgood = allsubgoods.get(x);
                    View itemobj = View.inflate(this, R.layout.front_myorder_center_comment_loop, null);
                    RoundedImageView proimage = (RoundedImageView) itemobj.findViewById(R.id.proimage123);
                    TextView protitle = (TextView) itemobj.findViewById(R.id.protitle123);
                    TextView proprice = (TextView) itemobj.findViewById(R.id.proprice123);
                    TextView procount = (TextView) itemobj.findViewById(R.id.procount123);
                    commentpros.addView(itemobj);
                    // Concatenating with an empty string turns a null field into the text "null"
                    // instead of throwing. The same applies to the price and count lines below.
                    protitle.setText("" + subgood.title);
                    proprice.setText("¥ " + subgood.price);
                    procount.setText("x " + subgood.total);
                    //图片
                    if (constants.showremoteimage && myutill.isvalidcontext(this) && !mystring.isEmpty(subgood.thumb)) {
                        // DiskCacheStrategy.NONE means each thumbnail is fetched again instead of
                        // read from Glide's disk cache.
                        Glide.with(this)
                                .load(myutill.qimage(subgood.thumb))
                                .placeholder(R.drawable.product_default)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(proimage);
                    }
                }
            }

        } else {
            showToast(getString(R.string.data_error));
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.dogettest, R.id.submit_btn})
    public void onButtonClick(View mview) {
        switch (mview.getId()) {
            // The submit button validates the input and posts the review.
            case R.id.submit_btn:
                commitComment();
                break;
            case R.id.dogettest:
                int childcount = imageshowlist.getChildCount();
                for (int i = 0; i < childcount; i++) {
                    View childisd = imageshowlist.getChildAt(i);
                    if (childisd instanceof myimageselectview) {
                        myimageselectview checkimageobj = (myimageselectview) childisd;
                        String imageurl = checkimageobj.imageurlupload;
                        imageurl = checkimageobj.imageurlupload;
                        imageurl = checkimageobj.imageurlupload;
                        imageurl = checkimageobj.imageurlupload;
                    }
                }
                break;
        }
    }

    /**
     * Validates the star rank and the text, then posts one comment entry for the order, with image
     * URLs unless it is a follow-up review.
     */
    private void commitComment() {
        //提交评论
        String err = "";
        String content = contentEdtv.getText().toString();
        int scorelevel = this.descriptStarv.getRank();
        // The checks run in order and only the first failing message is shown. For example, a rank
        // of 0 with empty text shows only the rating message.
        if (scorelevel < 1) {
            err = "请对商品描述进行评价";
        } else if (mystring.isEmpty(content)) {
            err = "请输入评价内容";
        } else if (content.length() > 120) {
            err = "评价内容过长";
        }
        // An empty err means every check passed.
        if (!mystring.isEmpty(err)) {
            showToast(err);
            return;
        }
        RequestParams params = new RequestParams();
        // currentord must be non-null here, which holds only when initSubViews found the order
        // extra.
        params.put("orderid", currentord.id);
        String goodsid = "";
        //商品如果有多规格，暂时随便用一个
        for (int i = 0; i < currentord.goods.size(); i++) {
            model_member_order_goods ordergoods = currentord.goods.get(i);
            if (ordergoods.goods.size() > 0) {
                goodsid = ordergoods.goods.get(0).goodsid;
            }
        }

        // Every field goes under index 0, so the request always carries exactly one comment entry,
        // whatever the number of items.
        params.put("comments[" + 0 + "]" + "[goodsid]", goodsid);
        params.put("comments[" + 0 + "]" + "[level]", String.valueOf(this.descriptStarv.getRank()));
        params.put("comments[" + 0 + "]" + "[content]", content);
        //如果是追加评论，不需要上传图片
        if (currentord.iszhuijiacomment) {

        } else {
            //上传图片
            int childcount = imageshowlist.getChildCount();
            int haveimagecount = 0;
            // Only myimageselectview children contribute, numbered from zero in strip order. Two
            // uploaded tiles give images[0] and images[1].
            for (int i = 0; i < childcount; i++) {
                View childisd = imageshowlist.getChildAt(i);
                if (childisd instanceof myimageselectview) {
                    myimageselectview checkimageobj = (myimageselectview) childisd;
                    String imageurl = checkimageobj.imageurlupload;
                    // Sends the server-side image URL stored on the tile when its upload
                    // succeeded.
                    params.put("comments[" + 0 + "]" + "[images][" + haveimagecount + "]", imageurl);
                    haveimagecount++;
                }
            }
        }
        final front_myorder_center_comment ctx = this;
        // The reply body is not inspected. Any JSON reply shows the success toast and closes the
        // screen.
        query.dopost(this, params, "http://shop.example/app/ewei_shopv2_api.php?i=3&r=order.comment.submit&comefrom=wxapp", new query_json() {
            @Override
            public void onRespone(String tag, JSONObject jsonObject, String urlhost, RequestParams Params) {
                try {
                    showToast("评论成功");
                    Intent data = new Intent();
                    // Result code 1807 tells the launching screen that the review was submitted.
                    setResult(1807, data);
                    finish();
                } catch (Exception e) {
                    // Reached only if something in the success path throws. The exception is
                    // logged with the request and the reply, and a data-error alert is shown.
                    exceptionlog.sendloagtophp(e, urlhost, Params, jsonObject.toString());
                    myutill.global_alert_json_data_error(ctx, e);
                    e.printStackTrace();
                }
            }
        }, new query_fail() {
            @Override
            public void onRespone(String error_msg, int server_code) {
                // On a failed request the server's error message is shown and the screen stays
                // open, so the user can try again.
                mytoast.showToast(ctx, error_msg);
            }
        }, new query_json_parseexception() {
            @Override
            public void onParseError(Exception error, String result, RequestParams p) {
                // When the reply cannot be parsed, the loading toast is hidden, the error is
                // logged and an alert is shown.
                hideLoadingToast(ctx);
                exceptionlog.sendloagtophp(error, result, p, "好像不用记录");
                myutill.global_alert_json_data_error(ctx, error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Entry point called after every picker result. It simply starts the upload chain.
     */
    private void handlenewversionsv002() {
        uploadimageversion002now();
    }

    /**
     * Removes the head of imagesList and posts it, then calls itself from each reply handler. This
     * keeps only one upload in flight and ends when the queue is empty. For example, three picked
     * images give three posts in order.
     */
    public void uploadimageversion002now() {
        if (imagesList.size() >= 1) {
            //还有图片没有处理
            xximage thisimagecurrent = imagesList.get(0);
            // The image is removed before the upload, so it is dropped from the queue whether or
            // not the upload succeeds.
            imagesList.remove(0);
            try {

                RequestParams params = new RequestParams();
                //检测是否需要压缩图片
                if (constants.enablecompressimage) {
                    if (thisimagecurrent.uri == null) {
                        params.put("imgFile0", new FileInputStream(thisimagecurrent.imagePath), "test", "image/png");
                    } else {
                        // May throw FileNotFoundException, which is caught at the bottom and moves
                        // on to the next image.
                        InputStream is = getContentResolver().openInputStream(thisimagecurrent.uri);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(is, null, options);
                        } finally {
                            try {
                                is.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // An image that cannot be decoded is skipped, and the chain moves on to
                        // the next one.
                        if (bitmap == null) {
                            uploadimageversion002now();
                            return;
                        }
                        // Resizes the bitmap using constants.compresswidth before encoding.
                        bitmap = myutill.resizeimage(bitmap, constants.compresswidth, false);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Re-encodes as JPEG at quality 90 in memory and sends the bytes as the
                        // imgFile0 part.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                        byte[] imagecompreesd = baos.toByteArray();
                        params.put("imgFile0", new ByteArrayInputStream(imagecompreesd), "test", "image/png");
                    }
                } else {
                    // With compression off, the content URI is turned into a file path through the
                    // MediaStore DATA column, and that file is posted.
                    Cursor cursor = null;
                    try {
                        String[] proj = { MediaStore.Images.Media.DATA };
                        cursor = getContentResolver().query(thisimagecurrent.uri,  proj, null, null, null);
                        if (cursor.getCount() > 0){
                            cursor.moveToFirst();
                            String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            params.put("imgFile0", new File(imagePath) );
                        }
                        else{
                            // Only checks that the context is valid before showing the dialog.
                            if(myutill.isvalidcontext(this)) {
                                zfront_commondialog dialog = new zfront_commondialog(this, "提示", "Image Real Path Cursor count appearing to be zero");
                                dialog.show();
                            }
                        }
                    }
                    catch (Exception e){
                        // Any failure while resolving the path is logged, and the chain moves on.
                        // The finally block below still closes the cursor after this return.
                        exceptionlog.sendexception(e);
                        //继续上传下一个图片
                        uploadimageversion002now();
                        return;
                    }
                    finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                // Shown before the post. Both the success handler and the failure handler hide it.
                showLoadingToast(this, "上传中...");
                final front_myorder_center_comment ctx = this;
                query.dopostapplydialog(this, params, "http://shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=util.uploader.androidupload&file=imgFile0", new query_json_dialog() {
                    @Override
                    public void onRespone(String tag, JSONObject jsonObject, querysttaus qstatus, String urlhost, RequestParams Params) {
                        hideLoadingToast(ctx);
                        // On success, Gson turns the zmerchant_product_images_single object into
                        // an image model, and a new tile is built from it.
                        if (qstatus == querysttaus.success) {
                            try {
                                model_zmerch_product_images tmp = new Gson().fromJson(jsonObject.getJSONObject("zmerchant_product_images_single").toString(),
                                        model_zmerch_product_images.class);
                                allimage.add(tmp);
                                myimageselectview addimageobj = new myimageselectview(getApplicationContext(), imageshowlist);
                                // imageurlupload holds the value later sent with the review, while
                                // imgurl_http is used only to display the thumbnail.
                                addimageobj.imageurlupload = tmp.imgurl;
                                int addimagewidth = SPCommonUtils.dip2px(ctx, 110);
                                ViewGroup.LayoutParams addimageparmas = new ViewGroup.LayoutParams(addimagewidth, addimagewidth);
                                addimageobj.setLayoutParams(addimageparmas);

                                if (constants.showremoteimage && myutill.isvalidcontext(ctx) && !mystring.isEmpty(tmp.imgurl_http)) {
                                    Glide.with(ctx)
                                            .load(myutill.qimage(tmp.imgurl_http))
                                            .placeholder(R.drawable.icon_product_null)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(addimageobj.imageImgv);
                                }
                                // 插在最后的添加按钮之前
                                int position = imageshowlist.getChildCount() - 1;
                                imageshowlist.addView(addimageobj, position);
                            } catch (Exception e) {
                                exceptionlog.sendloagtophp(e, urlhost, Params, jsonObject.toString());
                                myutill.global_alert_json_data_error(ctx, e);
                                e.printStackTrace();
                            }
                        }
                        // A failure status shows the tag text in a dialog that has only a cancel
                        // button.
                        if (qstatus == querysttaus.fail) {
                            if(myutill.isvalidcontext(ctx)) {
                                zmerchant_commondialog commondialog = new zmerchant_commondialog(ctx, "提示", tag);
                                commondialog.addCancelButton("取消");
                                commondialog.show();
                            }
                        }
                        //继续上传下一个图片
                        uploadimageversion002now();
                    }
                }, new query_fail() {
                    @Override
                    public void onRespone(String error_msg, int server_code) {
                        // On a request failure, the loading toast is hidden and the next image
                        // starts with no message to the user.
                        hideLoadingToast(ctx);
                        uploadimageversion002now();
                    }
                }, new query_json_parseexception() {
                    @Override
                    public void onParseError(Exception error, String result, RequestParams p) {
                        // Logs the unparsable reply and shows a data-error alert.
                        exceptionlog.sendloagtophp(error, result, p, "好像不用记录");
                        myutill.global_alert_json_data_error(ctx, error);
                        error.printStackTrace();
                    }
                });
            } catch (FileNotFoundException e) {
                exceptionlog.sendexception(e);
                //继续上传下一个图片
                uploadimageversion002now();
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the results of request codes 1 and 2, the ones started by selectiamge. Its body
     * does nothing.
     */
    public void disabledversion(Intent data){
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1815:
                // 返回裁剪后的图片字节
                if(data!= null && data.getByteArrayExtra("bitmapbyte")!=null) {
                    try {
                        byte[] bis = data.getByteArrayExtra("bitmapbyte");
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                        ArrayList<xximage> dat = new ArrayList<>();
                        xximage tmp = new xximage(1);
                        tmp.myimage = bitmap;
                        dat.add(tmp);
                        //处理图片
                        imagesList = dat;
                        handlenewversionsv002();
                    } catch (Exception e) {
                        // Any decoding or upload-start error is logged and the picture is dropped.
                        exceptionlog.sendexception(e);
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    data.getData();
                    disabledversion(data);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    disabledversion(data);
                }
                break;
            case 3:
                // A result code of 8888 is treated as the user cancelling the gallery picker.
                if (resultCode == 8888) {
                    showToast("取消选择");
                } else {
                    try {
                        // BUNDLE_LIST replaces the whole queue, and then the upload chain starts.
                        ArrayList<xximage> dat = data.getParcelableArrayListExtra("BUNDLE_LIST");
                        //处理图片
                        imagesList = dat;
                        handlenewversionsv002();
                    } catch (Exception e) {
                        // Any error while reading the result or starting the upload is only
                        // logged.
                        exceptionlog.sendexception(e);
                    }
                }
                break;
            case 4:
                // Handled the same way as the gallery result, for images from the multi-shot
                // camera.
                if (resultCode == 8888) {
                    showToast("取消选择");
                } else {
                    try {
                        ArrayList<xximage> dat = data.getParcelableArrayListExtra("BUNDLE_LIST");
                        //处理图片
                        imagesList = dat;
                        handlenewversionsv002();
                    } catch (Exception e) {
                        exceptionlog.sendexception(e);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void doparentinvokeaddimage() {

        selectiamgeversion002();
    }

    public void selectiamgeversion002() {
        // Item 0 of the dialog opens the camera and item 1 opens the gallery. Any other index does
        // nothing.
        String[] sexs = getResources().getStringArray(R.array.user_head_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.user_head_title));
        final front_myorder_center_comment cts = this;
        builder.setItems(sexs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // If camera permission is already granted, the camera opens directly.
                    // Otherwise permission is requested, and the camera opens only when every
                    // requested permission is granted.
                    if (XXPermissions.isGranted(cts, Permission.CAMERA)) {
                        takephotofromcamer(cts);
                    } else {
                        XXPermissions.with(cts)
                                .permission(Permission.CAMERA)

                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            takephotofromcamer(cts);
                                            showToast("已授权");
                                        } else {
                                            showToast("获取部分权限成功，但部分权限未正常授予 可能无法正常使用");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // A permanent denial sends the user to the app's
                                        // permission settings, because the system will no longer
                                        // show the request dialog.
                                        if (never) {
                                            showToast("被永久拒绝授权，请手动授予权限");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(cts, permissions);
                                        } else {
                                            showToast("获取权限失败");
                                        }
                                    }
                                });
                    }

                } else if (which == 1) {
                    // 打开相册并选择照片
                    if (XXPermissions.isGranted(cts, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
                        picknow(cts);
                    } else {
                        XXPermissions.with(cts)
                                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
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
                                            showToast("被永久拒绝授权，请手动授予权限");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(cts, permissions);
                                        } else {
                                            showToast("获取打权限失败");
                                        }
                                    }
                                });
                    }
                }
            }
        });
        builder.show();
    }

    private void picknow(Context ctx){
        Intent intent = new Intent(ctx, GalleryActivity.class);
        xxparams params = new xxparams();
        // Caps both capturing and picking at 10 images, so one batch puts at most 10 items in the
        // upload queue.
        params.setCaptureLimit(10);
        params.setPickerLimit(10);
        params.setToolbarColor(Color.GRAY);
        params.setActionButtonColor(Color.GRAY);
        params.setButtonTextColor(Color.GRAY);
        intent.putExtra("PARAMS", params);
        // Request code 3 routes the returned BUNDLE_LIST to the gallery case in onActivityResult.
        startActivityForResult(intent, 3);
    }
    private void takephotofromcamer(Context ctx){
        Intent intent = new Intent(ctx, MultiCameraActivity.class);
        xxparams params = new xxparams();
        // Caps camera capture at 10 shots per batch.
        params.setCaptureLimit(10);
        params.setToolbarColor(Color.GRAY);
        params.setActionButtonColor(Color.GRAY);
        params.setButtonTextColor(Color.GRAY);
        intent.putExtra("PARAMS", params);
        // Request code 4 routes the captured list to its own case in onActivityResult.
        startActivityForResult(intent, 4);
    }

    /**
     * Offers the same two choices as selectiamgeversion002, but it uses the system camera and pick
     * intents and checks no permissions.
     */
    public void selectiamge() {
        String[] sexs = getResources().getStringArray(R.array.user_head_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.user_head_title));
        builder.setItems(sexs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Starts the system image-capture action with REQUEST_CODE_CAMERA.
                    Intent getImageByCamera= new Intent("android.media.action.IMAGE_CAPTURE");
                    startActivityForResult(getImageByCamera, REQUEST_CODE_CAMERA);
                } else if (which == 1) {
                    // 打开相册并选择照片
                    Intent getImage = new Intent(Intent.ACTION_PICK, null);
                    // Restricts the pick to images from external storage through MediaStore's
                    // content URI.
                    getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(getImage, REQUEST_CODE_PHOTO);
                }
            }
        });
        builder.show();
    }
}
