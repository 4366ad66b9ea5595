/*
 * Immutable value pairing an integer id with a name; generated equality compares both fields.
 */
package com.zenveria.seven.shareddata

data class SharedExercise(
    val id: Int,
    val name: String
)
