package com.pelvivel.applogin;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.pelvivel.applogin";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "bxn_nation";
}
