/*
 * Keeps the ledger of extra hearts in the manager's Realm, one HeartEvent row per change. Local
 * writes go through addHearts, which opens a transaction, links a new default Syncable and passes
 * any failure to handleTransactionError. consumeHearts checks the balance from getNumOfExtraHearts
 * before writing a negative count, then notifies DataChangeManager. The sync methods create,
 * update or delete rows using the server's timestamp and Syncable. Reads sum the counts or scan
 * one day's consumptions, and removeAllSyncedData needs a transaction the caller has already
 * opened.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;
import com.zenveria.seven.legacy.core.database.entity.HeartEvent;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.util.DateTimeUtils;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.annotation.Nullable;

import unnamed.StateErrors;

/**
 * Reads and writes HeartEvent rows. Each row adds (positive count) or consumes (negative count)
 * extra hearts; the number of extra hearts is the sum of the counts. A count of 0 is a consumption
 * recorded by the oldest app version, which always refilled the hearts.
 */
public class HeartEventManager extends DbManager {

    public static HeartEventManager newInstance() {
        return new HeartEventManager(null);
    }

    public static HeartEventManager newInstance(@Nullable Realm realm) {
        return new HeartEventManager(realm);
    }

    public HeartEventManager(@Nullable Realm realm) {
        super(realm, HeartEvent.class);
    }

    public void addHearts(int count) {
        addHearts(count, System.currentTimeMillis());
    }

