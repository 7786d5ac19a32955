/*
 * One product review with content, createtime, nickname, headimgurl, a list of image strings and
 * an int level; the sample above gives level 5 as a number.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

//成员说明:
//        content: "messages"
//createtime: "10-24 11:05"
//images: [,…]
//level: 5
//nickname: "HelloWorld"
public class model_product_comment_subdata implements Serializable {
    public String content;
    public String createtime;
    public int level;
    public String nickname;
    public String headimgurl;
    public List<String> images;

    public model_product_comment_subdata() {
        logutill.logaction("actdata", getClass());
    }
}
