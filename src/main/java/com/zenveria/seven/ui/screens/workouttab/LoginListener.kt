/*
 * Login handler listener whose token-request and failure callbacks both do nothing.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.ui.viewutils.LoginHandler

class LoginListener : LoginHandler.LoginHandlerListener {
    override fun onTokenRequesting() {

    }

    override fun onLoginFail() {

    }
}
