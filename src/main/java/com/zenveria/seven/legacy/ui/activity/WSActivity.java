/*
 * Runs one workout session on screen: runSession packs the workout as JSON plus optional plan,
 * challenge, live-session and arena extras, and onCreate unpacks them and waits for the scroll
 * view's first layout before building a WSHandler. After that, the handler's callbacks (status,
 * pause, scene change, tick, finish) drive the main view and the exercise list built by
 * populateExercises. Across a configuration change, onSaveInstanceState writes the handler's
 * state, exercise tracker and heart boost as JSON, and buildWSHandlerAndRun rebuilds the handler
 * from all three. In a live session the screen also registers for session info and keeps a web
 * socket open; boosts from that socket are counted and shown on the next exercise scene. A
 * finished session is saved and handed to the completion flow, and an unsaved one ends the
 * activity with RESULT_CANCELED.
 */
package com.zenveria.seven.legacy.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.R;
import com.zenveria.seven.domain.model.ThirtyDayChallengeType;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLiveSessionInfo;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.data.remotemodelmanager.ROSevenWorkoutSessionSaver;
import com.zenveria.seven.model.livesession.LiveSessionsFetcher;
import com.zenveria.seven.model.plans.PlanWeekDataManager;
import com.zenveria.seven.model.workoutsession.WSArenaState;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.legacy.model.workoutsession.WSExerciseTracker;
import com.zenveria.seven.legacy.model.workoutsession.WSHandler;
import com.zenveria.seven.legacy.model.workoutsession.WSHeartBoost;
import com.zenveria.seven.model.workoutsession.WSLiveSessionState;
import com.zenveria.seven.legacy.model.workoutsession.WSScene;
import com.zenveria.seven.legacy.model.workoutsession.WSStageBuilder;
import com.zenveria.seven.legacy.model.workoutsession.WSState;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.workout.CircuitFinished;
import com.zenveria.seven.service.analytics.events.workout.LiveSessionLeft;
import com.zenveria.seven.service.analytics.events.workout.WorkoutCanceled;
import com.zenveria.seven.service.analytics.events.workout.WorkoutSessionBoost;
import com.zenveria.seven.service.analytics.events.workout.WorkoutStarted;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents;
import com.zenveria.seven.service.notifications.other.WorkoutSessionNotificationEnabler;
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemFooter;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemHeader;
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSExerciseListItemView;
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSLiveSessionView;
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSMainView;
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSScrollView;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.legacy.ui.fragment.workoutSession.WSExerciseDetailsFragment;
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase;
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCaseImpl;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.legacy.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Pair;

import kotlinx.coroutines.Job;

import timber.log.Timber;

import static java.util.Objects.nonNull;

/**
 * Acts as the listener for the session handler, the main view's buttons, scroll events, the
 * session saver's result, live session info updates and reaction picks, so every outside event
 * lands in one of the methods below.
 */
