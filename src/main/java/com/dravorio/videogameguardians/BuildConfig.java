package com.dravorio.videogameguardians;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravorio.videogameguardians";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.1.30";
  public static final int VERSION_CODE = 2030301301;
}
