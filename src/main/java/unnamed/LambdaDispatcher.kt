/*
 * Packs many small callbacks into one Function1. The constructor stores a receiver and a byte
 * kind, and each invoke casts that receiver and its single argument to the types the chosen branch
 * expects. Some branches serve Compose: scroll dispatch, list state restore, save checks, drawing
 * content, drawer anchors and collecting modifier elements. The rest push view-model data into
 * fragment view bindings on league, notification and onboarding screens. Both fields are
 * read-only, so one instance runs the same branch on every call, and the file-level suppression
 * lets branches reach members that are not public and use unchecked generic casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.view.View
import androidx.collection.MutableObjectList
import androidx.collection.ObjectList
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.datastore.core.MultiProcessCoordinator
import androidx.fragment.app.FragmentTransaction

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
import com.zenveria.seven.legacy.ui.screens.onboarding.selecttime.OnboardingSelectTimeFragment
import com.zenveria.seven.legacy.ui.screens.onboarding.selecttime.OnboardingSelectTimeViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.setupplan.OnboardingSetupPlanFragment
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.legacy.util.DateTimeUtils

import java.io.File


import kotlinx.coroutines.CoroutineScope

/**
 * One callable whose body is picked by kind, which must match the stored receiver's type, or the
 * casts throw ClassCastException; a kind without a branch fails.
 */
