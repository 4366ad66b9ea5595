package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.google.android.material.button.MaterialButtonGroup
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.util.SoundLevel
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.adapter.recycler.item.FreeTrialInfoCardItem
import com.zenveria.seven.ui.adapter.recycler.item.FriendsCustomWorkoutsView
import com.zenveria.seven.ui.adapter.recycler.item.FriendsProfileHeaderItem
import com.zenveria.seven.ui.adapter.recycler.item.JourneyInitialWorkoutItem
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeCardView
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutAddImageView
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutHeaderView
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCustomWorkoutView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemSneakPeekCommentsView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemWorkoutView
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemExerciseDetailWithEndIconView
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionConnectivityView
import com.zenveria.seven.legacy.ui.customview.workout.HowToDoWorkoutView
import com.zenveria.seven.legacy.ui.dialog.CreateCustomWorkoutBottomSheet
import com.zenveria.seven.legacy.ui.dialog.JoinSevenClubDialog
import com.zenveria.seven.legacy.ui.fragment.emailAuth.EmailAuthFragment
import com.zenveria.seven.legacy.ui.fragment.matchMakingConfirmation.MatchmakingConfirmationFragment
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateFragment
import com.zenveria.seven.ui.screens.addexercises.AddExercisesFragment
import com.zenveria.seven.legacy.ui.screens.addexercises.`AddExercisesFragment$onCreateView$1$1$1$1`
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsFragment
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.ExternalWorkoutAdapter
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter

/**
 * Runs one of many click actions, picked by kind. The target must have the type that kind expects,
 * or the cast throws ClassCastException. Any kind not listed falls through to navigation.
 */
