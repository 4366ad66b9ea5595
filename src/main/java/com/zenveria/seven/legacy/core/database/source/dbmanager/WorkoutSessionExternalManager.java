/*
 * Keeps externally sourced workout sessions in Realm, each a WorkoutSessionExternal that links a
 * WorkoutSession and a Syncable. It creates these records, edits them locally, applies server
 * copies during sync, deletes them with their linked objects, and marks them for remote deletion.
 * deleteExternalSession is the shared delete path: it joins the caller's transaction if one is
 * open and otherwise runs its own, so the bulk and mark methods can call it inside their own
 * transactions. After changes, listeners are told through DataChangeManager. removeAllSyncedData
 * must run inside a caller's transaction.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity;
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin;
import com.zenveria.seven.model.data.remotemodel.objects.ROExternalSource;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import kotlin.Pair;

import unnamed.MultiCallbackAdapter;

public class WorkoutSessionExternalManager extends DbManager {

    public static WorkoutSessionExternalManager newInstance() {
        return new WorkoutSessionExternalManager(null);
    }

    public static WorkoutSessionExternalManager newInstance(@Nullable Realm realm) {
        return new WorkoutSessionExternalManager(realm);
    }

    public WorkoutSessionExternalManager(@Nullable Realm realm) {
        super(realm, WorkoutSessionExternal.class);
    }

    /**
     * Wraps a single session in a one-item list so that single and bulk inserts share one path.
     * The flag is passed on as the bulk method's remote argument.
     */
    public void addWorkoutSessionExternal(WorkoutSessionExternal session, boolean sendBroadcast) {
        List<WorkoutSessionExternal> sessions = new ArrayList<>();
        sessions.add(session);
        addWorkoutSessionExternalBulk(sessions, sendBroadcast);
    }

    /**
     * Inserts or overwrites each session by primary key in one transaction. Listeners are told
     * only when remote is true and the commit was reached, since the error path returns early.
     */
    public void addWorkoutSessionExternalBulk(List<WorkoutSessionExternal> sessions, boolean remote) {
        try {
            realm.beginTransaction();

            for (WorkoutSessionExternal session : sessions)
                realm.copyToRealmOrUpdate(session);

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
            return;
        }

        if (remote) {
            DataChangeManager.getInstance().onExternalWorkoutSessionsChanged();
        }
    }

    /**
     * Deletes the session together with its linked workout session and syncable, returning false
     * for a null session or a failed delete.
     */
    public final boolean deleteExternalSession(WorkoutSessionExternal session) {
        boolean isInTransaction = realm.isInTransaction();
        if (session != null) {
            try {
                // An open transaction is reused and left for the caller to commit. This is what
                // lets markForRemoteDeletion and deleteBulkSessions call this method inside their
                // own transactions.
                if (!isInTransaction) {
                    realm.beginTransaction();
                }
                // Linked objects are deleted first, since after session.deleteFromRealm the
                // session can no longer be read to reach them.
                if (session.getWorkoutSession() != null) {
                    session.getWorkoutSession().deleteFromRealm();
                }
                if (session.getSyncable() != null) {
                    session.getSyncable().deleteFromRealm();
                }
                session.deleteFromRealm();
                if (!isInTransaction) {
                    realm.commitTransaction();
                }
            } catch (Exception e) {
                handleTransactionError(e);
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Runs in one transaction and always returns true. Listeners are told after the try block.
     */
    public final boolean markForRemoteDeletion(ArrayList<WorkoutSessionExternal> sessions) {
        try {
            realm.beginTransaction();

            for (WorkoutSessionExternal session : sessions) {
                // A remote id of -1 means the server never received the session, so it is deleted
                // locally at once. Any other session is flagged for a later remote delete, and its
                // local-change flag is cleared so it is not also pushed as an edit.
                if (session.getSyncable().getRemoteId() == -1) {
                    deleteExternalSession(session);
                } else {
                    session.getSyncable().setPendingForRemoteDelete(true);
                    session.getSyncable().setHasLocalChange(false);
                }
            }

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }

        DataChangeManager.getInstance().onExternalWorkoutSessionsChanged();

        return true;
    }

    /**
     * Passes every current value back unchanged except the note, so the edit changes only the
     * note. Because remote is false, the session is marked as changed locally and listeners are
     * told.
     */
    public void changeSessionNoteByRemoteId(long remoteId, String note) {
        WorkoutSessionExternal session = getWorkoutSessionExternalByRemoteId(remoteId);
        if (session != null && session.getWorkoutSession() != null) {
            editWorkoutSessionExternalLocally(session, session.getWorkoutSession().getTimestamp(), session.getWorkoutSession().getDurationTotal(), session.getDistance(), session.getWorkoutSession().getCaloriesActive(), session.getWorkoutSession().getHeartRateAverage(),
                    session.getSourceId(), session.getSourcePackage(), session.getSourceName(), session.getActivityName(), session.getActivityType(), note, false);
        }
    }

    /**
     * Overwrites a session's fields in one transaction, skipping sessions without a workout
     * session or syncable. The nullable fields are written even when null, so a null here clears
     * the stored value. Source is the exception and is replaced only when non-null.
     */
    public void editWorkoutSessionExternalLocally(WorkoutSessionExternal session, long timestamp, @Nullable Integer durationTotal, @Nullable Long distance, @Nullable Integer activeCalories, @Nullable Integer averageHr, @Nullable ROOrigin source,
                                                  @Nullable String sourcePackage, @Nullable String sourceName, @Nullable String activityName, @Nullable ROActivity activityType, @Nullable String note, boolean remote) {
        if (session == null || session.getWorkoutSession() == null || session.getSyncable() == null) {
            return;
        }

        try {
            realm.beginTransaction();

            // A timestamp of -1 leaves the stored timestamp as it is. An equal value also skips
            // the write.
            if (timestamp != -1 && timestamp != session.getWorkoutSession().getTimestamp()) {
                session.getWorkoutSession().setTimestamp(timestamp);
            }

            session.getWorkoutSession().setDurationTotal(durationTotal);
            session.setDistance(distance);
            session.getWorkoutSession().setCaloriesActive(activeCalories);
            session.getWorkoutSession().setHeartRateAverage(averageHr);
            if (source != null) {
                session.setSourceId(source);
            }
            session.setSourcePackage(sourcePackage);
            session.setSourceName(sourceName);
            session.setActivityName(activityName);
            session.setActivityType(activityType);
            session.getWorkoutSession().setNote(note);
            // A local edit (remote false) sets the local-change flag so the session is pushed
            // later. A remote edit clears it.
            session.getSyncable().setHasLocalChange(!remote);

            realm.commitTransaction();

        } catch (Exception e) {
            handleTransactionError(e);
        }

        // The locally-edited notice is sent after the try block, for local edits only.
        if (!remote) {
            DataChangeManager.getInstance().onWorkoutSessionsLocallyEdited();
        }
    }

    /**
     * Convenience form that creates a fresh default syncable and wraps the raw timestamp in a
     * SevenTimeStamp before delegating.
     */
    public WorkoutSessionExternal createWorkoutSessionExternal(long timeStamp, @Nullable Integer activeCalories, @Nullable Long distance, @Nullable Integer averageHr, @Nullable Integer durationTotal, ROOrigin source, String sourcePackage,
                                                               String sourceName, String activityName, ROActivity activityType, String note) {

        Syncable syncable = SyncableManager.newInstance(realm).getNewDefaultSyncable();
        return createWorkoutSessionExternal(syncable, new SevenTimeStamp(timeStamp), activeCalories, distance, averageHr, durationTotal, source, sourcePackage, sourceName, activityName, activityType, note);
    }

    /**
     * Builds a new external session and its workout session, both using the same next primary key.
     * The external session is created with new and is not added to the realm here;
     * addWorkoutSessionExternal can persist it.
     */
    public WorkoutSessionExternal createWorkoutSessionExternal(Syncable syncable, SevenTimeStamp timestamp, @Nullable Integer activeCalories, @Nullable Long distance, @Nullable Integer averageHr, @Nullable Integer durationTotal, ROOrigin source, String sourcePackage,
                                                               String sourceName, @Nullable String activityName, ROActivity activityType, String note) {
        // The key from PrimaryKeyFactory is narrowed to int to fit the session id field.
        int id = (int) PrimaryKeyFactory.getInstance().nextKey(WorkoutSessionExternal.class);

        WorkoutSession workoutSession = WorkoutSessionManager.newInstance(realm).getConstructedSession(averageHr, activeCalories, durationTotal, timestamp, WorkoutSession.SessionType.EXTERNAL_WORKOUT_SESSION, id, note);
        WorkoutSessionExternal externalSession = new WorkoutSessionExternal();
        externalSession.setId(id);
        externalSession.setWorkoutSession(workoutSession);
        externalSession.setDistance(distance);
        externalSession.setSourceId(source);
        externalSession.setSourcePackage(sourcePackage);
        externalSession.setSourceName(sourceName);
        externalSession.setActivityName(activityName);
        externalSession.setActivityType(activityType);
        externalSession.setSyncable(syncable);

        return externalSession;
    }

    public int getNumOfSessions() {
        return getAll().size();
    }

    /**
     * Deletes all given sessions in one transaction. Each deleteExternalSession call joins that
     * transaction instead of committing on its own. A null list returns false.
     */
    public boolean deleteBulkSessions(List<WorkoutSessionExternal> sessions) {
        if (sessions != null) {
            try {
                realm.beginTransaction();

                for (WorkoutSessionExternal session : sessions) {
                    deleteExternalSession(session);
                }

                realm.commitTransaction();
            } catch (Exception e) {
                handleTransactionError(e);
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    public boolean deleteSingleSession(int id) {
        return deleteExternalSession(getWorkoutSessionExternalById(id));
    }

    public boolean deleteSingleSessionByRemoteId(long remoteId) {
        return deleteExternalSession(getWorkoutSessionExternalByRemoteId(remoteId));
    }

    /**
     * Checks every WorkoutSession, not only external ones. With absolute false the match window is
     * the inclusive range timeStamp ± 1000; for example, 50000 matches anything from 49000 to
     * 51000.
     */
    public boolean doesSessionExist(long timeStamp, boolean absolute) {
        if (absolute) {
            return realm.where(WorkoutSession.class)
                    .equalTo("timestamp", timeStamp)
                    .count() > 0;
        } else {
            long range = 1000;
            return realm.where(WorkoutSession.class)
                    .between("timestamp", timeStamp - range, timeStamp + range)
                    .count() > 0;
        }
    }

    public WorkoutSessionExternal getWorkoutSessionExternalById(int id) {
        return realm.where(WorkoutSessionExternal.class).equalTo("id", id).findFirst();
    }

    /**
     * Of the sessions with that activity name, the one with the highest id is returned, or null if
     * there is none.
     */
    @Nullable
    public WorkoutSessionExternal getLastWorkoutSessionWithName(String name) {
        return realm.where(WorkoutSessionExternal.class)
                .equalTo("activityName", name)
                .sort("id", Sort.DESCENDING)
                .findFirst();
    }

    @Nullable
    public WorkoutSessionExternal getWorkoutSessionExternalByRemoteId(long remoteId) {
        if (SyncableManager.isUnsetRemoteIdLookup(remoteId)) {
            return null;
        }
        return realm.where(WorkoutSessionExternal.class).equalTo("syncable.remoteId", remoteId).findFirst();
    }

    /**
     * The one-item list is only handed on when the session exists. A missing id returns false
     * without notifying listeners.
     */
    public boolean markSingleSessionForDeletionByLocalId(int localId) {
        WorkoutSessionExternal session = getWorkoutSessionExternalById(localId);
        ArrayList<WorkoutSessionExternal> sessions = new ArrayList<>();
        sessions.add(session);
        if (session != null) {
            markForRemoteDeletion(sessions);
        } else {
            return false;
        }

        return true;
    }

    public boolean markSingleSessionForDeletionByRemoteId(long remoteId) {
        WorkoutSessionExternal session = getWorkoutSessionExternalByRemoteId(remoteId);
        ArrayList<WorkoutSessionExternal> sessions = new ArrayList<>();
        sessions.add(session);
        if (session != null) {
            markForRemoteDeletion(sessions);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Ids with no session are skipped. markForRemoteDeletion still runs, and so notifies
     * listeners, even when the list ends up empty, and this method always returns true.
     */
    public boolean markBulkSessionsForDeletionByLocalId(List<Integer> localIds) {
        ArrayList<WorkoutSessionExternal> sessions = new ArrayList<>();

        for (Integer localId : localIds) {
            WorkoutSessionExternal externalSession = getWorkoutSessionExternalById(localId);
            if (externalSession != null) {
                sessions.add(externalSession);
            }
        }

        markForRemoteDeletion(sessions);

        return true;
    }

    public boolean markBulkSessionForDeletionByRemoteId(List<Long> remoteIds) {
        ArrayList<WorkoutSessionExternal> sessions = new ArrayList<>();

        for (Long remoteId : remoteIds) {
            WorkoutSessionExternal externalSession = getWorkoutSessionExternalByRemoteId(remoteId);
            if (externalSession != null) {
                sessions.add(externalSession);
            }
        }

        markForRemoteDeletion(sessions);

        return true;
    }

    public WorkoutSessionExternal getSessionWithTimestamp(long timestamp, boolean exact) {
        return WorkoutSessionManager.newInstance(realm).getSessionWithTimestampQuery(WorkoutSessionExternal.class, timestamp, exact).findFirst();
    }

    public RealmResults<WorkoutSessionExternal> getAllAfter(long timestamp) {
        return realm.where(WorkoutSessionExternal.class)
                .greaterThan("workoutSession.timestamp", timestamp)
                .sort("id", Sort.ASCENDING)
                .findAll();
    }

    public RealmResults<WorkoutSessionExternal> getAll() {
        return realm.where(WorkoutSessionExternal.class).sort("id", Sort.DESCENDING).findAll();
    }

    /**
     * Sorts newest id first. When the flag is true, results are made distinct by activityName,
     * keeping one session per name; the flag must not be null because it is unboxed.
     */
    public RealmResults<WorkoutSessionExternal> getAllWithSevenOrigin(Boolean distinctOnActivityType) {
        if (distinctOnActivityType) {
            return realm.where(WorkoutSessionExternal.class)
                    .equalTo("sourceId", ROOrigin.Seven.getNativeValue())
                    .sort("id", Sort.DESCENDING)
                    .distinct("activityName")
                    .findAll();
        } else {
            return realm.where(WorkoutSessionExternal.class)
                    .equalTo("sourceId", ROOrigin.Seven.getNativeValue())
                    .sort("id", Sort.DESCENDING)
                    .findAll();
        }
    }

    /**
     * Sessions with the Seven origin get a fixed app source. Any other origin uses the source sent
     * by the server, which may be null; applyExternalSession handles the null case.
     */
    @Nullable
    public static ROExternalSource getSource(ROExternalWorkoutSession remoteSession) {
        ROExternalSource source = null;
        if (remoteSession.getOrigin() == ROOrigin.Seven) {
            source = new ROExternalSource("Seven", "se.zenveria.android.seven", null);
        } else {
            source = remoteSession.getExternalSource();
        }
        return source;
    }

    /**
     * An empty list returns before a transaction is opened. Otherwise every pair is applied in one
     * transaction and stamped with the same syncVersion.
     */
    public void updateWorkoutSessionsExternalFromSync(List<Pair<WorkoutSessionExternal, ROExternalWorkoutSession>> updates, long syncVersion) {
        if (updates.isEmpty()) {
            return;
        }

        try {
            realm.beginTransaction();

            for (Pair<WorkoutSessionExternal, ROExternalWorkoutSession> item : updates) {
                WorkoutSessionExternal session = item.getFirst();
                ROExternalWorkoutSession remoteSession = item.getSecond();
                applyExternalSession(session, remoteSession, syncVersion);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * No transaction is open here, so each deleteSingleSession call runs its own delete
     * transaction.
     */
    public void removeAllWithPendingRemoteDelete() {
        Realm realm = this.realm;
        RealmResults<WorkoutSessionExternal> failedDeleteExternals = SyncableManager.newInstance(realm).getAllPendingForDelete(WorkoutSessionExternal.class);
        for (WorkoutSessionExternal external : failedDeleteExternals){
            deleteSingleSession(external.getId());
        }
    }

    /**
     * Deletes every synced external session with its linked objects. Linked objects go first, for
     * the same reason as in deleteExternalSession. The caller must hold a transaction, otherwise
     * an illegal-state error is raised.
     */
    public void removeAllSyncedData() {
        if (realm.isInTransaction()) {
            List<WorkoutSessionExternal> sessions = SyncableManager.newInstance(realm).getAllSynced(WorkoutSessionExternal.class);
            for (WorkoutSessionExternal session : sessions) {
                if (session.getWorkoutSession() != null) {
                    session.getWorkoutSession().deleteFromRealm();
                }
                if (session.getSyncable() != null) {
                    session.getSyncable().deleteFromRealm();
                }
                session.deleteFromRealm();
            }
        } else {
            MultiCallbackAdapter.throwIllegalState ("Realm must be in transaction");
        }
    }

    /**
     * Copies a server session into an existing managed session and its links. It writes to managed
     * objects, so it must run inside the caller's transaction, as
     * updateWorkoutSessionsExternalFromSync provides. Sessions missing a workout session or
     * syncable are skipped.
     */
    public static void applyExternalSession(WorkoutSessionExternal session, ROExternalWorkoutSession remoteSession, long syncVersion) {
        if (session == null || session.getWorkoutSession() == null || session.getSyncable() == null) {
            return;
        }

        ROExternalSource source = getSource(remoteSession);

        SevenTimeStamp timeStamp = remoteSession.getStartedAt().getSevenTimestamp();

        WorkoutSession workoutSession = session.getWorkoutSession();
        workoutSession.setTimestamp(timeStamp.getTimestamp());
        workoutSession.setTimeZoneOffset(timeStamp.getOffset());
        // Local time is the stored timestamp plus the offset. For example, timestamp 1000 with
        // offset 200 gives a local timestamp of 1200.
        workoutSession.setTimestampLocal(timeStamp.getTimestamp() + timeStamp.getOffset());

        // The remote session may have no total duration.
        if (remoteSession.getTotalDuration() != null) {
            workoutSession.setDurationTotal(remoteSession.getTotalDuration());
        }
        // Unlike duration, these values are overwritten even when the server sends null.
        workoutSession.setCaloriesActive(remoteSession.getActiveCalories());
        workoutSession.setHeartRateAverage(remoteSession.getHeartRateAverage());
        workoutSession.setNote(remoteSession.getNote());

        session.setDistance(remoteSession.getDistance());
        session.setSourceId(remoteSession.getOrigin());
        session.setSourcePackage(source == null ? null : source.getIdentifier());
        session.setSourceName(source == null ? null : source.getName());
        session.setActivityName(remoteSession.getName());
        session.setActivityType(remoteSession.getActivity());

        session.getSyncable().setRemoteId(remoteSession.getRemoteId());
        session.getSyncable().setSyncVersion(syncVersion);
        // Clearing the local-change flag stops server-applied values from being pushed back as
        // local edits.
        session.getSyncable().setHasLocalChange(false);
    }
}
