/*
 * Holds one timed step of a workout session: its kind, the exercise it refers to, its duration,
 * and its place in the circuit and segment numbering. All of these are set once in the constructor
 * and only read afterwards. The two global getters turn the per-circuit numbers into positions
 * across the whole session.
 */
package com.zenveria.seven.legacy.model.workoutsession;

import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;

public class WSScene {

    /**
     * Scene Type classification
     */
    public enum SceneType {
        /**
         * getValue gives the fixed integer attached to each kind, 1 to 3, which does not depend on
         * declaration order.
         */
        EXERCISE (1),
        REST (2),
        CIRCUIT_COMPLETE(3);

        private int type;

        SceneType(int type) {
            this.type = type;
        }

        public int getValue() {
            return type;
        }
    }

    /**
     * Scene private members
     */
    private SceneType sceneType;
    private STExercise stExercise;
    /**
     * One-based, as produced by the scene builder's circuit loop; getCurrentSegmentGlobal depends
     * on this.
     */
    private int currentCircuit;
    private int totalCircuits;
    private int totalSceneTime;
    /**
     * One-based position of the exercise within its circuit; a rest scene carries the number of
     * the exercise that follows it.
     */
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

    /**
     * Flattens circuit and segment into one running number, e.g. segment 3 of 5 in circuit 2 gives
     * 3 + (2 - 1) * 5 = 8.
     */
    public int getCurrentSegmentGlobal() {
        return getCurrentSegment() + ((getCurrentCircuit() - 1) * getTotalSegments());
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

    /**
     * Segments per circuit times circuits, e.g. 5 * 3 = 15, which is the highest value
     * getCurrentSegmentGlobal can reach.
     */
    public int getTotalSegmentsGlobal() {
        return getTotalSegments() * getTotalCircuits();
    }

    /**
     * Only exercise scenes count, so rest and circuit-complete scenes that carry a switch-sides
     * exercise never start the mid-scene pause in the session state.
     */
    public boolean sceneHasSwitchSide() {
        return stExercise.getSwitchSides() && getSceneType() == SceneType.EXERCISE;
    }

}
