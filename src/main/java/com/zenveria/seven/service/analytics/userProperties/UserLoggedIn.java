/*
 * User property named "UserLoggedIn" whose boolean is stored as "Yes" or "No" by the base class.
 */
package com.zenveria.seven.service.analytics.userProperties;

public class UserLoggedIn extends FirebaseUserProperty {
    public UserLoggedIn(boolean value) {
        super(value);
    }

    @Override
    public String getName() {
        return "UserLoggedIn";
    }
}
