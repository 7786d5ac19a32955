/*
 * Editor for a product's HTML content. init goes on to super.init() only when the "myproduct"
 * extra exists; without it an error alert is shown and no view setup follows. initSubViews builds
 * an EditText at runtime and inserts it just before the 完成 button inside the button's parent.
 * onViewClick copies the text into the product and returns it.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvomex.tpshop.R;
import com.melvomex.tpshop.aaaaglobal.logutill;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_product;
import com.melvomex.tpshop.aazmerchant.zcustomeview.merchant_titlebar;

/**
 * 商品详情: edits the HTML content of the product passed as the "myproduct" extra; 完成 returns the
 * product as the "product" extra with RESULT_OK.
 */
public class zmerchant_product_edit_add_htmleditor extends merchantbaseactivity {

    TextView completehtmlnow;
    merchant_titlebar titlebarhtmleditor;

    /**
     * Non-null from init onward whenever super.init() has run.
     */
    private model_zmerch_product current_product;
    /**
     * Built in code rather than found in the layout, so it exists only after initSubViews.
     */
    private EditText htmlcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logutill.logaction("actdata", getClass());
        logutill.logtemplate("templatedata", R.layout.zmerchant_product_edit_add_htmleditors);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Checking before super.init() keeps the view setup, which reads current_product, from
        // running without a product.
        if (getIntent() != null && getIntent().getSerializableExtra("myproduct") != null) {
            current_product = (model_zmerch_product) getIntent().getSerializableExtra("myproduct");
            super.init();
        } else {
            myutill.global_alert_json_data_error(this, "没有发现产品的数据");
        }
    }

    @Override
    public void initSubViews() {
        titlebarhtmleditor.setbackaction(this);
        // The editor fills the page above the 完成 button.
        htmlcontent = new EditText(this);
        htmlcontent.setGravity(Gravity.TOP);
        htmlcontent.setHint("请输入商品详情（HTML）");
        // A null content starts as an empty field rather than text.
        htmlcontent.setText(current_product.content == null ? "" : current_product.content);
        ViewGroup page = (ViewGroup) completehtmlnow.getParent();
        // Height 0 with weight 1 lets the editor take the space left over in a LinearLayout
        // parent. Inserting at the button's index pushes the button below it.
        page.addView(htmlcontent, page.indexOfChild(completehtmlnow), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    public void onViewClick(View v) {
        // Any text is stored, even an empty one, and it replaces the product's earlier content.
        current_product.content = htmlcontent.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("product", current_product);
        setResult(RESULT_OK, intent);
        finish();
    }
}
