/*
 * Keeps one local ActivityChange row per activity id, holding a user reaction type, a comment
 * count and a deleted flag. Most writers first call findOrCreateActivityChange, which returns
 * either the existing managed row or a new unmanaged object with a fresh key. They then set fields
 * inside a Realm write transaction and pass the object to copyToRealmOrUpdate, which inserts it or
 * writes it over the row with the same primary key. Every write reports failures to
 * handleTransactionError.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;
import com.zenveria.seven.legacy.core.database.entity.ActivityChange;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;

import io.realm.Realm;
import io.realm.RealmResults;

public class ActivityChangeManager extends DbManager {

    public ActivityChangeManager(Realm realm) {
        super(realm, ActivityChange.class);
    }

    public static ActivityChangeManager newInstance() {
        // Passes a null Realm to the base constructor.
        return new ActivityChangeManager(null);
    }

    public static ActivityChangeManager newInstance(Realm realm) {
        return new ActivityChangeManager(realm);
    }

    public RealmResults<ActivityChange> getAll() {
        // Returns live Realm results over every ActivityChange row, with no filter or order.
        return realm.where(ActivityChange.class).findAll();
    }

    public ActivityChange getActivityChangeForActivityId(long activityId) {
        // Returns null when no row has this activity id, which is how findOrCreateActivityChange
        // decides to build a new one.
        return realm.where(ActivityChange.class).equalTo("activityId", activityId).findFirst();
    }
    
    /**
     * The feed item's own id is used as the activity id for the lookup.
     */
    public void createOrUpdate(ROFeedItem response) {
        ActivityChange ac = findOrCreateActivityChange(response.getId());
        updateActivity(ac, response);
    }

    public void updateActivity(ActivityChange ac, ROFeedItem response) {
        try {
            realm.beginTransaction();

            // The setters run inside the transaction because ac may be a managed row, and Realm
            // only allows managed objects to change within a write transaction.
            ac.setUserReactionType(response.getReactionType());
            ac.setNumberOfComments(response.getNumberOfComments());
            ac.setUserReactionType(response.getReactionType());

            // For a newly built object this inserts the row; for an existing one it writes the
            // fields back under the same primary key.
            realm.copyToRealmOrUpdate(ac);

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void markActivityAsDeleted(long activityId) {
        // A row is created when none exists, so deleting an activity that has no local changes
        // still leaves a deleted marker.
        ActivityChange ac = findOrCreateActivityChange(activityId);

        try {
            realm.beginTransaction();

            ac.setDeleted(true);
            realm.copyToRealmOrUpdate(ac);

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void findAndSetUserReaction(long activityId, ROReactionType reactionType) {
        // Works like markActivityAsDeleted, but records the given reaction type instead of the
        // deleted flag.
        ActivityChange ac = findOrCreateActivityChange(activityId);

        try {
            realm.beginTransaction();

            ac.setUserReactionType(reactionType);

            realm.copyToRealmOrUpdate(ac);

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void decrementCommentCountForActivity(long activityId) {
        // Unlike the other writers, this only looks up an existing row, so an activity with no row
        // is left untouched.
        ActivityChange ac = getActivityChangeForActivityId(activityId);
        if (ac == null) {
            return;
        }

        try {
            realm.beginTransaction();

            // The row is managed here, so the change is saved by the commit without
            // copyToRealmOrUpdate. For example, a stored count of 3 becomes 2.
            ac.setNumberOfComments(ac.getNumberOfComments() - 1);

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public final ActivityChange findOrCreateActivityChange(long activityId) {
        ActivityChange ac = getActivityChangeForActivityId(activityId);

        if (ac == null) {
            ac = new ActivityChange();
            // The key from PrimaryKeyFactory is narrowed to int by the cast; the object stays
            // unmanaged until a caller copies it into Realm.
            ac.setId((int) PrimaryKeyFactory.getInstance().nextKey(ActivityChange.class));
            ac.setActivityId(activityId);
        }

        return ac;
    }

    public void deleteAll() {
        try {
            // All rows are removed in one transaction, so they are committed together or not at
            // all.
            realm.beginTransaction();

            for (ActivityChange ac : realm.where(ActivityChange.class)
                    .findAll()) {
                ac.deleteFromRealm();
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }
}
