/*
 * Callbacks through which NetworkResponseHandler hands results to NetworkCoordinator: transport
 * failures as an ErrorEnum, server error bodies as the decoded error object, and successes as a
 * typed ResponseBase.
 */
package com.zenveria.seven.service.emailAuth.network;

import com.zenveria.seven.service.emailAuth.RequestBase;
import com.zenveria.seven.service.emailAuth.ResponseBase;
import com.zenveria.seven.service.emailAuth.error.ErrorEnum;

public interface NetworkListener {
    void onConnectionError(RequestBase requestBase, ErrorEnum errorEnum, String message);
    void onError(RequestBase requestBase, int statusCode, com.zenveria.seven.legacy.service.emailAuth.error.Error error);
    void onSuccess(ResponseBase responseBase);
}
