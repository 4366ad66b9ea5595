/*
 * Maps a string to itself through toString, for places that expect a String-to-String function.
 */
package unnamed

internal object StringToStringReference : Function1<String, String> {
    override fun invoke(s: String): String = s.toString()
}
