/*
 * Package-private checked exception for status codes 3000 through 3999, except 3048.
 */
package com.zenveria.seven.service.api.exceptions;

class ApiBadRequestException extends Exception {

    public ApiBadRequestException(String message) {
        super(message);
    }

}
