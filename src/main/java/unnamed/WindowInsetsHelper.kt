/*
 * Implements three unrelated callback interfaces in one class, plus a set of helpers that throw
 * exceptions. apply converts a list of WorkInfoPojo into WorkInfo objects, and onApplyWindowInsets
 * pads a view by the navigation bar inset. The flag chosen at construction does not change the
 * behavior of any member. The companion helpers build a message and throw, and they return Nothing
 * so callers can use them as expressions that never complete.
 */
package unnamed

import android.view.View
import androidx.arch.core.util.Function
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.work.impl.model.WorkSpec
import com.amazonaws.AmazonClientException
import com.zenveria.seven.legacy.ui.screens.customworkout.ExercisesItemsAdapter
import com.zenveria.seven.legacy.ui.screens.workout30daychallengeworkoutdetails.Workout30DayChallengesWorkoutDetailsFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompleterateworkout.WorkoutCompleteRateWorkoutFragment
import com.zenveria.seven.ui.screens.workoutcompletestreaks.WorkoutCompleteStreaksFragment
import com.zenveria.seven.util.ext.setPaddings

/**
 * Shared implementation of several small callback interfaces, selected by [flag].
 */
class WindowInsetsHelper(
    val flag: Byte
) : Function<Any?, Any?>,
    OnApplyWindowInsetsListener,
    ExercisesItemsAdapter.OnExerciseDeleteClicked {

    override fun apply(p0: Any?): Any? {
        // A null list yields null rather than an empty list; otherwise each entry maps to one
        // WorkInfo in the same order.
        return (p0 as List<WorkSpec.WorkInfoPojo>?)?.map { input ->
            input.toWorkInfo()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        when (flag) {
            3.toByte() -> {
                val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPaddings(bottom = navBars.bottom)
                WindowInsetsCompat.CONSUMED
            }
            5.toByte() -> {
                val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPaddings(bottom = navBars.bottom)
                WindowInsetsCompat.CONSUMED
            }
            6.toByte() -> {
                val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPaddings(bottom = navBars.bottom)
                WindowInsetsCompat.CONSUMED
            }
            else -> {
                val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPaddings(bottom = navBars.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }

    override fun onDeleteClicked(position: Int) {}

    companion object {
        /**
         * Throws an exception indicating that a length was too large.
         */
        fun throwLengthTooLarge(arrayLength: Int, tempPos: Int): Nothing {
            // The first argument only sets the builder's initial capacity and never appears in the
            // message. The same holds for each helper below that passes its first value to
            // StringBuilder.
            throw IllegalArgumentException(
                StringBuilder(arrayLength).append("Length too large: ").append(tempPos).append(tempPos).toString()
            )
        }

        /**
         * Throws an [IllegalArgumentException] built from the given parts.
         */
        fun throwIllegalArgumentParts(capacity: Int, first: Int, last: Int, prefix: Any?, middle: Any?): Nothing {
            // The message is prefix, first, middle and last joined with no separators. For
            // example, prefix "Index ", first 3, middle " > " and last 2 give "Index 3 > 2".
            val sb = StringBuilder(capacity)
            sb.append(prefix)
            sb.append(first)
            sb.append(middle)
            sb.append(last)
            throw IllegalArgumentException(sb.toString())
        }

        /**
         * Throws an [IndexOutOfBoundsException] built from the given parts.
         */
        fun throwInvalidWireTypeErrorIncompleteSubmessage(arrayLength: Int, tempPos: Int, len: Int, arrayLength2: Any?, tempPos2: Any?): Nothing {
            // The message joins arrayLength2, tempPos, tempPos2 and len in that order, while
            // arrayLength only sets capacity.
            val sb =
                StringBuilder(arrayLength)
            sb.append(arrayLength2)
            sb.append(tempPos)
            sb.append(tempPos2)
            sb.append(len)
            throw IndexOutOfBoundsException(sb.toString())
        }

        /**
         * Throws an [IllegalArgumentException] built from the given parts.
         */
        fun throwIllegalArgumentMessage(arrayLength: Int, num: Int, obj: Any?): Nothing {
            // obj is written before num, so obj "size: " and num 5 give "size: 5".
            throw IllegalArgumentException(
                StringBuilder(arrayLength).append(obj).append(num).toString()
            )
        }

        /**
         * Throws a [ClassCastException]
         */
        fun throwClassCast(): Nothing {
            throw ClassCastException()
        }

        /**
         * Throws an [IllegalStateException] for a subfield that is present but null.
         */
        fun throwSuppressedNull(arrayLength: Int, tempPos: Int, obj: Any?): Nothing {
            // With tempPos 2 and obj "name", the message reads "Source subfield 2 is present but
            // null: name".
            val sb = StringBuilder(
                arrayLength
            )
            sb.append("Source subfield ")
            sb.append(tempPos)
            sb.append(" is present but null: ")
            sb.append(obj)
            throw IllegalStateException(sb.toString())
        }

        /**
         * obj comes before num in the message, and arrayLength only sets capacity.
         */
        fun throwIllegalState(arrayLength: Int, obj: Any?, num: Int): Nothing {
            val sb =
                StringBuilder(arrayLength)
            sb.append(obj)
            sb.append(num)
            throw IllegalStateException(sb.toString())
        }

        /**
         * The message joins arrayLength, arrayLength2 and tempPos, then " parameters found " and
         * tempPos2. Null objects appear as "null".
         */
        fun throwParameterCount(tempPos: Int, arrayLength: Any?, tempPos2: Int, arrayLength2: Any?): Nothing {
            throw IllegalArgumentException(
                "" + arrayLength + arrayLength2 + tempPos + " parameters found " + tempPos2
            )
        }

        /**
         * The three values follow "Thread " with no separators between them.
         */
        fun throwAssertionError(obj: Any?, obj2: Any?, obj3: Any?): Nothing {
            throw AssertionError("Thread " + obj + obj2 + obj3)
        }

        /**
         * Unlike the helpers that take a capacity, s starts the message and the four objects
         * follow in order.
         */
        fun throwIllegalStateWithPrefix(obj: Any?, s: String, obj2: Any?, obj3: Any?, obj4: Any?): Nothing {
            val sb = StringBuilder(s)
            sb.append(obj)
            sb.append(obj2)
            sb.append(obj3)
            sb.append(obj4)
            throw IllegalStateException(sb.toString())
        }

        /**
         * Wraps the given throwable in the AWS SDK's AmazonClientException, which keeps it as the
         * cause.
         */
        fun throwClientException(message: String, exception: Throwable): Nothing {
            throw AmazonClientException(message, exception)
        }
    }
}
