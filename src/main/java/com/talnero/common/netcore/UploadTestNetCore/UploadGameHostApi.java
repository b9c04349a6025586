/*
 * Picks the base address for upload requests from the current build type. Debug, test, alpha and
 * dev builds get a plain HTTP address, and release builds get HTTPS.
 */
package com.talnero.common.netcore.UploadTestNetCore;

import com.talnero.common.netcore.Configuration;
import com.talnero.common.netcore.IHost;

public class UploadGameHostApi implements IHost {

    private static final String HOST_HTTPS_PRODUCT = "https://partner-api.playhub.example";
    private static final String HOST_HTTP_PRODUCT = "http://partner-api.playhub.example";
    private static final String HOST_DEV = "http://partner-api.playhub.example";


    @Override
    public String getHost() {
        switch (Configuration.getBuildType()) {
            case DEBUG:
            case WTEST:
                return HOST_HTTP_PRODUCT;

            case ALPHA:
            case DEV:
                return HOST_DEV;

            case RELEASE:
                return HOST_HTTPS_PRODUCT;
        }
        // Reached for any build type the switch does not list, which falls back to the HTTPS
        // address.
        return HOST_HTTPS_PRODUCT;
    }

}
