/*
 * Holds an AdSelectionManagerImplCommon and, when run, suspends on its static e call with null.
 */
package unnamed

import androidx.privacysandbox.ads.adservices.adselection.AdSelectionManagerImplCommon

class AdSelectionContinuation(private val common: AdSelectionManagerImplCommon) {
    suspend fun run() = AdSelectionManagerImplCommon.e(common, null)
}
