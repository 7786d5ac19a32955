/*
 * One balance log entry with amounts, status and type as public Strings; money, realmoney and
 * deductionmoney must be parsed before numeric use.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_moneylog  implements Serializable {

    public String createtime;
    public String deductionmoney;
    public String id;

    public String money;
    public String realmoney;
    public String rechargetype;
    public String status;
    public String type;
    public String typestr;

    public model_member_moneylog() {
        logutill.logaction("actdata", this.getClass());
    }
}
