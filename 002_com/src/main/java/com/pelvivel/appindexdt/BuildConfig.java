package com.pelvivel.appindexdt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.pelvivel.appindexdt";
  public static final String BUILD_TYPE = "debug";
  // Field from product flavor: bxn_nation
  public static final String FLAVOR = "bxn_nation";
}
