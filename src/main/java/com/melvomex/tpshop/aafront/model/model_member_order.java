/*
 * Holds one member order as shown in a list: text details, goods and non-gift item lists, and
 * flags that decide which order actions apply. The action flags are booleans, status,
 * city_express_state and iscycelbuy are ints, and most other values, price included, are Strings.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_member_order  implements Serializable{

    public String createtime;

    public String addressid;

    public String merchname;

    public String backdiscount;

    public String backpoint;

    public String backpointmoney;

    public String   backdiscountmoney;

    public String dispatchtype;

    public String virtualmobile;

    public String iscomment;

    public String  virtualguessaddress;

    public String paytype;

    public String id;

    public String   statuscss;

    /**
     * Null until assigned; items here use model_member_order_nogift, while goods holds
     * model_member_order_goods groups that nest their own item lists.
     */
    public List<model_member_order_nogift> nogift;

    public String isparent;

    public String verifycode;

    public String verified;

    public String verifyinfo;

    public boolean cancomment;

    public String userdeleted;

    public String isverify;

    public String statusstr;

    public String ordersn;

    public boolean canpay;

    public String verifytype;
    public boolean iszhuijiacomment=false;//追加评论按钮的标记

    public String candelete2;

    public boolean canrestore;
    public String refundid;

    public String nextstatus;
    public boolean candelete;

    public boolean   canverify;

    public String virtualusername;


    public boolean   isonlyverifygoods;
    public String refundstate;
    public String   price;

    public List<model_member_order_goods> goods;

    public String   serverprogress;

    public boolean hasexpress;
    public String servertimepost;

    /**
     * The numeric status is an int, kept apart from the text fields statusstr and statuscss.
     */
    public int status;

    public int city_express_state;

    public int   iscycelbuy;
/*cancancel - 是否可以取消订单
cancancelrefund - 是否可以取消订单退款状态
cancomment - 是否可以评论
candelete - 是否可以删除订单
canpay - 是否可以支付
canverify - 是否可以核销
cancomplete - 是否可以完成订单
serverprogress - 售后内容
*/
    public boolean cancancel;
    public boolean cancancelrefund;
    /**
     * cancomment2 is a separate flag from cancomment, and each defaults to false.
     */
    public boolean cancomment2;
    public boolean cancomplete;

    public model_member_order() {
        logutill.logaction("actdata",getClass());
    }

}
