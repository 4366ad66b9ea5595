/*
 * Package-private checked exception that ExceptionRetriever returns for status codes 2000 through
 * 2999.
 */
package com.zenveria.seven.service.api.exceptions;

class ApiAuthorizationErrorException extends Exception {

    public ApiAuthorizationErrorException(String message) {
        super(message);
    }

}
