/*
 * Receives the outcome of building a request: the finished RequestBase on success, or a
 * RequestBuildError together with the request type that could not be built.
 */
package com.zenveria.seven.service.api.components;

import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.errorTypes.RequestBuildError;

public interface RequestInitListener {

    void onRequestBuildComplete(RequestBase requestBase);

    void onRequestBuildFailed(RequestBuildError reason, Enum requestType);
}
