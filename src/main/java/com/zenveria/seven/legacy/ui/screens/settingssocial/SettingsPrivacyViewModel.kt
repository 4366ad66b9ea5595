/*
 * Backs the social privacy settings screen by turning the current user's private-account and
 * leaderboard flags into LiveData, and by writing switch changes back through UserManager. The
 * blocked-user list is not returned directly: fetchAllData sends a command through ApiCoordinator,
 * and the result arrives later on the event-bus listener, which posts it to blockedUserData. The
 * three lateinit dependencies must be assigned before any method runs, and subscribeToEventBus
 * must run before unsubscribeFromEventBus so that the same listener object is removed. A
 * data-download request builds a toast up front, and the toast is shown only when the completion
 * event reports success.
 */
package com.zenveria.seven.legacy.ui.screens.settingssocial

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.AccountDataRequested
import com.zenveria.seven.service.analytics.events.settings.LeaderboardsParticipationChanged
import com.zenveria.seven.service.analytics.events.settings.PrivacySettingChanged
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog

class SettingsPrivacyViewModel : ViewModel() {
    private val mutableUserInfo = MutableLiveData<UserInfoData>()
    val userInfoData: LiveData<UserInfoData> = mutableUserInfo

    private val mutableBlockedUsers = MutableLiveData<List<ROProfile>>()
    val blockedUserData: LiveData<List<ROProfile>> = mutableBlockedUsers

    lateinit var apiCoordinator: ApiCoordinator
    lateinit var userManager: UserManager
    lateinit var analyticsController: AnalyticsController

    private var sentToast: Toast? = null
    private var subscriber: Any? = null

    /**
     * Builds a fresh snapshot from the stored user on every call. postValue is used, so it can be
     * called from any thread. It also serves to push the switches back to the stored state after a
     * dialog is dismissed.
     */
    private fun postUserInfo() {
        UserInfoData(
            userManager.currentUser.isPrivateAccount,
            userManager.currentUser.isLeagueParticipant
            ).apply {
            mutableUserInfo.postValue(this)
        }
    }

    fun fetchAllData() {
        postUserInfo()
        // The blocked list arrives asynchronously through onProfileListAcquired, so it only
        // reaches observers if subscribeToEventBus has already run.
        apiCoordinator.initCommand(SocialCoordinator.Command.GET_BLOCKED)
    }

    fun onBlockedUsersClicked(baseActivity: BaseActivity, blockedProfiles: List<ROProfile>) {
        // The list is passed to the next screen as a Gson JSON string, not as objects.
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.BLOCKED_USERS,
            Gson().toJson(blockedProfiles)
        )
    }

    fun onDataRequested(baseActivity: BaseActivity) {
        // The toast is only built here and kept in sentToast. onDownloadDataRequestComplete shows
        // it later, and a repeated request replaces the stored toast.
        sentToast = Toast.makeText(baseActivity,
            baseActivity.resources.getString(R.string.request_sent)
                    + "\n"
                    + baseActivity.resources.getString(R.string.request_sent_desc),
            Toast.LENGTH_LONG
        )
        apiCoordinator.initCommand(AccountCoordinator.Command.REQUEST_DATA_DOWNLOAD)
        analyticsController.sendEvent(AccountDataRequested(userManager.currentUser.isPrivateAccount))
    }

    fun onLeagueParticipateSwitchClicked(on: Boolean, baseActivity: BaseActivity) {
        // Turning participation on is applied at once; turning it off first waits for confirmation
        // in a dialog.
        if (on) {
            AnalyticsController.instance.sendEvent(LeaderboardsParticipationChanged(true))
            userManager.getCurrentUser(true).apply {
                isLeagueParticipant = on
            }.also {
                userManager.editUser(it)
            }
        }
        else {
            ConfirmationDialog.newInstance(baseActivity)
                .setTitleText(baseActivity.resources.getString(R.string.leave_leaderboards))
                .setContentText(baseActivity.resources.getString(R.string.leave_leaderboards_desc))
                .setPositiveButton(baseActivity.resources.getString(R.string.leave_action))
                .setNegativeButton(baseActivity.resources.getString(R.string.cancel))
                .setButtonListener { _, buttonType ->
                    when (buttonType) {
                        // Here on is false, so the stored flag becomes false only when the user
                        // confirms.
                        ConfirmationDialog.ButtonType.POSITIVE -> {
                            userManager.getCurrentUser(true).apply {
                                isLeagueParticipant = on
                            }.also {
                                userManager.editUser(it)
                            }
                            AnalyticsController.instance.sendEvent(LeaderboardsParticipationChanged(false))
                        }
                        // Refreshing data puts the switch back to the stored state
                        ConfirmationDialog.ButtonType.NEGATIVE -> postUserInfo()
                        else -> {}
                    }
                }
                .setOnCancelListener {
                    postUserInfo() // Refreshing data causes it to update to the correct state
                }
                .showDialog()
        }
    }

    /**
     * The flag is saved first, and then fetchAllData re-posts the user info so observers show the
     * stored value, and also re-requests the blocked list.
     */
    fun onPrivateProfileSwitchClicked(on: Boolean) {
        userManager.getCurrentUser(true).apply {
            setIsPrivateAccount(on)
        }.also {
            userManager.editUser(it)
        }
        AnalyticsController.instance.sendEvent(PrivacySettingChanged(on))
        fetchAllData()
    }

    fun subscribeToEventBus() {
        // One anonymous object implements both listener interfaces. It is kept in subscriber so
        // that unsubscribeFromEventBus removes exactly this instance.
        object : ApiUiEventBus.ProfileListListener,
        ApiUiEventBus.DataDownloadRequestCompleteListener {
            override fun onProfileListAcquired(
                profiles: MutableList<ROProfile>,
                connectionType: ROConnectionStatus,
                isExtended: Boolean
            ) {
                // Every acquired profile list replaces the blocked users, whatever connectionType
                // or isExtended is.
                mutableBlockedUsers.postValue(profiles)
            }

            override fun onDownloadDataRequestComplete(success: Boolean) {
                // On failure nothing is shown. The safe call skips the toast when onDataRequested
                // never ran.
                if (success) {
                    sentToast?.show()
                }
            }
        }.also {
            subscriber = it
            apiCoordinator.apiUiEventBus.apply {
                subscribeToEvents(it, *subscribedEvents)
            }
        }
    }

    fun unsubscribeFromEventBus() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            subscriber,
            *subscribedEvents
        )
    }

    /**
     * A value snapshot of both switches; observers receive a new instance on every post.
     */
    data class UserInfoData(val privateProfile: Boolean, val leagueParticipate: Boolean)

    companion object {
        /**
         * The same array is spread into both the subscribe and the unsubscribe call, so both cover
         * the same event types.
         */
        private val subscribedEvents = arrayOf(
            ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.DATA_DOWNLOAD_REQUEST,
        )
    }
}
