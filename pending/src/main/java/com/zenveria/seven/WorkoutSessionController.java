/*
 * Runs one workout session at a time as a process-wide singleton. setup builds a new
 * WorkoutSession or restores a saved one, and caches the vibrate and interval settings.
 * startWorkout resets the session and, after a short delay, starts the countdown for the current
 * step. Each tick goes through onTimerTick, which posts tick events, handles the mid-exercise side
 * switch and plays countdown cues. When a step's timer finishes, onMainTimerFinished advances the
 * step, posts events, and then either starts the next timer or stops. setup must run before any
 * other call, because session, preferences and context are assigned only there.
 */
package com.zenveria.seven;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.flurry.android.FlurryAgent;
import com.zenveria.seven.model.Exercise;
import com.zenveria.seven.model.workoutsession.SoundProfile;
import com.zenveria.seven.model.workoutsession.WorkoutSession;
import com.zenveria.seven.model.workoutsession.WorkoutSessionConfig;
import com.zenveria.seven.model.workoutsession.WorkoutSessionStep;
import com.zenveria.seven.model.workoutsession.WorkoutSessionStepExercise;
import com.zenveria.seven.model.workoutsession.WorkoutSessionStepRest;
import com.zenveria.seven.model.workoutsession.WorkoutSessionTimer;
import com.zenveria.seven.util.Log;

import java.util.List;

public class WorkoutSessionController {
    /**
     * Bundle key for the session parcelable: onSaveInstanceState writes it and setup reads it
     * back.
     */
    public static final String ARG_WORKOUT_SESSION = "ARG_WORKOUT_SESSION";

    private static final String TAG = WorkoutSessionController.class.getSimpleName();
    /**
     * Only getInstance exposes the controller, so every caller shares this one instance and its
     * session state.
     */
    private static final WorkoutSessionController instance = new WorkoutSessionController();
    /**
     * Delayed sounds and the session start are posted here, so they run on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WorkoutSession session;
    private AppPreferences preferences;
    private PowerManager.WakeLock wakeLock;
    /**
     * Holds the application context set in setup, so the singleton keeps no activity alive;
     * sounds, voice and the wake lock all use it.
     */
    Context context = null;

    private boolean vibrate;
    /**
     * Becomes true on the halfway tick of a side-switching exercise and is cleared on the next
     * tick, so handleSideSwitch reports both the start and the end of the switch.
     */
    private boolean switchingSides = false;
    /**
     * Exercise and rest step durations, read once from preferences in setup; getStepDuration picks
     * between them by step type.
     */
    private int exerclseInterval;
    private int restInterval;

    /**
     * Remaining seconds of the current step: updated on every tick, reset when the step changes,
     * and saved and restored with the session.
     */
    private int timerSeconds = 0;

    /**
     * Sends its callbacks to the same handlers as stepTimer, so either timer advances steps in the
     * same way.
     */
    final WorkoutSessionTimer mainTimer = new WorkoutSessionTimer(100) {
        @Override
        public void onFinish() {
            onMainTimerFinished();
        }

        @Override
        public void onTick(int seconds) {
            onTimerTick(seconds);
        }
    };

    /**
     * Drives every step's countdown: startStepTimer starts it, pause and resume control it, and
     * stopWorkout cancels it.
     */
    private final WorkoutSessionTimer stepTimer = new WorkoutSessionTimer(1000) {
        @Override
        public void onFinish() {
            onMainTimerFinished();
        }

        @Override
        public void onTick(int seconds) {
            onTimerTick(seconds);
        }
    };

    /**
     * Recomputes the first step's duration and posts step index 0 so listeners rewind before
     * startWorkout runs.
     */
    public void repeatWorkout(){
        session.reset();
        timerSeconds = getStepDuration();
        WorkoutSessionController$OnNextStepEvent nextStepEvent = new WorkoutSessionController$OnNextStepEvent(0);
        EventBus.getBus().post(nextStepEvent);

        startWorkout();
    }

    public static WorkoutSessionController getInstance() {
        return instance;
    }

