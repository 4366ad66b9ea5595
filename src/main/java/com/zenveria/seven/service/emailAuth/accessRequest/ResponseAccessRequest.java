/*
 * Response to an access request: it adds only its type tag, so it carries just the status code.
 */
package com.zenveria.seven.service.emailAuth.accessRequest;

import com.zenveria.seven.service.emailAuth.BaseType;
import com.zenveria.seven.service.emailAuth.ResponseBase;

public class ResponseAccessRequest extends ResponseBase {

    @Override
    public BaseType getType() {
        return BaseType.ACCESS_REQUEST;
    }
}
