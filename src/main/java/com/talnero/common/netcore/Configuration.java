package com.talnero.common.netcore;

/**
 * The build type that picks the partner host.
 */
public class Configuration {

  public enum BuildType {
    DEBUG, WTEST, ALPHA, DEV, RELEASE
  }

  /**
   * RELEASE until set. Volatile, so a change made on one thread is seen by all.
   */
  private static volatile BuildType buildType = BuildType.RELEASE;

  public static BuildType getBuildType() {
    return buildType;
  }

  public static void setBuildType(BuildType type) {
    buildType = type;
  }
}
