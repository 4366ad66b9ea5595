/*
 * Groups referred friends from one response into two lists by reward kind, free exercises and
 * guest passes.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ROReferredFriends {

    /**
     * Either list is null when its key is absent, since nothing initializes it.
     */
    @SerializedName("free_exercises")
    private List<ROReferredFriend> freeExercisesReferredFriends;

    @SerializedName("guest_passes")
    private List<ROReferredFriend> guestPassReferredFriends;

    public List<ROReferredFriend> getFreeExercisesReferredFriends() {
        return freeExercisesReferredFriends;
    }

    public List<ROReferredFriend> getGuestPassReferredFriends() {
        return guestPassReferredFriends;
    }
}
