/*
 * Holds one comment record whose fields are Strings, except the int checked and the images list.
 * Construction passes its class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerch_comment_list implements Serializable  {
    public String id;
    public String goodsid;
    public String orderid;
    public String ordersn;
    public String uniacid;
    public String openid;
    public String nickname;
    public String headimgurl;
    public String level;
    public String content;
    public String createtime;
    public String reply_content;
    /**
     * An int, so it starts at 0 and is never null, unlike the String replychecked below.
     */
    public int checked;
    public String deleted;
    public String istop;
    public String replychecked;
    public String append_content;
    public String append_reply_content;
    public String ccid;
    public String title;
    public String thumb;
    /**
     * A List<String>, while append_images, reply_images and append_reply_images are single
     * Strings, so each kind needs separate handling.
     */
    public List<String> images;
    public String append_images;
    public String reply_images;
    public String append_reply_images;

    public model_zmerch_comment_list() {
        logutill.logaction("actdata",getClass());
    }
}
