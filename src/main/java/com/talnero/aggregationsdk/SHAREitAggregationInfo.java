package com.talnero.aggregationsdk;

/**
 * Build metadata constants; VERSION_NAME and VERSION_CODE match BuildConfig.
 */
public class SHAREitAggregationInfo {

	/** VCS commit this library build was created from. */
	public static final String GIT_VERSION = "033927222bcb941f8d5b434503aed4a3f4b70b9e";

	/** Name of the library version. */
	public static final String VERSION_NAME = "1.0.8.4";

	/** Code of the library version. */
	public static final int VERSION_CODE = 10008;

	/** Time this library build was created. */
	public static final String BUILD_TIME = "Tue Dec 24 18:26:34 CST 2019";
}
