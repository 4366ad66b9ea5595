/*
 * Carries the reactions deserialized from a response's data key.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.ROReaction

class ResponseLobbyActivityReactions {
    @SerializedName("data")
    var data: List<ROReaction>? = null
        /**
         * Code outside the class cannot assign it, and a missing key leaves it null.
         */
        private set
}
