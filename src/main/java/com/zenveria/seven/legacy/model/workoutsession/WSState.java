/*
 * Runs a workout session as a tick-driven state machine over a fixed, ordered list of scenes. An
 * outside timer calls tickTimer repeatedly, and depending on the status each tick lowers either
 * the countdown or the current scene's remaining time by TIMER_TICK_DURATION. An expired scene
 * moves the index on until the last one sets WORKOUT_COMPLETE. start moves READY or INACTIVE into
 * COUNTING_DOWN, which then turns into WORKING_OUT, while prepare and cancel set READY and
 * INACTIVE. Switch-sides exercises pause themselves at their midpoint for a configured time, every
 * change is reported to an optional callback, and the state can round-trip through JSON with Gson.
 */
package com.zenveria.seven.legacy.model.workoutsession;

import com.google.gson.Gson;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.workoutsession.WSArenaState;
import com.zenveria.seven.model.workoutsession.WSLiveSessionState;

import java.util.ArrayList;

import javax.annotation.Nullable;

/**
 * keeps an ordered array of scenes to display and keeps track of which one is current
 */
public class WSState {

    public enum WSStatus {
        INACTIVE (1),
        READY(2),
        COUNTING_DOWN(3),
        WORKING_OUT(4),
        WORKOUT_COMPLETE(5);

        private int status;

        WSStatus(int status) {
            this.status = status;
        }

        public int getValue() {
            return status;
        }
    }

    public enum WSSwitchSideStatus {
        NONE, BEFORE_SWITCH_SIDE_PAUSE, PAUSED, AFTER_SWITCH_SIDE_PAUSE
    }

    /**
     * The amount taken off the countdown, scene and switch-sides pause timers on each tickTimer
     * call, in the same units as the configured intervals.
     */
    static final double TIMER_TICK_DURATION = 1.0;


    /**
     * WSState private members
     */
    private WSConfig wsConfig;
    private STWorkout workout;
    private Integer planId;
    private Integer planWeek;
    private ArrayList<WSScene> scenes;
    private ROChallenge challenge;
    private WSLiveSessionState liveSessionState;
    private WSArenaState arenaState;

    /**
     * Equals scenes.size() once the last scene expires, and from then on getCurrentScene returns
     * null.
     */
    private int sceneIndex = 0;
    private WSStatus status = WSStatus.INACTIVE;
    /**
     * Set both by the user and by the switch-sides pause. Changes go through setPaused, so the
     * callback fires only when the value really changes.
     */
    private boolean paused;
    private double currentSceneTime;
    /**
     * Remaining switch-sides pause. It is reset to the configured length at scene setup, on
     * entering the pause and on every tick after the pause.
     */
    private double switchSidePauseTime;
    private double currentCountDownTime;
    private WSSwitchSideStatus switchSideStatus;
    /**
     * transient keeps the callback out of Gson output, so a state restored by fromJson has no
     * callback until setWSStateCallback is called.
     */
    private transient WSStateCallback wsStateCallback;
    /**
     * Wall-clock milliseconds, taken at the start of each tickTimer call.
     */
    private long timeOfLastTick;

    public WSState(WSConfig wsConfig, STWorkout workout, Integer planId, Integer planWeek,
                      ArrayList<WSScene> scenes, ROChallenge challenge, WSLiveSessionState liveSessionState,
                      WSArenaState arenaState) {
        this.wsConfig = wsConfig;
        this.workout = workout;
        this.planId = planId;
        this.planWeek = planWeek;
        this.scenes = scenes;
        this.challenge = challenge;
        this.liveSessionState = liveSessionState;
        this.arenaState = arenaState;

        // Loads the first scene's timers, so the scene list must not be empty, because
        // setupForNewScene reads the current scene. No callback is set yet, so nothing is
        // notified.
        setupForNewScene();
    }

    private boolean countDownFinished() {
        return currentCountDownTime <= 0;
    }

    public static WSState fromJson(String json) {
        return new Gson().fromJson(json, WSState.class);
    }

    private void pause() {
        setPaused(true);
    }

    private void resume() {
        setPaused(false);
    }

    private boolean sceneExpired() {
        return currentSceneTime <= 0;
    }

    private void setPaused(boolean newState) {
        // Repeated calls with the same value fire no duplicate callbacks.
        if (paused != newState) {
            paused = newState;
            if (wsStateCallback != null) {
                wsStateCallback.pauseStatusChanged(this);
            }
        }
    }

    private void setStatus(WSStatus newStatus) {
        setStatus(newStatus, false);
    }

    private void setStatus(WSStatus newStatus, boolean force) {
        // force lets prepare announce READY again even when the status is already READY.
        if (force || status != newStatus) {
            status = newStatus;
            if (wsStateCallback != null) {
                wsStateCallback.workoutStatusChanged(this);
            }
        }
    }

