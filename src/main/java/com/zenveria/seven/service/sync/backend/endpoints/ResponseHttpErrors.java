/*
 * Wraps a list of error entries; the field is package-private and has only a getter.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import java.util.List;

public class ResponseHttpErrors {
    List<ResponseHttpError> errors;

    public List<ResponseHttpError> getErrors() {
        return errors;
    }
}
