/*
 * Routes one incoming argument into one of seven behaviours: refreshing an exercise details
 * screen, emitting a focus interaction, forwarding a subscription plan choice, moving a Deferred's
 * outcome into a CompletableFuture, filling date-time components, configuring a Koin application,
 * or rendering the leagues screen. invoke casts the two constructor values and the argument to the
 * types its branch expects, performs only side effects, and every branch returns Unit. The leagues
 * branch is by far the largest: it turns a LeagueData into badge icons, a scrolled header, three
 * ranked participant lists and footer text, or swaps in a state fragment for any other league
 * state.
 */
package unnamed

import android.view.View
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.objects.LeagueParticipant
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType
import com.zenveria.seven.ui.adapter.recycler.item.LeagueProfileAdapter
import com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy.ExerciseDetailsFragment
import com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy.ExerciseDetailsViewModel.ExerciseData
import com.zenveria.seven.ui.screens.freetrial.PlanItemData
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesFragment
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesStateFragment
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel.LeagueData
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel.LeagueRankingGroup
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel.LeagueState
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.ext.setMargins
import java.util.concurrent.CompletableFuture
import kotlin.time.Instant
import kotlinx.coroutines.Deferred
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.mp.KoinPlatformTools
import se.zenveria.android.billing.SubscriptionType

/**
 * One-argument function shared by several unrelated lambdas; [kind] selects which body runs
 * with the two captured values.
 */
