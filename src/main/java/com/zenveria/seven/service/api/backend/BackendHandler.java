/*
 * Connects a Volley-based request sender to a response decoder. initRequest passes each request
 * down with this object as its callback. The three callback methods forward success, HTTP-error
 * and connection-error outcomes to the response handler, which reports them to the listener given
 * at construction. Both helpers are created once in the constructor and shared by every request
 * sent through this instance.
 */
package com.zenveria.seven.service.api.backend;

import android.content.Context;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.util.ErrorHandler;

import java.util.Map;

/**
 * Sends backend requests and forwards their results to a BackendResultListener.
 */

public class BackendHandler implements BackendRequestHandler.ResponseListener{
    private static final String TAG = "BackendHandler";

    private BackendResponseHandler responseHandler;
    private BackendRequestHandler requestHandler;

    public BackendHandler(Context ctx, BackendResultListener backendResultListener) {
        requestHandler = new BackendRequestHandler(ctx);
        responseHandler = new BackendResponseHandler(backendResultListener);

        AppPreferences.getInstance(ctx).getActiveApiMode();
        ActiveApi activeApi = ActiveApi.PRODUCTION;
    }

    @Override
    public void requestCompleted(RequestBase request, int statusCode, byte[] responseBody) {
        responseHandler.distributeResponse(request, statusCode, responseBody);
    }

    @Override
    public void requestEndedWithError(RequestBase request, int statusCode, byte[] responseBody, Map<String, String> headers) {
        responseHandler.handleHttpError(request, statusCode, responseBody, headers);
    }

    @Override
    public void connectionError(RequestBase request, String error, RequestServerError type) {
        responseHandler.handleConnectionError(request, type, error);
    }

    /**
     * An IllegalArgumentException thrown while building or queueing the request goes only to
     * ErrorHandler.logError, so the result listener gets no callback for that request.
     */
    public void initRequest(RequestBase request) {
        try {
            requestHandler.initRequest(request, this);
        } catch (IllegalArgumentException ex) {
            ErrorHandler.logError(ex, TAG, true);
        }
    }

}
