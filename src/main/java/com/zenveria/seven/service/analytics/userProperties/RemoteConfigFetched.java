/*
 * User property named "RemoteConfigFetched" whose boolean is stored as "Yes" or "No" by the base
 * class.
 */
package com.zenveria.seven.service.analytics.userProperties;

public class RemoteConfigFetched extends FirebaseUserProperty {
    public RemoteConfigFetched(boolean value) {
        super(value);
    }

    @Override
    public String getName() {
        return "RemoteConfigFetched";
    }
}
