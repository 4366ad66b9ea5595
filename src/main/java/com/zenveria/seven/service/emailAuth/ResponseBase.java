/*
 * Base for auth responses: subclasses give the type tag, and the caller sets the status code.
 */
package com.zenveria.seven.service.emailAuth;

public abstract class ResponseBase {

    public abstract BaseType getType();

    private BaseType type;

    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
