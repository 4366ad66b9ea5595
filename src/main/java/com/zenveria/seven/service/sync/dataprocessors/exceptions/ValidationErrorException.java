/*
 * Carries a validation failure's tag and reason separately and joins them for the message, so tag
 * "Heart" with reason "no id" gives the message "Heart: no id".
 */
package com.zenveria.seven.service.sync.dataprocessors.exceptions;

public class ValidationErrorException extends Exception {

    private String reason;
    private String tag;

    public ValidationErrorException(String tag, String reason) {
        super(tag + ": " + reason);
        this.tag = tag;
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public String getTag() {
        return tag;
    }
}
