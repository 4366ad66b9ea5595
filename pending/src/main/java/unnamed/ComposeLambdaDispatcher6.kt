/*
 * Stores a deferred Compose call as a two-argument function. Construction captures two operands,
 * an int and an opcode byte. invoke later supplies the Composer as p1 and, for a few branches, an
 * int as p2. The opcode picks which composable or composable member is called, and the operands
 * are cast to the types that target expects. Most branches ignore p2 and build the flags from the
 * captured arg2, while opcodes 0 and 7 pass arg2 and p2 on untouched. Opcode 10, which only the
 * secondary constructor sets, unpacks an argument array around a composer slot and invokes a
 * ComposableLambdaNImpl.
 */
package unnamed

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.InlineChildren
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.a
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.BasicAlertDialogOverrideScope
import androidx.compose.material3.ClickableAppBarItem
import androidx.compose.material3.CustomAppBarItem
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DefaultBasicAlertDialogOverride
import androidx.compose.material3.DefaultModalWideNavigationRailOverride
import androidx.compose.material3.DefaultNavigationBarOverride
import androidx.compose.material3.DefaultNavigationRailOverride
import androidx.compose.material3.DefaultShortNavigationBarOverride
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride
import androidx.compose.material3.DefaultWideNavigationRailOverride
import androidx.compose.material3.ModalWideNavigationRailOverrideScope
import androidx.compose.material3.NavigationBarOverrideScope
import androidx.compose.material3.NavigationRailOverrideScope
import androidx.compose.material3.ShortNavigationBarOverrideScope
import androidx.compose.material3.SingleRowTopAppBarOverrideScope
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope
import androidx.compose.material3.WeekDays
import androidx.compose.material3.WideNavigationRailOverrideScope
import androidx.compose.material3.adaptive.layout.AnimatedPaneOverrideScope
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldOverrideScope
import androidx.compose.material3.adaptive.layout.c
import androidx.compose.material3.adaptive.layout.d
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaNImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.window.PopupTestTag
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.PopulateVisibleList

import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementDialogData
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.invokeCardItemRecompose
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsViewModel
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsScreen
import com.zenveria.seven.legacy.ui.screens.allworkouts.EmptyState
import com.zenveria.seven.ui.screens.arenawaiting.ArenaCountdown

/**
 * The fields are set once and read only in invoke. For most opcodes arg2 holds changed flags, but
 * for opcode 10 it is the index of the composer slot in the arg0 array. A mismatched operand type
 * throws ClassCastException when invoke runs, not at construction.
 */
