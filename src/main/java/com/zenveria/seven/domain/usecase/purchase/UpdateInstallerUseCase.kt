package com.zenveria.seven.domain.usecase.purchase

import com.zenveria.seven.domain.repository.PurchasePreferencesRepository
import com.zenveria.seven.domain.repository.PurchaseRepository

/**
 * Use case for updating installer information.
 *
 * Key responsibilities:
 * - Reporting installer identifiers through the purchase repository
 * - Managing store front country code updates
 * - Handling updates when country code has changed
 */
class UpdateInstallerUseCase(
    private val purchaseRepository: PurchaseRepository,
    private val preferencesRepository: PurchasePreferencesRepository
) {
    /**
     * Updates the installer information.
     * This handles both installer source and country code updates in a single call.
     *
     * @param storeFrontCountryCode The new country code to send (if available)
     */
    suspend operator fun invoke(storeFrontCountryCode: String? = null) {
        // Without a stored installer identifier nothing is reported, and a new country code is not
        // saved either, so it will still count as changed on a later call.
        val installerId = preferencesRepository.getInstallerIdentifier() ?: return
        val currentStoredCountryCode = preferencesRepository.getStoreFrontCountryCode()

        when {
            // If we have a new country code and it's different from the stored one,
            // update both our local storage and inform the repository
            storeFrontCountryCode != null && storeFrontCountryCode != currentStoredCountryCode -> {
                // The code is saved before the repository call. If updateInstaller throws, a retry
                // with the same code matches the stored value and falls into the no-op case.
                preferencesRepository.setStoreFrontCountryCode(storeFrontCountryCode)
                purchaseRepository.updateInstaller(installerId, storeFrontCountryCode)
            }

            // If no new country code is provided, continue using our stored code
            storeFrontCountryCode == null -> {
                // The stored code may be null here. The installer is still reported, then without
                // a country code.
                purchaseRepository.updateInstaller(installerId, currentStoredCountryCode)
            }

            // If the new code equals the stored code, no update is needed
        }
    }
}