class ClickDispatcher2(
    val target: Any,
    val kind: Byte
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The kind selects which click action is run on the target this listener was created with.
        when (kind.toInt()) {

            0 -> {
                val f = target as AccountCreateFragment
                f.createAccount(view)
            }

            1 -> {
                val f = target as AddExercisesFragment
                // While a workout is being created, the click opens the save sheet. Otherwise the
                // selected ids are returned to the previous screen.
                if (f.isCreatingWorkout) {
                    val workoutSheet = CreateCustomWorkoutBottomSheet()
                    workoutSheet.setWorkoutSavedListener(
                        `AddExercisesFragment$onCreateView$1$1$1$1`(f)
                    )
                    f.getBaseActivity()?.openBottomSheet(workoutSheet, true)
                } else {
                    // If there is no exercise data, an empty id list is still posted, so the
                    // listener always gets a result.
                    val exercises = f.getViewModel().getExercisesData().value
                        ?.getSelectedExercises()
                        ?.map { it.id }
                        ?: emptyList()

                    // The same string is used as the request key and the bundle key. The listener
                    // reading this result must use both.
                    f.getParentFragmentManager().setFragmentResult(
                        "RESULT_ADDED_IDS",
                        bundleOf("RESULT_ADDED_IDS" to exercises)
                    )
                    // The result is posted before going back, so the previous screen has it when
                    // it resumes.
                    f.activity?.onBackPressed()
                }
            }

            2 -> {
                val f = target as AddExternalWorkoutDetailsFragment
                SoundManager.getInstance().playTapSound()

                // The flag is set before saving so that repeated taps save at most once. It stays
                // set even when the save returns null.
                if (!f.isFooterAttached) {
                    f.isFooterAttached = true

                    val externalId = f.getViewModel()
                        .saveWorkout(
                            f.requireContext(),
                            f.binding.headerTitle.text?.toString(),
                            f.binding.detailsNoteInput.text?.toString()
                        )

                    // A null id means no completion screen is opened. The id is narrowed to Int
                    // for the extra.
                    if (externalId != null) {
                        f.getActivityLauncher().launch(
                            Intent(
                                f.requireContext(),
                                WorkoutCompleteActivity::class.java
                            ).apply {
                                putExtra(
                                    "ARG_WS_EXTERNAL_ID",
                                    externalId.toInt()
                                )
                            }
                        )
                    }
                }

                // This sound plays on every tap, including taps where the save was skipped.
                SoundManager.getInstance().playSound(
                    SevenAppSound.END_WORKOUT,
                    false,
                    SoundLevel.WORKOUT_SESSION
                )
            }

            3 -> {
                val f = target as ArenaLobbyFragment
                f.binding.lobbyItems.smoothScrollToPosition(0)
            }

            4 -> {
                val listener = target as ChallengeCardView.ChallengeCardViewClickListener
                listener.onCardClicked()
            }

            5 -> {
                val binding = target as ViewStateSetter
                val et: EditText? = binding.editText

                if (et != null) {
                    val editable = et.getText()
                    // Focus moves to the text field only if the clicked view held focus.
                    if (view.hasFocus()) {
                        et.requestFocus()
                    }
                    // The state is refreshed after clearing, so it reflects the now-empty text.
                    editable?.clear()
                    binding.refreshState()
                }
            }

            6 -> {
                val sheet = target as CreateCustomWorkoutBottomSheet
                sheet.workoutSavedListener?.onWorkoutSaved(
                    sheet.workoutName,
                    sheet.workoutDescription,
                    sheet.imageUrl
                )
            }

            7 -> {
                val v = target as CustomWorkoutAddImageView
                v.binding.customWorkoutImage.handleImageClick()
            }

            8 -> {
                val v = target as CustomWorkoutHeaderView
                // The listener is told first. A null listener skips only that step, and the image
                // click still runs.
                v.listener?.onEditImageClicked()
                v.binding.customWorkoutImage.handleImageClick()
            }

            9 -> {
                val v = target as CustomWorkoutImageView
                v.handleImageClick()
            }

            10 -> {
                val controller = target as DropdownMenuController
                controller.toggleMenu()
            }

            11 -> {
                val f = target as EmailAuthFragment
                EmailAuthFragment.backBtnClick(f, view)
            }

            12 -> {
                val listener = target as ExternalWorkoutAdapter.OnAddWorkoutClickListener
                listener.onAddWorkoutClick()
            }

            13 -> {
                val v = target as FeedItemCustomWorkoutView
                v.listener?.onCustomWorkoutClicked()
            }

            14 -> {
                val v = target as FeedItemSneakPeekCommentsView
                v.showAllListener?.onShowAllButtonClicked()
            }

            15 -> {
                val v = target as FeedItemWorkoutView
                v.listener?.onActivityParticipantsClicked()
            }

            16 -> {
                val item = target as FreeTrialInfoCardItem
                SoundManager.getInstance().playTapSound()
                item.reactivateMembershipListener?.onReactivateMembershipClicked()
            }

            17 -> {
                val v = target as FriendsCustomWorkoutsView
                SoundManager.getInstance().playTapSound()
                v.listener.onCustomWorkoutsClicked()
            }

            18 -> {
                val item = target as FriendsProfileHeaderItem
                item.listener.onProfileImageClicked(item.profile.getProfilePicture())
            }

            19 -> {
                val listener = target as HowToDoWorkoutView.OnCloseClickListener
                listener.onCloseClicked()
            }

            20 -> {
                val dialog = target as JoinSevenClubDialog
                // Allowing state loss keeps the dismiss from throwing if the state was already
                // saved.
                dialog.dismissAllowingStateLoss()

                // The activity is read after dismissing and may be null. The cast keeps it
                // nullable.
                PaymentScreenStarter.openPaymentScreen(
                    dialog.getActivity() as BaseActivity?,
                    Referrer.SETTINGS_SCREEN
                )
            }

            21 -> {
                val item = target as JourneyInitialWorkoutItem
                SoundManager.getInstance().playTapSound()
                item.clickListener.onClick(view)
            }

            22 -> {
                val f = target as LeaguesLobbyFragment
                f.binding.lobbyItems.smoothScrollToPosition(0)
            }

            23 -> {
                val v = target as ListItemExerciseDetailWithEndIconView.Type.IconAndTextWithEndIcon
                SoundManager.getInstance().playTapSound()
                v.onEndIconClick.invoke()
            }

            24 -> {
                val item = target as ListViewItemMain
                SoundManager.getInstance().playTapSound()
                // The tap sound comes first, then the item's own click handling runs.
                item.performClick()
            }

            25 -> {
                val v = target as LiveSessionConnectivityView
                v.onTryAgainClickListener?.onTryAgainClick()
            }

            26 -> {
                val activity = target as MainActivity
                val permissionTag = Manifest.permission.POST_NOTIFICATIONS

                // The SDK check keeps the request from being made on versions older than TIRAMISU,
                // where POST_NOTIFICATIONS is not a runtime permission. The request is made only
                // while the permission is not granted.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        permissionTag
                    ) != PackageManager.PERMISSION_GRANTED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ) {
                    activity.getPermissionLauncher().launch(permissionTag)
                }
            }

            27 -> {
                val f = target as MatchmakingConfirmationFragment
                MatchmakingConfirmationFragment.onContinueButtonClick(f, view)
            }

            28 -> {
                val group = target as MaterialButtonGroup
                group.k()
                group.t.show()
            }

            else -> {
                // Kinds above 28 and negative kinds are treated as navigation targets.
                val direction = target as NavDirections
                Navigation.findNavController(view).navigate(direction)
            }
        }
    }
}
