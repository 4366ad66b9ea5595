/*
 * Base for every account request here. It builds the header map once at construction and tags each
 * request as belonging to the ACCOUNT component.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import androidx.annotation.Nullable;

import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.backend.data.RequestBase;

import java.util.HashMap;
import java.util.Map;

public abstract class RequestBaseAccount extends RequestBase {
    private Map<String, String> headers = new HashMap<>();

    /**
     * Header groups are merged in the order authorization, common, encoding. putAll overwrites, so
     * a name in a later group replaces the same name from an earlier one. A null token adds no
     * authorization headers.
     */
    public RequestBaseAccount(@Nullable String authToken) {
        if (authToken != null)
            headers.putAll(getAuthorizationHeaders(authToken));
        headers.putAll(getCommonHeaders());
        headers.putAll(getEncodingHeaders());
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public ApiComponentType getRequestComponentType() {
        return ApiComponentType.ACCOUNT;
    }
}
