/*
 * Manages the single local User row, the first User in the table, along with the resets around
 * logout. clearAllData wipes the Realm and preferences, then rebuilds the key factory, the first
 * user and the default data. logoutUser blanks the user's profile and either deletes synced
 * content or only resets every Syncable record. editUser copies fields from a detached or
 * server-built User onto the managed row, sets the syncable's local-change flag, regenerates the
 * cached profile and, for local edits, notifies listeners. Writes run inside transactions, and
 * failures are passed to handleTransactionError.
 */
package com.zenveria.seven.model.data.dbmanager;

import android.content.Context;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PauseEventManager;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROUserGender;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.data.remotemodelmanager.ROProfilePersistence;
import com.zenveria.seven.legacy.core.resources.manager.ModelResourcesManager;
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;
import com.zenveria.seven.model.repositories.achievements.local.AchievementManager;
import com.zenveria.seven.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Locale;
import java.util.Objects;

public class UserManager extends DbManager {

    private UserManager(Realm realm) {
        super(realm, User.class);
    }

    public static UserManager newInstance() {
        return new UserManager(null);
    }

    public static UserManager newInstance(Realm realm) {
        return new UserManager(realm);
    }

    /**
     * Logs out the user following a forced logout, keeping the user's synced content,
     * and records that a forced logout occurred in the did_forced_logout AppPreference
     */
    public void forceLogoutUser(Context context) {
        // The flag is set after logoutUser has run clearAllPreferences, so that clearing cannot
        // undo it.
        logoutUser(context, false);
        AppPreferences.getInstance(context).setDidForcedLogoutOccurred(true);
    }

    /**
     * Deletes all of the user's data
     */
    public void clearAllData(Context context) {
        Log.d(TAG, "clear all user data process started");

        // clear all data from realm
        try {
            // deleteAll removes every object of every model, including the User row. On failure
            // the method returns early, leaving preferences and default data untouched and sending
            // no reset event.
            realm.beginTransaction();
            realm.deleteAll();
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
            return;
        }

        //clear all preferences and setup firs user
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        appPreferences.clearSyncPreferences();
        appPreferences.clearCachePreferences();
        appPreferences.clearAllPreferences();
        // The key factory is reinitialised from the now-empty Realm so that setupFirstUser, which
        // gives up when nextKey is above 1, can create the user.
        PrimaryKeyFactory.getInstance().initialize(realm);
        setupFirstUser(); //need to do here after others. if before, might get cleared during realm.deleteAll()

        // Restore to factory default
        ModelResourcesManager.setupInitialDatabaseData(realm, context.getResources());

        Log.d(TAG, "clear all user data process complete, calling data manager");
        // Listeners are told about the reset only after the database, preferences and defaults
        // have all been rebuilt.
        DataChangeManager.getInstance().onDataReset();
    }

