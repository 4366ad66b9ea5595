/*
 * Holds a user's body details, with the date of birth kept as a yyyy-MM-dd string. The age,
 * localized-date and old-enough properties re-parse that string on every read. The maximum heart
 * rate is either set explicitly or estimated from age, and the completeness check needs all four
 * fields plus a usable heart rate.
 */
package com.zenveria.seven.legacy.service.fit

import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.legacy.util.ErrorHandler
import com.zenveria.seven.util.UnitLocale
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class BodyDetailsData(
    var dateOfBirth: String? = null, // yyyy-MM-dd
    var gender: Gender? = null,
    var height: UnitLocale.Height? = null,
    var weight: UnitLocale.Weight? = null,
) {

    /**
     * An explicit value that overrides the age-based estimate; null means the estimate is used.
     */
    private var maxHeartRate: Int? = null

    val age: Int?
        get() {
            val dob = dateOfBirth ?: return null

            val calendar = Calendar.getInstance(Locale.getDefault())
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                format.parse(dob)?.let {
                    calendar.time = it
                } ?: run {
                    return null
                }
            }
            catch (e: ParseException) {
                ErrorHandler.logError(e, TAG, true)
            }
            // The age in whole years from the parsed birth date to the current time, as computed
            // by DateTimeUtils.
            return DateTimeUtils.getYearsBetweenDates(calendar.time, Date(System.currentTimeMillis()))
        }

    // Date of birth formatted as "MMM dd yyyy" in the default locale
    val dateOfBirthLocalized: String?
        get() {
            // Parsed with Locale.US, the same locale setDateOfBirth uses to write the string; only
            // the output follows the user's locale.
            val inFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val outFormat = SimpleDateFormat("MMM dd yyyy", Locale.getDefault())
            return dateOfBirth?.let {
                inFormat.parse(it)?.let {
                    outFormat.format(it)
                }
            }
        }

    /**
     * A stored value wins; otherwise it is 208 - 0.7 × age, truncated, so age 25 gives 190.5 →
     * 190. If the age is unknown, the result is null.
     */
    fun getMaxHeartRate(): Int? {
        val maxHRLocal = this.maxHeartRate
        if (maxHRLocal == null) {
            return age?.let {
                (208.0f - (it * 0.7f)).toInt()
            }
        }
        return maxHRLocal
    }

    fun setMaxHeartRate(maxHeartRate: Int?) {
        this.maxHeartRate = maxHeartRate
    }

    /**
     * monthOfYear is 1-based, so (1990, 3, 5) is stored as "1990-03-05".
     */
    fun setDateOfBirth(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        cal.set(year, monthOfYear-1, dayOfMonth) // Calendar months are zero-indexed
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        dateOfBirth = format.format(cal.time)
    }

    val isUserOldEnough: Boolean
        get() {
            // An unknown age counts as old enough; age 15 gives false and 16 gives true.
            return age?.let { it >= BodyDetailsData.GDPR_USER_MIN_AGE } ?: true
        }

    enum class Gender {
        FEMALE,
        MALE
    }

    /**
     * The heart-rate check passes either when a value was set or when the age can be derived from
     * dateOfBirth.
     */
    fun areAllRequiredFieldsSet(): Boolean =
        dateOfBirth != null && gender != null && height != null && weight != null && getMaxHeartRate() != null

    companion object {
        private const val TAG = "BodyDetailsData"

        const val GDPR_USER_MIN_AGE = 16
    }
}
