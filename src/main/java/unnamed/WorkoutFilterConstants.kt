package unnamed

/**
 * Filter ids checked on the workout itself rather than on its exercises: equipment (1-3),
 * difficulty (23-25) and dominant factor (26-28).
 */
object WorkoutFilterConstants {
    val customFilterIds: Set<Int> = setOf(1, 2, 3, 23, 24, 25, 26, 27, 28)
}
