/*
 * Lists the report reasons, each paired with the string sent to the remote API.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

public enum ROReportReason {
    SPAM_OR_SCAM("spam_or_scam"),
    SPAM("spam"),
    NUDITY("nudity"),
    OFFENSIVE("offensive"),
    VIOLENCE("violence"),
    OTHER("other");

    private String value;

    ROReportReason(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
