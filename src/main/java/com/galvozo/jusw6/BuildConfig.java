package com.galvozo.jusw6;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galvozo.jusw6_free";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "FREE_GOOGLE";
  public static final int VERSION_CODE = 1030;
  public static final String VERSION_NAME = "1.0.3.0";
  // Fields from build type: release
  public static final boolean FULL_RELEASE = false;
  // Fields from product flavor: FREE_GOOGLE
  public static final boolean GOOGLE_RELEASE = true;
}
