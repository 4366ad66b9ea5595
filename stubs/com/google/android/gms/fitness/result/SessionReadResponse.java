package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;

import java.util.List;

/**
 * Stand-in for Google Fit's SessionReadResponse (play-services-fitness, which the registry
 * doesn't serve): the sessions a read found, with the read's status.
 */
public final class SessionReadResponse {
    private final List<Session> sessions;
    private final Status status;

    public SessionReadResponse(List<Session> sessions, Status status) {
        this.sessions = sessions;
        this.status = status;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public Status getStatus() {
        return status;
    }
}
