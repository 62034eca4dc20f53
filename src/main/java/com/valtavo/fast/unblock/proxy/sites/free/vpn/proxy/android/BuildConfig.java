package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android;

/**
 * The build constants Gradle would generate, written by hand (this build has no Gradle).
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android";
}
