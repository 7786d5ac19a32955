/*
 * Free-postage settings as text, plus goods as a boolean that defaults to false.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class model_member_productdetail_postfree implements Serializable {

    public String price;
    public String unit;
    public String enoughfree;
    public String num;
    public String scope;
    public boolean goods;
}
