package com.norbevel.wonder;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String VERSION_NAME = "0.9.66";
    public static final String APPLICATION_ID = "com.norbevel.wonder";
    public static final String FLAVOR = "ANDpp";
    public static final int VERSION_CODE = 66;
}
