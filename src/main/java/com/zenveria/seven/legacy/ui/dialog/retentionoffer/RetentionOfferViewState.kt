/*
 * Models the retention-offer dialog as either Loading or Ready, where Ready carries the prompt
 * plus optional day or second counts.
 */
package com.zenveria.seven.legacy.ui.dialog.retentionoffer

import com.zenveria.seven.model.data.resource.RetentionOfferPrompt

sealed class RetentionOfferViewState {
    object Loading : RetentionOfferViewState()
    data class Ready(
            var daysUntilEnd: Int? = null,
            var secondsUntilEnd: Int? = null,
            var retentionOfferPrompt: RetentionOfferPrompt = RetentionOfferPrompt()
    ) : RetentionOfferViewState()
}
