/*
 * One threshold pair; enough and money are both text.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class model_member_productdetail_activity_enouth implements Serializable {

    public String  enough;
    public String money;
}
