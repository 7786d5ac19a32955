/*
 * Same two text fields as model_member_productdetail_activity_enouth, under a separate type.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class model_member_productdetail_enoughs implements Serializable {
    public String enough;
    public String money;
}
