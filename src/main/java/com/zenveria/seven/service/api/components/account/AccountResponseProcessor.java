/*
 * Turns raw JSON responses from the account API into stored state or domain objects. Tokens and
 * auth credentials go to AppPreferences, and account fields go onto the current User through
 * UserManager. Purchase results are forwarded to PurchaseEndpointHandler, and arena and lobby
 * responses are mapped into Arena, ArenasSummary and reaction lists. Most parsing reuses one Gson
 * built with type adapters at construction. Methods that open a Realm, directly or through a
 * UserManager, release it at the end of the same call, so no Realm is held between calls.
 */
package com.zenveria.seven.service.api.components.account;

import android.content.Context;

import com.google.gson.Gson;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.model.data.remotemodel.objects.ROArgument;
import com.zenveria.seven.model.data.remotemodel.objects.ROReaction;
import com.zenveria.seven.legacy.model.entities.Arena;
import com.zenveria.seven.legacy.model.entities.ArenaContestants;
import com.zenveria.seven.legacy.model.entities.ArenaPreview;
import com.zenveria.seven.model.entities.ArenasSummary;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.purchases.PurchaseEndpointHandler;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.service.api.components.account.endpoints.RequestAccountSignup;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseAcquireToken;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseArenaDetailsGet;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseArenaGet;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseArenaGetContestants;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseArenaLobbyActivities;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseArenaLobbyAddComment;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseGetAccount;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseGetSubscriptionPurchases;
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseGiftCardsGet;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseJoinArena;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseLeagueLobbyActivities;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseLobbyActivityReactions;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseLobbyAddComment;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseVerifyPurchase;
import com.zenveria.seven.service.api.components.account.endpoints.ResponseWebSocketToken;
import com.zenveria.seven.service.auth.AuthManager;
import com.zenveria.seven.legacy.service.emailAuth.accessToken.ResponseRefreshToken;
import com.zenveria.seven.service.emailAuth.network.NetworkCoordinator;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.legacy.util.GsonUtils;

import io.realm.Realm;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import static com.zenveria.seven.util.GsonUtils.getGsonWithTypeAdapters;
import static com.zenveria.seven.util.GsonUtils.getJsonObject;

public class AccountResponseProcessor {

    private static final String TAG = AccountResponseProcessor.class.getSimpleName();

    private final Context context;
    /**
     * Built once with type adapters and reused by every parse method except parseLobbyActivities,
     * which builds its own.
     */
    private final Gson gson;

    /**
     * Used only by logoutUser, to sign out when the stored auth provider is GOOGLE.
     */
    private final AuthManager authManager;

    /**
     * The Context is kept for AppPreferences lookups and for creating handlers. AuthManager is
     * created here even if no logout ever happens.
     */
    public AccountResponseProcessor(Context context) {
        this.context = context;
        gson = getGsonWithTypeAdapters();
        authManager = new AuthManager(context);
    }

    /**
     * If parsing yields null, the method returns early and the previously stored sync token is
     * left unchanged.
     */
    public void saveToken(String json) {
        ResponseAcquireToken r = getJsonObject(gson, json, ResponseAcquireToken.class, null, true);
        if(r == null)
            return;
        AppPreferences.getInstance(context).setSyncToken(r.getToken());
    }

    /**
     * A fresh UserManager is opened per call and its Realm is closed right after the update; the
     * false flag is passed through to updateUsername.
     */
    public void changeUsername(String newUsername) {
        UserManager userManager = UserManager.newInstance();
        userManager.updateUsername(newUsername, false);
        userManager.closeRealmInstance();
    }

    /**
     * Copies first name, last name, username and email from the signup data onto the current user
     * and saves it with editUser; other User fields keep their stored values.
     */
    public void editUserFromSignupData(RequestAccountSignup.SignupData signupData) {
        UserManager userManager = UserManager.newInstance();
        User user = userManager.getCurrentUser(true);
        user.setFirstName(signupData.getFirstName());
        user.setLastName(signupData.getLastName());
        user.setUsername(signupData.getUsername());
        user.setEmail(signupData.getEmail());
        userManager.editUser(user);
        userManager.closeRealmInstance();
    }

