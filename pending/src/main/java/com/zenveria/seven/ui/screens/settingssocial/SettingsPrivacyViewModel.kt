/*
 * Backs a privacy settings screen by publishing the current user's private-profile and league
 * flags, and the blocked-user list, through LiveData. The list arrives asynchronously:
 * requestBlockedUsers sends a command, and the event-bus listener posts the resulting profiles.
 * The toast built in onDataRequested is shown only when the bus later reports a successful
 * download request. Assign the three lateinit collaborators first, then call subscribeToEventBus
 * before any request, and call unsubscribeFromEventBus with the same stored listener when done.
 */
package com.zenveria.seven.ui.screens.settingssocial

import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.AccountDataRequested
import com.zenveria.seven.service.analytics.events.settings.LeaderboardsParticipationChanged
import com.zenveria.seven.service.analytics.events.settings.PrivacySettingChanged
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.dialog.ConfirmationDialog

class SettingsPrivacyViewModel: ViewModel() {

    data class UserInfoData(
        val privateProfile: Boolean,
        val leagueParticipate: Boolean
    )

    /**
     * Written with postValue, so it can be updated from any thread; observers receive the value
     * later on the main thread.
     */
    private val mutableUserInfo: MutableLiveData<UserInfoData> = MutableLiveData()
    val userInfoData: LiveData<UserInfoData> = mutableUserInfo

    private val mutableBlockedUsers: MutableLiveData<List<ROProfile>> = MutableLiveData()
    val blockedUserData: LiveData<List<ROProfile>> = mutableBlockedUsers

    /**
     * This and the two fields below must be assigned before any method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userManager: UserManager

    lateinit var analyticsController: AnalyticsController

    lateinit var apiCoordinator: ApiCoordinator

    /**
     * Stays null until subscribeToEventBus runs, so unsubscribing before then passes null.
     */
    private var eventSubscriber: Any? = null

    /**
     * Created in onDataRequested but shown only by the download-complete listener, so a failed
     * request leaves it unseen.
     */
    private var toast: Toast? = null


    companion object {
        /**
         * Subscribe and unsubscribe share this array, so the same event types are removed as were
         * added.
         */
        private val eventTypes = arrayOf(ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.DATA_DOWNLOAD_REQUEST)

        /**
         * The only caller reaches this when the switch was turned off, so on is false here.
         * Positive saves the change. Negative republishes the stored flags so the switch returns
         * to its saved state. Any other result changes nothing.
         */
        private fun onLeagueConfirmationResult(
            model: SettingsPrivacyViewModel,
            on: Boolean,
            s: String?,
            ret: ConfirmationDialog.ButtonType?
        ) {
            when(ret) {
                ConfirmationDialog.ButtonType.POSITIVE -> {
                    AnalyticsController.instance.sendEvent(LeaderboardsParticipationChanged(false))

                    val user = model.userManager.getCurrentUser(true)
                    user.setLeagueParticipant(on)

                    model.userManager.editUser(user)
                }
                ConfirmationDialog.ButtonType.NEGATIVE -> model.fetchAllData()
                else -> {}
            }
        }

        /**
         * Dismissing the dialog without pressing a button also restores the switch from the stored
         * user.
         */
        private fun onLeagueDialogCancelled(model: SettingsPrivacyViewModel, di: DialogInterface) {
            model.fetchAllData()
        }
    }

    /**
     * Nothing is returned here; the list comes back through onProfileListAcquired.
     */
    private fun requestBlockedUsers() {
        apiCoordinator.initCommand(SocialCoordinator.Command.GET_BLOCKED)
    }

    fun publishUserInfo() {
        mutableUserInfo.postValue(UserInfoData(
            userManager.getCurrentUser().isPrivateAccount(),
            userManager.getCurrentUser().isLeagueParticipant()
        ))
    }

    fun fetchAllData() {
        publishUserInfo()
        requestBlockedUsers()

    }

    fun onBlockedUsersClicked(baseActivity: BaseActivity, blockedProfiles: List<ROProfile>) {
        // The profiles travel to the new screen as a Gson JSON string.
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.BLOCKED_USERS,
            Gson().toJson(blockedProfiles))
    }

    /**
     * Only prepares the toast; showing it waits for the success event.
     */
    fun onDataRequested(baseActivity: BaseActivity) {
        toast = Toast.makeText(
            baseActivity,
            baseActivity.resources.getString(R.string.request_sent) + "\n" +
                    baseActivity.resources.getString(R.string
                        .request_sent_desc),
            Toast.LENGTH_LONG
        )

        apiCoordinator.initCommand(AccountCoordinator.Command.REQUEST_DATA_DOWNLOAD)

        analyticsController.sendEvent(
            AccountDataRequested(
                userManager.getCurrentUser().isPrivateAccount()
            )
        )
    }

    /**
     * Joining is saved at once. Leaving is saved only after the user confirms in the dialog.
     */
    fun onLeagueParticipateSwitchClicked(on: Boolean, baseActivity: BaseActivity) {
        if (on) {
            AnalyticsController.instance.sendEvent(LeaderboardsParticipationChanged(true))

            val user = userManager.getCurrentUser(true)
            user.setLeagueParticipant(on)
            userManager.editUser(user)
        } else {
            ConfirmationDialog.newInstance(baseActivity)
                .setTitleText(baseActivity.resources.getString(R.string.leave_leaderboards))
                .setContentText(baseActivity.resources.getString(R.string.leave_leaderboards_desc))
                .setPositiveButton(
                    baseActivity.resources.getString(R.string.leave_action)
                )
                .setNegativeButton(
                    baseActivity.resources.getString(R.string.cancel)
                )
                .setButtonListener { s, ret ->
                    onLeagueConfirmationResult(this, on, s, ret)
                }
                .setOnCancelListener { di ->
                    onLeagueDialogCancelled(this, di)
                }
                .showDialog()
        }
    }

    /**
     * fetchAllData afterwards republishes the saved flags and requests the blocked list again.
     */
    fun onPrivateProfileSwitchClicked(on: Boolean) {
        val user = userManager.getCurrentUser(true)
        user.setIsPrivateAccount(on)
        userManager.editUser(user)

        AnalyticsController.instance.sendEvent(
            PrivacySettingChanged(on)
        )

        fetchAllData()
    }

    fun subscribeToEventBus() {
        val events = apiCoordinator.getApiUiEventBus()

        val listener = object : ApiUiEventBus.ProfileListListener,
            ApiUiEventBus.DataDownloadRequestCompleteListener {
            override fun onProfileListAcquired(
                profiles: MutableList<ROProfile>?,
                connectionType: ROConnectionStatus?,
                isExtended: Boolean
            ) {
                // The list is posted as received, including null.
                mutableBlockedUsers.postValue(profiles)
            }

            override fun onDownloadDataRequestComplete(success: Boolean) {
                // When success is false nothing is shown, and the toast stays ready for a later
                // successful request.
                if (success) {
                    toast?.show()
                }
            }
        }
        // Unsubscribing passes this stored value, the listener object itself.
        eventSubscriber = listener
        events.subscribeToEvents(listener, *eventTypes)
    }

    fun unsubscribeFromEventBus() {
        val events = apiCoordinator.getApiUiEventBus()
        // Must receive the same object that was subscribed, which is why the listener is kept in
        // eventSubscriber.
        events.unsubscribeFromEvents(eventSubscriber, *eventTypes)
    }

}
