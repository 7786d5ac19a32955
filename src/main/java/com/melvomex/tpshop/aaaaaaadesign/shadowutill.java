/*
 * Applies one JSON style record to a list of views at runtime. changenow parses the record once
 * and reads its elementtype. It then hands each view to one of three private handlers:
 * shadowhandle restyles ShadowContainer instances, commontag resizes and re-margins views whose
 * tag equals tagname, and doanimationtestnow sets a bottom margin on matching RelativeLayouts.
 * Each handler rebinds the same JSON string to its own model class with Gson, so the record's keys
 * must match the fields of model_shadow, model_common or model_animation. A failure inside a
 * handler shows a toast, and the loop goes on to the next view.
 */
package com.melvomex.tpshop.aaaaaaadesign;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvomex.tpshop.utils.SPCommonUtils;
import com.melvomex.tpshop.utils.mytoast;
import com.melvomex.tpshop.view.ShadowContainer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//遍历所有相同的控件进行重设
public class shadowutill {
    //押入所有相同的控件
    public static void changenow(ArrayList<View> shadowviews, String getchangerecord,Context context) {
        // With an empty list nothing runs, and even a record without elementtype shows no toast. A
        // string that is not valid JSON ends in the JSONException catch below, which only prints
        // the stack trace.
        JSONObject json = null;
        try {
            //获取配置表
            json = new JSONObject(getchangerecord);
            for (int i = 0; i < shadowviews.size(); i++) {
                View view = shadowviews.get(i);
                // The record does not change between iterations, so a missing elementtype is
                // caught on the first view and returns before any view is touched.
                if(!json.has("elementtype")){
                    mytoast.showToast(context,"\u6ca1\u6709\u68c0\u6d4b\u5230\u76f8\u5173\u7c7b\u578b");
                    return;
                }
                String elementtype = json.getString("elementtype");//用于区分是是哪种情况
                String swichid = json.getString("elementtype");
                // Only ShadowContainer instances reach shadowhandle, and no tag is compared, so
                // every container in the list gets the same style while other views are skipped
                // for this type.
                if (elementtype.equals("ShadowContainer")) {
                    //只处理阴影容器控件
                    if(view instanceof ShadowContainer){
                        // Each view has its own try block, so one bad view (for example a
                        // container without a child, or an unparsable shadowColor) shows a toast
                        // and the loop carries on with the next view.
                        try {
                            shadowhandle(shadowviews, getchangerecord,context,i);
                        }catch (Exception e){
                            mytoast.showToast(context,"\u5f02\u5e38"+e.getMessage());

                        }

                    }



                }
                // The common and animationtest handlers are passed every view and filter by tag
                // themselves.
                if (elementtype.equals("common")) {
                    try {
                        commontag(shadowviews, getchangerecord,context,i,view);
                    }catch (Exception e){
                        mytoast.showToast(context,"\u5f02\u5e38"+e.getMessage());
                    }


                }
                if (elementtype.equals("animationtest")) {
                    try {
                        doanimationtestnow(shadowviews, getchangerecord,context,i,view);
                    }catch (Exception e){
                        mytoast.showToast(context,"\u5f02\u5e38"+e.getMessage());
                    }
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reparses the record as model_animation and skips views whose tag is null or not equal to
     * tagname. For a matching RelativeLayout it replaces the layout params outright.
     */
    private static void doanimationtestnow(ArrayList<View> shadowviews, String getchangerecord, Context context, int i, View view) {
        try {
            model_animation ctzy1 = new Gson().fromJson(getchangerecord, model_animation.class);

            View olds = shadowviews.get(i);

            if(olds.getTag()==null){
                return;
            }
            if(olds.getTag().equals(ctzy1.tagname)==false){
                //匹配不到相关控件
                return;
            }

            float width = ctzy1.width;





            if(olds instanceof RelativeLayout){
                RelativeLayout old=(RelativeLayout)olds;
                int oldheight = old.getHeight();

                // 获取屏幕密度
                DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();

                // The new FrameLayout params, with match-parent width and wrap-content height,
                // discard the view's previous size, margins and gravity, and their type is used
                // whatever the actual parent is.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                // The width field becomes a raw pixel bottom margin with no dip2px scaling,
                // truncated by the int cast: a width of 12.7 gives a 12 px bottom margin.
                params.setMargins(0, 0, 0, (int)width);

                // 应用新的布局参数
                old.setLayoutParams(params);

            }

        } catch (Exception e) {
            mytoast.showToast(context,"\u5f02\u5e38"+e.getMessage());
        }
    }

    /**
     * Reparses the record as model_common and applies text size, size and margins to one view. It
     * acts only when the view's tag equals tagname and the view has a parent, and the parent's
     * type decides which LayoutParams subclass is edited.
     */
    private static void commontag(ArrayList<View> shadowviews, String getchangerecord, Context context, int i, View view) {
        try {
            model_common ctzy1 = new Gson().fromJson(getchangerecord, model_common.class);

            View olds = shadowviews.get(i);
            ViewParent viewParent = olds.getParent();
            //外部parent容器


            if(olds.getTag()==null){
                return;
            }
            if(viewParent==null){
                return;
            }
            if(olds.getTag().equals(ctzy1.tagname)==false){
                //匹配不到相关控件
                return;
            }

            // view and olds are the same list element, so the cast holds. The one-argument
            // setTextSize treats the value as sp, and a fontsize of 0 or less leaves the text size
            // unchanged.
            if(view instanceof TextView){
                TextView ss = (TextView)olds;
                if(ctzy1.fontsize>0){
                    ss.setTextSize(ctzy1.fontsize);
                }
            }


            // Gson leaves an absent number at 0, so 0 means use the view's current pixel size,
            // which then goes through the same dip2px call below. Before the first layout getWidth
            // is 0, so the width check below skips it.
            if(ctzy1.width==0f){
                ctzy1.width = olds.getWidth();//沿用控件当前宽度
            }
            if(ctzy1.height==0f){
                ctzy1.height = olds.getHeight();//沿用控件当前高度
            }


            // Parents other than LinearLayout, RelativeLayout and FrameLayout get only the font
            // size change, and the view's layout params must be of the parent's matching subclass.
            if(viewParent instanceof LinearLayout){

                ViewGroup.LayoutParams lp1=olds.getLayoutParams();
                if(lp1 instanceof LinearLayout.LayoutParams){
                    LinearLayout.LayoutParams lpp1=(LinearLayout.LayoutParams)lp1;
                    // Each value is written only when it is above zero, so a record cannot set a
                    // size or margin to 0 or below. Width and height are cast to int before
                    // scaling while margins pass as floats, so a width of 12.9 is scaled as 12.
                    if(ctzy1.width>0){
                        lpp1.width=  SPCommonUtils.dip2px(context,(int)ctzy1.width);
                    }
                    if(ctzy1.height>0){
                        lpp1.height=  SPCommonUtils.dip2px(context,(int)ctzy1.height);
                    }
                    if(ctzy1.marginleft>0f){
                        lpp1.leftMargin = SPCommonUtils.dip2px(context,ctzy1.marginleft);
                    }
                    if(ctzy1.marginright>0f){
                        lpp1.rightMargin = SPCommonUtils.dip2px(context,ctzy1.marginright);
                    }
                    if(ctzy1.margintop>0f){
                        lpp1.topMargin = SPCommonUtils.dip2px(context,ctzy1.margintop);
                    }
                    if(ctzy1.marginbottom>0f){
                        lpp1.bottomMargin = SPCommonUtils.dip2px(context,ctzy1.marginbottom);
                    }
                    olds.setLayoutParams(lpp1);
                    olds.requestLayout();
                }

            }

            // This branch follows the same rules as the LinearLayout one and is the only branch
            // that also asks the parent to relayout.
            if(viewParent instanceof RelativeLayout) {
                ViewGroup.LayoutParams lp1 = olds.getLayoutParams();
                if(lp1 instanceof RelativeLayout.LayoutParams){
                    RelativeLayout.LayoutParams lpp1=(RelativeLayout.LayoutParams)lp1;
                    if(ctzy1.width>0){
                        lpp1.width=  SPCommonUtils.dip2px(context,(int)ctzy1.width);
                    }
                    if(ctzy1.height>0){
                        lpp1.height=  SPCommonUtils.dip2px(context,(int)ctzy1.height);
                    }
                    if(ctzy1.marginleft>0f){
                        lpp1.leftMargin = SPCommonUtils.dip2px(context,ctzy1.marginleft);
                    }
                    if(ctzy1.marginright>0f){
                        lpp1.rightMargin = SPCommonUtils.dip2px(context,ctzy1.marginright);
                    }
                    if(ctzy1.margintop>0f){
                        lpp1.topMargin = SPCommonUtils.dip2px(context,ctzy1.margintop);
                    }
                    if(ctzy1.marginbottom>0f){
                        lpp1.bottomMargin = SPCommonUtils.dip2px(context,ctzy1.marginbottom);
                    }
                    olds.setLayoutParams(lpp1);
                    olds.requestLayout();
                    viewParent.requestLayout();//强制刷新父容器
                }

            }
            // This branch follows the same rules as the LinearLayout one, without a parent
            // relayout request.
            if(viewParent instanceof FrameLayout){
                ViewGroup.LayoutParams lp1=olds.getLayoutParams();
                if(lp1 instanceof FrameLayout.LayoutParams){
                    FrameLayout.LayoutParams lpp1=(FrameLayout.LayoutParams)lp1;
                    if(ctzy1.width>0){
                        lpp1.width=  SPCommonUtils.dip2px(context,(int)ctzy1.width);
                    }
                    if(ctzy1.height>0){
                        lpp1.height=  SPCommonUtils.dip2px(context,(int)ctzy1.height);
                    }
                    if(ctzy1.marginleft>0f){
                        lpp1.leftMargin = SPCommonUtils.dip2px(context,ctzy1.marginleft);
                    }
                    if(ctzy1.marginright>0f){
                        lpp1.rightMargin = SPCommonUtils.dip2px(context,ctzy1.marginright);
                    }
                    if(ctzy1.margintop>0f){
                        lpp1.topMargin = SPCommonUtils.dip2px(context,ctzy1.margintop);
                    }
                    if(ctzy1.marginbottom>0f){
                        lpp1.bottomMargin = SPCommonUtils.dip2px(context,ctzy1.marginbottom);
                    }
                    olds.setLayoutParams(lpp1);
                    olds.requestLayout();

                }

            }

        } catch (Exception e) {
            // Runtime failures such as a Gson type mismatch are reported here, so changenow's own
            // catch around this call does not see them.
            mytoast.showToast(context,"\u5f02\u5e38"+e.getMessage());
        }
    }

    /**
     * Applies model_shadow values to the container at index i and to its first child, without any
     * tag check. Exceptions propagate to changenow, which shows them as a toast.
     */
    private static void shadowhandle(ArrayList<View> shadowviews, String getchangerecord, Context context,int i) {
        model_shadow shadows= new Gson().fromJson(getchangerecord, model_shadow.class);

        ShadowContainer olds = (ShadowContainer)shadowviews.get(i);

        // The container needs at least one child; with none, getChildAt returns null and
        // setBackgroundDrawable throws.
        View view = olds.getChildAt(0);
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);//表示矩形
        gd.setColor(Color.WHITE);//白色填充
        gd.setStroke(0, Color.YELLOW);//描边宽度和颜色
        //设置各个弧度半径
        gd.setCornerRadius(15f);//全部圆角
        float temp =  SPCommonUtils.dip2px(context,shadows.fristchildradious);
        // All eight entries hold one scaled value, so every corner has equal x and y radii.
        float radii[] = {temp,temp,temp,temp,temp,temp,temp,temp};
        gd.setCornerRadii(radii);//顺时针 radii[0]左上圆角的x半径  radii[1]y半径 radii[2]右上..
        view.setBackgroundDrawable(gd);

        // Each record value is scaled with dip2px and written straight onto the container's fields
        // and paint. Color.parseColor throws on a malformed shadowColor, and by then the child's
        // background has already been replaced.
        olds.cornerRadius = SPCommonUtils.dip2px(context,shadows.cornerRadius);
        olds.mShadowPaint.setColor(Color.parseColor(shadows.shadowColor));
        olds.mShadowPaint.setShadowLayer(SPCommonUtils.dip2px(context,shadows.shadowRadius),SPCommonUtils.dip2px(context,shadows.deltaX),SPCommonUtils.dip2px(context,shadows.deltaY),Color.parseColor(shadows.shadowColor));
        olds.deltaLength = SPCommonUtils.dip2px(context,shadows.deltaLength);

        olds.postInvalidate();
        olds.invalidate();

    }

}
