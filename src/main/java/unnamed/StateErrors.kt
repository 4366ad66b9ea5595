package unnamed

/** The illegal-state failure of a check that the caller has already made. */
object StateErrors {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