    private void setupForNewScene() {
        // Every scene change, whether forward, backward or a reset, restarts both the scene timer
        // and the countdown at their full lengths.
        currentSceneTime = getTotalSceneTime();

        currentCountDownTime = getTotalCountDownTime();

        // if the last status was counting down, change it now
        if (getStatus() == WSStatus.COUNTING_DOWN) {
            setStatus(WSStatus.WORKING_OUT);
        }

        if (getCurrentScene().sceneHasSwitchSide()){
            switchSidePauseTime = wsConfig.getSwitchSidesPauseTime();
            switchSideStatus = WSSwitchSideStatus.BEFORE_SWITCH_SIDE_PAUSE;
        } else {
            switchSideStatus = WSSwitchSideStatus.NONE;
        }

        // this is called at the end of a scene change, so send a default callback to affirm
        if (wsStateCallback != null) {
            wsStateCallback.sceneChanged(this);
        }
    }

    private void tickTimerInCountDown() {
        if (status == WSStatus.COUNTING_DOWN) {
            // While paused the countdown holds but the callback still fires each tick. The scene
            // timer starts only on the tick after the countdown reaches zero.
            if (!paused) {
                currentCountDownTime -= TIMER_TICK_DURATION;
            }
            if(wsStateCallback != null) {
                wsStateCallback.countDownUpdated(this);
            }
            if (countDownFinished()) {
                setStatus(WSStatus.WORKING_OUT);
            }
        }
    }

    private void tickTimerInWorkout() {
        if (status == WSStatus.WORKING_OUT) {
            updateCurrentSceneTime();

            if (wsStateCallback != null) {
                wsStateCallback.sceneUpdated(this);
            }

            // move to next scene if necessary
            if (sceneExpired()) updateToNextSceneOrWorkoutComplete();
        }
    }

    public static String toJson(WSState wsState) {
        return new Gson().toJson(wsState, WSState.class);
    }

    private void updateCurrentSceneTime() {
        // A switch-sides scene passes through BEFORE, PAUSED and AFTER once each. E.g. with a
        // scene of 60 and a pause of 5: after 30 ticks the time reaches 60 / 2 = 30 and the scene
        // pauses. The next 5 ticks lower only the pause timer, so the time stays at 30, and then
        // ticking resumes for the remaining 30. Because of integer division, a scene of 45 pauses
        // at 22.
        switch (switchSideStatus){
            case BEFORE_SWITCH_SIDE_PAUSE:
                if (!paused) {
                    currentSceneTime -= TIMER_TICK_DURATION;
                }
                if(currentSceneTime <= getTotalSceneTime() / 2){
                    switchSidePauseTime = wsConfig.getSwitchSidesPauseTime();
                    switchSideStatus = WSSwitchSideStatus.PAUSED;
                    setPaused(true);
                }
                break;
            case PAUSED:
                // Counts down even though paused is true, because this pause belongs to the
                // session. togglePause refuses to act in this phase, so the user cannot end it
                // early.
                switchSidePauseTime -= TIMER_TICK_DURATION;
                if(switchSidePauseTime <= 0){
                    switchSideStatus = WSSwitchSideStatus.AFTER_SWITCH_SIDE_PAUSE;
                    switchSidePauseTime = 0;
                    setPaused(false);
                }
                break;
            case AFTER_SWITCH_SIDE_PAUSE:
                if (!paused) {
                    currentSceneTime -= TIMER_TICK_DURATION;
                }
                // Holds the pause timer at its full value for the rest of the scene, so
                // isSwitchTimePauseFirstTick is true throughout this phase.
                switchSidePauseTime = wsConfig.getSwitchSidesPauseTime();
                break;
            case NONE:
                if (!paused) {
                    currentSceneTime -= TIMER_TICK_DURATION;
                }
                break;
        }
    }

    private void updateToNextSceneOrWorkoutComplete() {
        // When the last scene expires there is no scene to set up: only the status changes, and no
        // sceneChanged callback is sent.
        sceneIndex++;
        if (sceneIndex < scenes.size()) {
            setupForNewScene();
        } else {
            setStatus(WSStatus.WORKOUT_COMPLETE);
        }
    }

    /**
     * simple state change
     */
    public void cancel() {
        setStatus(WSStatus.INACTIVE);
    }

    /**
     * simple state change
     */
    public void changeToPause() {
        pause();
    }

    /**
     * simple state change
     */
    public void changeToResume() {
        resume();
    }

    public WSArenaState getArenaState() {
        return arenaState;
    }

    public ROChallenge getChallenge() {
        return challenge;
    }

    public double getCurrentCountDownTime() {
        return currentCountDownTime;
    }

