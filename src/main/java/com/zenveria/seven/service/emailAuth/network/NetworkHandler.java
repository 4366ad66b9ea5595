/*
 * Sits between the coordinator and the transport: performRequest checks connectivity, then hands
 * the request to the request handler with itself as the response listener. Each of the three
 * callbacks is forwarded unchanged to the response handler, which does the decoding.
 */
package com.zenveria.seven.service.emailAuth.network;

import android.content.Context;

import com.zenveria.seven.service.emailAuth.RequestBase;
import com.zenveria.seven.service.emailAuth.error.ErrorEnum;
import com.zenveria.seven.util.AndroidUtils;

public class NetworkHandler implements NetworkRequestHandler.ResponseListener {

    private NetworkRequestHandlerContract requestHandlerContract;
    private NetworkResponseHandlerContract responseHandlerContract;
    private Context context;

    public NetworkHandler(Context context,
                          NetworkRequestHandlerContract requestHandlerContract,
                          NetworkResponseHandlerContract responseHandlerContract) {

        this.requestHandlerContract = requestHandlerContract;
        this.responseHandlerContract = responseHandlerContract;
        this.context = context;
    }

    @Override
    public void onCancel(RequestBase requestBase, ErrorEnum errorEnum, String message) {
        responseHandlerContract.onCancel(requestBase, errorEnum, message);
    }

    @Override
    public void onError(RequestBase requestBase, int statusCode, byte[] responseData) {
        responseHandlerContract.onError(requestBase, statusCode, responseData);
    }

    @Override
    public void onSuccess(RequestBase requestBase, int statusCode, byte[] responseData) {
        responseHandlerContract.onSuccess(requestBase, statusCode, responseData);
    }

    public void performRequest(RequestBase requestBase){
        // With no connectivity the request is never queued; the NO_INTERNET cancel runs on the
        // caller's thread and ends in ErrorListener with the error_connection title.
        if (!AndroidUtils.hasConnectivity(context)) {
            onCancel(requestBase, ErrorEnum.NO_INTERNET, "No internet");
            return;
        }
        requestHandlerContract.performRequest(requestBase, this);
    }

}
