/*
 * Runs a live workout by tying a WSState to the exercise tracker, the heart-boost tracker and the
 * audio engine. A java.util.Timer fires every 500 ms on its own thread, each tick is posted to the
 * main looper, and onTimerTick turns pairs of half-second ticks into one state.tickTimer call.
 * WSState and WSHeartBoost report back through the callback methods here, which feed the tracker
 * and audio engine first and then forward to the optional WSHandlerCallback. When the workout
 * completes, or is cancelled with logging, the tracker's totals become an ROSevenWorkoutSession.
 * For saving, stopForSaveState detaches everything, and buildFromRestoredState followed by
 * startWorkoutFromSavedState reattaches and resumes.
 */
package com.zenveria.seven.legacy.model.workoutsession;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class WSHandler implements WSState.WSStateCallback, WSHeartBoost.WSHeartBoostCallback {

    public interface WSHandlerCallback {
        void sceneUpdated(WSState state);

        void sceneChanged(WSState state);

        void onWorkoutStatusChanged(WSState state);

        void onWorkoutFinished(WSState state, ROSevenWorkoutSession wsLiveSession, boolean countsAsCompleted, boolean sessionCancelled, int numOfCircuitsComplete);

        void pauseStatusChanged(WSState state);

        void heartBoostStatusUpdated(WSState WSState, WSHeartBoost.Status heartBoostStatus, boolean boastAchieved);

        void countDownUpdated(WSState state);

    }

    /**
     * Serves both as the timer period (500 ms) and as the time added per tick.
     */
    private final double updateRate = 0.5;
    /**
     * Carries the fraction left over after each whole-second state tick; see onTimerTick.
     */
    private double timeElapsed = 0;
    private Timer timer;
    private WSState state;
    private WSExerciseTracker exerciseTracker;
    private WSAudioEngine audioEngine;
    private WSHeartBoost heartBoostTracker;
    /**
     * transient keeps the context and the UI callback out of Java or Gson serialization of the
     * handler.
     */
    private transient Context context;
    private transient WSHandlerCallback wsHandlerCallback;

    /**
     * Leaves the state, trackers and audio engine null until buildFromRestoredState receives a
     * non-null state.
     */
    public WSHandler(Context context){
        this.context = context;
    }

    /**
     * Registers itself with the state and the heart-boost tracker, so their events start flowing
     * as soon as this returns.
     */
    public WSHandler(Context context, WSState state, WSExerciseTracker exerciseTracker,
                     WSAudioEngine audioEngine, WSHeartBoost heartBoostTracker){
        this.context = context;
        this.state = state;
        this.exerciseTracker = exerciseTracker;
        this.audioEngine = audioEngine;
        this.heartBoostTracker = heartBoostTracker;

        state.setWSStateCallback(this);
        heartBoostTracker.setListener(this);
    }

    /**
     * A null state leaves the handler untouched. Otherwise the audio engine is rebuilt from the
     * restored state, since it is not among the restored objects, and both callbacks are attached
     * again.
     */
    public WSHandler buildFromRestoredState(WSState state, WSExerciseTracker exerciseTracker, WSHeartBoost heartBoostTracker){
        if(state != null){
            this.state = state;
            this.exerciseTracker = exerciseTracker;
            this.heartBoostTracker = heartBoostTracker;
            this.audioEngine = new WSAudioEngine(state, context);

            this.state.setWSStateCallback(this);
            this.heartBoostTracker.setListener(this);
        }
        return this;
    }

    /**
     * cancel stops further runs, purge drops the cancelled task, and nulling the field makes
     * repeated calls do nothing.
     */
    private void invalidateTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer.purge();
            timer = null;

            Timber.d("timer invalidated");
        }
    }

    public static void invokeOnTimerTick(WSHandler ws)
    {
        ws.onTimerTick();
    }

    public static void invokeOnTimerTickThread(WSHandler ws)
    {
        ws.onTimerTickThread();
    }

    /**
     * Example starting from timeElapsed 0: ticks at 0, 500 and 1000 ms bring it to 0.5, 1.0 and
     * 1.5. Only 1.5 passes the strict > 1.0 test, so the state ticks at 1000 ms and drops back to
     * 0.5, then ticks again at 2000 ms, 3000 ms and so on. Outside counting down and working out,
     * the timer stops itself.
     */
    private void onTimerTick()
    {
        if (state.getStatus() == WSState.WSStatus.COUNTING_DOWN || state.getStatus() == WSState.WSStatus.WORKING_OUT)
        {
            timeElapsed += updateRate;

            if (timeElapsed > 1.0)
            {
                state.tickTimer();
                timeElapsed--;
            }
        } else {
            invalidateTimer();
        }
    }

    // Moves the timer tick from the timer thread to the main thread
    synchronized private void onTimerTickThread()
    {
        // Posting keeps every state tick, and every callback it triggers, on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = () -> invokeOnTimerTick(this);
        mainHandler.post(myRunnable);
    }

    private void startTimer()
    {
        // Cancelling any earlier timer first keeps two timers from ticking the state twice as
        // fast.
        invalidateTimer();

        TimerTask task = new TimerTask()
        {
            @Override
            public void run()
            {
                invokeOnTimerTickThread(WSHandler.this);
            }
        };

        timer = new Timer();
        // With zero delay the first tick runs at once.
        timer.scheduleAtFixedRate(task, 0, (long) (1000.0 * updateRate));
    }

    public void removeWSHandlerCallback(){
        this.wsHandlerCallback = null;
    }

    public void setWSHandlerCallback(WSHandlerCallback wsHandlerCallback){
        this.wsHandlerCallback = wsHandlerCallback;
    }

    /**
     * Detaches both callbacks before stopping the timer, so no further event reaches this handler
     * while the objects are being saved.
     */
    public void stopForSaveState(){
        state.removeWSStateCallback();
        heartBoostTracker.removeCallback();
        invalidateTimer();
    }

    /**
     * A saved workout still in its ready status goes back through prepare; any other saved status
     * only needs the timer restarted.
     */
    public void startWorkoutFromSavedState(){
        if(state.isInReadyStatus()){
            prepareWorkout();
        } else {
            startTimer();
        }
    }

    /**
     * A true quitWorkout skips the finishing audio and marks the session as cancelled. A full
     * finish always counts as completed, while a quit counts only if at least one circuit was
     * completed. The session is built even when no callback is set.
     */
    private void workoutFinished(boolean quitWorkout) {
        if(!quitWorkout){
            audioEngine.workoutFinished();
        }

        WSConfig wsConfig = state.getWsConfig();

        // Custom remote and local ids are passed only for custom workouts, and live-session and
        // arena fields only when that state exists; otherwise each is null.
        ROSevenWorkoutSession session = exerciseTracker.generateSession(wsConfig.getCircuits(),
                state.getWorkout().getBackendId(),
                state.getPlanId(),
                wsConfig.getInstructorVoice(),
                state.getWorkout().getCustomName(),
                state.getWorkout().isCustom() ? state.getWorkout().getRemoteId() : null,
                state.getWorkout().isCustom() ? state.getWorkout().getLocalId() : null,
                state.getPlanId() != null ? state.getPlanWeek() : null, // Set proper week if its a plan.
                state.getChallenge(),
                state.getLiveSessionState() != null ? state.getLiveSessionState().getId() : null,
                state.getArenaState() != null ? state.getArenaState().getId() : null,
                state.getArenaState() != null ? state.getArenaState().getDay() : null);

        if (wsHandlerCallback != null) {
            boolean atLeastOneCircuitComplete = !quitWorkout || getExerciseTracker().isAtLeastOneCircuitComplete();
            wsHandlerCallback.onWorkoutFinished(state, session, atLeastOneCircuitComplete, quitWorkout, getExerciseTracker().getNumOfCircuitsComplete());
        }
    }

    public void prepareWorkout(){
        state.prepare();
    }

    public void startWorkout()
    {
        state.start();
        startTimer();
    }

    /**
     * With shouldLog false, no session is generated and the callback is not told.
     */
    public void cancelWorkout(boolean shouldLog)
    {
        state.cancel();
        if (shouldLog) workoutFinished(true);
    }

    public void toNextScene()
    {
        state.nextScene();
    }

    public void toPreviousScene()
    {
        state.previousScene();
    }

    public void toNextExerciseScene()
    {
        state.nextExerciseScene();
    }

    public void toPreviousExerciseScene()
    {
        state.previousExerciseScene();
    }

    public void toScene(int scene)
    {
        state.toScene(scene);
    }

    public void resetCurrentScene()
    {
        state.resetCurrentScene();
    }

    public void heartRateRecorded(int currentHeartRate)
    {
        Timber.d("New heart-rate: " + currentHeartRate);

        // Readings are dropped while paused or outside WORKING_OUT. The heart-boost tracker goes
        // first, so a boost it detects reaches exerciseTracker.heartBoostAchieved through
        // heartBoostStatusUpdated before the tracker records the same reading.
        if (!state.isPaused() && state.getStatus() == WSState.WSStatus.WORKING_OUT) {
            heartBoostTracker.newHeartRate(currentHeartRate);
            exerciseTracker.newHeartRate(currentHeartRate);
        }
    }

    /**
     * There is no status or pause check here, because the timestamp alone picks the session, so
     * this can be called after the fact.
     */
    public void heartRateRecordedAt(int bpm, long timestamp) {
        exerciseTracker.newHeartRateAt(bpm, timestamp);
    }

    public void activeCaloriesIncreased(int newCalories) {
        exerciseTracker.activeCaloriesBurnedIncreased(newCalories);
    }

    public void togglePause()
    {
        state.togglePause();
    }

    public void changeToPause() {
        state.changeToPause();
    }

    public void changeToResume() {
        state.changeToResume();
    }

    /**
     * The tracker and audio update before the UI callback, so the UI sees the counts for this
     * tick.
     */
    @Override
    public void sceneUpdated(WSState state) {
        exerciseTracker.sceneTimeTicked(state);
        audioEngine.sceneTimeTicked(state);

        if(wsHandlerCallback != null){
            wsHandlerCallback.sceneUpdated(state);
        }
    }

    /**
     * The heart-boost tracker takes its current and previous scenes from the state, while the
     * exercise tracker keeps its own previous scene from the last change.
     */
    @Override
    public void sceneChanged(WSState state) {
        audioEngine.onSceneChanged(state);
        exerciseTracker.sceneChanged(state);
        heartBoostTracker.newExerciseSession(state.getCurrentScene(), state.getPreviousScene());

        if(wsHandlerCallback != null){
            wsHandlerCallback.sceneChanged(state);
        }
    }

    /**
     * Each move to WORKING_OUT resets the tracker's start time used by heartRateRecordedAt, and
     * WORKOUT_COMPLETE builds the session before the UI hears of the status change.
     */
    @Override
    public void workoutStatusChanged(WSState state) {
        audioEngine.workoutStatusChanged(state);

        switch (state.getStatus()){
            case WORKING_OUT:
                exerciseTracker.setWorkoutStarted();
                break;
            case WORKOUT_COMPLETE:
                workoutFinished(false);
                break;
        }

        if(wsHandlerCallback != null){
            wsHandlerCallback.onWorkoutStatusChanged(state);
        }
    }

    @Override
    public void countDownUpdated(WSState state) {
        audioEngine.countDownUpdated(state);
        if(wsHandlerCallback != null){
            wsHandlerCallback.countDownUpdated(state);
        }
    }

    @Override
    public void pauseStatusChanged(WSState state) {
        audioEngine.pauseStatusChanged(state);

        if(wsHandlerCallback != null){
            wsHandlerCallback.pauseStatusChanged(state);
        }
    }

    /**
     * boastAchieved is true only on the reading that first crosses the limit in an exercise
     * session, so the tracker is credited once per session.
     */
    @Override
    public void heartBoostStatusUpdated(WSHeartBoost.Status heartBoostStatus, boolean boastAchieved) {
        if(boastAchieved){
            exerciseTracker.heartBoostAchieved();
        }

        if(wsHandlerCallback != null){
            wsHandlerCallback.heartBoostStatusUpdated(state, heartBoostStatus, boastAchieved);
        }
    }

    public WSHeartBoost getHeartBoostTracker()
    {
        return heartBoostTracker;
    }

    public WSExerciseTracker getExerciseTracker()
    {
        return exerciseTracker;
    }

    public WSState getState()
    {
        return state;
    }

    public WSAudioEngine getAudioEngine() {
        return audioEngine;
    }
}
