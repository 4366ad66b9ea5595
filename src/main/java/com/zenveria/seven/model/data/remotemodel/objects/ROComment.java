/*
 * Represents a comment with its author, body, reaction counts and a tree of child comments.
 * Reactions are stored as a map from reaction-type strings to counts, as they arrive in JSON, and
 * converted to and from ROReactionType keys in the getter and setter. The user's own reaction
 * decides whether updateReactions adds or removes one. Helpers walk the child tree to flatten it
 * or count its nodes.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROParentComment;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ROComment implements Serializable {
    @SerializedName("id")
    private long id;

    @SerializedName("body")
    private ROContentTemplateBody body;

    @SerializedName("commented_at")
    private RODateTime commentedAt;

    @SerializedName("profile")
    private ROProfile profile;

    @SerializedName("reactions_grouped_by_type")
    private HashMap<String, Integer> reactionsGroupedByType;

    @SerializedName("user_reaction_type")
    private String userReactionType;

    @SerializedName("child_comments")
    private List<ROComment> childComments;

    @SerializedName("parent_comment")
    private ROParentComment parentComment;

    /**
     * Walks depth-first and adds each child after its own descendants. Example: A with child B,
     * which has child C, fills the list with [C, B]. The comment passed in is not added.
     */
    private void getChildCommentsAll(ROComment comment, List<ROComment> rawComments) {
        for (ROComment childComment : comment.getChildComments()) {
            if (!childComment.getChildComments().isEmpty()) {
                getChildCommentsAll(childComment, rawComments);
            }
            rawComments.add(childComment);
        }
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Compares id, body text, the child lists and the total reaction count. body and
        // childComments must be non-null on this comment and the other one, because they are
        // dereferenced directly.
        ROComment comment = (ROComment) o;
        return id == comment.id &&
                Objects.equals(body.getContent(), comment.body.getContent()) &&
                childComments.equals(comment.childComments) &&
                getNumberOfReactions() == comment.getNumberOfReactions();
    }

    /**
     * Returns a new list on each call, so editing it does not change the tree.
     */
    public List<ROComment> getAllChildComments() {
        List<ROComment> rawComments = new ArrayList<>();
        getChildCommentsAll(this, rawComments);
        return rawComments;
    }

    public ROContentTemplateBody getBody() {
        return body;
    }

    /**
     * When the field is null, a fresh empty list is returned each time, so items added to it are
     * not kept.
     */
    public List<ROComment> getChildComments() {
        if (childComments == null) {
            return new ArrayList<>();
        }
        return childComments;
    }

    public RODateTime getCommentedAt() {
        return commentedAt;
    }

    public long getId() {
        return id;
    }

    //Counts the given comment and all of its nested child comments
    public int getNumComments(ROComment comment, int commentCount) {
        int result = commentCount + 1;
        for (ROComment childComment : comment.getChildComments()) {
            result = getNumComments(childComment, result);
        }
        return result;
    }

    /**
     * Sums the counts for all reaction types; a missing map gives 0.
     */
    public int getNumberOfReactions() {
        int result = 0;
        if (reactionsGroupedByType != null) {
            for (Integer numberOfReactions : reactionsGroupedByType.values()) {
                result += numberOfReactions;
            }
        }
        return result;
    }

    public ROParentComment getParentComment() {
        return parentComment;
    }

    public ROProfile getProfile() {
        return profile;
    }

    /**
     * The stored map must be non-null here, since its keys are iterated directly. Each string key
     * is converted through ROReactionType.getForRemoteValue into a new map.
     */
    public HashMap<ROReactionType, Integer> getReactionsGroupedByType() {
        HashMap<ROReactionType, Integer> reactionsGroupedByType = new HashMap<>();

        for (String remoteKey : this.reactionsGroupedByType.keySet()) {
            ROReactionType rroReactionType = ROReactionType.getForRemoteValue(remoteKey);
            reactionsGroupedByType.put(rroReactionType, this.reactionsGroupedByType.get(remoteKey));
        }

        return reactionsGroupedByType;
    }


    @Nullable
    public ROReactionType getUserReactionType() {
        return ROReactionType.getForRemoteValue(userReactionType);
    }

    /**
     * Any reaction by the user counts as liked, not only a like.
     */
    public boolean isCommentLiked() {
        return (getUserReactionType() != null);
    }

    public void setCommentedAt(RODateTime commentedAt) {
        this.commentedAt = commentedAt;
    }

    public void setContentTemplateBody(ROContentTemplateBody body) {
        this.body = body;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParentComment(ROParentComment parentComment) {
        this.parentComment = parentComment;
    }

    public void setProfile(ROProfile profile) {
        this.profile = profile;
    }

    /**
     * Replaces the stored counts completely; null keys are dropped because they have no string
     * value.
     */
    public void setReactionsGroupedByType(HashMap<ROReactionType, Integer> reactionsGroupedByTypeValue) {
        this.reactionsGroupedByType = new HashMap<>();

        for (ROReactionType reactionType : reactionsGroupedByTypeValue.keySet()) {
            if (reactionType != null) {
                reactionsGroupedByType.put(reactionType.getValue(), reactionsGroupedByTypeValue.get(reactionType));
            }
        }

    }

    public void setUserReactionType(ROReactionType reactionType) {
        this.userReactionType = (reactionType != null) ? reactionType.getValue() : null;
    }

    /**
     * Toggles one count based on the user's reaction at the time of the call, but does not change
     * userReactionType. Call it before setUserReactionType so it sees the previous state. Example:
     * not liked, no entry yet, gives 0 + 1 = 1; liked with 5 gives 4.
     */
    public void updateReactions(ROReactionType rroReactionType) {
        if (reactionsGroupedByType == null) {
            reactionsGroupedByType = new HashMap<>();
        }

        if (reactionsGroupedByType.get(rroReactionType.getValue()) == null) {
            reactionsGroupedByType.put(rroReactionType.getValue(), 0);
        }

        if (isCommentLiked()) {
            reactionsGroupedByType.put(rroReactionType.getValue(), reactionsGroupedByType.get(rroReactionType.getValue()) - 1);
        } else {
            reactionsGroupedByType.put(rroReactionType.getValue(), reactionsGroupedByType.get(rroReactionType.getValue()) + 1);
        }
    }
}
