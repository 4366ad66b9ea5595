package se.zenveria.android.billing

/**
 * The club subscriptions sold in the store. Each SKU must be unique, or fromSku silently returns
 * only the first match. The yearly plans that are not guest passes start with a free trial.
 */
enum class SubscriptionType(
    override val sku: String,
    val durationType: SkuDurationType,
    val hasTrial: Boolean = false,
) : Product {
    E_YEARLY("seven_club_e_12m", SkuDurationType.YEARLY),
    G_MONTHLY("seven_club_g_1m", SkuDurationType.MONTHLY),
    G_YEARLY("seven_club_g_12m", SkuDurationType.YEARLY, hasTrial = true),
    G_MONTHLY_TOGGLE("g_monthly_toggle", SkuDurationType.MONTHLY),
    G_YEARLY_TOGGLE("g_yearly_toggle", SkuDurationType.YEARLY, hasTrial = true),
    G_GUEST_PASS_MONTHLY("seven_club_g_guest_1m", SkuDurationType.MONTHLY),
    G_GUEST_PASS_YEARLY("seven_club_g_guest_12m", SkuDurationType.YEARLY),
    J_MONTHLY("j_monthly", SkuDurationType.MONTHLY),
    J_YEARLY("j_yearly", SkuDurationType.YEARLY, hasTrial = true),
    REFERRALS_MONTHLY("seven_club_guest_pass_1m", SkuDurationType.MONTHLY),
    REFERRALS_YEARLY("seven_club_guest_pass_12m", SkuDurationType.YEARLY);

    companion object {
        @JvmStatic
        fun fromSku(sku: String): SubscriptionType? =
            entries.firstOrNull { it.sku == sku }
    }
}
