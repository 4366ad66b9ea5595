/*
 * Package-private checked exception that ExceptionRetriever returns for any status code no other
 * branch matches.
 */
package com.zenveria.seven.service.api.exceptions;

class ApiUnknownException extends Exception {

    public ApiUnknownException(String message) {
        super(message);
    }

}
