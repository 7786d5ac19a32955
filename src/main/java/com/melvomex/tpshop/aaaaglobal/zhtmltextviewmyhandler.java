/*
 * Html.TagHandler that turns custom mylinktag elements into clickable links. handleTag matches the
 * tag name case-insensitively, calling startGame on the opening tag and endGame on the closing
 * tag. These share startIndex, stopIndex, mylink and mycolor, so one instance tracks one open tag
 * at a time. startGame reads the tag's attributes by reflection because handleTag receives no
 * attributes, and endGame covers the text between the two offsets with a GameSpan that opens its
 * link through aaa_linkparse.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.aaa_linkparse;

import java.lang.reflect.Field;

import org.xml.sax.XMLReader;

public class zhtmltextviewmyhandler implements Html.TagHandler {

    private int startIndex  = 0;
    private int stopIndex   = 0;
    private Context mContenxt;

    /**
     * mylink and mycolor keep their last values between tags, so a tag without href reuses the
     * previous link.
     */
    public  String  mylink       =   "";
    public  String   mycolor     =   "#000000";

    public zhtmltextviewmyhandler(Context mContext)
    {
        this.mContenxt = mContext;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

        if(tag.toLowerCase().equals("mylinktag")){


            if (opening) {
                startGame(tag, output, xmlReader);
            } else {
                endGame(tag, output, xmlReader);
            }


        }

    }
    public void startGame(String tag, Editable output, XMLReader xmlReader) {
        // 开始标签
        startIndex     =  output.length();
        try {

            // Walks the parser's private fields theNewElement, then theAtts, then data and length.
            // If any of these names is absent, the exception is printed and no attribute is read.
            Field theNewElement = xmlReader.getClass().getDeclaredField(
                    "theNewElement");
            theNewElement.setAccessible(true);
            Object element = theNewElement.get(xmlReader);

            Field theAtts = element.getClass().getDeclaredField("theAtts");
            theAtts.setAccessible(true);
            Object atts = theAtts.get(element);

            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);

            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);
            for (int i = 0; i < len; i++) {
                // 每个属性占5格: 下标1为属性名, 下标4为属性值
                if ("href".equals(data[i * 5 + 1])) {
                    mylink  =  data[i * 5 + 4];
                }
                if ("mycolor".equals(data[i * 5 + 1])) {
                    mycolor  =  data[i * 5 + 4];
                }

            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void endGame(String tag, Editable output, XMLReader xmlReader) {
        //结束标签
        stopIndex    =   output.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the link.
        output.setSpan(new GameSpan(mylink),startIndex,stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Each span holds its own copy of the link taken when the tag closed, so later changes to
     * mylink do not affect it.
     */
    private class GameSpan extends ClickableSpan {

        private String newlink;
        public  GameSpan(String newlink)
        {
            this.newlink  = newlink;
        }
        @Override
        public void onClick(View widget) {
            avoidHintColor(widget);
            // With an empty href, the click only clears the highlight.
            if (!newlink.equals("")) {
                aaa_linkparse.gotolinkparse(mContenxt, newlink);
            }
        }

        //用于去除点击后的背景选中颜色
        private void avoidHintColor(View widget) {
            if(widget instanceof TextView){
                ((TextView) widget).setHighlightColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Link text is always drawn in this fixed blue.
            ds.setColor(Color.parseColor("#4F81BD"));
            // 去掉下划线
            ds.setUnderlineText(false);

            // 去掉阴影
            ds.clearShadowLayer();
        }
    }

}
