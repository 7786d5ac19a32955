/*
 * Holds the buyer's realname and mobile as text for order creation; both are null until set.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_my_order_create_member  implements Serializable{

    public String realname;
    public String mobile;

    public model_my_order_create_member() {
        logutill.logaction("actdata",getClass());
    }

}
