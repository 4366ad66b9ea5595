/*
 * Package-private checked exception that ExceptionRetriever returns for status codes 5000 through
 * 5999.
 */
package com.zenveria.seven.service.api.exceptions;

class ApiCudErrorException extends Exception {

    public ApiCudErrorException(String message) {
        super(message);
    }

}
