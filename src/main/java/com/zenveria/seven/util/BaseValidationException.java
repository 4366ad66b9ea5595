/*
 * Checked exception that carries only a message, used for validation failures.
 */
package com.zenveria.seven.util;

public class BaseValidationException extends Exception {
    public BaseValidationException(String message){
        super(message);
    }
}
