/*
 * Drives a running workout: a java.util.Timer fires every 500 ms, posts each fire to the main
 * thread, and advances WSState once per elapsed second. WSState reports scene, status, countdown
 * and pause changes back through WSStateCallback. The handler fans each report out to the audio
 * engine, the exercise tracker and the heart-boost tracker, then forwards it to the optional
 * WSHandlerCallback. Heart-rate and calorie readings enter through public methods and reach the
 * trackers. On WORKOUT_COMPLETE, or a cancel that asks for it, the tracker builds a
 * ROSevenWorkoutSession that is passed to the callback.
 */
package com.zenveria.seven.model.workoutsession;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class WSHandler implements WSState.WSStateCallback, WSHeartBoost.WSHeartBoostCallback {
    /**
     * Null whenever no timer runs; startTimer and invalidateTimer keep at most one alive.
     */
    private Timer timer;
    /**
     * Seconds between timer fires; timeElapsed collects these fractions until a whole second has
     * passed.
     */
    private final double UPDATE_RATE = 0.5;
    private double timeElapsed = 0.0;
    /**
     * Marked transient, so it is excluded when the object is serialized and must be supplied again
     * after a restore.
     */
    private transient Context context;
    private WSState state;
    private WSExerciseTracker exerciseTracker;
    private WSAudioEngine audioEngine;
    private WSHeartBoost heartBoostTracker;

    private transient WSHandlerCallback wsHandlerCallback;

    public interface WSHandlerCallback {
        void sceneChanged(WSState state);
        void sceneUpdated(WSState state);
        void onWorkoutStatusChanged(WSState state);
        void onWorkoutFinished(WSState state, ROSevenWorkoutSession workoutSession, boolean preciseFinish, boolean workoutStopped, int numOfCircuitsComplete);
        void countDownUpdated(WSState state);
        void pauseStatusChanged(WSState state);
        void heartBoostStatusUpdated(WSState state, WSHeartBoost.Status status, boolean boostTriggered);
    }

    /**
     * Leaves state, trackers and audio engine null; buildFromRestoredState must run before any
     * other method.
     */
    public WSHandler(Context context){
        this.context = context;
    }

    public WSHandler(Context context, WSState state, WSExerciseTracker exerciseTracker,
                     WSAudioEngine audioEngine, WSHeartBoost heartBoostTracker) {

        this.context = context;
        this.state = state;
        this.exerciseTracker = exerciseTracker;
        this.audioEngine = audioEngine;
        this.heartBoostTracker = heartBoostTracker;

        // From here on, state and heart-boost events call back into this handler.
        state.setWSStateCallback(this);
        this.heartBoostTracker.setListener(this);
    }

    private void invalidateTimer() {
        // Does nothing when no timer exists.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            Log.d("WSHandler", "timer invalidated");
        }
    }

    private void onTimerTick() {

        // if we are not in Countdown or WorkingOut state we
        // stop the timer and return
        if (state.getStatus() != WSState.WSStatus.COUNTING_DOWN && state.getStatus() != WSState.WSStatus.WORKING_OUT) {
            invalidateTimer();
            return;
        }

        timeElapsed += UPDATE_RATE;

        // The comparison is strictly greater than 1. Fires give 0.5, 1.0 and 1.5, so the first
        // tickTimer comes on the third fire, 1000 ms after start since the first fire is
        // immediate. Then 0.5 is carried over and every second fire ticks, once per second.
        if (timeElapsed > 1) {
            state.tickTimer();
            timeElapsed -= 1;
        }
    }

    private void onTimerTickThread() {
        synchronized (this) {
            // The TimerTask runs on the Timer's background thread; posting to the main looper
            // moves every state change and callback onto the main thread.
            Handler h = new Handler(Looper.getMainLooper());

            h.post(() -> onTimerTick());
        }
    }

    private void startTimer () {

        // make sure we don't overlap timers
        invalidateTimer();

        TimerTask updateTimerTask = new TimerTask() {

            @Override
            public void run() {
                onTimerTickThread();
            }
        };

        timer = new Timer();
        // The first fire is immediate (delay 0), then one every 500 ms at a fixed rate.
        timer.scheduleAtFixedRate(updateTimerTask, 0, (long) (UPDATE_RATE * 1000));
    }


    public WSHandler buildFromRestoredState(WSState state, WSExerciseTracker exerciseTracker, WSHeartBoost heartBoostTracker) {

        // Rewires objects restored from saved data to this handler; a null state leaves the
        // handler unchanged. A new audio engine is created because none is passed in.
        if (state != null) {
            this.state = state;
            this.exerciseTracker = exerciseTracker;
            this.heartBoostTracker = heartBoostTracker;

            this.audioEngine = new WSAudioEngine(this.state, this.context);

            this.state.setWSStateCallback(this);
            this.heartBoostTracker.setListener(this);

        }

        return this;
    }

    public void startWorkoutFromSavedState() {
        // A workout saved before starting is prepared again. Otherwise the timer resumes, and its
        // first tick stops it again if the restored status is neither counting down nor working
        // out.
        if (state.isInReadyStatus()) {

            prepareWorkout();

        } else {

            startTimer();
        }
    }

    public void stopForSaveState() {
        // Detaches the state and boost callbacks and stops the timer so the objects receive no
        // more events while saved; buildFromRestoredState reattaches them.
        state.removeWSStateCallback();
        heartBoostTracker.removeCallback();
        invalidateTimer();
    }

    // CALLBACKS


    private void workoutFinished(boolean workoutStopped) {

        // Finish audio plays only for a natural completion, not when the workout was stopped.
        if (!workoutStopped) {
            audioEngine.workoutFinished();
        }

        // build the workout session from the exercise tracker info
        WSConfig config = state.getWsConfig();
        String customWorkoutName;
        Long customWorkoutRemoteId;
        Integer customWorkoutLocalId;
        Integer planWeek;

        customWorkoutName = state.getWorkout().getCustomName();

        // Remote and local ids are sent only for custom workouts, while the custom name is read
        // for every workout.
        if (state.getWorkout().isCustom()) {
            customWorkoutRemoteId = state.getWorkout().getRemoteId();
            customWorkoutLocalId = state.getWorkout().getLocalId();
        } else {
            customWorkoutRemoteId = null;
            customWorkoutLocalId = null;
        }

        // A plan week is sent only when a plan id exists.
        if (state.getPlanId() != null) {
            planWeek = state.getPlanWeek();
        } else {
            planWeek = null;
        }

        Long liveSessionId;
        if (state.getLiveSessionState() != null) {
            // The live session id is widened to long for the session record.
            liveSessionId = (long) state.getLiveSessionState().getId();
        } else {
            liveSessionId = null;
        }

        Integer arenaId, arenaDay;

        if (state.getArenaState() != null) {
            arenaId = state.getArenaState().getId();
            arenaDay = state.getArenaState().getDay();
        } else {
            arenaId = null;
            arenaDay = null;
        }


        ROSevenWorkoutSession workoutSession = exerciseTracker.generateSession(
                config.getCircuits(),
                state.getWorkout().getBackendId(),
                state.getPlanId(),
                config.getInstructorVoice(),
                customWorkoutName,
                customWorkoutRemoteId,
                customWorkoutLocalId,
                planWeek,
                state.getChallenge(), liveSessionId,
                arenaId, arenaDay);


        if (wsHandlerCallback != null) {
            // preciseFinish is true for a natural completion, or for a stop after the tracker
            // counted at least one circuit as complete.
            wsHandlerCallback.onWorkoutFinished(state, workoutSession,
                    !workoutStopped || getExerciseTracker().isAtLeastOneCircuitComplete(),
                    workoutStopped, getExerciseTracker().getNumOfCircuitsComplete());
        }

    }

    public void resetCurrentScene() {
        state.resetCurrentScene();
    }


    // COMMANDS
    public void prepareWorkout() {
        state.prepare();
    }

    public void startWorkout() {
        state.start();
        startTimer();
    }

    public void cancelWorkout(boolean preciseFinish) {
        // The state is always cancelled, but a session is built and reported only when
        // preciseFinish is true, and then as a stopped workout.
        state.cancel();
        if (preciseFinish) workoutFinished(true);
    }

    public void toNextScene() {
        state.nextScene();
    }

    public void toPreviousScene() {
        state.previousScene();
    }

    public void togglePause() {
        state.togglePause();
    }

    public void changeToPause() {
        state.changeToPause();
    }

    public void changeToResume() {
        state.changeToResume();
    }

    public void toNextExerciseScene() { state.nextExerciseScene(); }

    public void toPreviousExerciseScene() {
        state.previousExerciseScene();
    }

    public void toScene(int position) {
        state.toScene(position);
    }


    public void activeCaloriesIncreased(int calories){
        exerciseTracker.activeCaloriesBurnedIncreased(calories);
    }


    public void heartRateRecorded(int hr) {
        Log.d("HeartRate", "New heart-rate: " + hr);
        // Live readings count only while working out and not paused. The boost tracker sees each
        // reading first, so a boost it detects is marked on the exercise session through
        // heartBoostStatusUpdated before the exercise tracker records the reading.
        if (!state.isPaused() && state.getStatus() == WSState.WSStatus.WORKING_OUT) {
            heartBoostTracker.newHeartRate(hr);
            exerciseTracker.newHeartRate(hr);
        }

    }

    public void heartRateRecordedAt(int hr, long timestamp) {
        // Timestamped readings skip the pause and status checks and are placed by time from the
        // workout start instead of by the current scene.
        exerciseTracker.newHeartRateAt(hr, timestamp);
    }

    public void setWSHandlerCallback(WSHandlerCallback wsHandlerCallback) {
        this.wsHandlerCallback = wsHandlerCallback;
    }

    public void removeWSHandlerCallback() {
        wsHandlerCallback = null;
    }


    // STATE CALLBACK
    @Override
    public void sceneChanged(WSState state) {
        // The exercise tracker updates its scenes and opens a session before the boost tracker
        // resets for the new scene; the boost tracker's own report then arrives through
        // heartBoostStatusUpdated with no boost change.
        audioEngine.onSceneChanged(state);
        exerciseTracker.sceneChanged(state);
        heartBoostTracker.newExerciseSession(state.getCurrentScene(), state.getPreviousScene());
        if (wsHandlerCallback != null) {
            wsHandlerCallback.sceneChanged(state);
        }
    }


    @Override
    public void sceneUpdated(WSState state) {
        // Called per state tick; the exercise tracker adds its unit of rest or active time before
        // audio and UI react.
        exerciseTracker.sceneTimeTicked(state);
        audioEngine.sceneTimeTicked(state);
        if (wsHandlerCallback != null) {
            wsHandlerCallback.sceneUpdated(state);
        }
    }

    @Override
    public void workoutStatusChanged(WSState state) {
        audioEngine.workoutStatusChanged(state);
        // Entering WORKING_OUT stamps the tracker's start time, which is used for timestamped
        // heart rates and the session date. WORKOUT_COMPLETE builds and reports the session before
        // the general status callback fires.
        switch (state.getStatus()) {
            case WORKOUT_COMPLETE:
                workoutFinished(false);
                break;
            case WORKING_OUT:
                exerciseTracker.setWorkoutStarted();
                break;
        }
        if (wsHandlerCallback != null) {
            wsHandlerCallback.onWorkoutStatusChanged(state);
        }
    }

    @Override
    public void countDownUpdated(WSState state) {
        audioEngine.countDownUpdated(state);
        if (wsHandlerCallback != null) {
            wsHandlerCallback.countDownUpdated(state);
        }
    }

    @Override
    public void pauseStatusChanged(WSState state) {
        audioEngine.pauseStatusChanged(state);
        if (wsHandlerCallback != null) {
            wsHandlerCallback.pauseStatusChanged(state);
        }
    }

    @Override
    public void heartBoostStatusUpdated(WSHeartBoost.Status status, boolean boostReachedChanged) {
        // Only a newly reached boost marks the exercise session; every status update is still
        // forwarded.
        if (boostReachedChanged) {
            exerciseTracker.heartBoostAchieved();
        }

        if (wsHandlerCallback != null) {
            wsHandlerCallback.heartBoostStatusUpdated(state, status, boostReachedChanged);
        }
    }

    // Getters

    public WSState getState() {
        return state;
    }

    public WSExerciseTracker getExerciseTracker() {
        return exerciseTracker;
    }

    public WSHeartBoost getHeartBoostTracker() {
        return heartBoostTracker;
    }

    public WSAudioEngine getAudioEngine() {
        return audioEngine;
    }
}
