/*
 * Holds a user's date of birth, gender, height and weight, with the birth date kept as a
 * "yyyy-MM-dd" string. That string is parsed again on each call to derive age, a localized date
 * and an estimated maximum heart rate. setDateOfBirth writes the string that getAge and
 * getDateOfBirthLocalized later read. A maximum heart rate set through setMaxHeartRate overrides
 * the age-based estimate.
 */
package com.zenveria.seven.service.fit

import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.ErrorHandler
import com.zenveria.seven.util.UnitLocale
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Stores and provides access to user's information about age, gender, height and weight.
 * Values in this class aren't checked for validity.
 */
@StabilityInferred(parameters = 0)
data class BodyDetailsData(
    var dateOfBirth: String? = null,
    var gender: Gender? = null,
    var height: UnitLocale.Height? = null,
    var weight: UnitLocale.Weight? = null)
{
    /**
     * Declared in the body rather than the constructor, so the data class's equals, hashCode,
     * toString and copy ignore it.
     */
    private var maxHeartRate: Int? = null

    fun areAllRequiredFieldsSet(): Boolean {
        // The heart-rate check passes when an override is set or when an age can be derived from
        // dateOfBirth.
        return dateOfBirth != null
               && gender != null
               && height != null
               && weight != null
               && getMaxHeartRate() != null
    }

    /**
     * Gets age based on the Date of Birth, current date and Locale.getDefault()
     */
    fun getAge(): Int? {
        if (dateOfBirth == null) { return null }

        val dob = Calendar.getInstance(Locale.getDefault())

        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            // A null result from parse makes the whole age null instead of falling through to the
            // calculation.
            val date = dateFormat.parse(dateOfBirth!!) ?: return null
            dob.time = date
        } catch (e: ParseException) {
            ErrorHandler.logError(
                e,
                TAG,
                true
            )
        }
        return DateTimeUtils.getYearsBetweenDates(dob.getTime(), Date(System.currentTimeMillis()))
    }

    /**
     * Gets date of birth formatted as specified by current Locale
     */
    fun getDateOfBirthLocalized(): String? {
        // The stored string is parsed with the US locale, matching the format setDateOfBirth
        // writes; in an English locale "2000-03-15" becomes "Mar 15 2000".
        val usDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val userDateFormatter = SimpleDateFormat("MMM dd yyyy", Locale.getDefault())
        return dateOfBirth?.run {
            usDateFormatter.parse(dateOfBirth!!)?.let {
                userDateFormatter.format(it)
            }
        }
    }

    fun getMaxHeartRate(): Int? {
        // The override wins; otherwise the result is 208 minus 0.7 times age, truncated by toInt,
        // so age 35 gives 208 - 24.5 = 183.5, returned as 183.
        return maxHeartRate ?: getAge()?.let { age ->
            (MAX_HEART_RATE_MAGIC_NUMBER - (MAX_HEART_RATE_AGE_COEFFICIENT * age)).toInt()
        }
    }

    /**
     * @return True if age is at least 16 or age can't be calculated, False otherwise.
     */
    fun isUserOldEnough(): Boolean {
        val age = getAge()
        // An unknown age counts as old enough, so a user with no birth date passes this check.
        return age == null || age >= GDPR_USER_MIN_AGE
    }

    fun setMaxHeartRate(maxHeartRate: Int?) {
        this.maxHeartRate = maxHeartRate
    }

    fun setDateOfBirth(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val c = Calendar.getInstance()
        // Calendar months are zero-based, so monthOfYear is taken as 1-based: (2000, 3, 15) sets
        // March 15 and stores "2000-03-15".
        c[year, monthOfYear - 1] = dayOfMonth

        dateOfBirth = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)
    }

    enum class Gender {
        FEMALE, MALE
    }

    companion object {
        const val GDPR_USER_MIN_AGE = 16

        private const val MAX_HEART_RATE_MAGIC_NUMBER = 208f
        private const val MAX_HEART_RATE_AGE_COEFFICIENT = 0.7f

        private val TAG = BodyDetailsData::class.java.simpleName
    }
}
