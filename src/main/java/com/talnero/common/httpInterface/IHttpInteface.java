/*
 * Creates a client object that implements the given request interface.
 */
package com.talnero.common.httpInterface;

public interface IHttpInteface {
    <T> T requestData(Class<T> clazz);
}
