/*
 * Stores a workout session that arrives as an ROSevenWorkoutSession into the Realm database on a
 * background thread, then sends analytics events describing the completed workout.
 * insertWorkoutSessionFromHandheld starts a new Thread that runs insertWorkoutSession. That method
 * opens its own Realm, skips sessions whose start timestamp is already stored, fills in missing
 * active calories, persists the session and then chooses which events to send. Every exit path
 * ends in triggerCallback, which posts the outcome to the main looper, and the Realm is closed in
 * the finally block.
 */
package com.zenveria.seven.legacy.model.data.remotemodelmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager;
import com.zenveria.seven.legacy.model.entities.Arena;
import com.zenveria.seven.legacy.model.entities.ArenaKt;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.analytics.AnalyticsController;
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
import com.zenveria.seven.legacy.util.DateTimeUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import timber.log.Timber;

public class ROSevenWorkoutSessionSaver {

    private static final String TAG = ROSevenWorkoutSessionSaver.class.getSimpleName();

    /**
     * Receives the result of one insert on the main thread. Success passes the stored session; a
     * collected context, a duplicate start timestamp, a failed creation or any exception all
     * arrive as onWorkoutSessionInsertFailed.
     */
    public interface WorkoutSessionSevenInsertedListener {
        void onWorkoutSessionSevenInserted(WorkoutSessionSeven workoutSessionSeven);

        void onWorkoutSessionInsertFailed();
    }

    /**
     * Returns at once and does the work on a new thread. The context is held only weakly, so the
     * thread does not keep it alive; a null listener means no callback is made.
     */
    public static void insertWorkoutSessionFromHandheld(final Context context,
                                                        final ROSevenWorkoutSession sevenWorkoutSession,
                                                        final String referrer, final WorkoutSessionSevenInsertedListener listener) {
        final WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        new Thread() {
            @Override
            public void run() {
                ROSevenWorkoutSessionSaver.insertWorkoutSession(contextWeakReference, sevenWorkoutSession, referrer, listener);
            }
        }.start();
    }


    /**
     * Runs on the worker thread. Reads from the remote object and the created session are
     * interleaved, so the order below matters: the session is saved before any event is sent.
     */
    @SuppressWarnings("ConstantConditions")
    private static void insertWorkoutSession(WeakReference<Context> contextWeakReference, ROSevenWorkoutSession sevenWorkoutSession, String referrer, WorkoutSessionSevenInsertedListener listener) {
        Context context = contextWeakReference.get();
        // The context may have been collected before the thread ran; this is reported as a failed
        // insert.
        if (context == null) {
            triggerCallback(listener, null);
            return;
        }
        Realm realm = null;
        try {
            // This Realm instance belongs to the worker thread and is shared by every manager
            // created below. It is closed in the finally block on every path, including the early
            // returns.
            realm = DatabaseConfig.getDefaultRealm();
            WorkoutSessionSevenManager workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm);
            WorkoutSessionExternalManager workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm);
            AppPreferences preferences = AppPreferences.getInstance(contextWeakReference.get());

            // Sessions are de-duplicated by their start timestamp. A session that is already
            // stored is reported to the listener as a failure, not as a success.
            if (workoutSessionSevenManager.getSessionWithTimestamp(sevenWorkoutSession.getStartedAt().getTimestamp(), true) != null) {
                Timber.d("session already exists. Skipping");
                triggerCallback(listener, null);
                return;
            }

            WorkoutSessionSeven sevenSession = workoutSessionSevenManager.createWorkoutSessionSeven(sevenWorkoutSession);
            if (sevenSession == null) {
                triggerCallback(listener, null);
                return;
            }

