/*
 * User property named "NewInstall" whose boolean is stored as "Yes" or "No" by the base class.
 */
package com.zenveria.seven.service.analytics.userProperties;

public class NewInstall extends FirebaseUserProperty {
    public NewInstall(boolean value) {
        super(value);
    }

    @Override
    public String getName() {
        return "NewInstall";
    }
}
