/*
 * Supplies a user id on request through getUserId.
 */
package com.talnero.ads.openapi;

public interface IUserIdGetter {
    String getUserId();
}
