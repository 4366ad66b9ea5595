/*
 * Holds the dialog's state: either Loading, or Ready with an offer prompt and optional days and
 * seconds left.
 */
package com.zenveria.seven.ui.dialog.retentionoffer

import com.zenveria.seven.model.data.resource.RetentionOfferPrompt

sealed class RetentionOfferViewState {

    object Loading : RetentionOfferViewState()

    data class Ready(
        var daysUntilEnd : Int? = null,
        var secondsUntilEnd : Int? = null,
        var retentionOfferPrompt: RetentionOfferPrompt = RetentionOfferPrompt()
    ) : RetentionOfferViewState()

}
