/*
 * One-method contract; implementers return a String array of their choosing.
 */
package com.melvomex.tpshop.aafront.model;

public interface FRONT_SPModel {
    String[] replaceKeyFromPropertyName();
}