class DispatchLambda(
    val captured1: Any?,
    val captured2: Any?,
    val kind: Byte,
) : Function1<Any?, Any?> {
    /**
     * Each branch trusts kind to match the runtime types of captured1, captured2 and p1; a
     * mismatch surfaces as a ClassCastException from the casts at the top of that branch, before
     * any side effect runs.
     */
    override operator fun invoke(p1: Any?): Any? {
        // Only 10, 12, 14, 16, 21 and 24 have their own branches; every other kind value falls
        // through to the leagues branch at the end.
        when (kind.toInt()) {
            10 -> {
                val fragment = captured1 as ExerciseDetailsFragment
                val view = captured2 as View
                val exerciseData: ExerciseData = p1 as ExerciseData
                // The animation view is made fully transparent before its content is swapped, so
                // the new exercise never shows half-loaded; the fade back in happens a few lines
                // later.
                fragment.binding.exerciseAnimation.setAlpha(0.0f)
                fragment.binding.exerciseInfoContainer.setVisibility(View.GONE)
                fragment.binding.exerciseName.setText(exerciseData.exercise.name)
                fragment.binding.exerciseDescription
                    .setDescriptionBullets(exerciseData.exercise.descriptionBullets)
                fragment.binding.exerciseAnimation
                    .setupVideoPlayback(exerciseData.exercise.id, exerciseData.instructorModel)
                // Posting defers the kind-11 SwitchTaskRunnable until the view's message queue
                // runs it, which is after this method has returned and the fade animation below
                // has already started.
                view.post(SwitchTaskRunnable(fragment, 11.toByte()))
                // Fades from the alpha of 0 set above back to 1 over 750 ms, while the info
                // container stays GONE until something else shows it.
                fragment.binding.exerciseAnimation.animate().alpha(1.0f).setDuration(750L)
                    .start()
                return Unit
            }

            // The argument p1 is ignored here; both values the branch needs were captured up
            // front.
            12 -> {
                val interactionSource = captured1 as MutableInteractionSource
                val interaction = captured2 as FocusInteraction
                // tryEmit does not suspend, so it can run from this plain function; its boolean
                // result is discarded, so a rejected emission goes unnoticed.
                interactionSource.tryEmit(interaction)
                return Unit
            }

            14 -> {
                val onPlanSelected = captured1 as (SubscriptionType, Any?) -> Unit
                val selectedPlan = captured2 as PlanItemData
                val it: SubscriptionType = p1 as SubscriptionType
                // Forwards the subscription type received as the argument together with the
                // captured plan's durationType, so the callback gets both the chosen product and
                // the duration tied to that plan item.
                onPlanSelected.invoke(it, selectedPlan.durationType)
                return Unit
            }

            16 -> {
                val completableFuture = captured1 as CompletableFuture<Object>
                val deferred = captured2 as Deferred<Object>
                try {
                    // getCompleted throws if the Deferred is still active or if it failed, so this
                    // must only run after the Deferred has finished; a failure, or a premature
                    // call, ends up in completeExceptionally instead of leaving the future
                    // pending.
                    completableFuture.complete(deferred.getCompleted())
                } catch (e: Throwable) {
                    // Catching Throwable means cancellation of the Deferred is also passed on to
                    // the future as an exceptional completion rather than being rethrown to the
                    // caller.
                    completableFuture.completeExceptionally(e)
                }
                return Unit
            }

            21 -> {
                val instant = captured1 as Instant
                val offset = captured2 as UtcOffset
                val components = p1 as DateTimeComponents
                // The argument is the DateTimeComponents being filled in, so this branch writes
                // the captured instant and offset into it and produces nothing else.
                components.setDateTimeOffset(instant, offset)
                return Unit
            }

            24 -> {
                val logLevel = captured1 as Level
                val modules = captured2 as List<Module>
                val application = p1 as KoinApplication
                // The logger is installed before modules are registered, so any logging done while
                // the modules load goes through a logger at the captured level.
                application.logger(KoinPlatformTools.defaultLogger(logLevel))
                application.modules(modules)
                return Unit
            }

            else -> {
                // The fragment is held in a variable called viewModel; all bindings, strings and
                // the activity below are reached through it, and root supplies resources and
                // context.
                val viewModel = captured1 as LeaguesFragment
                val root = captured2 as View
                val leagueData: LeagueData? = p1 as LeagueData?
                viewModel.binding.swipeRefreshLayout.setRefreshing(false)
                // A null LeagueData leaves the rest of the screen exactly as it was.
                if (leagueData == null) return Unit
                // CALCULATING_LEAGUES and SHOW_LEAGUES share one layout path and differ only in
                // which header, footer and badges appear; every other state hands the screen over
                // to a separate state fragment.
                when (leagueData.leagueState) {
                    LeagueState.CALCULATING_LEAGUES, LeagueState.SHOW_LEAGUES -> {
                        viewModel.binding.leaguesView.setVisibility(View.VISIBLE)
                        // 0 and 8 are View.VISIBLE and View.GONE, so the footer shows only for
                        // SHOW_LEAGUES and is removed from layout while leagues are still being
                        // calculated.
                        viewModel.binding.footerInfo
                            .setVisibility(if (leagueData.leagueState == LeagueState.SHOW_LEAGUES) 0 else 8)
                        // Badges, header title, footer text and scroll position are all filled
                        // only for SHOW_LEAGUES with a non-null leagueType; with a null type the
                        // lists below are still built, but the header keeps its previous content.
                        if (leagueData.leagueState === LeagueState.SHOW_LEAGUES) {
                            val userLeagueData: ROLeagueType? = leagueData.leagueType
                            if (userLeagueData != null) {
                                viewModel.binding.leagueHeader.leagueTitle
                                    .setText(userLeagueData.localizedStringValue)
                                // The same spacing_s margin is applied to all seven badge images
                                // on every call, so each call resets the margins rather than
                                // adding to them.
                                val margin: Int =
                                    root.resources.getDimensionPixelSize(R.dimen.spacing_s)
                                listOf(
                                    viewModel.leagueBadgesViewBinding.leagueIronImage,
                                    viewModel.leagueBadgesViewBinding.leagueBronzeImage,
                                    viewModel.leagueBadgesViewBinding.leagueSilverImage,
                                    viewModel.leagueBadgesViewBinding.leagueGoldImage,
                                    viewModel.leagueBadgesViewBinding.leaguePlatinumImage,
                                    viewModel.leagueBadgesViewBinding.leagueDiamondImage,
                                    viewModel.leagueBadgesViewBinding.leagueMasterImage
                                ).forEach { it.setMargins(margin) }
                                // A league shows its own small badge when it is in visibleLeagues
                                // or when its ordinal is at or below the user's; for example, with
                                // the user's league at ordinal 2, entries at ordinals 0 to 2 get
                                // their own icon and higher ones get the locked icon unless listed
                                // in visibleLeagues.
                                ROLeagueType.entries.forEach { leagueType ->
                                    val visible =
                                        leagueData.visibleLeagues.contains(leagueType) || leagueType.ordinal <= userLeagueData.ordinal
                                    when (leagueType) {
                                        ROLeagueType.IRON -> viewModel.leagueBadgesViewBinding.leagueIronImage.setImageResource(
                                            if (visible) R.drawable.league_iron_small
                                            else R.drawable.league_locked_small
                                        )

                                        ROLeagueType.BRONZE -> viewModel.leagueBadgesViewBinding.leagueBronzeImage.setImageResource(
                                            if (visible) R.drawable.league_bronze_small
                                            else R.drawable.league_locked_small
                                        )

                                        ROLeagueType.SILVER -> viewModel.leagueBadgesViewBinding.leagueSilverImage.setImageResource(
                                            if (visible) R.drawable.league_silver_small
                                            else R.drawable.league_locked_small
                                        )

                                        ROLeagueType.GOLD -> viewModel.leagueBadgesViewBinding.leagueGoldImage.setImageResource(
                                            if (visible) R.drawable.league_gold_small
                                            else R.drawable.league_locked_small
                                        )

                                        ROLeagueType.PLATINUM -> viewModel.leagueBadgesViewBinding.leaguePlatinumImage.setImageResource(
                                            if (visible) R.drawable.league_platinum_small
                                            else R.drawable.league_locked_small
                                        )

                                        ROLeagueType.DIAMOND -> viewModel.leagueBadgesViewBinding.leagueDiamondImage.setImageResource(
                                            if (visible) R.drawable.league_diamond_small
                                            else R.drawable.league_locked_small
                                        )

                                        ROLeagueType.MASTER -> viewModel.leagueBadgesViewBinding.leagueMasterImage.setImageResource(
                                            if (visible) R.drawable.league_master_small
                                            else R.drawable.league_locked_small
                                        )
                                    }
                                }
                                // prev tracks the badge view of the user's league for centring the
                                // scroll view below; it starts at the iron image, which is why the
                                // IRON case does not reassign it.
                                var prev: View = viewModel.leagueBadgesViewBinding.leagueIronImage
                                viewModel.binding.footerInfo.text =
                                    viewModel.getString(R.string.league_footer)
                                // Runs after the small-icon loop, so the user's own league ends up
                                // with its medium drawable, overriding the small or locked one set
                                // just above.
                                when (userLeagueData) {
                                    ROLeagueType.IRON -> {
                                        viewModel.leagueBadgesViewBinding.leagueIronImage.setImageResource(
                                            R.drawable.league_iron_medium
                                        )
                                    }

                                    ROLeagueType.BRONZE -> {
                                        viewModel.leagueBadgesViewBinding.leagueBronzeImage.setImageResource(
                                            R.drawable.league_bronze_medium
                                        )
                                        prev = viewModel.leagueBadgesViewBinding.leagueBronzeImage
                                    }

                                    ROLeagueType.SILVER -> {
                                        viewModel.leagueBadgesViewBinding.leagueSilverImage.setImageResource(
                                            R.drawable.league_silver_medium
                                        )
                                        prev = viewModel.leagueBadgesViewBinding.leagueSilverImage
                                    }

                                    ROLeagueType.GOLD -> {
                                        viewModel.leagueBadgesViewBinding.leagueGoldImage.setImageResource(
                                            R.drawable.league_gold_medium
                                        )
                                        prev = viewModel.leagueBadgesViewBinding.leagueGoldImage
                                    }

                                    ROLeagueType.PLATINUM -> {
                                        viewModel.leagueBadgesViewBinding.leaguePlatinumImage.setImageResource(
                                            R.drawable.league_platinum_medium
                                        )
                                        prev = viewModel.leagueBadgesViewBinding.leaguePlatinumImage
                                    }

                                    ROLeagueType.DIAMOND -> {
                                        viewModel.leagueBadgesViewBinding.leagueDiamondImage.setImageResource(
                                            R.drawable.league_diamond_medium
                                        )
                                        prev = viewModel.leagueBadgesViewBinding.leagueDiamondImage
                                    }

                                    ROLeagueType.MASTER -> {
                                        viewModel.leagueBadgesViewBinding.leagueMasterImage.setImageResource(
                                            R.drawable.league_master_medium
                                        )
                                        prev = viewModel.leagueBadgesViewBinding.leagueMasterImage
                                    }
                                }
                                // The click listener on the badge row is reattached on every call;
                                // LeaguesClickListener is given the fragment and selector 1.
                                viewModel.leagueBadgesViewBinding.badgeRoot.setOnClickListener(
                                    LeaguesClickListener(
                                        viewModel,
                                        1.toByte()
                                    )
                                )
                                // Overwrites the league_footer text set a few lines earlier. IRON
                                // and the five middle leagues format amountOfPromotedParticipants
                                // into their strings, while MASTER uses a fixed string with no
                                // count.
                                viewModel.binding.footerInfo.text = when (userLeagueData) {
                                    ROLeagueType.IRON ->
                                        viewModel.getString(R.string.league_footer_promotion)
                                            .format(userLeagueData.amountOfPromotedParticipants)

                                    ROLeagueType.BRONZE,
                                    ROLeagueType.SILVER,
                                    ROLeagueType.GOLD,
                                    ROLeagueType.PLATINUM,
                                    ROLeagueType.DIAMOND ->
                                        viewModel.getString(R.string.footer_text_default)
                                            .format(userLeagueData.amountOfPromotedParticipants)

                                    ROLeagueType.MASTER ->
                                        viewModel.getString(R.string.league_footer_master)
                                }
                                // The screen dimension is read afresh from the activity each call
                                // rather than cached, so the scroll target follows the current
                                // screen dimension.
                                val screenWidth = AndroidUtils.getScreenDimension(
                                    viewModel.baseActivity,
                                    1
                                )
                                // Centre the user's badge in the header scroll view.
                                val userBadgePosition = prev.left - screenWidth / 2 + prev.width / 2
                                // The scroll target is the badge's centre minus half of
                                // screenWidth; for example, a badge at left 600 and width 80 on a
                                // 1080-wide screen gives 600 - 540 + 40 = 100. The vertical scroll
                                // stays at 0.
                                viewModel.binding.leagueHeader.leagueScrollView.smoothScrollTo(
                                    userBadgePosition,
                                    0
                                )
                            }
                        }
                        viewModel.binding.leagueHeader.header
                            .setVisibility(if (leagueData.leagueState == LeagueState.SHOW_LEAGUES) 0 else 8)
                        viewModel.binding.leagueLoadingHeader.calculatingHeader
                            .setVisibility(if (leagueData.leagueState === LeagueState.CALCULATING_LEAGUES) 0 else 8)
                        // A new adapter is built on every call; promotion participants get ranks
                        // starting at 1 in list order, and each of the three lists gets its own
                        // LeagueProfileClickHandler selector: 0, 1 or 2.
                        viewModel.binding.promotionParticipants.setupView(
                            LeagueProfileAdapter(
                                leagueData.promotionParticipants.mapIndexed { index, item ->
                                    LeagueParticipant(
                                        item,
                                        index + 1,
                                        LeagueRankingGroup.PROMOTION
                                    )
                                },
                                LeagueProfileClickHandler(viewModel, 0.toByte())
                            )
                        )
                        // Title text, colour and up arrows are set only when there are promotion
                        // participants; with an empty list the title keeps whatever it had, but it
                        // is hidden just below.
                        if (!leagueData.promotionParticipants.isEmpty()) {
                            viewModel.binding.promotionTitle.leagueTitle
                                .setText(root.context.getString(R.string.league_promotion_zone))
                            viewModel.binding.promotionTitle.leagueTitle.setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.league_promotion
                                )
                            )
                            viewModel.binding.promotionTitle.leagueLeadingArrow
                                .setImageResource(R.drawable.league_up)
                            viewModel.binding.promotionTitle.leagueTrailingArrow
                                .setImageResource(R.drawable.league_up)
                        }
                        // The promotion title and its list are shown or hidden together based on
                        // the same emptiness check.
                        viewModel.binding.promotionTitle.view
                            .setVisibility(if (leagueData.promotionParticipants.isEmpty()) 8 else 0)
                        viewModel.binding.promotionParticipants
                            .setVisibility(if (leagueData.promotionParticipants.isEmpty()) 8 else 0)
                        // Regular ranks continue after the promotion zone; with 3 promotion and 20
                        // regular participants, regular ranks run from 4 to 23.
                        viewModel.binding.regularParticipants.setupView(
                            LeagueProfileAdapter(
                                leagueData.regularParticipants.mapIndexed { index, item ->
                                    LeagueParticipant(
                                        item,
                                        index + leagueData.promotionParticipants.size + 1,
                                        LeagueRankingGroup.REGULAR
                                    )
                                },
                                LeagueProfileClickHandler(viewModel, 1.toByte())
                            )
                        )
                        viewModel.binding.regularParticipants
                            .setVisibility(if (leagueData.regularParticipants.isEmpty()) 8 else 0)
                        // Mirrors the promotion styling with the demotion string, colour and down
                        // arrows, again applied only when the list is non-empty.
                        if (!leagueData.demotionParticipants.isEmpty()) {
                            viewModel.binding.demotionTitle.leagueTitle
                                .setText(root.context.getString(R.string.league_demotion_zone))
                            viewModel.binding.demotionTitle.leagueTitle.setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.league_demotion
                                )
                            )
                            viewModel.binding.demotionTitle.leagueLeadingArrow
                                .setImageResource(R.drawable.league_down)
                            viewModel.binding.demotionTitle.leagueTrailingArrow
                                .setImageResource(R.drawable.league_down)
                        }
                        // Demotion ranks follow both earlier groups; with 3 promotion, 20 regular
                        // and 5 demotion participants they run from 24 to 28, so ranks stay
                        // contiguous across all three lists.
                        viewModel.binding.demotionParticipants.setupView(
                            LeagueProfileAdapter(
                                leagueData.demotionParticipants.mapIndexed { index, item ->
                                    LeagueParticipant(
                                        item,
                                        index + leagueData.promotionParticipants.size + leagueData.regularParticipants.size + 1,
                                        LeagueRankingGroup.DEMOTION
                                    )
                                },
                                LeagueProfileClickHandler(viewModel, 2.toByte())
                            )
                        )
                        // As with promotion, the demotion title and list share one visibility so
                        // that a header never shows above an empty list.
                        viewModel.binding.demotionTitle.view
                            .setVisibility(if (leagueData.demotionParticipants.isEmpty()) 8 else 0)
                        viewModel.binding.demotionParticipants
                            .setVisibility(if (leagueData.demotionParticipants.isEmpty()) 8 else 0)
                        return Unit
                    }

                    else -> {
                        // The leagues content is hidden before the fragment check, so it
                        // disappears even when no replacement fragment can be shown.
                        viewModel.binding.leaguesView.setVisibility(View.GONE)
                        // The transaction needs the fragment's activity and its fragment manager,
                        // so nothing further is done when the fragment is not added.
                        if (!viewModel.isAdded) return Unit
                        val stateFragment: LeaguesStateFragment = LeaguesStateFragment.newInstance()
                        val transaction: FragmentTransaction =
                            viewModel.baseActivity.supportFragmentManager.beginTransaction()
                        // replace removes whatever fragment currently sits in fragment_container,
                        // including this leagues fragment if it was hosted there, and puts a
                        // freshly created state fragment in its place.
                        transaction.replace(
                            R.id.fragment_container,
                            stateFragment
                        )
                        // commit only schedules the transaction, so the new fragment appears after
                        // this method returns, not during it.
                        transaction.commit()
                        return Unit
                    }
                }
            }
        }
    }
}
