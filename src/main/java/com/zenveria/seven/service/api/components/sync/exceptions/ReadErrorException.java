/*
 * Checked exception that wraps another exception as its cause, taking its message from that cause.
 */
package com.zenveria.seven.service.api.components.sync.exceptions;

public class ReadErrorException extends Exception{

    public ReadErrorException(Exception e) {
        super(e);
    }

}