    /**
     * Ends the provider session first, then clears local account and purchase state. Only
     * PERIGEE_EMAIL_AUTH and GOOGLE have a remote step; any other provider goes straight to local
     * cleanup. The completely flag is passed unchanged to UserManager.logoutUser.
     */
    public void logoutUser(boolean completely) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        if (appPreferences.getAuthProvider() == ROAuthProvider.PERIGEE_EMAIL_AUTH) {
            // The email provider's logout is sent with the auth secret read from preferences,
            // before the local cleanup below runs.
            NetworkCoordinator coordinator = new NetworkCoordinator(context, null);
            coordinator.logout(appPreferences.getAuthSecret());
        } else if (appPreferences.getAuthProvider() == ROAuthProvider.GOOGLE) {
            authManager.signOut();
        }
        // Both local steps share one Realm. An exception is printed and swallowed, so local
        // cleanup failures do not reach the caller. If UserManager.logoutUser throws, the purchase
        // sign-out step is skipped. The finally block closes the Realm only if it was opened and
        // is still open.
        Realm realm = null;
        try {
            realm = DatabaseConfig.getDefaultRealm();
            UserManager.newInstance(realm).logoutUser(context, completely);
            PurchaseEndpointHandler.newInstance(context, realm).signedOutFromAccount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }

    public void handleBuyerIdentifierReset() {
        AppPreferences.getInstance(context).setPurchasesBuyerIdentifier(null);
    }

