package com.zenveria.seven.legacy.service.emailAuth.error;

/**
 * The "error" payload of an email-auth error reply: the server's numeric code and its message.
 */
public class Error {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
