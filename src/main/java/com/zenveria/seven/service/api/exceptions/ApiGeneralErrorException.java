/*
 * Package-private checked exception that ExceptionRetriever returns for status code 1000 exactly.
 */
package com.zenveria.seven.service.api.exceptions;

class ApiGeneralErrorException extends Exception {

    public ApiGeneralErrorException(String message) {
        super(message);
    }

}
