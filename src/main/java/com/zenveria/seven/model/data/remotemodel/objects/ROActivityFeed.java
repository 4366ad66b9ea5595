/*
 * Holds one activity-feed entry whose payload stays as raw JSON until a caller asks for it. The
 * type string chooses the payload class: each getResource method decodes the resource with the
 * caller's Gson only when the type matches, and otherwise returns null. isValid uses the same type
 * check to make sure the payload for a known type actually decodes. getTimeAgo turns the timestamp
 * into relative text through DateTimeUtils.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.legacy.util.DateTimeUtils;

public class ROActivityFeed {
    //Id of the Activity Feed Object
    @SerializedName("id")
    private long id;

    @SerializedName("type")
    private String type; //Type of Activity Feed Object

    /**
     * Kept undecoded because its shape depends on type; the getResource methods below parse it on
     * demand, so a mismatched getter costs nothing.
     */
    @SerializedName("resource")
    private JsonObject resource; //Underlying Resource

    @SerializedName("timestamp")
    private RODateTime timestamp;

    /**
     * roActivityType must be non-null, since its string value is what gets stored and sent as
     * "type".
     */
    public ROActivityFeed(long id, ROActivityType roActivityType, JsonObject resource, RODateTime timestamp) {
        this.id = id;
        this.type = roActivityType.getValue();
        this.resource = resource;
        this.timestamp = timestamp;
    }


    /**
     * Reads the "id" member straight from the raw JSON, so it works without knowing the payload
     * class; it returns null when the member is absent.
     */
    public Long getActivityResourceId() {
        JsonElement id = resource.get("id");
        if (id != null) {
            return id.getAsLong();
        } else {
            return null;
        }
    }


    public long getId() {
        return id;
    }

    /**
     * Each call parses the JSON again, so callers that need the object more than once should keep
     * the result.
     */
    @Nullable
    public ROAchievement getResourceAchievement(Gson gson) {

        if (type != null && type.equals(ROActivityType.ACHIEVEMENT.getValue())) {
            return gson.fromJson(resource, ROAchievement.class);
        }

        return null;

    }

    @Nullable
    public ROBlogPost getResourceBlogPost(Gson gson) {
        if (type != null && type.equals(ROActivityType.BLOG_POST.getValue())) {
            return gson.fromJson(resource, ROBlogPost.class);
        } else {
            return null;
        }
    }

    @Nullable
    public ROCustomWorkoutActivity getResourceCustomWorkoutActivity(Gson gson) {
        // Created, new-follower and update entries all carry the same payload class, so any of the
        // three types decodes here.
        if (type != null && (type.equals(ROActivityType.CUSTOM_WORKOUT_CREATED.getValue())
            || type.equals(ROActivityType.CUSTOM_WORKOUT_NEW_FOLLOWER.getValue())
                || type.equals(ROActivityType.CUSTOM_WORKOUT_UPDATE.getValue()))) {
            return gson.fromJson(resource, ROCustomWorkoutActivity.class);
        } else {
            return null;
        }
    }

    @Nullable
    public ROExternalWorkoutSession getResourceExternalWorkoutSession(Gson gson) {
        if (type != null && type.equals(ROActivityType.WORKOUT_SESSION_EXTERNAL.getValue())) {
            return gson.fromJson(resource, ROExternalWorkoutSession.class);
        } else {
            return null;
        }
    }

    @Nullable
    public ROOneOnOneChallenge getResourceOneOnOneChallenge(Gson gson) {
        if (type != null && type.equals(ROActivityType.ACCOUNT_CHALLENGE.getValue())) {
            return gson.fromJson(resource, ROOneOnOneChallenge.class);
        } else {
            return null;
        }
    }

    @Nullable
    public ROSevenWorkoutSession getResourceSevenWorkoutSession(Gson gson) {
        // Live sessions share the workout-session payload, so both types decode to
        // ROSevenWorkoutSession.
        if (type != null && (type.equals(ROActivityType.WORKOUT_SESSION_SEVEN.getValue()) || type.equals(ROActivityType.LIVE_SESSION.getValue()))) {
            return gson.fromJson(resource, ROSevenWorkoutSession.class);
        } else {
            return null;
        }
    }

    /**
     * Uses a precision of 2, which is passed through to DateTimeUtils unchanged.
     */
    public String getTimeAgo(Context context, boolean useLocal) {
        return getTimeAgo(context, useLocal, 2);
    }

    /**
     * With useLocal true, the local date instance from the timestamp is used, otherwise the plain
     * date instance. A missing timestamp gives null rather than an empty string.
     */
    public String getTimeAgo(Context context, boolean useLocal, int precision) {
        if (timestamp != null) {
            SevenTimeStamp sevenTimeStamp = timestamp.getSevenTimestamp();
            return DateTimeUtils.getTimeAgoFromTimestamp(context, useLocal ? sevenTimeStamp.getLocalDateInstance() : sevenTimeStamp.getDateInstance(), precision);
        }
        return null;
    }

    public RODateTime getTimestamp() {
        return timestamp;
    }

    @Nullable
    public ROActivityType getType() {
        // An unrecognised type string gives null here, even though the raw string is still kept in
        // the field.
        return ROActivityType.fromRemoteValue(type);
    }

    /**
     * Workout sessions (own and external), live sessions, achievements and account challenges
     * count as journal items; custom-workout and blog-post entries do not, and neither does an
     * unrecognised type.
     */
    public boolean isJournalFeedItem() {
        ROActivityType type = ROActivityType.fromRemoteValue(this.type);
        if (type == null) {
            return false;
        }

        return type == ROActivityType.WORKOUT_SESSION_SEVEN || type == ROActivityType.WORKOUT_SESSION_EXTERNAL
                || type == ROActivityType.ACHIEVEMENT || type == ROActivityType.ACCOUNT_CHALLENGE
                || type == ROActivityType.LIVE_SESSION;
    }

    /**
     * An unrecognised type is invalid. A known type is valid only if its getter returns a decoded
     * object; the getter and this switch must list the same types, or a valid entry would be
     * rejected.
     */
    public boolean isValid(Gson gson) {
        ROActivityType type = ROActivityType.fromRemoteValue(this.type);
        if (type == null) {
            return false;
        }

        switch (type) {
            case WORKOUT_SESSION_SEVEN:
            case LIVE_SESSION: {
                ROSevenWorkoutSession resource = getResourceSevenWorkoutSession(gson);
                return resource != null;
            }
            case WORKOUT_SESSION_EXTERNAL: {
                ROExternalWorkoutSession resource = getResourceExternalWorkoutSession(gson);
                return resource != null;
            }
            case ACHIEVEMENT: {
                ROAchievement resource = getResourceAchievement(gson);
                return resource != null;
            }
            case CUSTOM_WORKOUT_CREATED:
            case CUSTOM_WORKOUT_UPDATE:
            case CUSTOM_WORKOUT_NEW_FOLLOWER: {
                ROCustomWorkoutActivity resource = getResourceCustomWorkoutActivity(gson);
                return resource != null;
            }
            case BLOG_POST: {
                ROBlogPost resource = getResourceBlogPost(gson);
                return resource != null;
            }
            case ACCOUNT_CHALLENGE: {
                ROOneOnOneChallenge resource = getResourceOneOnOneChallenge(gson);
                return resource != null;
            }
            // Known types that have no payload class in this switch are accepted without checking
            // their resource.
            default: {
                return true;
            }
        }
    }
}
