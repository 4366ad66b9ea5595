/*
 * Turns an API status code into one of this package's checked exceptions, chosen by exact value or
 * by thousand-range. Every returned exception carries the same message, built from all four
 * arguments.
 */
package com.zenveria.seven.service.api.exceptions;

public class ExceptionRetriever {

    /**
     * Maps an API error code to the matching exception type.
     *
     * @return the exception describing the API error
     */
    public static Exception getExceptionForApiErrorCode(String context, int requestCode, int statusCode, String errorMessage) {

        // A null context or message is replaced with empty text, so the word "null" never appears
        // in the message.
        final String identifier = "Unhandled API error. Request " + (context == null ? "" : context) + ", Status code " + requestCode + ", error code: " + statusCode + ", message: " + (errorMessage == null ? "" : errorMessage);

        if (statusCode == 1000) {
            return new ApiGeneralErrorException(identifier);
        } else if (statusCode == 3048) {
            return new ApiPlayStoreValidationFailException(identifier);
        } else if (statusCode >= 2000 && statusCode <= 2999) {
            return new ApiAuthorizationErrorException(identifier);
        } else if (statusCode >= 3000 && statusCode <= 3999) {
            return new ApiBadRequestException(identifier);
        } else if (statusCode >= 4000 && statusCode <= 4999) {
            return new ApiNotFoundException(identifier);
        } else if (statusCode >= 5000 && statusCode <= 5999) {
            return new ApiCudErrorException(identifier);
        } else if (statusCode == 6000) {
            return new ApiProgrammingErrorException(identifier);
        }

        // Codes matched by no branch, such as 0, 999, 1001 or 7000, fall through to the unknown
        // type.
        return new ApiUnknownException(identifier);
    }


}
