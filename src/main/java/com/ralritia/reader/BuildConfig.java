package com.ralritia.reader;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralritia.reader.quickoffice";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20230125;
  public static final String VERSION_NAME = "1.0.3";
}
