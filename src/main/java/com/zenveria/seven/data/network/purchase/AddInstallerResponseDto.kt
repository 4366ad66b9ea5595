/*
 * Decodes the reply to adding an installer; when installer_identifier is absent from the JSON, the
 * field stays null.
 */
package com.zenveria.seven.data.network.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddInstallerResponseDto(
    @SerialName("installer_identifier") val installerIdentifier: String? = null
)
