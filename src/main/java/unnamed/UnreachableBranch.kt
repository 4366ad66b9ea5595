package unnamed

/** Failures for branches the code never expects to reach: a `when` with no match, a bad resource id. */
object UnreachableBranch {
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun fail(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
