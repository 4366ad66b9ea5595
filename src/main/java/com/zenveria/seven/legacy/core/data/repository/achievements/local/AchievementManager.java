/*
 * Stores and queries achievement rows in a Realm database and keeps each row's unlock time and
 * sync record consistent. An achievement counts as unlocked when its unlock timestamp is nonzero;
 * locking writes a zero timestamp and either queues a remote delete or resets the sync record.
 * Local unlocks go through setAchievementState with onSyncWrite false, which marks a local change,
 * while the sync paths (editAchievementFromSync, deleteAchievementFromSync, applyDeleteSuccess)
 * write without marking one. Most mutating methods open and commit their own transaction, but the
 * static lockAchievement and lockAllSyncedAchievements expect the caller to hold one already.
 */
package com.zenveria.seven.legacy.core.data.repository.achievements.local;

import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import timber.log.Timber;

import unnamed.MultiCallbackAdapter;

public class AchievementManager extends DbManager {

    public AchievementManager(Realm realm) {
        super(realm, Achievement.class);
    }

    /**
     * Writes to a managed object, so the caller must already be inside a write transaction, as
     * lockAchievements and lockAllUnlockedAchievements are. A row already known remotely keeps its
     * sync record and is flagged for remote delete, which makes it match
     * getAllAchievementsPendingDeletion once its timestamp is zero; a row with no sync record or
     * no remote id is only locked locally.
     */
    public static void lockAchievement(Achievement achievement) {
        if (achievement.getSyncable() != null && achievement.getSyncable().hasRemoteId()) {
            achievement.getSyncable().setPendingForRemoteDelete(true);
        }
        achievement.setUnlockedDateTime(new SevenTimeStamp(0, 0));
    }

    public static AchievementManager newInstance() {
        return new AchievementManager(null);
    }

    public static AchievementManager newInstance(Realm realm) {
        return new AchievementManager(realm);
    }


