/*
 * Serializable holder with one field per form field kind; data_type8, data_type11 and data_type12
 * reuse the type7 shape.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

public class myitem implements java.io.Serializable {

  public type0 data_type0;
  public type1 data_type1;
  public type2 data_type2;
  public type5 data_type5;
  public type6 data_type6;
  public type7 data_type7;
  public type7 data_type8;
  public type13 data_type13;
  public type7 data_type11;
  public type7 data_type12;
}
