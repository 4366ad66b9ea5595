/*
 * Holds the fixed data for one timed step of a workout session: its kind (exercise, rest or
 * circuit complete), the exercise it refers to, its 1-based circuit and segment position, its
 * length in seconds and the instructor model. Every field is set once in the constructor and only
 * read back afterwards, and the global getters flatten circuit and segment into one running count
 * across the whole session.
 */
package com.zenveria.seven.model.workoutsession;

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;

public class WSScene {
    private SceneType sceneType;
    private STExercise stExercise;
    private int currentCircuit;
    private int totalCircuits;
    private int totalSceneTime;
    private int currentSegment;
    private int totalSegments;
    private ROInstructorModel instructorModel;

    public WSScene(SceneType sceneType, STExercise stExercise, int currentCircuit, int totalCircuits, int totalSceneTime, int currentSegment, int totalSegments, ROInstructorModel instructorModel) {
        this.sceneType = sceneType;
        this.stExercise = stExercise;
        this.currentCircuit = currentCircuit;
        this.totalCircuits = totalCircuits;
        this.totalSceneTime = totalSceneTime;
        this.currentSegment = currentSegment;
        this.totalSegments = totalSegments;
        this.instructorModel = instructorModel;
    }

    public int getCurrentCircuit() {
        return currentCircuit;
    }

    public int getCurrentSegment() {
        return currentSegment;
    }

    public int getCurrentSegmentGlobal() {
        // Counts segments across circuits with both numbers starting at 1: circuit 2, segment 3 of
        // 5 gives 3 + 1 * 5 = 8.
        return getCurrentSegment() + (getCurrentCircuit() - 1) * getTotalSegments();
    }

    public ROInstructorModel getInstructorModel() {
        return instructorModel;
    }

    public STExercise getSTExercise() {
        return stExercise;
    }

    public SceneType getSceneType() {
        return sceneType;
    }

    public int getTotalCircuits() {
        return totalCircuits;
    }

    public int getTotalSceneTime() {
        return totalSceneTime;
    }

    public int getTotalSegments() {
        return totalSegments;
    }

    public int getTotalSegmentsGlobal() {
        return getTotalSegments() * getTotalCircuits();
    }

    public boolean sceneHasSwitchSide() {
        // Only EXERCISE scenes count, so a REST scene that carries a switch-sides exercise reports
        // false.
        return getSTExercise().getSwitchSides() && getSceneType() == SceneType.EXERCISE;
    }

    public enum SceneType {
        EXERCISE(1), REST(2), CIRCUIT_COMPLETE(3);

        private int type;

        SceneType(int type) {
            this.type = type;
        }

        public int getValue() {
            return this.type;
        }
    }
}
