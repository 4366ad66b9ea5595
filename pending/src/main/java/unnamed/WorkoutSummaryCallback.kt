/*
 * Implements one Function1 callback whose behavior is fixed by the kind byte given at
 * construction, so a single class can serve three unrelated listeners. For kind 0 it takes the
 * summary data for a finished workout and fills the summary fragment's header, statistics row and
 * note field, picking one header layout for a challenge day, an arena day, a built-in, custom or
 * another user's workout, or an external activity. It then starts the entrance animation under the
 * fragment's animationStarted and confettiLocked flags and rebuilds the drop-down menu from
 * canRate and canSave, which this code may set first. The other kinds pass the argument on to a
 * rating bottom sheet or a legacy details view model.
 */
package unnamed

import android.graphics.Color
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.zenveria.seven.R
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.model.entities.daysCount
import com.zenveria.seven.model.entities.daysForGold
import com.zenveria.seven.model.entities.daysForSilver
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryRateWorkoutBottomSheet
import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryViewModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.util.UnitLocale
import com.zenveria.seven.ui.extensions.iconCircular
import com.zenveria.seven.ui.extensions.titleRes
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch

/**
 * Shared callback: [kind] selects whether it renders the workout summary (0),
 * forwards a difficulty rating (1) or shuffles an exercise (other values).
 */
