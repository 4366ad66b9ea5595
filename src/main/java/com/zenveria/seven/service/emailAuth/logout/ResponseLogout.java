/*
 * Empty success marker for a logout; NetworkResponseHandler creates it without parsing the reply
 * body.
 */
package com.zenveria.seven.service.emailAuth.logout;

import com.zenveria.seven.service.emailAuth.BaseType;
import com.zenveria.seven.service.emailAuth.ResponseBase;

public class ResponseLogout extends ResponseBase {
    @Override
    public BaseType getType() {
        return BaseType.LOGOUT;
    }
}