            if (sevenSession.getWorkoutSession() != null) {
                // Calories are estimated from the stored body details, the session intensity and
                // the active duration. The estimate is used only to fill gaps: it replaces a zero
                // on the stored session and a null or zero on the remote object, so any nonzero
                // value sent from the device is kept.
                int caloculatedCals = FitCalorieCalculator.getCaloriesUsed(preferences.getBodyDetailsData(), 0.85f, sevenSession.getIntensity(), sevenSession.getDurationActive());
                if (sevenSession.getWorkoutSession().getCaloriesActive() == 0) {
                    sevenSession.getWorkoutSession().setCaloriesActive(caloculatedCals);
                }

                if (sevenWorkoutSession.getActiveCalories() == null || sevenWorkoutSession.getActiveCalories() == 0) {
                    sevenWorkoutSession.setActiveCalories(caloculatedCals);
                }
            }

            // Persists the session, including the calorie value filled in above, before any
            // analytics are sent.
            workoutSessionSevenManager.addWorkoutSession(sevenSession, true);

            //ADD TO ANALYTICS
            Calendar sessionCalendar = Calendar.getInstance();
            // The hour comes from the device's default time zone, so a session started at 18:30
            // local time reports 18.
            sessionCalendar.setTimeInMillis(sevenWorkoutSession.getStartedAt().getTimestamp());
            int hourOfDay = sessionCalendar.get(Calendar.HOUR_OF_DAY);

            // At most one CustomWorkoutComplete is sent. A custom workout id on the remote object
            // takes priority; otherwise the linked workout's isCustom flag decides.
            if (sevenWorkoutSession.getCustomWorkoutId() != null) {
                AnalyticsController.getInstance().sendEvent(new CustomWorkoutComplete(MembershipStatus.isUserMember(),sevenWorkoutSession.getExerciseSessions().size(),sevenWorkoutSession.getCircuits()));
            } else if (sevenSession.getWorkout() != null) {
                if (sevenSession.getWorkout().isCustom()) {
                    AnalyticsController.getInstance().sendEvent(new CustomWorkoutComplete(MembershipStatus.isUserMember(),sevenWorkoutSession.getExerciseSessions().size(),sevenWorkoutSession.getCircuits()));
                }
            }


            //UPDATE ALL WORKOUTS COMPLETION
            AnalyticsController.getInstance().sendEvent(new WorkoutComplete(
                    contextWeakReference.get(),
                    WorkoutComplete.Type.EVERYONE,
                    sevenWorkoutSession.getWorkoutBackendId(),
                    sevenWorkoutSession.getPlan(),
                    sevenWorkoutSession.getCustomWorkoutId(),
                    sevenWorkoutSession.getCircuits(),
                    sevenWorkoutSession.getDeviceFamily(),
                    hourOfDay,
                    referrer,
                    sevenSession.getChallenge()));

            // WorkoutComplete is sent twice for each session: once under EVERYONE, as above, and
            // once under the member or non-member segment.
            AnalyticsController.getInstance().sendEvent(new WorkoutComplete(
                    contextWeakReference.get(),
                    MembershipStatus.isUserMember() ? WorkoutComplete.Type.MEMBER : WorkoutComplete.Type.NON_MEMBER,
                    sevenWorkoutSession.getWorkoutBackendId(),
                    sevenWorkoutSession.getPlan(),
                    sevenWorkoutSession.getCustomWorkoutId(),
                    sevenWorkoutSession.getCircuits(),
                    sevenWorkoutSession.getDeviceFamily(),
                    hourOfDay,
                    referrer,
                    sevenSession.getChallenge()));

            AnalyticsController.getInstance().sendEvent(new WorkoutCompleteSettings(contextWeakReference.get(), sevenWorkoutSession.getCircuits()));

            // An arena event needs both an arena day and a backend workout id. The
            // completed-arenas counter grows only when the finished day equals the arena's total
            // day count, so only the last day counts one arena.
            if (sevenWorkoutSession.getArenaDay() != null && sevenWorkoutSession.getWorkoutBackendId() != null) {
                AnalyticsController.getInstance().sendEvent(new ArenaWorkoutCompleted(sevenWorkoutSession.getArenaDay(), sevenWorkoutSession.getWorkoutBackendId()));
                if (sevenWorkoutSession.getArenaDay() == ArenaKt.getDaysCount(Arena.Companion)) {
                    preferences.setCompletedArenas(preferences.completedArenas() + 1);
                }
            }

