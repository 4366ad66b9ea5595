/*
 * Keeps local CommentChange rows that record a comment's content, time, reaction type and deleted
 * flag, matched on the pair of local activity id and comment id. findOrCreateCommentChange queries
 * that pair and, on a miss, calls createCommentChange, which builds an unmanaged object from an
 * ROComment and stores nothing. The update and delete paths then set fields inside a write
 * transaction and call copyToRealmOrUpdate to insert or overwrite the row. Transaction failures go
 * to handleTransactionError.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import android.util.LongSparseArray;

import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;
import com.zenveria.seven.legacy.core.database.entity.CommentChange;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class CommentChangeManager extends DbManager{

    public CommentChangeManager(Realm realm)
    {
        super(realm, CommentChange.class);
    }

    public static CommentChangeManager newInstance()
    {
        return new CommentChangeManager(null);
    }

    public static CommentChangeManager newInstance(Realm realm)
    {
        return new CommentChangeManager(realm);
    }

    /**
     * Returns live results ordered from the earliest to the latest addedAt.
     */
    public RealmResults<CommentChange> getAllCommentsForActivity(long activityId) {
        return realm.where(CommentChange.class)
                .equalTo("activityId", activityId)
                .sort("addedAt", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Indexes the same ordered rows by comment id. When two rows share a comment id, the later put
     * wins: with addedAt 10 and 20 for comment 5, the map keeps the row with 20.
     */
    public LongSparseArray<CommentChange> getAllForActivity(long activityId) {
        RealmResults<CommentChange> results =  realm.where(CommentChange.class)
                .equalTo("activityId", activityId)
                .sort("addedAt", Sort.ASCENDING)
                .findAll();
        LongSparseArray<CommentChange> result = new LongSparseArray<>();
        for (CommentChange commentChange : results) {
            result.put(commentChange.getCommentId(), commentChange);
        }
        return result;
    }

    public CommentChange createCommentChange(ROComment commentResponse, long localActivityId) {
        CommentChange cc = new CommentChange();
        // The key is narrowed to int. The object is not saved here, so the caller must pass it to
        // copyToRealmOrUpdate or saveCommentChange.
        cc.setId((int) PrimaryKeyFactory.getInstance().nextKey(CommentChange.class));

        cc.setActivityId(localActivityId);
        cc.setCommentId(commentResponse.getId());

        // The body and commented-at values are dereferenced directly, so the ROComment must return
        // non-null objects for both.
        cc.setContent(commentResponse.getBody().getContent());
        cc.setAddedAt(commentResponse.getCommentedAt().getTimestamp());

        return cc;
    }

    public final void updateCommentChange(CommentChange cc, ROComment response) {
        try {
            realm.beginTransaction();
            cc.setContent(response.getBody().getContent());
            cc.setAddedAt(response.getCommentedAt().getTimestamp());

            // The reaction type is set only here and not in createCommentChange, so a newly
            // created row gets it when createOrUpdate goes through this method.
            cc.setUserReactionType(response.getUserReactionType());

            realm.copyToRealmOrUpdate(cc);

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void createOrUpdate(ROComment response, long localActivityId) {
        CommentChange cc = findOrCreateCommentChange(response, localActivityId);
        updateCommentChange(cc, response);
    }

    public CommentChange findOrCreateCommentChange(ROComment comment, long localActivityId) {
        // Both conditions must match, so the same comment id under a different activity id counts
        // as a different row.
        CommentChange cc = realm.where(CommentChange.class)
                .equalTo("activityId", localActivityId)
                .equalTo("commentId", comment.getId()).findFirst();

        if (cc == null) {
            cc = createCommentChange(comment, localActivityId);
        }

        return cc;
    }

    public void deleteAll() {
        try {
            realm.beginTransaction();

            for (CommentChange cc : realm.where(CommentChange.class)
                    .findAll()) {
                cc.deleteFromRealm();
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void setDeletedAndSave(ROComment response, long localActivityId) {
        // The row is created from the response when missing, so a deletion is recorded even for a
        // comment with no local changes.
        CommentChange cc = findOrCreateCommentChange(response, localActivityId);

        try {
            realm.beginTransaction();

            cc.setDeleted(true);

            realm.copyToRealmOrUpdate(cc);

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void markCommentAsDeleted(long activityId, long commentId) {

        // Builds a minimal ROComment holding only an id, an empty template body and the current
        // time, so that a new row can be built from it when none exists.
        ROComment r = new ROComment();
        r.setContentTemplateBody(new ROContentTemplateBody("", null));
        r.setId(commentId);
        r.setCommentedAt(RODateTime.now());

        CommentChange cc = findOrCreateCommentChange(r, activityId);

        try {
            realm.beginTransaction();
            cc.setDeleted(true);
            realm.copyToRealmOrUpdate(cc);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void saveCommentChange(CommentChange cc) {
        try {
            realm.beginTransaction();
            // Uses copyToRealm rather than copyToRealmOrUpdate, so cc is inserted as a new row
            // instead of overwriting an existing one.
            realm.copyToRealm(cc);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public void updateIfExists(ROComment comment, long activityId) {
        // Like createOrUpdate, this creates the row when no match exists and then applies the
        // update.
        CommentChange cc = findOrCreateCommentChange(comment, activityId);
        updateCommentChange(cc, comment);
    }
}
