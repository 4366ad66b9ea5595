/*
 * Turns JSON bodies from the social API into the app's friend-feature models. Each package-level
 * parse method deserializes its string with the shared Gson instance into a response or resource
 * object. When Gson throws a JsonSyntaxException or yields null, the method logs it and returns
 * null; otherwise it hands the result to private converters that copy fields across. Profile
 * conversion nests connection and progression conversion, and contact conversion nests profile
 * conversion. Activity conversion opens the default Realm to look up local achievement and workout
 * data and closes it before returning, and uses the Context for strings and drawable lookup.
 */
package com.zenveria.seven.service.api.components.social;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.dbmanager.AchievementManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.friends.Connection;
import com.zenveria.seven.model.data.friends.Profile;
import com.zenveria.seven.model.data.friends.ProfileActivity;
import com.zenveria.seven.model.data.friends.ProfileContact;
import com.zenveria.seven.model.data.friends.Progression;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseConnectionStatus;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseProfileActivities;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseProfileContacts;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseProfiles;
import com.zenveria.seven.service.api.components.social.enums.ActivityType;
import com.zenveria.seven.service.api.components.social.enums.ConnectionType;
import com.zenveria.seven.service.api.components.social.resource.ROActivity;
import com.zenveria.seven.service.api.components.social.resource.ROConnection;
import com.zenveria.seven.service.api.components.social.resource.RODeviceSettings;
import com.zenveria.seven.service.api.components.social.resource.ROProfile;
import com.zenveria.seven.service.api.components.social.resource.ROProfileContact;
import com.zenveria.seven.service.api.components.social.resource.ROProgression;
import com.zenveria.seven.service.api.components.sync.remoteresource.ROAchievement;
import com.zenveria.seven.service.api.components.sync.remoteresource.ROSevenWorkoutSession;
import com.zenveria.seven.service.notifications.pushnotification.PushNotification;
import com.zenveria.seven.service.notifications.pushnotification.PushNotificationPersistence;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

class SocialResponseParser {

    /**
     * Used as the tag on every log call in this class.
     */
    private static final String TAG = SocialResponseParser.class.getSimpleName();

    /**
     * A single Gson is reused by every parse method and also decodes the embedded resource of each
     * activity.
     */
    private Gson gson;
    /**
     * Only activity conversion reads this, to fetch the random-workout name and to resolve a
     * workout's icon resource by name.
     */
    private Context context;

    SocialResponseParser(Context context) {
        this.gson = new Gson();
        this.context = context;
    }

    /**
     * A null input gives a null Connection. A missing initiatedAt leaves the timestamp unset. A
     * null status is checked here and becomes NONE, because switching on a null enum would throw a
     * NullPointerException.
     */
    private Connection getConnectionFromRoConnection(ROConnection roConnection) {
        if (roConnection == null) {
            return null;
        } else {
            Connection connection = new Connection();
            if (roConnection.getInitiatedAt() != null) {
                connection.setTimestamp(new SevenTimeStamp(roConnection.getInitiatedAt().getTimestamp(), roConnection.getInitiatedAt().getOffset()));
            }
            connection.setType(roConnection.getStatus() == null ? Connection.Type.NONE : getConnectionTypeFromConnectionStatus(roConnection.getStatus()));

            return connection;
        }
    }

    /**
     * Maps each listed API status to the model type of the same name, and any other constant to
     * NONE. The switch dereferences its argument, so callers must not pass null.
     */
    private Connection.Type getConnectionTypeFromConnectionStatus(ConnectionType status) {
        switch (status) {
            case FOLLOWER:
                return Connection.Type.FOLLOWER;
            case PENDING_FOLLOWER:
                return Connection.Type.PENDING_FOLLOWER;
            case FOLLOWING:
                return Connection.Type.FOLLOWING;
            case PENDING_FOLLOWING:
                return Connection.Type.PENDING_FOLLOWING;
            case BLOCKED:
                return Connection.Type.BLOCKED;
            case BLOCKED_BY:
                return Connection.Type.BLOCKED_BY;
            case SELF:
                return Connection.Type.SELF;
            default:
                return Connection.Type.NONE;
        }
    }

