package com.daldevel.newclean;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.safeclean.lsjsqldw";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "cleanGreenSpeed";

  public static final int VERSION_CODE = 113;

  public static final String VERSION_NAME = "1.1.3";

  public static final boolean needKeepAlive = false;
}
