package com.melvomex.tpshop;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melvomex.tpshopfront";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "home";
  public static final int VERSION_CODE = 131;
  public static final String VERSION_NAME = "131";
  public static final boolean isfront = true;
}
