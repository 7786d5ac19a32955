/*
 * Holds one mykey/myvalue String pair; as a commonparent subclass, each new instance passes this
 * class to logutill.logaction twice.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_category_productspec_formkey extends  model_zmerch_category_commonparent  implements Serializable {
    public String mykey;
    public String myvalue;
    public model_zmerch_category_productspec_formkey() {
        logutill.logaction("actdata",getClass());
    }
}
