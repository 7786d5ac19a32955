/*
 * Holds one merchant's settings as public fields, nearly all Strings and null until set. Flags
 * such as can_edit and can_import are Strings, so the true and false their comments mention must
 * be compared as text, for example "true".equals(can_edit), not read as Java booleans. Counts such
 * as maxgoods likewise need parsing before use. The constructor only passes its runtime class to
 * logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerch_userset implements Serializable{

    public String id;

    public String uniacid;

    public String merchno;

    public String openid;

    public String uname;

    public String upass;

    public String regid;

    public String status;

    public String jointime;

    public String applytime;

    public String accounttime;

    public String merchname;

    public String desc;

    public String logo;

    public String url;

    /**
     * An int, so a missing value reads as 0 and cannot be told from a real 0; groupid beside it is
     * kept as text.
     */
    public int  cateid;

    public String  groupid;

    public String address;

    public String realname;

    public String mobile;

    public String tel;

    public String lng;

    public String lat;

    public String myemaill;

    public String denyreason;

    public String salecate;

    public String accountid;

    public String payrate;

    public String payopenid;
    public String accounttotal;

    public String remark;

    public String sets;

    /**
     * Null until assigned rather than empty, so iterate only after a null check; relativeimg02
     * follows the same rule.
     */
    public List<String> relativeimg01;

    public List<String> relativeimg02;

    public String relativeregion;

    public String relativeopenid;

    public String maxgoods;

    //  true 为可提交  false不可提交
    public String can_edit;

    //是否推荐店铺
    public String isrecommand;

    //order_model_zfenxiao_widget 或增的  动态统计数据
    public int String;
    public String creditrate;
    public String iscreditmoney;
    public String iscredit;
    public String diyformfields;
    public String diyformdata;
    public String mytags;
    public String pluginset;

    /**
     * 是否能导入商品 true可以导入，false不可以
     */
    public String can_import;

    public model_zmerch_userset(){
        logutill.logaction("actdata",getClass());
    }
}
