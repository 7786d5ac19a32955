/*
 * Reviews for a product: the tallies in count and the individual reviews in list, both null until
 * assigned.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_product_comment_obj implements Serializable {
    public model_product_comment_count_obj count;
    public List<model_product_comment_subdata> list;

    public model_product_comment_obj() {
        logutill.logaction("actdata", getClass());
    }
}
