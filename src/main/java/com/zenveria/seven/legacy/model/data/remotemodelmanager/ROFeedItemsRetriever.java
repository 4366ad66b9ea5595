/*
 * Turns locally stored workout sessions into activity feed entries and feed items.
 * getFeedItemsForLocalData collects every WorkoutSession id newest first, passes them to
 * getActivityFeedForWorkoutSessions and wraps each resulting activity with a profile built from
 * the local user. For each id, the latter looks first for a Seven session and then for an external
 * one, and serialises the matching remote object to JSON with one shared Gson. All reads go
 * through the Realm passed to newInstance, so a retriever must be used on the thread where that
 * Realm is open.
 */
package com.zenveria.seven.legacy.model.data.remotemodelmanager;

import com.google.gson.Gson;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.data.remotemodelmanager.ROProfilePersistence;
import com.zenveria.seven.model.data.remotemodelmanager.ROSevenWorkoutSessionRetriever;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds activity feed entries for locally stored workout sessions, so screens can show them the
 * same way as feed items fetched from the backend.
 */
public class ROFeedItemsRetriever {

    /**
     * Only read from here; nothing in this class writes to it.
     */
    private final Realm realm;
    /**
     * Reused for every entry; toJsonTree turns each session resource into the JsonObject payload
     * that the entry carries.
     */
    private final Gson gson = new Gson();

    private ROFeedItemsRetriever(Realm realm) {
        this.realm = realm;
    }

    /**
     * No caching: each call builds a new retriever on the given Realm.
     */
    public static ROFeedItemsRetriever newInstance(Realm realm) {
        return new ROFeedItemsRetriever(realm);
    }

    /**
     * One entry per local workout session id, in the given order: Seven sessions as
     * WORKOUT_SESSION_SEVEN, external ones as WORKOUT_SESSION_EXTERNAL. Ids without a stored
     * session are skipped. The entry id and the resource id are the session's remote id.
     */
    public List<ROActivityFeed> getActivityFeedForWorkoutSessions(List<Integer> workoutSessionIds) {
        List<ROActivityFeed> result = new ArrayList<>();
        // A null list gives an empty result. An empty list does too, without any query.
        if (workoutSessionIds == null) {
            return result;
        }
        // Input order is kept, and nothing removes duplicates, so a repeated id yields a repeated
        // entry. A null element throws NullPointerException when it is unboxed for the lookups.
        for (Integer workoutSessionId : workoutSessionIds) {
            // Checked before the external lookup, so a WorkoutSession linked from both kinds is
            // reported only as a Seven session.
            WorkoutSessionSeven sessionSeven = findSevenSession(workoutSessionId);
            if (sessionSeven != null) {
                // Not null here, because findSevenSession returns only sessions whose linked
                // WorkoutSession is set.
                WorkoutSession workoutSession = sessionSeven.getWorkoutSession();
                ROSevenWorkoutSession resource = ROSevenWorkoutSessionRetriever.getRoSevenWorkoutSessionFromLocal(sessionSeven, workoutSession);
                result.add(new ROActivityFeed(sessionSeven.getSyncable().getRemoteId(), ROActivityType.WORKOUT_SESSION_SEVEN,
                        gson.toJsonTree(resource).getAsJsonObject(), new RODateTime(workoutSession.getSevenTimestamp())));
                continue;
            }
            WorkoutSessionExternal sessionExternal = findExternalSession(workoutSessionId);
            if (sessionExternal != null) {
                WorkoutSession workoutSession = sessionExternal.getWorkoutSession();
                // One RODateTime serves as both the resource's start time and the entry's time, so
                // the two always agree.
                RODateTime startedAt = new RODateTime(workoutSession.getSevenTimestamp());
                // Zero or negative distance and active calories become null, and Gson leaves null
                // fields out of the JSON by default. For example, a distance of 0 is dropped and a
                // distance of 5 is kept.
                ROExternalWorkoutSession resource = new ROExternalWorkoutSession(sessionExternal.getSyncable().getRemoteIdLong(),
                        sessionExternal.getActivityName(), workoutSession.getNote(),
                        sessionExternal.getDistance() <= 0 ? null : sessionExternal.getDistance(),
                        workoutSession.getCaloriesActive() <= 0 ? null : workoutSession.getCaloriesActive(),
                        null, workoutSession.getDurationTotal(), sessionExternal.getActivityType(),
                        sessionExternal.getSourceId(), null, startedAt);
                result.add(new ROActivityFeed(sessionExternal.getSyncable().getRemoteId(), ROActivityType.WORKOUT_SESSION_EXTERNAL,
                        gson.toJsonTree(resource).getAsJsonObject(), startedAt));
            }
        }
        return result;
    }

    /**
     * Every locally stored workout session as a feed item of the local user, newest first: the
     * journey shown while no account is logged in.
     */
    public List<ROFeedItem> getFeedItemsForLocalData() {
        List<Integer> sessionIds = new ArrayList<>();
        // The sort runs descending on the timestamp field, so the newest session comes first and
        // keeps that place in the result.
        for (WorkoutSession session : realm.where(WorkoutSession.class).sort("timestamp", Sort.DESCENDING).findAll()) {
            sessionIds.add(session.getId());
        }
        List<ROFeedItem> result = new ArrayList<>();
        // Built once and set on every item, so all items share the same profile object.
        ROProfile profile = ROProfilePersistence.generateProfileFromUser();
        // Ids that match neither kind of session drop out in this call, so the result can be
        // shorter than the number of stored sessions.
        for (ROActivityFeed activity : getActivityFeedForWorkoutSessions(sessionIds)) {
            ROFeedItem feedItem = new ROFeedItem();
            feedItem.setProfile(profile);
            feedItem.setActivity(activity);
            result.add(feedItem);
        }
        return result;
    }

    /**
     * Scans every Seven session and returns the first one linked to this id. Each lookup therefore
     * grows with the number of stored sessions, and sessions with no linked WorkoutSession are
     * passed over.
     */
    private WorkoutSessionSeven findSevenSession(int workoutSessionId) {
        for (WorkoutSessionSeven session : realm.where(WorkoutSessionSeven.class).findAll()) {
            if (session.getWorkoutSession() != null && session.getWorkoutSession().getId() == workoutSessionId) {
                return session;
            }
        }
        return null;
    }

    /**
     * The same linear scan over external sessions, used only when no Seven session matched.
     */
    private WorkoutSessionExternal findExternalSession(int workoutSessionId) {
        for (WorkoutSessionExternal session : realm.where(WorkoutSessionExternal.class).findAll()) {
            if (session.getWorkoutSession() != null && session.getWorkoutSession().getId() == workoutSessionId) {
                return session;
            }
        }
        return null;
    }
}