    /**
     * Stores the achievements in a transaction of its own.
     */
    public void addAchievementsBulk(List<Achievement> achievements) {
        // copyToRealmOrUpdate matches rows by the primary key id, so an achievement already stored
        // is overwritten rather than duplicated. On any failure the message is logged and the open
        // transaction is cancelled, so no part of the list is stored.
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(achievements);
            realm.commitTransaction();
        } catch (Exception e) {
            Timber.e(e.getMessage());
            realm.cancelTransaction();
        }
    }

    /**
     *  Called after an achievement deletion succeeded.
     *  If the call is not from remote and the achievement is locked, its unlock state and syncable are reset;
     *  otherwise only the syncable is reset.
     *
     * @param achievementId the local achievement id
     */
    public void applyDeleteSuccess(int achievementId, boolean fromRemote) {
        // An id with no stored row makes this call do nothing.
        Achievement achievementLocal = getAchievementByLocalId(achievementId);

        if (achievementLocal != null) {
            // An achievement that is unlocked at this point keeps its unlock time; only its sync
            // record is cleared.
            if (fromRemote || achievementLocal.isUnlocked()) {
                try {
                    realm.beginTransaction();
                    SyncableManager.newInstance(realm).resetSyncable(achievementLocal.getSyncable());
                    realm.commitTransaction();

                } catch (Exception e) {
                    handleTransactionError(e);
                }
            } else {
                resetAchievement(achievementLocal);
            }
        }
    }

    /**
     * Locks the achievement and clears its sync record in one transaction, without flagging a
     * remote delete as lockAchievement does; a null argument returns at once, which
     * deleteAchievementFromSync relies on when no row has the remote id.
     */
    public final void resetAchievement(Achievement achievement) {

        if (achievement == null) {
            return;
        }

        try {
            realm.beginTransaction();
            achievement.setUnlockedDateTime(new SevenTimeStamp(0, 0));
            SyncableManager.newInstance(realm).resetSyncable(achievement.getSyncable());
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }


    /**
     * Sets the unlock state of an achievement. The remote id and sync version are only
     *   stored when the remote id is not -1.
     */
    public final void setAchievementState(final int achievementId, final long remoteId, Long syncVersion, SevenTimeStamp unlockedDateTime, boolean onSyncWrite) {
        // Runs only for local writes, and before this method's own transaction opens.
        if (!onSyncWrite) {
            handleSyncPendingWriteScenario(achievementId);
        }

        // Achievements 77 and 78 get slightly earlier unlock times to keep a fixed order among simultaneous unlocks
        if (!onSyncWrite) {
            if (achievementId == 77) {
                unlockedDateTime.subtractSeconds(2);
            } else if (achievementId == 78) {
                unlockedDateTime.subtractSeconds(1);
            }
        }


        try {
            realm.beginTransaction();

            // The lookup runs inside the transaction so the returned row can be changed here; an
            // unknown id commits an empty transaction.
            Achievement achievement = getAchievementByLocalId(achievementId);

            if (achievement != null) {
                achievement.setUnlockedDateTime(unlockedDateTime);
                // A local unlock sets the local-change flag and a sync write clears it; clearing
                // the pending remote delete also cancels a delete that lockAchievement queued
                // earlier.
                achievement.getSyncable().setHasLocalChange(!onSyncWrite);
                achievement.getSyncable().setPendingForRemoteDelete(false);
                // -1 means no remote id, which unlockAchievement passes, so a local unlock leaves
                // any existing remote id and sync version untouched.
                if (remoteId != -1L) {
                    achievement.getSyncable().setRemoteId(remoteId);
                    achievement.getSyncable().setSyncVersion(syncVersion);
                }
            }

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void deleteAchievementFromSync(long backendId) {
        // Looks the row up by its remote sync id rather than sevenId; an unknown id yields null,
        // which resetAchievement ignores.
        Achievement achievement =  getAchievementByRemoteId(backendId);

        resetAchievement(achievement);
    }

    public void editAchievementFromSync(int achievementId, long remoteId, long syncVersion, SevenTimeStamp unlockedDateTime) {
        // onSyncWrite true skips the pending-write handling and the time shifts for 77 and 78, and
        // leaves the row without a local change.
        setAchievementState(achievementId, remoteId, syncVersion, unlockedDateTime, true);
    }

    /**
     * @param backendId may be null
     */
    public Achievement getAchievementByBackendId(Integer backendId) {
        if (backendId == null) {
            return null;
        }
        // Matches on the sevenId column, which Achievement exposes through getBackendId.
        return realm.where(Achievement.class).equalTo("sevenId", backendId).findFirst();
    }

    public Achievement getAchievementByLocalId(int achievementId) {
        return realm.where(Achievement.class).equalTo("id", achievementId).findFirst();
    }

    public Achievement getAchievementByRemoteId(long backendId) {
        // When SyncableManager reports the id as an unset lookup, null is returned without running
        // a query.
        if (SyncableManager.isUnsetRemoteIdLookup(backendId)) {
            return null;
        }
        return realm.where(Achievement.class).equalTo("syncable.remoteId", backendId).findFirst();
    }

    public RealmResults<Achievement> getAchievementsForCategory(final int categoryId) {
        return realm.where(Achievement.class).equalTo("categoryId", categoryId).findAll();
    }

    public RealmResults<Achievement> getAchievementsUnlockedAfterTimestamp(SevenTimeStamp timeStamp) {
        // The lower bound is inclusive, and rows must carry exactly the given time zone offset, so
        // unlocks recorded under another offset are not returned even when later.
        return realm.where(Achievement.class)
                .equalTo("enabled", true)
                .greaterThanOrEqualTo("unlockedDate", timeStamp.getTimestamp())
                .equalTo("timeZoneOffset", timeStamp.getOffset())
                .findAll();
    }

    public RealmResults<Achievement> getAllAchievements(final boolean enabledOnly) {
        RealmQuery<Achievement> query = realm.where(Achievement.class);
        if (enabledOnly) {
            query = query.equalTo("enabled", true);
        }
        return query.findAll();
    }

    public RealmResults<Achievement> getAllAchievementsPendingDeletion() {
        // Selects locked rows (timestamp zero) that SyncableManager flags for delete, which are
        // the rows lockAchievement leaves behind for remote deletion.
        return SyncableManager.getAllPendingForDelete(realm.where(Achievement.class)
                .equalTo("unlockedDate", 0)).findAll();
    }

    public RealmResults<Achievement> getAllUnlockedAchievements(final boolean enabledOnly) {
        // Requires a strictly positive timestamp and drops rows flagged for remote delete.
        RealmQuery<Achievement> query = realm.where(Achievement.class)
                .greaterThan("unlockedDate", 0);
        if (enabledOnly) {
            query = query.equalTo("enabled", true);
        }
        return SyncableManager.ignorePendingForRemoteDelete(query).findAll();
    }

    public RealmResults<Achievement> getAllUnpushedToSync() {
        // This and getAllUnsyncedAchievements filter on a nonzero timestamp, so locked rows never
        // appear here whatever their sync state.
        return SyncableManager.getAllUnPushed(realm.where(Achievement.class)
                .notEqualTo("unlockedDate", 0)).findAll();
    }

    public RealmResults<Achievement> getAllUnsyncedAchievements() {
        return SyncableManager.getAllWithLocalChanges(realm.where(Achievement.class)
                .notEqualTo("unlockedDate", 0)).findAll();
    }


    public RealmResults<Achievement> getLeagueAchievements() {
        // between is inclusive, so local ids 71 through 76, six ids, are considered, and only the
        // unlocked ones are returned.
        return realm.where(Achievement.class)
                .between("id", 71, 76)
                .notEqualTo("unlockedDate", 0)
                .findAll();
    }

    public int getNumAchievements(boolean enabled) {
        return getAllAchievements(enabled).size();
    }

    public int getProgress() {
        int totalNumberOfAchievements = getAllAchievements(true).size();
        int numberOfUnlockedAchievements = getAllUnlockedAchievements(true).size();
        // Uses float division: 3 unlocked of 8 enabled gives 0.375 * 100 = 37.5, truncated to 37.
        // With no enabled achievements the unlocked count is also zero, 0/0 is NaN, and the cast
        // yields 0.
        return (int) (((float) numberOfUnlockedAchievements / (float) totalNumberOfAchievements) * 100f);
    }

    public RealmResults<Achievement> getTenMostRecentUnlockedAchievements() {
        // Enabled, unlocked rows, newest unlock first, at most ten.
        return realm.where(Achievement.class)
                .greaterThan("unlockedDate", 0)
                .equalTo("enabled", true)
                .sort("unlockedDate", Sort.DESCENDING)
                .limit(10)
                .findAll();
    }

    public RealmResults<Achievement> getUnlockedAchievementsForCategory(final int categoryId) {
        return realm.where(Achievement.class).equalTo("categoryId", categoryId).notEqualTo("unlockedDate", 0).findAll();
    }

    public void lockAchievements(List<Integer> achievements) {
        // A null or empty list returns before any transaction is opened.
        if (achievements == null || achievements.isEmpty()) {
            return;
        }

        try {
            realm.beginTransaction();

            // All ids are locked in one transaction; unknown ids and rows already locked are
            // skipped.
            for (Integer achievementId : achievements) {

                Achievement achievement = getAchievementByLocalId(achievementId);

                if (achievement == null) {
                    continue;
                }

                if (achievement.isUnlocked()) {
                    lockAchievement(achievement);
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void lockAllSyncedAchievements() {

        // Opens no transaction of its own, so the caller must already be in one; otherwise control
        // goes to MultiCallbackAdapter.throwIllegalState. resetAllSyncedAchievements is the
        // wrapper that opens the transaction.
        if (realm.isInTransaction()) {

            SyncableManager manager = SyncableManager.newInstance(realm);

            RealmResults<Achievement> unlockedFromSync = manager.getAllSynced(Achievement.class);

            for (Achievement achievement : unlockedFromSync) {
                // Each row SyncableManager reports as synced gets its timestamp zeroed and its
                // sync record reset, with no remote delete queued.
                achievement.setUnlockedDateTime(new SevenTimeStamp(0, 0));
                manager.resetSyncable(achievement.getSyncable());
            }
        } else {
            MultiCallbackAdapter.throwIllegalState("Realm must be in transaction");
        }
    }

    public void lockAllUnlockedAchievements(List<Integer> lockExceptionForCategories) {
        try {
            realm.beginTransaction();

            // Fetches every row, enabled or not. The unlocked check happens in the loop.
            List<Achievement> allAchievements = getAllAchievements(false);

            for (Achievement achievement : allAchievements) {
                if (achievement.isUnlocked()) {
                    // Achievements in excepted categories stay unlocked
                    if (!lockExceptionForCategories.contains(achievement.getCategoryId())) {
                        lockAchievement(achievement);
                    }
                }
            }

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void resetAllSyncedAchievements() {
        try {
            realm.beginTransaction();
            lockAllSyncedAchievements();
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void unlockAchievement(int achievementId) {
        // Stamps the current time as a local write: -1 stores no remote id, and the row is marked
        // as a local change.
        setAchievementState(achievementId, -1L, null, SevenTimeStamp.now(), false);
    }
}
