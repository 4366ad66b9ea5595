/*
 * Wraps the session count for one activity-map entry, read from JSON "sessions".
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

public class ROActivityMap {
    @SerializedName("sessions")
    private int sessions;

    public int getNumSessions() {
        return sessions;
    }

    public void setNumSessions(int sessions) {
        this.sessions = sessions;
    }
}
