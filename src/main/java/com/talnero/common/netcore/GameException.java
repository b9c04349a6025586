/*
 * Checked exception for failed requests, with an optional underlying cause.
 */
package com.talnero.common.netcore;

public class GameException extends Exception {

    public GameException(String message) {
        super(message);
    }

    public GameException(String message, Throwable cause) {
        super(message, cause);
    }
}
