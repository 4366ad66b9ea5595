/*
 * Holds one workout run: the config, the workout loaded by id, a list of steps built once at
 * construction, and mutable progress state (current step index, paused, started). The steps are
 * exercise steps with their sound profiles, rest steps naming the exercise that follows, and a
 * final complete step. The caller moves through them with setCurrentStep and rewinds with reset.
 * The whole session, steps included, is written to and rebuilt from a Parcel.
 */
package com.zenveria.seven.model.workoutsession;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenveria.seven.AppPreferences;
import com.zenveria.seven.WorkoutManager;
import com.zenveria.seven.model.Exercise;
import com.zenveria.seven.model.Workout;
import com.zenveria.seven.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class WorkoutSession implements Parcelable {

    private static final String TAG = WorkoutSession.class.getSimpleName();

    //session config
    private final WorkoutSessionConfig config;

    //workout
    private final Workout workout;

    //session stages
    private final List<WorkoutSessionStep> workoutSteps;

    //session state
    private int currentStep = 0;
    private boolean isPaused = false;
    private boolean isSessionStarted = false;

    //stats
    private final Date sessionStartDate;


    /**
     * Interval lengths are read from preferences once here, so later preference changes leave an
     * already built session unchanged.
     */
    public WorkoutSession(WorkoutSessionConfig config, Context context, boolean randomWorkout) {
        this.config = config;
        this.workout = WorkoutManager.getWorkoutById(context, config.getWorkoutId());
        sessionStartDate = DateTime.now().toDate();

        AppPreferences pref = AppPreferences.getInstance(context);
        workoutSteps = buildSession(context, randomWorkout, pref.getExerciseInterval(), pref.getRestInterval());
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a flag byte of 0x01 means a step
     * list follows, otherwise the steps stay null.
     */
    WorkoutSession(Parcel in) {
        this.config = (WorkoutSessionConfig) in.readValue(WorkoutSessionConfig.class.getClassLoader());
        this.workout = (Workout) in.readValue(Workout.class.getClassLoader());

        if (in.readByte() == 0x01) {
            workoutSteps = new ArrayList<>();
            in.readList(workoutSteps, WorkoutSessionStep.class.getClassLoader());
        } else {
            workoutSteps = null;
        }

        currentStep = in.readInt();
        isPaused = in.readByte() != 0;
        isSessionStarted = in.readByte() != 0;

        sessionStartDate = new Date( in.readLong() );
    }

    public List<WorkoutSessionStep> getWorkoutSteps() {
        return workoutSteps;
    }

    public int getCurrentStepIndex() {
        return currentStep;
    }

    /**
     * currentStep must be a valid index into the step list, since setCurrentStep stores any value
     * unchecked.
     */
    public WorkoutSessionStep getCurrentStep() {
        return workoutSteps.get(currentStep);
    }

    public void setCurrentStep(int currentStep) {
        Log.d(TAG, "SetCurrentStep: " + currentStep);
        this.currentStep = currentStep;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    public boolean isSessionStarted() {
        return isSessionStarted;
    }

    public void setSessionStarted(boolean sessionStarted) {
        isSessionStarted = sessionStarted;
    }

    public Workout getWorkout() {
        return workout;
    }

    public WorkoutSessionConfig getConfig() {
        return config;
    }

    public Date getSessionStartDate() {
        return sessionStartDate;
    }



    /**
     * Rewinds progress to the first step but keeps the built steps and the original start date.
     */
    public void reset() {
        Log.d(TAG, "Reset");
        isSessionStarted = false;
        isPaused = false;
        currentStep = 0;
    }



    private List<WorkoutSessionStep> buildSession(Context context, boolean randomWorkout, int exerciseInterval, int restInterval) {
        List<WorkoutSessionStep> steps = new ArrayList<>();
        int circuits = config.getCircuits();

        // The random workout's exercise list is replaced before any circuit is built, so every
        // circuit uses the new set.
        if (workout.getId() == WorkoutManager.WORKOUT_RANDOM_ID) {
            workout.setExercises( WorkoutManager.getRandomExercises(context) );
        }

        // Three circuits of a fixed workout give circuit 1, rest (2 left), circuit 2, rest (1
        // left), circuit 3, complete. A random workout yields the same shape and counts, but each
        // between-circuit rest is placed before its circuit instead.
        for (int i = 0; i < circuits; i++) {
            boolean isFirstCircuit = i == 0;
            boolean isLastCircuit = i == circuits - 1;

            List<WorkoutSessionStep> circuitSteps = buildStepsForCircuit(isFirstCircuit, randomWorkout, exerciseInterval, restInterval);

            // A shuffled circuit's first exercise is known only after that circuit is built, so
            // its rest goes ahead of it; the cast holds because every circuit starts with an
            // exercise step.
            if (randomWorkout  && !isFirstCircuit) {
                WorkoutSessionStepExercise stepExercise = (WorkoutSessionStepExercise) circuitSteps.get(0);
                Exercise firstExercise = stepExercise.getExercise();

                WorkoutSessionStep restStep = new WorkoutSessionStepRest(firstExercise, true, circuits - i);
                steps.add(restStep);
            }

            steps.addAll(circuitSteps);

            if (isLastCircuit) {
                steps.add(new WorkoutSessionStepComplete());
            } else if (!randomWorkout) {
                // Without shuffling, every circuit starts with the workout's first exercise, so
                // the rest can name it.
                Exercise nextExercise = workout.getExercises().get(0);
                WorkoutSessionStep restStep = new WorkoutSessionStepRest(nextExercise, true, circuits - i -1);
                steps.add(restStep);
            }

        }
        return steps;
    }

    private List<WorkoutSessionStep> buildStepsForCircuit(boolean isFirstCircuit, boolean randomWorkout, int exerciseInterval, int restInterval) {
        // Exercises alternate with rests, so n exercises give 2n-1 steps; three exercises yield E,
        // R, E, R, E.
        List<WorkoutSessionStep> circuitSteps = new ArrayList<>(workout.getExercises().size() * 2 - 1);

        int size = workout.getExercises().size();
        // A copy, so shuffling never reorders the workout's own exercise list, which every circuit
        // reads.
        List<Exercise> list = new ArrayList<>(workout.getExercises());

        if (randomWorkout) {
            Collections.shuffle(list);
        }

        for (int i = 0; i < size; i++) {
            Exercise exercise = list.get(i);

            // Only the first exercise of the first circuit gets the workout-start sound and flag.
            boolean isWorkoutStart = i == 0 && isFirstCircuit;
            boolean isFirstInCircuit = i == 0;
            boolean isLastInCircuit = i == size - 1;


            SoundProfile soundProfile = SoundProfile.buildProfileForExercise(exercise, exerciseInterval, isWorkoutStart);

            WorkoutSessionStepExercise stepExercise = new WorkoutSessionStepExercise(exercise, isWorkoutStart, isFirstInCircuit, isLastInCircuit, soundProfile);
            circuitSteps.add(stepExercise);

            if (i != size - 1) {
                Exercise nextExercise = list.get(i + 1);
                // Rests within a circuit name the next exercise in this circuit's order and count
                // no circuits.
                WorkoutSessionStepRest restStep = new WorkoutSessionStepRest(nextExercise, false, 0);
                circuitSteps.add(restStep);
            }

        }
        return circuitSteps;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(config);
        dest.writeValue(workout);
        // A flag byte comes before the list so that the Parcel constructor can restore null steps.
        if (workoutSteps == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(workoutSteps);
        }
        dest.writeInt(currentStep);
        dest.writeByte((byte) (isPaused ? 0x01 : 0x00));
        dest.writeByte((byte) (isSessionStarted ? 0x01 : 0x00));

        dest.writeLong(sessionStartDate.getTime());
    }



    public static final Parcelable.Creator<WorkoutSession> CREATOR = new Parcelable.Creator<WorkoutSession>() {
        public WorkoutSession createFromParcel(Parcel in) {
            return new WorkoutSession(in);
        }

        public WorkoutSession[] newArray(int size) {
            return new WorkoutSession[size];
        }
    };
}
