package com.melvomex.tpshop.aazmerchant;

/**
 * Ids of spec groups added on the phone: parentincrease + parentprefix, the counter raised before
 * each use, so they stay apart from each other and from the server's numeric ids.
 */
public class my_constant {
    public static int parentincrease = 0;
    public static String parentprefix = "new";
}