class ComposeLambdaDispatcher6(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Int,
    val opcode: Byte
) : Function2<Any?, Any?, Any?> {
    /**
     * Puts the array in arg0 and the lambda in arg1 where branch 10 expects them. arg2 must be
     * below arg0.size - 1, since branch 10 reads the entry at arg2 + 1.
     */
    constructor(arg0: Array<Any?>, arg2: Int, arg1: ComposableLambdaNImpl) : this(
        arg0 = arg0,
        arg1 = arg1,
        arg2 = arg2,
        opcode = 10
    )

    /**
     * p1 must be a Composer in every branch. p2 is read only by opcodes 0 and 7, where a null or
     * non-Int value makes the cast fail. Branches 9, 10 and 11 return Unit, and the rest return
     * whatever their target returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The byte widens to Int with its sign, so any value outside 0 to 28, negative ones
        // included, reaches the final PopulateVisibleList branch.
        return when (opcode.toInt()) {
            // Both flag values pass through untouched: the captured arg2 and the caller's p2 go to
            // the callee, which handles them itself.
            0 -> invokeCardItemRecompose(
                arg0 as AchievementDialogData,
                arg1 as Function0<Unit>,
                arg2,
                p1 as Composer,
                p2 as Int
            )

            // From here on, most branches set bit 0 of arg2 before calling updateChangedFlags and
            // ignore p2. For arg2 = 6 the callee receives updateChangedFlags(7).
            1 -> AllWorkoutsScreen(
                arg0 as AllWorkoutsViewModel,
                arg1 as Function0<Unit>,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            2 -> EmptyState(
                arg0 as PaddingValues,
                arg1 as Modifier,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            3 -> PopupTestTag(
                arg0 as String,
                arg1 as Function2<Composer, Int, Unit>,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            // Generic erasure means the cast checks only that arg1 is a List, so element types are
            // not verified here.
            4 -> InlineChildren(
                arg0 as AnnotatedString,
                arg1 as List<Nothing>,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            5 -> ArenaCountdown(
                arg0 as String,
                arg1 as String,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            // Calls Decoration on the captured receiver with the content lambda. Because its type
            // arguments are erased, the cast checks only that arg1 is a Function2.
            6 -> (arg0 as ContentDecorator).Decoration(
                arg1 as Function2<Composer, Int, Unit>,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            // As with opcode 0, arg2 and p2 reach renderContentWrapper unchanged instead of being
            // adjusted here.
            7 -> BrowsableBaseFragment.renderContentWrapper(
                arg0 as BrowsableBaseFragment,
                arg1 as Function3<Any?, Any?, Any?, Unit>,
                arg2,
                p1 as Composer,
                p2 as Int
            )

            8 -> (arg0 as ClickableAppBarItem).MenuContent(
                arg1 as AppBarMenuState,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            // Unlike the branches above, bit 0 is set after updateChangedFlags. So arg2 = 6 yields
            // updateChangedFlags(6) or 1 rather than updateChangedFlags(7).
            9 -> {
                (arg0 as ComposableLambdaImpl).invoke(
                    arg1,
                    p1 as Composer,
                    updateChangedFlags(arg2) or 1
                )
                // The branch yields Unit whatever invoke returned.
                Unit
            }

            10 -> {
                // The array holds arg2 leading arguments, then the composer slot at index arg2,
                // then the main changed flags at arg2 + 1, then any extra flag ints up to the end.
                val args = arg0 as Array<Any?>
                // Arguments before the composer slot are passed on as they are;
                // the changed flags that follow it are refreshed.
                val leading = args.slice(0 until arg2).toTypedArray()
                // The entry at arg2 itself is skipped because p1 takes the composer's place. A
                // missing or non-Int entry at arg2 + 1 throws.
                val changed = updateChangedFlags(args[arg2 + 1] as Int)
                // Every remaining entry is treated as an extra flag word. For example, size 6 with
                // arg2 = 3 gives leading from args[0..2], changed from args[4] and one extra flag
                // from args[5]. A size of exactly arg2 + 2 gives an empty extra array.
                val extraChanged = Array<Any?>(args.size - arg2 - 2) { index ->
                    updateChangedFlags(args[arg2 + 2 + index] as Int)
                }
                (arg1 as ComposableLambdaNImpl).invoke(
                    *leading,
                    p1 as Composer,
                    changed or 1,
                    *extraChanged
                )
                Unit
            }

            11 -> {
                (arg0 as ComposeViewAdapter).b(
                    p1 as Composer,
                    updateChangedFlags(arg2 or 1),
                    arg1 as Function2<Composer, Int, Unit>
                )
                Unit
            }

            // Three CompositionLocalProvider overloads follow, chosen by the shape of arg0: a
            // single ProvidedValue here, an array of them in 13 and a CompositionLocalContext in
            // 14.
            12 -> CompositionLocalProvider(
                arg0 as ProvidedValue<*>,
                arg1 as Function2<Composer, Int, Unit>,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            // The array is spread into the vararg, and because the vararg comes first, the
            // remaining arguments have to be passed by name.
            13 -> CompositionLocalProvider(
                *(arg0 as Array<ProvidedValue<*>>),
                content = arg1 as Function2<Composer, Int, Unit>,
                `$composer` = p1 as Composer,
                `$changed` = updateChangedFlags(arg2 or 1)
            )

            14 -> CompositionLocalProvider(
                arg0 as CompositionLocalContext,
                arg1 as Function2<Composer, Int, Unit>,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            15 -> (arg0 as ContextMenuScope).Content(
                arg1 as ContextMenuColors,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            16 -> (arg0 as CustomAppBarItem).MenuContent(
                arg1 as AppBarMenuState,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            17 -> WeekDays(
                arg0 as DatePickerColors,
                arg1 as CalendarModel,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            18 -> (arg0 as c).AnimatedPane(
                arg1 as AnimatedPaneOverrideScope,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            // Opcodes 19 to 28, other than 25 and 26, call the matching method on a
            // Default…Override receiver with its override scope. They follow the same bit-0 flag
            // rule as above.
            19 -> (arg0 as DefaultBasicAlertDialogOverride).BasicAlertDialog(
                arg1 as BasicAlertDialogOverrideScope,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            20 -> (arg0 as DefaultModalWideNavigationRailOverride).ModalWideNavigationRail(
                arg1 as ModalWideNavigationRailOverrideScope,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            21 -> (arg0 as DefaultNavigationBarOverride).NavigationBar(
                arg1 as NavigationBarOverrideScope,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            22 -> (arg0 as DefaultNavigationRailOverride).NavigationRail(
                arg1 as NavigationRailOverrideScope,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            23 -> (arg0 as DefaultShortNavigationBarOverride).ShortNavigationBar(
                arg1 as ShortNavigationBarOverrideScope,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            24 -> (arg0 as DefaultSingleRowTopAppBarOverride).SingleRowTopAppBar(
                arg1 as SingleRowTopAppBarOverrideScope,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            25 -> a(
                arg0 as TextContextMenuSession,
                arg1 as TextContextMenuData,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            26 -> (arg0 as d).ThreePaneScaffold(
                arg1 as ThreePaneScaffoldOverrideScope,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            27 -> (arg0 as DefaultTwoRowsTopAppBarOverride).TwoRowsTopAppBar(
                arg1 as TwoRowsTopAppBarOverrideScope,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            28 -> (arg0 as DefaultWideNavigationRailOverride).WideNavigationRail(
                arg1 as WideNavigationRailOverrideScope,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )

            else -> PopulateVisibleList(
                arg0 as List<NavBackStackEntry>,
                arg1 as Collection<NavBackStackEntry>,
                p1 as Composer,
                updateChangedFlags(arg2 or 1)
            )
        }
    }
}
