/*
 * Launches a workout session from a plan, an arena state, a live session, a challenge or a plain
 * workout, converting the source workout to an STWorkout first. Each start method checks its input
 * and the activity, then storeAndStart keeps every launch parameter in public fields, because the
 * session may only start later from a dialog callback. If the seven-month challenge is paused, a
 * resume dialog is shown and its resume or negative button leads to startSession; otherwise
 * startSession runs at once. startSession logs the tap, saves a changed plan or challenge into the
 * stored WSConfig, and passes everything to WSActivity.runSession.
 */
package com.zenveria.seven.ui.viewutils;

import android.content.Context;

import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout;
import com.zenveria.seven.legacy.core.database.entity.OthersWorkout;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PauseEventManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.workoutsession.WSArenaState;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.model.workoutsession.WSLiveSessionState;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.profile.ResumeChallenge;
import com.zenveria.seven.service.analytics.events.profile.ResumeChallengeDialogResult;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped;
import com.zenveria.seven.legacy.ui.activity.WSActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.legacy.ui.dialog.ChallengePauseResumeDialog;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.lang.ref.WeakReference;

public class WorkoutPlanStarter {

    /************************************************************************************************
     * Member variables
     ***********************************************************************************************/

    public WeakReference<BaseActivity> activityRef;

    /**
     * Launch parameters written by storeAndStart and read by startSession. The start methods set
     * at most one of planId, challenge, liveSessionState and arenaState and leave the others null;
     * the workout-only methods set none of them.
     */
    public Integer planId;
    public STWorkout workout;
    public ROChallenge challenge;
    public WSLiveSessionState liveSessionState;
    public WSArenaState arenaState;
    public WorkoutStartTapped.TriggerType triggerType;
    public Referrer referrer;

    /************************************************************************************************
     * Constructor
     ***********************************************************************************************/

    public WorkoutPlanStarter(WeakReference<BaseActivity> context) {
        // The activity is held weakly so this object does not keep it alive, and every method
        // calls get() and returns early when it is gone.
        activityRef = context;
    }

    public static WorkoutPlanStarter newInstance(BaseActivity context) {
        return new WorkoutPlanStarter(new WeakReference<>(context));
    }

    /************************************************************************************************
     * Inline logic
     ***********************************************************************************************/

    public final void showPauseResumeDialog() {
        // The dialog needs the activity's fragment manager, so without an activity nothing is
        // shown.
        if (activityRef.get() == null) return;

        ChallengePauseResumeDialog dialog = ChallengePauseResumeDialog.newInstanceStartedWorkout();
        // Choosing pause starts no session here.
        dialog.setOnPauseClickedListener(new ChallengePauseResumeDialog.OnPauseClickedListener() {
            @Override
            public void onPauseClicked() {
                // Do nothing here
            }

            @Override
            public void onResumeClicked() {
                // The resumed event and both analytics events are recorded only when the activity
                // and its Realm are available; otherwise the session does not start either.
                if (activityRef.get() != null && activityRef.get().getRealm() != null) {
                    PauseEventManager.newInstance(activityRef.get().getRealm()).addNewResumedEvent();
                    AnalyticsController.getInstance().sendEvent(new ResumeChallengeDialogResult(true));
                    // The cast to Context works because the activity is passed to AppPreferences
                    // as a Context elsewhere too; the event carries the progression from the
                    // cached profile.
                    AnalyticsController.getInstance().sendEvent(new ResumeChallenge(AppPreferences.getInstance((Context) activityRef.get()).getMyCachedProfile().getProgression()));

                    startSession();
                }
            }

            @Override
            public void onNegativeButtonClicked() {
                // Declining to resume is logged as a false result, yet the session still starts.
                AnalyticsController.getInstance().sendEvent(new ResumeChallengeDialogResult(false));
                startSession();
            }
        });

        // A null tag is passed, so the dialog is not looked up later by tag.
        dialog.show(activityRef.get().getSupportFragmentManager(), null);
    }

    public final void startSession() {
        if (activityRef.get() == null) return;

        // The start-tapped event is sent before any config change, for every launch that reaches
        // this point.
        AnalyticsController.getInstance().sendEvent(new WorkoutStartTapped(triggerType));

        // Set new plan or challenge
        if (planId != null) {
            WSConfig config = AppPreferences.getInstance(activityRef.get()).getWSConfig();

            // The plan is rewritten only when it differs, comparing int values so two separate
            // Integer objects holding the same id count as equal. Example: stored plan id 3 and
            // planId 5 set the config to ROPlanType.getFromLocalId(5) and save it.
            if (planId.intValue() != config.getPlan().getPlanId().intValue()) {
                config.setPlan(ROPlanType.getFromLocalId(planId));
                AppPreferences.getInstance(activityRef.get()).saveWSConfig(config);
            }
        }

        if (challenge != null) {
            WSConfig config = AppPreferences.getInstance(activityRef.get()).getWSConfig();

            // This compares references, so a different ROChallenge object with the same content
            // still replaces and saves the stored challenge.
            if (challenge != config.getChallenge()) {
                config.setChallenge(challenge);
                AppPreferences.getInstance(activityRef.get()).saveWSConfig(config);
            }
        }

        // A missing referrer falls back to NONE so its value can be passed on.
        if (referrer == null) {
            referrer = Referrer.NONE;
        }

        // All stored fields go to the session activity; the trigger type and referrer are passed
        // as their values.
        WSActivity.runSession(activityRef.get(), workout, planId, challenge, liveSessionState, arenaState, triggerType.getValue(), referrer.getValue());
    }

