/*
 * Runs one workout session screen. It reads the workout, plan, challenge, live-session and arena
 * extras from its launching intent, then builds a WSHandler once the scroll view has been laid
 * out, either fresh through WSStageBuilder or from JSON saved across a configuration change. The
 * handler's callbacks redraw the main view and the exercise list, while taps, scrolls, dialog
 * buttons and reactions are turned back into handler calls such as togglePause, toScene or
 * cancelWorkout. For live sessions it also registers for session info and keeps a websocket open,
 * counting incoming reactions until the next exercise scene shows them. When the handler reports
 * the end, the session is saved and the activity either starts the completion flow or finishes
 * with RESULT_CANCELED.
 */
package com.zenveria.seven.ui.activity;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.PlanManager;
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.ROLiveSessionInfo;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.data.remotemodelmanager.ROSevenWorkoutSessionSaver;
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.livesession.LiveSessionsFetcher;
import com.zenveria.seven.model.plans.PlanWeekDataManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.workoutsession.WSArenaState;
import com.zenveria.seven.model.workoutsession.WSConfig;
import com.zenveria.seven.model.workoutsession.WSExerciseTracker;
import com.zenveria.seven.model.workoutsession.WSHandler;
import com.zenveria.seven.model.workoutsession.WSHeartBoost;
import com.zenveria.seven.model.workoutsession.WSLiveSessionState;
import com.zenveria.seven.model.workoutsession.WSScene;
import com.zenveria.seven.model.workoutsession.WSStageBuilder;
import com.zenveria.seven.model.workoutsession.WSState;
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
import com.zenveria.seven.service.notifications.reminder.schedulers.ReminderScheduler;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.customview.common.SevenToast;
import com.zenveria.seven.ui.customview.listitem.ListItemFooter;
import com.zenveria.seven.ui.customview.listitem.ListItemHeader;
import com.zenveria.seven.ui.customview.workoutsession.WSExerciseListItemView;
import com.zenveria.seven.ui.customview.workoutsession.WSLiveSessionView;
import com.zenveria.seven.ui.customview.workoutsession.WSMainView;
import com.zenveria.seven.ui.customview.workoutsession.WSScrollView;
import com.zenveria.seven.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.fragment.workoutSession.WSExerciseDetailsFragment;
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase;
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCaseImpl;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.GsonUtils;
import com.zenveria.seven.util.Log;

import j$.util.Objects;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import kotlin.Pair;

import kotlinx.coroutines.Job;

import unnamed.AnalyticsTracker;

/**
 * The activity implements every listener interface it registers, so the handler, main view, scroll
 * view, session saver, live-session fetcher and reaction picker all call straight back into this
 * instance and its fields.
 */