            // An ENGAGED usage event is sent for every stored session, whatever kind of workout it
            // was.
            CommonUtils.sendPerigeeAnalyticEvents(
                    ApiCoordinator.getInstance(contextWeakReference.get()),
                    preferences,
                    Collections.singletonList(RequestSendPerigeeAnalyticsEvent.UsageEventType.ENGAGED)
            );

            // The branches are tried in order: plan, then challenge, then live session, then the
            // favourites referrer, and finally the one-on-one check. Only the first branch that
            // matches sends its event.
            if (sevenWorkoutSession.getPlanWeek() != null && sevenWorkoutSession.getPlan() != null && sevenSession.getWorkout() != null) { //ADD EVENT
                AnalyticsController.getInstance().sendEvent(
                        new WorkoutCompletedPlan(sevenWorkoutSession.getPlan(),
                                sevenWorkoutSession.getPlanWeek(),
                                sevenSession.getWorkout(),
                                MembershipStatus.isUserMember(),
                                preferences.isUserLoggedInToApi(),
                                !BillingHelper.getPurchases().isEmpty(),
                                preferences.getWSConfig().getFitnessLevel()
                        )
                );
            } else if (sevenWorkoutSession.getChallenge() != null) { //ADD EVENT
                AnalyticsController.getInstance().sendEvent(new WorkoutCompletedChallenge(sevenWorkoutSession.getChallenge()));

                // Day 1 of any level above 1 marks the start of a new level. Level 1, day 1 sends
                // no new-level event.
                if (sevenWorkoutSession.getChallenge().getDay() == 1 && sevenWorkoutSession.getChallenge().getLevel() > 1) {
                    AnalyticsController.getInstance().sendEvent(new ChallengeNewLevelStarted(sevenWorkoutSession.getChallenge()));
                }

                //get session for level start and compute time taken to complete level
                if (sevenWorkoutSession.getChallenge().getDay() == 30) {
                    // On day 30 the session stored for day 1 of the same challenge, level and
                    // state is looked up. The days from its timestamp to now, as counted by
                    // DateTimeUtils.daysBetweenDates, are reported as the time taken to finish the
                    // level. If day 1 has no stored session, nothing is sent.
                    WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
                    WorkoutSessionSeven session = workoutManager.getSessionForDay(new ROChallenge(sevenWorkoutSession.getChallenge().getChallengeId(), 1, sevenWorkoutSession.getChallenge().getLevel(), sevenWorkoutSession.getChallenge().getState()));
                    if (session != null && session.getWorkoutSession() != null) {
                        int days = DateTimeUtils.daysBetweenDates(new Date(session.getWorkoutSession().getTimestamp()), new Date(System.currentTimeMillis()));
                        AnalyticsController.getInstance().sendEvent(new ChallengeLevelCompleted(sevenWorkoutSession.getChallenge(), days));
                    }
                }

            } else if (sevenWorkoutSession.getLiveSession() != null && sevenSession.getWorkout() != null) { //ADD EVENT
                AnalyticsController.getInstance().sendEvent(new WorkoutCompletedLiveSession(MembershipStatus.isUserMember(), hourOfDay, sevenSession.getWorkout().getName()));
            } else if (referrer.equals(Referrer.WORKOUTS_FAVOURITE_LIST.getValue())) { //ADD EVENT
                AnalyticsController.getInstance().sendEvent(new WorkoutCompletedFavorites(sevenSession.getWorkout(),
                        MembershipStatus.isUserMember(),
                        preferences.isUserLoggedInToApi(),
                        !BillingHelper.getPurchases().isEmpty(),
                        preferences.getWSConfig().getFitnessLevel()));
            } else {
                // Reached only when no earlier branch matched. The event is sent only while at
                // least one one-on-one challenge is active.
                int activeChallengesCount = ROOneOnOneChallengeManager.newInstance(preferences).getNumActiveChallenges();
                if (activeChallengesCount > 0) { //ADD EVENT
                    AnalyticsController.getInstance().sendEvent(new WorkoutCompletedOneOnOneChallenge());
                }
            }

