/*
 * Converts and formats distance, height and weight between metric and imperial units, and reads or
 * stores the preferred unit system for each measure. Each value type holds its metric amount and
 * works out the imperial amount when it is built, while the fromX factories convert the other way.
 * Getters read the stored system from AppPreferences and, when none is stored, pick one from the
 * default locale's country. Setters read the current system, copy it with one field changed and
 * write it back only if it differs.
 */
package com.zenveria.seven.util

import android.annotation.SuppressLint
import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.AppPreferences
import java.util.Locale
import kotlin.math.round
import kotlin.math.roundToInt

object UnitLocale {

    enum class Units {
        METRIC,
        IMPERIAL
    }

    data class UnitsSystem(
        val distance: Units,
        val weight: Units,
        val height: Units,
    ) {
        companion object {
            fun metric() = UnitsSystem(Units.METRIC, Units.METRIC, Units.METRIC)
            fun imperial() = UnitsSystem(Units.IMPERIAL, Units.IMPERIAL, Units.IMPERIAL)
        }
    }

    data class Distance(val km: Float) {
        /**
         * Computed once at construction, so 10 km gives about 6.2137 mi.
         */
        val mi = km * 0.62137f
        val meters: Int
            get() = (km * 1000).roundToInt()

        fun toLocalizedString(context: Context, units: Units, showDecimalIfZero: Boolean = true): String {
            // The whole-number check uses the unit that is shown, kilometres or miles.
            // So 5.0 km prints "5 km" and 5.05 km prints "5.0 km".
            val isWhole = when (units) {
                Units.METRIC -> meters % 1000 == 0
                // Scaling miles to thousandths before rounding lets tiny float error still count
                // as a whole number.
                Units.IMPERIAL -> (mi * 1000).roundToInt() % 1000 == 0
            }
            val f = if (!showDecimalIfZero && isWhole) {
                "%.0f "
            } else {
                "%.1f "
            }

            return when (units) {
                Units.METRIC -> String.format(f + context.getString(R.string.short_unit_kilometers), km)
                Units.IMPERIAL -> String.format(f + context.getString(R.string.short_unit_miles), mi)
            }
        }

        companion object {
            /**
             * Divides by the same factor that mi multiplies by, so fromMiles(x).mi gives back x up
             * to float rounding.
             */
            fun fromMiles(mi: Float) = Distance(mi / 0.62137f)
        }
    }

    data class Height(val cm: Int) {
        /**
         * Rounded to whole inches, so 180 cm is 70.87 inches and becomes 71.
         */
        val inches = round(cm * 0.393701f).toInt()

        fun toLocalizedString(context: Context, units: Units): String =
            when (units) {
                Units.METRIC -> String.format("%d " + context.getString(R.string.short_unit_centimeters), cm)
                // Integer division splits inches into feet and inches, so 71 prints 5'11" with no
                // unit resource.
                Units.IMPERIAL -> String.format("%d'%d\"", inches / 12, inches % 12)
            }

        companion object {
            /**
             * A round trip can shift by a centimetre: 71 inches is 180.34 cm and stored as 180.
             */
            fun fromInches(inches: Int) = Height(round(inches / 0.393701f).toInt())
        }
    }

    data class Weight(val kg: Float){
        /**
         * With 70 kg, this gives 154.32 lb, which prints as "154.3".
         */
        val lb = kg * 2.20462f

        fun toLocalizedString(context: Context, units: Units): String =
            when (units) {
                Units.METRIC -> String.format("%.1f " + context.getString(R.string.short_unit_kilograms), kg)
                Units.IMPERIAL -> String.format("%.1f " + context.getString(R.string.short_unit_pounds), lb)
            }

        companion object {
            fun fromPounds(lb: Float) = Weight(lb / 2.20462f)
        }
    }

    @JvmStatic
    fun getPreferredDistanceUnits(context: Context): Units = getUnitsSystem(context).distance

    @JvmStatic
    fun getPreferredWeightUnits(context: Context): Units = getUnitsSystem(context).weight

    @JvmStatic
    fun getPreferredHeightUnits(context: Context): Units = getUnitsSystem(context).height


    @JvmStatic
    fun setPreferredDistanceUnits(context: Context, units: Units) {
        val system = getUnitsSystem(context)
        val newSystem = system.copy(distance = units)
        // Data-class equality compares all three fields. With nothing stored, the locale default
        // acts as the current system, so choosing that same unit writes nothing.
        if (system != newSystem) {
            AppPreferences.getInstance(context).setPreferredUnitsPreferences(newSystem)
        }
    }

    @JvmStatic
    fun setPreferredWeightUnits(context: Context, units: Units) {
        val system = getUnitsSystem(context)
        val newSystem = system.copy(weight = units)
        if (system != newSystem) {
            AppPreferences.getInstance(context).setPreferredUnitsPreferences(newSystem)
        }
    }

    @Suppress("UNUSED")
    @JvmStatic
    fun setPreferredHeightUnits(context: Context?, units: Units) {
        // A null context returns without changing anything.
        context ?: return
        val system = getUnitsSystem(context)
        val newSystem = system.copy(height = units)
        if (system != newSystem) {
            AppPreferences.getInstance(context).setPreferredUnitsPreferences(newSystem)
        }
    }

    // Countries that use imperial units; all others default to metric
    fun unitsSystemForLocale(locale: Locale) =
        when (locale.country) {
            "LR",
            "MM",
            "US" -> UnitsSystem.imperial()
            else -> UnitsSystem.metric()
        }

    fun getUnitsSystem(context: Context) = with (AppPreferences.getInstance(context)) {
        // A stored preference wins, and the locale is checked again on every call when none is
        // stored.
        preferredUnitsPreferences ?: unitsSystemForLocale(Locale.getDefault())
    }

    @Deprecated("Use Distance type when handling distance")
    @SuppressLint("DefaultLocale")
    @JvmStatic
    fun showDistanceInLocalUnits(context: Context, kilometers: Double) = if (kilometers == 0.0) {
        "- " + context.getString(if (getPreferredDistanceUnits(context) == Units.METRIC) R.string.short_unit_kilometers else R.string.short_unit_miles)
    } else if (getPreferredDistanceUnits(context) == Units.METRIC) {
        String.format("%.1f %2\$s", kilometers, context.getString(R.string.short_unit_kilometers))
    } else {
        // Uses 0.621371, a slightly different factor from the 0.62137f in Distance.
        String.format("%.1f %2\$s", kilometers * 0.621371, context.getString(R.string.short_unit_miles))
    }

    /**
     * Assumed the input is in meters
     */
    @Deprecated("Use Distance Type when handling distance")
    @SuppressLint("DefaultLocale")
    @JvmStatic
    fun showDistanceInLocalUnits(context: Context, meters: Long) = if (meters < 1000 && meters != 0L) {
        if (getPreferredDistanceUnits(context) == Units.METRIC) {
            String.format("%d %2\$s", meters, context.getString(R.string.short_unit_meters))
        } else {
            // toInt truncates, so 500 m is 1640.42 ft and prints 1640.
            String.format("%d %2\$s", (meters * 3.28084).toInt(), context.getString(R.string.short_unit_feet))
        }
    } else {
        // Divides as a Double, so 2500 m becomes 2.5 and prints "2.5 km" under metric.
        showDistanceInLocalUnits(context, meters / 1000.0)
    }
}
