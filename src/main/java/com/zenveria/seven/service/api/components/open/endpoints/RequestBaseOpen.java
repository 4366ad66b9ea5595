/*
 * Base for requests to open endpoints: the headers are gathered once at construction, there are no
 * arguments, and the component type is OPEN.
 */
package com.zenveria.seven.service.api.components.open.endpoints;

import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.backend.data.RequestBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Open endpoints need no sign-in, so no authorization header is sent.
 */
public abstract class RequestBaseOpen extends RequestBase {
    private Map<String, String> headers = new HashMap<>();

    public RequestBaseOpen() {
        // The encoding headers are added second, so for a shared key they replace the common
        // value.
        headers.putAll(getCommonHeaders());
        headers.putAll(getEncodingHeaders());
    }

    @Override
    public Map<String, String> getHeaders() {
        // The field itself is returned, so a caller's change to it shows in later calls.
        return headers;
    }

    @Override
    public Object getArguments() {
        return null;
    }

    @Override
    public ApiComponentType getRequestComponentType() {
        return ApiComponentType.OPEN;
    }
}
