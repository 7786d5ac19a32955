/*
 * Groups a product's free-postage settings with its list of enough/money entries; both are null
 * until set.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;
import java.util.List;

public class model_member_productdetail_activity implements Serializable {

    public model_member_productdetail_postfree postfree;
    //这个是list
    public List<model_member_productdetail_activity_enouth> enough;




}
