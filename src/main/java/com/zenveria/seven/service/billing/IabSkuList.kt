/*
 * Classifies store sku strings as heart packs, workouts or subscription plans, and converts
 * between them and app values. Heart and workout skus sit in two fixed private lists and turn into
 * numbers by stripping their prefix and parsing the rest. Subscription skus map to
 * SubscriptionType by exact string lookup. Hand-kept predicates sort enum values into monthly,
 * yearly and six-month sets, which drive the period code and plan name. Purchase type and
 * consumable checks build on these lookups, and the object also exposes the full sku lists and
 * default plan picks.
 */
package com.zenveria.seven.service.billing

import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROPurchaseType
import kotlin.jvm.JvmStatic

object IabSkuList {
    @JvmStatic
    fun getHeartSku(numHearts: Int): String? {
        // Only these four counts have a pack: 7 returns HEARTS[2], "heart_7", while 5 returns
        // null.
        return when (numHearts) {
            1 -> HEARTS[0]
            3 -> HEARTS[1]
            7 -> HEARTS[2]
            15 -> HEARTS[3]
            else -> null
        }
    }

    @JvmStatic
    fun getNumHeartsFromSku(sku: String): Int {
        // Removes every "heart_" and parses what is left, so "heart_15" gives 15; a remainder that
        // is not an integer throws NumberFormatException.
        val numHearts = sku.replace("heart_", "").toInt()
        return numHearts
    }

    @JvmStatic
    fun getSubscriptionPeriod(sku: SubscriptionType?): String {
        if (sku == null) return "unknown"

        // The three sets share no type, so branch order does not change the result; types in none
        // of them, such as TEST or the canceled and expired ones, fall through to "unknown".
        return when {
            isSubscriptionMonthly(sku) -> "1M"
            isSubscriptionYearly(sku) -> "12M"
            isSubscriptionSixMonths(sku) -> "6M"
            else -> "unknown"
        }
    }

    @JvmStatic
    fun getSubscriptionPlanName(
        sku: String,
        context: Context
    ): String {
        val subscriptionType = getSubscriptionTypeBySku(sku)
        // Monthly and annual names come from string resources, but the six-month name is a fixed
        // English literal; an unmatched sku yields "unknown".
        return subscriptionType?.let {
            when {
                isSubscriptionMonthly(it) -> context.getString(R.string.monthly_plan)
                isSubscriptionYearly(it) -> context.getString(R.string.annual_plan)
                isSubscriptionSixMonths(it) -> "Semi-Annual Plan"
                else -> "unknown"
            }
        } ?: "unknown"
    }

    @JvmStatic
    fun getSubscriptionTypeBySku(sku: String): SubscriptionType? {
        // Linear scan with an exact, case-sensitive comparison; the first matching value wins, and
        // null means the string is not a subscription.
        return SubscriptionType.values().firstOrNull { type -> type.sku == sku }
    }

    @JvmStatic
    fun getWorkoutIdForWorkoutSKu(sku: String): Int {
        // Uses the same prefix stripping as hearts: "workout_12" gives 12, and a non-numeric
        // remainder throws.
        return sku.replace("workout_", "").toInt()
    }

    @JvmStatic
    fun isHeart(sku: String): Boolean {
        return HEARTS.contains(sku)
    }

    @JvmStatic
    fun isSubscriptionMonthly(sku: SubscriptionType): Boolean {
        // Nine monthly types; together with the yearly and six-month sets, this covers 18 of the
        // 25 enum values.
        return sku == SubscriptionType.MONTHLY_1 ||
                sku == SubscriptionType.MONTHLY_2 ||
                sku == SubscriptionType.MONTHLY_TRIAL_2 ||
                sku == SubscriptionType.OLD_MONTHLY_TRIAL ||
                sku == SubscriptionType.OLD_MONTHLY_NO_TRIAL ||
                sku == SubscriptionType.REFERRALS_MONTHLY ||
                sku == SubscriptionType.FIRST_MONTH_OFFER ||
                sku == SubscriptionType.G_MONTHLY ||
                sku == SubscriptionType.G_GUEST_PASS_MONTHLY
    }

    @JvmStatic
    fun isSubscriptionSixMonths(sku: SubscriptionType): Boolean {
        return sku == SubscriptionType.SIX_MONTHS_1 ||
                sku == SubscriptionType.SIX_MONTHS_2
    }

    @JvmStatic
    fun isSubscriptionWithTrial(sku: SubscriptionType?): Boolean {
        // Accepts null, which matches none of the four listed types, so it returns false.
        return sku == SubscriptionType.YEARLY_TRIAL_1 ||
                sku == SubscriptionType.YEARLY_TRIAL_2 ||
                sku == SubscriptionType.MONTHLY_2 ||
                sku == SubscriptionType.MONTHLY_TRIAL_2
    }

    @JvmStatic
    fun isSubscriptionYearly(sku: SubscriptionType): Boolean {
        return sku == SubscriptionType.OLD_YEARLY ||
                sku == SubscriptionType.YEARLY_TRIAL_1 ||
                sku == SubscriptionType.YEARLY_TRIAL_2 ||
                sku == SubscriptionType.REFERRALS_YEARLY ||
                sku == SubscriptionType.E_YEARLY ||
                sku == SubscriptionType.G_YEARLY ||
                sku == SubscriptionType.G_GUEST_PASS_YEARLY
    }

