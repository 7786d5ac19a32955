/*
 * Holds one review entry: images, a text level, nickname, time and content.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_my_order_confirm_goodslist  implements Serializable{

    /**
     * images : []
     * level : 5
     * createtime : 2018/7/29 20:09
     * content : 一切都ok
     */
    public List<String> images;
    /**
     * level is a String even for a numeric value such as the sample 5, so parse it before
     * comparing.
     */
    public String level;
    public String nickname;
    public String createtime;
    public String content;

    public model_my_order_confirm_goodslist() {
        logutill.logaction("actdata",getClass());
    }


}
