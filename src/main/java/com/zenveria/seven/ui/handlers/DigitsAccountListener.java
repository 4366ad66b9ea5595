/*
 * Callback for DigitsAccountHandler, called when sign-in produces a session or fails.
 */
package com.zenveria.seven.ui.handlers;

public interface DigitsAccountListener {

    void onAuthenticated();
    void onError(Exception exception);

}
