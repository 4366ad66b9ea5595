/*
 * Wraps the list of error entries carried by a failed response.
 */
package com.zenveria.seven.service.api.backend.data;

import java.util.List;

public class ResponseHttpErrors {

    List<ResponseHttpError> errors;

    public List<ResponseHttpError> getErrors() {
        return errors;
    }
}
