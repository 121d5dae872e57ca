package com.milero.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  /**
   * Deprecated; use {@link #LIBRARY_PACKAGE_NAME} for the library package name.
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.milero.sdk";
  public static final String LIBRARY_PACKAGE_NAME = "com.milero.sdk";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.4";
  public static final Boolean isDebug = true;
}
