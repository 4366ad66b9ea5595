/*
 * Package-private checked exception that ExceptionRetriever returns for status codes 4000 through
 * 4999.
 */
package com.zenveria.seven.service.api.exceptions;

class ApiNotFoundException extends Exception {

    public ApiNotFoundException(String message) {
        super(message);
    }

}
