/*
 * Abstract FragmentActivity that the merchant screens build on. Title settings are stored through
 * setCustomerTitle. onCreate reads them to request a custom title window, so they must be set
 * before super.onCreate runs. After its content is in place, a subclass calls init(): it applies
 * the title layout, wires the back arrow and title text, and runs initSubViews, initEvent and
 * initData in that order. Other members show loading, confirm and in-layout dialogs, clear
 * restored fragments, and optionally wrap the base context for custom fonts.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.SPIViewController;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.loading_dialog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.utils.mydialog;
import com.melvomex.tpshop.aafront.utils.myradiocheckouttype;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_checkout;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_mydialogxx;
import com.melvomex.tpshop.utils.SPConfirmDialog;
import com.melvomex.tpshop.utils.mytoast;

import java.lang.reflect.Field;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity 基本控制器
 */

public abstract class merchantbaseactivity extends FragmentActivity implements SPIViewController {

    public JSONObject mDataJson;

    private ImageView mBackBtn;
    

    private TextView titlebartext;
    private String customtitle;
    /**
     * is_custom_title is read both in onCreate and in init. show_back_arraow is read only in init.
     */
    public boolean is_custom_title,show_back_arraow;

    /**
     * Holds the most recently shown loading dialog, so hideLoadingToast can reach it.
     */
    public loading_dialog dialog_ref;



    /**
     * setTitleType uses these views without null checks, so they must be assigned before it is
     * called.
     */
    FrameLayout mDefaultLayout;


    LinearLayout mHomeLayout;
    SearchView homeSearch;

    FrameLayout mTitleBarLayout;

    LinearLayout mCategoryLayout;
    SearchView categorySearch;

    RelativeLayout fragmentView;

    //标题栏分类 默认
    public final int TITLE_HOME=1;
    /**
     * setTitleType treats any value other than TITLE_HOME or TITLE_CATEGORY the same as
     * TITLE_DEFAULT.
     */
    public final int TITLE_DEFAULT=0;
    public final int TITLE_CATEGORY=2;

    /**
     * Only stores the flags. To take effect they must be set before onCreate, which requests the
     * custom title, and before init, which reads all three values.
     */
    public void setCustomerTitle(boolean show_back_arraow,boolean is_custom_title,String title_name){

        this.show_back_arraow=show_back_arraow;
        this.is_custom_title= is_custom_title;
        this.customtitle=title_name;

    }

