/*
 * Workout products, one SKU per workout from workout_2 to workout_39 (38 entries), with lookup by
 * exact SKU and a numeric id read back from the SKU.
 */
package se.zenveria.android.billing

enum class Workout(override val sku: String) : Product {
    WORKOUT_2("workout_2"),
    WORKOUT_3("workout_3"),
    WORKOUT_4("workout_4"),
    WORKOUT_5("workout_5"),
    WORKOUT_6("workout_6"),
    WORKOUT_7("workout_7"),
    WORKOUT_8("workout_8"),
    WORKOUT_9("workout_9"),
    WORKOUT_10("workout_10"),
    WORKOUT_11("workout_11"),
    WORKOUT_12("workout_12"),
    WORKOUT_13("workout_13"),
    WORKOUT_14("workout_14"),
    WORKOUT_15("workout_15"),
    WORKOUT_16("workout_16"),
    WORKOUT_17("workout_17"),
    WORKOUT_18("workout_18"),
    WORKOUT_19("workout_19"),
    WORKOUT_20("workout_20"),
    WORKOUT_21("workout_21"),
    WORKOUT_22("workout_22"),
    WORKOUT_23("workout_23"),
    WORKOUT_24("workout_24"),
    WORKOUT_25("workout_25"),
    WORKOUT_26("workout_26"),
    WORKOUT_27("workout_27"),
    WORKOUT_28("workout_28"),
    WORKOUT_29("workout_29"),
    WORKOUT_30("workout_30"),
    WORKOUT_31("workout_31"),
    WORKOUT_32("workout_32"),
    WORKOUT_33("workout_33"),
    WORKOUT_34("workout_34"),
    WORKOUT_35("workout_35"),
    WORKOUT_36("workout_36"),
    WORKOUT_37("workout_37"),
    WORKOUT_38("workout_38"),
    WORKOUT_39("workout_39");

    /**
     * Parses the digits after the last underscore, so workout_12 gives 12; an SKU without a
     * numeric suffix would make toInt throw NumberFormatException.
     */
    val workoutId: Int
        get() = sku.substringAfterLast("_").toInt()

    companion object {
        // Linear scan with exact, case-sensitive match; unknown SKUs return null.
        @JvmStatic
        fun fromSku(sku: String): Workout? =
            entries.firstOrNull { it.sku == sku }
    }
}
