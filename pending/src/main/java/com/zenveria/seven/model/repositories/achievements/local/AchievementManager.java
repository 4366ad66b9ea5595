/*
 * Reads and writes Achievement rows in a Realm database for both local unlocks and changes
 * arriving from a remote sync. An achievement counts as locked when its unlocked timestamp is
 * zero, which is why locking writes SevenTimeStamp(0, 0) and most queries test whether
 * unlockedDate is zero. Local unlocks set the has-local-change flag so the unsynced and unpushed
 * queries can find them, while sync-driven edits and deletes leave it cleared. Removal of remotely
 * known unlocks is deferred: lockAllRewardedAchievements marks those rows pending for remote
 * delete, and getAllRewardedAchievements hides such rows.
 */
package com.zenveria.seven.model.repositories.achievements.local;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class AchievementManager extends DbManager {

    /**
     * Private so instances come only from the newInstance factories; the Realm and the Achievement
     * class are handed to DbManager.
     */
    private AchievementManager(Realm realm) {
        super(realm, Achievement.class);
    }

    /**
     * Passes a null Realm to DbManager; which Realm the instance then works on is decided there.
     */
    public static AchievementManager newInstance(){
        return new AchievementManager(null);
    }

    public static AchievementManager newInstance(Realm realm){
        return new AchievementManager(realm);
    }

    /**
     * Shared by the local unlock path (fromSync false, remoteId -1, null syncVersion) and the sync
     * edit path (fromSync true). timeStamp is changed in place by the shifts below, so the
     * caller's object is altered; the public overload passes SevenTimeStamp.now(). Remote id and
     * sync version are written only when remoteId is not -1, so a local unlock keeps any existing
     * remote identity. An unknown id still commits an empty transaction.
     */
    private void setAchievementRewarded(int achievementId, long remoteId, Long syncVersion, SevenTimeStamp timeStamp, boolean fromSync) {
        if(!fromSync) {
            handleSyncPendingWriteScenario(achievementId);
        }
        // Shifts apply only to local unlocks; sync edits keep the given time. Example: ids 77 and
        // 78 unlocked at second 10 are stored at seconds 8 and 9.
        if (!fromSync && achievementId == 77) {
            //we want to display this one a bit before the others...
            timeStamp.subtractSeconds(2);
        } else if(!fromSync && achievementId == 78) {
            //...but after this one.
            timeStamp.subtractSeconds(1);
        }

        try {
            realm.beginTransaction();
            Achievement achievement = getAchievementByLocalId(achievementId);
            if (achievement != null) {
                achievement.setUnlockedDateTime(timeStamp);
                // Local unlocks mark the row as changed so getAllUnsyncedAchievements, which
                // filters on local changes, includes it; sync edits clear the flag.
                achievement.getSyncable().setHasLocalChange(!fromSync);
                if(remoteId != -1){
                    achievement.getSyncable().setRemoteId(remoteId);
                    achievement.getSyncable().setSyncVersion(syncVersion);
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Upserts the whole list in one transaction; copyToRealmOrUpdate matches existing rows by
     * primary key, so a repeated id replaces the row instead of duplicating it. On failure the
     * message is logged and the transaction cancelled, so none of the list is stored.
     */
    public void addAchievementsBulk(List<Achievement> achievements) {
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(achievements);
            realm.commitTransaction();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            realm.cancelTransaction();
        }
    }

    /**
     * Locks the achievement with the given remote id and resets its sync state, doesn't set has local changes
     */
    public void deleteAchievementFromSync(long remoteId) {
        try {
            // The lookup runs before the transaction, and nothing is written when no row has this
            // remote id.
            Achievement achievement = getAchievementByRemoteId(remoteId);
            if (achievement != null) {
                realm.beginTransaction();
                // The zero timestamp is the locked state that the unlockedDate queries test for.
                achievement.setUnlockedDateTime(new SevenTimeStamp(0, 0));
                SyncableManager.newInstance(realm).resetSyncable(achievement.getSyncable());
                realm.commitTransaction();
            }
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Edits achievement from the sync operation, doesn't set has local changes
     */
    public void editAchievementFromSync(int achievementId, long remoteId, long syncVersion, SevenTimeStamp unlockedTime) {
        setAchievementRewarded(achievementId, remoteId, syncVersion, unlockedTime, true);
    }

    /**
     * Fetches achievement from DB using the Backend (sevenId)
     */
    public Achievement getAchievementByBackendId(Integer achievementId) {
        // A null id returns null instead of building a query with a null value.
        if(achievementId == null){
            return null;
        }
        return realm.where(Achievement.class).equalTo("sevenId", achievementId).findFirst();
    }

    /**
     * Fetches achievement from DB using constants defined in the app
     */
    public Achievement getAchievementByLocalId(int achievementId) {
        return realm.where(Achievement.class).equalTo("id", achievementId).findFirst();
    }

    /**
     * Fetches achievement from DB using the Backend remote id
     */
    public Achievement getAchievementByRemoteId(long achievementRemoteId) {
        // Matches on the remoteId field of the linked syncable object; findFirst returns null when
        // nothing matches.
        return realm.where(Achievement.class).equalTo("syncable.remoteId", achievementRemoteId).findFirst();
    }

    public RealmResults<Achievement> getAchievementsForCategory(int categoryId) {
        return realm.where(Achievement.class)
                .equalTo("categoryId", categoryId)
                .findAll();
    }

    public RealmResults<Achievement> getAchievementsUnlockedAfterTimestamp(SevenTimeStamp timeStamp) {
        // The lower bound on unlockedDate is inclusive, and the time zone offset must equal the
        // given one exactly, so unlocks stored under another offset are left out.
        return realm.where(Achievement.class)
                .equalTo("enabled", true)
                .greaterThanOrEqualTo("unlockedDate", timeStamp.getTimestamp())
                .equalTo("timeZoneOffset", timeStamp.getOffset()).findAll();
    }

    public RealmResults<Achievement> getAllAchievements(boolean onlyEnabled) {
        RealmQuery<Achievement> query = realm.where(Achievement.class);
        if (onlyEnabled) {
            query = query.equalTo("enabled", true);
        }
        return query.findAll();
    }

    public RealmResults<Achievement> getAllAchievementsPendingDeletion() {
        return SyncableManager.getAllPendingForDelete(realm.where(Achievement.class)).findAll();
    }

    public RealmResults<Achievement> getAllRewardedAchievements(boolean onlyEnabled) {
        // Only positive timestamps count as rewarded; rows pending remote delete are dropped, so
        // rows marked by lockAllRewardedAchievements disappear from this list at once.
        RealmQuery<Achievement> query = realm.where(Achievement.class).greaterThan("unlockedDate", 0);
        if (onlyEnabled) {
            query = query.equalTo("enabled", true);
        }
        query = SyncableManager.ignorePendingForRemoteDelete(query);
        return query.findAll();
    }

    public RealmResults<Achievement> getAllUnpushedToSync(){
        // Unlocked rows that SyncableManager reports as not yet pushed.
        RealmQuery<Achievement> query = realm.where(Achievement.class).notEqualTo("unlockedDate", 0);
        query = SyncableManager.getAllUnPushed(query);
        return query.findAll();
    }

    public RealmResults<Achievement> getAllUnsyncedAchievements() {
        RealmQuery<Achievement> query = realm.where(Achievement.class);
        query = SyncableManager.getAllWithLocalChanges(query);
        return query.findAll();
    }

    public RealmResults<Achievement> getLeagueAchievements() {
        // between is inclusive, so this covers the six ids 71 through 76, unlocked ones only.
        return realm.where(Achievement.class)
                .between("id", 71, 76)
                .notEqualTo("unlockedDate", 0)
                .findAll();
    }

    public RealmResults<Achievement> getLockedAchievementsByCategory(int categoryId) {
        return realm.where(Achievement.class)
                .equalTo("unlockedDate", 0)
                .equalTo("categoryId", categoryId)
                .findAll();
    }

    public int getNumAchievements(boolean onlyEnabled) {
        return getAllAchievements(onlyEnabled).size();
    }

    public int getProgress() {
        int totalNumAchievements = getAllAchievements(true).size();
        int totalNumRewardedAchievements = getAllRewardedAchievements(true).size();
        // Example: 5 of 20 rewarded gives 0.25, and 0.25 * 100 cast to int is 25. With no enabled
        // achievements this is 0 / 0f, which is NaN, and casting NaN to int yields 0.
        float percentage = totalNumRewardedAchievements / (float) totalNumAchievements;

        return (int) (percentage * 100);
    }

    public RealmResults<Achievement> getRewardedAchievementsForCategory(int categoryId) {
        return realm.where(Achievement.class)
                .equalTo("categoryId", categoryId)
                .notEqualTo("unlockedDate", 0)
                .findAll();
    }

    public RealmResults<Achievement> getTenMostRecentRewardedAchievements() {
        // Newest first by unlockedDate, enabled only, capped at ten rows.
        return realm.where(Achievement.class)
                .greaterThan("unlockedDate", 0)
                .equalTo("enabled", true)
                .sort("unlockedDate", Sort.DESCENDING)
                .limit(10)
                .findAll();
    }

    /**
     * Walks every row inside one transaction. A rewarded row whose category is not excluded is
     * marked pending for remote delete when it has a remote id, keeping its timestamp, or is
     * relocked directly by zeroing the timestamp. excludeCategories must not be null.
     */
    public void lockAllRewardedAchievements(List<Integer> excludeCategories) {
        try {
            realm.beginTransaction();
            for(Achievement achievement : getAllAchievements(false)){
                if(achievement.isRewarded() && !excludeCategories.contains(achievement.getCategoryId())){
                    if(achievement.getSyncable() != null && achievement.getSyncable().hasRemoteId()) {
                        achievement.getSyncable().setPendingForRemoteDelete(true);
                    } else {
                        achievement.setUnlockedDateTime(new SevenTimeStamp(0, 0));
                    }
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Unlike the other writers this opens no transaction of its own: the caller must already hold
     * one and commit it, otherwise it throws.
     */
    public void lockAllSyncedAchievements() {
        if (!realm.isInTransaction()) {
            throw new IllegalStateException("Realm must be in transaction");
        }
        SyncableManager sm = SyncableManager.newInstance(realm);
        for(Achievement achievement : sm.getAllSynced(Achievement.class)) {
            achievement.setUnlockedDateTime(new SevenTimeStamp(0, 0));
            sm.resetSyncable(achievement.getSyncable());
        }
    }

    /**
     * Relocks every rewarded row and resets its syncable in one transaction, with no category
     * exclusion and no remote-delete marking.
     */
    public void resetAllRewardedAchievements() {
        try {
            realm.beginTransaction();
            SyncableManager sm = SyncableManager.newInstance(realm);
            for(Achievement achievement : getAllAchievements(false)){
                if(achievement.isRewarded()){
                    achievement.setUnlockedDateTime(new SevenTimeStamp(0, 0));
                    sm.resetSyncable(achievement.getSyncable());
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Local unlock at the current time; -1 tells the private overload to leave remote id and sync
     * version untouched.
     */
    public void setAchievementRewarded(int achievementId) {
        setAchievementRewarded(achievementId, -1, null, SevenTimeStamp.now(), false);
    }

}
