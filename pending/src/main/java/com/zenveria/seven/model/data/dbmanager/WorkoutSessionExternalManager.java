/*
 * Creates, stores, queries, edits and deletes external workout sessions in Realm. Each session is
 * paired with a base WorkoutSession, built by WorkoutSessionManager.getConstructedSession, and a
 * Syncable that holds its remote id and sync flags. The create methods only build objects in
 * memory; the add methods copy them into Realm inside a transaction and can notify AppServices.
 * Edits set the Syncable's local-change flag unless told to ignore sync. Deletion removes sessions
 * whose remote id is -1 at once, together with their WorkoutSession and Syncable; other sessions
 * are only flagged as pending remote delete, and removeAllWithPendingRemoteDelete later removes
 * those.
 */
package com.zenveria.seven.model.data.dbmanager;

import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivity;
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin;
import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import unnamed.AppServices;

public class WorkoutSessionExternalManager extends DbManager {

    public static WorkoutSessionExternalManager newInstance() {
        return new WorkoutSessionExternalManager(null);
    }

    public static WorkoutSessionExternalManager newInstance(Realm realm) {
        return new WorkoutSessionExternalManager(realm);
    }

    /**
     * Instances come only from the newInstance factories; the entity class is handed to DbManager
     * together with the Realm.
     */
    private WorkoutSessionExternalManager(Realm realm) {
        super(realm, WorkoutSessionExternal.class);
    }

    /**
     * Nothing is written to Realm here: the returned object is plain and in memory, and callers
     * must pass it to addWorkoutSessionExternal or addWorkoutSessionExternalBulk to store it.
     */
    public WorkoutSessionExternal createWorkoutSessionExternal(Syncable syncable,
                                                               SevenTimeStamp timestamp,
                                                               @Nullable Integer durationTotal,
                                                               @Nullable Long distance,
                                                               @Nullable Integer caloriesActive,
                                                               @Nullable Integer heartRateAverage,
                                                               ROOrigin sourceId,
                                                               String sourcePackage,
                                                               String sourceName,
                                                               @Nullable String activityName,
                                                               ROActivity activityType,
                                                               String note) {

        // The key is reserved before the WorkoutSession is built because the same number is stored
        // there as its extended id, which links the base session back to this external record.
        int newId = (int) PrimaryKeyFactory.getInstance().nextKey(WorkoutSessionExternal.class);

        WorkoutSession workoutSession = WorkoutSessionManager.newInstance(realm)
                .getConstructedSession(caloriesActive, durationTotal, heartRateAverage, timestamp,
                WorkoutSession.SessionType.EXTERNAL_WORKOUT_SESSION, newId, note);

        WorkoutSessionExternal session = new WorkoutSessionExternal();
        session.setId(newId);
        session.setWorkoutSession(workoutSession);
        session.setDistance(distance);
        session.setSourceId(sourceId);
        session.setSourcePackage(sourcePackage);
        session.setSourceName(sourceName);
        session.setActivityName(activityName);
        session.setActivityType(activityType);
        session.setSyncable(syncable);

        return session;
    }

    /**
     * This overload takes epoch milliseconds and wraps them in a SevenTimeStamp. It gives the
     * session a new default Syncable from SyncableManager instead of one supplied by the caller.
     */
    public WorkoutSessionExternal createWorkoutSessionExternal(long timestamp,
                                                               @Nullable Integer durationTotal,
                                                               @Nullable Long distance,
                                                               @Nullable Integer caloriesActive,
                                                               @Nullable Integer heartRateAverage,
                                                               ROOrigin sourceId,
                                                               String sourcePackage,
                                                               String sourceName,
                                                               String activityName,
                                                               ROActivity activityType,
                                                               String note) {

        Syncable syncable = SyncableManager.newInstance(realm).getNewDefaultSyncable();

        return createWorkoutSessionExternal(syncable, new SevenTimeStamp(timestamp), durationTotal,
                distance, caloriesActive, heartRateAverage, sourceId, sourcePackage, sourceName,
                activityName, activityType, note);
    }

    /**
     * Wrapping a single session in a list makes it use the same transaction and notification path
     * as bulk inserts.
     */
    public void addWorkoutSessionExternal(WorkoutSessionExternal session, boolean toNotify) {
        List<WorkoutSessionExternal> sessions = new ArrayList<>();

        sessions.add(session);

        addWorkoutSessionExternalBulk(sessions, toNotify);
    }