    /**
     * This may return null; calling functions should expect this and handle gracefully
     */
    @Nullable
    public WSScene getCurrentScene() {
        return (sceneIndex >= scenes.size()) ? null : scenes.get(sceneIndex);
    }

    public int getCurrentSceneIndex() {
        return sceneIndex;
    }

    public double getCurrentSceneTime() {
        return currentSceneTime;
    }

    /**
     * Sums the full lengths of earlier scenes and adds the time used in the current one, dropping
     * fractions. E.g. scenes 45, 20, 45 at index 2 with 30 left give 45 + 20 + (45 - 30) = 80.
     * Needs a current scene. Switch-sides pause time is not counted, since the scene time is
     * frozen during it.
     */
    public int getGlobalCurrentTime() {
        int runningTotal = 0;
        for (int i = 0; i < getCurrentSceneIndex(); i++) {
            runningTotal += getSceneAt(i).getTotalSceneTime();
        }
        return getCurrentScene().getTotalSceneTime() - (int) currentSceneTime + runningTotal;
        // getCurrentScene().getTotalSceneTime() - (int)currentSceneTime should give the amount
        // of time that has elapsed in the current scene
    }

    public int getGlobalTotalTime() {
        int runningTotal = 0;
        for (int i = 0; i < getNumOfScenes(); i++) {
            runningTotal += getSceneAt(i).getTotalSceneTime();
        }
        return runningTotal;
    }

    public WSLiveSessionState getLiveSessionState() {
        return liveSessionState;
    }

    public int getNumOfScenes() {
        return scenes.size();
    }

    public Integer getPlanId() {
        return planId;
    }

    public Integer getPlanWeek() {
        return planWeek;
    }

    public WSScene getPreviousScene() {
        if (sceneIndex == 0) {
            return null;
        } else {
            return scenes.get(sceneIndex - 1);
        }
    }

    /**
     * this will accept a scene index in range and return the scene at that index,
     * or null if not in range -- this should also allow for checking against a new
     * sceneIndex change before actually changing to it
     */
    public WSScene getSceneAt(int sceneIndex) {
        return (sceneIndex >= 0 && sceneIndex <= scenes.size() - 1) ? scenes.get(sceneIndex) : null;
    }

    public WSStatus getStatus() {
        return status;
    }

    public WSSwitchSideStatus getSwitchSideStatus() {
        return switchSideStatus;
    }

    public long getTimeOfLastTick() {
        return timeOfLastTick;
    }

    public double getTotalCountDownTime() {
        return wsConfig.getIntervalCountdown();
    }

    public int getTotalSceneTime() {
        return getCurrentScene().getTotalSceneTime();
    }

    public STWorkout getWorkout() {
        return workout;
    }

    public WSConfig getWsConfig() {
        return wsConfig;
    }

    public boolean isFirstScene() {
        return getCurrentSceneIndex() == 0;
    }

    public boolean isInCountDown() {
        return status == WSStatus.COUNTING_DOWN && !countDownFinished();
    }

    public boolean isInExercise() {
        return getCurrentScene().getSceneType() == WSScene.SceneType.EXERCISE;
    }

    public boolean isInLastScene() {
        return getCurrentSceneIndex() == getNumOfScenes() - 1;
    }

    public boolean isInReadyStatus() {
        return status == WSStatus.READY;
    }

    public boolean isInRest() {
        return getCurrentScene().getSceneType() == WSScene.SceneType.REST;
    }

    public boolean isInSwitchSidePause() {
        return getSwitchSideStatus() == WSSwitchSideStatus.PAUSED;
    }