    /**
     * Clears specific synced data stored from previous logged-in user. Does not delete the User object itself,
     * in order to continue to offer this user access to their phone-based data.
     * @param removeSyncedData true to delete synced content, false to only reset the syncables
     */
    public void logoutUser(Context context, boolean removeSyncedData) {

        Log.d(TAG, "clear all synced data process started");

        AppPreferences appPreferences = AppPreferences.getInstance(context);
        appPreferences.clearSyncPreferences();
        appPreferences.clearCachePreferences();
        appPreferences.clearAllPreferences();
        // These two values are cleared explicitly after clearAllPreferences rather than left to
        // it.
        appPreferences.saveWSConfigJson(null);
        appPreferences.setMyCachedProfile(null);
        appPreferences.setLegacyDataMigrated(true); // Don't execute legacy migrations for internal resets

        SevenMonthChallengeController.clearData(); // Reset challenge days and use the default instances

        // clear all synced data to prepare for next login
        try {
            realm.beginTransaction();
            // The managed user is fetched so that the setters below persist on commit. If no User
            // row exists, the null dereference is caught below and the method returns without
            // sending the reset event.
            User user = getCurrentUser(false);

            //user data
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
            // The language is reset to the device's current locale, not cleared.
            user.setLanguage(Locale.getDefault().getLanguage());
            user.setEmailVerified(false);
            user.setLeagueParticipant(false);

            //syncable
            user.getSyncable().setRemoteId(-1L);
            user.getSyncable().setHasLocalChange(false);
            user.getSyncable().setPendingForRemoteDelete(false);
            user.getSyncable().setSyncVersion(null);

            // delete all synced data if told to do so
            if (removeSyncedData) {

                // delete all sessions
                WorkoutSessionSevenManager.newInstance(realm).removeAllSyncedData();
                WorkoutSessionExternalManager.newInstance(realm).removeAllSyncedData();

                // delete all events
                HeartEventManager.newInstance(realm).removeAllSyncedData();
                PauseEventManager.newInstance(realm).removeAllSyncedData();

                // delete all subscriptions
                (SubscriptionPurchaseManager.newInstance(realm).getAllSubscriptionPurchases())
                        .deleteAllFromRealm();

                // lock all premium workouts (including club/past and predefined) and remove those made by the user
                WorkoutManagerSync.newInstance(realm).lockAllSyncedWorkouts();
                WorkoutManagerSync.newInstance(realm).removeAllSyncedCustomWorkouts();

                // lock all achievements
                AchievementManager.newInstance(realm).lockAllSyncedAchievements();

                //others workouts
                (OthersWorkoutManager.newInstance(realm).getAll()).deleteAllFromRealm();

                (new CurrentPlanManager(realm)).deleteAll();

                // This is a static reset that takes no Realm, unlike the manager calls above.
                Workout30DayChallengesManager.resetAllChallenges();

            // just set the syncables back to default to preserve paid content
            } else {
                // Every Syncable in the Realm is reset, the user's own included. Paid and unlocked
                // content stays stored but no longer carries remote ids or sync versions.
                RealmResults<Syncable> syncables = realm.where(Syncable.class).findAll();
                for (Syncable syncable : syncables) {
                    syncable.setRemoteId(-1L);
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

        Log.d(TAG, "clear all synced data process complete, calling data manager");
        // As in clearAllData, listeners hear of the reset only after a successful commit.
        DataChangeManager.getInstance().onDataReset();
    }

    public User getCurrentUser() {
        // The code assumes a single user and takes the first row. It returns null if the table is
        // empty.
        return realm.where(User.class).findFirst();
    }

    public User getCurrentUser(boolean detached) {
        // With detached true, it returns getDetached of the managed user. The edit methods change
        // that copy outside a transaction and then pass it to editUser to write back.
        return detached ? getDetached(getCurrentUser()) : getCurrentUser();
    }

    //Fix for user having empty syncable.
    public User correctUserSyncable(User user) {
        // A syncable is added only to a non-null user that has none. The same reference is
        // returned, so callers can reassign it unconditionally.
        if (user != null && user.getSyncable() == null) {
            try {
                realm.beginTransaction();
                user.setSyncable(SyncableManager.newInstance(realm).getNewDefaultSyncable());
                realm.commitTransaction();
            } catch (Exception e) {
                handleTransactionError(e);
            }
        }

        return user;
    }

    /**
     * If the local user object does not have the same server id as the server's id, replace it.
     */
    public void updateUserFromProfile(ROProfile responseBody) {
        // The remote id is always aligned with the server's. The other fields are filled only
        // where the local value is null, so a locally set first name survives while a null one
        // takes the server's value.
        User currentUser = getCurrentUser(true);
        if (currentUser.getRemoteId() == null || !Objects.equals(currentUser.getRemoteId(), responseBody.getId())) {
            currentUser.setRemoteId(responseBody.getId());
        }

        if (currentUser.getUsername() == null) {
            currentUser.setUsername(responseBody.getUsername());
        }
        if (currentUser.getFirstName() == null) {
            currentUser.setFirstName(responseBody.getFirstName());
        }
        if (currentUser.getLastName() == null) {
            currentUser.setLastName(responseBody.getLastName());
        }
        if (currentUser.getProfileImage() == null) {
            currentUser.setProfileImage(responseBody.getProfilePicture());
        }

        if (currentUser.getBio() == null) {
            currentUser.setBio(responseBody.getBio());
        }
        if (currentUser.getLocation() == null) {
            currentUser.setLocation(responseBody.getLocation());
        }

        // Passing isUpdate true skips handleSyncPendingWriteScenario, clears hasLocalChange and
        // sends no user-changed event, because this data came from the server.
        editUser(currentUser, true);
        Log.d(TAG, "User data copied from sync data");
    }

    public void editUser(User user) {
        editUser(user, false);
    }

    public void editUserFromSync(User user) {
        editUser(user, true);
    }

    private void editUser(User user, boolean isUpdate) {
        if (user == null) return;
        if (!isUpdate) {
            // This runs only for local edits, and before the managed user is read.
            handleSyncPendingWriteScenario(user.getId());
        }
        // If no User row exists, this is null and the first setter throws inside the try, which
        // routes the error to handleTransactionError.
        User currentUser = getCurrentUser();
        try {
            if (user.getSyncable() == null) {
                // correctUserSyncable opens its own transaction, so it must run before the
                // beginTransaction below.
                user = correctUserSyncable(user);
            }
            realm.beginTransaction();
            // Every field is copied over wholesale, nulls included, so callers pass a complete
            // user. That is why the single-field updaters start from getCurrentUser(true).
            currentUser.setRemoteId(user.getRemoteId());
            currentUser.setEmail(user.getEmail());
            currentUser.setFirstName(user.getFirstName());
            currentUser.setLastName(user.getLastName());
            currentUser.setUsername(user.getUsername());

            currentUser.setReferralLink(user.getReferralLink());
            currentUser.setReferredCode(user.getReferredCode());

            currentUser.setDateOfBirth(user.getDateOfBirth());
            currentUser.setGender(user.getGender());
            currentUser.setBio(user.getBio());
            currentUser.setLocation(user.getLocation());
            currentUser.setHeight(user.getHeight());
            currentUser.setWeight(user.getWeight());
            currentUser.setProfileImage(user.getProfileImage());

            currentUser.setLanguage(user.getLanguage());
            currentUser.setIsPrivateAccount(user.isPrivateAccount());
            currentUser.setEmailVerified(user.isEmailVerified());

            if (currentUser.getSyncable() == null) {
                // The managed user takes the incoming syncable only if it has none, so its
                // existing syncable object is kept and updated in place.
                currentUser.setSyncable(user.getSyncable());
            }
            currentUser.getSyncable().setRemoteId(user.getSyncable().getRemoteId());
            // Local edits set the flag so the change is uploaded. Sync-sourced writes clear it, so
            // server data is not sent back as a local change.
            currentUser.getSyncable().setHasLocalChange(!isUpdate);

            currentUser.setLeagueParticipant(user.isLeagueParticipant());

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }

        // The profile is regenerated even when the transaction failed and was handled above.
        ROProfilePersistence manager = ROProfilePersistence.newInstance(realm);
        manager.regenerateMyProfile(AppPreferences.getInstance(SevenApplication.getAppContext()));

        if (!isUpdate) {
            DataChangeManager.getInstance().onUserDataChanged();
        }
    }

    /**
     * A detached copy is changed in one field and then written through the full editUser copy, so
     * all other fields keep their stored values.
     */
    public void updateUsername(String newValue, boolean isUpdate) {
        User currentUser = getCurrentUser(true);
        currentUser.setUsername(newValue);
        editUser(currentUser, isUpdate);
    }

    public void changeProfilePicture(String newValue, boolean isUpdate) {
        User currentUser = getCurrentUser(true);
        currentUser.setProfileImage(newValue);
        editUser(currentUser, isUpdate);
    }

    /**
     * Use this to force a local change on a user
     */
    public void forceUserSyncUpdate() {
        // The managed user's fields are copied onto themselves, so the net effect is
        // hasLocalChange true, profile regeneration and a user-changed event.
        editUser(getCurrentUser(), false);
    }

    public void updateUserLanguage() {
        User currentUser = getCurrentUser(true);
        String newLangCode = Locale.getDefault().getLanguage();
        // An edit happens only when the device language differs, for example "fr" stored while the
        // device reports "en". This avoids marking a local change when nothing changed.
        if (currentUser.getLanguage() == null || !newLangCode.equals(currentUser.getLanguage())) {
            currentUser.setLanguage(newLangCode);
            editUser(currentUser, false);
        }
    }

    @Deprecated
    public void setUserMembershipDate(long expires) {
        try {
            // The lookup is inside the try, so a missing user ends in handleTransactionError
            // instead of escaping.
            User currentUser = getCurrentUser();
            realm.beginTransaction();
            currentUser.setClubMemberUntil(expires);
            currentUser.getSyncable().setHasLocalChange(true);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Sets only the local-change flag and copies no profile fields, then regenerates the profile
     * and notifies listeners like a local editUser.
     */
    public void setLocalChangeOnUser() {
        User currentUser = getCurrentUser(true);
        if (currentUser == null) return;
        handleSyncPendingWriteScenario(currentUser.getId());
        User managedUser = getCurrentUser();
        try {
            if (currentUser.getSyncable() == null) {
                // correctUserSyncable runs on the detached copy and in its own transaction, which
                // is why it comes before beginTransaction.
                currentUser = correctUserSyncable(currentUser);
            }
            realm.beginTransaction();
            if (managedUser.getSyncable() == null) {
                // If the managed user lacks a syncable, it takes the one just created for the
                // detached copy.
                managedUser.setSyncable(currentUser.getSyncable());
            }
            managedUser.getSyncable().setHasLocalChange(true);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }

        ROProfilePersistence manager = ROProfilePersistence.newInstance(realm);
        manager.regenerateMyProfile(AppPreferences.getInstance(SevenApplication.getAppContext()));
        DataChangeManager.getInstance().onUserDataChanged();
    }

    /**
     * return true if first user was set up
     */
    public boolean setupFirstUser() {
        User user = new User();
        // The id comes from the key factory. After clearAllData reinitialises it, the id is
        // expected to be 1 and the user is created; an id of 2 or more means a user key was
        // already handed out, so the method returns false without writing.
        user.setId((int) PrimaryKeyFactory.getInstance().nextKey(User.class));
        if (user.getId() > 1)
            return false; //don't setup the first user already has been setup

        user.setGender(ROUserGender.None);
        user.setLanguage(Locale.getDefault().getLanguage());
        user.setSyncable(SyncableManager.newInstance(realm).getNewDefaultSyncable());

        try {
            realm.beginTransaction();
            // copyToRealmOrUpdate overwrites a row that already has this id instead of failing on
            // a duplicate primary key.
            realm.copyToRealmOrUpdate(user);
            realm.commitTransaction();
            return true;
        } catch (Exception e) {
            handleTransactionError(e);
            return false;
        }
    }
}
