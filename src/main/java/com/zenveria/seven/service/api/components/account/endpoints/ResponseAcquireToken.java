/*
 * Holds the auth token from a token response, readable only through getToken.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

public class ResponseAcquireToken {

    private String token;

    public String getToken() {
        return token;
    }
}
