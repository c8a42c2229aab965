/*
 * Fixed build settings for this plugin: a release build with debug off, its package name, an empty
 * flavor and version values.
 */
package com.yy.mobile.plugin.onepiece;

public final class OnePieceBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.yy.mobile.plugin.onepiece";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 425;
  public static final String VERSION_NAME = "87.0.0";
}