            // Both counts already include the session saved above. A total of exactly 1 therefore
            // means this is the first workout across both native and external sessions.
            long totalWorkoutSessions = workoutSessionSevenManager.getNumOfSessions() + workoutSessionExternalManager.getNumOfSessions();
            if (totalWorkoutSessions == 1) { //ADD FIRSTWORKOUTCOMPLETED EVENT
                // A non-member is FREE. A member whose active subscription type has a trial is
                // TRIAL. Any other member is GIFTED or PURCHASED, depending on the subscription
                // purchase record.
                FirstWorkoutCompleted.SubscriptionStatus status;
                if (!MembershipStatus.isUserMember()) {
                    status = FirstWorkoutCompleted.SubscriptionStatus.FREE;
                } else {
                    if (MembershipStatus.getActiveSubscriptionType() != null && MembershipStatus.getActiveSubscriptionType().getHasTrial()) {
                        status = FirstWorkoutCompleted.SubscriptionStatus.TRIAL;
                    } else {
                        status = SubscriptionPurchaseManager.newInstance(realm).isGifted() ? FirstWorkoutCompleted.SubscriptionStatus.GIFTED : FirstWorkoutCompleted.SubscriptionStatus.PURCHASED;
                    }
                }

                long installedAtTimestamp = CommonUtils.getInstalledAtTimestamp(contextWeakReference.get());

                // Example: 36 hours after install the difference is 129,600,000 ms. Dividing by
                // 86,400,000 ms per day gives 1.5, and the int cast below truncates this to 1.
                double installToCompletionMillis = (System.currentTimeMillis() - installedAtTimestamp);
                double installToCompletionDays = installToCompletionMillis * 1.0 / (24 * 60 * 60 * 1000);

                AnalyticsController.getInstance().sendEvent(
                        new FirstWorkoutCompleted(
                                sevenSession.getWorkout(),
                                preferences.isUserLoggedInToApi(),
                                status,
                                AppPreferences.getInstance(contextWeakReference.get()).getWSConfig().getPlan(),
                                referrer,
                                (int) installToCompletionDays
                        )
                );
            }

            // Success is reported only after every event has been sent. An exception thrown while
            // sending any event goes to the catch block and is reported as a failure, even though
            // the session was already saved at step 112.
            triggerCallback(listener, sevenSession);
        } catch (Exception e) {
            // Any exception in the steps above ends here, and the listener is told the insert
            // failed.
            ErrorHandler.logError(e, TAG, true);
            triggerCallback(listener, null);
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }

    /**
     * A null session is what marks a failure; every failure path in insertWorkoutSession passes
     * null.
     */
    private static void notifyListener(WorkoutSessionSeven workoutSessionSeven, WorkoutSessionSevenInsertedListener listener) {
        if (workoutSessionSeven != null) {
            listener.onWorkoutSessionSevenInserted(workoutSessionSeven);
        } else {
            listener.onWorkoutSessionInsertFailed();
        }
    }

    /**
     * Posting to the main looper means listener methods run on the UI thread, after
     * insertWorkoutSession has already returned on the worker thread. Without a listener, no
     * Handler is created.
     */
    private static void triggerCallback(final WorkoutSessionSevenInsertedListener listener, final WorkoutSessionSeven workoutSessionSeven) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> notifyListener(workoutSessionSeven, listener));
        }
    }

}
