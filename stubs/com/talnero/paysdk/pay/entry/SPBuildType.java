/*
 * Stand-in for the pay SDK's build type (a billing service, not rebuilt here).
 */
package com.talnero.paysdk.pay.entry;

public enum SPBuildType {
    Test, Prod
}