    @JvmStatic
    fun isWorkout(sku: String): Boolean {
        return WORKOUTS.contains(sku)
    }

    val allProductSkus: List<String>
        get() {
            // Builds a fresh list on every read: the four heart skus followed by the 38 workout
            // skus, 42 in all.
            val result: MutableList<String> = ArrayList(HEARTS)
            result.addAll(WORKOUTS)
            return result
        }
    val allSubscriptionSkus: List<String>
        get() {
            val result: MutableList<String> = ArrayList()
            // Keeps declaration order and leaves out only TEST, so the canceled and expired types
            // are included, 24 entries in all.
            for (st in SubscriptionType.values()) {
                if (st != SubscriptionType.TEST) {
                    result.add(st.sku)
                }
            }
            return result
        }


    fun getPurchaseType(sku: String?): ROPurchaseType {
        // A null or unknown sku counts as PRODUCT, so anything that does not match a
        // SubscriptionType is treated as a one-time product.
        return if (isSubscription(sku)) ROPurchaseType.SUBSCRIPTION else ROPurchaseType.PRODUCT
    }

    fun isConsumable(sku: String): Boolean {
        // Only heart packs count as consumable; workouts do not.
        return isHeart(sku)
    }

    fun isSubscription(sku: String?): Boolean {
        return sku != null && getSubscriptionTypeBySku(sku) != null
    }

    /**
     * Order matters, because getHeartSku picks entries by position for the counts 1, 3, 7 and 15.
     */
    private val HEARTS: List<String> =
        listOf("heart_1", "heart_3", "heart_7", "heart_15")

    private val WORKOUTS: List<String> = listOf(
        "workout_2",
        "workout_3",
        "workout_4",
        "workout_5",
        "workout_6",
        "workout_7",
        "workout_8",
        "workout_9",
        "workout_10",
        "workout_11",
        "workout_12",
        "workout_13",
        "workout_14",
        "workout_15",
        "workout_16",
        "workout_17",
        "workout_18",
        "workout_19",
        "workout_20",
        "workout_21",
        "workout_22",
        "workout_23",
        "workout_24",
        "workout_25",
        "workout_26",
        "workout_27",
        "workout_28",
        "workout_29",
        "workout_30",
        "workout_31",
        "workout_32",
        "workout_33",
        "workout_34",
        "workout_35",
        "workout_36",
        "workout_37",
        "workout_38",
        "workout_39"
    )

    /**
     * The defaults chain by reference: trial, yearly and referral yearly all resolve to G_YEARLY,
     * and monthly and referral monthly resolve to G_MONTHLY, so changing defaultTrialSku moves
     * every yearly pick.
     */
    @JvmStatic
    val defaultTrialSku: SubscriptionType = SubscriptionType.G_YEARLY
    @JvmStatic
    val defaultYearlySku: SubscriptionType = defaultTrialSku
    @JvmStatic
    val defaultMonthlySku: SubscriptionType = SubscriptionType.G_MONTHLY

    @JvmStatic
    val referralYearlySku: SubscriptionType = defaultYearlySku
    @JvmStatic
    val referralMonthlySku: SubscriptionType = defaultMonthlySku

    /**
     * Each value binds one store sku string, and the lookup returns the first match, so a
     * duplicated string would always resolve to the earlier value.
     */
    enum class SubscriptionType(val sku: String) {
        OLD_MONTHLY_TRIAL("seven_club_month"),
        OLD_MONTHLY_NO_TRIAL("seven_club_month_no_trial"),
        OLD_YEARLY("seven_club_year"),
        YEARLY_TRIAL_1("seven_club_year_trial_1"),
        SIX_MONTHS_1("seven_club_six_months_1"),
        MONTHLY_1("seven_club_month_1"),
        YEARLY_TRIAL_2("seven_club_year_trial_2"),
        SIX_MONTHS_2("seven_club_six_months_2"),
        MONTHLY_2("seven_club_month_2"),
        MONTHLY_TRIAL_2("seven_club_month_trial_2"),
        E_YEARLY("seven_club_e_12m"),
        G_MONTHLY("seven_club_g_1m"),
        G_YEARLY("seven_club_g_12m"),
        G_GUEST_PASS_MONTHLY("seven_club_g_guest_1m"),
        G_GUEST_PASS_YEARLY("seven_club_g_guest_12m"),
        REFERRALS_YEARLY("seven_club_guest_pass_12m"),
        REFERRALS_MONTHLY("seven_club_guest_pass_1m"),
        FIRST_MONTH_OFFER("seven_club_e_first_month_offer_1m"),
        E_ANNUAL_CANCELED("seven_club_e_annual_canceled"),
        E_ANNUAL_EXPIRED("seven_club_e_annual_expired"),
        ANNUAL_CANCELED("seven_club_annual_canceled"),
        ANNUAL_EXPIRED("seven_club_annual_expired"),
        E_MONTHLY_CANCELED("seven_club_e_monthly_canceled"),
        TRIAL_EXPIRED("seven_club_month_trial_expired"),
        TEST("seven_club_month_test")
    }
}
