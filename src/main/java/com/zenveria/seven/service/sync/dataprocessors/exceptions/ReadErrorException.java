/*
 * Wraps any caught exception in a checked exception, keeping the original as its cause.
 */
package com.zenveria.seven.service.sync.dataprocessors.exceptions;

public class ReadErrorException extends Exception {

    public ReadErrorException(Exception exception) {
        super(exception);
    }
}
