/*
 * Holds the base URLs of the auth service; getUrl returns the production one, which
 * NetworkRequestHandler puts in front of each request path.
 */
package com.zenveria.seven.service.emailAuth.network;

public class NetworkConfig {

    private String urlProd;
    private String urlDev;

    public NetworkConfig(String urlProd, String urlDev) {
        this.urlProd = urlProd;
        this.urlDev = urlDev;
    }

    public String getUrl() {
        return urlProd;
    }
}
