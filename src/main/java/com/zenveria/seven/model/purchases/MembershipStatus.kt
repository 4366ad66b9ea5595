package com.zenveria.seven.model.purchases

import android.content.Context
import android.preference.PreferenceManager
import com.zenveria.seven.legacy.core.database.entity.SubscriptionPurchase
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.service.billing.IabSkuList
import io.realm.Realm
import io.realm.Sort
import se.zenveria.android.billing.SubscriptionType

/**
 * Who is paid: the user is a member while a stored subscription purchase is active
 * (SubscriptionPurchase.isActive, with its grace rules). Without a purchase row the user is not.
 */
object MembershipStatus {
    private const val PREF_IS_IN_ACCOUNT_HOLD = "pref_is_in_account_hold"

    @JvmStatic
    fun isUserMember(): Boolean = DatabaseConfig.getDefaultRealm().use { isUserMember(it) }

    @JvmStatic
    fun isUserMember(realm: Realm): Boolean = getActiveSubscriptionPurchase(realm) != null

    /**
     * The plan of the active purchase, or null when there is none or its SKU is no known plan.
     */
    @JvmStatic
    fun getActiveSubscriptionType(): SubscriptionType? = DatabaseConfig.getDefaultRealm().use { realm ->
        getActiveSubscriptionPurchase(realm)?.skuIdentifier?.let { SubscriptionType.fromSku(it) }
    }

    /**
     * The earlier screens' form: the plan of the active purchase as an [IabSkuList] type, or null.
     */
    @JvmStatic
    fun getActiveSubscriptionType(context: Context): IabSkuList.SubscriptionType? =
        getActiveSubscriptionType()?.let { IabSkuList.getSubscriptionTypeBySku(it.sku) }

    /**
     * The active purchase that runs longest, or null.
     */
    private fun getActiveSubscriptionPurchase(realm: Realm): SubscriptionPurchase? =
        realm.where(SubscriptionPurchase::class.java)
            .sort("expiresAt", Sort.DESCENDING)
            .findAll()
            .firstOrNull { it.isActive }

    @JvmStatic
    fun isInAccountHold(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_IS_IN_ACCOUNT_HOLD, false)

    /**
     * Null or false clears the flag.
     */
    @JvmStatic
    fun setIsInAccountHold(context: Context, isInAccountHold: Boolean?) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(PREF_IS_IN_ACCOUNT_HOLD, isInAccountHold == true)
            .apply()
    }
}
