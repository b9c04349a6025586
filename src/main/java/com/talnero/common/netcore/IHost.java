/*
 * Supplies the base address that request URLs start from.
 */
package com.talnero.common.netcore;

public interface IHost {
    String getHost();
}
