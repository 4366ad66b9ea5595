/*
 * Maps a byte slot number to one fixed piece of Compose UI and exposes it as a plain function of
 * composer and change flags. The constructor stores the slot, and the content lambda is built once
 * per instance. Each time that lambda runs, it checks the slot's Int value with a `when`, so a
 * given instance always renders the same branch. `invoke` passes the composer and flags unchanged
 * to the content lambda, so a caller that holds only a `(Composer, Int) -> Unit` can render it.
 * Every callback passed here is an empty lambda, so nothing rendered reports events back to the
 * caller.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.compose.components.WorkoutInfoCard
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo
import com.zenveria.seven.ui.customview.profile.StatsData
import com.zenveria.seven.ui.customview.profile.StatsDataOthers
import com.zenveria.seven.legacy.ui.customview.profile.StatsProfileItems
import com.zenveria.seven.legacy.ui.customview.profile.StatsViewOthersProfile
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeader
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutHeaderModel
import com.zenveria.seven.legacy.ui.screens.allworkouts.components.SevenSearchBar
import com.zenveria.seven.legacy.ui.screens.whatsnew.PagerIndicator
import com.zenveria.seven.legacy.ui.screens.whatsnew.WhatsNewScreen
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailFooterData
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsScreenContent
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsUiState
import com.zenveria.seven.legacy.ui.screens.workouttab.component.TabIndicator
import com.zenveria.seven.legacy.ui.screens.workouttab.component.common.VerticalDivider
import com.zenveria.seven.legacy.ui.screens.workouttab.component.common.WorkoutItem
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutImage
import com.zenveria.seven.legacy.ui.screens.workouttab.refactor.components.common.SevenGradientCardDefaults

/**
 * The slot is a signed byte widened with `toInt()`, so only 0 to 28 reach named branches and every
 * other value falls to `else`. For example, `(-1).toByte()` becomes -1 and `40.toByte()` becomes
 * 40, and both render the "Legs and Core" workout item.
 */
