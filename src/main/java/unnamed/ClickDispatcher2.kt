/*
 * Routes view clicks to one of many actions, chosen by a byte code fixed when the listener is
 * built. The object it acts on is the target, whose expected type depends on that code. Each
 * branch casts the target to its own type, so a code paired with the wrong target fails with a
 * ClassCastException only when the view is clicked. Several branches play the tap sound before
 * forwarding. Others call listeners that may be null and then do nothing. Any code without its own
 * branch is treated as a navigation, with the target used as NavDirections.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.adapter.recycler.item.FriendsCustomWorkoutsView
import com.zenveria.seven.ui.adapter.recycler.item.JourneyInitialWorkoutItem
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeCardView
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutAddImageView
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutHeaderView
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCustomWorkoutView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemWorkoutView
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemExerciseDetailWithEndIconView
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionConnectivityView
import com.zenveria.seven.legacy.ui.customview.workout.HowToDoWorkoutView
import com.zenveria.seven.legacy.ui.dialog.JoinSevenClubDialog
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateFragment
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.ExternalWorkoutAdapter
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter
import android.content.Intent
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.model.util.SoundLevel
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsFragment

class ClickDispatcher2(
    val target: Any,
    val kind: Byte
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The kind selects which click action is run on the target this listener was created with.
        when (kind.toInt()) {

            0 -> {
                val f = target as AccountCreateFragment
                // The clicked view itself is handed to createAccount.
                f.createAccount(view)
            }

            2 -> {
                val f = target as AddExternalWorkoutDetailsFragment
                // The tap sound plays before the guard below, so every click is heard even when
                // the save is skipped.
                SoundManager.getInstance().playTapSound()

                // isFooterAttached acts as a one-shot guard: the first click sets it and saves,
                // and later clicks skip both the save and the launch.
                if (!f.isFooterAttached) {
                    f.isFooterAttached = true

                    // Null text from either field is passed on as null rather than as an empty
                    // string.
                    val externalId = f.viewModel
                        .saveWorkout(
                            f.requireContext(),
                            f.binding.headerTitle.text?.toString(),
                            f.binding.detailsNoteInput.text?.toString()
                        )

                    // The flag stays set even when saveWorkout returns null, so this button does
                    // not try the save again.
                    if (externalId != null) {
                        f.activityLauncher.launch(
                            Intent(
                                f.requireContext(),
                                WorkoutCompleteActivity::class.java
                            ).apply {
                                // The id is stored as an Int extra, so the completion activity has
                                // to read it back as an Int.
                                putExtra(
                                    "ARG_WS_EXTERNAL_ID",
                                    externalId.toInt()
                                )
                            }
                        )
                    }
                }

                // The end-workout sound plays on every click, including those after the guard has
                // been set.
                SoundManager.getInstance().playSound(
                    SevenAppSound.END_WORKOUT,
                    false,
                    SoundLevel.WORKOUT_SESSION
                )
            }

            3 -> {
                val f = target as ArenaLobbyFragment
                // Scrolls the lobby list back to its first item with animation.
                f.binding.lobbyItems.smoothScrollToPosition(0)
            }

            4 -> {
                val listener = target as ChallengeCardView.ChallengeCardViewClickListener
                listener.onCardClicked()
            }

            7 -> {
                val v = target as CustomWorkoutAddImageView
                v.binding.customWorkoutImage.handleImageClick()
            }

            8 -> {
                val v = target as CustomWorkoutHeaderView
                // The image click runs even when no listener is set.
                v.listener?.onEditImageClicked()
                v.binding.customWorkoutImage.handleImageClick()
            }

            9 -> {
                val v = target as CustomWorkoutImageView
                v.handleImageClick()
            }

            12 -> {
                val listener = target as ExternalWorkoutAdapter.OnAddWorkoutClickListener
                listener.onAddWorkoutClick()
            }

            13 -> {
                val v = target as FeedItemCustomWorkoutView
                v.listener?.onCustomWorkoutClicked()
            }

            15 -> {
                val v = target as FeedItemWorkoutView
                v.listener?.onActivityParticipantsClicked()
            }

            17 -> {
                val v = target as FriendsCustomWorkoutsView
                SoundManager.getInstance().playTapSound()
                // Unlike the nearby branches, this listener is called without a null check.
                v.listener.onCustomWorkoutsClicked()
            }

            19 -> {
                val listener = target as HowToDoWorkoutView.OnCloseClickListener
                listener.onCloseClicked()
            }

            20 -> {
                val dialog = target as JoinSevenClubDialog
                // The dismiss allows state loss, so it does not throw when the host's state has
                // already been saved.
                dialog.dismissAllowingStateLoss()

                // The activity may be null, so it is passed as a nullable BaseActivity; a non-null
                // host that is not a BaseActivity makes the cast throw.
                PaymentScreenStarter.openPaymentScreen(
                    dialog.getActivity() as BaseActivity?,
                    Referrer.SETTINGS_SCREEN
                )
            }

            21 -> {
                val item = target as JourneyInitialWorkoutItem
                SoundManager.getInstance().playTapSound()
                // The same clicked view is forwarded to the item's own listener, if it has one.
                item.clickListener?.onClick(view)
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
                // Sends the click on to the list item's own click handling, after the tap sound.
                item.performClick()
            }

            25 -> {
                val v = target as LiveSessionConnectivityView
                v.onTryAgainClickListener?.onTryAgainClick()
            }

            26 -> {
                val activity = target as MainActivity
                val permissionTag = Manifest.permission.POST_NOTIFICATIONS

                // The request is made only when the permission is missing and the device runs API
                // 33 or later; on API 32, for example, the version check fails and nothing is
                // launched.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        permissionTag
                    ) != PackageManager.PERMISSION_GRANTED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ) {
                    activity.permissionLauncher.launch(permissionTag)
                }
            }

            else -> {
                // Codes 1, 5, 6, 10, 11, 14, 16, 18 and any code above 26 reach this branch, and
                // findNavController throws if the clicked view has no NavController above it.
                val direction = target as NavDirections
                Navigation.findNavController(view).navigate(direction)
            }
        }
    }
}
