/*
 * Implements a comparable time mark backed by an Instant and the Clock it came from. It treats an
 * instant as infinite when a one-second shift leaves it unchanged. Elapsed time, shifts and
 * differences all go through private helpers that keep such infinite instants fixed and turn their
 * differences into infinite durations. Marks from different clocks cannot be subtracted, and that
 * case is reported through ErrorHelper.
 */
@file:OptIn(ExperimentalTime::class)

package unnamed

import kotlin.time.Clock
import kotlin.time.ComparableTimeMark
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toDuration

// true when adding or subtracting a second leaves the instant unchanged
private fun Instant.isInfiniteInstant(): Boolean =
    plus(1.toDuration(DurationUnit.SECONDS)) == this || plus((-1).toDuration(DurationUnit.SECONDS)) == this

/**
 * Any shift of an infinite instant leaves it as it is. The one exception is an infinite duration
 * whose sign opposes the instant's side, such as negative infinity added to a far-future instant:
 * that case is reported and yields null.
 */
private fun Instant.addDurationSafely(duration: Duration): Instant? = when {
    isInfiniteInstant() -> {
        if (duration.isInfinite() && duration.isPositive() != (this >= Instant.DISTANT_FUTURE)) {
            ErrorHelper.fail("Summing infinities of different signs")
            null
        } else {
            this
        }
    }

    else -> plus(duration)
}

private fun Instant.differenceBetween(other: Instant): Duration = when {
    this == other -> Duration.ZERO
    // If exactly one side is infinite, the finite difference is multiplied by positive infinity,
    // so its sign selects a positive or negative infinite duration.
    !isInfiniteInstant() && !other.isInfiniteInstant() -> this - other
    else -> (this - other) * Double.POSITIVE_INFINITY
}

public class InstantTimeMark(
    public val instant: Instant,
    public val clock: Clock,
) : ComparableTimeMark {

    public override fun elapsedNow(): Duration =
        clock.now().differenceBetween(instant)

    public override operator fun plus(duration: Duration): ComparableTimeMark =
        InstantTimeMark(instant.addDurationSafely(duration)!!, clock)

    public override operator fun minus(duration: Duration): ComparableTimeMark =
        InstantTimeMark(instant.addDurationSafely(-duration)!!, clock)

    public override operator fun minus(other: ComparableTimeMark): Duration = when {
        other is InstantTimeMark && other.clock == clock -> instant.differenceBetween(other.instant)
        else -> {
            ErrorHelper.failWithParts(
                "Subtracting or comparing time marks from different time sources is not possible: ",
                this,
                " and ",
                other
            )
            // If the failure call returns normally, mismatched marks yield a zero duration.
            Duration.ZERO
        }
    }

    public override operator fun equals(other: Any?): Boolean {
        return other is InstantTimeMark && clock == other.clock && instant == other.instant
    }

    /**
     * Hashes only the instant; this agrees with equals, because equal marks always share their
     * instant.
     */
    public override fun hashCode(): Int = instant.hashCode()

    public override fun toString(): String =
        "InstantTimeMark($instant, $clock)"
}
