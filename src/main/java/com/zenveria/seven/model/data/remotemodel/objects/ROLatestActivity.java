/*
 * Wraps the list of recent activity points read from JSON and counts the ones that fall after a
 * given time.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class ROLatestActivity {
    @SerializedName("sessions")
    private List<ROActivityPoint> sessions;


    public ROLatestActivity() {
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ROLatestActivity that = (ROLatestActivity) o;
        return Objects.equals(sessions, that.sessions);
    }

    /**
     * Counts sessions strictly after the timestamp and not after now, stopping at the first future
     * session, so the list must be non-null and sorted oldest first; sessions at 500, 1500 and one
     * past now, with timestamp 1000, give 1.
     */
    public int getNumSessionsFromTimestamp(long timestampInMilliseconds) {
        int numSessions = 0;
        long now = System.currentTimeMillis();
        for (ROActivityPoint point : getSessions()) {
            long dateOfSession = point.getFireDate(false); // in milliseconds
            if (dateOfSession > now) { //Make sure not to look for sessions in the future
                break;
            }
            if (dateOfSession > timestampInMilliseconds) {
                numSessions += 1;
            }
        }
        return numSessions;
    }



    @Override
    public int hashCode() {
        return Objects.hash(sessions);
    }

    public List<ROActivityPoint> getSessions() {
        return sessions;
    }

    public void setSessions(List<ROActivityPoint> sessions) {
        this.sessions = sessions;
    }
}
