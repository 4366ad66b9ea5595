/*
 * Lets NetworkHandler send a request through any transport that reports back through
 * ResponseListener.
 */
package com.zenveria.seven.service.emailAuth.network;

import com.zenveria.seven.service.emailAuth.RequestBase;

public interface NetworkRequestHandlerContract {
    void performRequest(RequestBase request, NetworkRequestHandler.ResponseListener listener);
}