class ComposableSlotLambda(
    private val slot: Byte,
) : Function2<Composer, Int, Unit> {
    // Content of the selected slot; the Compose compiler adds the skip check around it.
    private val content: @Composable () -> Unit = {
        when (slot.toInt()) {
            // Draws the back-arrow drawable with a localized content description, and slot 12
            // renders exactly the same call.
            0 ->
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_white),
                    contentDescription = stringResource(id = R.string.action_back),
                    modifier = Modifier,
                )

            // A full-width card fixed at 100 dp high with the quick-starter gradient and an empty
            // content lambda, so this call places no inner UI in it.
            1 ->
                com.zenveria.seven.legacy.ui.screens.workouttab.refactor.components.common.SevenGradientCard(
                    backgroundGradient = SevenGradientCardDefaults.getQuickStarterGradient(),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(
                                height = 100.dp,
                            ),
                    content = { },
                )

            2 -> {

            }

            // Builds the default `SevenPrimaryButton` with only text and a click handler. Slots 4
            // to 6 reuse it and each sets one or two state flags.
            3 -> {
                SevenPrimaryButton(
                    text = R.string.continue_title,
                    onClick = { },
                )
            }

            // Same button with `isLoading = true` and a downloading label.
            4 -> {
                SevenPrimaryButton(
                    text = R.string.downloading,
                    isLoading = true,
                    onClick = { },
                )
            }

            // Same button with `isEnabled = false`, so the empty click handler would not fire in
            // any case.
            5 -> {
                SevenPrimaryButton(
                    text = R.string.fit_disabled,
                    isEnabled = false,
                    onClick = { },
                )
            }

            // Combines `isSelected = true` with `isEnabled = false` to show a selected state that
            // cannot be pressed.
            6 -> {
                SevenPrimaryButton(
                    text = R.string.arena_joined,
                    isSelected = true,
                    isEnabled = false,
                    onClick = { },
                )
            }

            // Plain text resolved from a string resource, so it follows the current locale on each
            // recomposition.
            7 -> {
                Text(
                    text = stringResource(id = R.string.find_a_workout),
                )
            }

            // The auto-mirrored vector arrow flips in right-to-left layouts, unlike the drawable
            // used in slot 0. Its content description is an empty string.
            8 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    modifier = Modifier,
                    contentDescription = "",
                )
            }

            // Material close icon with a localized content description.
            9 -> {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = stringResource(id = R.string.close),
                )
            }

            // `rememberTextFieldState()` keeps the field's text across recompositions at this call
            // site and starts empty.
            10 -> {
                SevenSearchBar(
                    textFieldState = rememberTextFieldState(),
                    onDownloadedClick = { },
                    onClearClick = { },
                )
            }

            // Same search bar, but the remembered state starts with the text "Core". The initial
            // text is used only when the state is first created.
            11 -> {
                SevenSearchBar(
                    textFieldState = rememberTextFieldState(initialText = "Core"),
                    onDownloadedClick = { },
                    onClearClick = { },
                )
            }

            // Identical to slot 0: the same drawable, description and modifier.
            12 -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_white),
                    contentDescription = stringResource(id = R.string.action_back),
                    modifier = Modifier,
                )
            }

            // Full-width art image with 32 dp of padding above and 24 dp below. Its content
            // description is a fixed English string, not a resource.
            13 -> {
                Image(
                    painter = painterResource(id = R.drawable.extra_workout_art),
                    contentDescription = "extra workout image",
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 32.dp,
                                bottom = 24.dp
                            ),
                )
            }

            // `StatsData` is built positionally with four values of 32, so the field each value
            // fills depends on that constructor's parameter order.
            14 -> {
                StatsProfileItems(
                    modifier = Modifier.fillMaxWidth(),
                    data =
                        StatsData(
                            32,
                            32,
                            32,
                            32,
                        ),
                    onClick = { },
                )
            }

            // Stats for another user's profile, with the month given as literal text and a workout
            // count of zero.
            15 -> {
                StatsViewOthersProfile(
                    modifier = Modifier.fillMaxWidth(),
                    data =
                        StatsDataOthers(
                            month = "July",
                            workouts = 0,
                        ),
                )
            }

            16 -> {

            }

            // Two tabs, with index 0 ("Recents") passed as current.
            17 -> {
                TabIndicator(
                    tabs = listOf("Recents", "Favorites"),
                    currentTabIndex = 0,
                    onTabSelected = { },
                )
            }

            // Same component as slot 17, given a one-element tab list and `currentTabIndex = 1`.
            18 -> {
                TabIndicator(
                    tabs = listOf<String>("Favorites"),
                    currentTabIndex = 1,
                    onTabSelected = { },
                )
            }

            19 -> {

            }

            // Avatar built only from a name string.
            20 -> UserAvatar(name = "test", )
            // Divider with an explicit 48 dp height.
            21 -> VerticalDivider(height = 48.dp, )
            // Indicator called with `pageCount = 2` and `currentPage = 3`, passed as given.
            22 -> PagerIndicator(pageCount = 2, currentPage = 3, )
            // Full screen whose continue callback is empty.
            23 -> WhatsNewScreen(onContinueClicked = { })
            // Card driven by a `WorkoutDisplayInfo` that bundles a title, a drawable resource and
            // button text.
            24 ->
                WorkoutInfoCard(
                    workout =
                        WorkoutDisplayInfo(
                            title = "Bootcamp",
                            imageRes = R.drawable.icon_workout_bootcamp,
                            buttonText = "Get Started",
                        ),
                )
            // Builds a complete `WorkoutDetailsUiState` inline. The header uses an icon image, and
            // its long description is read with `stringResource` during composition. The circuits
            // come from `ExerciseListItemModel.forPreviews()`. The footer sets reps, sets and rest
            // to 10 each and supplies an empty audio file list.
            25 ->
                WorkoutDetailsScreenContent(
                    uiState =
                        WorkoutDetailsUiState(
                            workoutHeaderData =
                                WorkoutHeaderModel(
                                    image =
                                        WorkoutImage.Icon(
                                            iconResource =
                                                R.drawable.icon_workout_fullbody,
                                        ),
                                    title = "Full Body",
                                    description =
                                        stringResource(id = R.string.workout_full_body_description_long),
                                ),
                            circuitsConfig = ExerciseListItemModel.forPreviews(),
                            footerData =
                                WorkoutDetailFooterData(
                                    workoutInstructions =
                                        WorkoutDetailFooterData.WorkoutInstructions(
                                            repsCount = 10,
                                            setsCount = 10,
                                            restPeriod = 10,
                                        ),
                                    workoutAudioFiles = emptyList(),
                                ),
                        ),
                    loadingImproveInfo = { },
                )
            26 -> {

            }

            // Header model that, unlike slot 25, also sets `imageDescription`, here the text "12
            // exercises, 07:50 min". All its strings are literals, not resources.
            27 ->
                WorkoutHeader(
                    data =
                        WorkoutHeaderModel(
                            image =
                                WorkoutImage.Icon(
                                    iconResource =
                                        R.drawable.icon_workout_freestyle,
                                ),
                            title = "Cardio",
                            description = "Cardio Workout Description",
                            imageDescription = "12 exercises, 07:50 min",
                        ),
                    onClick = { },
                )
            // Named workout row with a drawable painter. The `else` below uses the same row for
            // every slot not matched above, including negative values.
            28 ->
                WorkoutItem(
                    workoutName = "Shoulders",
                    painter = painterResource(id = R.drawable.icon_workout_shoulders),
                    onClick = { },
                )
            else ->
                WorkoutItem(
                    workoutName = "Legs and Core",
                    painter = painterResource(id = R.drawable.icon_workout_legsandcore),
                    onClick = { },
                )
        }
    }

    // A composable lambda is compiled to a function taking the composer and the change flags.
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
