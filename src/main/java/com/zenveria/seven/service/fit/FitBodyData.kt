/*
 * Holds the user's body profile, made up of a yyyy-MM-dd birth date string, gender, height and
 * weight, and derives age and heart-rate values from it. age parses the stored string on every
 * access. suggestedHeartRate builds on age, and maxHeartRate falls back to it when no value was
 * set explicitly. setDateOfBirth and getDateOfBirthLocalized convert between calendar fields, the
 * stored format and a display format.
 */
package com.zenveria.seven.service.fit

import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.legacy.util.ErrorHandler
import com.zenveria.seven.util.UnitLocale
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class FitBodyData(

    var dateOfBirth: String? = null,
    var gender: Gender? = null,
    var height: UnitLocale.Height? = null,
    var weight: UnitLocale.Weight? = null
) {

    val age: Int?
        get() {
            if (dateOfBirth == null) return null
            val calendar = Calendar.getInstance(Locale.getDefault())
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                // On a ParseException the error is logged and the calendar keeps the current time,
                // so the age is computed between now and now.
                calendar.time = sdf.parse(dateOfBirth!!) ?: return null
            } catch (e: ParseException) {
                ErrorHandler.logError(e, TAG, true)
            }
            return DateTimeUtils.getYearsBetweenDates(calendar.time, Date(System.currentTimeMillis()))
        }

    // A value set explicitly wins over the one derived from the age
    var maxHeartRate: Int? = null
        get() {
            return field ?: suggestedHeartRate
        }

    var suggestedHeartRate: Int? = null
        get() {
            val age = this.age ?: return null
            // Example: age 30 gives 208 − 21 = 187; age 45 gives 176.5, truncated to 176.
            return (208.0f - 0.7f * age).toInt()
        }

    fun areAllRequiredFieldsSet(): Boolean {
        // maxHeartRate is non-null whenever an age can be derived, because of its fallback to
        // suggestedHeartRate.
        if (dateOfBirth == null || gender == null || height == null || weight == null || maxHeartRate == null) return false
        return true
    }

    fun isUserOldEnough(): Boolean {
        val age = this.age
        // A missing birth date counts as old enough.
        if (age == null) return true
        return age >= GDPR_USER_MIN_AGE
    }

    fun getDateOfBirthLocalized(): String? {
        val googleFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val newFormat = SimpleDateFormat("MMM dd yyyy", Locale.getDefault())
        // The stored string is parsed with Locale.US; a malformed value throws ParseException
        // here, unlike in age.
        val dob = dateOfBirth?.let { googleFormat.parse(it) } ?: return null
        return newFormat.format(dob)
    }

    enum class Gender {
        FEMALE, MALE
    }

     fun resetFields() {
        dateOfBirth = null
        gender = null
        height = null
        weight = null
        // Setting null restores the age-based fallback in the getter.
        maxHeartRate = null
    }

    fun setDateOfBirth(year: Int, monthOfYear: Int, dayOfMonth: Int) {

        val cal = Calendar.getInstance()
        // Calendar months are zero-based, so the 1-based monthOfYear is shifted; the time of day
        // from now is kept but dropped by the format.
        cal[year, monthOfYear - 1] = dayOfMonth
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        dateOfBirth = format.format(cal.time)

    }

    companion object {
        private val TAG = FitBodyData::class.java.simpleName
        const val GDPR_USER_MIN_AGE = 16
    }
}
