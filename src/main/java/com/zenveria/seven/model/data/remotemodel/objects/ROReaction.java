/*
 * Gson model of one reaction: its numeric id, the profile of whoever reacted and the reaction
 * kind, exposed through read-only getters.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;

@SuppressWarnings("unused")
public class ROReaction {
    @SerializedName("id")
    private long id;

    @SerializedName("profile")
    private ROProfile profile;

    /**
     * Gson maps the JSON string to an ROReactionType constant; a value with no matching constant
     * leaves the field null.
     */
    @SerializedName("type")
    private ROReactionType reactionType;

    public long getId() {
        return id;
    }

    public ROProfile getProfile() {
        return profile;
    }

    public ROReactionType getReactionType() {
        return reactionType;
    }
}
