/*
 * Receives the three transport outcomes from NetworkHandler: a transport failure with its
 * ErrorEnum, or the HTTP status and raw body bytes of an error reply or a success reply.
 */
package com.zenveria.seven.service.emailAuth.network;

import com.zenveria.seven.service.emailAuth.RequestBase;
import com.zenveria.seven.service.emailAuth.error.ErrorEnum;

public interface NetworkResponseHandlerContract {
    void onCancel(RequestBase request, ErrorEnum errorEnum, String message);
    void onError(RequestBase request, int statusCode, byte[] responseData);
    void onSuccess(RequestBase request, int statusCode, byte[] responseData);
}
