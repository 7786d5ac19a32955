/*
 * Signing values appid, noncestr, packagett, partnerid, prepayid, sign and timestamp, all held as
 * text.
 */
package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;

public class model_paysigntpshp_mydata implements Serializable {
    public String appid;
    public String noncestr;
    public String packagett;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}