    /**
     * The activity's resource is decoded a second time, into the object for its type. Only
     * ACHIEVEMENT and SEVEN_SESSION produce an activity. Other types, a null decode or any
     * exception thrown inside the try all give null. The Realm is released in the finally block on
     * every path, including the early returns.
     */
    private ProfileActivity getProfileActivityFromRoActivity(ROActivity roActivity) {
        if (roActivity == null) {
            return null;
        } else {
            Realm realm = Realm.getDefaultInstance();
            try {
                if (roActivity.getType() == ActivityType.ACHIEVEMENT) {
                    // If achievedAt is absent, building the timestamp below throws a
                    // NullPointerException; the catch below logs it and the method returns null.
                    ROAchievement challengeInfo = gson.fromJson(roActivity.getResource(), ROAchievement.class);
                    if (challengeInfo != null) {
                        // The achievement is looked up locally by its seven id. If it is not
                        // found, the activity is still built, with a null name.
                        Achievement achievement = AchievementManager
                                .getInstance(realm)
                                .getAchievementBySevenId(challengeInfo.getSevenId());

                        // activity type 1: achievement earned
                        ProfileActivity activity = new ProfileActivity(
                                1,
                                R.drawable.friends_achievementearned,
                                achievement != null ? achievement.getName() : null,
                                new SevenTimeStamp(challengeInfo.getAchievedAt().getTimestamp(), challengeInfo.getAchievedAt().getOffset()));
                        return activity;
                    } else {
                        return null;
                    }
                } else if (roActivity.getType() == ActivityType.SEVEN_SESSION) {
                    ROSevenWorkoutSession workoutSession = gson.fromJson(roActivity.getResource(), ROSevenWorkoutSession.class);
                    if (workoutSession == null) {
                        return null;
                    } else {
                        // Name and icon are chosen in this order: a locally known workout wins;
                        // otherwise a random session gets the fixed random name and icon;
                        // otherwise the session's own name is used with the custom icon. For
                        // example, an unknown workoutId with isRandomWorkout true gives the
                        // workout_random_name string and icon_workout_random.
                        RealmWorkout workout = WorkoutManager
                                .getInstance(realm)
                                .getWorkoutBySevenId(workoutSession.getWorkoutId());
                        String name;
                        int imageId;
                        if (workout == null) {
                            if (workoutSession.isRandomWorkout()) {
                                name = context.getString(R.string.workout_random_name);
                                imageId = R.drawable.icon_workout_random;
                            } else {
                                name = workoutSession.getWorkoutName();
                                imageId = R.drawable.icon_workout_custom;
                            }
                        } else {
                            name = workout.getName();
                            // The drawable is resolved from the workout's stored icon name in this
                            // app's package; getIdentifier returns 0 when no drawable by that name
                            // exists.
                            imageId = context.getResources().getIdentifier(workout.getIconResName(), "drawable", context.getPackageName());
                        }
                        // activity type 2: workout completed
                        ProfileActivity activity = new ProfileActivity(
                                2,
                                imageId,
                                name,
                                new SevenTimeStamp(workoutSession.getStartedAt().getTimestamp(), workoutSession.getStartedAt().getOffset()));
                        return activity;
                    }
                }
            } catch (Exception e) {
                // Lookup failures and missing timestamps both end here, and the activity is then
                // dropped as null.
                ErrorHandler.logError(e, TAG, true);
            } finally {
                // Closing in finally matches the getDefaultInstance call above, so each conversion
                // releases the instance it opened.
                realm.close();
            }

            // Reached for unsupported activity types and after any caught exception.
            return null;
        }
    }

    /**
     * roProfileContact must be non-null. The nested profile is converted only when present. At
     * most one matched phone number and one matched email are added.
     */
    private ProfileContact getProfileContactFromRo(ROProfileContact roProfileContact) {
        ProfileContact contact = new ProfileContact();
        if (roProfileContact.getProfile() != null) {
            contact.setProfile(getProfileFromRoProfile(roProfileContact.getProfile()));
        }
        if (roProfileContact.getMatchedPhoneNumber() != null) {
            contact.addPhoneNumber(roProfileContact.getMatchedPhoneNumber());
        }
        if (roProfileContact.getMatchedEmail() != null) {
            contact.addEmail(roProfileContact.getMatchedEmail());
        }
        return contact;
    }

    /**
     * roProfile must be non-null. Connection, opposite connection and progression may each end up
     * null through their converters. The follower and following id lists are passed through as
     * given.
     */
    private Profile getProfileFromRoProfile(ROProfile roProfile) {
        Profile profile = new Profile();
        profile.setUserId(roProfile.getId());
        if (roProfile.getProfilePicture() != null) {
            profile.setProfilePicture(roProfile.getProfilePicture());
        }
        profile.setFirstName(roProfile.getFirstName());
        profile.setLastName(roProfile.getLastName());
        profile.setUsername(roProfile.getUsername());
        profile.setFollowerIds(roProfile.getFollowersIds());
        profile.setFollowingIds(roProfile.getFollowingIds());
        profile.setPrivateProfile(roProfile.isPrivateProfile());
        // The value is scaled by 1000 with a long multiplier, so the product is computed as a long
        // and a large value does not overflow int; for example 1500 becomes 1500000.
        profile.setClubMemberUntil(roProfile.getClubMemberUntil() * 1000L);
        profile.setConnection(getConnectionFromRoConnection(roProfile.getConnection()));
        profile.setOppositeConnection(getConnectionFromRoConnection(roProfile.getOppositeConnection()));
        profile.setProgression(getProgressionFromRoProgression(roProfile.getProgression()));

        return profile;
    }

