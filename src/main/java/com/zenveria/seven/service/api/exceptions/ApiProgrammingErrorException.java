/*
 * Package-private checked exception that ExceptionRetriever returns for status code 6000 exactly.
 */
package com.zenveria.seven.service.api.exceptions;

class ApiProgrammingErrorException extends Exception {

    public ApiProgrammingErrorException(String message) {
        super(message);
    }

}
