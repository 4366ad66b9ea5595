/*
 * Keeps the captures of two unrelated lambdas in shared untyped fields, and each secondary
 * constructor fixes both the mode and what those fields hold. Mode 0 acts as a navigation
 * transitionSpec: it keeps a float z-order per back-stack entry id, so a forward move draws above
 * the screen it leaves and a backward move draws below it. Mode 1 builds LazyList content. An
 * integer state chooses between the recent items alone and the favorites followed by an add
 * button.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

import com.zenveria.seven.legacy.ui.screens.workouttab.FavoriteItemsContent
import com.zenveria.seven.legacy.ui.screens.workouttab.FavoriteItemsContentType
import com.zenveria.seven.legacy.ui.screens.workouttab.FavoriteItemsDefaultContentType
import com.zenveria.seven.legacy.ui.screens.workouttab.FavoriteItemsKey
import com.zenveria.seven.legacy.ui.screens.workouttab.RecentItemsContent
import com.zenveria.seven.legacy.ui.screens.workouttab.RecentItemsContentType
import com.zenveria.seven.legacy.ui.screens.workouttab.RecentItemsDefaultContentType
import com.zenveria.seven.legacy.ui.screens.workouttab.RecentItemsKey

// mode 0: navigation content transform; any other mode: fills the recent/favorites list
class WorkoutTabTransitionLambda private constructor(val mode: Byte, val first: Any?, val second: Any?, val enterTransition: Function1<*, *>, val exitTransition: Function1<*, *>, val stateHolder: Any?, val context: Any?, val onAddClick: Any?):Function1<Any?,Any?> {
    /**
     * Mode 0 constructor. first, context and onAddClick are nullable here, yet invoke casts them
     * to non-null types, so each must be non-null before the lambda runs.
     */
    constructor(first: MutableObjectFloatMap<String>?, second:ComposeNavigator, enterTransition:Function1<AnimatedContentTransitionScope<*>,EnterTransition>, exitTransition:Function1<AnimatedContentTransitionScope<*>,ExitTransition>, stateHolder:Function1<AnimatedContentTransitionScope<*>,SizeTransform?>, context:State<*>?, onAddClick:MutableState<Boolean>?):this(0, first, second,enterTransition,exitTransition,stateHolder, context, onAddClick) 
    /**
     * Mode 1 constructor. Here enterTransition and exitTransition carry the item-content
     * callbacks, stateHolder carries the MutableIntState that selects the list, and context
     * carries the Android Context.
     */
    constructor(first: List<*>?, second:List<*>, stateHolder:MutableIntState?, context:Context?, enterTransition:Function1<*, *>, exitTransition:Function1<*, *>, onAddClick:Function0<*>):this(1, first, second,enterTransition,exitTransition,stateHolder, context, onAddClick)
    override operator fun invoke(p1: Any?): Any? {
        when(mode.toInt()){
            0-> {
                val depthByEntryId = first as MutableObjectFloatMap<String>
                val navController = second as ComposeNavigator
                val enterTransition = enterTransition as Function1<AnimatedContentTransitionScope<NavBackStackEntry?>, EnterTransition>
                val exitTransition = exitTransition as Function1<AnimatedContentTransitionScope<NavBackStackEntry?>, ExitTransition>
                val initialState = stateHolder as Function1<AnimatedContentTransitionScope<NavBackStackEntry?>, SizeTransform?>
                val recentFavorites = context as State<List<NavBackStackEntry>>
                val noAnimTransition = onAddClick as MutableState<Boolean>
                val newStack = p1 as AnimatedContentTransitionScope<NavBackStackEntry?>

                // Only an initial entry found in the state list gets the tracked transform; any
                // other entry switches with no enter or exit animation.
                return if (recentFavorites.value.contains(newStack.initialState as NavBackStackEntry)) {
                    // z-index of the entry being left; entries seen for the first time start at 0
                    val startDepth = depthByEntryId.getOrPut((newStack.initialState as NavBackStackEntry).id) { 0f }
                    // Example: leaving an entry at depth 2 for a different entry gives 3 on a
                    // forward move, and gives 1 on a pop or when noAnimTransition is true.
                    // Re-targeting the same entry keeps 2.
                    val targetDepth =
                        if ((newStack.targetState as NavBackStackEntry).id == (newStack.initialState as NavBackStackEntry).id) {
                            startDepth
                        } else if (!navController.isPop.value && !noAnimTransition.value) {
                            startDepth + 1f
                        } else {
                            startDepth - 1f
                        }
                    // The target's depth is stored so that when it later becomes the initial
                    // state, the next transition starts from that value.
                    depthByEntryId[(newStack.targetState as NavBackStackEntry).id] = targetDepth
                    // targetDepth is used as the incoming content's z-index, so a pushed screen
                    // draws over the outgoing one and a popped-to screen draws under it.
                    ContentTransform(
                        enterTransition(newStack),
                        exitTransition(newStack),
                        targetDepth,
                        initialState(newStack)
                    )
                } else {
                    EnterTransition.None togetherWith ExitTransition.None
                }
            }

            else->{
                // Both lists are read as given; their size at this call fixes how many items are
                // emitted.
                val lastSeenFavoritesNewToOldOrder = first as List<*>
                val addedFavorites = second as List<*>
                val pendingAddState = stateHolder as MutableIntState
                val appContext = context as Context
                val onAddClick = onAddClick as Function0<*>

                val p1 = p1 as LazyListScope
                // Values other than 0 and 1 emit no items, leaving the list empty.
                when(pendingAddState.intValue){
                    0->{
                        // Key, content type and content are each built over the same recent list,
                        // so all three refer to one list for every index.
                        p1.items(lastSeenFavoritesNewToOldOrder.size, RecentItemsKey(KeySelector(4), lastSeenFavoritesNewToOldOrder), RecentItemsContentType(
                            RecentItemsDefaultContentType, lastSeenFavoritesNewToOldOrder), composableLambdaInstance(802480018, true, RecentItemsContent(lastSeenFavoritesNewToOldOrder, appContext, enterTransition)))
                    }
                    1->{
                        // The favorites branch mirrors the recent branch, using the favorites list
                        // and the exitTransition slot as its content callback.
                        p1.items(addedFavorites.size, FavoriteItemsKey(KeySelector(5), addedFavorites), FavoriteItemsContentType(
                            FavoriteItemsDefaultContentType, addedFavorites), composableLambdaInstance(802480018, true,
                            FavoriteItemsContent(addedFavorites, exitTransition)
                        ))
                        // The add button is one extra item with a fixed key. It is added after the
                        // favorites, so it is always last and appears only in the favorites view.
                        p1.item("button_add_favorite", null, composableLambdaInstance(-1341771451, true, ScreenComposableLambda(
                            onAddClick, 11)))
                    }
                }
                // The result is Unit because all output goes into the LazyListScope passed as p1.
                return Unit
            }
        }
    }
}
