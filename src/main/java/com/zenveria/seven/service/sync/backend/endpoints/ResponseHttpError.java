/*
 * One error entry with a numeric code, a message and a uuid, exposed through getters only.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

public class ResponseHttpError {
    private int code;
    private String message;
    private String uuid;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUuid() {
        return uuid;
    }
}
