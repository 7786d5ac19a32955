/*
 * Shows a modal dialog with a single text line, using a dedicated dialog style and layout. The
 * constructor stores the title and falls back to a default loading message when it is empty.
 * onCreate records the class and layout through logutill, inflates the layout and writes the title
 * into its TextView. The title must be set before the dialog is first shown, because the text is
 * only read in onCreate.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvomex.tpshop.R;

public class loading_dialog extends Dialog {
    public String mTitle;
    private TextView tv;
    private AnimationSet animationSet;
    private ImageView loadimages;

    public loading_dialog(Context context,String title) {
        super(context, R.style.loadingDialogStyle);
        this.mTitle=title;
        // Substitutes the default text at construction, so callers may pass an empty title.
        if (mystring.isEmpty(this.mTitle)){
            this.mTitle = "加载中...";
        }
    }

    private void loadIng(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both logging calls only record names into the debug registry when the template debug
        // flag is on; otherwise they do nothing.
        logutill.logaction("actdata",getClass());
        logutill.logtemplate("templatedata",R.layout.loading_dialog);
        setContentView(R.layout.loading_dialog);
        tv  = (TextView) findViewById(R.id.tv);
        // mTitle is public and may be reassigned after construction, so the same default is
        // applied again before the text is written.
        if (mystring.isEmpty(this.mTitle)){
            this.mTitle = "加载中...";
        }
        tv.setText(""+mTitle);
    }

}
