/*
 * Holds one error entry from a failed HTTP response: a numeric code, a message and detail text.
 */
package com.zenveria.seven.service.api.backend.data;

public class ResponseHttpError {

    private int code;
    private String message;
    private String detail;
    private String details;

    public int getCode() {
        return code;
    }

    /**
     * Prefers details and falls back to detail when details is null or empty; detail itself may be
     * null.
     */
    public String getDetails() {
        return details==null || details.isEmpty()?detail:details;
    }

    public String getMessage() {
        return message;
    }
}
