/*
 * Holds a category record whose fields are all Strings except the int id; construction passes
 * "actdata" and its runtime class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class model_joincategory {
    public String catename;
    public String catenamesimple;
    public String createtime;
    public String displayorder;
    /**
     * The only numeric field, so it starts at 0 and is never null; displayorder and the other
     * values stay as text.
     */
    public int id;
    public String isrecommand;
    public String mycolor;
    public String status;
    public String thumb;
    public String thumb_active;
    public String thumb_deactive;
    public String uniacid;

    public model_joincategory() {
        logutill.logaction("actdata",getClass());
    }
}
