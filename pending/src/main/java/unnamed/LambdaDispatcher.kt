@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.view.View
import androidx.collection.MutableObjectList
import androidx.collection.ObjectList
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResult
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.o
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.OnVisibilityChangedNode
import androidx.compose.ui.spatial.RelativeLayoutBounds
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.datastore.core.MultiProcessCoordinator
import androidx.fragment.app.FragmentTransaction
import androidx.media3.common.Player
import androidx.media3.ui.compose.state.MuteButtonState
import androidx.media3.ui.compose.state.NextButtonState
import androidx.navigationevent.NavigationEventTransitionState
import androidx.navigationevent.compose.NavigationEventState

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesFragment
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesStateFragment
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import com.zenveria.seven.ui.screens.notifications.NotificationsFragment
import com.zenveria.seven.ui.screens.onboarding.carousel.OnboardingCarouselFragment
import com.zenveria.seven.ui.screens.onboarding.carousel.OnboardingCarouselViewModel
import com.zenveria.seven.ui.screens.onboarding.referral.OnboardingReferralFragment
import com.zenveria.seven.ui.screens.onboarding.referral.OnboardingReferralViewState
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.OnboardingSelectDaysFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.OnboardingSelectDaysViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.selecttime.OnboardingSelectTimeFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.selecttime.OnboardingSelectTimeViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.setupplan.OnboardingSetupPlanFragment
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.legacy.util.DateTimeUtils

import java.io.File

import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.internal.format.OptionalFormatStructure
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.ObjectSerializer

/**
 * One callable whose body is picked by kind, which must match the stored receiver's type, or the
 * casts throw ClassCastException; any kind outside 0..28 falls to the else branch.
 */
