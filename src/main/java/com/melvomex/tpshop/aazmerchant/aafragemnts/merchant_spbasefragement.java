/*
 * Abstract fragment that the merchant screens build on. init(View) runs the subclass hooks in a
 * fixed order. The remaining methods are helpers for toasts, for a single tracked loading dialog,
 * for a confirm dialog, and for a dialog view placed inside a layout. Login requests from
 * SPIViewController open the merchant login activity.
 */
package com.melvomex.tpshop.aazmerchant.aafragemnts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.SPIViewController;
import com.melvomex.tpshop.aaaaglobal.loading_dialog;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_user_login_;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_mydialogxx;
import com.melvomex.tpshop.utils.SPConfirmDialog;
import com.melvomex.tpshop.utils.mytoast;

import org.json.JSONObject;

/**
 * 全局 基础 fragement
 * 实现全局
 */

public abstract class merchant_spbasefragement extends Fragment implements SPIViewController {

    public JSONObject mDataJson;
    /**
     * mydialog holds only the most recently shown loading dialog. A second showLoadingToast
     * dismisses the previous dialog before replacing the reference.
     */
    public loading_dialog mLoadingDialog,mydialog;

    /**
     * 初始化方法
     *
     * @param contentView 设置处理界面
     */
    public void init(final View contentView) {
        // Subclasses can rely on this order: their views are found first, then listeners are
        // attached to them, then data is loaded into them.
        initSubView(contentView);
        initEvent();
        initData();
    }

    public void showToast(String msg) { mytoast.showToast(getActivity(), msg); }
    //提示用户登陆
    public void showToastUnLogin() { showToast(getString(R.string.toast_person_unlogin)); }

    public void to_merch_login(){

        // getActivity() is null while the fragment is detached, so this method and showToast must
        // only be called while the fragment is attached.
        Intent intent=new Intent(getActivity(), zmerchant_user_login_.class);
        getActivity().startActivity(intent);
    }

    //显示加载等待框
    public void showLoadingToast(Context mycontext,String msg) {
        // If the context is not valid, nothing is shown and mydialog keeps its previous reference.
        boolean ishandle= myutill.isvalidcontext(mycontext);
        if(ishandle){
            if(mydialog!=null && mydialog.isShowing()){
                mydialog.dismiss();
            }
            mydialog = new loading_dialog(mycontext,msg);
            mydialog.setCanceledOnTouchOutside(false);
            mydialog.show();
        }

    }

    public void hideLoadingToast(Context mycontext)
    {
        boolean ishandle= myutill.isvalidcontext(mycontext);
        if(ishandle){
            // The reference is kept after dismissal. A later showLoadingToast finds isShowing
            // false and simply replaces it.
            if(mydialog!=null){
                mydialog.dismiss();
            }

        }
    }

    /**
     * 显示确认对话框
     */
    public void showConfirmDialog(String message,String title,SPConfirmDialog.ConfirmDialogListener confirmDialogListener,int action) {
        SPConfirmDialog.Builder builder = new SPConfirmDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setTitle(title);

        //设置确定按钮
        builder.setPositiveButton("确定", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A null listener is allowed; in that case OK only closes the dialog. The
                        // action code is passed back so one listener can tell which confirmation
                        // was accepted.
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

    public void cancelRequest(Object reqBody) {
    }

    @Override
    public void gotoLoginPage() {

        // Login requests coming through SPIViewController go to the merchant login screen.
        this.to_merch_login();
    }

    public void gotoLogin() {

    }

    public abstract void initEvent();

    public abstract void initSubView(View contentView);

    public abstract void initData();

    //显示弹框页面
    public void dodialog(String msg,  RelativeLayout topmaster, Context mycontext){

        // The container is shown, made to fill its parent and cleared before the dialog view is
        // added, so each call leaves exactly one dialog inside it. Both buttons only hide the
        // container. The old child is removed by the next call's removeAllViews.
        RelativeLayout.LayoutParams masterlayoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        topmaster.setVisibility(View.VISIBLE);
        topmaster.setLayoutParams(masterlayoutparams);
        topmaster.removeAllViews();

        merchant_mydialogxx dialog =new merchant_mydialogxx(mycontext,"提示", msg, new merchant_mydialogxx.dosureevents() {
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


}
