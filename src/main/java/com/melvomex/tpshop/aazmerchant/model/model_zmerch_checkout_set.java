/*
 * Holds the settings carried in model_zmerch_checkout.set, all as Strings, flags and ids included,
 * so code testing a flag compares text, not booleans, and must handle null. Construction passes
 * "actdata" and this class to logutill.logaction, and deserialization skips that call.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class model_zmerch_checkout_set implements java.io.Serializable {
    public String host;
    public String deduct_commission;
    public String applycashweixin;
    public String applycashalipay;
    public String applycashcard;
    public String regbg;
    public String reglogo;
    public String regpic;
    public String applytitle;
    public String applycontent;
    public String apply_openmobile;
    public String apply_diyform;
    public String apply_diyformid;
    public String temporaryusername;
    public String temporarypassword;
    public String is_openmerch;
    public String open_protocol;

    public model_zmerch_checkout_set() {
        logutill.logaction("actdata",getClass());
    }
}
