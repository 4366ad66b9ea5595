package unnamed

import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge

/**
 * Sort order of WorkoutOneOnOneActiveHorizontalScrollItem (`$kind` 2): the latest start first; a
 * challenge without a start counts as 0 and goes after any started one.
 */
public class CueLineComparator(
    public val `$kind`: Byte
) : Comparator<ROOneOnOneChallenge> {
    public override fun compare(challenge1: ROOneOnOneChallenge, challenge2: ROOneOnOneChallenge): Int {
        return (challenge2.startedAt?.timestamp ?: 0L).compareTo(challenge1.startedAt?.timestamp ?: 0L)
    }
}
