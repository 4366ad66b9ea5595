/*
 * Tags each auth request and its matching response with the call it is for.
 */
package com.zenveria.seven.service.emailAuth;

public enum BaseType {
    ACCESS_REQUEST,
    ACCESS_TOKEN,
    REFRESH_TOKEN,
    REFRESH_TOKEN_SIGN_OUT,
    LOGOUT,

}
