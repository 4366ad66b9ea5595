/*
 * Keeps local CommentChange records for comments on feed activities, identified by the pair of
 * activity id and comment id. Most writes resolve the record through findOrCreateCommentChange,
 * which returns a stored row or a new, unstored one from createCommentChange. They then set fields
 * inside their own transaction and upsert with copyToRealmOrUpdate. Readers return rows for one
 * activity ordered oldest first by their added-at time, either as live results or keyed by comment
 * id.
 */
package com.zenveria.seven.model.data.dbmanager;

import android.util.LongSparseArray;

import com.zenveria.seven.legacy.core.database.entity.CommentChange;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class CommentChangeManager extends DbManager {
	private CommentChangeManager(Realm realm) {
		super(realm, CommentChange.class);
	}

	public static CommentChangeManager newInstance() {
		return new CommentChangeManager(null);
	}

	@SuppressWarnings("SameParameterValue")
	public static CommentChangeManager newInstance(Realm realm) {
		return new CommentChangeManager(realm);
	}

	/**
	 * Reads the comment's body and commented-at time without null checks, so both must be present.
	 * Because it upserts, it works both for a stored row and for a fresh one from
	 * createCommentChange.
	 */
	private void updateComment(CommentChange commentChange, ROComment comment) {
		try {
			realm.beginTransaction();
			commentChange.setContent(comment.getBody().getContent());
			commentChange.setAddedAt(comment.getCommentedAt().getTimestamp());
			commentChange.setUserReactionType(comment.getUserReactionType());
			realm.copyToRealmOrUpdate(commentChange);
			realm.commitTransaction();
		} catch (Exception e) {
			handleTransactionError(e);
		}
	}

	/**
	 * Builds an unmanaged record with a new key and the comment's content and time but no
	 * reaction. Nothing is written until saveCommentChange or an upsert stores it.
	 */
	public CommentChange createCommentChange(ROComment comment, long activityId) {
		CommentChange commentChange = new CommentChange();
		commentChange.setId((int) PrimaryKeyFactory.getInstance().nextKey(CommentChange.class));
		commentChange.setActivityId(activityId);
		commentChange.setCommentId(comment.getId());
		commentChange.setContent(comment.getBody().getContent());
		commentChange.setAddedAt(comment.getCommentedAt().getTimestamp());
		return commentChange;
	}

	public void createOrUpdate(ROComment comment, long activityId) {
		updateComment(findOrCreateCommentChange(comment, activityId), comment);
	}

	public void deleteAll() {
		try {
			realm.beginTransaction();
			RealmResults<CommentChange> result = realm.where(CommentChange.class).findAll();
			for (CommentChange commentChange : result) commentChange.deleteFromRealm();
			realm.commitTransaction();
		} catch (Exception e) {
			handleTransactionError(e);
		}
	}

	@SuppressWarnings("WeakerAccess")
	public CommentChange findOrCreateCommentChange(ROComment comment, long activityId) {
		CommentChange commentChange = realm.where(CommentChange.class)
				.equalTo("activityId", activityId)
				.equalTo("commentId", comment.getId())
				.findFirst();
		return commentChange == null ? createCommentChange(comment, activityId) : commentChange;
	}

	/**
	 * Returns live results sorted oldest first by addedAt; nothing is copied out of Realm.
	 */
	public RealmResults<CommentChange> getAllCommentsForActivity(long activityId) {
		return realm.where(CommentChange.class)
				.equalTo("activityId", activityId)
				.sort("addedAt", Sort.ASCENDING)
				.findAll();
	}

	/**
	 * Keyed by comment id and filled oldest first, so a later row with the same comment id
	 * replaces an earlier one: rows at times 10 and 20 for comment 5 leave the row at 20.
	 */
	public LongSparseArray<CommentChange> getAllForActivity(long activityId) {
		RealmResults<CommentChange> commentChanges = realm.where(CommentChange.class)
				.equalTo("activityId", activityId)
				.sort("addedAt", Sort.ASCENDING)
				.findAll();

		LongSparseArray<CommentChange> commentChangesArray = new LongSparseArray<>();
		for (CommentChange commentChange : commentChanges) {
			commentChangesArray.put(commentChange.getCommentId(), commentChange);
		}

		return commentChangesArray;
	}

	public void markCommentAsDeleted(long activityId, long commentId) {
		// Builds a placeholder comment that carries only the id and the current time, so that
		// findOrCreateCommentChange can either match a stored row or create one. A newly created
		// row gets the current time as its added-at.
		ROComment comment = new ROComment();
		comment.setContentTemplateBody(new ROContentTemplateBody("", null));
		comment.setId(commentId);
		comment.setCommentedAt(RODateTime.now());

		CommentChange commentChange = findOrCreateCommentChange(comment, activityId);
		try {
			realm.beginTransaction();
			commentChange.setDeleted(true);
			realm.copyToRealmOrUpdate(commentChange);
			realm.commitTransaction();
		} catch (Exception e) {
			handleTransactionError(e);
		}
	}

	/**
	 * Uses copyToRealm, which inserts rather than upserts, so the record's key must not already be
	 * stored.
	 */
	public void saveCommentChange(CommentChange comment) {
		try {
			realm.beginTransaction();
			realm.copyToRealm(comment);
			realm.commitTransaction();
		} catch (Exception e) {
			handleTransactionError(e);
		}
	}

	/**
	 * Works like markCommentAsDeleted but takes the full comment, so a newly created row gets the
	 * comment's real content and time.
	 */
	public void setDeletedAndSave(ROComment comment, long activityId) {
		CommentChange commentChange = findOrCreateCommentChange(comment, activityId);

		try {
			realm.beginTransaction();
			commentChange.setDeleted(true);
			realm.copyToRealmOrUpdate(commentChange);
			realm.commitTransaction();
		} catch (Exception e) {
			handleTransactionError(e);
		}
	}

	/**
	 * Resolves the record through findOrCreateCommentChange, so a comment with no stored record
	 * gets one created, exactly as in createOrUpdate.
	 */
	public void updateIfExists(ROComment comment, long activityId) {
		updateComment(findOrCreateCommentChange(comment, activityId), comment);
	}
}
