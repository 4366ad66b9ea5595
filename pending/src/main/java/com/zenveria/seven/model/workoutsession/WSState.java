/*
 * Drives a workout session as a tick-based state machine over a prebuilt scene list. After start,
 * each tickTimer call takes one TIMER_TICK_DURATION off the active timer: first the countdown,
 * which moves status from COUNTING_DOWN to WORKING_OUT, then each scene's time, advancing
 * sceneIndex as scenes expire until the list runs out and status becomes WORKOUT_COMPLETE.
 * Exercises that switch sides get an automatic pause at their half-way point, tracked by
 * switchSideStatus. Navigation methods move sceneIndex and reset the timers through
 * setupForNewScene, and changes are reported to an optional WSStateCallback.
 */
package com.zenveria.seven.model.workoutsession;

import com.google.gson.Gson;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.simpletypes.STWorkout;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class WSState {

    /**
     * Can reach scenes.size() once the last scene ends, after which getCurrentScene returns null.
     */
    private int sceneIndex = 0;
    private WSStatus status = WSStatus.INACTIVE;
    private WSSwitchSideStatus switchSideStatus;
    /**
     * Seconds left in the switch-side pause, counted down only while switchSideStatus is PAUSED.
     */
    private double switchSidePauseTime;
    /**
     * Seconds left in the current scene, reset to the scene's total by setupForNewScene.
     */
    private double currentSceneTime;
    private double currentCountDownTime;
    private boolean paused;
    /**
     * Wall-clock milliseconds of the latest tickTimer call, stored even when that tick is ignored.
     */
    private long timeOfLastTick;
    private WSConfig wsConfig;
    private STWorkout workout;
    private Integer planId;
    private Integer planWeek;
    private ROChallenge challenge;
    private ArrayList<WSScene> scenes;
    private WSLiveSessionState liveSessionState;
    private WSArenaState arenaState;

    /**
     * The tick duration in fractional seconds.
     */
    static final double TIMER_TICK_DURATION = 1.0;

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
        // Prepares the first scene, so scenes must be non-empty; no callback is set yet, so
        // nothing is notified.
        setupForNewScene();
    }

    /**
     * @return True if the count down timer has run out.
     */
    private boolean countDownFinished() {
        return currentCountDownTime <= 0.0f;
    }

    /**
     * Gson leaves the transient callback out, so a restored state must be given setWSStateCallback
     * again before it reports anything.
     */
    public static WSState fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, WSState.class);
    }

    private void pause() {
        setPaused(true);
    }

    private void resume() {
        setPaused(false);
    }

    private boolean sceneExpired() {
        return currentSceneTime <= 0.0;
    }

    /**
     * Notifies only on an actual change, so repeated pause or resume calls stay silent.
     */
    private void setPaused(boolean paused) {
        if (this.paused != paused) {
            this.paused = paused;
//            State changed, notify delegate
            if (wsStateCallback != null) {
                wsStateCallback.pauseStatusChanged(this);
            }
        }
    }

    private void setStatus(WSStatus newStatus) {
        setStatus(newStatus, false);
    }

    /**
     * forceUpdate lets prepare announce READY again even when the status already is READY.
     */
    private void setStatus(WSStatus newStatus, boolean forceUpdate) {
        if (forceUpdate || this.status != newStatus) {
            this.status = newStatus;
//            State changed, notify delegate
            if (wsStateCallback != null) {
                wsStateCallback.workoutStatusChanged(this);
            }
        }
    }

    /**
     * Resets the scene and countdown timers to their full lengths, ends a running countdown, and
     * arms the switch-side phase for exercise scenes that switch sides. Every navigation method
     * and every scene advance goes through here; the paused flag is left as it is.
     */
    private void setupForNewScene() {
        currentSceneTime = getTotalSceneTime();
        currentCountDownTime = getTotalCountDownTime();

//        If we were counting down, stop that now
        if (getStatus() == WSStatus.COUNTING_DOWN) {
            setStatus(WSStatus.WORKING_OUT);
        }

        if (getCurrentScene().sceneHasSwitchSide()) {
            switchSidePauseTime = wsConfig.getSwitchSidesPauseTime();
            switchSideStatus = WSSwitchSideStatus.BEFORE_SWITCH_SIDE_PAUSE;
        } else {
            switchSideStatus = WSSwitchSideStatus.NONE;
        }

//            State changed, notify delegate
        if (wsStateCallback != null) {
            wsStateCallback.sceneChanged(this);
        }
    }

    /**
     * The callback fires on every tick, paused or not. Example: a 3 s countdown reaches 0 on the
     * third unpaused tick, and status moves to WORKING_OUT within that same call.
     */
    private void tickTimerInCountDown() {
        if (status != WSStatus.COUNTING_DOWN) {
            return;
        }

//        Only update the time if we aren't paused
        if (!paused) {
//            Decrement the countdown timer by one tick
            currentCountDownTime = currentCountDownTime - TIMER_TICK_DURATION;
        }

//        Inform the delegate that the countdown has changed
        if (wsStateCallback != null) {
            wsStateCallback.countDownUpdated(this);
        }

//        End of count down has been reached. Transition state to working out
        if (countDownFinished()) {
            setStatus(WSStatus.WORKING_OUT);
        }
    }

    /**
     * The expiry check follows the update, so the tick that brings the scene to 0 also advances to
     * the next scene.
     */
    private void tickTimerInWorkout() {
        if (status != WSStatus.WORKING_OUT) {
            return;
        }

        updateCurrentSceneTime();

//        The scene has been updated, notify delegate
        if (wsStateCallback != null) {
            wsStateCallback.sceneUpdated(this);
        }

//        The scene is done, go to the next scene or workout complete
        if (sceneExpired()) {
            updateToNextSceneOrWorkoutComplete();
        }
    }

    public static String toJson(WSState state) {
        Gson gson = new Gson();
        return gson.toJson(state, WSState.class);
    }

    /**
     * Runs the switch-side phases in the order BEFORE, PAUSED, AFTER, or stays in NONE. Outside
     * PAUSED the scene time drops one tick unless paused; in PAUSED only the pause timer drops, so
     * the scene timer stands still.
     */
    private void updateCurrentSceneTime() {
        switch (switchSideStatus) {
            case NONE:
//                Update the time in our current scene
                if (!paused) {
                    currentSceneTime = currentSceneTime - TIMER_TICK_DURATION;
                }
                break;

            case BEFORE_SWITCH_SIDE_PAUSE:
                if (!paused) {
                    currentSceneTime = currentSceneTime - TIMER_TICK_DURATION;
                }

                // Half of the total uses integer division: a 60 s scene pauses when 30 s remain, a
                // 45 s scene when 22 s remain.
                if (currentSceneTime <= getTotalSceneTime() / 2) {
                    switchSidePauseTime = wsConfig.getSwitchSidesPauseTime();
                    switchSideStatus = WSSwitchSideStatus.PAUSED;
                    setPaused(true);
                }
                break;

            case PAUSED:
//              Decrement the switch side pause timer
                switchSidePauseTime = switchSidePauseTime - TIMER_TICK_DURATION;

                if (switchSidePauseTime <= 0.0) {
                    switchSideStatus = WSSwitchSideStatus.AFTER_SWITCH_SIDE_PAUSE;
                    switchSidePauseTime = 0.0;
                    setPaused(false);
                }
                break;

            case AFTER_SWITCH_SIDE_PAUSE:
                if (!paused) {
                    currentSceneTime = currentSceneTime - TIMER_TICK_DURATION;
                }
                // Restoring the full pause value keeps isSwitchTimePauseFirstTick true for the
                // rest of the scene.
                switchSidePauseTime = wsConfig.getSwitchSidesPauseTime();
                break;
        }
    }

    private void updateToNextSceneOrWorkoutComplete() {
        // Pre-increment: past the last scene the index is left at scenes.size() and status becomes
        // WORKOUT_COMPLETE.
        if (++sceneIndex < scenes.size()) {
//                We're advancing to the next scene in the array
            setupForNewScene();
        } else {
//                We've reached the last scene in the array, set workout complete
            setStatus(WSStatus.WORKOUT_COMPLETE);
        }
    }

    //Delegate
    private transient WSStateCallback wsStateCallback;

    public void cancel() {
        setStatus(WSStatus.INACTIVE);
    }

    public void changeToPause() {
        pause();
    }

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

    @Nullable
    public WSScene getCurrentScene() {
        if (sceneIndex >= scenes.size()) {
            return null;
        } else {
            return scenes.get(sceneIndex);
        }
    }

    public int getCurrentSceneIndex() {
        return sceneIndex;
    }

    public double getCurrentSceneTime() {
        return currentSceneTime;
    }

    /**
     * @return Gets the global current time. I.E. the scene's time within the entire workout.
     */
    public int getGlobalCurrentTime() {
        // Sums the totals of earlier scenes and adds the elapsed part of the current one,
        // truncating fractions. Example: scenes of 30, 10 and 30 s, on the third with 12 s left:
        // 40 + 30 - 12 = 58. It reads the current scene, which is null once the workout has
        // completed.
        int totalTime = 0;
        for (int s = 0; s < this.getCurrentSceneIndex(); s++) {
            WSScene scene = this.getSceneAt(s);
            totalTime = totalTime + scene.getTotalSceneTime();
        }
        totalTime = totalTime + this.getCurrentScene().getTotalSceneTime() - (int) this.currentSceneTime;

        return totalTime;
    }

    public int getGlobalTotalTime() {
        int totalTime = 0;
        for (int s = 0; s < this.getNumOfScenes(); s++) {
            WSScene scene = this.getSceneAt(s);
            totalTime = totalTime + scene.getTotalSceneTime();
        }
        return totalTime;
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

    public WSScene getSceneAt(int idx) {
        if (idx >= 0 && idx <= scenes.size()-1) {
            return scenes.get(idx);
        } else {
            return null;
        }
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
        WSScene currentScene = getCurrentScene();
        return currentScene.getTotalSceneTime();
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
        return (status == WSStatus.COUNTING_DOWN) && !countDownFinished();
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

    /**
     * Compares the remaining time exactly with half the total taken by integer division, so it is
     * true only at the tick value that hits that mark.
     */
    public boolean isInSwitchSideTime() {
        return (getCurrentScene() != null &&
                getCurrentScene().sceneHasSwitchSide() &&
                getCurrentSceneTime() == (getTotalSceneTime() / 2));
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * True only for a user pause, not for the automatic switch-side pause, a running countdown or
     * the ready status.
     */
    public boolean isPausedInWorkout() {
        return isPaused() && !isInSwitchSidePause() && !isInCountDown() && !isInReadyStatus();
    }

    /**
     * True until the first tick takes time off the scene, for example right after
     * setupForNewScene.
     */
    public boolean isSceneFirstTick() {
        return getCurrentSceneTime() == getTotalSceneTime();
    }

    public boolean isSwitchTimePauseFirstTick() {
        return switchSidePauseTime == wsConfig.getSwitchSidesPauseTime();
    }

    /**
     * From a REST scene one step lands on the exercise it precedes; from any other scene it jumps
     * two places, skipping one scene, and does nothing when fewer than two scenes follow.
     */
    public void nextExerciseScene() {
        if (getCurrentScene().getSceneType() == WSScene.SceneType.REST) {
            nextScene();
        } else {
            if (sceneIndex >= scenes.size() - 2) {
                return;
            } else {
                sceneIndex = sceneIndex + 2;
                setupForNewScene();
            }
        }
    }

    public void nextScene() {
        if (sceneIndex >= scenes.size() - 1) {
            return;
        }

        sceneIndex++;
        setupForNewScene();
    }

    /**
     * Acts only from READY or INACTIVE; forcing the update re-sends workoutStatusChanged even when
     * the status already is READY.
     */
    public void prepare() {
        if (status == WSStatus.READY || status == WSStatus.INACTIVE) {
            setStatus(WSStatus.READY, true);
        }
    }

    /**
     * Mirrors nextExerciseScene: a REST scene steps back one to the exercise before it, any other
     * scene steps back two, and index 0 or 1 stays put.
     */
    public void previousExerciseScene() {
        if (getCurrentScene().getSceneType() == WSScene.SceneType.REST) {
            previousScene();
        } else {
            if (sceneIndex <= 1) {
                return;
            } else {
                sceneIndex = sceneIndex - 2;
                setupForNewScene();
            }
        }
    }

    public void previousScene() {
        if (sceneIndex <= 0) {
            return;
        }

        sceneIndex--;
        setupForNewScene();
    }

    public void removeWSStateCallback() {
        wsStateCallback = null;
    }

    public void resetCurrentScene() {
        setupForNewScene();
    }

    public void setArenaState(WSArenaState arenaState) {
        this.arenaState = arenaState;
    }

    public void setLiveSessionState(WSLiveSessionState liveSessionState) {
        this.liveSessionState = liveSessionState;
    }

    public void setWSStateCallback(WSStateCallback wsStateCallback) {
        this.wsStateCallback = wsStateCallback;
    }

    /**
     * Starts only from READY or INACTIVE, clears any pause and enters the countdown; with a
     * countdown of 0, the first tick moves straight to WORKING_OUT.
     */
    public void start() {
        if (status != WSStatus.READY && status != WSStatus.INACTIVE) {
            return;
        }

        setPaused(false);
        setStatus(WSStatus.COUNTING_DOWN);
    }

    public void tickTimer() {
        timeOfLastTick = System.currentTimeMillis();
        switch (status) {
            case INACTIVE:
            case READY:
            case WORKOUT_COMPLETE:
//                Ignore this tick
                break;
            case COUNTING_DOWN:
                tickTimerInCountDown();
                break;
            case WORKING_OUT:
                tickTimerInWorkout();
                break;
        }
    }

    /**
     * Out-of-range indexes are ignored without any notification.
     */
    public void toScene(int index) {
        if (index < 0 || index > scenes.size() - 1) {
            return;
        }

        sceneIndex = index;
        setupForNewScene();
    }

    /**
     * Ignored when inactive, complete or inside the switch-side pause, so the user cannot cancel
     * the automatic pause.
     */
    public void togglePause() {
        if (status == WSStatus.INACTIVE || status == WSStatus.WORKOUT_COMPLETE) {
            return;
        }

//        No pausing the workout in a switch side pause
        if (switchSideStatus == WSSwitchSideStatus.PAUSED) {
            return;
        }

        if (paused) {
            resume();
        } else {
            pause();
        }
    }

    /**
     * getValue gives 1 through 5 in declaration order.
     */
    public enum WSStatus {
        INACTIVE(1), READY(2), COUNTING_DOWN(3), WORKING_OUT(4), WORKOUT_COMPLETE(5);

        private int status;

        WSStatus(int status) {
            this.status = status;
        }

        public int getValue() {
            return this.status;
        }
    }

    public enum WSSwitchSideStatus {
        NONE, BEFORE_SWITCH_SIDE_PAUSE, PAUSED, AFTER_SWITCH_SIDE_PAUSE;
    }

    /**
     * Each method is called directly from inside the state method that made the change, on the
     * caller's thread.
     */
    public interface WSStateCallback {

        void countDownUpdated(WSState state);

        void pauseStatusChanged(WSState state);

        void sceneChanged(WSState state);

        void sceneUpdated(WSState state);

        void workoutStatusChanged(WSState state);

    }

}
