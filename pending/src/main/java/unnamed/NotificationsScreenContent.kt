/*
 * Supplies the composable content of a notifications screen, chosen by mode. Mode 0 wraps the app
 * theme around a mode-1 instance. Mode 1 builds a Scaffold whose top app bar collapses and
 * reappears with scrolling. Any other mode draws an icon button that runs a fragment action. Each
 * mode skips its body when the composer allows skipping and brackets the body with trace events
 * while tracing is active.
 */
package unnamed

import androidx.compose.material3.AppBarKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt
import com.zenveria.seven.legacy.ui.screens.notifications.`ComposableSingletons$NotificationsFragmentKt`
import com.zenveria.seven.ui.screens.notifications.NotificationsFragment
import com.zenveria.seven.ui.theme.SevenThemeKt

class NotificationsScreenContent(
    val fragment: NotificationsFragment,
    val mode: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // The composer is passed as the first argument, and the second argument is read as an Int
        // of change flags.
        val `$composer` = p1 as Composer;

        val `$force` = p2 as Int

        when (mode) {
            0.toByte() -> {
                // The low two bits of the flags decide whether skipping is possible. With flags 2,
                // (2 and 3) equals 2, so the first argument is false and the composer may skip.
                // With flags 3, the first argument is true and the body runs.
                if (`$composer`.shouldExecute(
                        (`$force` and 0b0011 != 0b0010),
                        `$force` and 1
                    )
                ) {
                    // traceEventStart and traceEventEnd are only called together under the same
                    // isTraceInProgress check, so a trace section is never left open.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            687140515,
                            `$force`,
                            -1,
                            "com.zenveria.seven.legacy.ui.screens.notifications.NotificationsFragment.onCreateView.<anonymous>.<anonymous> (NotificationsFragment.kt:131)"
                        )
                    }
                    // The themed content is a remembered lambda that runs this class in mode 1 for
                    // the same fragment, so the theme wraps the whole Scaffold.
                    SevenThemeKt.SevenTheme(
                        null,
                        null,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            328948183,
                            true,
                            NotificationsScreenContent(
                                fragment,
                                1
                            ),
                            `$composer`,
                            54
                        ),
                        `$composer`,
                        3072,
                        7
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When skipping is allowed, the composer keeps the group's previous output
                    // instead of running the body.
                    `$composer`.skipToGroupEnd()
                }
            }

            1.toByte() -> {
                if (`$composer`.shouldExecute(
                        (`$force` and 0b0011 != 0b0010),
                        `$force` and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            328948183,
                            `$force`,
                            -1,
                            "com.zenveria.seven.legacy.ui.screens.notifications.NotificationsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (NotificationsFragment.kt:132)"
                        )
                    }
                    // The enterAlways behaviour is built from a remembered TopAppBarState, so the
                    // bar's collapsed offset survives recomposition.
                    val behavior: TopAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(
                        AppBarKt.rememberTopAppBarState(
                            0f,
                            0.0f,
                            0.0f,
                            `$composer`,
                            0,
                            0b0111
                        ),
                        null,
                        null,
                        null,
                        false,
                        `$composer`,
                        196608,
                        0b0011110
                    )
                    // Connecting nestedScroll to the behaviour's connection lets scrolling in the
                    // content move the top bar. The first remembered lambda fills the top bar slot
                    // and the last fills the content slot, both bound to this fragment and
                    // behaviour.
                    ScaffoldKt.Scaffold_TvnljyQ(
                        NestedScrollModifierKt.nestedScroll(
                            modifier = Modifier,
                            connection = behavior.nestedScrollConnection,
                            dispatcher = null
                        ),
                        ComposableLambdaKt.rememberComposableLambda(
                            -1274366829,
                            true,
                            LazyLayoutMeasureLambda(
                                behavior,
                                fragment,
                                0b00011010
                            ), `$composer`, 54
                        ),
                        null,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            1130111592,
                            true,
                            ScaffoldContent(fragment, 16), `$composer`, 54
                        ),
                        `$composer`,
                        805306416,
                        0b0000000111111100
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }

            else -> {
                if (`$composer`.shouldExecute(
                        (`$force` and 0b0011 != 0b0010),
                        `$force` and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1733710994,
                            `$force`,
                            -1,
                            "com.zenveria.seven.legacy.ui.screens.notifications.NotificationsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NotificationsFragment.kt:146)"
                        )
                    }
                    // The click handler is remembered and rebuilt only when the fragment instance
                    // changes or no value is stored yet, so recomposition reuses the same handler.
                    val changedInstance = `$composer`.changedInstance(fragment)
                    var onClick = `$composer`.rememberedValue()
                    if (changedInstance || onClick == Composer.Empty) {
                        onClick = FragmentAction(fragment, 10)
                        `$composer`.updateRememberedValue(onClick)
                    }
                    // The icon content comes from a shared singleton lambda, and only the click
                    // handler depends on this fragment.
                    IconButtonKt.IconButton(
                        onClick as Function0<*>,
                        null,
                        false,
                        null,
                        null,
                        null,
                        `ComposableSingletons$NotificationsFragmentKt`.INSTANCE.`getLambda$_69462004$app`(),
                        `$composer`,
                        1572864,
                        0b0111110
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
            }
        }
        // Every mode returns Unit, because the value of a composable lambda is not used.
        return Unit
    }
}
