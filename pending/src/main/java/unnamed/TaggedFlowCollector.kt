/*
 * Feeds the values of one flow into one of twenty-one sinks: emit switches on kind, casts target
 * to the type that kind expects, casts the value and hands it on. Kinds 0 to 19 each have their
 * own branch, and any other kind, negative ones included, falls to the last branch. A target or
 * value of the wrong type for its kind throws ClassCastException at the cast, before the branch
 * has any effect. Kinds 2, 6 and 14 can suspend the emitting coroutine until their work is done.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.inputmethod.CursorAnchorInfo
import androidx.activity.Api26Impl
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoController
import androidx.compose.foundation.text.input.internal.InputMethodManager
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.runtime.MutableIntState
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Final
import androidx.lifecycle.LiveDataScope
import androidx.paging.CachedPageEventFlow
import androidx.paging.CombinedLoadStates
import androidx.paging.compose.LazyPagingItems
import com.zenveria.seven.domain.model.ProgressionResult
import com.zenveria.seven.domain.model.SubscriptionPurchase
import com.zenveria.seven.legacy.core.database.entity.CurrentPlan
import com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedFragment
import com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedUiState
import com.zenveria.seven.ui.screens.giftcard.redeem.GiftCardRedeemFragment
import com.zenveria.seven.legacy.ui.screens.giftcard.redeem.GiftCardRedeemViewState
import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoViewModel
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsViewModel
import com.zenveria.seven.legacy.ui.screens.plansettings.ReadyStateLoader
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileLoggedOutViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoViewModel
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// The kind selects which target type is expected and what is done with each emitted value.
class TaggedFlowCollector(
    val target: Any,
    val kind: Byte,
) : FlowCollector<Any?> {
    /**
     * Emits the indexed event to flow.b first and then passes the same event to flow.a.b, so both
     * see each event in that order.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun forwardPageEvent(event: IndexedValue<*>) {
        val flow = target as CachedPageEventFlow<Any?>
        flow.b.emit(event)
        flow.a.b(event)
    }

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                // The Unit cast only checks the value's type; each emission starts handwriting
                // once.
                value as Unit
                (target as InputMethodManager).startStylusHandwriting()
            }
            1 -> {
                value as Unit
                (target as ComposeInputMethodManager).startStylusHandwriting()
            }
            2 -> forwardPageEvent(value as IndexedValue<*>)
            3 -> (target as CursorAnchorInfoController).c.updateCursorAnchorInfo(
                value as CursorAnchorInfo
            )
            4 -> {
                value as Unit
                val dataStoreImpl = target as DataStoreImpl<*>
                // Once the state is Final, the emission is ignored and no read is made.
                if (dataStoreImpl.h.currentState !is Final) {
                    dataStoreImpl.readDataAndUpdateCache(true)
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableCollection<Any?>).add(value)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                (target as LiveDataScope<Any?>).emit(value)
            }
            // Each emission replaces the whole composed content with a new lambda that holds the
            // latest UI state.
            7 -> (target as GiftCardReceivedFragment).composeView.setContent(
                GiftCardReceivedLambda(target = target, kind = 0, body = value as GiftCardReceivedUiState)
            )
            8 -> (target as GiftCardRedeemFragment).composeView.setContent(
                GiftCardRedeemContent(target = target, kind = 0, state = value as GiftCardRedeemViewState)
            )
            // Each emission overwrites loadState, so only the latest load states are kept.
            9 -> (target as LazyPagingItems<*>).loadState = value as CombinedLoadStates
            10 -> {
                // Any Number is accepted, so an emitted Int 3 is stored as 3.0f.
                val floatValue = (value as Number).toFloat()
                (target as FloatStateHolder).floatState.floatValue = floatValue
            }
            11 -> {
                val viewModel = target as OnboardingSevenClubInfoViewModel
                viewModel.purchase = value as SubscriptionPurchase
                viewModel.updateSevenClubInfo()
            }
            12 -> {
                value as Unit
                @Suppress("UNCHECKED_CAST")
                (target as Channel<Unit>).trySend(value)
            }
            13 -> Api26Impl.setPipParamsSourceRectHint(target as Activity, value as Rect)
            // The loader runs on the main dispatcher, and emit returns only when it has finished.
            14 -> withContext(
                Dispatchers.Main,
                ReadyStateLoader(
                    target = target as PlanSettingsViewModel,
                    state = value as CurrentPlan
                )
            )
            15 -> {
                value as ProgressionResult
                val viewModel = target as ProfileLoggedOutViewModel
                // The achievements are fetched before update because MutableStateFlow.update may
                // run its lambda more than once on contention, so the lambda only copies state.
                val unlockedAchievements = viewModel.achievementsRepository.getAllUnlockedAchievements(isNewUnlockRecordingEnabled = true)
                viewModel.mutableUiState.update { state ->
                    state.copy(
                        numUnlockedAchievements = unlockedAchievements.size,
                        anyWorkoutsCompleted = value.anyWorkoutsCompleted,
                        num7MC = value.sevenMonthChallenge.daysForActiveChallenge.takeIf { it > 0 }
                            ?: viewModel.appPreferences.myCachedProfile.progression?.currentChallengeDays
                            ?: 0,
                    )
                }
            }
            16 -> {
                value as ProgressionResult
                (target as ProfileTabViewModel).state.update { state ->
                    state.copy(
                        statsData = state.statsData.copy(
                            anyWorkoutsCompleted = value.anyWorkoutsCompleted,
                            num7MC = value.sevenMonthChallenge.daysForActiveChallenge.takeIf { it > 0 }
                                ?: state.statsData.num7MC,
                        ),
                    )
                }
            }
            17 -> {
                val interaction = value as Interaction
                val state = target as MutableIntState
                // The counter tracks active presses and focuses: press then focus gives 2, and a
                // later release gives 1. Other interaction types leave it unchanged.
                when (interaction) {
                    is PressInteraction.Press,
                    is FocusInteraction.Focus -> state.intValue = state.intValue + 1
                    is PressInteraction.Release,
                    is FocusInteraction.Unfocus,
                    is PressInteraction.Cancel -> state.intValue = state.intValue - 1
                }
            }
            18 -> {
                val viewModel = target as SevenClubInfoViewModel
                viewModel.subscriptionPurchase = value as SubscriptionPurchase
                viewModel.postSevenClubInfoData()
            }
            19 -> {
                // The string's content is not used; any emission turns the autofill highlight off.
                value as String
                (target as TextFieldDecoratorModifierNode).autofillHighlightOn = false
            }
            else -> {
                value as ProgressionResult
                val viewModel = target as WorkoutTabViewModel
                // Refresh runs before the arena workout update; the ProgressionResult is only
                // type-checked and not passed on.
                viewModel.refreshState()
                viewModel.updateArenaWorkoutState()
            }
        }
    }
}
