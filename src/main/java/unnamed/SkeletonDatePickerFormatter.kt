/*
 * Formats date picker dates and month headers from three skeleton patterns through
 * formatWithSkeleton, passing one per-instance cache on every call. Equality and hashing look only
 * at the skeletons.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.internal.formatWithSkeleton

import java.util.LinkedHashMap
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
class SkeletonDatePickerFormatter(
    val monthYearSkeleton: String,
    val shortDateSkeleton: String,
    val fullDateSkeleton: String
) : DatePickerFormatter {

    /**
     * Left out of equals and hashCode, so formatters with equal skeletons compare equal whatever
     * their caches hold.
     */
    val cache: LinkedHashMap<String, Any> = LinkedHashMap()

    override fun equals(other: Any?): Boolean {
        if (other !is SkeletonDatePickerFormatter) return false
        if (monthYearSkeleton != other.monthYearSkeleton) return false
        if (shortDateSkeleton != other.shortDateSkeleton) return false
        if (fullDateSkeleton != other.fullDateSkeleton) return false
        return true
    }

    /**
     * A null dateMillis yields null without formatting; forceLongFormat chooses the full skeleton
     * over the short one.
     */
    override fun formatDate(dateMillis: Long?, locale: Locale, forceLongFormat: Boolean): String? =
        dateMillis?.let {
            val skeleton = if (forceLongFormat) {
                fullDateSkeleton
            } else {
                shortDateSkeleton
            }
            formatWithSkeleton(
                it,
                skeleton,
                locale,
                cache
            )
        }

    override fun formatMonthYear(monthMillis: Long?, locale: Locale): String? =
        monthMillis?.let {
            formatWithSkeleton(
                it,
                monthYearSkeleton,
                locale,
                cache
            )
        }

    /**
     * Combines the same three fields that equals compares, so equal formatters always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = monthYearSkeleton.hashCode()
        result = 31 * result + shortDateSkeleton.hashCode()
        result = 31 * result + fullDateSkeleton.hashCode()
        return result
    }
}
