/*
 * Base for an API feature component that keeps the Context and RequestInitListener given at
 * construction. Subclasses turn a request-type enum and loose arguments into a RequestBase in
 * buildRequest. They then get the outcome of that request through one of three handlers: the
 * success body, an HTTP error with the response headers, or a connection failure. The int
 * requestId passed to the first two ties a response to the request that produced it.
 */
package com.zenveria.seven.service.api.components;

import android.content.Context;

import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;

import java.util.Map;

public abstract class ApiComponent {

    private Context context;
    private RequestInitListener requestInitListener;

    public ApiComponent(Context context, RequestInitListener requestInitListener) {

        this.context = context;
        this.requestInitListener = requestInitListener;
    }

    public Context getContext() {

        return context;
    }

    public RequestInitListener getRequestInitListener() {

        return requestInitListener;
    }

    /**
     * Fetches the event bus from the ApiCoordinator singleton for the stored context on each call
     * rather than caching it.
     */
    public ApiUiEventBus getApiUiEventManager() {

        return ApiCoordinator.getInstance(context).getApiUiEventBus();
    }

    /**
     * Arguments arrive as untyped varargs, so each subclass has to check their count and types for
     * the given request type.
     */
    public abstract void buildRequest(Enum requestType, Object... args);

    public abstract boolean handleSuccess(RequestBase requestBase,
                                          int requestId,
                                          StringBuilder responseString);

    public abstract boolean handleHttpError(RequestBase requestBase,
                                            int requestId,
                                            ResponseHttpError error,
                                            Map<String, String> headers);

    /**
     * The failed request is passed along; it is null when the error did not come from a request.
     */
    public abstract boolean handleConnectionError(RequestBase request);
}
