/*
 * Turns a database RealmExercise into the plain STExercise used elsewhere, passing twenty values
 * in constructor order. Unlike the resource path in STExerciseManager, the stretch flag is passed
 * as stored and the name fields are already resource-name strings, so no lookup or negation
 * happens here.
 */
package com.zenveria.seven.model.data.simpletypesmanager;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;

public class STExerciseRetriever {

    public static STExercise getSTExerciseFromExercise(RealmExercise exercise) {
        // The argument order must match the STExercise constructor; swapping two booleans here
        // would still compile but would mislabel the flags.
        STExercise ste = new STExercise(
                exercise.getId(),
                exercise.getNameResName(),
                exercise.getDescriptionBulletsArrResName(),
                exercise.isStretch(),
                exercise.getStrengthFactor(),
                exercise.getTechniqueFactor(),
                exercise.getCardioFactor(),
                exercise.getMobilityFactor(),
                exercise.getDifficultyFactor(),
                exercise.isSwitchSides(),
                exercise.isFreezeAnimationEnd(),
                exercise.isRequiresChair(),
                exercise.isRequiresWall(),
                exercise.isRequiresFloor(),
                exercise.isRequiresJumping(),
                exercise.isStatic(),
                exercise.isBoostEnabled(),
                exercise.isFocusUpperBody(),
                exercise.isFocusCore(),
                exercise.isFocusLowerBody()
        );

        return ste;
    }
}
