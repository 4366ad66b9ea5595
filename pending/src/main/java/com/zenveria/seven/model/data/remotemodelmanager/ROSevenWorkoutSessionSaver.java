/*
 * Stores a finished workout session, received as a remote object, in the local Realm database,
 * then sends a series of analytics events about the completion and reports the outcome to an
 * optional listener. insertWorkoutSessionFromHandheld starts a new thread that calls
 * saveWorkoutSession, which hands the work to insertWorkoutSession. That method opens a Realm,
 * skips sessions whose start timestamp is already stored, fills in missing active calories, stores
 * the entity and then sends the events. Every exit path goes through triggerCallback, which turns
 * a null result into the failure callback, and the Realm is closed in the finally block.
 */
package com.zenveria.seven.model.data.remotemodelmanager;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager;
import com.zenveria.seven.model.entities.Arena;
import com.zenveria.seven.model.entities.ArenaKt;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.service.analytics.events.arena.ArenaWorkoutCompleted;
import com.zenveria.seven.service.analytics.events.workout.ChallengeLevelCompleted;
import com.zenveria.seven.service.analytics.events.workout.ChallengeNewLevelStarted;
import com.zenveria.seven.service.analytics.events.workout.CustomWorkoutComplete;
import com.zenveria.seven.service.analytics.events.workout.FirstWorkoutCompleted;
import com.zenveria.seven.service.analytics.events.workout.WorkoutComplete;
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompleteSettings;
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompletedChallenge;
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompletedFavorites;
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompletedLiveSession;
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompletedOneOnOneChallenge;
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompletedPlan;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.service.fit.FitCalorieCalculator;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.DateTimeUtils;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import unnamed.AnalyticsTracker;

/**
 * Stateless holder of static methods; its only field is the log tag.
 */
public class ROSevenWorkoutSessionSaver {

    private static final String TAG = "ROSevenWorkoutSessionSaver";

    /**
     * Callbacks run on whatever thread did the insert. A duplicate session, a collected context, a
     * failed entity creation and any caught exception all end in onWorkoutSessionInsertFailed.
     */
    public interface WorkoutSessionSevenInsertedListener {
        void onWorkoutSessionSevenInserted(WorkoutSessionSeven workoutSessionSeven);
        void onWorkoutSessionInsertFailed();
    }

    /**
     * Runs synchronously on the caller's thread, including the database work and the analytics
     * sends; insertWorkoutSessionFromHandheld is the variant that moves it onto a background
     * thread.
     */
    public static void saveWorkoutSession(WeakReference<Context> activityWeakReference,
                                          ROSevenWorkoutSession workoutSession,
                                          String referrer,
                                          WorkoutSessionSevenInsertedListener listener) {
        insertWorkoutSession(activityWeakReference, workoutSession, referrer, listener);
    }