class LambdaDispatcher(
    @JvmField val receiver: Any?,
    @JvmField val kind: Byte,
) : Function1<Any?, Any?> {

    // The kind selects which of the merged lambda bodies runs on the stored receiver.
    override fun invoke(p1: Any?): Any? = when (kind.toInt()) {
        // The incoming delta is negated before scrolling and the consumed amount is negated back,
        // so the caller sees consumption in its own sign.
        0 -> with(receiver as LazyListState) {
            -onScroll(-(p1 as Float))
        }

        1 -> {
            // Expects at least two numeric entries, first visible index then scroll offset; a
            // shorter list throws IndexOutOfBoundsException.
            val entries = p1 as List<*>
            LazyListState(
                (entries[0] as Number).toInt(),
                (entries[1] as Number).toInt(),
                receiver as LazyListPrefetchStrategy
            )
        }

        // With no registry every value counts as saveable; a null p1 throws here.
        2 -> (receiver as SaveableStateRegistry?)?.canBeSaved(p1!!) ?: true

        // p1 is ignored; every item gets the same span.
        3 -> receiver as StaggeredGridItemSpan

        4 -> {
            val state = receiver as LazyStaggeredGridState
            var scrollDelta = -(p1 as Float)
            // No scroll at an edge: a negative delta needs canScrollForward and a positive one
            // needs canScrollBackward, otherwise nothing is consumed.
            if ((scrollDelta < 0 && !state.canScrollForward) || (scrollDelta > 0 && !state.canScrollBackward)) {
                scrollDelta = 0f
            } else {
                // The check requires state.p to be within 0.5 of zero on entry, so any earlier
                // sub-half-pixel remainder must already be settled.
                check(abs(state.p) <= 0.5f) {
                    "entered drag with non-zero pending scroll"
                }
                state.p += scrollDelta
                // Whole pixels are applied only once the total passes half a pixel; for example,
                // 0.3 then 0.4 gives 0.7, so intDelta is 1.
                if (abs(state.p) > 0.5f) {
                    val prevDeltaUsed = state.p
                    val intDelta = prevDeltaUsed.roundToInt()
                    // The shortcut shifts the current result without remeasuring and returns null
                    // when it cannot, which leads to the remeasure path.
                    val newLayoutInfo = (state.d.value as LazyStaggeredGridMeasureResult)
                        .copyWithScrollDeltaWithoutRemeasure(intDelta, !state.a)
                    // The shifted result is only used when the lookahead result could be shifted too.
                    var appliedLayoutInfo: LazyStaggeredGridMeasureResult? = null
                    // Both the main and lookahead results must shift, or neither is applied, so
                    // the two results never disagree.
                    if (newLayoutInfo != null) {
                        val lookaheadLayoutInfo = state.b
                        if (lookaheadLayoutInfo != null) {
                            val newLookaheadLayoutInfo =
                                lookaheadLayoutInfo.copyWithScrollDeltaWithoutRemeasure(intDelta, true)
                            if (newLookaheadLayoutInfo != null) {
                                state.b = newLookaheadLayoutInfo
                                appliedLayoutInfo = newLayoutInfo
                            }
                        } else {
                            appliedLayoutInfo = newLayoutInfo
                        }
                    }

                    if (appliedLayoutInfo != null) {
                        state.applyMeasureResult(appliedLayoutInfo, state.a, true)
                        state.w.invalidateScope()
                        state.a(prevDeltaUsed - state.p, appliedLayoutInfo)
                    } else {
                        // This is the fallback when shifting failed: remeasure instead, and pass
                        // the unshifted current result.
                        state.i?.forceRemeasure()
                        state.a(prevDeltaUsed - state.p, state.d.value as LazyStaggeredGridMeasureResult)
                    }
                }
                // Whatever is left beyond half a pixel counts as unconsumed; for example, a delta
                // of 10 with 3 left over reports 7 and resets state.p.
                if (!(abs(state.p) <= 0.5f)) {
                    scrollDelta -= state.p
                    state.p = 0f
                }
            }
            -scrollDelta
        }

        5 -> {
            with(receiver as LeaguesFragment) {
                val countdownData = p1 as LeaguesViewModel.LeagueCountdownData?
                countdownData?.let {
                    // A null countdown leaves the timer text unchanged.
                    val secondsLeft = countdownData.secondsLeft
                    binding.leagueHeader.leagueTimer.text = DateTimeUtils.getCountdownFromTimestamp(
                        baseActivity,
                        secondsLeft
                    )
                }
            }
            Unit
        }

        6 -> {
            with(receiver as LeaguesStateFragment) {
                val leaguesData = p1 as LeaguesViewModel.LeagueData?
                leaguesData?.let {
                    // A null league state shows only the progress view until data arrives.
                    when (leaguesData.leagueState) {
                        null -> {
                            binding.progressView.visibility = View.VISIBLE
                            binding.leagueStateView.visibility = View.GONE
                            binding.leaguesButton.visibility = View.GONE
                        }

                        // These states replace this fragment in R.id.fragment_container instead of
                        // updating the views here.
                        LeaguesViewModel.LeagueState.INFO, LeaguesViewModel.LeagueState.NOT_QUALIFIED -> {
                            val fm: FragmentTransaction =
                                baseActivity.supportFragmentManager.beginTransaction()
                            fm.replace(R.id.fragment_container, LeaguesFragment())
                            fm.commit()
                        }

                        else -> {
                            binding.leagueStateView.updateView(
                                leaguesData.leagueState,
                                leaguesData.leagueType ?: ROLeagueType.IRON,
                                leaguesData.previousType,
                                leaguesData.previousRank
                            )
                            binding.progressView.visibility = View.GONE
                            binding.leagueStateView.visibility = View.VISIBLE
                            binding.leaguesButton.visibility = View.VISIBLE

                            binding.leaguesButton.setOnClickListener(
                                ClickListenerDispatcher(this, leaguesData, 17.toByte())
                            )
                            if (leaguesData.leagueState == LeaguesViewModel.LeagueState.NEW_LEAGUE_INFO && leaguesData.leagueType != null) {
                                val item =
                                    binding.leagueStateView.getViewToScrollTo(leaguesData.leagueType)
                                val screenWidth = AndroidUtils.getScreenDimension(baseActivity, 1)
                                // Centers the target league item horizontally.
                                val scrollX = item.width / 2 + (item.left - screenWidth / 2)
                                // For example, left 900, width 200 and screen 1080 give 100 + 360
                                // = 460, which moves the item's midpoint to 540.
                                binding.leagueStateView.leagueScrollView.smoothScrollTo(scrollX, 0)
                            }
                        }
                    }
                }
            }
            Unit
        }

        // Comments match by id alone, so edited copies of one comment compare equal.
        7 -> (p1 as ROComment).id == (receiver as ROComment).id

        8 -> {
            (receiver as ContentDrawScope).drawContent()
            Unit
        }

        // Kotlin returns null for a group that did not take part in the match.
        9 -> (receiver as MatchGroupCollection)[p1 as Int]

        10 -> {
            // Shown when the effect starts and dismissed from onDispose; the returned dispose
            // result is what the effect keeps.
            val dialog = receiver as o
            dialog.show()
            with(p1 as DisposableEffectScope) {
                onDispose { dialog.dismiss() }
            }
        }

        11 -> MultiProcessCoordinator((receiver as CoroutineScope).coroutineContext, p1 as File)

        12 -> {
            val state = receiver as MuteButtonState
            val player = state.a
            // Mute is offered only when volume can be both read and set; it reads as muted only
            // when readable and exactly 0.
            state.b.value = player.isCommandAvailable(Player.COMMAND_GET_VOLUME) &&
                player.isCommandAvailable(Player.COMMAND_SET_VOLUME)
            state.c.value = player.isCommandAvailable(Player.COMMAND_GET_VOLUME) && player.volume == 0f
            Unit
        }

        13 -> {
            with(receiver as DrawerState) {
                var absoluteOffset = 0
                val absOffset = currentOffset
                // NaN means no offset yet: a closed drawer is then placed a full maximum drawer
                // width to the left, and an open one at 0.
                if (!absOffset.isNaN()) {
                    absoluteOffset = absOffset.roundToInt()
                } else if (!isOpen) {
                    absoluteOffset = -with(p1 as Density) {
                        DrawerDefaults.maximumDrawerWidth.roundToPx()
                    }
                }
                // The x offset sits in the high 32 bits, y stays 0.
                IntOffset(absoluteOffset.toLong() shl 32)
            }
        }

        14 -> {
            val minValueState = receiver as MutableFloatState
            with(p1 as DraggableAnchorsConfig<DrawerValue>) {
                // Open is pinned at 0, and Closed follows the current value of minValueState each
                // time anchors are rebuilt.
                DrawerValue.Closed at minValueState.floatValue
                DrawerValue.Open at 0f
            }
            Unit
        }

        15 -> {
            (receiver as NavigationEventState<*>).transitionState = p1 as NavigationEventTransitionState
            Unit
        }

        16 -> (p1 as MovableContentHolder).reference == (receiver as MovableContentStateReference)

        17 -> {
            val state = receiver as NextButtonState
            state.b.value = state.a.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT)
            Unit
        }

        18 -> {
            (receiver as MutableObjectList<Modifier.Element>).add(p1 as Modifier.Element)
            // Every element is collected, and the result is always true.
            true
        }

        19 -> {
            val error = p1 as RequestServerError?
            with(receiver as NotificationsFragment) {
                // The toast is shown only for a real error while the fragment is valid and
                // resumed.
                if (error != null && isValidAndResumed) {
                    SevenToast.newInstance(requireContext(), lifecycle)
                        .setType(SevenToastType.TOAST_ERROR)
                        .setTitle(error.getMessage(requireContext())).show()
                }
            }
            Unit
        }

        // A list holding itself prints "(this)" instead of recursing without end in toString.
        20 -> if (p1 === (receiver as ObjectList<*>)) "(this)" else p1.toString()

        21 -> {
            (p1 as ClassSerialDescriptorBuilder).annotations = (receiver as ObjectSerializer<*>).b
            Unit
        }

        22 -> {
            val node = receiver as VisibilityCheckNode
            node.checkVisibility(
                node.threshold,
                p1 as RelativeLayoutBounds,
                node.viewportBounds
            )
            Unit
        }

        23 -> {
            with(receiver as OnVisibilityChangedNode) {
                val bounds = p1 as RelativeLayoutBounds
                // When x is null both D and the check get null, so the stored and checked bounds
                // always agree.
                val viewportBounds = x?.bounds
                D = viewportBounds
                checkVisibility(v, bounds, viewportBounds)
            }
            Unit
        }

        24 -> {
            (receiver as OnboardingCarouselFragment).apply {
                (p1 as OnboardingCarouselViewModel.CarouselData).let {
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift when it toggles.
                    if (it.showLoginButton) {
                        binding.loginButton.isEnabled = true
                        binding.loginButton.visibility = View.VISIBLE
                    } else {
                        binding.loginButton.isEnabled = false
                        binding.loginButton.visibility = View.INVISIBLE
                    }
                }
            }
            Unit
        }

        25 -> {
            with(receiver as OnboardingReferralFragment) {
                // Every state sets all six properties, so nothing from a previous state is left
                // behind.
                when (p1 as OnboardingReferralViewState) {
                    OnboardingReferralViewState.NotLoggedIn -> {
                        binding.signInWithGoogleButton.isEnabled = true
                        binding.signInWithEmailButton.isEnabled = true
                        binding.signInWithGoogleButton.visibility = View.VISIBLE
                        binding.signInWithEmailButton.visibility = View.VISIBLE
                        binding.loadingIndicator.visibility = View.GONE
                        binding.continueButton.visibility = View.GONE
                    }

                    OnboardingReferralViewState.LoggingIn -> {
                        binding.signInWithGoogleButton.isEnabled = false
                        binding.signInWithEmailButton.isEnabled = false
                        binding.signInWithGoogleButton.visibility = View.INVISIBLE
                        binding.signInWithEmailButton.visibility = View.INVISIBLE
                        binding.loadingIndicator.visibility = View.VISIBLE
                        binding.continueButton.visibility = View.GONE
                    }

                    OnboardingReferralViewState.LoggedIn -> {
                        binding.signInWithGoogleButton.isEnabled = false
                        binding.signInWithEmailButton.isEnabled = false
                        binding.signInWithGoogleButton.visibility = View.INVISIBLE
                        binding.signInWithEmailButton.visibility = View.INVISIBLE
                        binding.loadingIndicator.visibility = View.GONE
                        binding.continueButton.visibility = View.VISIBLE
                    }
                }
            }
            Unit
        }

        26 -> {
            (receiver as OnboardingSelectDaysFragment).apply {
                val selectedDays = p1 as OnboardingSelectDaysViewModel.SelectedDaysData
                binding.daysView.setDaysStatus(selectedDays.selectedDays)
                // When the continue check fails, a toast explains it and continue stays disabled,
                // rather than silently blocking.
                if (isContinueButtonEnabled()) {
                    onboardingViewModel.value.enableContinueButton(true)
                } else {
                    SevenToast.newInstance(requireContext())
                        .setType(SevenToastType.TOAST_ERROR)
                        .setTitle(requireContext().getString(R.string.no_days_selected))
                        .setSubtitle(requireContext().getString(R.string.select_at_least_one_day))
                        .show()
                    onboardingViewModel.value.enableContinueButton(false)
                }
            }
            Unit
        }

        27 -> {
            (receiver as OnboardingSelectTimeFragment).apply {
                binding.timeValue.text = DateTimeUtils.getLocalFormattedTimeOfDay(
                    context,
                    (p1 as OnboardingSelectTimeViewModel.SelectedTimeData).selectedTime
                )
            }
            Unit
        }

        28 -> {
            with(receiver as OnboardingSetupPlanFragment) {
                binding.setupPlan.setSelectedPlan(p1 as ROPlanType)
            }
            Unit
        }

        else -> {
            // Each property gets its default on p1; the unchecked cast fails only when an element
            // is used, not here.
            val properties = (receiver as OptionalFormatStructure<*>).c
            val size = properties.size
            var index = 0
            while (index < size) {
                val prop = properties[index] as PropertyWithDefault<Any?, Any?>
                index++
                prop.accessor.trySetWithoutReassigning(p1, prop.defaultValue)
            }
            Unit
        }
    }
}
