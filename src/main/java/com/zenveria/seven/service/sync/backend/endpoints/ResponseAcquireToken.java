/*
 * Holds the token string from a token response; it has a getter but no setter.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

public class ResponseAcquireToken {
    private String token;

    public String getToken() {
        return token;
    }
}