    /**
     * All sessions are written in one transaction. copyToRealmOrUpdate overwrites any stored row
     * with the same primary key, so adding a session again replaces it rather than duplicating it.
     * An empty list still commits and, if toNotify is set, still notifies.
     */
    public void addWorkoutSessionExternalBulk(List<WorkoutSessionExternal> sessions, boolean toNotify) {

        try {
            realm.beginTransaction();

            for (WorkoutSessionExternal session : sessions) {
                realm.copyToRealmOrUpdate(session);
            }

            realm.commitTransaction();
        } catch (Exception ex) {
            // The early return means listeners are notified only after a successful commit.
            handleTransactionError(ex);
            return;
        }

        if (toNotify) {
            AppServices.getInstance().onExternalWorkoutSessionsChanged();
        }
    }

    /**
     * The time filter is strict: a session stamped exactly at the given timestamp is left out.
     * Results are ordered by id, not by time.
     */
    public RealmResults<WorkoutSessionExternal> getAllAfter(long timestamp) {
        return realm.where(WorkoutSessionExternal.class)
                .greaterThan("workoutSession.timestamp", timestamp)
                .sort("id", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Returned newest id first.
     */
    public RealmResults<WorkoutSessionExternal> getAll() {
        return realm.where(WorkoutSessionExternal.class)
                .sort("id", Sort.DESCENDING)
                .findAll();
    }

    /**
     * distinctByActivity is unboxed, so it must not be null. When it is true, only one session is
     * kept for each activityName.
     */
    public RealmResults<WorkoutSessionExternal> getAllWithSevenOrigin(Boolean distinctByActivity) {

        if (distinctByActivity) {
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
     * Returns the matching session with the highest id, or null when no session has that activity
     * name.
     */
    @Nullable
    public WorkoutSessionExternal getLastWorkoutSessionWithName(String name) {
        return realm.where(WorkoutSessionExternal.class)
                .equalTo("activityName", name)
                .sort("id", Sort.DESCENDING)
                .findFirst();
    }

    /**
     * Counts by running the full getAll query.
     */
    public int getNumOfSessions() {
        return getAll().size();
    }

    /**
     * findFirst gives null when no session has this id; the delete and mark methods below check
     * for that.
     */
    public WorkoutSessionExternal getWorkoutSessionExternalById(int id) {
        return realm.where(WorkoutSessionExternal.class)
                .equalTo("id", id)
                .findFirst();
    }

    /**
     * Matches on the remote id stored in the linked Syncable, not on the local id.
     */
    @Nullable
    public WorkoutSessionExternal getWorkoutSessionExternalByRemoteId(long remoteId) {
        return realm.where(WorkoutSessionExternal.class)
                .equalTo("syncable.remoteId", remoteId)
                .findFirst();
    }

    /**
     * The session must be a managed object of this manager's Realm, because its setters run inside
     * this Realm's transaction. Only timestamp (-1) and sourceId (null) have a "leave unchanged"
     * value. Every other field is overwritten with the argument, even when it is null, so callers
     * must pass the current values of the fields they want to keep.
     */
    public void editWorkoutSessionExternalLocally(WorkoutSessionExternal session,
                                                  long timestamp,
                                                  @Nullable Integer durationTotal,
                                                  @Nullable Long distance,
                                                  @Nullable Integer caloriesActive,
                                                  @Nullable Integer heartRateAverage,
                                                  @Nullable ROOrigin sourceId,
                                                  @Nullable String sourcePackage,
                                                  @Nullable String sourceName,
                                                  @Nullable String activityName,
                                                  @Nullable ROActivity activityType,
                                                  @Nullable String note,
                                                  boolean ignoreSync) {
        // A session missing either linked object is skipped without any change or notification.
        if (session == null || session.getWorkoutSession() == null || session.getSyncable() == null) {
            return;
        }

        try {
            realm.beginTransaction();

            // For example, passing -1 keeps the stored timestamp, and passing the value already
            // stored skips the write.
            if (timestamp != -1 && timestamp != session.getWorkoutSession().getTimestamp()) {
                session.getWorkoutSession().setTimestamp(timestamp);
            }

            session.getWorkoutSession().setDurationTotal(durationTotal);
            session.setDistance(distance);
            session.getWorkoutSession().setCaloriesActive(caloriesActive);
            session.getWorkoutSession().setHeartRateAverage(heartRateAverage);

            if (sourceId != null) {
                session.setSourceId(sourceId);
            }

            session.setSourcePackage(sourcePackage);
            session.setSourceName(sourceName);
            session.setActivityName(activityName);
            session.setActivityType(activityType);
            session.getWorkoutSession().setNote(note);

            // Editing with ignoreSync false flags the row for upload; ignoreSync true clears the
            // flag.
            session.getSyncable().setHasLocalChange(!ignoreSync);

            realm.commitTransaction();
        } catch (Exception ex) {
            handleTransactionError(ex);
        }

        if (!ignoreSync) {
            // Runs after the catch block, so it depends only on ignoreSync.
            AppServices.getInstance().onWorkoutSessionsLocallyEdited();
        }
    }

    /**
     * All current values are read back and passed unchanged, so only the note differs. Because
     * ignoreSync is false, the change is flagged for sync and the edit notification fires. Unknown
     * remote ids are ignored.
     */
    public void changeSessionNoteByRemoteId(long remoteId, String newNote) {

        WorkoutSessionExternal session = getWorkoutSessionExternalByRemoteId(remoteId);

        if (session != null && session.getWorkoutSession() != null) {

            editWorkoutSessionExternalLocally(session,
                    session.getWorkoutSession().getTimestamp(),
                    session.getWorkoutSession().getDurationTotal(),
                    session.getDistance(),
                    session.getWorkoutSession().getCaloriesActive(),
                    session.getWorkoutSession().getHeartRateAverage(),
                    session.getSourceId(),
                    session.getSourcePackage(),
                    session.getSourceName(),
                    session.getActivityName(),
                    session.getActivityType(),
                    newNote,
                    false);
        }
    }

    /**
     * Searches base WorkoutSession rows of every session type, not only external ones.
     */
    public boolean doesSessionExist(long timestamp, boolean isExact) {

        boolean retVal = false;

        if (isExact) {
            retVal = realm.where(WorkoutSession.class).
                    equalTo("timestamp", timestamp).count() > 0;
        } else {
            // The window is inclusive: with a timestamp of 5000, any session stamped from 4000 to
            // 6000 counts as existing.
            retVal = realm.where(WorkoutSession.class)
                    .between("timestamp", timestamp - 1000, timestamp + 1000)
                    .count() > 0;
        }

        return retVal;
    }

    /**
     * Uses the shared nested-timestamp query and returns null when nothing matches.
     */
    public WorkoutSessionExternal getSessionWithTimestamp(long timestamp, boolean isExact) {

        return WorkoutSessionManager.newInstance(realm)
                .getSessionWithTimestampQuery(WorkoutSessionExternal.class, timestamp, isExact)
                .findFirst();
    }

    /**
     * Reuses a transaction the caller already has open, and otherwise opens and commits its own;
     * this is what lets the bulk methods call it inside their single transaction. The linked
     * WorkoutSession and Syncable are deleted before the session itself, because a deleted session
     * can no longer be used to reach them. Returns false for a null session or after a handled
     * error.
     */
    private boolean deleteSingleSession(WorkoutSessionExternal session) {
        // True when a caller's transaction is already open, and then this method neither begins
        // nor commits.
        boolean localTransaction = realm.isInTransaction();

        try {
            if (session != null) {
                if (!localTransaction) {
                    realm.beginTransaction();
                }

                if (session.getWorkoutSession() != null) {
                    session.getWorkoutSession().deleteFromRealm();
                }

                if (session.getSyncable() != null) {
                    session.getSyncable().deleteFromRealm();
                }

                session.deleteFromRealm();

                if (!localTransaction) {
                    realm.commitTransaction();
                }

                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            handleTransactionError(ex);
            return false;
        }
    }

    /**
     * Remote ids with no local session are skipped.
     */
    public boolean markBulkSessionForDeletionByRemoteId(List<Long> remoteIds) {

        List<WorkoutSessionExternal> list = new ArrayList<>();

        for (Long remoteId : remoteIds) {
            WorkoutSessionExternal session = getWorkoutSessionExternalByRemoteId(remoteId);
            if (session != null) {
                list.add(session);
            }
        }

        return markBulkSessionsForDeletion(list);
    }

    /**
     * Local ids with no stored session are skipped, as in the remote-id variant.
     */
    public boolean markBulkSessionsForDeletionByLocalId(List<Integer> localIds) {
        List<WorkoutSessionExternal> sessionToDelete = new ArrayList<>();

        for (Integer localId : localIds) {
            WorkoutSessionExternal session = getWorkoutSessionExternalById(localId);
            if (session != null) {
                sessionToDelete.add(session);
            }
        }

        return markBulkSessionsForDeletion(sessionToDelete);
    }

    /**
     * Everything happens in one transaction. A session whose Syncable remote id is -1 is deleted
     * at once; deleteSingleSession sees the open transaction and does not start a nested one. Any
     * other session is flagged pendingForRemoteDelete and has its local-change flag cleared, so it
     * is treated as a pending delete rather than as an edit.
     */
    private boolean markBulkSessionsForDeletion(List<WorkoutSessionExternal> sessions) {
        boolean result = false;

        if (sessions != null) {
            try {
                realm.beginTransaction();

                for (WorkoutSessionExternal session : sessions) {
                    if (session.getSyncable().getRemoteId() == -1) {
                        deleteSingleSession(session);
                    } else {
                        session.getSyncable().setPendingForRemoteDelete(true);
                        session.getSyncable().setHasLocalChange(false);
                    }
                }

                realm.commitTransaction();
            } catch (Exception ex) {
                handleTransactionError(ex);
            }
            // Set for any non-null list, including an empty one, so the change notification still
            // fires.
            result = true;
        }

        if (result) {
            AppServices.getInstance().onExternalWorkoutSessionsChanged();
        }

        return result;
    }

    public boolean deleteSingleSessionByRemoteId(long remoteId) {
        return deleteSingleSession(getWorkoutSessionExternalByRemoteId(remoteId));
    }

    /**
     * The list may hold a null entry, but the && check stops markBulkSessionsForDeletion from
     * being called when no session was found.
     */
    public boolean markSingleSessionForDeletionByLocalId(int localId) {
        WorkoutSessionExternal session = getWorkoutSessionExternalById(localId);

        List<WorkoutSessionExternal> sessions = new ArrayList<>();
        sessions.add(session);

        return (session != null) && markBulkSessionsForDeletion(sessions);
    }

    public boolean markSingleSessionForDeletionByRemoteId(long remoteId) {

        WorkoutSessionExternal session = getWorkoutSessionExternalByRemoteId(remoteId);

        List<WorkoutSessionExternal> sessions = new ArrayList<>();
        sessions.add(session);

        return (session != null) && markBulkSessionsForDeletion(sessions);
    }

    /**
     * Opens one transaction that each deleteSingleSession call joins. Null entries make
     * deleteSingleSession return false and are skipped. This is a hard delete regardless of remote
     * id, and it sends no notification.
     */
    public boolean deleteBulkSessions(List<WorkoutSessionExternal> sessions) {

        if (sessions != null) {
            try {
                realm.beginTransaction();
                for (WorkoutSessionExternal session : sessions) {
                    deleteSingleSession(session);
                }

                realm.commitTransaction();
                return true;
            } catch (Exception ex) {
                handleTransactionError(ex);
                return false;
            }
        }

        return false;
    }

    /**
     * Hard-deletes by local id and returns false when the id is not found.
     */
    public boolean deleteSingleSession(int sessionId) {

        return deleteSingleSession(getWorkoutSessionExternalById(sessionId));
    }

    /**
     * The caller must own an open transaction, which lets this run as one step of a larger reset.
     * Linked objects are deleted before each session, as in deleteSingleSession.
     */
    public void removeAllSyncedData() {
        if (!realm.isInTransaction()) {
            throw new IllegalStateException("Realm must be in transaction");
        }

        List<WorkoutSessionExternal> syncedData = SyncableManager.newInstance(realm)
                .getAllSynced(WorkoutSessionExternal.class);

        for (WorkoutSessionExternal workoutSessionExternal : syncedData) {

            if (workoutSessionExternal.getWorkoutSession() != null) {
                workoutSessionExternal.getWorkoutSession().deleteFromRealm();
            }

            if (workoutSessionExternal.getSyncable() != null) {
                workoutSessionExternal.getSyncable().deleteFromRealm();
            }

            workoutSessionExternal.deleteFromRealm();
        }
    }

    /**
     * Each id is looked up again and deleted through deleteSingleSession. That method opens and
     * commits its own transaction per session unless the caller already has one open.
     */
    public void removeAllWithPendingRemoteDelete() {

        List<WorkoutSessionExternal> toBeDeleted = SyncableManager.newInstance(realm)
                .getAllPendingForDelete(WorkoutSessionExternal.class);

        for (WorkoutSessionExternal workoutSessionExternal : toBeDeleted) {
            deleteSingleSession(workoutSessionExternal.getId());
        }
    }
}
