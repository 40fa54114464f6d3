package com.mideto.im.wrapper;

public final class BuildConfig {
    // Fields from default config.
    public static final String LIBRARY_PACKAGE_NAME = "com.mideto.im.wrapper";
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
