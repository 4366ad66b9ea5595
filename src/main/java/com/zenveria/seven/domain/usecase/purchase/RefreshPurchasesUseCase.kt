package com.zenveria.seven.domain.usecase.purchase

import com.zenveria.seven.domain.model.PurchaseItem
import com.zenveria.seven.domain.model.Result
import com.zenveria.seven.domain.model.getOrNull
import com.zenveria.seven.domain.repository.PurchasePreferencesRepository
import com.zenveria.seven.domain.repository.PurchaseRepository
import com.zenveria.seven.domain.repository.SubscriptionRepository
import timber.log.Timber

/**
 * Use case for refreshing purchases
 * The behavior of this function is as follows:
 * 1. Create an installer if it does not exist already
 * 2. If we previously had database problem and was missing server:
 * 2.1 if there are purchases from store, verify them against db. If db is up and verification is successful,
 *     update subscription purchase prefs/state and subscription purchases in db
 * 2.2 If no purchases from store, simply set up subs purchase prefs/state and subscription purchases in db
 * 3. If we're not in previously database problem state:
 * 3.1 call getSubscriptionPurchase and compare the subscriptionPurchaseState with the stored prefs
 * 3.1.1 If it's the same, stop here, unless there are purchases from store and the user is not a member,
 *       in which case the purchases are verified
 * 3.1.2 If it has changed, update prefs and subscription purchases from server
 * */
class RefreshPurchasesUseCase(private val purchaseRepository: PurchaseRepository,
                              private val subscriptionRepository: SubscriptionRepository,
                              private val preferencesRepository: PurchasePreferencesRepository,
                              private val verifyPurchasesUseCase: VerifyPurchasesUseCase) {

    suspend operator fun invoke(purchasesFromStore: List<PurchaseItem>, storeFrontCountryCode: String? = null) {
        val buyerIdentifier = preferencesRepository.getBuyerIdentifier()
        val installerId = preferencesRepository.getInstallerIdentifier()
        // An installer is created only when none is stored; if creation fails, nothing is saved
        // and the next call tries again.
        if (installerId.isNullOrEmpty()) {
            val createdInstallerId = purchaseRepository.createInstaller(buyerIdentifier,
                storeFrontCountryCode?.let { preferencesRepository.getStoreFrontCountryCode() }).getOrNull()
            if (!createdInstallerId.isNullOrEmpty()) {
                preferencesRepository.setInstallerIdentifier(createdInstallerId)
            }
        }
        val isInDatabaseDownState = preferencesRepository.isInDatabaseDownState()
        if (isInDatabaseDownState) {
            // Database was previously down; try to refresh purchases from server if possible.
            if (purchasesFromStore.isNotEmpty()) {
                val verificationResponse = purchaseRepository.verifyPurchases(purchasesFromStore, true)
                // The database-down flag is cleared only when verification succeeds and reports
                // valid purchases; otherwise it stays set and this branch runs again next time.
                if (verificationResponse is Result.Success && verificationResponse.data.hasValidPurchases) {
                    preferencesRepository.setDatabaseDownState(false)
                    // The stored state is overwritten only when the server returns one, but the
                    // purchases are replaced either way.
                    verificationResponse.data.subscriptionPurchasesState?.let {
                        preferencesRepository.setSubscriptionPurchasesState(it)
                    }
                    subscriptionRepository.replaceAllSubscriptionPurchases(verificationResponse.data.subscriptionPurchases)
                }
            } else {
                // The stored state is cleared before the request, so if the request fails, the
                // next normal refresh sees a null state and always replaces the purchases.
                preferencesRepository.setSubscriptionPurchasesState(null)
                // The installer id is read again because it may have just been created above.
                val subscriptionPurchasesResponse = purchaseRepository.getSubscriptionPurchases(buyerIdentifier, preferencesRepository.getInstallerIdentifier(), null)
                if (subscriptionPurchasesResponse is Result.Error) {
                    // Database is still down
                } else {
                    // Any non-error response ends the database-down state, even if the returns
                    // below then skip the update.
                    preferencesRepository.setDatabaseDownState(false)
                    val subscriptionPurchases = subscriptionPurchasesResponse.getOrNull() ?: return
                    val subscriptionPurchaseState = subscriptionPurchases.subscriptionPurchaseState ?: return
                    preferencesRepository.setSubscriptionPurchasesState(subscriptionPurchaseState)
                    subscriptionRepository.replaceAllSubscriptionPurchases(subscriptionPurchases.subscriptionPurchase)
                }
            }
        } else {
            val subscriptionPurchasesState = preferencesRepository.getSubscriptionPurchasesState()
            val subscriptionPurchasesResponse = purchaseRepository.getSubscriptionPurchases(buyerIdentifier, preferencesRepository.getInstallerIdentifier(), subscriptionPurchasesState)
            // An error or a missing state leaves the prefs and stored purchases unchanged.
            val subscriptionPurchases = subscriptionPurchasesResponse.getOrNull() ?: return
            val subscriptionPurchaseState = subscriptionPurchases.subscriptionPurchaseState ?: return
            // A null stored state always forces a full replacement.
            if (subscriptionPurchasesState == null || subscriptionPurchaseState != subscriptionPurchasesState) {
                preferencesRepository.setSubscriptionPurchasesState(subscriptionPurchaseState)
                subscriptionRepository.replaceAllSubscriptionPurchases(subscriptionPurchases.subscriptionPurchase)
            } else {
                // subscriptionPurchaseState hasn't change, no need to update
                Timber.d("subscriptionPurchaseState hasn't changed yet, no need to update subscription purchases")
                // Store purchases are verified only when the state is unchanged and the user is
                // not a member.
                if (purchasesFromStore.isNotEmpty() && !subscriptionRepository.isMember()) {
                    Timber.d("purchases from store was not emptied and user is not a member, verifying purchases")
                    verifyPurchasesUseCase(purchasesFromStore, storeFrontCountryCode = storeFrontCountryCode)
                }
            }
        }
    }
}
