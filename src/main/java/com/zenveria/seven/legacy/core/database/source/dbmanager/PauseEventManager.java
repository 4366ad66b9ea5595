/*
 * Records challenge pauses and resumes as PauseEvent rows in the manager's Realm. Local events are
 * stamped with SevenTimeStamp.now() and a new default Syncable. DataChangeManager is notified only
 * when such a write does not throw. Events from sync keep the server's timestamp and Syncable and
 * send no notification, and they can later be updated or located by remote id or by timestamp and
 * status. getDayPauseStatus reports the latest event in a UTC day window, and removeAllSyncedData
 * needs a transaction the caller has already opened.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;
import com.zenveria.seven.legacy.core.database.entity.PauseEvent;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.util.DateTimeUtils;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import javax.annotation.Nullable;

import unnamed.StateErrors;

/**
 * Reads and writes PauseEvent rows: each one pauses or resumes the challenge at its timestamp.
 */
public class PauseEventManager extends DbManager {

    public static PauseEventManager newInstance() {
        return new PauseEventManager(null);
    }

    public static PauseEventManager newInstance(@Nullable Realm realm) {
        return new PauseEventManager(realm);
    }

    public PauseEventManager(@Nullable Realm realm) {
        super(realm, PauseEvent.class);
    }

    public void addNewPausedEvent() {
        addNewEvent(PauseEvent.PauseStatus.PAUSED);
    }

    public void addNewResumedEvent() {
        addNewEvent(PauseEvent.PauseStatus.RESUMED);
    }

    /**
     * When the transaction throws, the return after handleTransactionError skips the notification,
     * so listeners only hear of writes that ran without an exception.
     */
    private void addNewEvent(PauseEvent.PauseStatus status) {
        try {
            realm.beginTransaction();
            createPauseEvent(status, SevenTimeStamp.now(), SyncableManager.newInstance(realm).getNewDefaultSyncable());
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
            return;
        }
        DataChangeManager.getInstance().onChallengePauseStatusChanged();
    }

    /**
     * No DataChangeManager notification is sent on this path.
     */
    public void addEventFromSync(PauseEvent.PauseStatus status, SevenTimeStamp timestamp, Syncable syncable) {
        try {
            realm.beginTransaction();
            createPauseEvent(status, timestamp, syncable);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Clearing hasLocalChange marks the row as matching the server at syncVersion. A row without a
     * Syncable throws a NullPointerException, which is passed to handleTransactionError.
     */
    public void updatePauseFromSync(PauseEvent pauseEvent, PauseEvent.PauseStatus status, SevenTimeStamp timestamp, long syncVersion) {
        try {
            realm.beginTransaction();
            pauseEvent.setPauseStatusEnum(status);
            setTimestamp(pauseEvent, timestamp);
            pauseEvent.getSyncable().setSyncVersion(syncVersion);
            pauseEvent.getSyncable().setHasLocalChange(false);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Works only inside the caller's transaction, like the other managers' removeAllSyncedData.
     */
    public void removeAllSyncedData() {
        if (realm.isInTransaction()) {
            RealmResults<PauseEvent> toRemove = SyncableManager.newInstance(realm).getAllSynced(PauseEvent.class);
            // Each Syncable is removed before its event, because a deleted Realm object can no
            // longer be read.
            for (PauseEvent pauseEvent : toRemove) {
                if (pauseEvent.getSyncable() != null)
                    pauseEvent.getSyncable().deleteFromRealm();
                pauseEvent.deleteFromRealm();
            }
        } else {
            StateErrors.throwIllegalState("Realm must be in transaction");
        }
    }

    @Nullable
    public PauseEvent getPauseEventById(int id) {
        return realm.where(PauseEvent.class).equalTo("id", id).findFirst();
    }

    @Nullable
    public PauseEvent getPauseEventByRemoteId(long remoteId) {
        // Remote ids that SyncableManager.isUnsetRemoteIdLookup flags return null without
        // querying.
        if (SyncableManager.isUnsetRemoteIdLookup(remoteId)) {
            return null;
        }
        return realm.where(PauseEvent.class).equalTo("syncable.remoteId", remoteId).findFirst();
    }

    @Nullable
    public PauseEvent getPauseWithTimestampAndValue(long timestamp, PauseEvent.PauseStatus status) {
        // The status is compared through its stored value from getValue().
        return realm.where(PauseEvent.class).equalTo("timestamp", timestamp).equalTo("status", status.getValue()).findFirst();
    }

    @Nullable
    public PauseEvent getUnpushedPauseWithTimestampAndValue(long timestamp, PauseEvent.PauseStatus status) {
        // The same match as above, limited to rows that SyncableManager.getAllUnPushed keeps.
        return SyncableManager.getAllUnPushed(realm.where(PauseEvent.class)).equalTo("timestamp", timestamp).equalTo("status", status.getValue()).findFirst();
    }

    /**
     * The status of the last event whose UTC timestamp falls in the day that starts at dayStart,
     * or NO_EVENTS when the day has none.
     */
    public DayPauseStatus getDayPauseStatus(long dayStart) {
        // The rows are sorted newest first, so findFirst gives the last event of the day. For
        // example, PAUSED at 9:00 and RESUMED at 17:00 give RESUMED.
        PauseEvent last = SyncableManager.ignorePendingForRemoteDelete(realm.where(PauseEvent.class))
                .greaterThanOrEqualTo("timestamp", dayStart)
                .lessThan("timestamp", dayStart + DateTimeUtils.getDayInMillis())
                .sort("timestamp", Sort.DESCENDING)
                .findFirst();
        if (last == null) {
            return DayPauseStatus.NO_EVENTS;
        }
        // Any status other than PAUSED is reported as RESUMED.
        return last.getPauseStatusEnum() == PauseEvent.PauseStatus.PAUSED ? DayPauseStatus.PAUSED : DayPauseStatus.RESUMED;
    }

    private PauseEvent createPauseEvent(PauseEvent.PauseStatus status, SevenTimeStamp timestamp, Syncable syncable) {
        PauseEvent pauseEvent = new PauseEvent();
        pauseEvent.setId((int) PrimaryKeyFactory.getInstance().nextKey(PauseEvent.class));
        pauseEvent.setPauseStatusEnum(status);
        setTimestamp(pauseEvent, timestamp);
        pauseEvent.setSyncable(syncable);
        // copyToRealmOrUpdate returns the managed row; the object built above is only its
        // template.
        return realm.copyToRealmOrUpdate(pauseEvent);
    }

    private static void setTimestamp(PauseEvent pauseEvent, SevenTimeStamp timestamp) {
        pauseEvent.setTimestamp(timestamp.getTimestamp());
        pauseEvent.setTimeZoneOffset(timestamp.getOffset());
        // The local time is UTC plus the offset, as in the heart events. For example, 1000000 with
        // an offset of 3600000 stores 4600000.
        pauseEvent.setTimestampLocal(timestamp.getTimestamp() + timestamp.getOffset());
    }

    public enum DayPauseStatus {
        NO_EVENTS,
        PAUSED,
        RESUMED
    }
}