    public void setup(Context context, Bundle savedState) {
        Log.d(TAG, "Setup (savedState = " + savedState + ")");
        this.context = context.getApplicationContext();
        preferences = AppPreferences.getInstance(context);
        vibrate = preferences.getVibrate();
        exerclseInterval = preferences.getExerciseInterval();
        restInterval = preferences.getRestInterval();

        // A null bundle means a fresh session built from the current config. Otherwise the
        // parceled session and remaining seconds continue where they stopped.
        if (savedState == null) {
            session = new WorkoutSession(preferences.getWorkoutSessionConfig(), context, preferences.getRandomize());
            timerSeconds = getStepDuration();
        } else {
            session = savedState.getParcelable(ARG_WORKOUT_SESSION);
            timerSeconds = savedState.getInt("ARG_TIMER_SECONDS");
            // The wake lock is not stored in the bundle, so a restored session that was already
            // running takes a new one.
            if (session.isSessionStarted()) {
                acquireWakeLock();
            }
        }
    }

    public int getCurrentStepIndex() {
        return session.getCurrentStepIndex();
    }

    public List<WorkoutSessionStep> getWorkoutSteps() {
        return session.getWorkoutSteps();
    }

    public WorkoutSessionConfig getConfig() {
        return session.getConfig();
    }

    public WorkoutSessionStep getCurrentStep() {
        return session.getCurrentStep();
    }

    public boolean isSessionStarted() {
        return session.isSessionStarted();
    }

