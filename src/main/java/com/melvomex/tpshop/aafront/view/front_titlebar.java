/*
 * Reusable title bar that inflates front_titlebar into itself and sets up the title, back arrow
 * and right-hand text from attributes read through the aoc styleable. All attribute reading
 * happens once, in the constructor. After that, setbg, settitle and setbackaction only change
 * views the constructor has already bound.
 */
package com.melvomex.tpshop.aafront.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aafront.activity.common.front_spbase;

/*
 *@模板位置:res/layout/front_titlebar.xml
 *@功能介绍:自定义的titlebar封装使用简单基本是拿来即用前端左右两个动作提供一个title
 */

public class front_titlebar extends RelativeLayout
{

public RelativeLayout mybgset;
    private ImageView backarrow;
    private TextView titletextaoc;
    public TextView righttextaoc;
    //背景颜色
    public void setbg(String pBg)
    {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for a string it cannot parse.
        mybgset.setBackgroundColor(Color.parseColor(pBg));
    }
    //设置title
    public void settitle(String pTitle)
    {
        titletextaoc.setText(""+pTitle);
    }
    public void setIndicatorShow(boolean pSrplasherrorshow)
    {
    }


    public front_titlebar(Context context, final AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata",this.getClass());

        logutill.logtemplate("templatedata",R.layout.front_titlebar);

        View view= LayoutInflater.from(context).inflate(R.layout.front_titlebar,this);

        //获取自定义样式数据
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.aoc, 0, 0);
        String leftTextq = ta.getString(0);
        String  title = ta.getString(5);
        String  rightTxt = ta.getString(2);
        boolean showRight_txt = ta.getBoolean(3, false);
        boolean showBack_arrow = ta.getBoolean(4, false);
        Drawable  backarrowimg= ta.getDrawable(1);
        // Recycling returns the TypedArray to the framework's pool, so no reads from ta may follow
        // this line.
        ta.recycle();

        //指定控件操作
        backarrow=view.findViewById(R.id.backarrow); mybgset=view.findViewById(R.id.mybgset);titletextaoc=view.findViewById(R.id.titletextaoc); righttextaoc=view.findViewById(R.id.righttextaoc);
        titletextaoc.setText(""+title);
        // INVISIBLE, unlike GONE, keeps the arrow's space so the title does not shift; when the
        // arrow is shown but has no custom drawable, the layout's own image stays.
        if(!showBack_arrow){backarrow.setVisibility(INVISIBLE);}else{

            //开放自定义back的图标库
            if(backarrowimg!=null)
              backarrow.setImageDrawable(backarrowimg);
        }
        if(!showRight_txt){righttextaoc.setVisibility(INVISIBLE);}else{ righttextaoc.setText(""+rightTxt);}

    }

    /**
     * Tapping the back arrow finishes the given activity; the arrow has no click handling until
     * this is called.
     */
    public void setbackaction(final front_spbase activity)
    {
        backarrow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

    }


}
