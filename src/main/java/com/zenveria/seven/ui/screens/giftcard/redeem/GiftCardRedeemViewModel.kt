/*
 * Holds the redeem screen's state as a StateFlow of GiftCardRedeemViewState, starting at Loading.
 * The fragment must assign userManager, apiCoordinator and loginHandler before it calls any method
 * here. Login is checked first. When the user is logged in, redeemGiftCard sets Loading, waits a
 * second, calls the repository and maps its result to a Redeem sub-state. Token results from the
 * event bus and initUiState both return the screen to Redeem(Init).
 */
package com.zenveria.seven.ui.screens.giftcard.redeem

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGiftCardResult
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepository
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GiftCardRedeemViewModel(
    private val giftCardRepository: GiftCardRepository,
    private val appPreferences: AppPreferences,
) : ViewModel() {

    /**
     * These lateinit fields are set by the fragment in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userManager: UserManager

    lateinit var apiCoordinator: ApiCoordinator

    lateinit var loginHandler: LoginHandler

    // UI

    private val mutableUiState = MutableStateFlow<GiftCardRedeemViewState>(GiftCardRedeemViewState.Loading)
    /**
     * Exposed read-only, so only this class changes the value.
     */
    val uiState: StateFlow<GiftCardRedeemViewState> = mutableUiState

    // Init Screen State

    fun handleIfUserLogout() {
        // A logged-out user gets the login dialog and the form in its Logout sub-state. The same
        // check in redeemGiftCard passes true instead of false to launchSelectLoginDialog.
        if (!appPreferences.isUserLoggedInToApi()) {
            loginHandler.launchSelectLoginDialog(Referrer.GIFT_CARD_REDEEM, false)
            mutableUiState.value = GiftCardRedeemViewState.Ready.Redeem(RedeemState.Logout)
        } else {
            mutableUiState.value = GiftCardRedeemViewState.Ready.Redeem(RedeemState.Init)
        }
    }

    fun initUiState() {
        viewModelScope.launch {
            // Waits one second before resetting, so a result state stays up that long. Calls made
            // close together each launch their own reset.
            delay(1000)
            mutableUiState.value = GiftCardRedeemViewState.Ready.Redeem(RedeemState.Init)
        }
    }

    fun onPassedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginHandler.handleActivityResult(requestCode, resultCode, data)
    }

    fun redeemGiftCard(giftCode: String) {
        viewModelScope.launch {
            if (!appPreferences.isUserLoggedInToApi()) {
                loginHandler.launchSelectLoginDialog(Referrer.GIFT_CARD_REDEEM, true)
                mutableUiState.value = GiftCardRedeemViewState.Ready.Redeem(RedeemState.Logout)
            } else {
                // remoteId is read before the delay. If it is null, the repository is never called
                // and the state stays at Loading until something else changes it.
                val userId = userManager.getCurrentUser().remoteId
                mutableUiState.value = GiftCardRedeemViewState.Ready.Redeem(RedeemState.Loading)

                // A fixed one-second pause between showing Loading and calling the repository.
                delay(1000)

                userId?.let {
                    when (val result = giftCardRepository.redeemGiftCard(giftCode, userId)) {
                        is ROGiftCardResult.Success -> {
                            mutableUiState.value = GiftCardRedeemViewState.Ready.Redeem(RedeemState.Success)
                        }
                        is ROGiftCardResult.Error -> {
                            mutableUiState.value = GiftCardRedeemViewState.Ready.Redeem(RedeemState.Error(result.giftCardErrorType))
                        }
                        is ROGiftCardResult.Loading -> {
                            mutableUiState.value = GiftCardRedeemViewState.Ready.Redeem(RedeemState.Loading)
                        }
                    }
                }
            }
        }
    }

    // LoginHandler Callbacks

    private fun onAcquireTokenResult(result: Boolean) {
        loginHandler.handleTokenAcquired(result)
        // Whatever the token result is, the form returns to Init.
        mutableUiState.value = GiftCardRedeemViewState.Ready.Redeem(RedeemState.Init)
    }

    fun subscribeToEventBus() {
        // Sends ACQUIRE_TOKEN_RESULT events to onAcquireTokenResult.
        apiCoordinator.apiUiEventBus.subscribeToEvents(
            ApiUiEventBus.AcquireTokenResultListener { result -> onAcquireTokenResult(result) },
            ApiEventType.ACQUIRE_TOKEN_RESULT
        )
        this.eventListenerOwner = this
    }

    fun unsubscribeToEventBus() {
    }

    // Owner of the event bus subscription
    private var eventListenerOwner: Any? = null
}