class LambdaDispatcher(
    @JvmField val receiver: Any?,
    @JvmField val kind: Byte,
) : Function1<Any?, Any?> {

    // The kind selects which of the merged lambda bodies runs on the stored receiver.
    override fun invoke(p1: Any?): Any? = when (kind.toInt()) {
        // Inverts the sign both ways: an argument of 10f becomes onScroll(-10f), and a consumed
        // amount of -10f is returned as 10f, so the caller sees deltas in its own direction.
        0 -> with(receiver as LazyListState) {
            -onScroll(-(p1 as Float))
        }

        // Restores a list state from a saved two-element list: [3, 40] gives first visible item 3
        // at scroll offset 40. Casting each entry through Number accepts any boxed numeric type,
        // and a list with fewer than two entries throws.
        1 -> {
            val entries = p1 as List<*>
            LazyListState(
                (entries[0] as Number).toInt(),
                (entries[1] as Number).toInt(),
                receiver as LazyListPrefetchStrategy
            )
        }

        // With no registry every value counts as saveable, but a null argument still throws
        // through p1!! when a registry is present.
        2 -> (receiver as SaveableStateRegistry?)?.canBeSaved(p1!!) ?: true

        // Ignores the argument and returns the stored span itself.
        3 -> receiver as StaggeredGridItemSpan

        5 -> {
            with(receiver as LeaguesFragment) {
                // A null countdown leaves the timer text as it was; otherwise the remaining
                // seconds are formatted with the activity.
                val countdownData = p1 as LeaguesViewModel.LeagueCountdownData?
                countdownData?.let {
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
                    // Picks one of three layouts: no state yet shows only the progress view, the
                    // leagues states swap in the full leagues screen, and any other state shows
                    // the state view and button.
                    when (leaguesData.leagueState) {
                        null -> {
                            binding.progressView.visibility = View.VISIBLE
                            binding.leagueStateView.visibility = View.GONE
                            binding.leaguesButton.visibility = View.GONE
                        }

                        LeaguesViewModel.LeagueState.SHOW_LEAGUES, LeaguesViewModel.LeagueState.CALCULATING_LEAGUES -> {
                            // A new LeaguesFragment replaces the container's contents each time
                            // this state arrives, and commit only schedules the transaction rather
                            // than running it at once.
                            val fm: FragmentTransaction =
                                baseActivity.supportFragmentManager.beginTransaction()
                            fm.replace(R.id.fragment_container, LeaguesFragment())
                            fm.commit()
                        }

                        else -> {
                            // An unknown league type falls back to IRON for display, while the
                            // scroll step below still requires a real type.
                            binding.leagueStateView.updateView(
                                leaguesData.leagueState,
                                leaguesData.leagueType ?: ROLeagueType.IRON,
                                leaguesData.previousType,
                                leaguesData.previousRank
                            )
                            binding.progressView.visibility = View.GONE
                            binding.leagueStateView.visibility = View.VISIBLE
                            binding.leaguesButton.visibility = View.VISIBLE

                            // The listener captures this fragment and the current data, so a later
                            // click uses the data from this update.
                            binding.leaguesButton.setOnClickListener(
                                TaggedClickListener(this, leaguesData, 17.toByte())
                            )
                            // Scrolls only when announcing a new league whose type is known.
                            if (leaguesData.leagueState == LeaguesViewModel.LeagueState.NEW_LEAGUE_INFO && leaguesData.leagueType != null) {
                                val item =
                                    binding.leagueStateView.getViewToScrollTo(leaguesData.leagueType)
                                val screenWidth = AndroidUtils.getScreenDimension(baseActivity, 1)
                                // Centers the target league item horizontally.
                                val scrollX = item.width / 2 + (item.left - screenWidth / 2)
                                // Example: item width 200, left 900 and screen width 1080 give 100
                                // + (900 - 540) = 460, placing the item's centre at 1000 - 460 =
                                // 540, the middle of the screen.
                                binding.leagueStateView.leagueScrollView.smoothScrollTo(scrollX, 0)
                            }
                        }
                    }
                }
            }
            Unit
        }

        // Two comments match when their ids are equal, whatever their other fields hold.
        7 -> (p1 as ROComment).id == (receiver as ROComment).id

        8 -> {
            (receiver as ContentDrawScope).drawContent()
            Unit
        }

        // Looks up a regex group by index in the stored group collection.
        9 -> (receiver as MatchGroupCollection)[p1 as Int]

        // The coordinator runs on the stored scope's coroutine context and uses the given file.
        11 -> MultiProcessCoordinator((receiver as CoroutineScope).coroutineContext, p1 as File)

        14 -> {
            val minValueState = receiver as MutableFloatState
            with(p1 as DraggableAnchorsConfig<DrawerValue>) {
                // The float state is read at the time of the call, so a stored value of -300f
                // places Closed at -300 and Open at 0.
                DrawerValue.Closed at minValueState.floatValue
                DrawerValue.Open at 0f
            }
            Unit
        }

        18 -> {
            (receiver as MutableObjectList<Modifier.Element>).add(p1 as Modifier.Element)
            true
        }

        19 -> {
            val error = p1 as RequestServerError?
            with(receiver as NotificationsFragment) {
                // A null error or a fragment that is not valid and resumed shows nothing.
                if (error != null && isValidAndResumed) {
                    SevenToast.newInstance(requireContext(), lifecycle)
                        .setType(SevenToastType.TOAST_ERROR)
                        .setTitle(error.getMessage(requireContext())).show()
                }
            }
            Unit
        }

        // A list that contains itself prints "(this)" for that element instead of recursing
        // forever.
        20 -> if (p1 === (receiver as ObjectList<*>)) "(this)" else p1.toString()

        24 -> {
            (receiver as OnboardingCarouselFragment).apply {
                (p1 as OnboardingCarouselViewModel.CarouselData).let {
                    // INVISIBLE hides the button but keeps its space in the layout, whereas GONE
                    // would let other views move.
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
                // Every state sets all six properties, so the result does not depend on which
                // state came before.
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

        27 -> {
            (receiver as OnboardingSelectTimeFragment).apply {
                // Shows the selected time formatted for the device's locale using the fragment's
                // context.
                binding.timeValue.text = DateTimeUtils.getLocalFormattedTimeOfDay(
                    context,
                    (p1 as OnboardingSelectTimeViewModel.SelectedTimeData).selectedTime
                )
            }
            Unit
        }

        28 -> {
            with(receiver as OnboardingSetupPlanFragment) {
                // Hands the chosen plan to the setup view.
                binding.setupPlan.selectedPlan = p1 as ROPlanType
            }
            Unit
        }

        else -> UnreachableBranch.noWhenBranchMatched()
    }
}
