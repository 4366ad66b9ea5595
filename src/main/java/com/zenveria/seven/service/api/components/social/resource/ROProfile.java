/*
 * Holds a user profile: names, a profile picture reference, follower and following id lists, a
 * privacy flag, a club membership value, two connections and an optional progression. Every field
 * is set once in the constructor and read through getters, none of which copy or check values.
 */
package com.zenveria.seven.service.api.components.social.resource;

import android.support.annotation.Nullable;

public class ROProfile {

    private long id;

    //If a user has set a profile picture, this object will be present
    private String profile_picture;

    private String first_name;
    private String last_name;
    private String username;

    /**
     * Arrays are handed out as the same reference that was passed in. Changing an element through
     * a getter's result changes what this profile returns afterwards.
     */
    private long[] follower_ids;

    private long[] following_ids;

    private boolean private_profile;

    private long club_member_until;

    private ROConnection connection;
    private ROConnection opposite_connection;

    private ROProgression progression;


    /**
     * Twelve positional parameters. Neighbouring same-typed ones, such as the three name strings
     * or the two id arrays, can be swapped without a compile error.
     */
    public ROProfile(long id, String profile_picture, String first_name, String last_name, String username, long[] follower_ids, long[] following_ids, boolean private_profile, long club_member_until, ROConnection connection, ROConnection opposite_connection, ROProgression progression) {

        this.id = id;

        this.profile_picture = profile_picture;

        this.first_name = first_name;
        this.last_name = last_name;
        this.username = username;

        this.follower_ids = follower_ids;
        this.following_ids = following_ids;

        this.private_profile = private_profile;

        this.club_member_until = club_member_until;

        this.connection = connection;
        this.opposite_connection = opposite_connection;

        this.progression = progression;
    }

    public long getClubMemberUntil() {
        return club_member_until;
    }

    public ROConnection getConnection() {
        return connection;
    }

    public String getFirstName() {
        return first_name;
    }

    public long[] getFollowersIds() {
        return follower_ids;
    }

    public long[] getFollowingIds() {
        return following_ids;
    }

    public long getId() {
        return id;
    }

    public String getLastName() {
        return last_name;
    }

    public ROConnection getOppositeConnection() {
        return opposite_connection;
    }

    /**
     * Null when no picture is set.
     */
    @Nullable
    public String getProfilePicture() { return profile_picture; }

    /**
     * May be null, so callers must check before reading statistics.
     */
    @Nullable
    public ROProgression getProgression() {
        return progression;
    }

    public String getUsername() {
        return username;
    }

    public boolean isPrivateProfile() {
        return private_profile;
    }
}
