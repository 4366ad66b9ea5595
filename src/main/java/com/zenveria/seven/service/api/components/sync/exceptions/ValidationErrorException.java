/*
 * Checked exception that keeps a tag and a reason separately and joins them into the message as
 * "tag: reason". For example, tag "name" and reason "empty" give the message "name: empty".
 */
package com.zenveria.seven.service.api.components.sync.exceptions;

import androidx.annotation.NonNull;

public class ValidationErrorException extends Exception {

    private String tag, reason;

    public ValidationErrorException(@NonNull String tag, @NonNull String reason) {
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
