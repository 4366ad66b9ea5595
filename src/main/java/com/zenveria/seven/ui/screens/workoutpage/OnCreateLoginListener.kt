/*
 * Login handler listener that ignores both callbacks: login failure and token requests do nothing.
 */
package com.zenveria.seven.ui.screens.workoutpage

import com.zenveria.seven.ui.viewutils.LoginHandler

internal class OnCreateLoginListener : LoginHandler.LoginHandlerListener {
    override fun onLoginFail() {
    }

    override fun onTokenRequesting() {
    }
}
