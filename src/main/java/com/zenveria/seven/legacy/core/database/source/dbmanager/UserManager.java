/*
 * Manages the single local User row, treating the first User in the realm as the current user,
 * together with that user's sync state. setupFirstUser creates the row, and most edits go through
 * saveUser: it takes a detached or new User, copies its fields onto the managed row in one
 * transaction, and marks the row's Syncable as changed unless the data came from sync. It then
 * rebuilds the cached profile and, for local edits only, notifies DataChangeManager. logoutUser
 * and clearAllData wipe preferences and either reset or delete stored data, then signal a data
 * reset. Several methods open their own transactions, so callers must not already hold one on this
 * realm.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import android.content.Context;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROUserGender;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.core.resources.manager.ModelResourcesManager;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.model.data.remotemodelmanager.ROProfilePersistence;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.workoutsession.BlockingWSConfigPersistor;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class UserManager extends DbManager {

    /**
     * Resolved through Koin on the first getValue call, which happens in logoutUser.
     */
    public final Lazy blockingWsConfigPersistor = KoinJavaComponent.inject(BlockingWSConfigPersistor.class);

    ////////////////////
    // Static methods for manager creation
    ////////////////////

    public UserManager(Realm realmOverride) {
        super(realmOverride, User.class);
    }

    public static UserManager newInstance(Realm realmOverride){
        return new UserManager(realmOverride);
    }

    public static UserManager newInstance(){
        return new UserManager(null);
    }


    ////////////////////
    // User methods
    ////////////////////

    public User getCurrentUser() {
        // Returns the first User found, or null when the table is empty; the code assumes at most
        // one user row.
        return realm.where(User.class).findFirst();
    }

    public User getCurrentUser(boolean detached){
        if(!detached) {
            return getCurrentUser();
        }else{
            return getDetached(getCurrentUser());
        }
    }

    /**
     * The User and its Syncable are built unmanaged, since no transaction is open yet, and
     * copyToRealmOrUpdate persists both. The method returns false when the key from
     * PrimaryKeyFactory is above 1, and true only after a successful commit.
     */
    public boolean setupFirstUser() {

        User user = new User();

        int userId = (int)PrimaryKeyFactory.getInstance().nextKey(User.class);

        user.setId(userId);
        // Only the first key is accepted, for example 1; a key of 2 means a user row already
        // existed, so nothing is written.
        if(user.getId() > 1) {
            return false;
        }
        user.setGender(ROUserGender.None);
        user.setLanguage(Locale.getDefault().getLanguage());

        Syncable syncable = SyncableManager.newInstance(realm).getNewDefaultSyncable();
        user.setSyncable(syncable);

        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(user);
            realm.commitTransaction();
            return true;
        } catch (Exception e) {
            handleTransactionError(e);
        }

        return false;
    }


    // Dangerous method; removes synced data or resets sync state of all data
    public void logoutUser(Context context, boolean deleteLocalData) {

        Timber.d("clear all synced data process started");
        // Deleting everything stored in shared prefs since logging out
        AppPreferences.getInstance(context).clearSyncPreferences();
        AppPreferences.getInstance(context).clearCachePreferences();
        // Preferences are cleared before the database step, so they are gone even if the
        // transaction below fails.
        AppPreferences.getInstance(context).clearAllPreferences();

        // Clear workout session config
        ((BlockingWSConfigPersistor) blockingWsConfigPersistor.getValue()).blockingClearWSConfig();

        // Clear cached challenge user data
        AppPreferences.getInstance(context).setMyCachedProfile(null);
        // Set after clearAllPreferences so that the flag survives the wipe.
        AppPreferences.getInstance(context).setLegacyDataMigrated(true);
        LegacyProgressionCalculator.getInstance().clearData();

        // Both steps below run in a single transaction, committed at the end
        try {
            // The transaction is not committed here; it stays open into the next try block and is
            // committed at the end of that block.
            realm.beginTransaction();
            // Passing false returns the managed row, which must be edited inside the open
            // transaction.
            User user = getCurrentUser(false);
            user.setRemoteId(null);
            user.setUsername(null);
            user.setEmail(null);
            user.setFirstName(null);
            user.setLastName(null);
            user.setProfileImage(null);
            user.setBio(null);
            user.setLocation(null);
            user.setGender(ROUserGender.None);
            user.setWeight(0.0);
            user.setHeight(0.0);
            user.setLanguage(Locale.getDefault().getLanguage());
            user.setEmailVerified(false);
            user.setLeagueParticipant(false);

            user.getSyncable().setRemoteId(SyncableManager.REMOTE_ID_UNSET);
            user.getSyncable().setHasLocalChange(false);
            user.getSyncable().setPendingForRemoteDelete(false);
            user.getSyncable().setSyncVersion(null);
        } catch (Exception e) {
            handleTransactionError(e);
            return;
        }

        try {
            // With deleteLocalData, synced records are removed or locked through the other
            // managers on the same realm; without it, nothing is deleted and only sync state is
            // reset.
            if(deleteLocalData){
                WorkoutSessionSevenManager.newInstance(realm).removeAllSyncedData();
                WorkoutSessionExternalManager.newInstance(realm).removeAllSyncedData();
                HeartEventManager.newInstance(realm).removeAllSyncedData();
                PauseEventManager.newInstance(realm).removeAllSyncedData();

                SubscriptionPurchaseManager.newInstance(realm).getAllSubscriptionPurchases().deleteAllFromRealm();

                WorkoutManagerSync.newInstance(realm).lockAllSyncedWorkouts();
                WorkoutManagerSync.newInstance(realm).removeAllSyncedCustomWorkouts(); // All custom workouts
                AchievementManager.newInstance(realm).lockAllSyncedAchievements();
                OthersWorkoutManager.newInstance(realm).getAll().deleteAllFromRealm();
                new CurrentPlanManager(realm).deleteAll(); // Remove current plan

            }else{
                // Reset the sync state of every syncable
                RealmResults<Syncable> realmResults = realm.where(Syncable.class).findAll();
                // This also covers the user's own Syncable, which was already reset above.
                for(Syncable syncable : realmResults){
                    syncable.setRemoteId(SyncableManager.REMOTE_ID_UNSET);
                    syncable.setHasLocalChange(false);
                    syncable.setPendingForRemoteDelete(false);
                    syncable.setSyncVersion(null);
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
            return;
        }
        Timber.d("clear all synced data process complete, calling data manager");
        // Reached only when the commit succeeded; on either error path the method returns before
        // the reset notification.
        DataChangeManager.getInstance().onDataReset();
    }


    /**
     * Deletes every object in the realm, then clears preferences, recreates the default user and
     * seeds initial data. If the delete fails, the method returns before anything else is touched.
     */
    public void clearAllData(Context context){

        Timber.d("clear all user data process started");
        try {
            realm.beginTransaction();
            realm.deleteAll();
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
            return;
        }

        // Deleting everything stored in shared prefs
        AppPreferences.getInstance(context).clearSyncPreferences();
        AppPreferences.getInstance(context).clearCachePreferences();
        AppPreferences.getInstance(context).clearAllPreferences();

        // Re-initialised from the now empty realm before setupFirstUser asks it for a key, since
        // setupFirstUser gives up on a key above 1.
        PrimaryKeyFactory.getInstance().initialize(realm);

        setupFirstUser();

        ModelResourcesManager.setupInitialDatabaseData(realm, context.getResources());

        Timber.d("clear all user data process complete, calling data manager");
        DataChangeManager.getInstance().onDataReset();
    }

    @Deprecated
    public void setUserMembershipDate(long clubMemberTimeStamp){
        try{
            // The managed user is fetched before the transaction, and hasLocalChange is set so
            // that sync picks up the new membership date.
            User user = getCurrentUser();
            realm.beginTransaction();
            user.setClubMemberUntil(clubMemberTimeStamp);
            user.getSyncable().setHasLocalChange(true);
            realm.commitTransaction();
        }catch (Exception e){
            handleTransactionError(e);
        }
    }


    /* Syncable methods */

    public User correctUserSyncable(User user){

        // Returns the user unchanged when it is null or already has a Syncable.
        if(user == null || user.getSyncable() != null){
            return user;
        }

        try {
            realm.beginTransaction();
            // Because a transaction is open, getNewDefaultSyncable returns a managed Syncable with
            // REMOTE_ID_UNSET.
            Syncable syncable = SyncableManager.newInstance(realm).getNewDefaultSyncable();
            user.setSyncable(syncable);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
        return user;
    }

    public void updateUserLanguage(){
        // Works on a detached copy; saveUser then writes the change with fromSync false, which
        // flags it for upload. If the stored language matches Locale.getDefault(), nothing is
        // written.
        User user = getCurrentUser(true);
        String currentLanguage = Locale.getDefault().getLanguage();
        if(user.getLanguage() != null && currentLanguage.equals(user.getLanguage())){
            return; // no need to update remote DB
        }
        user.setLanguage(currentLanguage);
        saveUser(user, false);
    }


    public void setLocalChangeOnUser(){ // Used to trigger sync with no change in data
        User user = getCurrentUser(true);
        if(user == null){
            return;
        }

        // Called with the user id before the managed row is read, just as saveUser does for local
        // edits.
        handleSyncPendingWriteScenario(user.getId());

        User managedUser = getCurrentUser();
        try{
            if(user.getSyncable() == null){
                user = correctUserSyncable(user);
            }
            realm.beginTransaction();
            // If the managed row has no Syncable, it receives the one that correctUserSyncable
            // attached to the copy.
            if(managedUser.getSyncable() == null){
                managedUser.setSyncable(user.getSyncable());
            }
            managedUser.getSyncable().setHasLocalChange(true);
            realm.commitTransaction();
        }catch (Exception e){
            handleTransactionError(e);
        }

        // Updating the user profile for cache
        ROProfilePersistence.newInstance(realm).regenerateMyProfile(AppPreferences.getInstance(SevenApplication.getAppContext()));

        DataChangeManager.getInstance().onUserDataChanged();
    }


    /**
     * The remote id is taken from the profile whenever it differs, while the text fields are
     * filled only where the local value is null, so existing local values win. The save uses
     * fromSync true, so no local change is flagged.
     */
    public void updateUserFromProfile(ROProfile profile){
        User user = getCurrentUser(true);
        // Setting remote ID
        if(user.getRemoteId() == null || !Objects.equals(user.getRemoteId(), profile.getId())){
            user.setRemoteId(profile.getId());
        }
        // Setting all null fields that need update
        if(user.getUsername() == null){
            user.setUsername(profile.getUsername());
        }
        if(user.getFirstName() == null){
            user.setFirstName(profile.getFirstName());
        }
        if(user.getLastName() == null){
            user.setLastName(profile.getLastName());
        }
        if(user.getProfileImage() == null){
            user.setProfileImage(profile.getProfilePicture());
        }
        if(user.getBio() == null){
            user.setBio(profile.getBio());
        }
        if(user.getLocation() == null){
            user.setLocation(profile.getLocation());
        }
        saveUser(user, true);
        Timber.d("User data copied from sync data");
    }

    public void forceUserSyncUpdate(){
        // Passes the managed row itself, so the field copies change nothing, but hasLocalChange
        // becomes true, which queues the user for upload.
        saveUser(getCurrentUser(), false);
    }

    public void forceLogoutUser(Context context){
        logoutUser(context, false);
        // Set after logoutUser has cleared the preferences, so the flag is kept.
        AppPreferences.getInstance(context).setDidForcedLogoutOccurred(true);
    }

    public void updateUsername(String username, boolean fromSync){
        User user = getCurrentUser(true);
        user.setUsername(username);
        saveUser(user, fromSync);
    }

    public void changeProfilePicture(String profileImage, boolean fromSync){
        User user = getCurrentUser(true);
        user.setProfileImage(profileImage);
        saveUser(user, fromSync);
    }

    public void editUser(User user) {
        saveUser(user, false);
    }

    public void editUserFromSync(User user) {
        saveUser(user, true);
    }


    /**
     * newData may be unmanaged; fields not copied here, such as id and clubMemberUntil, keep their
     * stored values. A null argument is ignored.
     */
    public final void saveUser(User newData, boolean fromSync) {
        if(newData == null){
            return;
        }

        if(!fromSync) {
            // Skipped for sync writes, which come from the server and so do not need this step.
            handleSyncPendingWriteScenario(newData.getId());
        }

        User oldData = getCurrentUser();

        try {
            // Gives an unmanaged User without a Syncable a managed one, which is then attached to
            // the stored row if it lacks one too.
            if(newData.getSyncable() == null){
                newData = correctUserSyncable(newData);
            }
            realm.beginTransaction();
            oldData.setRemoteId(newData.getRemoteId());
            oldData.setEmail(newData.getEmail());
            oldData.setFirstName(newData.getFirstName());
            oldData.setLastName(newData.getLastName());
            oldData.setUsername(newData.getUsername());
            oldData.setReferralLink(newData.getReferralLink());
            oldData.setReferredCode(newData.getReferredCode());
            oldData.setDateOfBirth(newData.getDateOfBirth());
            oldData.setGender(newData.getGender());
            oldData.setBio(newData.getBio());
            oldData.setLocation(newData.getLocation());
            oldData.setHeight(newData.getHeight());
            oldData.setWeight(newData.getWeight());
            oldData.setProfileImage(newData.getProfileImage());
            oldData.setLanguage(newData.getLanguage());
            oldData.setIsPrivateAccount(newData.isPrivateAccount());
            oldData.setEmailVerified(newData.isEmailVerified());
            if(oldData.getSyncable() == null) {
                oldData.setSyncable(newData.getSyncable());
            }
            oldData.getSyncable().setRemoteId(newData.getSyncable().getRemoteId());
            // Local edits mark the row as changed and sync writes clear the mark; syncVersion is
            // taken only from sync data and only when it is non-null, so local edits keep the last
            // server version.
            oldData.getSyncable().setHasLocalChange(!fromSync);
            if(fromSync && newData.getSyncable().getSyncVersion() != null){
                oldData.getSyncable().setSyncVersion(newData.getSyncable().getSyncVersion());
            }
            oldData.setLeagueParticipant(newData.isLeagueParticipant());
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
        // Updating the user profile for cache
        ROProfilePersistence.newInstance(realm).regenerateMyProfile(AppPreferences.getInstance(SevenApplication.getAppContext()));
        if(!fromSync){
            DataChangeManager.getInstance().onUserDataChanged();
        }
    }
}
