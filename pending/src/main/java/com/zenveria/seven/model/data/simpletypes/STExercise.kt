/*
 * Immutable data for one workout exercise: resource names for its text, weighting factors,
 * equipment and movement requirements, and body-focus flags. The name and description bullets are
 * not stored; each read looks them up from the application context by resource name. Equality and
 * hashing depend on the id alone, so two instances with different fields but the same id match in
 * sets and maps.
 */
package com.zenveria.seven.model.data.simpletypes

import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.util.CommonUtils
import java.util.Objects

class STExercise(val id: Int, val nameResName: String,
                 val descriptionBulletsArrResName: String,
                 val isStretch: Boolean,
                 val strengthFactor: Double,
                 val techniqueFactor: Double,
                 val cardioFactor: Double,
                 val mobilityFactor: Double,
                 val difficultyFactor: Double,
                 val switchSides: Boolean,
                 val freezeAnimationEnd: Boolean,
                 val requiresChair: Boolean,
                 val requiresWall: Boolean,
                 val requiresFloor: Boolean,
                 val requiresJumping: Boolean,
                 val isStatic: Boolean,
                 val boostEnabled: Boolean,
                 val focusUpperBody: Boolean,
                 val focusCore: Boolean,
                 val focusLowerBody: Boolean) {

    // Exercises are identified by id only
    override fun equals(other: Any?): Boolean {
        // The exact class must match, so a subclass instance is never equal to a plain STExercise
        // even with the same id.
        return if (this === other) true else (other != null && STExercise::class.java == other.javaClass
                && id == (other as STExercise).id)
    }

    override fun hashCode(): Int {
        // Hashes only the id, which keeps it consistent with equals.
        return Objects.hash(id)
    }

    /**
     * Resolved anew on every access, so it follows the current context's locale; a null result is
     * passed through unchanged.
     */
    val name: String?
        get() = CommonUtils.getStringFromResourceIdentifier(SevenApplication.appContext,
                nameResName)

    val descriptionBullets: Array<String>?
        get() = CommonUtils.getStringArrayFromResourceIdentifier(SevenApplication.appContext,
                descriptionBulletsArrResName)

}
