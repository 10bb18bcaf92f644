package com.fenriria.NMC;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenriria.NMC";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "2.2";
  // Fields from default config.
  public static final int CACHETIME = 300;
  public static final int LIMIT = 100;
  /** The bank server; the JVM system property BASEURL, when set, points the app elsewhere. */
  public static final String BASEURL = System.getProperty("BASEURL", "https://service.example/api/v1/");
}
