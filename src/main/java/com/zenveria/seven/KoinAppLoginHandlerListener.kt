/*
 * Implements LoginHandler's listener with both callbacks left empty, so token requests and login
 * failures are ignored.
 */
package com.zenveria.seven

import com.zenveria.seven.ui.viewutils.LoginHandler

class KoinAppLoginHandlerListener(): LoginHandler.LoginHandlerListener {
    override fun onTokenRequesting() {
        //nothing
    }

    override fun onLoginFail() {
        //nothing
    }
}