class WorkoutSummaryCallback(
    @JvmField val target: Any,
    @JvmField val kind: Byte
) : Function1<Any?, Unit> {
    /**
     * Both target and p1 are cast unchecked for the chosen kind, so a callback built with the
     * wrong target type or given the wrong argument type fails with a ClassCastException rather
     * than doing nothing.
     */
    override fun invoke(p1: Any?) {
        when (kind.toInt()) {
            0 -> {
                // This branch writes views, flags and the menu on the fragment directly, so it has
                // to run while the fragment's binding is available.
                val r0 = target as WorkoutCompleteSummaryFragment
                val data = p1 as WorkoutCompleteSummaryViewModel.SummaryData
                // Each header view made visible below is collected here in the order it is added,
                // and the whole list is handed to the entrance animation near the end of this
                // branch.
                val viewsToAnimate: MutableList<View> = ArrayList<View>()
                // A non-null externalWorkoutType selects the external-activity layout in the else
                // branch; every other case uses the internal layout, which shows circuits, time
                // and calories.
                if (data.externalWorkoutType == null) {
                    // Saving is offered only for a freestyle workout that has at least one
                    // exercise. For example, a freestyle workout with an empty exercise list gives
                    // canSave false.
                    r0.canSave = data.workout != null && data.workout!!.isFreestyle && !r0.exercises.isEmpty()
                    // The options menu is invalidated right after canSave changes, so the menu is
                    // rebuilt with the new flag.
                    r0.getBaseActivity().invalidateOptionsMenu()

                    // An existing note replaces the add-note button with a prefilled edit text;
                    // when the note is null or empty, both views keep whatever visibility they
                    // already had.
                    if (!data.note.isNullOrEmpty()) {
                        r0.binding.addNoteEditText.setText(data.note)
                        r0.binding.addNoteButton.visibility = View.GONE
                        r0.binding.addNoteEditText.visibility = View.VISIBLE
                    }

                    // Subtitle
                    if (data.challengeData != null) {
                        // The subtitle nests two formatted strings: the challenge type's title is
                        // put into the challenge name, and that name plus the day number are put
                        // into the completion text.
                        r0.binding.summarySubtitle.text = r0.getString(
                            R.string.challenge_day_x_completed,
                            r0.getString(
                                R.string.challenge_name,
                                r0.getString(data.challengeData!!.challengeType.titleRes())
                            ),
                            data.challengeData!!.day
                        )
                        // Each header branch shows its own views and hides all the others
                        // explicitly, because the same binding can be filled again by a later call
                        // with different data.
                        r0.binding.challengeIcon.setVisibility(View.VISIBLE)
                        viewsToAnimate.add(r0.binding.challengeIcon)

                        r0.binding.circle.setVisibility(View.GONE)
                        r0.binding.workoutIcon.setVisibility(View.GONE)
                        r0.binding.customWorkoutIcon.visibility = View.GONE
                        r0.binding.customWorkoutPhoto.visibility = View.GONE

                        r0.binding.challengeIcon.setImageResource(
                            data.challengeData!!.challengeType.iconCircular()
                        )
                    } else if (data.arenaDay != null) {
                        // The arena branch comes before the workout checks, so an arena day wins
                        // even when data.workout is also set.
                        r0.binding.summarySubtitle.text =
                            r0.getString(R.string.arena_day_completed, data.arenaDay)

                        // Both badge views are made visible before the tier is chosen, because the
                        // champion tier hides the day text, and without this reset a later call
                        // for a lower tier would leave the day hidden.
                        r0.binding.arenaBadgeBackground.visibility = View.VISIBLE
                        r0.binding.arenaBadgeDay.visibility = View.VISIBLE
                        val day: Int = data.arenaDay!!
                        // The tiers are checked in order with strict comparisons, so the first
                        // match wins. A day equal to Arena.daysForSilver is not bronze and moves
                        // on to the silver check, and any day at or above Arena.daysCount falls
                        // through to the champion medal.
                        when {
                            day < Arena.daysForSilver -> { // Bronze
                                r0.binding.arenaBadgeBackground.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        r0.getResources(),
                                        R.drawable.ic_icon_arena_medal_bronze,
                                        null
                                    )
                                )
                                // Each tier pairs its medal drawable with a fixed text color
                                // parsed from a hex string, so the day number matches the medal
                                // behind it.
                                r0.binding.arenaBadgeDay.setTextColor(Color.parseColor("#FFB45800"))
                            }

                            day < Arena.daysForGold -> { // Silver
                                r0.binding.arenaBadgeBackground.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        r0.getResources(),
                                        R.drawable.ic_icon_arena_medal_silver,
                                        null
                                    )
                                )
                                r0.binding.arenaBadgeDay.setTextColor(Color.parseColor("#FF8E90A6"))
                            }

                            day < Arena.daysCount -> { // Gold
                                r0.binding.arenaBadgeBackground.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        r0.getResources(),
                                        R.drawable.ic_icon_arena_medal_gold,
                                        null
                                    )
                                )
                                r0.binding.arenaBadgeDay.setTextColor(Color.parseColor("#FFE97E00"))
                            }

                            else -> { // Champion
                                r0.binding.arenaBadgeBackground.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        r0.getResources(),
                                        R.drawable.ic_icon_arena_medal_champion,
                                        null
                                    )
                                )
                                // The champion tier shows only the medal and hides the day number;
                                // the text is still set below but stays hidden.
                                r0.binding.arenaBadgeDay.visibility = View.GONE
                            }
                        }
                        // The day text is written for every tier, after the tier colors, so it
                        // always matches data.arenaDay.
                        r0.binding.arenaBadgeDay.text = "$day"

                        viewsToAnimate.add(r0.binding.arenaBadgeBackground)
                        viewsToAnimate.add(r0.binding.arenaBadgeDay)

                        r0.binding.challengeIcon.setVisibility(View.GONE)
                        r0.binding.circle.setVisibility(View.GONE)
                        r0.binding.workoutIcon.setVisibility(View.GONE)
                        r0.binding.customWorkoutIcon.setVisibility(View.GONE)
                        r0.binding.customWorkoutPhoto.setVisibility(View.GONE)
                    } else {
                        // A built-in, non-custom workout gets the circle background with the
                        // workout's large icon; the custom-photo views are hidden.
                        if (data.workout != null && !data.workout!!.isCustom) {
                            r0.binding.challengeIcon.setVisibility(View.GONE)
                            r0.binding.circle.setVisibility(View.VISIBLE)
                            r0.binding.workoutIcon.setVisibility(View.VISIBLE)
                            viewsToAnimate.add(r0.binding.circle)
                            viewsToAnimate.add(r0.binding.workoutIcon)

                            r0.binding.customWorkoutIcon.setVisibility(View.GONE)
                            r0.binding.customWorkoutPhoto.setVisibility(View.GONE)

                            r0.binding.summarySubtitle.text = r0.getString(
                                R.string.you_completed_the_workout,
                                data.workout!!.name
                            )
                            // For freestyle workouts this second assignment replaces the subtitle
                            // set just above with a different string.
                            if (data.workout!!.isFreestyle) {
                                r0.binding.summarySubtitle.text = r0.getString(
                                    R.string.you_completed_workout,
                                    data.workout!!.name
                                )
                            }
                            // The icon is taken from the workout itself at the large size, using
                            // the base activity as its context.
                            r0.binding.workoutIcon.setImageDrawable(
                                data.workout!!.getIcon(
                                    r0.getBaseActivity(),
                                    WorkoutIconType.ICON_LARGE
                                )
                            )
                        } else if (data.workout != null && data.workout!!.isCustom
                        ) { // Custom Workout
                            r0.binding.challengeIcon.setVisibility(View.GONE)
                            r0.binding.circle.setVisibility(View.GONE)
                            r0.binding.workoutIcon.setVisibility(View.GONE)
                            r0.binding.summarySubtitle.text = r0.getString(
                                R.string.you_completed_the_workout,
                                data.workout!!.name
                            )
                            // A custom workout with a non-empty customIcon shows the photo view,
                            // loaded at large size with icon_custom_workout as the fallback
                            // drawable; otherwise the plain custom icon view is shown.
                            if (!data.workout!!.customIcon.isNullOrEmpty()) {
                                r0.binding.customWorkoutPhoto.visibility = View.VISIBLE
                                r0.binding.customWorkoutIcon.visibility = View.GONE

                                viewsToAnimate.add(r0.binding.customWorkoutPhoto)
                                r0.binding.customWorkoutPhoto.updateCustomWorkoutPicture(
                                    data.workout!!.customIcon,
                                    R.drawable.icon_custom_workout, PhotoHandler.BitmapSize.LARGE
                                )
                            } else {
                                r0.binding.customWorkoutIcon.visibility = View.VISIBLE
                                r0.binding.customWorkoutPhoto.visibility = View.GONE

                                viewsToAnimate.add(r0.binding.customWorkoutIcon)
                                r0.binding.challengeIcon.setImageResource(R.drawable.icon_custom_workout)
                            }
                        } else if (data.othersWorkout != null) { // Another user's workout
                            r0.binding.challengeIcon.setVisibility(View.GONE)
                            r0.binding.circle.setVisibility(View.GONE)
                            r0.binding.workoutIcon.setVisibility(View.GONE)
                            r0.binding.summarySubtitle.text = r0.getString(
                                R.string.you_completed_the_workout,
                                data.othersWorkout!!.name
                            )

                            r0.binding.customWorkoutPhoto.visibility = View.VISIBLE
                            r0.binding.customWorkoutIcon.visibility = View.GONE

                            viewsToAnimate.add(r0.binding.customWorkoutPhoto)
                            r0.binding.customWorkoutPhoto.updateCustomWorkoutPicture(
                                data.othersWorkout!!.icon,
                                R.drawable.icon_custom_workout, PhotoHandler.BitmapSize.LARGE
                            )
                        } else { // Fallback to the custom workout icon
                            r0.binding.challengeIcon.setVisibility(View.GONE)
                            r0.binding.circle.setVisibility(View.GONE)
                            r0.binding.workoutIcon.setVisibility(View.GONE)
                            if (data.workout != null && data.workout!!.customName != null) {
                                r0.binding.summarySubtitle.text =
                                    r0.getString(R.string.you_completed_the_workout)
                            }

                            r0.binding.customWorkoutIcon.visibility = View.VISIBLE
                            r0.binding.customWorkoutPhoto.visibility = View.GONE

                            viewsToAnimate.add(r0.binding.customWorkoutIcon)
                            r0.binding.challengeIcon.setImageResource(R.drawable.icon_custom_workout)
                        }
                    }

                    // The circuit count is always shown in the first statistics slot, with the
                    // first divider visible after it.
                    r0.binding.summaryItem1Title.text = r0.getString(R.string.circuits)
                    r0.binding.summaryItem1Value.text = data.circuits.toString()
                    r0.binding.lineDivider1.visibility = View.VISIBLE

                    // The time slot is hidden for a zero or negative duration, but its title and
                    // formatted value are still written.
                    r0.binding.summaryItem2.visibility = if (data.duration > 0) View.VISIBLE else View.GONE
                    r0.binding.summaryItem2Title.text = r0.getString(R.string.time)
                    r0.binding.summaryItem2Value.text =
                        DateTimeUtils.getTimeForDuration(r0.getContext(), data.duration)

                    r0.binding.summaryItem3Title.text = r0.getString(R.string.calories)
                    // Calories are shown only when positive; at zero, both the item and its
                    // divider are hidden, so no divider is left at the end of the row.
                    if (data.calories > 0) {
                        r0.binding.lineDivider2.visibility = View.VISIBLE
                        r0.binding.summaryItem3.visibility = View.VISIBLE
                        r0.binding.summaryItem3Value.text = data.calories.toString()
                    } else {
                        r0.binding.lineDivider2.visibility = View.GONE
                        r0.binding.summaryItem3.visibility = View.GONE
                    }
                } else {
                    // External activities can be neither saved nor rated, so both flags are
                    // cleared before the menu is invalidated and before the drop-down items are
                    // built below.
                    r0.canSave = false
                    r0.canRate = false
                    r0.getBaseActivity().invalidateOptionsMenu()
                    // The name recorded on the external workout is used first; when the workout or
                    // its activityName is null, the localized name of the activity type is used
                    // instead.
                    val activityName = data.externalWorkout?.activityName
                        ?: r0.getString(data.externalWorkoutType!!.info.nameResString)
                    r0.binding.summarySubtitle.text = r0.getString(
                        R.string.external_workout_added_to_journey,
                        activityName
                    )

                    r0.binding.workoutIcon.setImageResource(data.externalWorkoutType!!.info.iconLargeDrawableRes)
                    r0.binding.challengeIcon.setVisibility(View.GONE)
                    r0.binding.circle.setVisibility(View.VISIBLE)
                    r0.binding.workoutIcon.setVisibility(View.VISIBLE)

                    r0.binding.customWorkoutIcon.setVisibility(View.GONE)
                    r0.binding.customWorkoutPhoto.setVisibility(View.GONE)

                    viewsToAnimate.add(r0.binding.circle)
                    viewsToAnimate.add(r0.binding.workoutIcon)

                    // In the external layout the first slot holds time instead of circuits, and it
                    // is hidden when the duration is not positive.
                    r0.binding.summaryItem1.setVisibility(if (data.duration > 0) View.VISIBLE else View.GONE)
                    r0.binding.summaryItem1Title.text = r0.getString(R.string.time)
                    r0.binding.summaryItem1Value.text =
                        DateTimeUtils.getTimeForDuration(r0.getContext(), data.duration)

                    if (!data.note.isNullOrEmpty()) {
                        r0.binding.addNoteEditText.setText(data.note)
                        r0.binding.addNoteButton.visibility = View.GONE
                        r0.binding.addNoteEditText.visibility = View.VISIBLE
                    }
                    // Distance fills the second slot only when it is above zero meters, formatted
                    // in the user's preferred distance units.
                    if (data.distance.meters > 0) {
                        // The first divider follows the first slot's visibility, so with no time
                        // but a distance it stays hidden and no divider sits before the first
                        // visible item.
                        r0.binding.lineDivider1.visibility =
                            if (r0.binding.summaryItem1.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                        r0.binding.summaryItem2.visibility = View.VISIBLE
                        r0.binding.summaryItem2Title.text = r0.getString(R.string.other_activity_distance)
                        r0.binding.summaryItem2Value.text =
                            data.distance.toLocalizedString(
                                r0.requireContext(),
                                UnitLocale.getPreferredDistanceUnits(r0.requireContext()),
                                false
                            )
                    } else {
                        r0.binding.lineDivider1.visibility = View.GONE
                        r0.binding.summaryItem2.visibility = View.GONE
                    }

                    // The calories slot and its divider are always hidden for external activities.
                    r0.binding.lineDivider2.visibility = View.GONE
                    r0.binding.summaryItem3.visibility = View.GONE
                }

                // Start animation
                if (!r0.animationStarted && !r0.confettiLocked) {
                    // On the first render the confetti is hidden and locked before the animation
                    // coroutine is launched on the fragment's lifecycle scope with the collected
                    // views.
                    r0.binding.confetti.visibility = View.INVISIBLE
                    r0.confettiLocked = true
                    r0.lifecycleScope.launch(
                        block = WorkoutSummaryAnimator(
                            viewsToAnimate,
                            r0,
                            null
                        )
                    )
                    // The flag is set after launching, so later calls skip the launch branch;
                    // those calls show confetti only once confettiLocked is false again.
                    r0.animationStarted = true
                } else if (!r0.confettiLocked) {
                    r0.binding.confetti.visibility = View.VISIBLE
                }

                // The menu is rebuilt in full on every call. Share always comes first, then rate
                // when canRate is true, then save when canSave is true, each built with the
                // fragment and an index of 0, 1 or 2.
                val newItems = buildList {
                    add(
                        BrowsableBaseFragment.ActionMenuItem(
                            text = r0.getString(R.string.share),
                            action = WorkoutSummaryAction(r0, 0),
                            iconRes = R.drawable.icon_share
                        )
                    )
                    if (r0.canRate) {
                        add(
                            BrowsableBaseFragment.ActionMenuItem(
                                text = r0.getString(
                                    R.string.rate_workout
                                ),
                                action = WorkoutSummaryAction(r0, 1)
                            )
                        )
                    }
                    if (r0.canSave) {
                        add(
                            BrowsableBaseFragment.ActionMenuItem(
                                text = r0.getString(
                                    R.string.save_workout
                                ),
                                action = WorkoutSummaryAction(r0, 2)
                            )
                        )
                    }
                }
                // The list is converted to a persistent list before being given to the fragment,
                // which replaces the previous drop-down items.
                r0.setDropDownMenuItems(newItems.toPersistentList())
            }

            1 -> {
                val sheet = target as WorkoutCompleteSummaryRateWorkoutBottomSheet
                val feedback = p1 as RODifficultyFeedback
                // The chosen feedback is passed to the bottom sheet with a false flag.
                sheet.selectDifficultyFeedback(feedback, false)
            }

            else -> {
                val viewModel = target as WorkoutDetailsViewModelLegacy
                val position = p1 as Int
                // The exercise position is passed between fixed false and true flags to the legacy
                // view model's shuffle call.
                viewModel.onShuffleExercise(false, position, true)
            }
        }
    }
}
