/*
 * Connects request sending to response handling. initRequest passes a RequestBase to
 * BackendRequestHandler with this object as its callback. The three ResponseListener callbacks
 * forward successes, HTTP errors and connection failures to BackendResponseHandler, which reports
 * them to the ApiEventListener given at construction.
 */
package com.zenveria.seven.service.sync.backend;

import android.content.Context;

import com.zenveria.seven.service.sync.ApiCoordinator;
import com.zenveria.seven.service.sync.ApiEventListener;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBase;
import com.zenveria.seven.util.ErrorHandler;

import java.util.Map;

public class BackendHandler implements BackendRequestHandler.ResponseListener {
    private static final String TAG = BackendHandler.class.getSimpleName();

    private BackendRequestHandler requestHandler;
    private BackendResponseHandler responseHandler;

    public BackendHandler(Context context, ApiEventListener listener) {
        requestHandler = new BackendRequestHandler(context);
        responseHandler = new BackendResponseHandler(listener);
    }

    @Override
    public void connectionError(RequestBase request, String errorString, ApiCoordinator.RequestError error) {
        // The request itself is not passed on; only the error kind and its message reach the
        // response handler.
        responseHandler.handleConnectionError(error, errorString);
    }

    public void initRequest(RequestBase request) {
        try {
            requestHandler.initRequest(request, this);
        } catch (IllegalArgumentException exception) {
            ErrorHandler.logError(exception, TAG, true);
        }
    }

    @Override
    public void requestCompleted(RequestBase request, int statusCode, byte[] data) {
        responseHandler.distributeResponse(request, statusCode, data);
    }

    @Override
    public void requestEndedWithError(RequestBase request, int statusCode, byte[] data, Map<String, String> headers) {
        responseHandler.handleHttpError(request, statusCode, data, headers);
    }
}
