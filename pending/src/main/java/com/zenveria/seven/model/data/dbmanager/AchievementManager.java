/*
 * Reads and writes Achievement rows in a Realm database for local unlocks and for server sync.
 * Queries filter mostly on unlockedDate, categoryId, enabled and the nested syncable record, and
 * some hand their sync-state filters to SyncableManager. Each write method opens and commits its
 * own transaction and passes failures to an error handler, except lockAllSyncedAchievements, which
 * runs inside the caller's transaction. Local unlocks and sync edits share one private writer, and
 * a fromSync flag separates them.
 */
package com.zenveria.seven.model.data.dbmanager;

import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class AchievementManager extends DbManager {


    private AchievementManager(Realm realm) {
        super(realm, Achievement.class);
    }

    /**
     * Returns a whole percentage, truncated by the int cast: 3 of 8 gives 0.375 * 100 = 37.5,
     * returned as 37. With both counts zero the float division yields NaN, which the cast turns
     * into 0.
     */
    public static int getProgress(int totalNumAchievements, int numUnlocked) {
        return (int) (((float)numUnlocked / (float)totalNumAchievements) * 100);
    }


    public static AchievementManager newInstance(){
        return new AchievementManager(null);
    }

    public static AchievementManager newInstance(Realm realm){
        return new AchievementManager(realm);
    }

    /**
     * A remoteId of -1 means no server identity is known, so remote id and version stay as they
     * were; any other value stores both. hasLocalChange is the inverse of fromSync, so a local
     * unlock is flagged for pushing and a server value is not. An unknown local id still commits,
     * with nothing changed.
     */
    private void setAchievementRewarded(int achievementId, long remoteId, Long version, SevenTimeStamp timeStamp, boolean fromSync) {
        // Only local writes run the pending-write handling, and it runs before this method's
        // transaction opens.
        if(!fromSync)
            handleSyncPendingWriteScenario(achievementId);

        try{
            realm.beginTransaction();
            Achievement achievement = getAchievementByLocalId(achievementId);
            if (achievement != null) {
                achievement.setUnlockedDateTime(timeStamp);
                achievement.getSyncable().setHasLocalChange(!fromSync);
                if(remoteId != -1){
                    achievement.getSyncable().setRemoteId(remoteId);
                    achievement.getSyncable().setSyncVersion(version);
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void addAchievementsBulk(List<Achievement> achievementsList) {
        try {
            realm.beginTransaction();
            // Inserts new rows and overwrites rows with matching primary keys, so sending the same
            // list twice does not duplicate them.
            realm.copyToRealmOrUpdate(achievementsList);
            realm.commitTransaction();
        } catch (Exception ex) {
            // After a failure the transaction is cancelled, so no part of the batch is kept.
            Log.e(TAG, ex.getMessage());
            realm.cancelTransaction();
        }
    }

    public void deleteAchievementFromSync(long remoteId) {
        try {
            // The lookup runs before any transaction, and an unknown remote id leaves the database
            // untouched.
            Achievement achievement = getAchievementByRemoteId(remoteId);
            if(achievement != null) {
                realm.beginTransaction();
                // The zero timestamp is the value that other queries in this class compare
                // unlockedDate against to treat a row as locked.
                achievement.setUnlockedDateTime(new SevenTimeStamp(0, 0));
                SyncableManager.newInstance(realm).resetSyncable(achievement.getSyncable());
                realm.commitTransaction();
            }
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void editAchievementFromSync(int id, long remoteId, long version, SevenTimeStamp timeStamp){
        // Passes fromSync true, so no pending-write handling runs and the row ends without a
        // local-change flag.
        setAchievementRewarded(id, remoteId, version, timeStamp, true);
    }

    public Achievement getAchievementByBackendId(Integer sevenId){
        if(sevenId == null)
            return null;
        else
            return realm.where(Achievement.class).equalTo("sevenId", sevenId).findFirst();
    }


    public Achievement getAchievementByLocalId(int id){
        return realm.where(Achievement.class).equalTo("id", id).findFirst();
    }

    public Achievement getAchievementByRemoteId(long id){
        return realm.where(Achievement.class).equalTo("syncable.remoteId", id).findFirst();
    }

    public RealmResults<Achievement> getAchievementsForCategory(int id) {
        return realm.where(Achievement.class).equalTo("categoryId", id).findAll();
    }

    /**
     * The lower bound is inclusive, and only enabled rows whose timeZoneOffset equals the
     * timestamp's offset match; a later unlock recorded under another offset is left out.
     */
    public RealmResults<Achievement> getAchievementsUnlockedAfterTimestamp(SevenTimeStamp timestamp) {
        return realm.where(Achievement.class)
                .equalTo("enabled", true)
                .greaterThanOrEqualTo("unlockedDate", timestamp.getTimestamp())
                .equalTo("timeZoneOffset", timestamp.getOffset())
                .findAll();
    }

    public RealmResults<Achievement> getAllAchievements(boolean onlyEnabled) {
        RealmQuery<Achievement> query = realm.where(Achievement.class);
        // RealmQuery filters change the query they are called on, so the result needs no
        // reassignment.
        if(onlyEnabled)
            query.equalTo("enabled", true);
        return query.findAll();

    }

    public RealmResults<Achievement> getAllAchievementsPendingDeletion() {
        RealmQuery<Achievement> query = realm.where(Achievement.class);
        query = SyncableManager.getAllPendingForDelete(query);
        return query.findAll();

    }

    public RealmResults<Achievement> getAllRewardedAchievements(boolean onlyEnabled) {
        // An unlockedDate above 0 counts as rewarded. Rows flagged for remote delete are dropped,
        // so achievements that lockAllRewardedAchievements flagged but left with their date stop
        // counting here.
        RealmQuery<Achievement> query = realm.where(Achievement.class)
                .greaterThan("unlockedDate", 0);
        if(onlyEnabled)
            query.equalTo("enabled", true);
        query = SyncableManager.ignorePendingForRemoteDelete(query);
        return query.findAll();
    }

    public RealmResults<Achievement> getAllUnpushedToSync(){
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
        // between is inclusive, so this returns ids 71 through 76, at most six rows, whose
        // unlockedDate is not 0.
        int leagueAchievementsStartId = 71, leagueAchievementEndId = 76;
        return realm.where(Achievement.class)
                .between("id", leagueAchievementsStartId, leagueAchievementEndId)
                .notEqualTo("unlockedDate", 0).findAll();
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
        // Enabled rewarded rows over all enabled rows: 10 rewarded of 40 enabled gives 0.25 * 100
        // = 25.
        return AchievementManager.getProgress(getAllAchievements(true).size(),
                getAllRewardedAchievements(true).size());
    }

    public RealmResults<Achievement> getRewardedAchievementsForCategory(int categoryId){
        return realm.where(Achievement.class)
                .equalTo("categoryId", categoryId)
                .notEqualTo("unlockedDate", 0).findAll();
    }

    public RealmResults<Achievement> getTenMostRecentRewardedAchievements() {
        // Returns the newest unlocks first, enabled rows only, at most ten.
        return realm.where(Achievement.class)
                .greaterThan("unlockedDate", 0)
                .equalTo("enabled", true)
                .sort("unlockedDate", Sort.DESCENDING)
                .limit(10).findAll();
    }

    /**
     * Skips achievements whose category id is in categoryException. A rewarded achievement with a
     * server id keeps its unlock date and is only flagged for remote delete, which removes it from
     * getAllRewardedAchievements. One without a server id is locked at once by zeroing its date.
     */
    public void lockAllRewardedAchievements(List<Integer> categoryException) {
        try {
            realm.beginTransaction();
            List<Achievement> achievements = getAllAchievements(false);
            for(Achievement achievement : achievements) {
                if (achievement.isRewarded() && !categoryException.contains(achievement.getCategoryId())){
                    if(achievement.getSyncable() != null && achievement.getSyncable().hasRemoteId())
                        achievement.getSyncable().setPendingForRemoteDelete(true);
                    else
                        achievement.setUnlockedDateTime(new SevenTimeStamp(0, 0));
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Locks every achievement on the local db that is already synced and resets its syncable state.
     * Must be called while the realm is in a transaction.
     */
    public void lockAllSyncedAchievements() {
        // Opens no transaction of its own, so these changes join the caller's transaction and are
        // committed or cancelled with it.
        if (realm.isInTransaction()) {
            SyncableManager syncManager = SyncableManager.newInstance(realm);
            List<Achievement> achievements = syncManager.getAllSynced(Achievement.class);
            for (Achievement achievement : achievements) {
                achievement.setUnlockedDateTime(new SevenTimeStamp(0, 0));
                syncManager.resetSyncable(achievement.getSyncable());
            }
        } else {
            throw new IllegalStateException("Realm must be in transaction");
        }
    }

    /**
     * Unlike lockAllRewardedAchievements, this zeroes every rewarded row whatever its category or
     * server id, and resets each syncable.
     */
    public void resetAllRewardedAchievements() {
        try {
            realm.beginTransaction();
            SyncableManager syncManager = SyncableManager.newInstance(realm);
            List<Achievement> achievements = getAllAchievements(false);
            for(Achievement achievement : achievements) {
                if (achievement.isRewarded()){
                    achievement.setUnlockedDateTime(new SevenTimeStamp(0, 0));
                    syncManager.resetSyncable(achievement.getSyncable());
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void setAchievementRewarded(int achievementId) {
        // Records a local unlock at the current time; -1 and a null version leave the sync fields
        // unchanged.
        setAchievementRewarded(achievementId, -1, null, SevenTimeStamp.now(), false);
    }
}
