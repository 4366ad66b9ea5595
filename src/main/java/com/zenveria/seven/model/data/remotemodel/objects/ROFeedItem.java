/*
 * One activity-feed entry as parsed by Gson: the activity, its author profile, a comment count
 * with a short preview of comments, and reaction counts. Reactions are stored under remote strings
 * and converted to and from ROReactionType at the accessors, and updateReactions edits the counts
 * in place when the user changes a reaction. toString and fromString round-trip the object through
 * JSON.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ROFeedItem {

    @Nullable
    @SerializedName("activity")
    private ROActivityFeed activity;

    @SerializedName("id")
    private long id;

    @SerializedName("number_of_comments")
    private int numberOfComments;

    @SerializedName("profile")
    private ROProfile profile;

    /**
     * Keys are remote reaction strings, not enum values; the getter and setter translate in each
     * direction.
     */
    @Nullable
    @SerializedName("reactions_grouped_by_type")
    private HashMap<String, Integer> reactionsGroupedByType;

    @Nullable
    @SerializedName("user_reaction_type")
    private String userReactionType;

    @SerializedName("sneak_peek_comments")
    private List<ROComment> sneakPeekComments;

    /**
     * Reflective type of Collection<ROFeedItem>, handed to Gson to parse a JSON array of feed
     * items.
     */
    public static Type LIST_TYPE = new TypeToken<Collection<ROFeedItem>>(){}.getType();

    public static ROFeedItem fromString(String json) {
        return new Gson().fromJson(json, ROFeedItem.class);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ROFeedItem feedItem = (ROFeedItem) o;
        // Compares id, comment count, reaction map and user reaction, but only the size of the
        // preview list and neither the activity nor the profile; hashCode uses the same values.
        return !(id != feedItem.id ||
                numberOfComments != feedItem.numberOfComments ||
                (sneakPeekComments == null ? 0 : sneakPeekComments.size()) != (feedItem.sneakPeekComments == null ? 0 : feedItem.sneakPeekComments.size()) ||
                !Objects.equals(reactionsGroupedByType, feedItem.reactionsGroupedByType) ||
                !Objects.equals(userReactionType, feedItem.userReactionType)
        );
    }

    public ROActivityFeed getActivity() {
        return activity;
    }

    public long getId() {
        return id;
    }

    public int getNumberOfComments() {
        return numberOfComments;
    }

    /**
     * Sums every count in the map, so {"a":2,"b":3} gives 5; a null map gives 0.
     */
    public int getNumberOfReactions() {
        int totalReactions = 0;
        if (reactionsGroupedByType != null) {
            for (Integer value : reactionsGroupedByType.values()) {
                totalReactions += value;
            }
        }
        return totalReactions;
    }

    public ROProfile getProfile() {
        return profile;
    }


    @Nullable
    public ROReactionType getReactionType() {
        return ROReactionType.getForRemoteValue(userReactionType);
    }

    public HashMap<ROReactionType, Integer> getReactionsGroupedByType() {
        HashMap <ROReactionType, Integer> result = new HashMap<>();
        if (reactionsGroupedByType != null) {
            for (String key : reactionsGroupedByType.keySet()) {
                // Each remote key is converted with getForRemoteValue and its count copied
                // unchanged.
                result.put(ROReactionType.getForRemoteValue(key), reactionsGroupedByType.get(key));
            }
        }
        return result;
    }

    public List<ROComment> getSneakPeekComments() {
        return sneakPeekComments;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, numberOfComments, reactionsGroupedByType, userReactionType, sneakPeekComments == null ? 0 : sneakPeekComments.size());
    }

    /**
     * Any reaction kind counts, not one particular kind.
     */
    public boolean isActivityLiked() {
        return getReactionType() != null;
    }

    public void setActivity(@Nullable ROActivityFeed activity) {
        this.activity = activity;
    }

    public void setNumberOfComments(int numberOfComments) {
        if (numberOfComments < 0) {
            numberOfComments = 0;
        }
        this.numberOfComments = numberOfComments;
        // When the count falls below 2 the preview is cut to at most that many comments: count 1
        // with two previewed keeps the first, and count 0 empties it. The result is a subList view
        // backed by the old list.
        if (this.sneakPeekComments != null && numberOfComments < 2 && this.sneakPeekComments.size() >= numberOfComments) {
            this.sneakPeekComments = this.sneakPeekComments.subList(0, numberOfComments);
        }
    }

    public void setProfile(ROProfile profile) {
        this.profile = profile;
    }

    public void setReactionsGroupedByType(@Nullable HashMap<ROReactionType, Integer> reactionsGroupedByType) {
        // Replaces the whole map, dropping null keys and storing each enum under its remote value;
        // a null argument leaves an empty map.
        this.reactionsGroupedByType = new HashMap<>();
        if (reactionsGroupedByType != null) {
            for (ROReactionType type : reactionsGroupedByType.keySet()) {
                if (type != null) {
                    this.reactionsGroupedByType.put(type.getValue(), reactionsGroupedByType.get(type));
                }
            }
        }
    }

    public void setSneakPeekComments(List<ROComment> sneakPeekComments) {
        this.sneakPeekComments = sneakPeekComments;
    }

    public void setUserReactionType(@Nullable ROReactionType userReactionType) {
        this.userReactionType = (userReactionType != null) ? userReactionType.getValue() : null;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Moves the user's reaction from oldReaction to newReaction, so {"x":3} with old x and new y
     * becomes {"x":2,"y":1}; passing only a new reaction adds one, and passing only an old one
     * removes one. The old count is decremented only when an entry exists.
     */
    public void updateReactions(@Nullable ROReactionType oldReaction, @Nullable ROReactionType newReaction) {
        if (reactionsGroupedByType == null) {
            this.reactionsGroupedByType = new HashMap<>();
        }
        if (oldReaction != null && reactionsGroupedByType.get(oldReaction.getValue()) != null) {
            reactionsGroupedByType.put(oldReaction.getValue(), reactionsGroupedByType.get(oldReaction.getValue()) - 1);
        }
        if (newReaction != null) {
            if (reactionsGroupedByType.get(newReaction.getValue()) == null) {
                reactionsGroupedByType.put(newReaction.getValue(), 0);
            }
            reactionsGroupedByType.put(newReaction.getValue(), reactionsGroupedByType.get(newReaction.getValue()) + 1);
        }
    }
}