    /**
     * A null input gives null. Optional timestamps are copied only when present, and only their
     * timestamp part is kept, without the offset. calculatedAt is read without a check, so it must
     * be present or a NullPointerException leaves this method.
     */
    private Progression getProgressionFromRoProgression(ROProgression roProgression) {
        if (roProgression == null) {
            return null;
        } else {
            Progression progression = new Progression();
            progression.setTotalAchievementsUnlocked(roProgression.getTotalAchievementsUnlocked());
            progression.setCurrentDaysStreak(roProgression.getCurrentStreakDays());
            if (roProgression.getFirstWorkoutCompletedAt() != null) {
                progression.setFirstWorkoutCompletedAt(roProgression.getFirstWorkoutCompletedAt().getTimestamp());
            }
            if (roProgression.getCurrentStreakStartedAt() != null) {
                progression.setCurrentStreakStartedAt(roProgression.getCurrentStreakStartedAt().getTimestamp());
            }
            if (roProgression.getPopularWorkoutId() != null) {
                progression.setPopularWorkoutSevenId(roProgression.getPopularWorkoutId());
            }
            progression.setPopularWorkoutCompletes(roProgression.getPopularWorkoutCompletes());
            progression.setTechniqueAverage(roProgression.getTechniqueAverage());
            progression.setStrengthAverage(roProgression.getStrengthAverage());
            progression.setCardioAverage(roProgression.getCardioAverage());
            progression.setTotalCircuitsCompleted(roProgression.getTotalCircuitsCompleted());
            progression.setTotalWorkoutsCompleted(roProgression.getTotalWorkoutsCompleted());
            progression.setTotalWorkoutTime(roProgression.getTotalWorkoutTime());
            progression.setHighestStreakDays(roProgression.getHighestStreakDays());
            if (roProgression.getCurrentChallengeStartedAt() != null) {
                progression.setCurrentChallengeStartedAt(roProgression.getCurrentChallengeStartedAt().getTimestamp());
            }
            progression.setCurrentChallengeHearts(roProgression.getCurrentChallengeHearts());
            progression.setCurrentChallengeDays(roProgression.getCurrentChallengeDays());
            progression.setCurrentChallengeMonths(roProgression.getCurrentChallengeMonths());
            progression.setCurrentChallengeProgress(roProgression.getCurrentChallengeProgress());
            // The API's highest challenge progress is stored as the model's best challenge
            // progress.
            progression.setBestChallengeProgress(roProgression.getHighestChallengeProgress());
            progression.setCalculatedAt(roProgression.getCalculatedAt().getTimestamp());

            return progression;
        }
    }

    /**
     * Returns null when the JSON fails to parse or deserializes to null. A parsed response's
     * status goes straight into the switch, so a response without a status throws a
     * NullPointerException that this method does not catch.
     */
    Connection.Type parseConnectionType(String json){
        Connection.Type type;
        ResponseConnectionStatus response = null;
        try {
            response = gson.fromJson(json, ResponseConnectionStatus.class);
        } catch (JsonSyntaxException e) {
            ErrorHandler.logError(e, TAG);
        }
        if (response == null) {
            ErrorHandler.logError("parseConnectionType() - parseConnection came back null after deserializing from json", TAG);
            type = null;
        } else {
            type = getConnectionTypeFromConnectionStatus(response.getStatus());
        }
        return type;
    }

    PushNotificationPersistence parseDeviceSettings(String json) {
        // Starts from the default settings, so any notification type not set below keeps its
        // default value.
        PushNotificationPersistence persistence = new PushNotificationPersistence().withDefaultValues();

        RODeviceSettings roDeviceSettings = null;
        try {
            roDeviceSettings = gson.fromJson(json,  RODeviceSettings.class);
        } catch (JsonSyntaxException e) {
            ErrorHandler.logError(e, TAG);
        }

        if (roDeviceSettings == null) {
            ErrorHandler.logError("parseDeviceSettings() - device settings came back null after deserializing from json", TAG);
            // On failure the caller receives null rather than the defaults built above.
            persistence = null;
        } else {
            // Each of the four server flags sets the enabled state of its matching push
            // notification type.
            persistence.setEnabledForType(PushNotification.Type.NEW_FOLLOWERS, roDeviceSettings.notifyOnNewFollower());
            persistence.setEnabledForType(PushNotification.Type.UNLOCKS_ACHIEVEMENT, roDeviceSettings.notifyOnUnlocksAchievement());
            persistence.setEnabledForType(PushNotification.Type.COMPLETES_WORKOUT, roDeviceSettings.notifyOnCompleteWorkout());
            persistence.setEnabledForType(PushNotification.Type.CONTACT_JOINS_SEVEN, roDeviceSettings.notifyOnContactJoin());
        }

        return persistence;
    }

