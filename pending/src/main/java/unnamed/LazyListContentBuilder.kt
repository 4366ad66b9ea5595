/*
 * Fills a LazyListScope for one of two screens chosen by mode: 0 lays out another user's profile
 * and 1 the workout tab. Each public constructor fixes the mode and packs its screen-only values
 * into the four Any? fields, and invoke casts them back by mode, so fields and mode must stay
 * paired. Because the primary constructor is private, only those two pairings can be built. Items
 * are added in call order, each either a prebuilt composable singleton or a
 * composableLambdaInstance around a holder that captures state and callbacks.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.compose.LazyPagingItems
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.ui.customview.profile.ProfileHeaderModel
import com.zenveria.seven.legacy.ui.screens.profileothers.`ComposableSingletons$OthersProfileScreenKt`
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileState
import com.zenveria.seven.legacy.ui.screens.profiletab.component.activityFeed
import com.zenveria.seven.legacy.ui.screens.workouttab.`ComposableSingletons$WorkoutTabScreenKt`
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabUiState
import kotlinx.collections.immutable.ImmutableList

class LazyListContentBuilder private constructor(
    val mode: Byte,
    val headerModelOrUiState: Any?,
    val profileStateOrHandler: Any?,
    val pagingItemsOrHandler: Any?,
    val activityMapOrHandler: Any?,
    val onEntryAction: Function2<*, *, *>,
    val onButtonAction: Function2<*, *, *>,
    val onItemClick: Function1<*, *>,
    val onShowAllClick: Function0<*>,
    val onOpenClick: Function1<*, *>,
    val onSecondaryClick: Function1<*, *>
) : Function1<LazyListScope, Unit> {
    /**
     * Profile mode: a null header model just drops the header, while profileState must be
     * OthersProfileState.Ready by the time invoke runs; pagingItems and activityMap go only to the
     * activity feed.
     */
    constructor(
        headerModel: ProfileHeaderModel?,
        profileState: OthersProfileState,
        pagingItems: LazyPagingItems<*>,
        activityMap: Map<*, *>,
        onEntryAction: Function2<*, *, *>,
        onButtonAction: Function2<*, *, *>,
        onItemClick: Function1<*, *>,
        onShowAllClick: Function0<*>,
        onOpenClick: Function1<*, *>,
        onSecondaryClick: Function1<*, *>
    ) : this(0, headerModel, profileState, pagingItems, activityMap, onEntryAction, onButtonAction, onItemClick, onShowAllClick, onOpenClick, onSecondaryClick)

    /**
     * Workout-tab mode: parameters come in a different order from the fields, and the Any? slots
     * receive uiState, liveSessionAction, liveSessionSelect and onCustomMadeClick in that order.
     * Both live-session handlers are Function1, so swapping them here raises no cast error and
     * only gives the wrong handler at runtime.
     */
    constructor(
        onItemClick: Function1<*, *>,
        uiState: WorkoutTabUiState,
        onOpenClick: Function1<*, *>,
        onEntryAction: Function2<*, *, *>,
        onSecondaryClick: Function1<*, *>,
        liveSessionAction: Function1<*, *>,
        onShowAllClick: Function0<*>,
        liveSessionSelect: Function1<*, *>,
        onButtonAction: Function2<*, *, *>,
        onCustomMadeClick: Function0<*>
    ) : this(1, uiState, liveSessionAction, liveSessionSelect, onCustomMadeClick, onEntryAction, onButtonAction, onItemClick, onShowAllClick, onOpenClick, onSecondaryClick)

    /**
     * Call order is on-screen order. The profile branch adds items without keys, so they are
     * matched by position when its conditions change; the workout branch gives each item a fixed
     * string key.
     */
    override fun invoke(lazyListScope: LazyListScope): Unit {
        when (this.mode.toInt()) {
            0 -> {
                val profileHeaderModel = headerModelOrUiState as ProfileHeaderModel?
                val otherProfileState = profileStateOrHandler as OthersProfileState
                val lazyPagingItems = pagingItemsOrHandler as LazyPagingItems<*>
                val map = activityMapOrHandler as Map<*, *>
                // A null header model skips both the header item and the singleton after it, so
                // the list then opens with whatever the later checks add.
                if (profileHeaderModel != null) {
                    lazyListScope.item(
                        content = composableLambdaInstance(1464726379, true, ComposeLambdaHolder(profileHeaderModel, 17))
                            as (@Composable LazyItemScope.() -> Unit)
                    )
                    lazyListScope.item(content = `ComposableSingletons$OthersProfileScreenKt`.`lambda$_1499594540$app`)
                }
                // Any other OthersProfileState subtype fails this cast with ClassCastException, so
                // this builder is only usable once the state is Ready.
                val ready = otherProfileState as OthersProfileState.Ready
                if (ready.isPrivateProfile) {
                    lazyListScope.item(
                        content = composableLambdaInstance(-2055250172, true, ComposeLambdaHolder(otherProfileState, 18))
                            as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                // Null means no button row; a non-null list, even an empty one, still adds the
                // item.
                val profileActionButtons: ImmutableList<ProfileActionButtonSelector>? = ready.profileActionButtons
                if (profileActionButtons != null) {
                    lazyListScope.item(
                        content = composableLambdaInstance(
                            -1207379845,
                            true,
                            ComposeContentLambda4(profileActionButtons, onButtonAction, otherProfileState, 10)
                        ) as (@Composable LazyItemScope.() -> Unit)
                    )
                }
                // showStats gates everything below, including the activity feed, so with it false
                // the list holds at most the header pair, the private-profile item and the button
                // row. Example: header present, public profile, no buttons, showStats true,
                // showCustomWorkouts false and no duels gives six items before the feed: the
                // header, its singleton, two stats items and two closing singletons.
                if (ready.showStats) {
                    lazyListScope.item(content = `ComposableSingletons$OthersProfileScreenKt`.`lambda$1664253371$app`)
                    lazyListScope.item(
                        content = composableLambdaInstance(693656754, true, ComposeLambdaDispatcher5(otherProfileState, onItemClick, 15))
                            as (@Composable LazyItemScope.() -> Unit)
                    )
                    // Nested in the stats block, so custom workouts stay hidden when showStats is
                    // false even if showCustomWorkouts is true.
                    if (ready.showCustomWorkouts) {
                        lazyListScope.item(content = `ComposableSingletons$OthersProfileScreenKt`.`lambda$_2053621802$app`)
                        lazyListScope.item(
                            content = composableLambdaInstance(-1658253811, true, ComposeLambdaDispatcher5(otherProfileState, onShowAllClick, 16))
                                as (@Composable LazyItemScope.() -> Unit)
                        )
                    }
                    if (!ready.duels.isEmpty()) {
                        lazyListScope.item(content = `ComposableSingletons$OthersProfileScreenKt`.`lambda$1228405773$app`)
                        lazyListScope.item(
                            content = composableLambdaInstance(
                                -1075044220,
                                true,
                                ComposeContentLambda4(otherProfileState, onOpenClick, onSecondaryClick, 11)
                            ) as (@Composable LazyItemScope.() -> Unit)
                        )
                    }
                    lazyListScope.item(content = `ComposableSingletons$OthersProfileScreenKt`.`lambda$1053071091$app`)
                    lazyListScope.item(content = `ComposableSingletons$OthersProfileScreenKt`.`lambda$1412485428$app`)
                    // activityFeed works on the same scope, so whatever it adds comes after the
                    // two singletons above; it is the only user of the paging items and the
                    // activity map.
                    activityFeed(lazyListScope, lazyPagingItems, map, onEntryAction)
                }
            }

            else -> {
                val workoutTabUiState = headerModelOrUiState as WorkoutTabUiState
                val liveSessionAction = profileStateOrHandler as Function1<*, *>
                val liveSessionSelect = pagingItemsOrHandler as Function1<*, *>
                val onCustomMadeClick = activityMapOrHandler as Function0<*>
                // All ten items are added unconditionally; whether a section shows anything is up
                // to its own content. Keys must stay unique within the list, since LazyList
                // rejects a duplicate key, so a new section needs a new key string.
                lazyListScope.item(key = "workout_tab_title", content = `ComposableSingletons$WorkoutTabScreenKt`.`lambda$2042081350$app`)
                // Quick starter and the closing all-workouts button both wrap onItemClick in
                // PromotionCardLazyContent and differ only in the trailing number.
                lazyListScope.item(
                    key = "section_quick_starter",
                    content = composableLambdaInstance(971561661, true, PromotionCardLazyContent(onItemClick, 7))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                // Categories, recent favorites, focus and instructors all build
                // WorkoutTabLazyItems from the same state and onItemClick, differing only in the
                // trailing number 0 to 3.
                lazyListScope.item(
                    key = "section_categories",
                    content = composableLambdaInstance(-1690507906, true, WorkoutTabLazyItems(workoutTabUiState, onItemClick, 0))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                // The live-session arena gets the state and seven callbacks, every one except
                // onItemClick and onCustomMadeClick, including both handlers read back from the
                // Any? slots.
                lazyListScope.item(
                    key = "section_live_session_arena",
                    content = composableLambdaInstance(
                        -57610177,
                        true,
                        ComposableScreenLambda(
                            workoutTabUiState,
                            onOpenClick,
                            onEntryAction,
                            onSecondaryClick,
                            liveSessionAction,
                            onShowAllClick,
                            liveSessionSelect,
                            onButtonAction
                        )
                    ) as (@Composable LazyItemScope.() -> Unit)
                )
                lazyListScope.item(
                    key = "section_recent_favorites",
                    content = composableLambdaInstance(1575287552, true, WorkoutTabLazyItems(workoutTabUiState, onItemClick, 1))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                lazyListScope.item(
                    key = "section_custom_made",
                    content = composableLambdaInstance(-1086782015, true, ComposeSwitchLambda(workoutTabUiState, onCustomMadeClick, 8))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                lazyListScope.item(
                    key = "section_focus",
                    content = composableLambdaInstance(546115714, true, WorkoutTabLazyItems(workoutTabUiState, onItemClick, 2))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                lazyListScope.item(
                    key = "section_challenges",
                    content = composableLambdaInstance(-2115953853, true, ComposeSwitchLambda(workoutTabUiState, onButtonAction, 9))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                lazyListScope.item(
                    key = "section_instructors",
                    content = composableLambdaInstance(-483056124, true, WorkoutTabLazyItems(workoutTabUiState, onItemClick, 3))
                        as (@Composable LazyItemScope.() -> Unit)
                )
                lazyListScope.item(
                    key = "button_all_workouts",
                    content = composableLambdaInstance(1149841605, true, PromotionCardLazyContent(onItemClick, 8))
                        as (@Composable LazyItemScope.() -> Unit)
                )
            }
        }
    }
}
