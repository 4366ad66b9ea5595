package com.zenveria.seven.service.sync.backend.endpoints;

/**
 * Error for one written command; uuid here is an int.
 */
public class ResponseSyncWriteError {
    private ResponseHttpError error;
    private int uuid;

    public ResponseHttpError getError() {
        return error;
    }

    public int getUuid() {
        return uuid;
    }
}