    /**
     * Passes the validity flag, subscription state, subscription purchases and in-app purchases
     * from the verification response, plus the referrer, to PurchaseEndpointHandler. Any exception
     * inside the try is logged through ErrorHandler rather than rethrown, and the Realm is closed
     * in finally.
     */
    public void handlePurchaseValidationSuccess(String json, Referrer referrer) {
        ResponseVerifyPurchase response =
                GsonUtils.getJsonObject(gson, json, ResponseVerifyPurchase.class, null, true);
        Realm realm = DatabaseConfig.getDefaultRealm();
        try {
            PurchaseEndpointHandler.newInstance(context, realm)
                    .resultAccountVerifyPurchase(response.hasValidPurchases(),
                            response.getSubscriptionPurchasesState(), response.getSubscriptionPurchases(),
                            response.getInAppPurchases(), referrer);
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }

    /**
     * Reports a general database error with the given arguments and referrer, using a Realm that
     * is opened and closed within this call. Handler exceptions are logged, not rethrown.
     */
    public void handlePurchasesDatabaseDown(List<ROArgument> arguments, Referrer referrer) {
        Realm realm = DatabaseConfig.getDefaultRealm();
        try {
            PurchaseEndpointHandler.newInstance(context, realm).resultGeneralDatabaseError(arguments, referrer);
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }

    /**
     * Same pattern as handlePurchaseValidationSuccess, but only the subscription state and
     * subscription purchases are handed on, to resultAccountGetSubscriptions.
     */
    public void handleGetPurchasesSuccess(String json) {
        ResponseGetSubscriptionPurchases response =
                GsonUtils.getJsonObject(gson, json, ResponseGetSubscriptionPurchases.class, null, true);
        Realm realm = DatabaseConfig.getDefaultRealm();
        try {
            PurchaseEndpointHandler.newInstance(context, realm)
                    .resultAccountGetSubscriptions(response.getSubscriptionPurchasesState(),
                            response.getSubscriptionPurchases());
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }

    /**
     * Syncs email, the email-verified flag, referral link and referred-by code from the server
     * onto the current user. A null parse result returns before any UserManager is opened. Saving
     * goes through editUserFromSync, whereas editUserFromSignupData saves with editUser.
     */
    public void handleAccountGetSuccess(String json) {
        ResponseGetAccount responseGetAccount =
                GsonUtils.getJsonObject(gson, json, ResponseGetAccount.class, null, true);
        if (responseGetAccount == null) { return; }
        UserManager userManager = UserManager.newInstance();
        User user = userManager.getCurrentUser(true);
        user.setEmail(responseGetAccount.getEmailAddress());
        user.setEmailVerified(responseGetAccount.isEmailVerified());
        user.setReferralLink(responseGetAccount.getReferralLink());
        user.setReferredCode(responseGetAccount.getReferredByCode());
        userManager.editUserFromSync(user);
        userManager.closeRealmInstance();
    }

    /**
     * Stores the three credentials only as a complete set: if any of auth id, access token or
     * refresh token is null, all three preferences are cleared. For example, a response with an id
     * and access token but no refresh token also clears the stored id and secret, so new and old
     * values are never mixed.
     */
    public void handleTokenRefreshed(ResponseRefreshToken refreshToken) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        if(refreshToken.getAuthId() == null ||
                refreshToken.getAccessToken() == null ||
                refreshToken.getRefreshToken() == null) {
            preferences.setAuthId(null);
            preferences.setAuthSecret(null);
            preferences.setAuthRefreshToken(null);
        } else {
            // The auth id is stored in its toString form.
            preferences.setAuthId(refreshToken.getAuthId().toString());
            preferences.setAuthSecret(refreshToken.getAccessToken());
            preferences.setAuthRefreshToken(refreshToken.getRefreshToken());
        }
    }

    /**
     * Returns the parsed token object without storing anything, so the caller decides how to use
     * it.
     */
    public ResponseWebSocketToken handleWebSocketTokenAcquired(String json) {
        return getJsonObject(gson, json, ResponseWebSocketToken.class, null, true);
    }

    /**
     * Pure parse helper: the result goes straight back to the caller and may be null, with no
     * storage or side effects.
     */
    public @Nullable ResponseLobbyAddComment parseResponseLobbyAddCommentSent(String responseData) {
        return getJsonObject(gson, responseData, ResponseLobbyAddComment.class,
                null, true);
    }

    public @Nullable ResponseArenaLobbyAddComment parseResponseArenaLobbyAddCommentSent(String responseData) {
        return getJsonObject(gson, responseData, ResponseArenaLobbyAddComment.class,
                null, true);
    }

    /**
     * Builds a new ResponseGiftCardsGet from the parsed one rather than returning the parsed
     * object directly.
     */
    public ResponseGiftCardsGet parseResponseGiftCardsGet(String responseData) {
        ResponseGiftCardsGet response = getJsonObject(gson, responseData, ResponseGiftCardsGet.class,
                null, true);
        return new ResponseGiftCardsGet(response.getPurchasedGiftCards(),
                response.getPurchasedGiftCards());
    }

    /**
     * Parses with a freshly built Gson from getGsonWithTypeAdapters instead of the shared field.
     */
    public ResponseLeagueLobbyActivities parseLobbyActivities(String responseData) {
        final Gson gson = getGsonWithTypeAdapters();
        return getJsonObject(gson, responseData,
                ResponseLeagueLobbyActivities.class, null, true);
    }

    public ResponseArenaLobbyActivities parseResponseArenaLobbyActivities(String responseData) {
        return getJsonObject(gson, responseData,
                ResponseArenaLobbyActivities.class, null, true);
    }

    /**
     * Unwraps the reaction list from its response wrapper. When parsing gives null the method
     * returns null, so callers must handle null as well as an empty list.
     */
    public List<ROReaction> parseLobbyActivityReactions(String responseData) {
        ResponseLobbyActivityReactions response =
                getJsonObject(gson, responseData, ResponseLobbyActivityReactions.class,
                        null, true);
        if (response != null) {
            return response.getData();
        }
        return null;
    }

    /**
     * Maps the arena details response into an Arena and returns null when parsing gives null. Id,
     * start timestamp, daily workout flag, day eliminated and status come from the nested arena
     * object. Daily player drop and total calories come from stats, and workouts come from the top
     * level of the response.
     */
    public @Nullable Arena parseResponseArenaDetailsGet(String responseData) {
        ResponseArenaDetailsGet responseArenaDetailsGet =
                getJsonObject(gson, responseData, ResponseArenaDetailsGet.class, null, true);
        if (responseArenaDetailsGet == null) {
            return null;
        }

        // The current, finished and eliminated competitor lists are each mapped the same way into
        // ArenaContestants. The club membership end is boxed with Long.valueOf, and the sequential
        // streams keep each list's response order.
        return new Arena(
                responseArenaDetailsGet.getArena().getArenaId(),
                responseArenaDetailsGet.getArena().getStartTimestamp(),
                responseArenaDetailsGet.getCurrentCompetitors().stream()
                        .map(competitor -> new ArenaContestants(competitor.getAccountId(),
                                competitor.getProfilePicture(), Long.valueOf(competitor.getClubMemberUntil())))
                        .collect(Collectors.toList()),
                responseArenaDetailsGet.getFinishedCompetitors().stream()
                        .map(competitor -> new ArenaContestants(competitor.getAccountId(),
                                competitor.getProfilePicture(), Long.valueOf(competitor.getClubMemberUntil())))
                        .collect(Collectors.toList()),
                responseArenaDetailsGet.getEliminatedCompetitors().stream()
                        .map(competitor -> new ArenaContestants(competitor.getAccountId(),
                                competitor.getProfilePicture(), Long.valueOf(competitor.getClubMemberUntil())))
                        .collect(Collectors.toList()),
                responseArenaDetailsGet.getWorkouts(),
                responseArenaDetailsGet.getArena().getDidDailyWorkout(),
                responseArenaDetailsGet.getStats().getDailyPlayerDrop(),
                responseArenaDetailsGet.getArena().getDayEliminated(),
                responseArenaDetailsGet.getArena().getStatus(),
                responseArenaDetailsGet.getStats().getTotalCaloriesBurned());
    }

    public @Nullable ResponseArenaGetContestants parseResponseArenaGetContestants(String responseData) {
        return getJsonObject(gson, responseData, ResponseArenaGetContestants.class,
                null, true);
    }

    /**
     * Builds the arena overview from the next, current and previous arenas in the response.
     */
    public @Nullable ArenasSummary parseResponseArenaGet(String responseData) {
        ResponseArenaGet responseArenaGet = getJsonObject(gson, responseData, ResponseArenaGet.class,
                null, true);

        // The next arena is marked NOT_JOINED, and its daily workout flag is fixed to false to
        // match that status. A null active competitor count becomes 0, so a response with no count
        // yields an ActiveArena with 0 competitors.
        ArenaPreview.ActiveArena nextArena = responseArenaGet.getNextArena() == null ? null :
                new ArenaPreview.ActiveArena(
                        responseArenaGet.getNextArena().getArenaId(),
                        responseArenaGet.getNextArena().getStartTimestamp(),
                        ArenaPreview.ActiveArena.Status.NOT_JOINED,
                        responseArenaGet.getNextArena().getActiveCompetitors() != null
                                ? responseArenaGet.getNextArena().getActiveCompetitors() : 0,
                                false);

        // The current arena is marked JOINED and passes its own competitor count and daily workout
        // flag through, with no null default for the count.
        ArenaPreview.ActiveArena currentArena = responseArenaGet.getCurrentArena() == null ? null :
                new ArenaPreview.ActiveArena(responseArenaGet.getCurrentArena().getArenaId(),
                        responseArenaGet.getCurrentArena().getStartTimestamp(),
                        ArenaPreview.ActiveArena.Status.JOINED,
                        responseArenaGet.getCurrentArena().getActiveCompetitors(),
                        responseArenaGet.getCurrentArena().getDidDailyWorkout());

        // A joined arena takes precedence over the upcoming one
        ArenaPreview.ActiveArena active = currentArena != null ? currentArena : nextArena;
        // The summary holds at most one active arena plus the previous arenas in response order.
        return new ArenasSummary(active, responseArenaGet.getPreviousArena().stream()
                .map(previousArena -> {
                    // Status WON maps to the Won singleton; any other status maps to Eliminated
                    // carrying the elimination day, so a non-WON arena eliminated on day 3 becomes
                    // Eliminated(3).
                    ArenaPreview.PreviousArena.Status status = previousArena.getStatus() == Arena.Status.WON
                            ? ArenaPreview.PreviousArena.Status.Won.INSTANCE
                            : new ArenaPreview.PreviousArena.Status.Eliminated(previousArena.getDayEliminated());
                    return new ArenaPreview.PreviousArena(previousArena.getArenaId(),
                            previousArena.getStartTimestamp(), status);
                }).collect(Collectors.toList()));
    }

    /**
     * Builds an Arena in the same shape as parseResponseArenaDetailsGet, but passes
     * Collections.emptyList() for workouts instead of reading them from the response.
     */
    public @Nullable Arena parseResponseJoinArena(String responseData) {
        ResponseJoinArena responseJoinArena = getJsonObject(gson, responseData, ResponseJoinArena.class,
                    null, true);
        if (responseJoinArena == null) {
            return null;
        }
        return new Arena(
                responseJoinArena.getArena().getArenaId(),
                responseJoinArena.getArena().getStartTimestamp(),
                responseJoinArena.getCurrentCompetitors().stream()
                        .map(competitor -> new ArenaContestants(competitor.getAccountId(),
                                competitor.getProfilePicture(), Long.valueOf(competitor.getClubMemberUntil())))
                        .collect(Collectors.toList()),
                responseJoinArena.getFinishedCompetitors().stream()
                        .map(competitor -> new ArenaContestants(competitor.getAccountId(),
                                competitor.getProfilePicture(), Long.valueOf(competitor.getClubMemberUntil())))
                        .collect(Collectors.toList()),
                responseJoinArena.getEliminatedCompetitors().stream()
                        .map(competitor -> new ArenaContestants(competitor.getAccountId(),
                                competitor.getProfilePicture(), Long.valueOf(competitor.getClubMemberUntil())))
                        .collect(Collectors.toList()),
                Collections.emptyList(),
                responseJoinArena.getArena().getDidDailyWorkout(),
                responseJoinArena.getStats().getDailyPlayerDrop(),
                responseJoinArena.getArena().getDayEliminated(),
                responseJoinArena.getArena().getStatus(),
                responseJoinArena.getStats().getTotalCaloriesBurned());
    }

}
