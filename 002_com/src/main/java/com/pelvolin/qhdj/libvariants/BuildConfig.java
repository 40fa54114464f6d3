package com.pelvolin.qhdj.libvariants;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.pelvolin.qhdj.libvariants";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "bxn_nation";
}