public class WSActivity extends BaseActivity implements
        WSHandler.WSHandlerCallback,
        WSMainView.ClickListener,
        WSScrollView.ScrollViewEventListener,
        ROSevenWorkoutSessionSaver.WorkoutSessionSevenInsertedListener,
        LiveSessionsFetcher.NextSessionInfoListener,
        WSLiveSessionView.OnReactionSelectedListener {

    private static final String TAG = "WSActivity";

    /**
     * Intent extra keys written by runSession and read in onCreate and buildWSHandlerAndRun; the
     * workout travels as Gson JSON, while the live-session and arena states travel as parcelables.
     */
    public static final String ARG_REFERRER = "WSActivity.ARG_REFERRER";
    public static final String ARG_WORKOUT = "WSActivity.ARG_WORKOUT";
    public static final String ARG_PLAN_ID = "WSActivity.ARG_PLAN_ID";
    public static final String ARG_LOCATION = "WSActivity.ARG_LOCATION";
    public static final String ARG_CHALLENGE_ID = "WSActivity.ARG_CHALLENGE_ID";
    public static final String ARG_CHALLENGE_DAY = "WSActivity.ARG_CHALLENGE_DAY";
    public static final String ARG_CHALLENGE_LEVEL = "WSActivity.ARG_CHALLENGE_LEVEL";
    public static final String ARG_LIVE_SESSION_STATE = "WSActivity.ARG_LIVE_SESSION_STATE";
    public static final String ARG_ARENA_STATE = "WSActivity.ARG_ARENA_STATE";
    private static final String DETAILS_FRAGMENT_TAG = "WSExerciseDetailsFragment";

    /**
     * Bundle keys written only by onSaveInstanceState during a configuration change, and read back
     * by onCreate and buildWSHandlerAndRun when the activity is recreated.
     */
    private static final String WS_STATE_DATA = "WS_STATE_DATA";
    private static final String WS_EX_TRACKER_DATA = "WS_EX_TRACKER_DATA";
    private static final String WS_HEART_BOOST_DATA = "WS_HEART_BOOST_DATA";
    private static final String WS_SHOWING_EXERCISE_INFO_ID = "WS_SHOWING_EXERCISE_INFO_ID";
    private static final String LIVE_SESSION_REACTIONS = "LIVE_SESSION_REACTIONS";
    private static final String LIVE_SESSION_HAS_REACTED_FOR_CURRENT_EXERCISE = "LIVE_SESSION_HAS_REACTED_FOR_CURRENT_EXERCISE";

    /**
     * True while the exit confirmation dialog is up, so that a second back press or the cancel
     * button goes straight to cancellation instead of opening another dialog; pause callbacks,
     * play/pause, main view taps and dialog dismissal clear it.
     */
    private volatile boolean backPressPending = false;

    //whether the workout handler has been built successfully
    private boolean wsHandlerValid = false;
    /**
     * Stays 0 until the first global layout pass; onResume treats a nonzero value as the sign that
     * handleWSRunProcedure may run.
     */
    private int mainViewHeight;

    /**
     * Set to null in onSaveInstanceState during a configuration change, which is what makes
     * handleWSRunProcedure build a new handler from the saved bundle.
     */
    private WSHandler wsHandler;

    private STWorkout workout;
    /**
     * Null means the workout is not part of a plan; the intent's default 0 is converted to null in
     * onCreate.
     */
    private Integer planId;
    private String location;
    private String referrer;
    /**
     * Only created when a nonzero challenge id arrives; its presence limits a regular workout to
     * one circuit and adds challenge data to the WorkoutStarted event.
     */
    private ROChallenge challenge;

    private FrameLayout contentHolder;
    private FrameLayout detailsFragmentContainer;
    private LinearLayout exercisesContainer;
    private WSMainView mainView;
    private WSScrollView scrollView;
    /**
     * Row of the scene that is currently running, chosen by populateExercises; updateScene pushes
     * the scene's progress into it on every tick.
     */
    private WSExerciseListItemView activeExerciseItemView;
    private WSExerciseDetailsFragment detailsFragment;
    private WorkoutSessionNotificationEnabler notificationEnabler;

    /**
     * Kept because the handler is built later, from the layout callback or onResume, not inside
     * onCreate itself.
     */
    private Bundle savedInstanceState;
    private OpenLiveSessionWebSocketUseCase openLiveSessionWebSocketUseCase;
    /**
     * Coroutine job returned with the websocket provider; it is cancelled on a network error
     * before a reconnect opens a new one.
     */
    private Job liveSessionCollectingJob;

    /**
     * Number of each reaction type received over the websocket since the last exercise scene was
     * set up; two incoming boosts of the same type leave that key at 2 until setupScene hands the
     * map to the main view and clears it.
     */
    private HashMap<ROReactionType, Integer> liveSessionReactions = new HashMap<>();
    private WebSocketProviderLiveSessionsEvents webSocketProviderLiveSessionsEvents;
    /**
     * Whether the user already sent a reaction during the current exercise; saved across rotation
     * and reset by each setupScene.
     */
    private Boolean hasSelectedReactionForCurrentExercise = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enables edge-to-edge with default bar styles; updateNavigationBarColor enables it again
        // with explicit styles on every resume and pause change.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        this.savedInstanceState = savedInstanceState;

        setContentView(R.layout.ws_activity);

        // Keeps the display on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        contentHolder = findViewById(R.id.contentHolder);
        detailsFragmentContainer = findViewById(R.id.details_fragment_holder);
        exercisesContainer = findViewById(R.id.exercises_container);
        ViewCompat.setElevation(exercisesContainer, getResources().getDimensionPixelSize(R.dimen.ws_exercises_list_elevation));

        mainView = findViewById(R.id.ws_main_view);
        mainView.setClickListener(this);
        mainView.setOnReactionSelectedListener(this);

        mainView.setFitBodyData(AppPreferences.getInstance(this).getBodyDetailsData());

        scrollView = findViewById(R.id.scroll_view);
        scrollView.setScrollViewEventListener(this);
        // The list starts hidden and locked; a restored build, or the ready and countdown status
        // in onWorkoutStatusChanged, makes it visible, and shouldAllowScrolling decides when
        // scrolling is allowed.
        scrollView.setAllowScrolling(false);
        scrollView.setVisibility(View.INVISIBLE);

        //mainViewHeight is only known once the ScrollView, which wraps MainView, has been laid out.
        //A ViewTreeObserver lets us run code right after that layout pass.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //ok, safely laid out
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The scroll view's height becomes the main view's height and is handed over
                // before the handler is built and the first scene is drawn.
                mainViewHeight = scrollView.getHeight();
                mainView.onParentViewsLaidOut(mainViewHeight);

                // First run of the build procedure; later resumes call it again from onResume, but
                // it builds only while wsHandler is null.
                handleWSRunProcedure();
            }
        });

        notificationEnabler = new WorkoutSessionNotificationEnabler(this);

        hideAchievementToastsDuringWorkout = true;

        Intent extras = getIntent();

        // The workout arrives as the Gson JSON string that runSession wrote.
        workout = GsonUtils.getJsonObject(new Gson(), extras.getStringExtra(ARG_WORKOUT), STWorkout.class, null, false);
        // A missing plan id reads as 0 here and is turned into null a few lines below.
        planId = extras.getIntExtra(ARG_PLAN_ID, 0);
        int challengeId = extras.getIntExtra(ARG_CHALLENGE_ID, 0);
        int challengeDay = extras.getIntExtra(ARG_CHALLENGE_DAY, 0);
        int challengeLevel = extras.getIntExtra(ARG_CHALLENGE_LEVEL, 0);
        // Challenge id 0 means no challenge; otherwise the challenge is rebuilt as ACTIVE, with
        // day and level defaulting to 0 when absent.
        if(challengeId != 0) {
            challenge = new ROChallenge(challengeId, challengeDay, challengeLevel, ChallengeState.ACTIVE);
        }
        location = extras.getStringExtra(ARG_LOCATION);
        referrer = extras.getStringExtra(ARG_REFERRER);

        if(planId == 0) {
            //no plan id was passed
            planId = null;
        }

        // Restores the reaction counts only for a non-empty saved string; the TypeToken keeps the
        // generic key type so Gson maps the keys back to ROReactionType values.
        if(savedInstanceState != null && savedInstanceState.getString(LIVE_SESSION_REACTIONS) != null && !savedInstanceState.getString(LIVE_SESSION_REACTIONS).equals("")) {
            Type type = new TypeToken<HashMap<ROReactionType, Integer>>(){}.getType();
            liveSessionReactions = new Gson().fromJson(savedInstanceState.getString(LIVE_SESSION_REACTIONS), type);
        }
        if(savedInstanceState != null && savedInstanceState.getString(LIVE_SESSION_HAS_REACTED_FOR_CURRENT_EXERCISE) != null && !savedInstanceState.getString(LIVE_SESSION_HAS_REACTED_FOR_CURRENT_EXERCISE).equals("")) {
            // The picker is toggled with the negated flag, so a saved true passes false and a
            // saved false passes true.
            hasSelectedReactionForCurrentExercise = new Gson().fromJson(savedInstanceState.getString(LIVE_SESSION_HAS_REACTED_FOR_CURRENT_EXERCISE), Boolean.class);
            mainView.toggleReactionPicker(!hasSelectedReactionForCurrentExercise);
        }

        // Insets are read on the root view so the main view, the exercise list and the content
        // holder can be padded for the navigation bar and the display cutout.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView().getRootView(),
                new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v,
                                                          @NonNull WindowInsetsCompat windowInsets) {

                Insets navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                // Navigation bar height is taken as bottom minus top inset; a bottom inset of 48
                // px with a top of 0 gives 48.
                mainView.setNavigationBarHeight(navigationInsets.bottom - navigationInsets.top);
                // Bottom padding equal to the navigation bar inset keeps the last exercise row
                // clear of the bar.
                exercisesContainer.setPadding(exercisesContainer.getPaddingLeft(), exercisesContainer.getPaddingTop(), exercisesContainer.getPaddingRight(), navigationInsets.bottom);

                Insets cutoutInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());
                // Top padding is the cutout height minus the ws_safe_area_padding dimension,
                // floored at 0; an 80 px cutout with 24 px of safe padding gives 56, and no cutout
                // gives 0 instead of a negative value.
                contentHolder.setPadding(contentHolder.getPaddingLeft(), Math.max(cutoutInsets.top-getResources().getDimensionPixelSize(R.dimen.ws_safe_area_padding), 0), contentHolder.getPaddingRight(), contentHolder.getPaddingBottom());

                // Insets are returned unconsumed so child views still receive them.
                return windowInsets;
            }
        });
    }

    /**
     * Runs after the first layout and on each later resume: it builds the handler only when none
     * exists, restores the orientation preference, sends WorkoutStarted once for a fresh start,
     * and closes the activity when no valid handler could be built.
     */
    private void handleWSRunProcedure() {

        boolean handlerBuiltNow = false;
        // Null on the first layout and after a configuration-change save; on an ordinary resume
        // the handler exists and only the orientation and validity steps run.
        if(wsHandler == null) {
            buildWSHandlerAndRun(savedInstanceState);
            handlerBuiltNow = true;
        }

        if(wsHandler != null && !isFinishing() && wsHandlerValid) {
            // Undoes the disallowOrientationChange that onPause applies when the activity is not
            // rotating.
            restoreOrientationChangePreference();
        }

        try {
            // WorkoutStarted is sent only without saved state, with a valid handler built in this call.
            if(handlerBuiltNow && savedInstanceState == null && wsHandler != null && wsHandlerValid)
                AnalyticsTracker.getInstance().sendEvent(new WorkoutStarted(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), location, referrer,
                        planId != null ? PlanManager.newInstance(getRealm()).getPlanFromId(planId) : null,
                        workout,
                        challenge,
                        challenge != null ? Workout30DayChallengesManager.getWorkoutChallengeForId(challenge.getChallengeId()) : null));
        } catch (IllegalArgumentException e) {
            // A failure while building the analytics event is only printed, so it does not stop
            // the workout from running.
            e.printStackTrace();
        }

        // Reached when WSStageBuilder returned null; the activity closes rather than show a screen
        // without a handler.
        if(!wsHandlerValid) {
            Log.e(TAG, "wsHandler not in valid state. Finishing activity");
            finish();
        }
    }

    /**
     * Builds or restores the handler, silences notifications for the workout, wires callbacks,
     * fills the exercise list, then either prepares a fresh workout or resumes the restored one,
     * and finally hooks up any live session.
     */
    private void buildWSHandlerAndRun(Bundle savedInstanceState) {

        AppPreferences preferences = AppPreferences.getInstance(WSActivity.this);

        //switch notifications to silent mode for the whole duration of the workout
        preferences.setNotificationSilent(true);
        //re-schedule the workout session notification enabler
        notificationEnabler.rescheduleEnabler();

        // Fresh builds go through prepareWorkout and the status callbacks; restored builds start
        // at once and draw their scene here.
        boolean buildFromScratch;

        if(savedInstanceState == null) {
            Log.d(TAG, "savedInstanceState is null. Building from scratch");
            buildFromScratch = true;
        } else {
            Log.d(TAG, "building from saved instance state");

            buildFromScratch = false;

            String stateJson = savedInstanceState.getString(WS_STATE_DATA, null);
            String exTrackerJson = savedInstanceState.getString(WS_EX_TRACKER_DATA, null);
            String boostJson = savedInstanceState.getString(WS_HEART_BOOST_DATA, null);

            // All three JSON parts are needed to restore; if any is missing the workout is built
            // from scratch instead.
            if(stateJson != null && exTrackerJson != null && boostJson != null) {
                wsHandler = new WSHandler(this)
                        .buildFromRestoredState(
                                WSState.fromJson(stateJson),
                                WSExerciseTracker.fromJson(exTrackerJson),
                                WSHeartBoost.fromJson(boostJson)
                        );
            } else {
                buildFromScratch = true;
            }

            // Nonzero means the details fragment was open before recreation, so it is shown again
            // without animation.
            int showingExerciseInfoId = savedInstanceState.getInt(WS_SHOWING_EXERCISE_INFO_ID);
            if(showingExerciseInfoId != 0) {
                showExerciseDetailsFragment(showingExerciseInfoId, true);
            }
        }

        // Also covers a restore that produced no handler.
        if(buildFromScratch || wsHandler == null) {

            WSLiveSessionState liveSessionState = getIntent().getParcelableExtra(ARG_LIVE_SESSION_STATE);
            WSArenaState arenaState = getIntent().getParcelableExtra(ARG_ARENA_STATE);

            WSConfig config;
            // A live session takes precedence over an arena; only a regular workout uses the
            // stored config directly and gets the single-circuit rule for challenges.
            if(liveSessionState != null) {
                config = WSConfig.buildLiveSessionConfig(preferences.getWSConfig());
            } else if(arenaState != null) {
                config = WSConfig.buildArenaConfig(preferences.getWSConfig());
            } else {
                config = preferences.getWSConfig();

                if(challenge != null) {
                    //challenge workouts run a single circuit
                    config.setCircuits(1);
                }
            }

            // The plan week is looked up only when the workout belongs to a plan.
            Integer currentWeekInPlan = planId != null ? PlanWeekDataManager.newInstance(this, getRealm()).getCurrentWeekInPlan() : null;
            WSStageBuilder wsStageBuilder = new WSStageBuilder(
                    this,
                    config,
                    workout,
                    planId,
                    currentWeekInPlan,
                    challenge,
                    liveSessionState,
                    arenaState,
                    preferences.getBodyDetailsData())
                    .build();

            // A null builder leaves wsHandlerValid false and returns early, so
            // handleWSRunProcedure closes the activity.
            if(wsStageBuilder == null) {
                wsHandlerValid = false;
                return;
            }

            wsHandler = new WSHandler(
                    wsStageBuilder.getContext(),
                    wsStageBuilder.getState(),
                    wsStageBuilder.getExerciseTracker(),
                    wsStageBuilder.getAudioEngine(),
                    wsStageBuilder.getHeartBoostTracker());
        }

        // The callback is attached before prepareWorkout or startWorkoutFromSavedState, so any
        // callbacks they trigger reach this activity.
        wsHandler.setWSHandlerCallback(this);
        // The first call creates the list views; every later call only updates visibility and
        // indicators.
        populateExercises(wsHandler.getState());

        if(buildFromScratch) {
            wsHandler.prepareWorkout();
        } else {
            wsHandler.startWorkoutFromSavedState();

            scrollView.setVisibility(View.VISIBLE);

            setupScene(wsHandler.getState());
        }

        wsHandlerValid = true;

        // The live session is read from the handler state rather than the intent, so a restored
        // handler keeps its session connection too.
        setupLiveSessionIfNeeded(wsHandler.getState().getLiveSessionState());
    }

    /**
     * Full redraw for a new scene; a missing scene counts as an exercise, reactions are shown only
     * on exercise scenes, and the reaction flag is passed to the main view before being reset.
     */
    private void setupScene(WSState state) {

        WSScene currentStage = state.getCurrentScene();
        boolean isExerciseStage = currentStage == null || currentStage.getSceneType() == WSScene.SceneType.EXERCISE;

        mainView.setupScene(state, wsHandler.getExerciseTracker().getCurrentActiveTime(), hasSelectedReactionForCurrentExercise);
        if(isExerciseStage) {
            // Participant count comes from the live-session state, or 0 when the workout is not
            // live.
            mainView.setLiveSessionReactions(liveSessionReactions, state.getLiveSessionState() != null ? state.getLiveSessionState().getNumberOfPeople() : 0);
            // Cleared after the hand-off so the next exercise scene shows only reactions received
            // since this one.
            liveSessionReactions.clear();
        }

        updateBackgroundColor(currentStage);

        populateExercises(state);

        // The restored flag applies only to the first scene drawn after recreation; each new scene
        // starts without a reaction.
        hasSelectedReactionForCurrentExercise = false;
    }

    /**
     * The first call, with an empty container, adds a drop shadow at child 0, then one view per
     * scene: a footer and header block for CIRCUIT_COMPLETE, a clickable row for EXERCISE, and
     * nothing for other scene types. Later calls walk the same scenes, hide views of past scenes
     * and update the sequence indicators by child index.
     */
    private void populateExercises(WSState state) {

        // An empty container is the only signal for building views, so the list is built once per
        // activity instance.
        boolean populate = exercisesContainer.getChildCount() == 0;

        if(populate) {
            View shadowTop = new ImageView(this);
            shadowTop.setLayoutParams(new LinearLayout.LayoutParams(-1, CommonUtils.getPxFromDp(this, 4.0F)));
            ((ImageView)shadowTop).setImageResource(R.drawable.drop_shadow_top);
            exercisesContainer.addView(shadowTop);
        }

        WSScene currentStage = state.getCurrentScene();
        // Total exercise slots across all circuits; 12 exercises with 3 circuits gives 36, and
        // with no current scene the circuit factor is 1.
        int nStages = state.getWorkout().getExercises().size() * (currentStage != null ? currentStage.getTotalCircuits() : 1);

        int nHeaders = 0;
        int nItems = 0;

        for(int i=0; i<state.getNumOfScenes(); i++) {

            WSScene stage = state.getSceneAt(i);

            if(!populate) {
                // Computed before this scene's own counter is bumped, so it points at the next
                // child owned by a header or exercise scene; after one header and two exercises it
                // is child 4.
                int viewToUpdateIndex = nHeaders + nItems + 1;//careful about zero-index. plus 1 because of drop shadow being added on top
                exercisesContainer.getChildAt(viewToUpdateIndex).setVisibility(i >= state.getCurrentSceneIndex() ? View.VISIBLE : View.GONE);
            }

            if(stage.getSceneType() == WSScene.SceneType.CIRCUIT_COMPLETE) {
                nHeaders++;

                if(populate) {
                    ListItemFooter switchSideFinishBlock = new ListItemFooter(this);
                    switchSideFinishBlock.setFooterText(null);
                    switchSideFinishBlock.setBottomFooterPadding(getResources().getDimensionPixelSize(R.dimen.spacing_s));

                    ListItemHeader switchSideStartBlock = new ListItemHeader(this);
                    switchSideStartBlock.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    switchSideStartBlock.setPadding(0, getResources().getDimensionPixelSize(R.dimen.spacing_m), 0, getResources().getDimensionPixelSize(R.dimen.spacing_xs));
                    // The header label uses the scene's getCurrentCircuit() plus one.
                    switchSideStartBlock.setTitleMain(getString(R.string.circuit_sequence, stage.getCurrentCircuit() + 1));
                    switchSideStartBlock.refreshView();
                    LinearLayout container = new LinearLayout(this);
                    container.setOrientation(LinearLayout.VERTICAL);
                    container.addView(switchSideFinishBlock);
                    container.addView(switchSideStartBlock);
                    exercisesContainer.addView(container);
                }
            }

            if(stage.getSceneType() == WSScene.SceneType.EXERCISE) {
                nItems++;

                WSExerciseListItemView v;

                if(populate) {
                    v = new WSExerciseListItemView(this);
                    final int finalIndex = i;
                    // A final copy of the loop index is captured, so tapping a row jumps the
                    // handler to that row's scene index.
                    v.setOnClickListener(view -> onExerciseSelected(finalIndex));
                    v.setInfoClickListener(() -> onExerciseInfoClicked(stage.getSTExercise().getId()));
                    v.setExerciseImage(stage.getSTExercise().getId(), stage.getInstructorModel());
                    v.setExerciseName(stage.getSTExercise().getName());
                    v.setBackgroundColor(ContextCompat.getColor(this, R.color.background));
                    if(i == 0) {
                        //set once, when the list is first populated
                        mainView.setFirstItemHeight(v.getMeasuredHeight());
                    }
                    exercisesContainer.addView(v);
                } else {
                    // The counters have already been bumped for this scene, which absorbs the
                    // shadow's offset; the first exercise with no headers before it is child 1.
                    v = (WSExerciseListItemView) exercisesContainer.getChildAt(nHeaders + nItems);
                }

                // The indicator gets the scene index, the running scene index, this row's 1-based
                // exercise number and the total number of slots.
                v.setSequenceIndicator(i, state.getCurrentSceneIndex(), nItems, nStages);

                if(i == state.getCurrentSceneIndex()) {
                    activeExerciseItemView = v;
                }
            }
        }
    }

    /**
     * Per-tick refresh: the main view updates its timers, the active row shows elapsed against
     * total scene time (a full bar when no scene exists), and scrolling is re-evaluated.
     */
    private void updateScene(WSState state) {
        mainView.updateScene(state, wsHandler.getExerciseTracker().getCurrentActiveTime());
        activeExerciseItemView.updateProgress(state.getCurrentSceneTime(), state.getCurrentScene() != null ? state.getCurrentScene().getTotalSceneTime() : state.getCurrentSceneTime());
        scrollView.setAllowScrolling(shouldAllowScrolling(state));
    }

    /**
     * Starts the session from another screen, putting only the non-null arguments into the intent;
     * live sessions are started with request code 127 and all other sessions with 125.
     */
    public static void runSession(BaseActivity context, STWorkout workout, Integer planId, ROChallenge challenge,
                                  WSLiveSessionState liveSessionState, WSArenaState wsArenaState, String location, String referrer) {
        Intent intent = new Intent(context, WSActivity.class);
        intent.putExtra(ARG_WORKOUT, new Gson().toJson(workout, STWorkout.class));
        // When planId is null nothing is stored, which onCreate reads as 0 and converts back to
        // null.
        if(planId != null)
            intent.putExtra(ARG_PLAN_ID, planId);
        if(location != null)
            intent.putExtra(ARG_LOCATION, location);
        if(referrer != null)
            intent.putExtra(ARG_REFERRER, referrer);
        if(challenge != null) {
            intent.putExtra(ARG_CHALLENGE_ID, challenge.getChallengeId());
            intent.putExtra(ARG_CHALLENGE_DAY, challenge.getDay());
            intent.putExtra(ARG_CHALLENGE_LEVEL, challenge.getLevel());
        }
        if(liveSessionState != null)
            intent.putExtra(ARG_LIVE_SESSION_STATE, liveSessionState);
        if(wsArenaState != null)
            intent.putExtra(ARG_ARENA_STATE, wsArenaState);
        if(liveSessionState != null) {
            context.startActivityForResult(intent, 127);
        } else {
            context.startActivityForResult(intent, 125);
        }
    }

    /**
     * In landscape the background uses a fixed color chosen by scene type; in portrait it matches
     * the top color of the main view's gradient.
     */
    private void updateBackgroundColor(WSScene currentScene) {
        boolean isExercise = currentScene == null || currentScene.getSceneType() == WSScene.SceneType.EXERCISE;

        if (getResources().getBoolean(R.bool.is_landscape)) {
            contentHolder.setBackgroundColor(ContextCompat.getColor(this, isExercise ? R.color.ws_exercise_start : R.color.ws_rest_background));
        } else {
            contentHolder.setBackgroundColor(mainView.getGradientColorAtTop());
        }
    }

    /**
     * While paused the navigation bar switches to a light style with the regular navigation bar
     * color; otherwise it uses a dark style in navigation blue, with a transparent status bar in
     * both cases.
     */
    private void updateNavigationBarColor() {
        if(wsHandler != null && wsHandler.getState() != null && wsHandler.getState().isPaused()) {
            int color = ContextCompat.getColor(this, R.color.background_navigation_bar);
            EdgeToEdge.enable(
                    this,
                    SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                    SystemBarStyle.light(color, color)
            );
        } else {
            int color = ContextCompat.getColor(this, R.color.navigation_blue);
            EdgeToEdge.enable(
                    this,
                    SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                    SystemBarStyle.dark(color)
            );
        }
    }

    /**
     * Does nothing for workouts that are not live; otherwise registers for session info updates
     * and opens the reaction websocket.
     */
    private void setupLiveSessionIfNeeded(@Nullable WSLiveSessionState liveSessionState) {
        if(liveSessionState == null) {
            return;
        }

        LiveSessionsFetcher fetcher = LiveSessionsFetcher.getInstance(ApiCoordinator.getInstance(this));
        fetcher.registerForLiveSessionInfo(liveSessionState.getId(), this);

        listenToLiveSessionEvents(liveSessionState);
    }

    /**
     * Creates the use case once and opens a new websocket on every call, storing its provider and
     * collecting job. Boost messages add one to their reaction count, starting at 1 for a new
     * type; a network error cancels the job, drops the provider and calls this method again to
     * reconnect.
     */
    private void listenToLiveSessionEvents(@NonNull WSLiveSessionState liveSessionState) {
        if(openLiveSessionWebSocketUseCase == null) {
            openLiveSessionWebSocketUseCase = new OpenLiveSessionWebSocketUseCaseImpl(
                    ApiCoordinator.getInstance(this),
                    new WebSocketProviderLiveSessionsEvents()
            );
        }

        Pair<WebSocketProviderLiveSessionsEvents, Job> webSocketSetup =
                openLiveSessionWebSocketUseCase.openLiveSessionWebSocketWithCallback(liveSessionState.getId(), this, webSocketProviderLiveSessionEvent -> {
                    if (webSocketProviderLiveSessionEvent instanceof WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent.LiveSessionMessage) {
                        WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent.LiveSessionMessage message =
                                (WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent.LiveSessionMessage)
                                        webSocketProviderLiveSessionEvent;

                        if(message.getBoostAdded() != null) {
                            ROReactionType reaction = ROReactionType.getForRemoteValue(message.getBoostAdded());
                            liveSessionReactions.put(
                                    reaction,
                                    liveSessionReactions.get(reaction) != null ? liveSessionReactions.get(reaction) + 1 : 1
                            );
                        }

                    } else if (webSocketProviderLiveSessionEvent instanceof WebSocketProviderLiveSessionsEvents.WebSocketProviderLiveSessionEvent.ErrorNetwork) {
                        if(liveSessionCollectingJob != null) {
                            liveSessionCollectingJob.cancel(null);
                        }
                        liveSessionCollectingJob = null;
                        // With the provider gone, onReactionSelected treats the connection as down
                        // until the reconnect below stores a new one.
                        webSocketProviderLiveSessionsEvents = null;

                        //try to reconnect
                        listenToLiveSessionEvents(liveSessionState);
                    }
                }, 5000L);
        // The provider is used by onReactionSelected to post reactions, and the job is kept so a
        // later network error can cancel it.
        webSocketProviderLiveSessionsEvents = webSocketSetup.getFirst();
        liveSessionCollectingJob = webSocketSetup.getSecond();
    }

    /**
     * Back first closes an open exercise details fragment; otherwise it enters the cancel flow.
     */
    @Override
    public void onBackPressed() {

        if(detailsFragment != null && detailsFragment.isResumed()) {
            closeFragment();
        } else {
            handleCanceled();
        }
    }

    private void backPressPendingReset() {
        this.backPressPending = false;
    }

    @Override
    public void onPause() {

        if(isFinishing() && wsHandler != null) {
            // A finishing activity cancels the workout with false, unlike the user's cancel path,
            // which passes true.
            wsHandler.cancelWorkout(false);
        }

        // Deregistration happens only when finishing, so a rotation keeps this activity registered
        // for session info.
        if (isFinishing()) {
            LiveSessionsFetcher fetcher = LiveSessionsFetcher.getInstance(ApiCoordinator.getInstance(this));
            fetcher.deregisterForLiveSessionInfo(this);
        }

        // Orientation is locked when leaving for reasons other than rotation; handleWSRunProcedure
        // restores the preference on resume.
        if(!isChangingConfigurations()) {
            disallowOrientationChange();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        //only run once the views have been laid out
        if (mainViewHeight != 0)
            handleWSRunProcedure();

        // Recolors the navigation bar on every resume, matching the current pause state.
        updateNavigationBarColor();
    }

    /**
     * Saves state only for a configuration change with a live handler: the handler is detached and
     * stopped, its state, tracker and heart boost are serialized along with reactions, the
     * reaction flag and any open details exercise, and then the field is dropped.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Log.d(TAG, "onSaveInstanceState() called");
        if(isChangingConfigurations() && wsHandler != null) {
            Log.d(TAG, "saving state for orientation change");
            // The callback is removed before stopping, so the handler has no route back to this
            // activity while it is serialized and dropped.
            wsHandler.removeWSHandlerCallback();
            wsHandler.stopForSaveState();

            outState.putString(WS_STATE_DATA, WSState.toJson(wsHandler.getState()));
            outState.putString(WS_EX_TRACKER_DATA, WSExerciseTracker.toJson(wsHandler.getExerciseTracker()));
            outState.putString(WS_HEART_BOOST_DATA, WSHeartBoost.toJson(wsHandler.getHeartBoostTracker()));
            outState.putString(LIVE_SESSION_REACTIONS, new Gson().toJson(liveSessionReactions));
            outState.putString(LIVE_SESSION_HAS_REACTED_FOR_CURRENT_EXERCISE, new Gson().toJson(hasSelectedReactionForCurrentExercise));

            if(detailsFragment != null) {
                // Saved only while a details fragment is open; buildWSHandlerAndRun reopens it
                // from this id.
                outState.putInt(WS_SHOWING_EXERCISE_INFO_ID, detailsFragment.getCurrentExerciseId());
            }

            wsHandler = null;
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Notifications come back on every destroy, including rotation; the next
        // buildWSHandlerAndRun silences them again.
        AppPreferences.getInstance(this).setNotificationSilent(false);

        if(notificationEnabler != null) {
            notificationEnabler.cancelEnabler();
        }

        super.onDestroy();
    }

    @Override
    public void countDownUpdated(WSState state) {
        // Countdown ticks refresh the same views as scene ticks, through updateScene.
        Log.d(TAG, "countDownUpdated; time (" + (int)state.getCurrentCountDownTime() + ")");

        try {
            updateScene(state);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void sceneChanged(WSState state) {
        // Redraws for the new scene, then sends CircuitFinished when a circuit ends and
        // reschedules the notification enabler when a rest begins.
        int index = state.getCurrentSceneIndex();
        Log.d(TAG, "sceneChanged; index (" + index + ")");

        try {
            setupScene(state);

            WSScene.SceneType type = state.getSceneAt(index).getSceneType();
            if (type == WSScene.SceneType.CIRCUIT_COMPLETE) {
                AnalyticsTracker.getInstance().sendEvent(new CircuitFinished());
            } else if (type == WSScene.SceneType.REST) {
                notificationEnabler.rescheduleEnabler();
            }
        } catch (NullPointerException e) {
            ErrorHandler.logError(e, TAG);
        }
    }

    @Override
    public void sceneUpdated(WSState state) {
        Log.d(TAG, "sceneUpdated; time (" + (int)state.getCurrentSceneTime() + ")");

        try {
            updateScene(state);
        } catch (NullPointerException e) {
            ErrorHandler.logError(e, TAG);
        }
    }

    @Override
    public void onWorkoutStatusChanged(WSState state) {
        Log.d(TAG, "onWorkoutStatusChanged");

        try {
            // Reaching ready or countdown is what first reveals the exercise list for a fresh
            // build; ready then immediately starts the workout.
            if(state.isInReadyStatus() || state.isInCountDown()) {
                scrollView.setVisibility(View.VISIBLE);
                setupScene(wsHandler.getState());
            }
            if(state.isInReadyStatus()) {
                wsHandler.startWorkout();
            }
        } catch (NullPointerException e) {
            ErrorHandler.logError(e, TAG);
        }
    }

    @Override
    public void pauseStatusChanged(WSState state) {
        Log.d(TAG, "pauseStatusChanged");

        try {

            // Only real pause changes, not countdown, switch-side pauses or the ready status,
            // recolor the bar and animate: pausing collapses the main view, resuming restores full
            // height and scrolls the list back to the top.
            if(!state.isInCountDown() && !state.isInSwitchSidePause() && !state.isInReadyStatus()) {
                updateNavigationBarColor();
                if (state.isPaused()) {
                    mainView.animateHeightCollapse();
                } else {
                    mainView.animateHeightFull();
                    scrollView.scrollToTop();
                }
            }

            scrollView.setAllowScrolling(shouldAllowScrolling(state));

            if(state.isInReadyStatus()) {
                mainView.animateHeightFull();
            }

            updateScene(state);

        } catch (NullPointerException e) {
            ErrorHandler.logError(e, TAG);
        }

        // Any pause change clears a pending back press, so the next back press asks again.
        backPressPendingReset();
    }

    @Override
    public void onScrolledFromZero() {
        // Scrolling away from the top pauses the workout, except during countdown, the ready
        // status or a live session.
        if(!wsHandler.getState().isInCountDown() && !wsHandler.getState().isInReadyStatus() && wsHandler.getState().getLiveSessionState() == null) {
            wsHandler.changeToPause();
        }
    }

    @Override
    public void heartBoostStatusUpdated(WSState state, WSHeartBoost.Status status, boolean statusChanged) {
        Log.d(TAG, "boostReached: " + status.isBoostReached());
    }

    @Override
    public void onEndButtonClicked() {
        handleCanceled();
    }

    @Override
    public void onPlayPauseButtonClicked() {
        // Live sessions cannot be paused from here; the tap only shows the end button for a while.
        if(wsHandler.getState().getLiveSessionState() == null) {
            wsHandler.togglePause();
        } else {
            mainView.setEndButtonTemporarilyVisible();
        }
        backPressPendingReset();
    }

    @Override
    public void onPreviousButtonClicked() {
        // The main view is prepared before the handler moves, so it is ready when the sceneChanged
        // callback arrives.
        mainView.prepareForSceneChange();
        wsHandler.toPreviousExerciseScene();
    }

    @Override
    public void onNextButtonClicked() {
        mainView.prepareForSceneChange();
        wsHandler.toNextExerciseScene();
    }

    @Override
    public void onRestartButtonClicked() {
        mainView.prepareForSceneChange();
        wsHandler.resetCurrentScene();
    }

    @Override
    public void onMainViewClick() {
        // Same rule as the play/pause button: only non-live workouts toggle pause.
        if(wsHandler.getState().getLiveSessionState() == null) {
            wsHandler.togglePause();
        } else {
            mainView.setEndButtonTemporarilyVisible();
        }
        backPressPendingReset();
    }

    /**
     * Marks the exercise as reacted and sends analytics, then posts over the open websocket.
     * Without one, an online device shows a generic error and reconnects for live workouts, and an
     * offline device shows the no-connection toast.
     */
    @Override
    public void onReactionSelected(@NonNull ROReactionType reaction) {
        hasSelectedReactionForCurrentExercise = true;

        AnalyticsTracker.getInstance().sendEvent(new WorkoutSessionBoost(reaction));
        if(webSocketProviderLiveSessionsEvents != null) {
            webSocketProviderLiveSessionsEvents.postReactions(reaction);
        } else {
            if(AndroidUtils.hasConnectivity(this)) {
                SevenToast.newInstance(this).showGenericErrorToast();

                WSLiveSessionState liveSessionState = wsHandler.getState().getLiveSessionState();
                if(liveSessionState != null) {
                    listenToLiveSessionEvents(liveSessionState);
                }
            } else {
                SevenToast.newInstance(this).showNoInternetConnectionToast();
            }
        }
    }

    /**
     * Pauses first, then jumps to the tapped scene and scrolls the list back to the top.
     */
    public void onExerciseSelected(int index) {
        wsHandler.changeToPause();
        wsHandler.toScene(index);
        scrollView.scrollToTop();
    }

    public void onExerciseInfoClicked(int id) {
        showExerciseDetailsFragment(id, false);
    }

    /**
     * Clears the field first so onBackPressed stops routing here, then removes the fragment found
     * by tag; requireNonNull throws if no fragment has that tag. commitAllowingStateLoss lets the
     * removal run even after state has been saved.
     */
    private void closeFragment() {
        detailsFragment = null;
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right,
                        R.anim.enter_from_left, R.anim.exit_to_right);
        Fragment toRemove = getSupportFragmentManager().findFragmentByTag(DETAILS_FRAGMENT_TAG);
        Objects.requireNonNull(toRemove);
        transaction.remove(toRemove)
                .commitAllowingStateLoss();
    }

    /**
     * Used with instantly true when reopening after recreation, which skips the slide animation;
     * the fragment is added to the back stack under its tag so closeFragment can find it again.
     */
    private void showExerciseDetailsFragment(int exerciseId, boolean instantly) {
        detailsFragment = WSExerciseDetailsFragment.newInstance(exerciseId);
        detailsFragment.setOnCloseClickedListener(this::closeFragment);

        detailsFragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if (!instantly) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right,
                    R.anim.enter_from_left, R.anim.exit_to_right);
        }
        transaction.replace(detailsFragmentContainer.getId(), detailsFragment, DETAILS_FRAGMENT_TAG);
        transaction.addToBackStack(DETAILS_FRAGMENT_TAG);
        transaction.commitAllowingStateLoss();
    }

    private boolean shouldAllowScrolling(WSState state) {
        // Scrolling is allowed only outside switch-side pauses, countdown and the ready status,
        // and never in a live session.
        return !state.isInSwitchSidePause() && !state.isInCountDown() && !state.isInReadyStatus() && state.getLiveSessionState() == null;
    }

    /**
     * The first back press after enough active time pauses non-live workouts and asks for
     * confirmation. Otherwise it cancels: notifications come back, the enabler is cancelled, the
     * handler cancels the workout, and a live session is left with an analytics event. With 10
     * units of active time it cancels at once; with 20 the dialog appears first, and a second
     * request while it is pending cancels.
     */
    private void handleCanceled() {
        WSLiveSessionState liveSessionState = wsHandler.getState().getLiveSessionState();

        if(!backPressPending && shouldOverrideBackButton()) {
            if(liveSessionState == null) {
                wsHandler.changeToPause();
            }
            exitConfirmProcedureStarted();
        } else {
            //switch back the notification service on the handheld.
            AppPreferences.getInstance(this).setNotificationSilent(false);
            //cancel the workout session notification enabler
            notificationEnabler.cancelEnabler();

            if(wsHandler != null) {
                wsHandler.cancelWorkout(true);

                if(liveSessionState != null) {
                    ApiCoordinator.getInstance(this).initCommand(SocialCoordinator.Command.LEAVE_LIVE_SESSION, liveSessionState.getId());
                    AnalyticsTracker.getInstance().sendEvent(new LiveSessionLeft(Referrer.WORKOUT_SESSION.getValue(), 0));
                }

            } else {
                // Without a handler there is no finish callback to close the screen, so the
                // activity closes directly.
                finish();
            }
        }
    }

    /**
     * Sets backPressPending before showing the dialog, so Cancel workout or the back key inside it
     * reach handleCanceled and cancel for real; Resume or dismissing the dialog resumes the
     * workout.
     */
    private void exitConfirmProcedureStarted() {

        backPressPending = true;

        ConfirmationDialog dialog = ConfirmationDialog.newInstance(this);

        dialog.setCustomContentContentView(R.drawable.alert_cancelworkout,
                R.string.workout_session_exit_alert_title,
                R.string.workout_session_exit_alert_desc)

                .setPositiveButton(getString(R.string.resume))
                .setNegativeButton(getString(R.string.cancel_workout))
                .setOnBackPressedListener((dialogInterface, keyCode, keyEvent) -> {
                    if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        dialog.dismissDialog();
                        handleCanceled();
                        return true;
                    }
                    return false;
                })
                .setOnCancelListener(dialogInterface -> onCancelDialog())
                .setButtonListener((id, buttonType) -> {
                    if(buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                        onCancelDialog();
                    } else {
                        handleCanceled();
                    }
                })
                .showDialog();
    }

    /**
     * Clears the pending flag and resumes the workout, if a handler still exists.
     */
    private void onCancelDialog() {
        backPressPending = false;
        if(wsHandler != null) wsHandler.changeToResume();
    }

    private boolean shouldOverrideBackButton() {
        try {
            // The dialog is needed only once the tracker reports at least 15 units of active time;
            // a missing handler or tracker yields false, so cancellation proceeds without asking.
            return wsHandler.getExerciseTracker().getCurrentActiveTime() >= 15;
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    public void onNextSessionInfoUpdated(@NonNull ROLiveSessionInfo liveSessionInfo, long sessionId) {
        if(wsHandler != null) {
            WSState state = wsHandler.getState();
            if(state != null) {
                state.setLiveSessionState(new WSLiveSessionState(
                        sessionId,
                        liveSessionInfo.getJoinedUserCount(),
                        liveSessionInfo.getImageUrls()
                ));
                if(mainView != null) {
                    mainView.updateLiveSession(liveSessionInfo.getJoinedUserCount(), liveSessionInfo.getImageUrls());
                }
            }
        }
    }

    /**
     * Also used directly by onWorkoutFinished when nothing was executed, so both paths return
     * RESULT_CANCELED to the caller.
     */
    @Override
    public void onWorkoutSessionInsertFailed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * After a successful save it clears the primary workout snooze, reschedules reminders and
     * starts the completion flow, passing -1 participants for workouts that are not live.
     */
    @Override
    public void onWorkoutSessionSevenInserted(WorkoutSessionSeven workoutSessionSeven) {

        AppPreferences.getInstance(this).clearPrimaryWorkoutSnooze();
        ReminderScheduler.getInstance(getBaseContext()).rescheduleAllReminders();

        int otherParticipantsInLiveSessionCount = wsHandler != null && wsHandler.getState() != null && wsHandler.getState().getLiveSessionState() != null ? wsHandler.getState().getLiveSessionState().getNumberOfPeople() : -1;
        ArrayList<Integer> exerciseIds = workout != null ? workout.getExerciseIds() : null;
        startWorkoutCompleteFlow(workoutSessionSeven.getId(), otherParticipantsInLiveSessionCount, exerciseIds);

        finish();
    }

    /**
     * Restores notifications, records cancellation analytics, and for an executed workout tags the
     * device family and OS and saves it with this activity as listener, so the inserted or failed
     * callback continues the flow; a workout that was not executed ends as cancelled.
     */
    @Override
    public void onWorkoutFinished(WSState state, ROSevenWorkoutSession workoutSessionSeven, boolean wasWorkoutExecuted, boolean isCanceled, int circuitsCompleted) {
        Log.d(TAG, "onWorkoutFinished. Save session: " + wasWorkoutExecuted);

        AppPreferences.getInstance(this).setNotificationSilent(false);
        notificationEnabler.cancelEnabler();

        if(isCanceled) {
            AnalyticsTracker.getInstance().sendEvent(new WorkoutCanceled(
                    circuitsCompleted,
                    workoutSessionSeven.getWorkoutBackendId(),
                    workoutSessionSeven.getCustomWorkoutId(),
                    workoutSessionSeven.getTotalDuration()
            ));
        }

        if(wasWorkoutExecuted) {
            ApiCoordinator.getInstance(this).initCommand(OpenCoordinator.Command.WORKOUT_COMPLETE);
            workoutSessionSeven.setDeviceFamily(CommonUtils.isPhone(this) ? RODeviceFamily.Phone : RODeviceFamily.Tablet);
            workoutSessionSeven.setDeviceOs(RODeviceOs.Android);
            ROSevenWorkoutSessionSaver.insertWorkoutSessionFromHandheld(this, workoutSessionSeven, referrer, this);
            if(!isCanceled) {
                // A workout that ran to its end also counts its final circuit as finished.
                AnalyticsTracker.getInstance().sendEvent(new CircuitFinished());
            }
        } else {
            onWorkoutSessionInsertFailed();
        }
    }
}
