/*
 * Describes one balance log entry: amounts and time as text, type and status as ints, and typestr
 * as text.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_moneylog implements Serializable{

    public String rechargetype;
    public String realmoney;
    public String deductionmoney;
    public String id;
    public String createtime;
    /**
     * type and status read 0 when absent, so 0 cannot be told apart from unset.
     */
    public int type;
    public int status;
    public String typestr;
    public String  money;

    public model_moneylog() {
        logutill.logaction("actdata",getClass());
    }
}
