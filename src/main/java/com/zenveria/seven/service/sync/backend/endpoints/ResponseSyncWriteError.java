package com.zenveria.seven.service.sync.backend.endpoints;

/**
 * Error for one written command; uuid is the command's uuid string.
 */
public class ResponseSyncWriteError {
    private ResponseHttpError error;
    private String uuid;

    public ResponseHttpError getError() {
        return error;
    }

    public String getUuid() {
        return uuid;
    }
}
