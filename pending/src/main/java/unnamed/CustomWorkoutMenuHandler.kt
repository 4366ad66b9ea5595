/*
 * A single function object that applies one kind of view-model update to a CustomWorkoutFragment,
 * with the constructor's kind byte fixing which branch every invoke call runs. Each branch casts
 * the untyped value to the type it expects (view state, toolbar data, creator data, options menu
 * data, workout data, social data or a Boolean flag) and writes it into fragment.binding, the
 * fragment's menus or the exercise list adapter. Kind 2 ignores the value and only invalidates the
 * options menu. Every branch returns Unit, so the Any? result exists only to satisfy Function1,
 * and a value of a type the branch does not expect makes its cast throw.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutHeaderView
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.customworkout.CreatorProfileClickHandler
import com.zenveria.seven.ui.screens.customworkout.CustomWorkoutFragment
import com.zenveria.seven.legacy.ui.screens.customworkout.CustomWorkoutViewModel
import com.zenveria.seven.legacy.ui.screens.customworkout.ExercisesItemsAdapter
import com.zenveria.seven.legacy.ui.screens.customworkout.HeaderEventListener
import com.zenveria.seven.legacy.util.DateTimeUtils
import kotlinx.collections.immutable.toPersistentList

// Handles one kind of view model update for the fragment; kind selects which.
class CustomWorkoutMenuHandler(private val fragment: CustomWorkoutFragment, private val kind: Byte) :
    Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Kinds 0 to 6 have their own branches; any other byte, negative ones included, falls
        // through to the Boolean branch at the end.
        when (kind.toInt()) {
            0 -> {
                // This cast allows null, which reaches the empty null case; LOADING is also a
                // no-op, so the views keep whatever state the last DATA or ERROR left.
                value as CustomWorkoutViewModel.ViewState?
                when (value) {
                    CustomWorkoutViewModel.ViewState.LOADING -> {
                    }
                    CustomWorkoutViewModel.ViewState.DATA -> {
                        fragment.binding.swipeRefreshLayout.isRefreshing = false
                        fragment.binding.scrollView.visibility = View.VISIBLE
                        fragment.binding.comicView.visibility = View.GONE
                    }
                    CustomWorkoutViewModel.ViewState.ERROR -> {
                        // ERROR mirrors DATA, showing comicView instead of the scroll content, and
                        // also invalidates the options menu so the activity rebuilds it for the
                        // error state.
                        fragment.binding.swipeRefreshLayout.isRefreshing = false
                        fragment.binding.scrollView.visibility = View.GONE
                        fragment.binding.comicView.visibility = View.VISIBLE
                        fragment.baseActivity.invalidateOptionsMenu()
                    }
                    null -> {
                    }
                }
                return Unit
            }
            1 -> {
                // This cast does not allow null, so a null value fails here before any view is
                // touched.
                value as CustomWorkoutViewModel.WorkoutToolbarData
                // Visibility
                if (value.isEditing) {
                    fragment.binding.workoutDescription.visibility = View.VISIBLE
                } else {
                    // A null workoutData or workout counts as blank, so outside editing the
                    // description is hidden until real, non-blank text exists.
                    val isVisible = !value.workoutData?.workout?.customDescription.isNullOrBlank()
                    fragment.binding.workoutDescription.visibility = if (isVisible) View.VISIBLE else View.GONE
                }

                // Start Workout button click and text
                val (icon, textId) = when {
                    // The cases are checked in order, so editing wins over locking: a locked
                    // workout being edited still shows add_exercises, and play appears only when
                    // not editing and unlocked.
                    value.isEditing -> R.drawable.ic_action_add to R.string.add_exercises
                    !value.isUnlocked -> R.drawable.ic_lock_open to R.string.unlock
                    else -> R.drawable.icon_play to R.string.start_workout
                }
                // The listener captures this exact toolbar data, so every update installs a fresh
                // listener that replaces the one holding the older snapshot.
                fragment.binding.startWorkout.setOnClickListener(DataClickListener(value, fragment, 9))
                fragment.binding.startWorkout.setIcon(ContextCompat.getDrawable(fragment.requireContext(), icon))
                fragment.binding.startWorkout.text = fragment.getString(textId)

                // Header
                val customWorkoutHeaderView = CustomWorkoutHeaderView(fragment.requireContext())
                // Each call builds a new header view that replaces the previous one in
                // workoutEdgeToEdge, and fragment.headerView then points to the newest one.
                customWorkoutHeaderView.setupHeader(
                    value.workoutData?.workout?.customIcon,
                    value.headerUploadingImage,
                    value.isLoggedIn,
                    CreatorProfileClickHandler(fragment),
                    TypedJsonHandler(14),
                    value.workoutData?.isEditing == true,
                    value.workoutData?.workout?.name ?: "",
                    when (value.workoutData?.followers) {
                        // Exactly zero followers gives a two-part subtitle (exercise count and
                        // duration) built with !!, so a null workout or workoutDuration throws;
                        // null or nonzero followers take the else case, which adds a follower
                        // count and turns any missing piece into the text null through safe calls.
                        0 -> "${fragment.resources.getQuantityString(
                            R.plurals.exercises,
                            value.workoutData?.workout!!.exercises.size,
                            value.workoutData?.workout!!.exercises.size
                        )} • ${DateTimeUtils.getMinutesSecondsFromSeconds(value.workoutData?.workoutDuration!!)} ${fragment.resources
                            .getString(R.string.short_minutes)}"
                        else -> "${value.workoutData?.workout?.exercises?.size?.let {
                            fragment.resources.getQuantityString(
                                R.plurals.exercises,
                                it,
                                value.workoutData?.workout?.exercises?.size
                            )
                        }} • ${value.workoutData?.workoutDuration?.let { DateTimeUtils
                            .getMinutesSecondsFromSeconds(it) }} ${fragment.resources.getString(R.string.short_minutes)
                        } • ${value.workoutData?.followers?.let {
                            fragment.resources.getQuantityString(R.plurals.num_followers_profile, it, value.workoutData?.followers)
                        }
                        }"
                    },
                    value.isLocal
                )
                customWorkoutHeaderView.setListener1(HeaderEventListener(fragment))
                fragment.headerView = customWorkoutHeaderView
                customWorkoutHeaderView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The loop runs from the last child down so that removeViewAt does not shift the
                // indices still to be checked, and it removes every old header, leaving only the
                // one added next.
                for (i in fragment.binding.workoutEdgeToEdge.childCount - 1 downTo 0) {
                    if (fragment.binding.workoutEdgeToEdge.getChildAt(i) is CustomWorkoutHeaderView) fragment.binding.workoutEdgeToEdge.removeViewAt(i)
                }
                // The new header goes at the end of workoutEdgeToEdge, after any other children
                // that stay in place.
                fragment.binding.workoutEdgeToEdge.addView(fragment.headerView)

                return Unit
            }
            2 -> {
                fragment.baseActivity.invalidateOptionsMenu()
                return Unit
            }
            3 -> {
                value as CustomWorkoutViewModel.WorkoutCreatorData?

                if (value == null || !value.isVisible) {
                    fragment.binding.creatorWrapper.visibility = View.GONE
                    fragment.binding.socialBar.visibility = View.GONE
                    return Unit
                }

                fragment.binding.creatorWrapper.visibility = View.VISIBLE

                // The social bar is shown here but hidden again below when the creator has no
                // name, so it stays visible only when the data is visible and name is non-null.
                fragment.binding.socialBar.visibility = View.VISIBLE

                fragment.binding.creatorProfileImage.loadRemoteImage(value.profileImage)
                // The username is always shown with an @ prefix, even when name is null.
                fragment.binding.creatorUsername.text = "@${value.username}"
                if (value.name != null) {
                    fragment.binding.creatorName.visibility = View.VISIBLE
                    fragment.binding.creatorName.text = fragment.resources.getString(R.string.by_owner_capitalized, value.name)
                } else {
                    fragment.binding.creatorName.visibility = View.GONE
                    fragment.binding.socialBar.visibility = View.GONE
                }

                return Unit
            }
            4 -> {
                value as CustomWorkoutViewModel.OptionsMenuData
                // The popup list holds at most the Done item; when showDone is false an empty list
                // is passed, clearing any earlier popup action.
                val popUpActions = buildList {
                    if (value.showDone) add(
                        BrowsableBaseFragment.ActionMenuItem(
                            fragment.getString(R.string.done), actionListener = FragmentMenuAction(fragment, 0),
                            icon = R.drawable.ic_check_tint
                        )
                    )
                }
                fragment.setActionMenuItems(popUpActions.toPersistentList())

                // Items are added in a fixed order of follow, report, edit, delete, each
                // controlled by its own flag, so any subset can appear but their order never
                // changes.
                val dropdownActions = buildList {
                    if (value.showFollow) add(
                        BrowsableBaseFragment.ActionMenuItem(
                            fragment.getString(if (value.isFollowing) R.string.me_unfollow else R.string.me_follow),
                            fragment.viewModel::onOptionsMenuFollowClicked,
                            color = fragment.context?.getColor(R.color.text_color_accent)?.let { Color(it) }
                                ?: Color.Unspecified
                        )
                    )
                    if (value.showReport) add(
                        BrowsableBaseFragment.ActionMenuItem(
                            fragment.getString(R.string.action_report),
                            fragment.viewModel::onOptionsMenuReportClicked, color = fragment.context
                                ?.getColor(R.color.text_color_accent)
                                ?.let { Color(it) } ?: Color.Unspecified
                        )
                    )
                    if (value.showEdit) add(
                        BrowsableBaseFragment.ActionMenuItem(
                            fragment.getString(R.string.me_edit), fragment.viewModel::onOptionsMenuEditClicked
                        )
                    )
                    // Delete, like Done, goes through FragmentMenuAction with its own kind rather
                    // than a view model method reference, and is always drawn red.
                    if (value.showDelete) add(
                        BrowsableBaseFragment.ActionMenuItem(
                            fragment.getString(R.string.delete),
                            actionListener = FragmentMenuAction(fragment, 1), color = Color.Red
                        )
                    )
                }
                fragment.setDropDownMenuItems(dropdownActions.toPersistentList())
                return Unit
            }
            5 -> {
                value as CustomWorkoutViewModel.WorkoutData
                // The workout data is handed to the view model before any view is changed.
                fragment.viewModel.updateWorkoutToolbarData(value)
                // Visibility
                if (value.isEditing)
                    // In editing mode the text is left alone, so whatever the user has typed into
                    // the description is kept.
                    with(fragment.binding.workoutDescription) {
                        isEnabled = true
                        isFocusable = true
                        isFocusableInTouchMode = true
                    }
                else {
                    fragment.binding.workoutDescription.isEnabled = false
                    fragment.binding.workoutDescription.isFocusable = false
                    // Text is replaced only when the description is non-blank, so a blank one
                    // leaves the previous text in the field; a non-blank description also means
                    // workout is non-null, so the !! that follows holds.
                    if (!value.workout?.customDescription.isNullOrBlank() || value.isEditing) fragment.binding
                        .workoutDescription
                        .setText(value.workout!!.customDescription)
                }

                // List
                (fragment.binding.listExercises.adapter as ExercisesItemsAdapter).apply {
                    // workout must be non-null here or !! throws; all four setters run before a
                    // single notifyDataSetChanged, so the list rebinds once against a consistent
                    // set of values.
                    setExercises(value.workout!!.exercises)
                    setInstructorModel(value.instructorModel)
                    setLocked(value.isLocked)
                    setEditing(value.isEditing)
                    notifyDataSetChanged()
                }
                return Unit
            }
            6 -> {
                value as CustomWorkoutViewModel.WorkoutSocialData?
                fragment.binding.socialBar.apply {
                    // Null social data resets the bar to no reactions, zero comments and no
                    // reaction of the user's own.
                    if (value != null) {
                        setNumberOfReactions(value.reactionsGroupedByType)
                        setNumberOfComments(value.commentsCount)
                        setReactedState(value.reactionType)
                    } else {
                        setNumberOfReactions(emptyMap())
                        setNumberOfComments(0)
                        setReactedState(null)
                    }
                }
                return Unit
            }
            else -> {
                value as Boolean
                // A true value disables pull to refresh and hides the social bar and creator
                // block; false enables refresh and shows the social bar but leaves creatorWrapper
                // to the creator data branch.
                fragment.binding.swipeRefreshLayout.isEnabled = !value
                fragment.binding.socialBar.visibility = if (value) View.GONE else View.VISIBLE
                // The subtitle is hidden for both values.
                fragment.binding.workoutSubtitle.visibility = View.GONE
                if (value) {
                    fragment.binding.creatorWrapper.visibility = View.GONE
                }

                // Apply touch helper to list
                if (value) {
                    // The touch helper is attached to the exercise list only for true; passing
                    // null on false detaches it from whatever RecyclerView it was attached to.
                    fragment.itemTouchHelper.attachToRecyclerView(fragment.binding.listExercises)
                } else {
                    fragment.itemTouchHelper.attachToRecyclerView(null)
                }
                return Unit
            }
        }
    }
}