    public boolean isInSwitchSideTime() {
        // Uses exact equality with the integer half. The scene time stays at that value for the
        // whole switch-sides pause, so this is true for the whole pause and on the tick that
        // reaches it.
        return getCurrentScene() != null &&
               getCurrentScene().sceneHasSwitchSide() &&
               getCurrentSceneTime() == getTotalSceneTime() / 2;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPausedInWorkout() {
        // True only for a pause that is not the automatic switch-sides pause, an unfinished
        // countdown or the ready status.
        return isPaused() && !isInSwitchSidePause() && !isInCountDown() && !isInReadyStatus();
    }

    public boolean isSceneFirstTick() {
        // True until the first tick lowers the time, i.e. right after a scene is set up or while
        // it is paused at its start.
        return getCurrentSceneTime() == getTotalSceneTime();
    }

    public boolean isSwitchTimePauseFirstTick() {
        return switchSidePauseTime == wsConfig.getSwitchSidesPauseTime();
    }

    public void nextExerciseScene() {
        // From a rest scene, one step lands on the exercise it comes before. Otherwise it jumps
        // two scenes to skip the rest in between, and does nothing unless at least two scenes lie
        // ahead.
        if (getCurrentScene().getSceneType() == WSScene.SceneType.REST) {
            nextScene();
        } else {
            if (sceneIndex >= scenes.size() - 2) return;
            sceneIndex += 2;
            setupForNewScene();
        }
    }

    /**
     * simple index change
     */
    public void nextScene() {
        // At the last scene nothing happens, so skipping ahead never completes the workout; only
        // the timer does that.
        if (sceneIndex >= scenes.size() - 1) return;
        sceneIndex++;
        setupForNewScene();
    }

    public void prepare() {
        // Acts only from READY or INACTIVE; a running or finished session keeps its status.
        if (status != WSStatus.READY && status != WSStatus.INACTIVE) return;
        setStatus(WSStatus.READY, true);
    }

    public void previousExerciseScene() {
        // A two-step jump back is refused when sceneIndex is 0 or 1, so the index never goes below
        // zero.
        if (getCurrentScene().getSceneType() == WSScene.SceneType.REST) {
            previousScene(); // I am not sure this is the correct thing
        } else {
            if (sceneIndex <= 1) return;
            sceneIndex -= 2;
            setupForNewScene();
        }
    }

    /**
     * simple index change
     */
    public void previousScene() {
        if (sceneIndex <= 0) return;
        sceneIndex--;
        setupForNewScene();
    }

    public void removeWSStateCallback() {
        wsStateCallback = null;
    }

    /**
     * Restarts the current scene's timers and its switch-sides phase from the beginning.
     */
    public void resetCurrentScene() {
        setupForNewScene();
    }

    public void setArenaState(WSArenaState wsArenaState) {
        this.arenaState = wsArenaState;
    }

    public void setLiveSessionState(WSLiveSessionState wsLiveSessionState) {
        this.liveSessionState = wsLiveSessionState;
    }

    public void setWSStateCallback(WSStateCallback wsStateCallback) {
        this.wsStateCallback = wsStateCallback;
    }

    public void start() {
        // Unpauses first so that a pause left over from before does not hold the countdown.
        // Ignored once the session has started or finished.
        if (status != WSStatus.READY && status != WSStatus.INACTIVE) return;
        setPaused(false);
        setStatus(WSStatus.COUNTING_DOWN);
    }

    public void tickTimer() {
        timeOfLastTick = System.currentTimeMillis();
        // Ticks in INACTIVE, READY and WORKOUT_COMPLETE do nothing beyond recording the time, so
        // cancel freezes all timers where they stand.
        switch(status) {
            case COUNTING_DOWN:
                tickTimerInCountDown();
                break;
            case WORKING_OUT:
                tickTimerInWorkout();
        }
    }

    /**
     * this will accept a scene index in range and will change to the scene at that index,
     * or do nothing if not in range
     */
    public void toScene(int sceneIndex) {
        if (sceneIndex >= 0 && sceneIndex <= scenes.size() - 1) {
            this.sceneIndex = sceneIndex;
            setupForNewScene();
        }
    }

    @Override
    public String toString() {
        return "WSState{" +
                "wsConfig=" + wsConfig +
                ", workout=" + workout +
                ", planId=" + planId +
                ", planWeek=" + planWeek +
                ", challenge=" + challenge +
                ", liveSessionState=" + liveSessionState +
                ", arenaState=" + arenaState +
                ", scenesCount=" + (scenes != null ? scenes.size() : 0) +
                ", sceneIndex=" + sceneIndex +
                ", status=" + status +
                ", paused=" + paused +
                ", currentSceneTime=" + currentSceneTime +
                ", currentCountDownTime=" + currentCountDownTime +
                ", switchSidePauseTime=" + switchSidePauseTime +
                ", switchSideStatus=" + switchSideStatus +
                ", timeOfLastTick=" + timeOfLastTick +
                '}';
    }

    /**
     * simple state change
     */
    public void togglePause() {
        // Refused when no session is running, and during the switch-sides pause, which ends only
        // through its own timer.
        if (status == WSStatus.INACTIVE ||
            status == WSStatus.WORKOUT_COMPLETE ||
            switchSideStatus == WSSwitchSideStatus.PAUSED) {
            return;
        }
        if (paused) { resume(); } else { pause(); }
    }

    /**
     * StateCallbacks
     */
    public interface WSStateCallback {
        void countDownUpdated(WSState wsState);
        void pauseStatusChanged(WSState wsState);
        /**
         * Sent at the end of every scene setup except the one run by the constructor, where no
         * callback is set yet.
         */
        void sceneChanged(WSState wsState);
        void sceneUpdated(WSState wsState); // equivalent of "tick"
        void workoutStatusChanged(WSState wsState);
    }
}
