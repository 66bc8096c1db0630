package com.pelnoren.mdsstudent;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gzjt.mdsstudent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "GuangJiao";
  public static final int VERSION_CODE = 1420;
  public static final String VERSION_NAME = "1.4.2";
  public static final boolean LOG_DEBUG = false;
  public static final String WEIXING_APP_ID = "YOUR_WECHAT_APP_ID";
  public static final String SCHOOL_ID = "18";
}
