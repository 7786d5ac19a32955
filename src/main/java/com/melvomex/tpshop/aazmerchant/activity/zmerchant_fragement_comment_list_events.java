/*
 * Callbacks for a comment list: two per-item verification outcomes, and an image display that
 * takes one url together with the full list.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import com.melvomex.tpshop.aazmerchant.model.model_zmerch_comment_list;

import java.util.List;

public interface zmerchant_fragement_comment_list_events {
        public void failverify(model_zmerch_comment_list item);
        public void successverify(model_zmerch_comment_list item);
        public void showimg(String url, List<String> list);
}
