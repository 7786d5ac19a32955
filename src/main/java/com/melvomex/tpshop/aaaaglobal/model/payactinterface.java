/*
 * Holds only the nested payaction enum with three constants: paymyorder, paycar and paycard.
 */
package com.melvomex.tpshop.aaaaglobal.model;

public class payactinterface {
    public static enum payaction{
        paymyorder,
        paycar,
        paycard
    }
}