    /**
     * The timestamp is taken as UTC milliseconds and wrapped in a SevenTimeStamp, which supplies
     * the offset stored with it.
     */
    public void addHearts(int count, long timestamp) {
        try {
            realm.beginTransaction();
            createHeartEvent(count, new SevenTimeStamp(timestamp), SyncableManager.newInstance(realm).getNewDefaultSyncable());
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Records the given number of hearts as spent. Only a positive number is spent, and only when
     * that many extra hearts are owned.
     */
    public void consumeHearts(int count) {
        // Example with counts +3 and -1, giving 2 extra hearts: consumeHearts(3) returns without
        // writing anything, and consumeHearts(2) writes -2, which brings the sum to 0.
        if (count <= 0 || count > getNumOfExtraHearts()) {
            return;
        }
        addHearts(-count);
        DataChangeManager.getInstance().onHeartConsumed();
    }

    /**
     * Unlike addHearts, this keeps the server's timestamp and the Syncable it is given, and sends
     * no notification.
     */
    public void recordFromSync(int count, SevenTimeStamp timestamp, Syncable syncable) {
        try {
            realm.beginTransaction();
            createHeartEvent(count, timestamp, syncable);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Clearing hasLocalChange marks the row as matching the server at syncVersion. A row without a
     * Syncable throws a NullPointerException here, which is passed to handleTransactionError.
     */
    public void updateHeartFromSync(HeartEvent heartEvent, int count, SevenTimeStamp timestamp, long syncVersion) {
        try {
            realm.beginTransaction();
            heartEvent.setCount(count);
            setTimestamp(heartEvent, timestamp);
            heartEvent.getSyncable().setSyncVersion(syncVersion);
            heartEvent.getSyncable().setHasLocalChange(false);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * The Syncable is deleted first because a Realm object cannot be read after deleteFromRealm,
     * so its link would be lost.
     */
    public void deleteHeart(HeartEvent heartEvent) {
        try {
            realm.beginTransaction();
            if (heartEvent.getSyncable() != null) {
                heartEvent.getSyncable().deleteFromRealm();
            }
            heartEvent.deleteFromRealm();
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
            RealmResults<HeartEvent> toRemove = SyncableManager.newInstance(realm).getAllSynced(HeartEvent.class);
            // Each Syncable is removed before its event, for the same reason as in deleteHeart.
            for (HeartEvent heartEvent : toRemove) {
                if (heartEvent.getSyncable() != null)
                    heartEvent.getSyncable().deleteFromRealm();
                heartEvent.deleteFromRealm();
            }
        } else {
            StateErrors.throwIllegalState("Realm must be in transaction");
        }
    }

    /**
     * The sum of all counts, never below 0.
     */
    public int getNumOfExtraHearts() {
        // Example: counts +2 and -3 give -1 from the unsafe sum, and this returns 0.
        return Math.max(0, getUnsafeNumOfExtraHearth());
    }

    /**
     * The plain sum of all counts, which can be negative when more hearts were spent than owned.
     */
    public int getUnsafeNumOfExtraHearth() {
        // Sums counts over the query after SyncableManager.ignorePendingForRemoteDelete. With no
        // rows, the sum is 0.
        return SyncableManager.ignorePendingForRemoteDelete(realm.where(HeartEvent.class)).sum("count").intValue();
    }

    @Nullable
    public HeartEvent getHeartEventById(int id) {
        return realm.where(HeartEvent.class).equalTo("id", id).findFirst();
    }

    @Nullable
    public HeartEvent getHeartEventByRemoteId(long remoteId) {
        // Remote ids that SyncableManager.isUnsetRemoteIdLookup flags return null without a query,
        // so they never match a row that has no remote id.
        if (SyncableManager.isUnsetRemoteIdLookup(remoteId)) {
            return null;
        }
        return realm.where(HeartEvent.class).equalTo("syncable.remoteId", remoteId).findFirst();
    }

    @Nullable
    public HeartEvent getHeartWithTimestampAndValue(long timestamp, int count) {
        // Matches on the UTC timestamp and the count, whatever the sync state; the unpushed
        // variant below narrows the query through SyncableManager.getAllUnPushed first.
        return realm.where(HeartEvent.class).equalTo("timestamp", timestamp).equalTo("count", count).findFirst();
    }

    @Nullable
    public HeartEvent getUnpushedHeartWithTimestampAndValue(long timestamp, int count) {
        return SyncableManager.getAllUnPushed(realm.where(HeartEvent.class)).equalTo("timestamp", timestamp).equalTo("count", count).findFirst();
    }

    /**
     * Gives the same result as getHeartsConsumeStatusForDay.
     */
    public DailyHeartConsume getHeartConsumptionStatusForDay(long dayStart) {
        return getHeartsConsumeStatusForDay(dayStart);
    }

    /**
     * Looks at the consumptions (counts of 0 or below) whose UTC timestamp falls in the day that
     * starts at dayStart. One legacy consumption makes the day CONSUMED_LEGACY; otherwise the
     * count is the number of hearts spent that day.
     */
    public DailyHeartConsume getHeartsConsumeStatusForDay(long dayStart) {
        // The window runs from dayStart, inclusive, to dayStart plus one day, exclusive, on the
        // UTC timestamp and not on timestampLocal. Positive counts are left out by the count
        // condition.
        RealmResults<HeartEvent> events = SyncableManager.ignorePendingForRemoteDelete(realm.where(HeartEvent.class))
                .greaterThanOrEqualTo("timestamp", dayStart)
                .lessThan("timestamp", dayStart + DateTimeUtils.getDayInMillis())
                .lessThanOrEqualTo("count", 0)
                .findAll();
        if (events.isEmpty()) {
            return new DailyHeartConsume(DailyHeartConsumedStatus.NO_EVENTS, 0);
        }
        int consumed = 0;
        for (HeartEvent heartEvent : events) {
            // A legacy row returns at once with count 0, even if the same day also has negative
            // counts.
            if (heartEvent.getCount() == 0) {
                return new DailyHeartConsume(DailyHeartConsumedStatus.CONSUMED_LEGACY, 0);
            }
            // Subtracting negative counts gives a positive total. For example, -1 and -2 give
            // CONSUMED with 3.
            consumed -= heartEvent.getCount();
        }
        return new DailyHeartConsume(DailyHeartConsumedStatus.CONSUMED, consumed);
    }

    private HeartEvent createHeartEvent(int count, SevenTimeStamp timestamp, Syncable syncable) {
        HeartEvent heartEvent = new HeartEvent();
        // The id comes from PrimaryKeyFactory and is narrowed to int.
        heartEvent.setId((int) PrimaryKeyFactory.getInstance().nextKey(HeartEvent.class));
        heartEvent.setCount(count);
        setTimestamp(heartEvent, timestamp);
        heartEvent.setSyncable(syncable);
        // copyToRealmOrUpdate returns the managed row; the unmanaged object built above is not the
        // stored one.
        return realm.copyToRealmOrUpdate(heartEvent);
    }

    private static void setTimestamp(HeartEvent heartEvent, SevenTimeStamp timestamp) {
        heartEvent.setTimestamp(timestamp.getTimestamp());
        heartEvent.setTimeZoneOffset(timestamp.getOffset());
        // The local time is UTC plus the offset. For example, a timestamp of 1000000 with an
        // offset of 3600000 stores 4600000.
        heartEvent.setTimestampLocal(timestamp.getTimestamp() + timestamp.getOffset());
    }

    public enum DailyHeartConsumedStatus {
        NO_EVENTS,
        CONSUMED,
        CONSUMED_LEGACY
    }

    /**
     * Count is non-zero only for CONSUMED; NO_EVENTS and CONSUMED_LEGACY always carry 0.
     */
    public static class DailyHeartConsume {
        private final DailyHeartConsumedStatus status;
        private final int count;

        public DailyHeartConsume(DailyHeartConsumedStatus status, int count) {
            this.status = status;
            this.count = count;
        }

        public DailyHeartConsumedStatus getStatus() {
            return status;
        }

        public int getCount() {
            return count;
        }
    }
}
