/*
 * Turns raw JSON strings from the social API into remote model objects and, for some responses,
 * writes their effects into local storage. Parsing goes through GsonUtils with one shared Gson
 * instance; when that yields null, most parse methods return null and do nothing else. Challenge
 * state lives in AppPreferences as a cached list that the handle methods rebuild and write back
 * whole. Feed, comment, profile and followed-workout changes go to Realm-backed manager classes.
 * Each manager is opened per call and closed before it returns, except where two managers share
 * one Realm that the parse method closes after its loop.
 */
package com.zenveria.seven.service.api.components.social;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.legacy.model.achievement.AchievementController;
import org.koin.java.KoinJavaComponent;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendation;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations;
import com.zenveria.seven.model.data.remotemodel.objects.ROCustomWorkoutActivity;
import com.zenveria.seven.model.data.remotemodel.objects.RODeviceSettings;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLiveSessionInfo;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallengeWorkouts;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROReaction;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferredFriends;
import com.zenveria.seven.model.data.remotemodel.objects.ROStatistic;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROFeedResult;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.RONotificationMeta;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.RONotificationResult;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.service.api.backendv2.responses.ResponseNotifications;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseConnectionStatus;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseCreateChallengeLink;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseCustomWorkoutInfos;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseFeedActivities;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseFeedComments;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseFeedReactions;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseGetChallenges;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseNotificationsMeta;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseProfiles;
import com.zenveria.seven.service.api.components.social.endpoints.ResponseRecommededContacts;
import com.zenveria.seven.util.AnalyticsHandler;
import com.zenveria.seven.legacy.util.GsonUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SocialResponseProcessor {

    /**
     * Used only to look up AppPreferences in the handler methods.
     */
    private Context context;
    /**
     * One Gson instance is reused for every parse here and is also passed into feed items so they
     * can decode their custom-workout payload.
     */
    private Gson gson = new Gson();

    public SocialResponseProcessor(Context context) {
        this.context = context;
    }

    /**
     * Copies a followed custom workout and its owner's id, username and picture into the
     * others-workout store, together with the follower count, the follow time and the local
     * workout found by the same remote id. Null entries are skipped. The caller owns both managers
     * and the Realm behind them, so nothing is closed here.
     */
    private void handleCustomWorkoutActivityCache(WorkoutManagerSync workoutManagerSync, OthersWorkoutManager othersWorkoutManager, @Nullable ROCustomWorkoutActivity customWorkoutActivity) {
        if (customWorkoutActivity == null) return;

        othersWorkoutManager.editOtherWorkoutFromRawData(customWorkoutActivity.getCustomWorkout().getRemoteId(), customWorkoutActivity.getCustomWorkout().getName(),
                customWorkoutActivity.getCustomWorkout().getDescription(), customWorkoutActivity.getCustomWorkout().getImage(), customWorkoutActivity.getCustomWorkout().getExercises(),
                customWorkoutActivity.getOwnerProfile().getId(), customWorkoutActivity.getOwnerProfile().getUsername(), customWorkoutActivity.getOwnerProfile().getProfilePicture(),
                customWorkoutActivity.getFollowerCount(), workoutManagerSync.getWorkoutByRemoteId(customWorkoutActivity.getCustomWorkout().getRemoteId()), customWorkoutActivity.getFollowedAt());
    }

    /**
     * Opens its own OthersWorkoutManager, marks the workout with this server id as followed, and
     * closes the manager's Realm before returning; unfollowCustomWorkout works the same way with
     * unfollowWorkout.
     */
    public void followCustomWorkout(long serverId) {
        OthersWorkoutManager othersWorkoutManager = OthersWorkoutManager.newInstance();
        othersWorkoutManager.followWorkout(serverId);
        othersWorkoutManager.closeRealmInstance();
    }

    /**
     * Upserts one challenge into the cached list. Every cached entry with a different id is kept,
     * any entry with the same id is dropped, and the new challenge is appended at the end. For
     * example, cached ids 3, 5, 7 and an incoming challenge 5 give 3, 7, 5. A null challenge
     * leaves the cache untouched.
     */
    public void handleChallengeCreated(ROOneOnOneChallenge rochallenge) {
        if (rochallenge == null) return;

        AppPreferences appPreferences = AppPreferences.getInstance(context);

        List<ROOneOnOneChallenge> currentChallenges = new ArrayList<>();
        for (ROOneOnOneChallenge c : appPreferences.getCachedChallenges()) {
            if(c.getChallengeId() != rochallenge.getChallengeId()) currentChallenges.add(c);
        }

        currentChallenges.add(rochallenge);

        appPreferences.setCachedChallenges(currentChallenges);
    }

    /**
     * Stores the link exactly as given, with no parsing or checks.
     */
    public void handleChallengeLinkChanged(String challengeLink) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        appPreferences.setChallengeInviteLink(challengeLink);
    }

    /**
     * Rewrites the cached list without the entries whose id matches remoteId; if none match, the
     * same entries are written back.
     */
    public void handleChallengeRemoved(Long remoteId) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        List<ROOneOnOneChallenge> currentChallenges = appPreferences.getCachedChallenges();

        List<ROOneOnOneChallenge> newChallenges = new ArrayList<>();
        for(ROOneOnOneChallenge c : currentChallenges) {
            if(c.getChallengeId() != remoteId) newChallenges.add(c);
        }

        appPreferences.setCachedChallenges(newChallenges);
    }

    /**
     * The analytics call has to come before the write, because it compares the old cached list
     * with the incoming one, and setCachedChallenges replaces that old list. The incoming list
     * replaces the cache whole, so a challenge missing from it disappears locally.
     */
    public void handleChallengesRetrieved(List<ROOneOnOneChallenge> challenges) {
        if (challenges == null) return;

        AppPreferences appPreferences = AppPreferences.getInstance(context);

        AnalyticsHandler.newChallenges(appPreferences.getCachedChallenges(), challenges);

        appPreferences.setCachedChallenges(challenges);
    }

    /**
     * An id of 0 is taken as no activity and ignored; otherwise the local activity is flagged
     * deleted through a manager that is closed straight after.
     */
    public void handleFeedActivityNotFound(long activityId) {
        if(activityId == 0l) return;

        ActivityChangeManager ma = ActivityChangeManager.newInstance();
        ma.markActivityAsDeleted(activityId);
        ma.closeRealmInstance();
    }

    /**
     * Both ids must be non-zero. The comment is flagged deleted first and the activity's comment
     * count is then lowered by one. Each step uses its own manager, opened and closed in turn.
     */
    public void handleFeedCommentNotFound(long activityId, long commentId) {
        if(activityId == 0l || commentId == 0l) return;

        CommentChangeManager cm = CommentChangeManager.newInstance();
        cm.markCommentAsDeleted(activityId, commentId);
        cm.closeRealmInstance();

        ActivityChangeManager ma = ActivityChangeManager.newInstance();
        ma.decrementCommentCountForActivity(activityId);
        ma.closeRealmInstance();
    }

    /**
     * Merges the server's view of the current user into the cached profile. The id is copied only
     * when the response says it is set, while follower and following counts always overwrite the
     * cached ones. The same response then updates the local user record, and achievement
     * conditions are rechecked afterwards. profileMe is dereferenced without a null check, so
     * callers must pass a parsed profile.
     */
    public void handleMyProfileResponse(ROProfile profileMe) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        ROProfile cachedProfile = appPreferences.getMyCachedProfile();
        // The update methods return the profile to keep, so each result is reassigned before it is
        // saved.
        if(profileMe.isUserIdSet()) cachedProfile = cachedProfile.updateId(profileMe.getId());
        cachedProfile = cachedProfile.updateFollowCounts(profileMe.getFollowerCount(), profileMe.getFollowingCount());
        appPreferences.setMyCachedProfile(cachedProfile);

        UserManager um = UserManager.newInstance();
        um.updateUserFromProfile(profileMe);
        um.closeRealmInstance();

        // The AchievementController is fetched from Koin at call time rather than held as a field.
        KoinJavaComponent.<AchievementController>get(AchievementController.class).checkConditionsForApiAndStartup(false);
    }

    /**
     * Returns only the link field of the wrapper, or null when parsing yields nothing. Storing it
     * is left to handleChallengeLinkChanged.
     */
    public String parseChallengeLink(String response) {
        ResponseCreateChallengeLink responseCreateChallengeLink = GsonUtils.getJsonObject(gson, response, ResponseCreateChallengeLink.class, null, true);
        if (responseCreateChallengeLink == null) return null;
        return responseCreateChallengeLink.getChallengeLink();
    }

    public ROOneOnOneChallenge parseChallengeSingle(String response) {
        return GsonUtils.getJsonObject(gson, response, ROOneOnOneChallenge.class, null, true);
    }

    public ROOneOnOneChallengeWorkouts parseChallengeWorkouts(String response) {
        return GsonUtils.getJsonObject(gson, response, ROOneOnOneChallengeWorkouts.class, null, true);
    }

    /**
     * Unwraps the account challenges list; caching it is left to handleChallengesRetrieved.
     */
    public List<ROOneOnOneChallenge> parseChallenges(String response) {
        ResponseGetChallenges responseGetChallenges = GsonUtils.getJsonObject(gson, response, ResponseGetChallenges.class, null, true);
        if (responseGetChallenges == null) return null;
        return responseGetChallenges.getAccountChallenges();
    }

    public ROConnectionStatus parseConnectionType(String response) {
        ResponseConnectionStatus responseConnectionStatus = GsonUtils.getJsonObject(gson, response, ResponseConnectionStatus.class, null, true);
        if (responseConnectionStatus == null) return null;
        return responseConnectionStatus.getStatus();
    }

    /**
     * Every workout activity in the response is cached locally, and the same list is then
     * returned.
     */
    public List<ROCustomWorkoutActivity> parseCustomWorkoutActivityList(String response) {
        ResponseCustomWorkoutInfos responseCustomWorkoutActivity = GsonUtils.getJsonObject(gson, response, ResponseCustomWorkoutInfos.class, null, true);
        if (responseCustomWorkoutActivity == null) return null;

        // Both managers are built on this one default Realm, so the whole loop runs against a
        // single instance, which is closed once after it.
        Realm realm = DatabaseConfig.getDefaultRealm();
        WorkoutManagerSync workoutManagerSync = WorkoutManagerSync.newInstance(realm);
        OthersWorkoutManager othersWorkoutManager = OthersWorkoutManager.newInstance(realm);

        for (ROCustomWorkoutActivity customWorkoutActivity : responseCustomWorkoutActivity.getData()) {
            handleCustomWorkoutActivityCache(workoutManagerSync, othersWorkoutManager, customWorkoutActivity);
        }

        realm.close();

        return responseCustomWorkoutActivity.getData();
    }

    /**
     * Settings are saved only when parsing produced an object, so an unparseable response leaves
     * the stored settings as they were.
     */
    public RODeviceSettings parseDeviceSettings(String response) {
        RODeviceSettings deviceSettings = GsonUtils.getJsonObject(gson, response, RODeviceSettings.class, null, true);

        if (deviceSettings != null) {
            AppPreferences.getInstance(context).saveDeviceSettings(deviceSettings);
        }

        return deviceSettings;
    }

    /**
     * All feed items are returned as received, together with the pagination info. Only items whose
     * activity has a type that reports a custom workout get their embedded workout cached. Items
     * with no activity or no type are passed over rather than failing.
     */
    public ROFeedResult parseFeed(String response) {
        ResponseFeedActivities responseFeedActivities = GsonUtils.getJsonObject(gson, response, ResponseFeedActivities.class, null, true);
        if (responseFeedActivities == null) return null;

        Realm realm = DatabaseConfig.getDefaultRealm();
        WorkoutManagerSync workoutManagerSync = WorkoutManagerSync.newInstance(realm);
        OthersWorkoutManager othersWorkoutManager = OthersWorkoutManager.newInstance(realm);

        for (ROFeedItem activity : responseFeedActivities.getData()) {
            if (activity.getActivity() != null && activity.getActivity().getType() != null && activity.getActivity().getType().isCustomWorkout()) {
                // The custom-workout resource is decoded from the activity with the shared Gson
                // instance.
                handleCustomWorkoutActivityCache(workoutManagerSync, othersWorkoutManager, activity.getActivity().getResourceCustomWorkoutActivity(gson));
            }
        }

        realm.close();

        return new ROFeedResult(responseFeedActivities.getData(), responseFeedActivities.getPaginationInfo());
    }

    /**
     * Unlike parseFeed, this caches nothing, even when the item is a custom-workout activity.
     */
    public ROFeedItem parseFeedActivity (String response) {
        ROFeedItem ro = GsonUtils.getJsonObject(gson, response, ROFeedItem.class, null, true);
        return ro;
    }

    public ROComment parseFeedComment (String response) {
        return GsonUtils.getJsonObject(gson, response, ROComment.class, null, true);
    }

    /**
     * Each parsed comment goes to updateIfExists with the given activity id, so local comments for
     * that activity track the server copy. The list is then returned as parsed.
     */
    public List<ROComment> parseFeedComments (String response, long activityId) {
        ResponseFeedComments responseFeedActivities = GsonUtils.getJsonObject(gson, response, ResponseFeedComments.class, null, true);
        if (responseFeedActivities == null) return null;

        CommentChangeManager commentChangeManager = CommentChangeManager.newInstance();

        for (ROComment roComment : responseFeedActivities.getData()) {
            commentChangeManager.updateIfExists(roComment, activityId);
        }

        commentChangeManager.closeRealmInstance();

        return responseFeedActivities.getData();
    }

    public List<ROReaction> parseFeedReactions (String response) {
        ResponseFeedReactions responseFeedReactions = GsonUtils.getJsonObject(gson, response, ResponseFeedReactions.class, null, true);
        if (responseFeedReactions == null) return null;
        return responseFeedReactions.getData();
    }

    public ROLeague parseLeague(String response) {
        return GsonUtils.getJsonObject(gson, response, ROLeague.class, null, true);
    }

    public ROLiveSessionInfo parseLiveSessionInfo(String response) {
        return GsonUtils.getJsonObject(gson, response, ROLiveSessionInfo.class, null, true);
    }

    /**
     * Only the unseen count from the response is carried into the result.
     */
    public RONotificationMeta parseNotificationMeta(String response) {
        ResponseNotificationsMeta responseNotificationsMeta = GsonUtils.getJsonObject(gson, response, ResponseNotificationsMeta.class, null, true);
        if(responseNotificationsMeta == null) return null;

        return new RONotificationMeta(responseNotificationsMeta.getUnseen());
    }

    /**
     * Data and pagination info are wrapped together, or null is returned when parsing fails.
     */
    public RONotificationResult parseNotifications(String response) {
        ResponseNotifications responseNotifications = GsonUtils.getJsonObject(gson, response, ResponseNotifications.class, null, true);
        return responseNotifications == null ? null : new RONotificationResult(responseNotifications.getData(), responseNotifications.getPaginationInfo());
    }

    public ROProfile parseProfile(String response) {
        return GsonUtils.getJsonObject(gson, response, ROProfile.class, null, true);
    }

    public List<ROProfile> parseProfileList(String response) {
        ResponseProfiles responseProfiles = GsonUtils.getJsonObject(gson, response, ResponseProfiles.class, null, true);
        if (responseProfiles == null) return null;
        return responseProfiles.getData();
    }

    public List<ROContactRecommendation> parseRecommendedContacts(String response) {
        ResponseRecommededContacts responseRecommededContacts = GsonUtils.getJsonObject(gson, response, ResponseRecommededContacts.class, null, true);
        if (responseRecommededContacts == null) return null;
        return responseRecommededContacts.getData();
    }

    /**
     * The same "data" list as parseRecommendedContacts, read into the current model; null when the
     * response has no data.
     */
    public List<ROContactRecommendations> parseUserContactRecommendations(String response) {
        // The response is parsed as a generic JsonObject first, so the "data" key can be checked
        // before the typed conversion.
        JsonObject json = GsonUtils.getJsonObject(gson, response, JsonObject.class, null, true);
        if (json == null || !json.has("data")) return null;
        // The anonymous TypeToken subclass keeps the List's element type, which erasure would
        // otherwise lose, so Gson builds ROContactRecommendations items instead of generic maps.
        return gson.fromJson(json.get("data"), new TypeToken<List<ROContactRecommendations>>(){}.getType());
    }

    public ROReferredFriends parseReferredFriends(String response) {
        ROReferredFriends ro = GsonUtils.getJsonObject(gson, response, ROReferredFriends.class, null, true);
        return ro;
    }

    public ROStatistic parseStatistic(String response) {
        ROStatistic ro = GsonUtils.getJsonObject(gson, response, ROStatistic.class, null, true);
        return ro;
    }

    public void unfollowCustomWorkout(long serverId) {
        OthersWorkoutManager othersWorkoutManager = OthersWorkoutManager.newInstance();
        othersWorkoutManager.unfollowWorkout(serverId);
        othersWorkoutManager.closeRealmInstance();
    }
}
