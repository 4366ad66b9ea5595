/*
 * Lists the reasons a request can fail to be built, such as no connection, sync off or in
 * progress, or no signed-in user, each with a readable description; the values reach
 * RequestInitListener.onRequestBuildFailed.
 */
package com.zenveria.seven.service.api.backend.errorTypes;

public enum RequestBuildError {

    NO_INTERNET("No internet connection available."), REQUEST_EMPTY("Request has no data."), SYNC_TURNED_OFF("Sync is turned off"),
    SYNC_IN_PROGRESS("Sync is in progress"), FRIENDS_DISABLED("Friends disabled"), USER_NOT_LOGGED_IN("User not logged in"),
    AUTH_PROVIDER_ERROR("Auth provider error");

    private String description;

    RequestBuildError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
