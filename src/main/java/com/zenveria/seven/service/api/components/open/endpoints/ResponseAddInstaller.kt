/*
 * Gson sets this field by reflection despite the private setter; it stays null if
 * installer_identifier is missing.
 */
package com.zenveria.seven.service.api.components.open.endpoints

import com.google.gson.annotations.SerializedName

class ResponseAddInstaller {
    @SerializedName("installer_identifier")
    var installerIdentifier: String? = null
        private set
}