    public void startWorkout() {
        // Start workout after a 500 ms delay
        Log.d(TAG, "startWorkout");
        FlurryAgent.logEvent("Workout Started");
        // The lock is taken before the delay, so the device keeps running during the gap before
        // onSessionStarted.
        acquireWakeLock();
        session.reset();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onSessionStarted();
            }
        }, 500);
    }

    final void onSessionStarted() {
        // isSessionStarted stays false during the start delay and becomes true only here, just
        // before the first step's timer starts.
        session.setSessionStarted(true);
        EventBus.getBus().post(new WorkoutSessionController$OnWorkoutStartEvent());
        startStepTimer();
    }

    /**
     * Exercise steps map to exerclseInterval and rest steps to restInterval. Any other type, such
     * as the circuit-complete step, gets -1, which onMainTimerFinished treats as the end of the
     * workout.
     */
    private int getStepDuration() {
        if (session.getCurrentStep().getStepType() == WorkoutSessionStep.STEP_TYPE_EXERCISE) {
            return exerclseInterval;
        } else if (session.getCurrentStep().getStepType() == WorkoutSessionStep.STEP_TYPE_REST) {
            return restInterval;
        }
        return -1;
    }

    private void startStepTimer() {
        // Start timer
        Log.d(TAG, "startMainTimer");
        // Starts from timerSeconds rather than a fresh duration, so a restored session continues
        // with its remaining seconds.
        stepTimer.start(timerSeconds);

        // Play whistle sound
        WorkoutSessionStep currentStep = session.getCurrentStep();
        if (currentStep.getStepType() == WorkoutSessionStep.STEP_TYPE_EXERCISE) {
            SoundManager.getInstance().playSound(context, SoundManager$SevenAppSound.WHISTLE_LONG, vibrate);
        } else if (currentStep.getStepType() == WorkoutSessionStep.STEP_TYPE_REST) {
            // The cast holds because the type was checked as REST. The next exercise is captured
            // now, and its announcement plays 500 ms after the timer starts.
            final Exercise nextExercise = ((WorkoutSessionStepRest)session.getCurrentStep()).getNextExercise();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InstructorVoiceEngine.playGreatJobAndNextExercise(context,
                            nextExercise.deflate(context.getResources(), true));
                }
            }, 500);
        }
    }

    /**
     * Order matters: the short whistle checks the step that just ended, so it must run before the
     * index advances. The duration and step event then describe the new step.
     */
    final void onMainTimerFinished() {
        Log.d(TAG, "Handle MainTimer finish");
        EventBus.getBus().post(new WorkoutSessionController$OnWorkoutTimerTickEvent(0));

        // Play whistle sound
        if (session.getCurrentStep().getStepType() == WorkoutSessionStep.STEP_TYPE_EXERCISE) {
            SoundManager.getInstance().playSound(context, SoundManager$SevenAppSound.WHISTLE_SHORT, vibrate);
        }

        // Increase current step count
        session.setCurrentStep(session.getCurrentStepIndex() + 1);
        timerSeconds = getStepDuration();
        WorkoutSessionController$OnNextStepEvent nextStepEvent =
                new WorkoutSessionController$OnNextStepEvent(session.getCurrentStepIndex());
        EventBus.getBus().post(nextStepEvent);

        // Reaching the circuit-complete step reports the whole workout as done, with the
        // configured number of circuits.
        if (session.getCurrentStep().getStepType() == WorkoutSessionStep.STEP_TYPE_CIRCUIT_COMPLETE) {
            // Workout successfully finished
            FlurryAgent.logEvent("Circuit Finished");
            FlurryAgent.logEvent("Workout Finished");
            InstructorVoiceEngine.playWorkoutCompleteSound(context);
            EventBus.getBus().post(new AppEvents$OnWorkoutCompleteEvent(session.getSessionStartDate(), session.getConfig().getCircuits()));
        } else if (session.getCurrentStep().getStepType() == WorkoutSessionStep.STEP_TYPE_REST &&
                ((WorkoutSessionStepRest)session.getCurrentStep()).isBetweenCircuits()){
            // Circuit finished
            FlurryAgent.logEvent("Circuit Finished");
        }

        // A -1 duration means the new step has no timer. stopWorkout() then releases the lock and
        // cancels the timers without posting a completion event, since that was already posted
        // above.
        if (timerSeconds != -1) {
            startStepTimer();
        } else {
            stopWorkout();
        }
    }

    /**
     * The value of seconds is stored so that pause, save and resume continue from the last tick.
     */
    final void onTimerTick(int seconds) {
        Log.d(TAG, "onTick(" + seconds + ")");
        timerSeconds = seconds;
        EventBus.getBus().post(new WorkoutSessionController$OnWorkoutTimerTickEvent(seconds));

        // A tick that starts or ends a side switch plays switch cues instead of the normal
        // countdown tick.
        if (handleSideSwitch(seconds)) {
            EventBus.getBus().post(new WorkoutSessionController$OnSwitchSideEvent(switchingSides));

            // At the switch start, a short whistle plays and the switch-sides voice follows 500 ms
            // later. At the switch end, a long whistle plays, the same sound that starts an
            // exercise.
            if (switchingSides) {
                SoundManager.getInstance().playSound(context, SoundManager$SevenAppSound.WHISTLE_SHORT, vibrate);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InstructorVoiceEngine.playSwitchSidesSound(context);
                    }
                }, 500);
            } else {
                SoundManager.getInstance().playSound(context, SoundManager$SevenAppSound.WHISTLE_LONG, vibrate);
            }
        } else {
            playCountdownTick(seconds);
        }
    }

    /**
     * Only exercises with switchSides() take part. The halfway point uses the interval read from
     * preferences at this moment, with integer division: 30 gives tick 15, and 45 gives tick 22.
     * On that tick the timer is paused with 3, the flag is set and true is returned. The following
     * tick clears the flag and also returns true.
     */
    private boolean handleSideSwitch(int tick) {
        boolean isSwitching = false;

        WorkoutSessionStep step = session.getCurrentStep();
        if (step.getStepType() == WorkoutSessionStep.STEP_TYPE_EXERCISE) {
            WorkoutSessionStepExercise exerciseStep = (WorkoutSessionStepExercise) step;
            Exercise exercise = exerciseStep.getExercise();
            if (exercise.switchSides()) {
                if (tick == preferences.getExerciseInterval() / 2) {
                    stepTimer.pause(3);
                    switchingSides = true;
                    isSwitching = true;
                } else {
                    if (switchingSides) {
                        switchingSides = false;
                        isSwitching = true;
                    }
                }
            }
        }

        return isSwitching;
    }

    /**
     * At 3 seconds or fewer, rest steps always tick, and exercise steps tick only when countDown()
     * is false. Every tick of an exercise step is also passed to the voice engine with that step's
     * sound profile.
     */
    private void playCountdownTick(int tick) {
        WorkoutSessionStep step = session.getCurrentStep();

        if (tick <= 3) {
            boolean playSound = false;
            if (step.getStepType() == WorkoutSessionStep.STEP_TYPE_REST) {
                playSound = true;
            } else {
                if (step.getStepType() == WorkoutSessionStep.STEP_TYPE_EXERCISE) {
                    WorkoutSessionStepExercise exerciseStep = (WorkoutSessionStepExercise) step;
                    Exercise exercise = exerciseStep.getExercise();

                    playSound = !exercise.countDown();
                }
            }

            if (playSound) {
                SoundManager.getInstance().playSound(context, SoundManager$SevenAppSound.PROGRESS_TICK);
            }
        }

        if (step.getStepType() == WorkoutSessionStep.STEP_TYPE_EXERCISE) {
            WorkoutSessionStepExercise exerciseStep = (WorkoutSessionStepExercise) step;
            SoundProfile profile = exerciseStep.getSoundProfile();
            InstructorVoiceEngine.playSound(context, profile, tick);
        }
    }

    public boolean isPaused() {
        return session.isPaused();
    }

    /**
     * Sets the paused flag on the session, so it is saved with the session; timerSeconds keeps the
     * last tick for resume.
     */
    public void pauseWorkout() {
        Log.d(TAG, "pauseWorkout");
        session.setPaused(true);
        stepTimer.pause();
        EventBus.getBus().post(new WorkoutSessionController$OnWorkoutPausedEvent());
    }

    /**
     * The caller supplies the seconds to resume from, for example getTimerSeconds(). They replace
     * the shared value before the timer resumes.
     */
    public void resumeWorkout(int timerSeconds) {
        Log.d(TAG, "resumeWorkout(" + timerSeconds + ")");
        this.timerSeconds = timerSeconds;
        session.setPaused(false);
        stepTimer.resume(this.timerSeconds);
        EventBus.getBus().post(new WorkoutSessionController$OnWorkoutResumeEvent());
    }

    public void stopWorkout() {
        Log.d(TAG, "stopWorkout()");
        stopWorkout(false);
    }

    /**
     * A completion event is posted here only when the caller says the workout finished, the
     * session is not on the circuit-complete step (onMainTimerFinished already posted that case),
     * and at least one circuit is done.
     */
    public void stopWorkout(boolean finished) {
        Log.d(TAG, "stopWorkout(" + finished + ")");
        releaseWakeLock();

        stepTimer.cancel();
        mainTimer.cancel();

        // If session finished, check if we have at least one CircuitCompleted step
        if (finished && session.getCurrentStep().getStepType() != WorkoutSessionStep.STEP_TYPE_CIRCUIT_COMPLETE &&
                getCompletedCircuits() != 0) {
            FlurryAgent.logEvent("Circuit Finished");
            FlurryAgent.logEvent("Workout Finished");
            EventBus.getBus().post(new AppEvents$OnWorkoutCompleteEvent(session.getSessionStartDate(), getCompletedCircuits()));
        }
    }

    /**
     * Jumps to another step and resets timerSeconds to that step's full duration; no timer is
     * started here.
     */
    public void setCurrentStep(int current) {
        Log.d(TAG, "setWorkoutStep(" + current + ")");
        session.setCurrentStep(current);
        timerSeconds = getStepDuration();
    }

    /**
     * Any held lock is released first, so calling this from both setup and startWorkout never
     * leaves two locks held.
     */
    private void acquireWakeLock() {
        releaseWakeLock();
        final PowerManager pm=(PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock=pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"WorkoutSessionWakelockTag");
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        // The wake lock only exists once a session has been started
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    public int getTimerSeconds() {
        return timerSeconds;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(ARG_WORKOUT_SESSION, session);
        outState.putInt("ARG_TIMER_SECONDS", timerSeconds);
    }

    /**
     * The step count per circuit minus one is used as the step length of a circuit. For example,
     * 28 steps over 2 circuits gives 13, so step index 27 gives 27 / 13 = 2 completed circuits.
     */
    private int getCompletedCircuits() {
        int completeStepsInCircuit = getWorkoutSteps().size()/getConfig().getCircuits() - 1;
        int completedSteps = session.getCurrentStepIndex();
        return completedSteps/completeStepsInCircuit;
    }

    /**
     * Example: 28 steps over 2 circuits gives 14 per circuit. Index 17 gives 17 - 14 = 3 steps
     * into the circuit, then 3 - 3/2 + 1 = 3 as the displayed step. The result is capped at
     * WORKOUT_EXERCISES_COUNT.
     */
    public int getCurrentStepForDisplay() {
        // Count all except rest (i.e. only exercise steps)
        int stepsInCircuit = getWorkoutSteps().size()/getConfig().getCircuits();
        int stepsCompleted = session.getCurrentStepIndex();
        int stepsCompletedInCurrentCircuit = stepsCompleted - stepsInCircuit * (stepsCompleted/stepsInCircuit);
        int stepCount = stepsCompletedInCurrentCircuit - stepsCompletedInCurrentCircuit/2 + 1; // +1 as we're always on current, not completed step
        stepCount = stepCount > WorkoutManager.WORKOUT_EXERCISES_COUNT ? WorkoutManager.WORKOUT_EXERCISES_COUNT : stepCount;
        return stepCount;
    }
}
