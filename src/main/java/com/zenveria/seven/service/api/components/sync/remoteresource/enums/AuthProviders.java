/*
 * Holds a single auth-provider constant, Digits, whose lowercase wire code "digits" is read
 * through getCode.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource.enums;

public enum  AuthProviders {
    Digits("digits");

    private String code;

    AuthProviders(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
