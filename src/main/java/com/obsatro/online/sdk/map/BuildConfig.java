package com.obsatro.online.sdk.map;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    @Deprecated
    public static final String APPLICATION_ID = "com.obsatro.online.sdk.map";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 24807;
    public static final String VERSION_NAME = "2.4.807";

    public static final String LIBRARY_PACKAGE_NAME = "com.obsatro.online.sdk.map";

  public static final int CURRENT_YEAR = 2021;

}
