/*
 * Opens a stack of Compose screens whose first screen comes from a JSON-encoded route in the
 * launching intent, falling back to the workout tab. The back stack is seeded once from that
 * route; after that, actions from the injected Navigator push, reset or pop entries. Screen back
 * buttons go through handleOnBack, which pops or ends the activity. System back goes through the
 * Navigator instead. The enter and exit animations are picked from an intent flag: they are
 * registered before creation on API 34+ and reapplied in finish on older systems.
 */
package com.zenveria.seven.legacy.ui.activity.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.compose.extensions.SingleEventEffect
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsScreen
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsViewModel
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsScreen
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsScreen
import com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsViewModel
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderScreen
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsScreen
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsViewModel
import com.zenveria.seven.ui.compose.theme.SevenTheme
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class ComposeNavigationActivity : BaseActivity() {

    /**
     * The intent is re-read and decoded on every access. A missing extra gives WorkoutTab, and so
     * does any decoding exception, which is logged with the raw string.
     */
    private val startRoute: AppRoute
        get() {
            val routeString = intent.getStringExtra(EXTRA_START_ROUTE)
            return try {
                if (routeString != null) {
                    Json.decodeFromString<AppRoute>(routeString)
                } else {
                    AppRoute.WorkoutTab
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to deserialize route string: $routeString")
                AppRoute.WorkoutTab
            }
        }

    /**
     * With two entries the top one is removed and the first screen shows. With a single entry the
     * activity finishes instead of leaving an empty stack.
     */
    private fun NavBackStack<NavKey>.handleOnBack() {
        if (size > 1) {
            removeLastOrNull()
        } else {
            finish()
        }
    }

    /**
     * On API 34+ the close animation was already registered by setupTransition. Older systems need
     * overridePendingTransition right after super.finish, and this always uses the right-side
     * pair, even if the screen opened from the bottom.
     */
    override fun finish() {
        super.finish()
        // A fallback animation on systems older than UPSIDE_DOWN_CAKE (api 34)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        }
    }

    /**
     * The transition flag is read and applied before super.onCreate, so the overrides are in place
     * before the base class's creation runs. The flag defaults to a side transition when the extra
     * is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        setupTransition(intent.getBooleanExtra(EXTRA_USE_BOTTOM_TRANSITION, false))
        super.onCreate(savedInstanceState)
        setContent { themedContent() }
    }

    /**
     * The flag picks one enter/exit pair. On API 34+ that same pair is registered for both opening
     * and closing, while older systems only get the pending transition for this launch.
     */
    private fun setupTransition(useBottomTransition: Boolean) {
        val enterAnim = if (useBottomTransition) R.anim.enter_from_bottom else R.anim.enter_from_right
        val exitAnim = if (useBottomTransition) R.anim.exit_to_bottom else R.anim.exit_to_right
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim)
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, enterAnim, exitAnim)
        } else {
            overridePendingTransition(enterAnim, exitAnim)
        }
    }

    @Composable
    private fun themedContent() {
        SevenTheme { themedRootContent() }
    }

    @Composable
    private fun themedRootContent() {
        // The start route only matters when the stack is first created. Later reads of startRoute
        // don't alter an existing stack.
        val backStack = rememberNavBackStack(startRoute)
        val navigator = koinInject<Navigator>()
        // Each navigation action emitted by the shared Navigator is applied to this activity's
        // back stack.
        SingleEventEffect(navigator.navigationActions) { action ->
            when (action) {
                is NavigationAction.Navigate -> backStack.add(action.route)
                is NavigationAction.NavigateToRoot -> {
                    // Clearing before adding leaves the new route as the only entry. A later
                    // handleOnBack will then finish the activity.
                    backStack.clear()
                    backStack.add(action.route)
                }
                NavigationAction.NavigateBack -> {
                    // Unlike handleOnBack, this never pops the last entry and never finishes. At
                    // size 1 the action is ignored.
                    if (backStack.size > 1) {
                        backStack.removeLastOrNull()
                    }
                }
            }
        }
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) { navigationContent(backStack, navigator) }
    }

    @Composable
    private fun navigationContent(backStack: NavBackStack<NavKey>, navigator: Navigator) {
        // The two decorators give each entry its own saveable UI state and its own ViewModel
        // store, so view models are scoped per back-stack entry. System back is routed to
        // navigator.navigateBack rather than to handleOnBack.
        NavDisplay(
            backStack = backStack,
            onBack = { navigator.navigateBack() },
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator(),
                rememberViewModelStoreNavEntryDecorator()
            ),
            entryProvider = entryProvider {
                entry<AppRoute.WorkoutTab> {
                    workoutTabContent(it)
                }
                entry<AppRoute.QuickStarter> {
                    quickStarterContent(it)
                }
                entry<AppRoute.WorkoutCategoryDetails> {
                    workoutCategoryDetailsEntry(backStack, it)
                }
                entry<AppRoute.WorkoutDetails> {
                    workoutDetailsContent(it)
                }
                entry<AppRoute.ExerciseDetails> {
                    exerciseDetailsContent(it)
                }
                entry<AppRoute.AllWorkouts> {
                    allWorkoutsEntry(backStack, it)
                }
                entry<AppRoute.AllInstructors> {
                    allInstructorsEntry(backStack, it)
                }
                entry<AppRoute.InstructorDetails> {
                    instructorDetailsEntry(backStack, it)
                }
                entry<AppRoute.SettingsInstructorGender> {
                    settingsInstructorGenderEntry(backStack, it)
                }
            },
            transitionSpec = defaultEnterTransition,
            popTransitionSpec = defaultPopTransition,
            predictivePopTransitionSpec = defaultPredictivePopTransition,
        )
    }

    /**
     * The route's workoutCategoryId is passed to Koin as the view model's constructor parameter.
     */
    @Composable
    private fun workoutCategoryDetailsEntry(backStack: NavBackStack<NavKey>, it: AppRoute.WorkoutCategoryDetails) {
        WorkoutCategoryDetailsScreen(
            onBackClick = { backStack.handleOnBack() },
            model = koinViewModel<WorkoutCategoryDetailsViewModel>(parameters = { it.workoutCategoryParameters() }),
        )
    }

    @Composable
    private fun allWorkoutsEntry(backStack: NavBackStack<NavKey>, it: AppRoute.AllWorkouts) {
        // Koin receives the route's favorites and wear flags. The trailing lambda is the screen's
        // back action.
        val viewModel: AllWorkoutsViewModel = koinViewModel(parameters = { it.allWorkoutsParameters() })
        AllWorkoutsScreen(model = viewModel) { backStack.handleOnBack() }
    }

    @Composable
    private fun allInstructorsEntry(backStack: NavBackStack<NavKey>, it: AppRoute.AllInstructors) {
        // This view model is created without parameters, so the route carries no data used here.
        AllInstructorsScreen(
            onBack = { backStack.handleOnBack() },
            viewModel = koinViewModel<AllInstructorsViewModel>()
        )
    }

    @Composable
    private fun instructorDetailsEntry(backStack: NavBackStack<NavKey>, it: AppRoute.InstructorDetails) {
        // The view model gets the route's id. Routes requested by the screen are pushed straight
        // onto the stack, without going through the Navigator.
        InstructorDetailsScreen(
            onBack = { backStack.handleOnBack() },
            viewModel = koinViewModel<InstructorDetailsViewModel>(parameters = { it.instructorDetailsParameters() }),
            onNavigate = { route -> backStack.add(route) }
        )
    }

    @Composable
    private fun settingsInstructorGenderEntry(backStack: NavBackStack<NavKey>, it: AppRoute.SettingsInstructorGender) {
        SettingsInstructorGenderScreen(
            onBackClick = { backStack.handleOnBack() },
        )
    }

    /**
     * parametersOf is positional, so the order isFavoritesEnabled, isFromWear must match the order
     * the view model definition expects.
     */
    private fun AppRoute.AllWorkouts.allWorkoutsParameters() =
        parametersOf(isFavoritesEnabled, isFromWear)

    private fun AppRoute.InstructorDetails.instructorDetailsParameters() = parametersOf(id)

    private fun AppRoute.WorkoutCategoryDetails.workoutCategoryParameters() = parametersOf(workoutCategoryId)

    companion object {

        // These extra keys are shared between newIntent and the reads in startRoute and onCreate.
        private const val EXTRA_START_ROUTE = "extra_start_route"
        private const val EXTRA_USE_BOTTOM_TRANSITION = "extra_use_bottom_transition"

        // Starts on the favorites list flagged as coming from wear, sliding in from the bottom.
        @JvmStatic
        fun newFavoriteIntent(context: Context): Intent =
            newIntent(context, AppRoute.AllWorkouts(isFavoritesEnabled = true, isFromWear = true), useBottomTransition = true)

        // Starts on the instructor list, sliding in from the bottom.
        @JvmStatic
        fun newInstructorsIntent(context: Context): Intent =
            newIntent(context, AppRoute.AllInstructors, useBottomTransition = true)

        // The route is stored as a JSON string and decoded back in startRoute. The
        // bottom-transition flag is read in onCreate.
        fun newIntent(
            context: Context,
            startRoute: AppRoute,
            useBottomTransition: Boolean = false
        ): Intent {
            return Intent(context, ComposeNavigationActivity::class.java).apply {
                putExtra(EXTRA_START_ROUTE, Json.encodeToString(startRoute))
                putExtra(EXTRA_USE_BOTTOM_TRANSITION, useBottomTransition)
            }
        }
    }
}
