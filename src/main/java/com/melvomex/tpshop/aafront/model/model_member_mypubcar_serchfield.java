/*
 * A single key/value text pair, both null until set.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class model_member_mypubcar_serchfield implements Serializable {

    public String key;
    public String value;



}
