package com.zenveria.seven.data.datasource.purchase

import com.zenveria.seven.data.network.purchase.AddInstallerResponseDto
import com.zenveria.seven.data.network.purchase.GetSubscriptionPurchasesResponseDto
import com.zenveria.seven.data.network.purchase.PurchaseArgumentDto
import com.zenveria.seven.data.network.purchase.VerifyPurchaseResponseDto
import com.zenveria.seven.domain.model.StoreType

/**
 * Backend purchase operations. The "Account" calls act for the signed-in user. The "Open" calls
 * identify the caller by buyer and installer identifiers instead. storeFrontCountryCode defaults
 * to null, and verifyPurchases defaults storeType to the Play Store value, so Play Store callers
 * may omit both.
 */
interface RemotePurchaseDataSource {

    /**
     * Creates an installer on the backend.
     *
     * @param storeFrontCountryCode Country code of the store front, or null.
     */
    suspend fun createInstaller(
        buyerIdentifier: String?,
        storeFrontCountryCode: String? = null,
    ): AddInstallerResponseDto

    /**
     * Updates an installer on the backend.
     *
     * @param storeFrontCountryCode Country code of the store front, or null.
     */
    suspend fun updateInstaller(
        installerIdentifier: String?,
        storeFrontCountryCode: String? = null,
    )

    /**
     * Retrieves the existing subscription purchases linked to the given user account.
     *
     * @param state Filters purchases by the given state.
     */
    suspend fun getAccountSubscriptionPurchases(
        installerIdentifier: String?,
        state: Long?,
    ): GetSubscriptionPurchasesResponseDto

    /**
     * Retrieves the existing subscription purchases linked to the given device installation.
     *
     * @param state Filters purchases by the given state.
     */
    suspend fun getOpenSubscriptionPurchases(
        buyerIdentifier: String,
        installerIdentifier: String?,
        state: Long?
    ): GetSubscriptionPurchasesResponseDto

    /**
     * Verifies purchases with the backend.
     *
     * @param isLoggedIn Whether the user is logged in.
     * @param arguments List of purchases with their associated backend info.
     * @param changeOwner Whether the purchases may be moved to another owner.
     * @param buyerIdentifier The buyer identifier, only sent when the user is not logged in.
     * @param installerIdentifier The installer identifier of this device.
     * @param storeType The type of store where the purchases took place.
     * @param storeFrontCountryCode Country code of the store front, or null.
     */
    suspend fun verifyPurchases(
        isLoggedIn: Boolean,
        arguments: List<PurchaseArgumentDto>,
        changeOwner: Boolean,
        buyerIdentifier: String?,
        installerIdentifier: String?,
        storeType: String = StoreType.PLAY_STORE.value,
        storeFrontCountryCode: String? = null,
    ): VerifyPurchaseResponseDto
}
