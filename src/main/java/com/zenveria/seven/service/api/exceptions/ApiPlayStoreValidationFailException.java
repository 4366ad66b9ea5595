/*
 * Package-private checked exception that ExceptionRetriever returns for status code 3048 exactly.
 */
package com.zenveria.seven.service.api.exceptions;

class ApiPlayStoreValidationFailException extends Exception {

    public ApiPlayStoreValidationFailException(String message) {
        super(message);
    }

}
