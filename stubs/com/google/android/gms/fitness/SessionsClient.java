package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit's SessionsClient (play-services-fitness, which the registry doesn't
 * serve). No Fit service runs here, so the sessions apps insert are kept in this process's own
 * session store; a read answers the stored sessions that overlap its interval, of the asking app
 * only unless it reads sessions from all apps.
 */
public class SessionsClient {
    private static final List<Session> SESSIONS = new ArrayList<>();

    private final String packageName;

    SessionsClient(String packageName) {
        this.packageName = packageName;
    }

    /**
     * A data point must lie within the session's interval.
     */
    public Task<Void> insertSession(SessionInsertRequest request) {
        Session session = request.getSession();
        for (DataSet dataSet : request.getDataSets()) {
            for (DataPoint dataPoint : dataSet.getDataPoints()) {
                if (dataPoint.getStartTime(TimeUnit.MILLISECONDS) < session.getStartTime(TimeUnit.MILLISECONDS)
                        || dataPoint.getEndTime(TimeUnit.MILLISECONDS) > session.getEndTime(TimeUnit.MILLISECONDS)) {
                    return Tasks.forException(new IllegalArgumentException("Data point outside the session's interval"));
                }
            }
        }
        synchronized (SESSIONS) {
            SESSIONS.add(session.withAppPackageName(packageName));
        }
        return Tasks.forResult(null);
    }

    public Task<SessionReadResponse> readSession(SessionReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<Session> found = new ArrayList<>();
        synchronized (SESSIONS) {
            for (Session session : SESSIONS) {
                boolean overlaps = session.getStartTime(TimeUnit.MILLISECONDS) < end
                        && session.getEndTime(TimeUnit.MILLISECONDS) > start;
                boolean readable = request.includeSessionsFromAllApps() || packageName.equals(session.getAppPackageName());
                if (overlaps && readable) {
                    found.add(session);
                }
            }
        }
        return Tasks.forResult(new SessionReadResponse(found, Status.RESULT_SUCCESS));
    }
}