public class WSActivity extends BaseActivity implements WSHandler.WSHandlerCallback,
        WSMainView.ClickListener, WSScrollView.ScrollViewEventListener,
        ROSevenWorkoutSessionSaver.WorkoutSessionSevenInsertedListener,
        LiveSessionsFetcher.NextSessionInfoListener, WSLiveSessionView.OnReactionSelectedListener {
    /**
     * Tag passed to ErrorHandler.logError when a callback swallows a NullPointerException.
     */
    private static final String TAG = WSActivity.class.getSimpleName();

    /**
     * Intent extra keys; the live-session and arena states travel as parcelables, the workout as a
     * JSON string, and the challenge as three separate ints that onCreate rebuilds into an
     * ROChallenge.
     */
    public static final String ARG_ARENA_STATE = "WSActivity.ARG_ARENA_STATE";
    public static final String ARG_WORKOUT = "WSActivity.ARG_WORKOUT";
    public static final String ARG_PLAN_ID = "WSActivity.ARG_PLAN_ID";
    public static final String ARG_CHALLENGE_ID = "WSActivity.ARG_CHALLENGE_ID";
    public static final String ARG_CHALLENGE_DAY = "WSActivity.ARG_CHALLENGE_DAY";
    public static final String ARG_CHALLENGE_LEVEL = "WSActivity.ARG_CHALLENGE_LEVEL";
    public static final String ARG_LIVE_SESSION_STATE = "WSActivity.ARG_LIVE_SESSION_STATE";
    public static final String ARG_LOCATION = "WSActivity.ARG_LOCATION";
    public static final String ARG_REFERRER = "WSActivity.ARG_REFERRER";

    /**
     * Used both as the fragment tag that closeFragment looks up and as the back stack entry name.
     */
    private static final String DETAILS_FRAGMENT_TAG = "WSExerciseDetailsFragment";

    /**
     * These three Bundle keys must all be present for buildWSHandlerAndRun to restore a handler;
     * if any is missing, the session is built from scratch.
     */
    private static final String WS_STATE_DATA = "WS_STATE_DATA";
    private static final String WS_EX_TRACKER_DATA = "WS_EX_TRACKER_DATA";
    private static final String WS_HEART_BOOST_DATA = "WS_HEART_BOOST_DATA";

    /**
     * Holds the exercise id of the open details fragment; a stored 0 (or a missing key) means no
     * fragment gets reopened.
     */
    private static final String WS_SHOWING_EXERCISE_INFO_ID = "WS_SHOWING_EXERCISE_INFO_ID";
    /**
     * Both live session keys hold Gson JSON strings rather than typed Bundle values.
     */
    private static final String LIVE_SESSION_REACTIONS = "LIVE_SESSION_REACTIONS";
    private static final String LIVE_SESSION_HAS_REACTED_FOR_CURRENT_EXERCISE = "LIVE_SESSION_HAS_REACTED_FOR_CURRENT_EXERCISE";

    private WSScrollView scrollView;
    private WSMainView mainView;
    private FrameLayout contentHolder;
    private FrameLayout detailsFragmentContainer;
    private LinearLayout exercisesContainer;
    /**
     * Points at the list item of the most recent exercise scene; updateScene advances its progress
     * bar on every tick.
     */
    private WSExerciseListItemView activeExerciseItemView;
    /**
     * Null when the session is not part of a plan; onCreate maps the intent default of 0 to null.
     */
    private Integer planId;
    private ROChallenge challenge;
    private STWorkout workout;
    /**
     * Kept from onCreate because the handler is built later, in the first global layout pass,
     * which has no access to the Bundle.
     */
    private Bundle savedInstanceState;
    /**
     * Stays 0 until the first global layout; onResume treats a non-zero value as proof that layout
     * has happened and the run procedure may start.
     */
    private int mainViewHeight;
    private String referrer;
    private String location;
    /**
     * True while the exit confirmation is pending, so the next cancel request goes straight to
     * cancelling instead of showing the dialog again.
     */
    private volatile boolean backPressPending = false;
    /**
     * Set to true only at the end of a successful build; if it is still false,
     * handleWSRunProcedure finishes the activity.
     */
    private boolean wsHandlerValid = false;
    private WorkoutSessionNotificationEnabler notificationEnabler;

    /**
     * Boost counts per reaction type received over the socket since the last exercise scene was
     * set up; setupScene hands them to the main view and clears them.
     */
    private HashMap<ROReactionType, Integer> liveSessionReactions = new HashMap<>();

    /**
     * A flag which is set when user selects an emoji for the first time for current exercise
     * If not we should show emojis bar for the current exercise
     */
    private Boolean hasSelectedReactionForCurrentExercise = false;


    /**
     * Null before the first build and again after onSaveInstanceState detaches it for a
     * configuration change.
     */
    @Nullable
    private WSHandler wsHandler;

    /**
     * Non-null while the exercise details fragment is shown; onBackPressed closes it before any
     * cancel handling.
     */
    @Nullable
    private WSExerciseDetailsFragment detailsFragment;

    /**
     * Live session fields.
     */
    @Nullable
    private OpenLiveSessionWebSocketUseCase openLiveSessionWebSocketUseCase;
    /**
     * Null until the socket is opened and again after a network error; onReactionSelected reads
     * null as "not connected" and tries to reopen.
     */
    @Nullable
    private WebSocketProviderLiveSessionsEvents webSocketProviderLiveSessionsEvents;
    /**
     * Coroutine job collecting socket events; it is cancelled before a reconnect so that two
     * collectors never run at once.
     */
    @Nullable
    private Job liveSessionCollectingJob;

    /**
     * Starts the session screen for a result; nullable arguments are simply left out of the
     * intent, and onCreate reads missing ints as 0.
     */
    public static void runSession(final BaseActivity activity,
                                  STWorkout workout,
                                  Integer planId,
                                  ROChallenge challenge,
                                  WSLiveSessionState liveSessionState,
                                  WSArenaState arenaState,
                                  String location,
                                  String referrer) {
        Intent wsIntent = new Intent(activity, WSActivity.class);
        // Serialized with Gson; onCreate parses it back through GsonUtils, and a failed parse
        // leaves the workout null.
        wsIntent.putExtra(ARG_WORKOUT, new Gson().toJson(workout, STWorkout.class));
        if (planId != null) {
            wsIntent.putExtra(ARG_PLAN_ID, planId);
        }
        if (location != null) {
            wsIntent.putExtra(ARG_LOCATION, location);
        }
        if (referrer != null) {
            wsIntent.putExtra(ARG_REFERRER, referrer);
        }
        if (challenge != null) {
            // A challenge id of 0 is what onCreate reads as "no challenge", so a challenge needs a
            // non-zero id to survive the round trip.
            wsIntent.putExtra(ARG_CHALLENGE_ID, challenge.getChallengeId());
            wsIntent.putExtra(ARG_CHALLENGE_DAY, challenge.getDay());
            wsIntent.putExtra(ARG_CHALLENGE_LEVEL, challenge.getLevel());
        }
        if (liveSessionState != null) {
            wsIntent.putExtra(ARG_LIVE_SESSION_STATE, liveSessionState);
        }
        if (arenaState != null) {
            wsIntent.putExtra(ARG_ARENA_STATE, arenaState);
        }
        // The caller gets the result under one request code for live sessions and under another
        // for every other session.
        if (liveSessionState != null) {
            activity.startActivityForResult(wsIntent, 127);
        } else {
            activity.startActivityForResult(wsIntent, 125);
        }
    }

    /**
     * Called after each pause toggle, so a later cancel request shows the confirmation dialog
     * again instead of cancelling directly.
     */
    private void backPressPendingReset() {
        backPressPending = false;
    }

    /**
     * Either restores the handler from JSON saved for a configuration change or builds a new one
     * with WSStageBuilder, then attaches this activity as callback, fills the exercise list and
     * starts the run. On a build failure it returns early with wsHandlerValid left false.
     */
    private void buildWSHandlerAndRun(Bundle savedInstanceState) {
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        // Notifications are silenced for the session, and handleCanceled, onWorkoutFinished and
        // onDestroy turn them back on.
        appPreferences.setNotificationSilent(true);
        notificationEnabler.rescheduleEnabler();

        // True means a fresh start through prepareWorkout; a successful restore sets it to false
        // and resumes through startWorkoutFromSavedState.
        boolean prepareForStart = true;

        /*
         * Create WSHandler.
         */
        if (savedInstanceState == null) {
            Timber.d("savedInstanceState is null. Building from scratch");
        } else {
            /*
             * Create WSHandler from instance state.
             */
            Timber.d("building from saved instance state");
            String wsStateJson = savedInstanceState.getString(WS_STATE_DATA, null);
            String xTrackerJson = savedInstanceState.getString(WS_EX_TRACKER_DATA, null);
            String heartBoostJson = savedInstanceState.getString(WS_HEART_BOOST_DATA, null);
            // A partial save (any of the three strings missing) skips the restore, and the code
            // below builds a new handler instead.
            if (wsStateJson != null && xTrackerJson != null && heartBoostJson != null) {
                WSState wsState = WSState.fromJson(wsStateJson);
                WSExerciseTracker xTracker = WSExerciseTracker.fromJson(xTrackerJson);
                WSHeartBoost heartBoost = WSHeartBoost.fromJson(heartBoostJson);
                wsHandler = new WSHandler(this).
                        buildFromRestoredState(wsState, xTracker, heartBoost);
                prepareForStart = false;
            }
            // Reopens the details fragment that was showing before the configuration change,
            // without the slide animation.
            int infoId = savedInstanceState.getInt(WS_SHOWING_EXERCISE_INFO_ID);
            if (infoId != 0) {
                showExerciseDetailsFragment(infoId, true);
            }
        }

        /*
        Build wsHandler from scratch if it wasn't restored.
         */
        if (prepareForStart || wsHandler == null) {
            // Picks the config: a live session state wins over an arena state, and both derive
            // from the stored config; otherwise the stored config is used as is, except that a
            // challenge forces a single circuit (a stored 3 circuits runs 1).
            WSLiveSessionState wsLiveSessionState =
                    getIntent().getParcelableExtra(ARG_LIVE_SESSION_STATE);
            WSArenaState wsArenaState = getIntent().getParcelableExtra(ARG_ARENA_STATE);
            WSConfig config;
            if (wsLiveSessionState != null) {
                config = WSConfig.buildLiveSessionConfig(appPreferences.getWSConfig());
            } else if (wsArenaState != null){
                config = WSConfig.buildArenaConfig(appPreferences.getWSConfig());
            } else {
                config = appPreferences.getWSConfig();
                if (challenge != null) {
                    config.setCircuits(1);
                }
            }

            // A current plan week is looked up only for plan sessions; otherwise the builder gets
            // null.
            Integer currentWeek = null;
            if (planId != null) {
                PlanWeekDataManager planWeekDataManager =
                        PlanWeekDataManager.newInstance(this, getRealm());

                currentWeek = planWeekDataManager.getCurrentWeekInPlan();
            }

            WSStageBuilder builder = new WSStageBuilder(
                    this,
                    config,
                    workout,
                    planId,
                    currentWeek,
                    challenge,
                    wsLiveSessionState,
                    wsArenaState,
                    appPreferences.getBodyDetailsData()).build();

            // A null builder leaves wsHandlerValid false and returns before any callback is set,
            // so handleWSRunProcedure finishes the activity.
            if (builder == null) {
                wsHandlerValid = false;
                return;
            }

            wsHandler = new WSHandler(
                    builder.getContext(),
                    builder.getState(),
                    builder.getExerciseTracker(),
                    builder.getAudioEngine(),
                    builder.getHeartBoostTracker()
            );
        }

        // The callback and the exercise list must exist before the run starts, because the first
        // status callback shows the list and sets up the scene.
        wsHandler.setWSHandlerCallback(this);
        populateExercises(wsHandler.getState());

        /*
         * Finally run the session.
         */
        if (prepareForStart) {
            // On a fresh start the scroll view stays invisible until onWorkoutStatusChanged sees
            // the ready or count-down state.
            wsHandler.prepareWorkout();
        } else {
            // A restored run does not pass through ready or count-down in onWorkoutStatusChanged,
            // so the list is shown and the scene set up right here.
            wsHandler.startWorkoutFromSavedState();
            scrollView.setVisibility(View.VISIBLE);
            setupScene(wsHandler.getState());
        }

        /*
        If we got here it means the wsHandler is in a valid state.
         */
        wsHandlerValid = true;

        // Live session wiring comes after the handler is valid, and it uses the live session state
        // held in the handler's state.
        setupLiveSessionIfNeeded(wsHandler.getState().getLiveSessionState());
    }

    private void closeFragment() {
        // Cleared first, so a second back press that arrives during the exit animation goes to
        // cancel handling instead of closing again.
        detailsFragment = null;
        // Removes the fragment found by its tag; requireNonNull throws if none is attached.
        // Committing with state loss allowed lets this run after onSaveInstanceState.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_left, R.anim.exit_to_right)
                .remove(Objects.requireNonNull(getSupportFragmentManager().findFragmentByTag(DETAILS_FRAGMENT_TAG)))
                .commitAllowingStateLoss();
    }

    private void exitConfirmProcedureStarted() {
        // Set before the dialog appears; from here until resume or pause toggling resets it, any
        // cancel request takes the cancelling path.
        backPressPending = true;

        final ConfirmationDialog dialog = ConfirmationDialog.newInstance(this);
        // Resume and cancel-outside go to onCancelDialog; "cancel workout" and the back key go to
        // handleCanceled, which then cancels because backPressPending is true.
        dialog.setCustomContentContentView(
                R.drawable.alert_cancelworkout,
                R.string.workout_session_exit_alert_title,
                R.string.workout_session_exit_alert_desc)
                .setPositiveButton(getString(R.string.resume))
                .setNegativeButton(getString(R.string.cancel_workout))
                .setOnBackPressedListener((dialogInterface, keyCode, event) ->
                        dispatchExitConfirmBackPress(dialog, dialogInterface, keyCode, event))
                .setOnCancelListener(this::dispatchExitConfirmCancel)
                .setButtonListener(this::dispatchExitConfirmButton)
                .showDialog();
    }

    /**
     * Two-phase cancel. If no confirmation is pending and the tracker reports at least 15 active
     * time, it pauses (except in a live session) and shows the dialog. Otherwise it restores
     * notifications and cancels the workout. Trace: back at active time 20 shows the dialog, and
     * pressing "cancel workout" then cancels; back at active time 10 cancels at once.
     */
    private void handleCanceled() {
        WSLiveSessionState wsLiveSessionState = wsHandler.getState().getLiveSessionState();
        if (!backPressPending && shouldOverrideBackButton()) {
            if (wsLiveSessionState == null) {
                wsHandler.changeToPause();
            }
            exitConfirmProcedureStarted();
        } else {
            // Notifications come back and the enabler is cancelled before cancelWorkout, because
            // this branch ends the session.
            AppPreferences.getInstance(this).setNotificationSilent(false);
            notificationEnabler.cancelEnabler();

            if (wsHandler != null) {
                // This branch does not call finish itself; only the branch with no handler
                // finishes directly.
                wsHandler.cancelWorkout(true);

                // Leave live session if check in happened
                if (wsLiveSessionState != null) {
                    // Send event to server to leave the live session
                    ApiCoordinator.getInstance(this).initCommand(SocialCoordinator.Command.LEAVE_LIVE_SESSION,
                            wsLiveSessionState.getId());

                    // Analytics for left live session
                    AnalyticsController.getInstance().sendEvent(new LiveSessionLeft(Referrer.WORKOUT_SESSION.getValue(), 0));
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Runs from the first global layout and from every later onResume; it builds the handler only
     * when none exists, so later resumes just restore the orientation preference. Finishes the
     * activity if the build failed.
     */
    private void handleWSRunProcedure() {
        /*
        Build and run the wsHandler if it doesn't exist yet.
         */
        boolean handlerBuiltNow = false;
        if (wsHandler == null) {
            buildWSHandlerAndRun(savedInstanceState);
            handlerBuiltNow = true;
        }

        if (wsHandler != null && !isFinishing() && wsHandlerValid) {
            // Pairs with disallowOrientationChange in onPause, so orientation changes are allowed
            // only while a valid session is in the foreground.
            restoreOrientationChangePreference();
        }

        /*
         * Send a workout started analytics event if a new workout is starting.
         */
        try {
            // Only a brand-new session counts as started; a rebuild after a configuration change,
            // or any saved state present, sends no second event.
            if (handlerBuiltNow && savedInstanceState == null && wsHandler != null && wsHandlerValid) {
                // Hour of day, 0 to 23, as the session starts.
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                Plan plan = null;
                if (planId != null) {
                    plan = PlanManager.newInstance(getRealm()).getPlanFromId(planId);
                }
                ThirtyDayChallengeType challengeType = null;
                if (challenge != null) {
                    challengeType = ThirtyDayChallengeType.Companion.fromId(challenge.getChallengeId());
                }
                AnalyticsController.getInstance()
                        .sendEvent(new WorkoutStarted(hour, location, referrer, plan, workout, challenge, challengeType));
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException while building the analytics event is printed and
            // ignored, so it cannot stop the session.
            e.printStackTrace();
        }

        if (!wsHandlerValid) {
            Timber.e("wsHandler not in valid state. Finishing activity");
            finish();
        }
    }

    /**
     * A back press inside the dialog counts as confirming the cancel: the dialog is dismissed and
     * handleCanceled runs with backPressPending still true. Returning true consumes the key.
     */
    private boolean dispatchExitConfirmBackPress(ConfirmationDialog dialog, DialogInterface dialogInterface, int keyCode,
            KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dialog.dismissDialog();
            handleCanceled();
            return true;
        }
        return false;
    }

    /**
     * Dismissing the dialog without a button choice resumes the workout, the same as the resume
     * button.
     */
    private void dispatchExitConfirmCancel(DialogInterface dialog) {
        onCancelDialog();
    }

    private void dispatchExitConfirmButton(String tag, ConfirmationDialog.ButtonType buttonType) {
        // The positive button is labelled resume; the negative one is labelled cancel workout.
        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
            onCancelDialog();
        } else {
            handleCanceled();
        }
    }

    /**
     * Handles events received from the live session web socket.
     */
    private void dispatchLiveSessionEvent(WSLiveSessionState wsLiveSessionState, WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent liveSessionEvent) {
        if (liveSessionEvent instanceof WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent.LiveSessionMessage) {
            WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent.LiveSessionMessage message =  (WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent.LiveSessionMessage) liveSessionEvent;
            if (nonNull(message.getBoostAdded())) {
                ROReactionType roReactionType = ROReactionType.getForRemoteValue(message.getBoostAdded());
                // Adds one to the stored count or starts at 1: with {A: 2}, another A gives {A:
                // 3}, and a first B adds {B: 1}.
                liveSessionReactions.put(roReactionType, nonNull(liveSessionReactions.get(roReactionType)) ? liveSessionReactions.get(roReactionType) + 1 : 1);
            }
        } else if (liveSessionEvent instanceof WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent.ErrorNetwork) {
            /*
             * 1. Cancel listener job.
             * 2. Drop socket provider.
             * 3. Re-listen to live session.
             */
            if (liveSessionCollectingJob != null) {
                // The old collector must stop before a new one starts, or events would be
                // dispatched twice.
                liveSessionCollectingJob.cancel(null);
            }
            liveSessionCollectingJob = null;

            webSocketProviderLiveSessionsEvents = null;

            listenToLiveSessionEvents(wsLiveSessionState);
        }
    }

    /**
     * Adapts the item click lambda to onExerciseSelected; the clicked view is not used.
     */
    private void dispatchExerciseClick(int sceneIndex, View view) {
        onExerciseSelected(sceneIndex);
    }

    /**
     * Opens the details for the exercise of the scene captured when the list item was created.
     */
    private void dispatchExerciseInfoClick(WSScene scene) {
        onExerciseInfoClicked(scene.getSTExercise().getId());
    }

    /**
     * Open web socket to listen on live session events.
     *
     * @param wsLiveSessionState The live session state.
     */
    private void listenToLiveSessionEvents(@NonNull WSLiveSessionState wsLiveSessionState) {
        openLiveSessionWebSocketUseCase =
                openLiveSessionWebSocketUseCase != null ? openLiveSessionWebSocketUseCase :
                        new OpenLiveSessionWebSocketUseCaseImpl(ApiCoordinator.getInstance(this), new WebSocketProviderLiveSessionsEvents());
        Pair<WebSocketProviderLiveSessionsEvents, Job> pair = openLiveSessionWebSocketUseCase
                .openLiveSessionWebSocketWithCallback(wsLiveSessionState.getId(),
                        this,
                        event -> dispatchLiveSessionEvent(wsLiveSessionState, event),
                        5000L);

        webSocketProviderLiveSessionsEvents = pair.getFirst();
        liveSessionCollectingJob = pair.getSecond();
    }

    /**
     * Clears the pending flag and resumes the handler if one exists, whichever way the dialog was
     * dismissed.
     */
    private void onCancelDialog() {
        backPressPending = false;
        if (wsHandler != null) {
            wsHandler.changeToResume();
        }
    }

    /**
     * The first time this is run all views for the exercise list will be created and populated.
     * Any additional times it's run will only modify the active/completed/etc states of the list items.
     */
    private void populateExercises(WSState wsState) {
        // An empty container means this is the first call; afterwards only visibility, sequence
        // indicators and the active item change.
        boolean createViews = exercisesContainer.getChildCount() == 0;

        if (createViews) {
            // need a shadow the first time
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtils.getPxFromDp(this, 4f))
            );
            imageView.setImageResource(R.drawable.drop_shadow_top);
            exercisesContainer.addView(imageView);
        }

        int sceneIndex = 0;
        int circuitCount = 0;
        int exerciseCount = 0;
        int totalExerciseSequence;

        // seek to the scene to get the total circuits, but if no current scene assume 1 circuit
        WSScene currentScene = wsState.getCurrentScene();
        // With 12 exercises and a current scene reporting 3 circuits, totalExerciseSequence is 36;
        // with no current scene, 1 circuit is assumed and the total is 12.
        int totalCircuits = currentScene != null ? currentScene.getTotalCircuits() : 1;

        totalExerciseSequence = wsState.getWorkout().getExercises().size() * totalCircuits;

        while (sceneIndex < wsState.getNumOfScenes()) {
            WSScene scene = wsState.getSceneAt(sceneIndex);

            // Shows views from the current scene onward and hides earlier ones. For a scene type
            // without a view, the index lands on the next view, which its own scene then sets
            // again.
            if (!createViews) {
                // +1 since 0 is the shadow view
                View view = exercisesContainer.getChildAt(circuitCount + exerciseCount + 1);
                view.setVisibility(sceneIndex >= wsState.getCurrentSceneIndex() ? View.VISIBLE : View.GONE);
            }

            if (scene.getSceneType() == WSScene.SceneType.CIRCUIT_COMPLETE) {
                circuitCount++;

                if (createViews) {
                    ListItemFooter footer = new ListItemFooter(this);
                    footer.setFooterText(null);
                    footer.setBottomFooterPadding(getResources().getDimensionPixelSize(R.dimen.spacing_s));
                    ListItemHeader sequenceIndicator = new ListItemHeader(this);
                    // reset the layout params as they are added to a linear layout here
                    sequenceIndicator.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    sequenceIndicator.setPadding(
                            0,
                            getResources().getDimensionPixelSize(R.dimen.spacing_m),
                            0,
                            getResources().getDimensionPixelSize(R.dimen.spacing_xs)
                    );
                    sequenceIndicator.setTitleMain(getString(R.string.circuit_sequence, scene.getCurrentCircuit() + 1));
                    sequenceIndicator.refreshView();

                    // The footer and header are wrapped in one LinearLayout so that each circuit
                    // boundary takes a single child slot, keeping the index arithmetic exact.
                    LinearLayout circuitIndicator = new LinearLayout(this);
                    circuitIndicator.setOrientation(LinearLayout.VERTICAL);
                    circuitIndicator.addView(footer);
                    circuitIndicator.addView(sequenceIndicator);

                    exercisesContainer.addView(circuitIndicator);
                }
            }

            if (scene.getSceneType() == WSScene.SceneType.EXERCISE) {
                exerciseCount++;
                WSExerciseListItemView listItem;

                if (createViews) {
                    // Copied into a final local so the click lambda keeps this item's scene index.
                    final int clickedSceneIndex = sceneIndex;
                    listItem = new WSExerciseListItemView(this);
                    listItem.setOnClickListener(clickedView -> dispatchExerciseClick(clickedSceneIndex, clickedView));
                    listItem.setInfoClickListener(() -> dispatchExerciseInfoClick(scene));

                    listItem.setExerciseImage(scene.getSTExercise().getId(), scene.getInstructorModel());
                    listItem.setExerciseName(scene.getSTExercise().getName());
                    listItem.setBackgroundColor(ContextCompat.getColor(this, R.color.background));
                    // set the main view height as the first item height the first time
                    if (sceneIndex == 0) {
                        mainView.setFirstItemHeight(listItem.getMeasuredHeight());
                    }
                    exercisesContainer.addView(listItem);
                } else {
                    // 0 is the shadow view and exerciseCount is already incremented for this item
                    listItem = (WSExerciseListItemView) exercisesContainer.getChildAt(circuitCount + exerciseCount);
                }

                // Set the sequence indicator of this and every exercise list item
                listItem.setSequenceIndicator(sceneIndex, wsState.getCurrentSceneIndex(), exerciseCount, totalExerciseSequence);

                // save the active item if this is the one with the current scene
                if (sceneIndex == wsState.getCurrentSceneIndex()) {
                    // When the current scene is not an exercise, the field keeps the item it held
                    // before, and updateScene keeps driving that item's progress.
                    activeExerciseItemView = listItem;
                }
            }

            sceneIndex++;
        }
    }

    /**
     * Setup live session (register for session info updates + listen to live session events).
     *
     * @param wsLiveSessionState The live session state.
     *                           Might be null.
     */
    private void setupLiveSessionIfNeeded(@Nullable WSLiveSessionState wsLiveSessionState) {
        // Non-live sessions skip both the info registration and the socket.
        if (wsLiveSessionState == null) {
            return;
        }

        LiveSessionsFetcher.getInstance(ApiCoordinator.getInstance(this))
                .registerForLiveSessionInfo(wsLiveSessionState.getId(),this);
        listenToLiveSessionEvents(wsLiveSessionState);
    }

    /**
     * Called on scene changes and when the run first becomes visible; it also refreshes the
     * background and the list.
     */
    private void setupScene(WSState wsState) {
        WSScene scene = wsState.getCurrentScene();
        // Reactions are shown only on exercise scenes (or with no scene); during other scenes the
        // socket counts keep adding up until the next exercise.
        boolean showReactions = (scene == null || scene.getSceneType() == WSScene.SceneType.EXERCISE);
        mainView.setupScene(
                wsState,
                wsHandler.getExerciseTracker().getCurrentActiveTime(),
                hasSelectedReactionForCurrentExercise);

        if (showReactions) {
            // Zero when there is no live session.
            int numberOfUsers = wsState.getLiveSessionState() != null ? wsState.getLiveSessionState().getNumberOfPeople() : 0;
            mainView.setLiveSessionReactions(liveSessionReactions, numberOfUsers);
            // Cleared after display, so each exercise scene shows only the boosts received since
            // the previous one.
            liveSessionReactions.clear();
        }

        updateBackgroundColor(scene);
        populateExercises(wsState);
        // Reset after the main view has read it, so the reaction picker starts fresh for the next
        // scene.
        hasSelectedReactionForCurrentExercise = false;
    }

    /**
     * Scrolling the list is locked during count-down, switch-side pause, the ready state and the
     * whole of a live session.
     */
    private boolean shouldAllowScrolling(WSState wsState) {
        // should not allow scrolling in the cases of switch side pause, count down, ready state and live session
        return !wsState.isInSwitchSidePause() && !wsState.isInCountDown() && !wsState.isInReadyStatus()
                && wsState.getLiveSessionState() == null;
    }

    private boolean shouldOverrideBackButton() {
        try {
            // A missing handler or tracker throws a NullPointerException that is caught here and
            // gives false, so cancel requests skip the dialog.
            return wsHandler.getExerciseTracker().getCurrentActiveTime() >= 15;
        } catch (NullPointerException ignored) {}
        return false;
    }

    /**
     * Replaces the container's content and adds a back stack entry; a restore after a
     * configuration change skips the slide animation.
     */
    private void showExerciseDetailsFragment(int exerciseId, boolean fromSavedInstanceState) {
        detailsFragment = WSExerciseDetailsFragment.newInstance(exerciseId);
        detailsFragment.setOnCloseClickedListener(this::closeFragment);

        detailsFragmentContainer.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fromSavedInstanceState) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_left, R.anim.exit_to_right);
        }
        transaction.replace(detailsFragmentContainer.getId(), detailsFragment, DETAILS_FRAGMENT_TAG);
        transaction.addToBackStack(DETAILS_FRAGMENT_TAG);
        transaction.commitAllowingStateLoss();
    }

    // NOTE: this is only called on a scene change or resume, not on paused (since paused means the instructor views are not visible)
    private void updateBackgroundColor(WSScene scene) {
        boolean isEx = (scene == null || scene.getSceneType() == WSScene.SceneType.EXERCISE);
        boolean isLandscape = getResources().getBoolean(R.bool.is_landscape);

        // In landscape the colour depends only on exercise versus other scene types; in portrait
        // it matches the top of the main view's gradient.
        if (isLandscape) {
            contentHolder.setBackgroundColor(ContextCompat.getColor(this,
                    isEx ? R.color.ws_exercise_start : R.color.ws_rest_background)
            );
        } else {
            contentHolder.setBackgroundColor(mainView.getGradientColorAtTop());
        }
    }

    /**
     * Paused sessions get a light navigation bar in the screen background colour; running ones get
     * a dark bar in the blue colour. Status bars stay transparent either way.
     */
    private void updateNavigationBarColor() {
        if (wsHandler != null && wsHandler.getState() != null && wsHandler.getState().isPaused()) {
            int main = ContextCompat.getColor(this, R.color.background_navigation_bar);
            EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                    SystemBarStyle.light(main, main));

        } else {
            int main = ContextCompat.getColor(this, R.color.navigation_blue);
            EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                    SystemBarStyle.dark(main));
        }
    }

    /**
     * *************************************************************************************
     * This is called on every timer tick update.
     * <p/>
     * So no unnecessary work allowed here and no more than necessary in dependant methods.
     * *************************************************************************************
     */

    private void updateScene(WSState wsState) {
        // Runs on every tick, so it only pushes the new times to the main view and the active item
        // and re-evaluates the scroll lock.
        int elapsedExerciseTime = wsHandler.getExerciseTracker().getCurrentActiveTime();
        mainView.updateScene(wsState, elapsedExerciseTime);

        int sceneProgress = (int) wsState.getCurrentSceneTime();
        // Without a current scene, the length is set to the progress value, so the two numbers
        // passed on are equal.
        int sceneLength = wsState.getCurrentScene() != null ? wsState.getCurrentScene().getTotalSceneTime() : sceneProgress;
        activeExerciseItemView.updateProgress(sceneProgress, sceneLength);

        // lock/unlock scrolling as needed
        scrollView.setAllowScrolling(shouldAllowScrolling(wsState));
    }

    /**
     * *****************************************************************************
     * WSHandlerCallback methods
     * Always try/catch with NullPointerException.
     * *****************************************************************************
     */

    @Override
    public void countDownUpdated(final WSState wsState) {
        // Any NullPointerException, for example from a view or handler not set yet, is dropped
        // without logging on this per-tick path.
        Timber.d("countDownUpdated; time (" + (int) wsState.getCurrentCountDownTime() + ")");
        try {
            updateScene(wsState);
        } catch (NullPointerException ignored) { }
    }

    @Override
    public void heartBoostStatusUpdated(WSState wsState, WSHeartBoost.Status status, boolean displayMessage) {
        Timber.d("boostReached: " + status.isBoostReached());
    }

    @Override
    public void onBackPressed() {
        // An open details fragment is closed first; only without one does back start the cancel
        // flow.
        if (detailsFragment != null && detailsFragment.isResumed()) {
            closeFragment();
            return;
        }
        handleCanceled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is turned on before super.onCreate, and updateNavigationBarColor later
        // adjusts the bar styles.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.ws_activity);

        // Keeps the display on for the life of this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // grab views that we need to work directly with
        contentHolder = findViewById(R.id.contentHolder);
        detailsFragmentContainer = findViewById(R.id.details_fragment_holder);
        exercisesContainer = findViewById(R.id.exercises_container);

        ViewCompat.setElevation(exercisesContainer, getResources().getDimensionPixelSize(R.dimen.ws_exercises_list_elevation));

        mainView = findViewById(R.id.ws_main_view);
        mainView.setClickListener(this);
        mainView.setOnReactionSelectedListener(this);

        AppPreferences appPreferences = AppPreferences.getInstance(this);
        mainView.setFitBodyData(appPreferences.getBodyDetailsData());

        scrollView = findViewById(R.id.scroll_view);
        scrollView.setScrollViewEventListener(this);
        // Hidden and locked until the session is shown by onWorkoutStatusChanged or by a restored
        // run.
        scrollView.setAllowScrolling(false);
        scrollView.setVisibility(View.INVISIBLE);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so that the handler is built only on the first layout, once the
                // real height is known.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The height is captured before the handler is built, and its non-zero value also
                // lets onResume run the procedure later.
                mainViewHeight = scrollView.getHeight();
                mainView.onParentViewsLaidOut(mainViewHeight);

                handleWSRunProcedure();
            }
        });

        notificationEnabler = new WorkoutSessionNotificationEnabler(this);
        // Static flag on BaseActivity, set as the session screen is created.
        BaseActivity.hideAchievementToastsDuringWorkout = true;

        // get plan, challenge, and workout - plan, challenge, workout can be null here
        String workoutJson = getIntent().getStringExtra(ARG_WORKOUT);
        // The workout may end up null if the extra is missing or cannot be parsed.
        workout = GsonUtils.getJsonObject(new Gson(), workoutJson, STWorkout.class, null, false);
        planId = getIntent().getIntExtra(ARG_PLAN_ID, 0);

        // Get 30 day challenge
        int challengeId = getIntent().getIntExtra(ARG_CHALLENGE_ID, 0);
        int day = getIntent().getIntExtra(ARG_CHALLENGE_DAY, 0);
        int level = getIntent().getIntExtra(ARG_CHALLENGE_LEVEL, 0);
        // The challenge is rebuilt only for a non-zero id and is always marked ACTIVE.
        if (challengeId != 0) {
            this.challenge = new ROChallenge(challengeId, day, level, ChallengeState.ACTIVE);
        }

        location = getIntent().getStringExtra(ARG_LOCATION);
        referrer = getIntent().getStringExtra(ARG_REFERRER);

        // Turns the intent default into null, which the rest of the class treats as "no plan".
        if (planId == 0) {
            planId = null;
        }

        // The saved reactions are parsed back into an enum-keyed map; an empty or missing string
        // keeps the fresh empty map.
        if (savedInstanceState != null
                && savedInstanceState.getString(LIVE_SESSION_REACTIONS) != null
                && !savedInstanceState.getString(LIVE_SESSION_REACTIONS).equals("")) {
            Type type = new TypeToken<HashMap<ROReactionType, Integer>>() {}.getType();
            liveSessionReactions = new Gson().fromJson(savedInstanceState.getString(LIVE_SESSION_REACTIONS), type);
        }

        if (savedInstanceState != null
                && savedInstanceState.getString(LIVE_SESSION_HAS_REACTED_FOR_CURRENT_EXERCISE) != null
                && !savedInstanceState.getString(LIVE_SESSION_HAS_REACTED_FOR_CURRENT_EXERCISE).equals("")) {
            hasSelectedReactionForCurrentExercise = new Gson().fromJson(savedInstanceState.getString(LIVE_SESSION_HAS_REACTED_FOR_CURRENT_EXERCISE), Boolean.class);
            // The picker is shown again only if the user had not reacted yet for the exercise in
            // progress.
            mainView.toggleReactionPicker(!hasSelectedReactionForCurrentExercise);
        }

        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView().getRootView(), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                // Navigation bar height is bottom minus top of its insets: 48 and 0 give 48. The
                // same bottom value pads the exercise list.
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                mainView.setNavigationBarHeight(systemBars.bottom - systemBars.top);
                exercisesContainer.setPadding(
                        exercisesContainer.getPaddingLeft(),
                        exercisesContainer.getPaddingTop(),
                        exercisesContainer.getPaddingRight(),
                        systemBars.bottom);

                Insets displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
                contentHolder.setPadding(
                        contentHolder.getPaddingLeft(),
                        Math.max(displayCutout.top - getResources().getDimensionPixelSize(R.dimen.ws_safe_area_padding), 0),
                        contentHolder.getPaddingRight(),
                        contentHolder.getPaddingBottom()
                );

                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Undoes the silencing from buildWSHandlerAndRun even if the session ended by another
        // route.
        AppPreferences.getInstance(this).setNotificationSilent(false);
        if (notificationEnabler != null) {
            notificationEnabler.cancelEnabler();
        }

        super.onDestroy();
    }

    @Override
    public void onEndButtonClicked() {
        handleCanceled();
    }

    public void onExerciseInfoClicked(int exerciseId) {
        showExerciseDetailsFragment(exerciseId, false);
    }

    /**
     * Pauses before jumping so the chosen scene does not start running unseen, then scrolls back
     * to show the main view.
     */
    public void onExerciseSelected(int sceneIndex) {
        wsHandler.changeToPause();
        wsHandler.toScene(sceneIndex);
        scrollView.scrollToTop();
    }

    @Override
    public void onMainViewClick() {
        if (wsHandler.getState().getLiveSessionState() == null) {
            wsHandler.togglePause();
        } else {
            mainView.setEndButtonTemporarilyVisible();
        }
        backPressPendingReset();
    }

    @Override
    public void onNextButtonClicked() {
        // The main view is prepared before the handler moves, because the handler's scene callback
        // updates the view again.
        mainView.prepareForSceneChange();
        wsHandler.toNextExerciseScene();
    }

    @Override
    public void onNextSessionInfoUpdated(ROLiveSessionInfo liveSessionInfo, long liveSessionId) {
        if (wsHandler != null) {
            WSState state = wsHandler.getState();
            if (state != null) {
                WSLiveSessionState wsLiveSessionState = new WSLiveSessionState(liveSessionId,
                        liveSessionInfo.getJoinedUserCount(), liveSessionInfo.getImageUrls());
                state.setLiveSessionState(wsLiveSessionState);
                if (mainView != null) {
                    mainView.updateLiveSession(liveSessionInfo.getJoinedUserCount(), liveSessionInfo.getImageUrls());
                }
            }
        }
    }

    @Override
    public void onPause() {
        // When the activity is finishing, the workout is cancelled with false, unlike the true
        // passed by handleCanceled.
        if (isFinishing() && wsHandler != null) {
            wsHandler.cancelWorkout(false);
        }

        if (isFinishing()) {
            LiveSessionsFetcher.getInstance(ApiCoordinator.getInstance(this)).deregisterForLiveSessionInfo(this);
        }

        // Orientation is locked while paused, except during a configuration change;
        // handleWSRunProcedure unlocks it on resume.
        if (!isChangingConfigurations()) {
            disallowOrientationChange();
        }

        super.onPause();
    }

    @Override
    public void onPlayPauseButtonClicked() {
        // Same rule as a tap on the main view: live sessions show the end button instead of
        // pausing.
        if (wsHandler.getState().getLiveSessionState() == null) {
            wsHandler.togglePause();
        } else {
            mainView.setEndButtonTemporarilyVisible();
        }
        backPressPendingReset();
    }

    @Override
    public void onPreviousButtonClicked() {
        mainView.prepareForSceneChange();
        wsHandler.toPreviousExerciseScene();
    }

    @Override
    public void onReactionSelected(ROReactionType roReactionType) {
        // Set before anything else, so the flag holds even if the post fails.
        hasSelectedReactionForCurrentExercise = true;

        // Send analytics
        AnalyticsController.getInstance().sendEvent(new WorkoutSessionBoost(roReactionType));

        // With no socket, a connected device shows a generic error and reopens the socket for
        // later reactions; an offline device only shows the no-connection toast. The failed
        // reaction is not resent.
        if (webSocketProviderLiveSessionsEvents != null) {
            webSocketProviderLiveSessionsEvents.postReactions(roReactionType);
        } else {
            if (AndroidUtils.hasConnectivity(this)) {
                SevenToast.newInstance(this).showGenericErrorToast();

                // Try to reopen ROLiveSessionEvents web socket
                WSLiveSessionState wsLiveSessionState = wsHandler.getState().getLiveSessionState();
                if (wsLiveSessionState != null) {
                    listenToLiveSessionEvents(wsLiveSessionState);
                }
            } else {
                SevenToast.newInstance(this).showNoInternetConnectionToast();
            }
        }
    }

    @Override
    public void onRestartButtonClicked() {
        mainView.prepareForSceneChange();
        wsHandler.resetCurrentScene();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped until the first layout has set the height, because the layout listener performs
        // the first run itself.
        if (mainViewHeight != 0) {
            handleWSRunProcedure();
        }

        // Re-applied on every resume, since edge-to-edge styling is per window and may have been
        // reset.
        updateNavigationBarColor();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Timber.d("onSaveInstanceState() called");
        // State is written only for configuration changes. After process death the keys are
        // missing, so the session is rebuilt from scratch.
        if (isChangingConfigurations() && wsHandler != null) {
            Timber.d("saving state for orientation change");

            // remove handler callback for orientation change before we stop it as we don't want any callback messages
            wsHandler.removeWSHandlerCallback();
            wsHandler.stopForSaveState();
            outState.putString(WS_STATE_DATA, WSState.toJson(wsHandler.getState()));
            outState.putString(WS_EX_TRACKER_DATA, WSExerciseTracker.toJson(wsHandler.getExerciseTracker()));
            outState.putString(WS_HEART_BOOST_DATA, WSHeartBoost.toJson(wsHandler.getHeartBoostTracker()));
            outState.putString(LIVE_SESSION_REACTIONS, new Gson().toJson(liveSessionReactions));
            outState.putString(LIVE_SESSION_HAS_REACTED_FOR_CURRENT_EXERCISE, new Gson().toJson(hasSelectedReactionForCurrentExercise));
            if (detailsFragment != null) {
                outState.putInt(WS_SHOWING_EXERCISE_INFO_ID, detailsFragment.getCurrentExerciseId());
            }
            // Dropped so that nothing else in this instance acts on the stopped handler.
            wsHandler = null;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onScrolledFromZero() {
        // pause the workout if we're not in a count down, ready state or live session
        if (!wsHandler.getState().isInCountDown() && !wsHandler.getState().isInReadyStatus() && wsHandler.getState().getLiveSessionState() == null) {
            wsHandler.changeToPause();
        }
    }

    @Override
    public void onWorkoutFinished(
            WSState wsState,
            ROSevenWorkoutSession completedSession,
            boolean savingWorkout,
            boolean cancelled,
            int elapsedWorkoutTime) {
        Timber.d("onWorkoutFinished. Save session: " + savingWorkout);

        AppPreferences appPreferences = AppPreferences.getInstance(this);
        appPreferences.setNotificationSilent(false);
        notificationEnabler.cancelEnabler();

        if (cancelled) {
            AnalyticsController.getInstance().sendEvent(new WorkoutCanceled(
                    elapsedWorkoutTime,
                    completedSession.getWorkoutBackendId(),
                    completedSession.getCustomWorkoutId(),
                    completedSession.getTotalDuration()));
        }

        if (savingWorkout) {
            ApiCoordinator.getInstance(this).initCommand(OpenCoordinator.Command.WORKOUT_COMPLETE);

            // The session is stamped with phone or tablet and Android before it is inserted.
            RODeviceFamily deviceFamily = CommonUtils.isPhone(this) ? RODeviceFamily.Phone : RODeviceFamily.Tablet;
            completedSession.setDeviceFamily(deviceFamily);
            completedSession.setDeviceOs(RODeviceOs.Android);

            ROSevenWorkoutSessionSaver.insertWorkoutSessionFromHandheld(this, completedSession, referrer, this);
            // The circuit-finished event is sent only for sessions that were saved without being
            // cancelled.
            if (!cancelled) {
                AnalyticsController.getInstance().sendEvent(new CircuitFinished());
            }
        } else {
            // Not saving is handled the same as a failed insert: a cancelled result and finish.
            onWorkoutSessionInsertFailed();
        }
    }

    @Override
    public void onWorkoutSessionInsertFailed() {
        // The caller sees RESULT_CANCELED for both unsaved and failed sessions.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onWorkoutSessionSevenInserted(WorkoutSessionSeven insertedWorkoutSessionSeven) {
        AppPreferences.getInstance(this).clearPrimaryWorkoutSnooze();
        ReminderScheduler.getInstance(getBaseContext()).rescheduleAllReminders();

        // -1 marks a session without a live session; otherwise it is the last known number of
        // people.
        int usersJoined = -1;
        // Get the joined users number only if live session exists
        if (wsHandler != null && wsHandler.getState() != null && wsHandler.getState().getLiveSessionState() != null) {
            usersJoined = wsHandler.getState().getLiveSessionState().getNumberOfPeople();
        }

        // Get ids of exercises
        ArrayList<Integer> exerciseIds = workout != null ? workout.getExerciseIds() : null;

        startWorkoutCompleteFlow(insertedWorkoutSessionSeven.getId(), usersJoined, exerciseIds);
        finish();
    }

    @Override
    public void onWorkoutStatusChanged(WSState wsState) {
        Timber.d("onWorkoutStatusChanged");
        try {
            // Ready and count-down are where a fresh run first becomes visible, so the list is
            // shown and the scene set up here.
            if (wsState.isInReadyStatus() || wsState.isInCountDown()) {
                scrollView.setVisibility(View.VISIBLE);
                setupScene(wsHandler.getState());
            }
            if (wsState.isInReadyStatus()) {
                // The ready state moves straight on to starting the workout.
                wsHandler.startWorkout();
            }
        } catch (NullPointerException e) {
            ErrorHandler.logError(e, TAG);
        }
    }

    @Override
    public void pauseStatusChanged(WSState wsState) {
        Timber.d("pauseStatusChanged");
        try {
            if (!wsState.isInCountDown() && !wsState.isInSwitchSidePause() && !wsState.isInReadyStatus()) {
                updateNavigationBarColor();
                if (wsState.isPaused()) {
                    mainView.animateHeightCollapse();
                } else {
                    mainView.animateHeightFull();
                    scrollView.scrollToTop();
                }
            }
            scrollView.setAllowScrolling(shouldAllowScrolling(wsState));
            if (wsState.isInReadyStatus()) {
                mainView.animateHeightFull();
            }
            updateScene(wsState);
        } catch (NullPointerException e) {
            ErrorHandler.logError(e, TAG);
        }

        // Reset after every pause change, so a resume or pause through the handler also re-arms
        // the exit dialog.
        backPressPendingReset();
    }

    @Override
    public void sceneChanged(final WSState wsState) {
        int sceneIndex = wsState.getCurrentSceneIndex();
        Timber.d("sceneChanged; index (" + sceneIndex + ")");
        try {
            setupScene(wsState);
            WSScene.SceneType sceneType = wsState.getSceneAt(sceneIndex).getSceneType();

            if (sceneType == WSScene.SceneType.CIRCUIT_COMPLETE) {
                AnalyticsController.getInstance().sendEvent(new CircuitFinished());
            } else if (sceneType == WSScene.SceneType.REST) {
                notificationEnabler.rescheduleEnabler();
            }
        } catch (NullPointerException e) {
            ErrorHandler.logError(e, TAG);
        }
    }

    @Override
    public void sceneUpdated(WSState wsState) {
        Timber.d("sceneUpdated; time (" + (int) wsState.getCurrentSceneTime() + ")");
        try {
            updateScene(wsState);
        } catch (NullPointerException e) {
            ErrorHandler.logError(e, TAG);
        }
    }
}