    Profile parseProfile(String json) {
        Profile profile;
        ROProfile roProfile = null;
        try {
            roProfile = gson.fromJson(json, ROProfile.class);
        } catch (JsonSyntaxException e) {
            ErrorHandler.logError(e, TAG);
        }
        if (roProfile == null) {
            ErrorHandler.logError("parseProfile() - profile came back null after deserializing from json", TAG);
            profile = null;
        } else {
            profile = getProfileFromRoProfile(roProfile);
        }

        return profile;
    }

    /**
     * Each ROActivity is converted in order. Entries that cannot be converted are added as null,
     * so the list can hold nulls and keeps the server's length. A present response must carry a
     * non-null data list.
     */
    List<ProfileActivity> parseProfileActivityList(String json) {
        ResponseProfileActivities response = null;
        List<ProfileActivity> profileActivities = new ArrayList<>();
        try {
            response = gson.fromJson(json, ResponseProfileActivities.class);
            if (response != null) {
                List<ROActivity> roActivities = response.getData();
                // A NullPointerException from a missing data list is not a JsonSyntaxException, so
                // it propagates to the caller instead of being logged here.
                for (ROActivity roActivity : roActivities) {
                    profileActivities.add(getProfileActivityFromRoActivity(roActivity));
                }
            }
        } catch (JsonSyntaxException e) {
            ErrorHandler.logError(e, TAG);
        }
        // Null means the response could not be read, while an empty data array gives an empty
        // list, so callers can tell failure from no results.
        if (response == null) {
            ErrorHandler.logError("parseProfileActivityList() - responseProfileActivities came back null after deserializing from json", TAG);
            profileActivities = null;
        }
        return profileActivities;
    }

    /**
     * Works like activity parsing: each ROProfileContact becomes a ProfileContact in order. Data
     * entries must be non-null, since the converter dereferences them.
     */
    List<ProfileContact> parseProfileContacts(String json) {
        ResponseProfileContacts response = null;
        List<ProfileContact> profileContacts = new ArrayList<>();
        try {
            response = gson.fromJson(json, ResponseProfileContacts.class);
            if (response != null) {
                List<ROProfileContact> profiles = response.getData();
                for (ROProfileContact roProfileContact : profiles) {
                    profileContacts.add(getProfileContactFromRo(roProfileContact));
                }
            }
        } catch (JsonSyntaxException e) {
            ErrorHandler.logError(e, TAG);
        }
        // A failed or empty parse turns the prepared list into null. A parsed response always
        // returns the list, even when it is empty.
        if (response == null) {
            ErrorHandler.logError("parseProfileContacts() - responseProfileContacts came back null after deserializing from json", TAG);
            profileContacts = null;
        }
        return profileContacts;
    }

    /**
     * The list is created only after a successful parse, so a failure returns null without
     * allocating it. Each ROProfile in the data list must be non-null.
     */
    List<Profile> parseProfileList(String json) {
        List<Profile> profiles;
        ResponseProfiles response = null;
        try {
            response = gson.fromJson(json, ResponseProfiles.class);
        } catch (JsonSyntaxException e) {
            ErrorHandler.logError(e, TAG);
        }
        if (response == null) {
            ErrorHandler.logError("parseProfileList() - profiles came back null after deserializing from json", TAG);
            profiles = null;
        } else {
            profiles = new ArrayList<>();
            // The data list must be non-null when the response is present; the loop is outside the
            // try, so a failure here is not caught.
            for (ROProfile roProfile : response.getData()) {
                profiles.add(getProfileFromRoProfile(roProfile));
            }
        }
        return profiles;
    }

    /**
     * The converter is reached only with a non-null resource, so a parsed progression never comes
     * back as null from it. A missing calculatedAt still throws out of this method.
     */
    Progression parseProgression(String json) {
        Progression progression;
        ROProgression roProgression = null;
        try {
            roProgression = gson.fromJson(json, ROProgression.class);
        } catch (JsonSyntaxException e) {
            ErrorHandler.logError(e, TAG);
        }
        if (roProgression == null) {
            ErrorHandler.logError("parseProgression() - progression came back null after deserializing from json", TAG);
            progression = null;
        } else {
            progression = getProgressionFromRoProgression(roProgression);
        }

        return progression;
    }
}
