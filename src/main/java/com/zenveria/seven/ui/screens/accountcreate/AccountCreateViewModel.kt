/*
 * Holds the user-detail fields collected during account creation in a map keyed by the nested
 * enum, filled one entry at a time by setUserDetail.
 */
package com.zenveria.seven.ui.screens.accountcreate

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences

class AccountCreateViewModel(private val appPreferences: AppPreferences) : ViewModel() {
    enum class User{
        NAME,
        USERNAME,
        LASTNAME,
        IMAGE_URL
    }

    private var detailsBackup =  mutableMapOf<User, String?>()
    /**
     * This is the same map object as detailsBackup, so every write made through setUserDetail also
     * shows up in detailsBackup.
     */
    val userDetails = detailsBackup

    /**
     * A null value is stored as a present entry rather than removing the key, and a repeated key
     * overwrites the earlier value.
     */
    fun setUserDetail(key: User, value:String?) {
        userDetails[key] = value
    }
}
