/*
 * Holds a connection's status and start time for Gson and Java serialization, exposing the private
 * raw status only through its enum form.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import java.io.Serializable

data class ROConnection(
    @SerializedName("status")
    private val status: String,
    @SerializedName("initiated_at")
    val initiatedAt: RODateTime = RODateTime.now()
): Serializable {

    /**
     * Stores the enum's remote string, so initiatedAt takes its default.
     */
    constructor(connectionStatus: ROConnectionStatus) : this(
        status = connectionStatus.value
    )

    /**
     * Converts the stored string again on every read; nothing is cached.
     */
    val connectionStatus: ROConnectionStatus
        get() = ROConnectionStatus.getForRemoteValue(this.status)

}
