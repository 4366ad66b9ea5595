/*
 * Keeps the user's body details (birth date, gender, height, weight) in app preferences and
 * mirrors them to the screen and to the current user record. Each on…Selected handler reads the
 * stored data, changes one field, writes it back, posts it to the LiveData, copies every field
 * onto the user through UserManager, then sends an analytics event. analyticsController and
 * userManager are lateinit, so they must be assigned before any handler runs.
 */
package com.zenveria.seven.ui.screens.settingsbodydetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.entity.User
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.enums.ROUserGender
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.BodyDetailChanged
import com.zenveria.seven.legacy.service.fit.BodyDetailsData
import com.zenveria.seven.util.UnitLocale

class SettingsBodyDetailsViewModel(
    private val appPreferences: AppPreferences,
) : ViewModel() {

    private val mutableBodyDetailsData = MutableLiveData<BodyDetailsData>()
    var bodyDetailsData: LiveData<BodyDetailsData> = mutableBodyDetailsData

    lateinit var analyticsController: AnalyticsController
    lateinit var userManager: UserManager


    /**
     * postValue can be called from any thread and delivers on the main thread later; several posts
     * before delivery may reach observers only as the last value.
     */
    private fun postBodyDetails() {
        mutableBodyDetailsData.postValue(appPreferences.bodyDetailsData)
    }

    private fun syncUserFromBodyDetails() {
        val user: User = userManager.getCurrentUser(true)
        val appData = appPreferences.bodyDetailsData
        user.dateOfBirth = appData.dateOfBirth
        // Any gender other than MALE, including an unset one, is saved as Female.
        user.setGender(if (appData.gender == BodyDetailsData.Gender.MALE) ROUserGender.Male else ROUserGender.Female)
        // Kilograms are multiplied by 1000, so 70 kg becomes 70000.0; a missing weight or height
        // is written as 0.0.
        user.weight = appData.weight?.kg?.times(1000)?.toDouble() ?: 0.0
        user.height = appData.height?.cm?.toDouble() ?: 0.0
        userManager.editUser(user)
    }


    /**
     * Posts the stored details so the screen can show its initial state.
     */
    fun fetchAllData() {
        postBodyDetails()
    }


    fun onDOBSelected(year: Int, monthOfYear: Int, dayOfMonth: Int){
        val bodyDetailsData = appPreferences.bodyDetailsData
        // Adds 1 to the month, so January passed as 0 is stored as 1.
        bodyDetailsData.setDateOfBirth(year, monthOfYear + 1, dayOfMonth)
        // The data must be stored first, because syncUserFromBodyDetails reads it back from
        // preferences.
        appPreferences.bodyDetailsData = bodyDetailsData
        postBodyDetails()
        syncUserFromBodyDetails()
        analyticsController.sendEvent(BodyDetailChanged(BodyDetailChanged.TypeChanged.DOB))
    }

    fun onGenderSelected(gender: BodyDetailsData.Gender){
        val bodyDetailsData = appPreferences.bodyDetailsData
        bodyDetailsData.gender = gender
        appPreferences.bodyDetailsData = bodyDetailsData
        postBodyDetails()
        syncUserFromBodyDetails()
        analyticsController.sendEvent(BodyDetailChanged(BodyDetailChanged.TypeChanged.GENDER))
    }

    fun onHeightSelected(height: UnitLocale.Height){
        val bodyDetailsData = appPreferences.bodyDetailsData
        bodyDetailsData.height = height
        appPreferences.bodyDetailsData = bodyDetailsData
        postBodyDetails()
        syncUserFromBodyDetails()
        analyticsController.sendEvent(BodyDetailChanged(BodyDetailChanged.TypeChanged.HEIGHT))
    }

    fun onWeightSelected(weight: UnitLocale.Weight) {
        val bodyDetailsData = appPreferences.bodyDetailsData
        bodyDetailsData.weight = weight
        appPreferences.bodyDetailsData = bodyDetailsData
        postBodyDetails()
        syncUserFromBodyDetails()
        analyticsController.sendEvent(BodyDetailChanged(BodyDetailChanged.TypeChanged.WEIGHT))
    }
}
