/*
 * Keeps one local ActivityChange record per feed activity in Realm, holding the user's own
 * reaction, a comment count and a deleted flag. Most writes first resolve the record through
 * findOrCreateActivityChangeForActivityId, which reuses a stored row or builds a new, unstored one
 * with a fresh key. They then change it inside their own transaction and upsert it with
 * copyToRealmOrUpdate. Any exception thrown inside a transaction goes to handleTransactionError,
 * and every query uses the Realm passed in at construction.
 */
package com.zenveria.seven.model.data.dbmanager;

import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.entity.ActivityChange;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;

import io.realm.Realm;
import io.realm.RealmResults;

public class ActivityChangeManager extends DbManager {

	private ActivityChangeManager(Realm realm) {
		super(realm, ActivityChange.class);
	}

	/**
	 * A newly built record is not stored yet, so callers must save it, as the write methods here
	 * do through copyToRealmOrUpdate. The lookup itself runs outside any transaction.
	 */
	private ActivityChange findOrCreateActivityChangeForActivityId(long activityId) {
		ActivityChange activityChange = getActivityChangeForActivityId(activityId);
		if (activityChange == null) {
			activityChange = new ActivityChange();
			activityChange.setId((int) PrimaryKeyFactory.getInstance().nextKey(ActivityChange.class));
			activityChange.setActivityId(activityId);
		}
		return activityChange;
	}

	public static ActivityChangeManager newInstance() {
		return new ActivityChangeManager(null);
	}

	@SuppressWarnings("SameParameterValue")
	public static ActivityChangeManager newInstance(Realm realm) {
		return new ActivityChangeManager(realm);
	}

	public void createOrUpdate(ROFeedItem feedItem) {
		updateActivity(findOrCreateActivityChangeForActivityId(feedItem.getId()), feedItem);
	}

	/**
	 * Changes only an existing record: with none stored for the activity it returns at once, so no
	 * row is created just to hold a count. A stored count of 2 becomes 1.
	 */
	public void decrementCommentCountForActivity(long activityId) {
		ActivityChange activityChange = getActivityChangeForActivityId(activityId);

		if (activityChange == null) return;

		try {
			realm.beginTransaction();
			activityChange.setNumberOfComments(activityChange.getNumberOfComments() - 1);
			realm.commitTransaction();
		} catch (Exception e) {
			handleTransactionError(e);
		}
	}

	/**
	 * The query and every delete share one transaction, committed only after the loop has removed
	 * each row.
	 */
	public void deleteAll() {
		try {
			realm.beginTransaction();
			RealmResults<ActivityChange> result = realm.where(ActivityChange.class).findAll();
			for (ActivityChange activityChange : result) activityChange.deleteFromRealm();
			realm.commitTransaction();
		} catch (Exception e) {
			handleTransactionError(e);
		}
	}

	public void findAndSetUserReaction(long activityId, ROReactionType reactionType) {
		ActivityChange activityChange = findOrCreateActivityChangeForActivityId(activityId);
		try {
			realm.beginTransaction();
			activityChange.setUserReactionType(reactionType);
			realm.copyToRealmOrUpdate(activityChange);
			realm.commitTransaction();
		} catch (Exception e) {
			handleTransactionError(e);
		}
	}

	/**
	 * Returns null when no record matches; if several rows share the activity id, only the first
	 * one found is returned.
	 */
	@Nullable
	public ActivityChange getActivityChangeForActivityId(long activityId) {
		return realm.where(ActivityChange.class).equalTo("activityId", activityId).findFirst();
	}

	public RealmResults<ActivityChange> getAll() {
		return realm.where(ActivityChange.class).findAll();
	}

	public void markActivityAsDeleted(long activityId) {
		ActivityChange activityChange = findOrCreateActivityChangeForActivityId(activityId);
		try {
			realm.beginTransaction();
			activityChange.setDeleted(true);
			realm.copyToRealmOrUpdate(activityChange);
			realm.commitTransaction();
		} catch (Exception e) {
			handleTransactionError(e);
		}
	}

	/**
	 * Copies the feed item's reaction and comment count onto the record and upserts it, leaving
	 * the deleted flag as it was.
	 */
	public void updateActivity(ActivityChange activityChange, ROFeedItem feedItem) {
		try {
			realm.beginTransaction();
			activityChange.setUserReactionType(feedItem.getReactionType());
			activityChange.setNumberOfComments(feedItem.getNumberOfComments());
			activityChange.setUserReactionType(feedItem.getReactionType());
			realm.copyToRealmOrUpdate(activityChange);
			realm.commitTransaction();
		} catch (Exception e) {
			handleTransactionError(e);
		}
	}
}
