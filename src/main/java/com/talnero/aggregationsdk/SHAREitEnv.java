/*
 * The two environments a game can choose: Prod or Test.
 */
package com.talnero.aggregationsdk;

public enum SHAREitEnv {
    Prod, Test
}
