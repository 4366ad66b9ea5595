/*
 * Queries and builds base WorkoutSession rows, which are shared across session types and linked
 * from type-specific records such as external sessions. Most queries drop rows whose timestamp is
 * 0. getConstructedSession builds an in-memory WorkoutSession that the caller must store.
 * getSessionWithTimestampQuery builds a timestamp query for any entity class that has a
 * workoutSession link, through its nested timestamp field.
 */
package com.zenveria.seven.model.data.dbmanager;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;
import com.zenveria.seven.legacy.util.DateTimeUtils;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.annotation.Nullable;

public class WorkoutSessionManager extends DbManager {

    public static WorkoutSessionManager newInstance() {
        return new WorkoutSessionManager(null);
    }

    public static WorkoutSessionManager newInstance(Realm realm) {
        return new WorkoutSessionManager(realm);
    }

    private WorkoutSessionManager(Realm realm) {
        super(realm, WorkoutSession.class);
    }

    /**
     * The list is sorted ascending by timestampLocal, so the last element is the latest session by
     * local time; the method returns null when there are none.
     */
    public WorkoutSession getLatestWorkoutSession() {
        RealmResults<WorkoutSession> results = getAllWorkoutSessionsOrderedByDate();

        if (!results.isEmpty()) {
            return results.last();
        }

        return null;
    }

    /**
     * Rows stamped 0 are excluded. When none remain, min gives null and the method returns 0.
     */
    public long getFirstWorkoutSessionTimestamp() {
        Number epochTimeStamp = realm.where(WorkoutSession.class)
                .notEqualTo("timestamp", 0)
                .min("timestamp");

        return epochTimeStamp != null ? epochTimeStamp.longValue() : 0;
    }

    /**
     * Same rule as the minimum: returns 0 when no non-zero timestamp exists.
     */
    public long getLastWorkoutSessionTimestamp() {
        Number epochTimeStamp = realm.where(WorkoutSession.class)
                .notEqualTo("timestamp", 0)
                .max("timestamp");

        return epochTimeStamp != null ? epochTimeStamp.longValue() : 0;
    }

    public WorkoutSession getWorkoutSessionById(int workoutSessionId) {
        return realm.where(WorkoutSession.class)
                .equalTo("id", workoutSessionId)
                .findFirst();
    }

    /**
     * The type is matched on its stored value, and the sum of durationTotal over those rows is
     * returned as an int.
     */
    public int totalDurationOfSessionsForType(WorkoutSession.SessionType sessionType) {
        return realm.where(WorkoutSession.class)
                .equalTo("sessionType", sessionType.getValue())
                .sum("durationTotal")
                .intValue();
    }

    /**
     * Counts the distinct calendar days that have a session between start and end inclusive. It
     * returns true whenever that count differs from DateTimeUtils.daysBetweenDates for the same
     * range.
     */
    public boolean didUserSkipWorkoutAnyDayBetween(Calendar start, Calendar end) {

        RealmResults<WorkoutSession> sessions = realm.where(WorkoutSession.class)
                .between("timestamp",
                        start.getTimeInMillis(),
                        end.getTimeInMillis())
                .sort("timestamp", Sort.ASCENDING)
                .findAll();

        HashMap<Integer, Boolean> datesWithWorkouts = new HashMap<>();

        Calendar tempCalendar = Calendar.getInstance();

        for (WorkoutSession session : sessions) {
            tempCalendar.setTimeInMillis(session.getTimestamp());
            // Days are keyed by day of month in the default time zone, so two dates with the same
            // day number in different months, such as the 5th of January and the 5th of February,
            // count as one day.
            int day = tempCalendar.get(Calendar.DAY_OF_MONTH);
            // The map is used as a set: only its key count is read.
            if (!datesWithWorkouts.containsKey(day)) {
                datesWithWorkouts.put(day, true);
            }
        }

        int daysBetween = DateTimeUtils.daysBetweenDates(new Date(start.getTimeInMillis()), new Date(end.getTimeInMillis()));

        return datesWithWorkouts.size() != daysBetween;
    }

    public boolean atLeastOneWorkoutSessionExists() {
        return realm.where(WorkoutSession.class)
                .notEqualTo("timestamp", 0)
                .count() > 0;
    }

    /**
     * Rows are filtered on the UTC timestamp but ordered by timestampLocal, the time shifted by
     * the stored offset.
     */
    public RealmResults<WorkoutSession> getAllWorkoutSessionsOrderedByDate() {
        return realm.where(WorkoutSession.class)
                .notEqualTo("timestamp", 0)
                .sort("timestampLocal", Sort.ASCENDING)
                .findAll();
    }

    public RealmResults<WorkoutSession> getAllWorkoutSessionsOrderedByDateDescending() {
        return realm.where(WorkoutSession.class)
                .notEqualTo("timestamp", 0)
                .sort("timestampLocal", Sort.DESCENDING)
                .findAll();
    }

    /**
     * The id comes from PrimaryKeyFactory. extendedSessionId links the row to its type-specific
     * record.
     */
    public WorkoutSession getConstructedSession(@Nullable Integer caloriesActive,
                                                @Nullable Integer durationTotal,
                                                @Nullable Integer heartRateAverage,
                                                SevenTimeStamp sevenTimeStamp,
                                                WorkoutSession.SessionType sessionType,
                                                int extendedSessionId,
                                                String note) {

        WorkoutSession workoutSession = new WorkoutSession();
        workoutSession.setId((int)PrimaryKeyFactory.getInstance().nextKey(WorkoutSession.class));
        workoutSession.setCaloriesActive(caloriesActive);
        workoutSession.setDurationTotal(durationTotal);
        workoutSession.setHeartRateAverage(heartRateAverage);
        workoutSession.setTimestamp(sevenTimeStamp.getTimestamp());
        workoutSession.setTimeZoneOffset(sevenTimeStamp.getOffset());
        // The local time is the UTC time plus the offset: a timestamp of 1,000,000 with an offset
        // of 3,600,000 gives a timestampLocal of 4,600,000.
        workoutSession.setTimestampLocal(sevenTimeStamp.getTimestamp() + sevenTimeStamp.getOffset());
        workoutSession.setSessionType(sessionType);
        workoutSession.setExtendedId(extendedSessionId);
        workoutSession.setNote(note);

        return workoutSession;
    }

    /**
     * clazz must have a workoutSession link field. The exact branch needs an equal value.
     */
    public <E extends RealmObject> RealmQuery<E> getSessionWithTimestampQuery(
            Class<E> clazz, long timestamp, boolean isExact) {

        RealmQuery<E> realmQuery = null;

        if (isExact) {
            realmQuery = realm.where(clazz).equalTo(
                    "workoutSession.timestamp",
                    timestamp);
        } else {
            // Match timestamps within one second on either side of the requested timestamp.
            realmQuery = realm.where(clazz)
                    .lessThanOrEqualTo("workoutSession.timestamp", timestamp + 1000)
                    .greaterThanOrEqualTo("workoutSession.timestamp", timestamp - 1000);
        }

        return realmQuery;
    }
}