    /**
     * If init has already found the title view, it is updated at once. Otherwise the text is kept
     * and init applies it later.
     */
    public void set_title_bar_text(String title_name){

        this.customtitle=title_name;


        if(titlebartext!=null){
            titlebartext.setText(""+this.customtitle);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature can only be requested before content is set, which is why this happens
        // here in onCreate.
        if(this.is_custom_title){
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }

    }

    public void bindClickListener(View buttonbind,View.OnClickListener listtener){

        if(buttonbind!=null && listtener!=null){
            buttonbind.setOnClickListener(listtener);
        }
    }




    /**
     * 初始化方法
     */
    public void init() {

        if(this.is_custom_title) {

            logutill.logaction("actdata", this.getClass());
            logutill.logtemplate("templatedata", R.layout.zmerchant_titlebar);

            // Installs the title layout into the custom title feature requested in onCreate. The
            // back arrow and title text looked up below live in that layout.
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.zmerchant_titlebar);
        }
        // findViewById returns null if the layout lacks this id. The visible branch uses mBackBtn
        // without a check, so show_back_arraow requires the view to exist.
        mBackBtn = (ImageView) findViewById(R.id.merchant_backarrow);


        if(this.show_back_arraow ==true) {
            mBackBtn.setVisibility(View.VISIBLE);
            mBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closes only this activity, which returns the user to the previous screen in
                    // the back stack.
                    finish();
                }
            });

        }
        else
        {
            if(mBackBtn!=null) {
                mBackBtn.setVisibility(View.GONE);
            }

        }


        String activitytitlebarstring= this.getTitle().toString();
        titlebartext=(TextView)findViewById(R.id.merchanttitlebartext);

        if(titlebartext!=null){
            // Concatenating with "" means a title that was never set is shown as the text "null".
            titlebartext.setText(""+customtitle);
        }


        // Same hook order as the fragment base: views first, then listeners, then data.
        initSubViews();
        initEvent();
        initData();
    }

    public void setTitleType(int titletype){

        Resources  resource=this.getResources();
        // tb is the bottom tab height in pixels. For example, with tb = 50 the default padding is
        // 40 on top and 50 at the bottom. The home type below then overrides this to 0 on top and
        // 50 at the bottom, with a transparent title bar.
        int tb=resource.getDimensionPixelSize(R.dimen.height_tab_bottom_item);


        fragmentView.setPadding(0, tb-10, 0, tb);
        mTitleBarLayout.setBackgroundResource(R.color.bg_activity);

        if(titletype==TITLE_HOME){

            mHomeLayout.setVisibility(View.VISIBLE);
            mCategoryLayout.setVisibility(View.INVISIBLE);
            mDefaultLayout.setVisibility(View.INVISIBLE);

            fragmentView.setPadding(0, 0, 0, tb);
            mTitleBarLayout.setBackgroundResource(R.color.transparent);

        }
        else if(titletype==TITLE_CATEGORY)
        {
            mHomeLayout.setVisibility(View.INVISIBLE);
            mCategoryLayout.setVisibility(View.VISIBLE);
            mDefaultLayout.setVisibility(View.INVISIBLE);
        }
        else
        {
            mHomeLayout.setVisibility(View.INVISIBLE);
            mCategoryLayout.setVisibility(View.INVISIBLE);
            mDefaultLayout.setVisibility(View.VISIBLE);
        }
    }

        /**
        * 动态修改SearchView样式
        *
        * @param searchView
        */
    private void setSearchViewStyle(SearchView searchView) {
        try {
            // Styles the SearchView by reading its private fields through reflection, so it
            // depends on the field names of the SearchView class in use. Any missing field throws,
            // and steps already applied before it stay applied.
            Class<?> argClass = searchView.getClass();
            // 获取SearchView的成员变量-搜索框
            Field ownField = argClass.getDeclaredField("mSearchPlate");
            ownField.setAccessible(true);
            // 获取线性布局所有组件
            View mView = (View) ownField.get(searchView);
            // 将外边框设置成透明色
            mView.setBackgroundResource(R.color.transparent);
            // 获取SearchView的显示框
            Field field2 = argClass
                    .getDeclaredField("mSearchEditFrame");
            field2.setAccessible(true);
            mView = (View) field2.get(searchView);
            // 设置内边框色
            mView.setBackgroundResource(R.color.transparentwhite);
            // 获取关闭按钮
            Field searchViewIcon = argClass.getDeclaredField("mCloseButton");
            searchViewIcon.setAccessible(true);
            ImageView mImageView = (ImageView) searchViewIcon.get(searchView);
            mImageView.setImageResource(R.drawable.icon_search_close);
            mImageView.setBackgroundResource(R.color.transparent);
            // 打印所有成员变量
            Field[] field = argClass.getDeclaredFields();
            // Makes every declared field readable and prints its name and value to standard
            // output.
            for (int i = 0; i < field.length; i++) {
                Field f = field[i];
                f.setAccessible(true);
                Object obj = f.get(searchView);
                System.out.println("name:" + f.getName() + "\t value = " + obj);
            }
            // 获取内容文本框
            Field field1 = argClass.getDeclaredField("mQueryTextView");
            field1.setAccessible(true);
            mView = (TextView) field1.get(searchView);
            // 设置字体颜色
            ((TextView) mView).setTextColor(Color.WHITE);
            ((TextView) mView).setHintTextColor(Color.WHITE);
        } catch (Exception e) {
            // Fallback path: only the text colour is set, using the other known field name for the
            // query text view. If that also fails, the error is reported and the view is left as
            // it is.
            exceptionlog.sendexception(e);
            try
            {
                Class<?> argClass = searchView.getClass();
                Field field1 = null;
                TextView mView = null;
                field1 = argClass.getDeclaredField("mSearchSrcTextView");
                field1.setAccessible(true);
                mView = (TextView) field1.get(searchView);

                ((TextView) mView).setTextColor(Color.WHITE);
                ((TextView) mView).setHintTextColor(Color.WHITE);
            }
            catch (Exception e1)
            {
                exceptionlog.sendexception(e1);
                e1.printStackTrace();
            }

            e.printStackTrace();
        }

    }


    public abstract void initSubViews();

    public abstract void initEvent();

    public abstract void initData();
    /**
     * Does nothing by default; a subclass may override it.
     */
    public void dealModel(){}
    public void showToast(String msg) {
        mytoast.showToast(this, msg);
    }

    public void showLoadingToast(Context mycontetx,String msg) {

        // If the context is not valid the method returns early, leaving dialog_ref and any showing
        // dialog untouched.
        boolean ishandle= myutill.isvalidcontext(mycontetx);
        if(ishandle){

        }
        else
        {
            return;
        }

        // Closes a dialog that is still showing before replacing the reference. Otherwise that
        // dialog would stay on screen with nothing left pointing to it.
        if(dialog_ref!=null && dialog_ref.isShowing()){
            dialog_ref.dismiss();
        }
        dialog_ref = new loading_dialog(mycontetx,msg);
        dialog_ref.setCanceledOnTouchOutside(false);
        dialog_ref.show();
    }

    public void hideLoadingToast(Context mycontetx){

        boolean ishandle= myutill.isvalidcontext(mycontetx);
        if(ishandle){
            // dismiss keeps dialog_ref set. The next showLoadingToast sees isShowing false and
            // replaces it without dismissing again.
            if(dialog_ref!=null){
                dialog_ref.dismiss();
            }

        }

    }

    /**
     * On a screen made anew from saved state, removes the fragments of this type that the manager
     * brought back, so that the ones the screen makes again take their place.
     */
    protected void removeRestoredFragments(Class<?> type) {
        // All matching fragments are removed in one transaction. isInstance also matches
        // subclasses of type.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment old : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(old)) {
                restored.remove(old);
            }
        }
        // The commit runs synchronously, so the removals are finished before the caller adds new
        // fragments. It does not throw if the state has already been saved.
        restored.commitNowAllowingStateLoss();
    }


    /**
     * 显示确认对话框
     */
    public void showConfirmDialog(String message,String title,SPConfirmDialog.ConfirmDialogListener confirmDialogListener,int action) {
        // Same flow as the fragment base, but the builder uses this activity as its context.
        SPConfirmDialog.Builder builder = new SPConfirmDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);

        //设置确定按钮
        builder.setPositiveButton("确定", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (confirmDialogListener != null) {
                            // The action code tells a shared listener which confirmation was
                            // accepted. A null listener means OK only closes the dialog.
                            confirmDialogListener.clickOk(action);
                        }
                    }
                });

        //设置取消按钮
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        //参数都设置完成了，创建并显示出来
        builder.create().show();
    }

    /**
     * 显示自定义确认对话框
     */
    public void mydialog(String message,String title,mydialog.ConfirmDialogListener confirmDialogListener,int action) {
        // Same button wiring as showConfirmDialog, but built with the mydialog builder so it gets
        // that dialog's own layout.
        mydialog.Builder builder = new mydialog.Builder(this);



        builder.setMessage(message);
        builder.setTitle(title);

        //设置确定按钮
        builder.setPositiveButton("确定", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {



                        dialog.dismiss();
                        if (confirmDialogListener != null) {
                            confirmDialogListener.clickOk(action);
                        }
                    }
                });

        //设置取消按钮
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

        //参数都设置完成了，创建并显示出来
        builder.create().show();


    }


    //带一个单选
    public void mydialogradio(model_zmerch_checkout testdata,String message, String title, mydialog.ConfirmDialogListener confirmDialogListener, int action) {

        // The checkout model is handed to the builder before the dialog is created, so the radio
        // choices come from testdata. The confirm listener receives only the action code.
        myradiocheckouttype.myinobj builder = new myradiocheckouttype.myinobj(this);
        builder.setdata(testdata);

        builder.setMessage(message);
        builder.setTitle(title);

        //设置确定按钮
        builder.setPositiveButton("确定", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {



                        dialog.dismiss();
                        if (confirmDialogListener != null) {
                            confirmDialogListener.clickOk(action);
                        }
                    }
                });

        //设置取消按钮
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

        //参数都设置完成了，创建并显示出来
        builder.create().show();


    }



    @Override
    public void gotoLoginPage(){

    }

    public void showToastUnLogin() { showToast(getString(R.string.toast_person_unlogin)); }

    public void to_merch_login(){
        // Opens the merchant login screen on top of this activity; this activity itself is not
        // finished.
        Intent intent=new Intent(this, zmerchant_user_login_.class);
        startActivity(intent);
    }





    //显示弹框页面
    public void dodialog(String msg, RelativeLayout topmaster){

        // The dialog is built with this activity as its context. The container is shown, made to
        // fill its parent and cleared, so only the new dialog is inside it. Both buttons just hide
        // the container again.
        RelativeLayout.LayoutParams masterlayoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        topmaster.setVisibility(View.VISIBLE);
        topmaster.setLayoutParams(masterlayoutparams);
        topmaster.removeAllViews();

        merchant_mydialogxx dialog =new merchant_mydialogxx(this,"提示", msg, new merchant_mydialogxx.dosureevents() {
            @Override
            public void sureaction() {
                topmaster.setVisibility(View.GONE);
            }

            @Override
            public void cancleaction() {
                topmaster.setVisibility(View.GONE);
            }
        });
        dialog.setLayoutParams(masterlayoutparams);
        topmaster.addView(dialog);

    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // The base context is wrapped here because this runs before any view is inflated. That is
        // what lets the Calligraphy wrapper apply custom fonts to every view of the activity when
        // constants.enablemyfonts is on.
        if(constants.enablemyfonts){
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }
        else
        {
            super.attachBaseContext(newBase);
        }

    }






}