    public final void storeAndStart(STWorkout workout, Integer planId, ROChallenge challenge, WSLiveSessionState liveSessionState, WSArenaState arenaState, WorkoutStartTapped.TriggerType triggerType, Referrer referrer) {

        // Store values for later use
        this.planId = planId;
        this.workout = workout;
        this.challenge = challenge;
        this.liveSessionState = liveSessionState;
        this.arenaState = arenaState;
        this.triggerType = triggerType;
        this.referrer = referrer;

        // The values are stored before this check, so they stay set on this instance even when
        // nothing is launched.
        if (activityRef.get() == null) return;

        // Are we in a paused state? Then resume does not happen automatically but requires user consent
        if (SevenMonthChallengeController.getInstance().getSevenMonthChallenge().isPaused()) {
            // Show resume / pause dialogs
            showPauseResumeDialog();

        } else {
           startSession();
        }
    }

    /************************************************************************************************
     * Public interface
     ***********************************************************************************************/

    public void startPlan(Plan plan, RealmWorkout workout, WorkoutStartTapped.TriggerType triggerType, Referrer referrer) {
        // Each start method drops a null main argument or a vanished activity before converting
        // the workout.
        if (plan == null) return;
        if (activityRef.get() == null) return;

        // The Realm workout is converted to an STWorkout, the form the session activity receives.
        STWorkout stWorkout = STWorkoutRetriever.getSTWorkoutFromWorkout(workout);
        storeAndStart(stWorkout, plan.getId(), null, null, null, triggerType, referrer);
    }

    public void startArenaSession(WSArenaState sessionState, RealmWorkout workout, WorkoutStartTapped.TriggerType triggerType, Referrer referrer) {
        if (sessionState == null) return;
        if (activityRef.get() == null) return;

        STWorkout stWorkout = STWorkoutRetriever.getSTWorkoutFromWorkout(workout);
        storeAndStart(stWorkout, null, null, null, sessionState, triggerType, referrer);
    }

    public void startLiveSession(WSLiveSessionState liveSessionState, RealmWorkout workout, WorkoutStartTapped.TriggerType triggerType, Referrer referrer) {
        if (liveSessionState == null) return;
        if (activityRef.get() == null) return;

        STWorkout stWorkout = STWorkoutRetriever.getSTWorkoutFromWorkout(workout);
        storeAndStart(stWorkout, null, null, liveSessionState, null, triggerType, referrer);
    }

    public void startChallenge(ROChallenge challenge, RealmWorkout workout, WorkoutStartTapped.TriggerType triggerType, Referrer referrer) {
        if (challenge == null) return;
        if (activityRef.get() == null) return;

        STWorkout stWorkout = STWorkoutRetriever.getSTWorkoutFromWorkout(workout);
        storeAndStart(stWorkout, null, challenge, null, null, triggerType, referrer);
    }

    public void startWorkout(RealmWorkout workout, WorkoutStartTapped.TriggerType triggerType, Referrer referrer) {
        if (workout == null) return;
        if (activityRef.get() == null) return;

        STWorkout stWorkout = STWorkoutRetriever.getSTWorkoutFromWorkout(workout);
        // Delegates to the STWorkout overload, which repeats the null and activity checks on the
        // converted result.
        startWorkout(stWorkout, triggerType, referrer);
    }

    public void startWorkout(STWorkout stWorkout, WorkoutStartTapped.TriggerType triggerType, Referrer referrer) {
        if (stWorkout == null) return;
        if (activityRef.get() == null) return;

        storeAndStart(stWorkout, null, null, null, null, triggerType, referrer);
    }

    public void startWorkout(CommonWorkout workout, WorkoutStartTapped.TriggerType triggerType, Referrer referrer) {
        // The default workout wins over the others workout; when both are null nothing starts.
        if (workout.getWorkoutDefault() != null) {
            startWorkout(workout.getWorkoutDefault(), triggerType, referrer);
        } else if (workout.getWorkoutOthers() != null) {
            startWorkout(workout.getWorkoutOthers(), triggerType, referrer);
        }
    }

    public void startWorkout(OthersWorkout workout, WorkoutStartTapped.TriggerType triggerType, Referrer referrer) {
        if (workout == null) return;

        // Both branches convert through getWorkoutFromOthersWorkout. With a local workout the
        // result goes through the STWorkout overload, which drops a null result and checks the
        // activity; otherwise it goes straight to storeAndStart.
        if (workout.getWorkoutLocal() != null) {
            startWorkout(STWorkoutRetriever.getWorkoutFromOthersWorkout(workout), triggerType, referrer);
        } else {
            STWorkout stWorkout = STWorkoutRetriever.getWorkoutFromOthersWorkout(workout);
            storeAndStart(stWorkout, null, null, null, null, triggerType, referrer);
        }
    }
}
