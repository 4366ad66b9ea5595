/*
 * A login-handler listener that takes no action on a token request or on a login failure.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.ui.viewutils.LoginHandler

private class OnCreateLoginListener : LoginHandler.LoginHandlerListener {
    override fun onTokenRequesting() {}
    override fun onLoginFail() {
    }
}
