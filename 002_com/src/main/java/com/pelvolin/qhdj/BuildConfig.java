package com.pelvolin.qhdj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.pelvolin.qhdj";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "bxn_nation";
  public static final int VERSION_CODE = 1026;
  public static final String VERSION_NAME = "1.0.2.6";
}
