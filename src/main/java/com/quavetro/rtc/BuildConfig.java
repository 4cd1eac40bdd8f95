package com.quavetro.rtc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quavetro.rtc";
  public static final String BUILD_TYPE = "release";
  public static final String DOMAIN_URL = "https://platform.example/";
}
