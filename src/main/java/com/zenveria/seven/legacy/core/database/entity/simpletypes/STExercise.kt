/*
 * Holds an exercise's fixed attributes (flags, factor values, required surfaces and body focus)
 * plus resource names for its text. Name and description bullets are not stored but resolved from
 * the application context on every read. Equality and hashing use only the id.
 */
package com.zenveria.seven.legacy.core.database.entity.simpletypes

import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.util.CommonUtils

import java.util.Objects

/**
 * This model represents an exercise with the most important properties,
 * Names and descriptions are looked up from app resources by name.
 */
class STExercise(val id: Int,
                 val nameResName: String,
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

    /**
     * Each access looks the string up again through CommonUtils, using the application context and
     * nameResName.
     */
    val name: String
        get() = CommonUtils.getStringFromResourceIdentifier(SevenApplication.appContext, nameResName)

    val descriptionBullets: Array<String>
        get() = CommonUtils.getStringArrayFromResourceIdentifier(SevenApplication.appContext, descriptionBulletsArrResName)

    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        // Comparing exact classes means a subclass instance never equals an STExercise. Two
        // exercises with id 4 are equal even if every other field differs.
        if (o == null || STExercise::class.java != o.javaClass) {
            return false
        }

        val that = o as STExercise?
        return this.id == that?.id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }
}
