package com.zenveria.seven;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "se.zenveria.android.seven";
  public static final String BUILD_TYPE = "releasePlay";
  public static final String FLAVOR = "handheld";
  public static final int VERSION_CODE = 9234119;
  public static final String VERSION_NAME = "9.25.19-handheld";
  public static final String HOST_NAME = "localhost";
}
