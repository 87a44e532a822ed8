package com.daldevel.commonlib;

public final class BuildConfig {
  public static final boolean DEBUG = com.daldevel.newclean.BuildConfig.DEBUG;
}