    private static void insertWorkoutSession(WeakReference<Context> activityWeakReference,
                                             ROSevenWorkoutSession workoutSession,
                                             String referrer,
                                             WorkoutSessionSevenInsertedListener listener){
        // The context is held only weakly, so if it has been collected the method reports failure
        // before opening the database.
        Context context = activityWeakReference.get();
        if (context == null) {
            triggerCallback(listener, null);
            return;
        }

        Realm realm = null;
        try {
            // This method opens the Realm and owns it, so the finally block below closes it on
            // every path, including early returns.
            realm = DatabaseConfig.getDefaultRealm();

            WorkoutSessionSevenManager wssm = WorkoutSessionSevenManager.newInstance(realm);
            WorkoutSessionExternalManager wsem = WorkoutSessionExternalManager.newInstance(realm);
            AppPreferences appPrefs = AppPreferences.getInstance(activityWeakReference.get());
            // Sessions are deduplicated by start timestamp, so inserting the same session twice
            // stores it once and the second call reports failure.
            if (wssm.getSessionWithTimestamp(workoutSession.getStartedAt().getTimestamp(), true) != null) {
                Log.d(TAG, "session already exists. Skipping");
                triggerCallback(listener, null);
                return;
            }
            WorkoutSessionSeven workoutSessionSeven = wssm.createWorkoutSessionSeven(workoutSession);
            if (workoutSessionSeven == null) {
                triggerCallback(listener, null);
                return;
            }
            if (workoutSessionSeven.getWorkoutSession() != null ) {
                // The estimate is computed whenever a workout session is attached, but it is
                // written only into values that are still empty. The stored entity is filled when
                // its value is 0, and the remote object is filled when its value is null or 0, so
                // both carry the same number.
                int calories = FitCalorieCalculator.getCaloriesUsed(appPrefs.getBodyDetailsData(), 0.85f, workoutSessionSeven.getIntensity(), workoutSessionSeven.getDurationActive());
                if (workoutSessionSeven.getWorkoutSession().getCaloriesActive() == 0) {
                    workoutSessionSeven.getWorkoutSession().setCaloriesActive(calories);
                }
                if (workoutSession.getActiveCalories() == null || workoutSession.getActiveCalories() == 0) {
                    workoutSession.setActiveCalories(calories);
                }
            }
            // Storing comes after the calorie fill so the persisted entity includes the estimated
            // calories.
            wssm.addWorkoutSession(workoutSessionSeven, true);

            //analytics
            Calendar calendar = Calendar.getInstance();
            // The hour is taken in the device's default time zone, from 0 to 23; for example, a
            // session started at 18:30 local time gives 18, which the WorkoutComplete and live
            // session events receive.
            calendar.setTimeInMillis(workoutSession.getStartedAt().getTimestamp());
            int timeOfTheDay = calendar.get(Calendar.HOUR_OF_DAY);

            // The custom event fires when either the remote object carries a custom workout id or
            // the linked workout is marked custom.
            if ((workoutSession.getCustomWorkoutId() != null) || (workoutSessionSeven.getWorkout() != null && workoutSessionSeven.getWorkout().isCustom())) {
                AnalyticsTracker.getInstance().sendEvent(new CustomWorkoutComplete(
                        MembershipStatus.isUserMember(),
                        workoutSession.getExerciseSessions().size(),
                        workoutSession.getCircuits()
                ));
            }

            // Two WorkoutComplete events are sent with the same payload: this one is typed
            // EVERYONE, and the next is typed MEMBER or NON_MEMBER depending on the current
            // membership.
            AnalyticsTracker.getInstance().sendEvent(new WorkoutComplete(activityWeakReference.get(),
                    WorkoutComplete.Type.EVERYONE,
                    workoutSession.getWorkoutBackendId(),
                    workoutSession.getPlan(),
                    workoutSession.getCustomWorkoutId(),
                    workoutSession.getCircuits(),
                    workoutSession.getDeviceFamily(),
                    timeOfTheDay,
                    referrer,
                    workoutSessionSeven.getChallenge()
            ));

            AnalyticsTracker.getInstance().sendEvent(new WorkoutComplete(activityWeakReference.get(),
                    MembershipStatus.isUserMember() ? WorkoutComplete.Type.MEMBER : WorkoutComplete.Type.NON_MEMBER,
                    workoutSession.getWorkoutBackendId(),
                    workoutSession.getPlan(),
                    workoutSession.getCustomWorkoutId(),
                    workoutSession.getCircuits(),
                    workoutSession.getDeviceFamily(),
                    timeOfTheDay,
                    referrer,
                    workoutSessionSeven.getChallenge()
            ));

            AnalyticsTracker.getInstance().sendEvent(new WorkoutCompleteSettings(
                    activityWeakReference.get(),
                    workoutSession.getCircuits()));

            // The arena event needs both an arena day and a backend workout id.
            if (workoutSession.getArenaDay() != null && workoutSession.getWorkoutBackendId() != null) {
                AnalyticsTracker.getInstance().sendEvent(
                        new ArenaWorkoutCompleted(workoutSession.getArenaDay(), workoutSession.getWorkoutBackendId())
                );
                // The completed arena counter goes up only when this session is on the last arena
                // day, meaning the day equals the arena's day count.
                if (workoutSession.getArenaDay() == ArenaKt.getDaysCount(Arena.Companion)) {
                    appPrefs.setCompletedArenas(appPrefs.completedArenas() + 1);
                }
            }

            CommonUtils.sendPerigeeAnalyticEvents(ApiCoordinator.getInstance(activityWeakReference.get()), appPrefs,
                    Collections.singletonList(RequestSendPerigeeAnalyticsEvent.UsageEventType.ENGAGED));

            // Only the first matching branch of this chain sends its event. A plan session takes
            // precedence over a challenge, then a live session, then the favourites referrer;
            // otherwise an event is sent only if one-on-one challenges are active.
            if (workoutSession.getPlanWeek() != null && workoutSession.getPlan() != null && workoutSessionSeven.getWorkout() != null) {
                AnalyticsTracker.getInstance().sendEvent(
                        new WorkoutCompletedPlan(workoutSession.getPlan(), workoutSession.getPlanWeek(), workoutSessionSeven.getWorkout(),
                                MembershipStatus.isUserMember(), appPrefs.isUserLoggedInToApi(), !BillingHelper.getPurchases().isEmpty(), appPrefs.getWSConfig().getFitnessLevel())
                );
            } else if (workoutSession.getChallenge() != null) {
                AnalyticsTracker.getInstance().sendEvent(new WorkoutCompletedChallenge(workoutSession.getChallenge()));
                // A session on day 1 at a level above 1 means a new level has begun; for example,
                // day 1 at level 2 sends the event, while day 1 at level 1 does not.
                if (workoutSession.getChallenge().getDay() == 1 && workoutSession.getChallenge().getLevel() > 1) {
                    AnalyticsTracker.getInstance().sendEvent(new ChallengeNewLevelStarted(workoutSession.getChallenge()));
                }
                // On day 30 the session stored for day 1 of the same challenge, level and state is
                // looked up. The days between its timestamp and now go into the level-completed
                // event, and no event is sent if that session is not found.
                if (workoutSession.getChallenge().getDay() == 30) {
                    ROChallenge ro1thDay = new ROChallenge(workoutSession.getChallenge().getChallengeId(), 1, workoutSession.getChallenge().getLevel(), workoutSession.getChallenge().getState());
                    WorkoutSessionSeven workoutSS1stDay = WorkoutManager.newInstance(realm).getSessionForDay(ro1thDay);
                    if (workoutSS1stDay != null && workoutSS1stDay.getWorkoutSession() != null) {
                        int numDays = DateTimeUtils.daysBetweenDates(
                                new Date(workoutSS1stDay.getWorkoutSession().getTimestamp()),
                                new Date(System.currentTimeMillis()));
                        AnalyticsTracker.getInstance().sendEvent(new ChallengeLevelCompleted(workoutSession.getChallenge(), numDays));
                    }
                }
            } else if (workoutSession.getLiveSession() != null && workoutSessionSeven.getWorkout() != null) {
                AnalyticsTracker.getInstance().sendEvent(new WorkoutCompletedLiveSession(
                        MembershipStatus.isUserMember(),
                        timeOfTheDay,
                        workoutSessionSeven.getWorkout().getName()
                ));
            } else if (referrer.equals(Referrer.WORKOUTS_FAVOURITE_LIST.getValue())) {
                AnalyticsTracker.getInstance().sendEvent(new WorkoutCompletedFavorites(
                        workoutSessionSeven.getWorkout(),
                        MembershipStatus.isUserMember(),
                        appPrefs.isUserLoggedInToApi(),
                        !BillingHelper.getPurchases().isEmpty(),
                        appPrefs.getWSConfig().getFitnessLevel()));
            } else {
                ROOneOnOneChallengeManager roOneOnOneChallengeManager = ROOneOnOneChallengeManager.newInstance(appPrefs);
                if (roOneOnOneChallengeManager.getNumActiveChallenges() > 0) {
                    AnalyticsTracker.getInstance().sendEvent(new WorkoutCompletedOneOnOneChallenge());
                }
            }


            // The count includes the session stored above, so a total of 1 means this is the only
            // stored session of either kind, and only then is FirstWorkoutCompleted sent.
            long numberWorkoutSessions = wssm.getNumOfSessions() + wsem.getNumOfSessions();
            if (numberWorkoutSessions == 1) {
                // The checks run in order of precedence: a non-member is FREE, a member whose
                // active subscription has a trial is TRIAL, a gifted subscription is GIFTED, and
                // any other member is PURCHASED.
                FirstWorkoutCompleted.SubscriptionStatus status;
                if (!MembershipStatus.isUserMember()) {
                    status = FirstWorkoutCompleted.SubscriptionStatus.FREE;
                } else if (MembershipStatus.getActiveSubscriptionType() != null && MembershipStatus.getActiveSubscriptionType().getHasTrial()) {
                    status = FirstWorkoutCompleted.SubscriptionStatus.TRIAL;
                } else if (SubscriptionPurchaseManager.newInstance().isGifted()) {
                    status = FirstWorkoutCompleted.SubscriptionStatus.GIFTED;
                } else {
                    status = FirstWorkoutCompleted.SubscriptionStatus.PURCHASED;
                }

                long installedAtMillis = CommonUtils.getInstalledAtTimestamp(activityWeakReference.get());
                // This is a fractional number of days since install, and the int cast truncates
                // it; for example, 36 hours gives 1.5, which is sent as 1.
                double daysPassed = (System.currentTimeMillis() - installedAtMillis) / (1.0 * DateUtils.DAY_IN_MILLIS);

                AnalyticsTracker.getInstance().sendEvent(
                        new FirstWorkoutCompleted(
                                workoutSessionSeven.getWorkout(),
                                appPrefs.isUserLoggedInToApi(),
                                status,
                                AppPreferences.getInstance(activityWeakReference.get()).getWSConfig().getPlan(),
                                referrer,
                                (int) daysPassed
                        ));
            }

            // Because this runs after all the analytics calls, an exception from any of them
            // reaches the catch block and reports failure even though the session was already
            // stored at addWorkoutSession.
            triggerCallback(listener, workoutSessionSeven);

        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
            triggerCallback(listener, null);
        } finally {
            // The isClosed check means the Realm is closed only if it was opened and is still
            // open.
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }

    /**
     * Each call starts a new thread, and the listener's callbacks run on that thread rather than
     * on the caller's. The context is wrapped in a weak reference so the thread does not keep it
     * alive.
     */
    public static void insertWorkoutSessionFromHandheld(final Context context,
                                                        final ROSevenWorkoutSession sevenWorkoutSession,
                                                        final String referrer,
                                                        WorkoutSessionSevenInsertedListener listener) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        new Thread() {
            @Override
            public void run() {
                saveWorkoutSession(contextWeakReference, sevenWorkoutSession, referrer, listener);
            }
        }.start();
    }

    /**
     * Turns the nullable result into one of the two callbacks, and does nothing when no listener
     * was given.
     */
    private static void triggerCallback(@Nullable WorkoutSessionSevenInsertedListener listener,
                                        @Nullable WorkoutSessionSeven workoutSessionSeven) {
        if (listener != null) {
            if (workoutSessionSeven != null) {
                listener.onWorkoutSessionSevenInserted(workoutSessionSeven);
            } else {
                listener.onWorkoutSessionInsertFailed();
            }
        }
    }


}
