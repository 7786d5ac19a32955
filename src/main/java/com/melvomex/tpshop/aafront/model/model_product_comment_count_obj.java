/*
 * Review tallies for a product kept as text (all, good, normal, bad and pic), so parse them before
 * comparing counts.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_product_comment_count_obj implements Serializable {
    public String all;
    public String good;
    public String normal;
    public String bad;
    public String pic;

    public model_product_comment_count_obj() {
        logutill.logaction("actdata", getClass());
    }
}
