/*
 * Shows one text at a chosen font size by inflating a layout with 49 TextViews, txt1 to txt49, and
 * leaving only the view for that size visible. myfontsize hides all 49, stores the chosen view in
 * currentTextView and copies the saved text into it. mytext saves the text in the text field and
 * writes it to the current view, so the text survives later size changes. Both constructors call
 * myfontsize before mytext, because mytext, mycolor and the margin setters all write to
 * currentTextView. Color and margins are set on the current view only, so a later size change to
 * another view does not carry them along.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.utils.SPCommonUtils;

public class mytextview extends LinearLayout {
    /**
     * Set by the first myfontsize call, so every setter that writes to it needs such a call first.
     */
    private TextView currentTextView;
    public boolean indesign = true;
    /**
     * Last text passed to mytext, empty until then; myfontsize writes it into whichever view it
     * picks.
     */
    private String text = "";
    /**
     * Container looked up by id after inflation; setcotainerheight replaces its layout params.
     */
    private LinearLayout cotainertxt;

    /**
     * Code-built variant, used by onlytext. It starts at size 12 with a fixed placeholder text and
     * skips the logging the XML constructor does.
     */
    public mytextview(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_textsizeflex, this);
        cotainertxt = findViewById( R.id.cotainertxt);
        myfontsize(12);
        mytext("这是数据");
    }

    /**
     * XML inflation constructor; the font size and text come from the mytext styleable attributes.
     */
    public mytextview(Context context, AttributeSet attrs) {
        super(context, attrs);

        logutill.logaction("actdata", this.getClass());
        logutill.logtemplate("templatedata", R.layout.zfront_diy_textsizeflex);
        LayoutInflater.from(context).inflate(R.layout.zfront_diy_textsizeflex, this);
        // Index 0 is read as the font size, with 12 when unset, and index 1 as the text. The
        // TypedArray is recycled only after both reads.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.mytext, 0, 0);
        int defulatfontsize = a.getInt(0, 12);
        String defulattxt = a.getString(1);
        a.recycle();
        // An empty string or an unset attribute (null) gets the default text.
        if (defulattxt == null || "".equals(defulattxt)) {
            defulattxt = "默认数据";
        }
        // The lookup must follow inflate, because the container exists only once the layout is
        // inflated.
        cotainertxt = findViewById( R.id.cotainertxt);
        // Size goes first so currentTextView is set before mytext writes into it.
        myfontsize(defulatfontsize);
        mytext(defulattxt);

    }

    /**
     * Picks which prebuilt TextView shows the text: case k makes txtk visible and current, so
     * myfontsize(20) leaves only txt20 visible. The method never calls setTextSize, so each view's
     * real size comes from the layout. Each call does 49 findViewById lookups to hide the views,
     * plus one for the chosen view.
     */
    public void myfontsize(int size) {
        // Zero is only logged, not rejected, and execution goes on. Like any value outside 1 to
        // 49, it then falls to default below. All 49 views stay hidden and currentTextView keeps
        // its previous reference, or takes txt12 if no size was set before.
        if (size == 0) {
            //字号只能为(1~49)范围内的正整数
            exceptionlog.sendmymessagewithcodelog("字体 的大小为0");
        }
        //全部设置为不可见
        findViewById(R.id.txt1).setVisibility(GONE);
        findViewById(R.id.txt2).setVisibility(GONE);
        findViewById(R.id.txt3).setVisibility(GONE);
        findViewById(R.id.txt4).setVisibility(GONE);
        findViewById(R.id.txt5).setVisibility(GONE);
        findViewById(R.id.txt6).setVisibility(GONE);
        findViewById(R.id.txt7).setVisibility(GONE);
        findViewById(R.id.txt8).setVisibility(GONE);
        findViewById(R.id.txt9).setVisibility(GONE);
        findViewById(R.id.txt10).setVisibility(GONE);
        findViewById(R.id.txt11).setVisibility(GONE);
        findViewById(R.id.txt12).setVisibility(GONE);
        findViewById(R.id.txt13).setVisibility(GONE);
        findViewById(R.id.txt14).setVisibility(GONE);
        findViewById(R.id.txt15).setVisibility(GONE);
        findViewById(R.id.txt16).setVisibility(GONE);
        findViewById(R.id.txt17).setVisibility(GONE);
        findViewById(R.id.txt18).setVisibility(GONE);
        findViewById(R.id.txt19).setVisibility(GONE);
        findViewById(R.id.txt20).setVisibility(GONE);
        findViewById(R.id.txt21).setVisibility(GONE);
        findViewById(R.id.txt22).setVisibility(GONE);
        findViewById(R.id.txt23).setVisibility(GONE);
        findViewById(R.id.txt24).setVisibility(GONE);
        findViewById(R.id.txt25).setVisibility(GONE);
        findViewById(R.id.txt26).setVisibility(GONE);
        findViewById(R.id.txt27).setVisibility(GONE);
        findViewById(R.id.txt28).setVisibility(GONE);
        findViewById(R.id.txt29).setVisibility(GONE);
        findViewById(R.id.txt30).setVisibility(GONE);
        findViewById(R.id.txt31).setVisibility(GONE);
        findViewById(R.id.txt32).setVisibility(GONE);
        findViewById(R.id.txt33).setVisibility(GONE);
        findViewById(R.id.txt34).setVisibility(GONE);
        findViewById(R.id.txt35).setVisibility(GONE);
        findViewById(R.id.txt36).setVisibility(GONE);
        findViewById(R.id.txt37).setVisibility(GONE);
        findViewById(R.id.txt38).setVisibility(GONE);
        findViewById(R.id.txt39).setVisibility(GONE);
        findViewById(R.id.txt40).setVisibility(GONE);
        findViewById(R.id.txt41).setVisibility(GONE);
        findViewById(R.id.txt42).setVisibility(GONE);
        findViewById(R.id.txt43).setVisibility(GONE);
        findViewById(R.id.txt44).setVisibility(GONE);
        findViewById(R.id.txt45).setVisibility(GONE);
        findViewById(R.id.txt46).setVisibility(GONE);
        findViewById(R.id.txt47).setVisibility(GONE);
        findViewById(R.id.txt48).setVisibility(GONE);
        findViewById(R.id.txt49).setVisibility(GONE);
        // Cases 1 to 49 each pick the view with the same number and make it visible.
        switch (size) {
            case 1:
                currentTextView = (TextView) findViewById(R.id.txt1);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 2:
                currentTextView = (TextView) findViewById(R.id.txt2);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 3:
                currentTextView = (TextView) findViewById(R.id.txt3);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 4:
                currentTextView = (TextView) findViewById(R.id.txt4);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 5:
                currentTextView = (TextView) findViewById(R.id.txt5);
                currentTextView.setVisibility(View.VISIBLE);
                break;

            case 6:
                currentTextView = (TextView) findViewById(R.id.txt6);
                currentTextView.setVisibility(View.VISIBLE);
                break;

            case 7:
                currentTextView = (TextView) findViewById(R.id.txt7);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 8:
                currentTextView = (TextView) findViewById(R.id.txt8);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 9:
                currentTextView = (TextView) findViewById(R.id.txt9);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 10:
                currentTextView = (TextView) findViewById(R.id.txt10);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 11:
                currentTextView = (TextView) findViewById(R.id.txt11);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 12:
                currentTextView = (TextView) findViewById(R.id.txt12);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 13:
                currentTextView = (TextView) findViewById(R.id.txt13);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 14:
                currentTextView = (TextView) findViewById(R.id.txt14);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 15:
                currentTextView = (TextView) findViewById(R.id.txt15);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 16:
                currentTextView = (TextView) findViewById(R.id.txt16);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 17:
                currentTextView = (TextView) findViewById(R.id.txt17);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 18:
                currentTextView = (TextView) findViewById(R.id.txt18);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 19:
                currentTextView = (TextView) findViewById(R.id.txt19);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 20:
                currentTextView = (TextView) findViewById(R.id.txt20);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 21:
                currentTextView = (TextView) findViewById(R.id.txt21);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 22:
                currentTextView = (TextView) findViewById(R.id.txt22);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 23:
                currentTextView = (TextView) findViewById(R.id.txt23);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 24:
                currentTextView = (TextView) findViewById(R.id.txt24);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 25:
                currentTextView = (TextView) findViewById(R.id.txt25);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 26:
                currentTextView = (TextView) findViewById(R.id.txt26);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 27:
                currentTextView = (TextView) findViewById(R.id.txt27);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 28:
                currentTextView = (TextView) findViewById(R.id.txt28);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 29:
                currentTextView = (TextView) findViewById(R.id.txt29);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 30:
                currentTextView = (TextView) findViewById(R.id.txt30);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 31:
                currentTextView = (TextView) findViewById(R.id.txt31);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 32:
                currentTextView = (TextView) findViewById(R.id.txt32);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 33:
                currentTextView = (TextView) findViewById(R.id.txt33);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 34:
                currentTextView = (TextView) findViewById(R.id.txt34);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 35:
                currentTextView = (TextView) findViewById(R.id.txt35);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 36:
                currentTextView = (TextView) findViewById(R.id.txt36);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 37:
                currentTextView = (TextView) findViewById(R.id.txt37);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 38:
                currentTextView = (TextView) findViewById(R.id.txt38);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 39:
                currentTextView = (TextView) findViewById(R.id.txt39);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 40:
                currentTextView = (TextView) findViewById(R.id.txt40);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 41:
                currentTextView = (TextView) findViewById(R.id.txt41);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 42:
                currentTextView = (TextView) findViewById(R.id.txt42);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 43:
                currentTextView = (TextView) findViewById(R.id.txt43);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 44:
                currentTextView = (TextView) findViewById(R.id.txt44);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 45:
                currentTextView = (TextView) findViewById(R.id.txt45);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 46:
                currentTextView = (TextView) findViewById(R.id.txt46);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 47:
                currentTextView = (TextView) findViewById(R.id.txt47);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 48:
                currentTextView = (TextView) findViewById(R.id.txt48);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            case 49:
                currentTextView = (TextView) findViewById(R.id.txt49);
                currentTextView.setVisibility(View.VISIBLE);
                break;
            default:
                // This guard keeps the setText after the switch from throwing when the first call
                // ever has an out-of-range size.
                if (currentTextView == null) {
                    currentTextView = (TextView) findViewById(R.id.txt12);
                }
                break;
        }

        //恢复文字
        currentTextView.setText("" + this.text);

    }

    /**
     * Colors only the current view. After a myfontsize that picks another view, that view shows
     * its own color from the layout, so call this again after a size change.
     */
    public void mycolor(int color) {
        currentTextView.setTextColor(color);


    }

    /**
     * The text is saved before it is written so that myfontsize can restore it into the next view
     * it picks. The empty-string prefix turns a null argument into the text "null" rather than
     * passing null to setText.
     */
    public void mytext(String text) {
        this.text = text;
        currentTextView.setText("" + text);

    }

    //虚拟高======>实际高
    public void setcotainerheight(Context context, int cotainerheight) {
        int new_height = myutill.xuxingheight(cotainerheight);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, SPCommonUtils.dip2px(context, new_height));
        cotainertxt.setLayoutParams(layoutParams);
    }

    /**
     * Colors the whole widget, not just the current text view.
     */
    public void backroundcolor(int color) {
        this.setBackgroundColor(color);
    }

    /**
     * Gives the current view wrap-content size and the given bottom margin, in pixels as passed
     * with no dp conversion. The new params replace earlier ones on that view only, so a later
     * myfontsize switch leaves the new view without this margin.
     */
    public void setactivebottommargin(int bottommargin) {
        LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = bottommargin;
        currentTextView.setLayoutParams(layoutParams);
    }

    /**
     * Same body as setactivebottommargin; whichever runs last decides the margin.
     */
    public void setdactivebottommargin(int bottommargin) {
        LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = bottommargin;
        currentTextView.setLayoutParams(layoutParams);
    }
}
