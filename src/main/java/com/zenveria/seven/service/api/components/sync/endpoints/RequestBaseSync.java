/*
 * Tags every sync request with the SYNC API component type; the subclasses supply the request
 * details.
 */
package com.zenveria.seven.service.api.components.sync.endpoints;

import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.backend.data.RequestBase;

public abstract class RequestBaseSync extends RequestBase {
    @Override
    public ApiComponentType getRequestComponentType() {
        return ApiComponentType.SYNC;
    }
}
