/*
 * Holds a single goods id as a String, even though the sample value is numeric.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class model_member_productdetail_postfree_goods implements Serializable {

    /**
     * id : 456
     */

    public String id;
}
