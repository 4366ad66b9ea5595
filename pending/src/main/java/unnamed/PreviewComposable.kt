/*
 * Shows one of several fixed UI samples, chosen by the byte passed in at construction. The class
 * is itself a composable function type, so an instance can be handed anywhere a composable content
 * lambda is expected. When it is invoked, the variant is widened to Int and a when block picks the
 * sample: values 0 through 28 each have their own branch, and every other value falls through to
 * the last FriendsItem sample. Sample objects and hard-coded strings supply the data, and every
 * callback is empty, so taps and toggles change nothing.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItem
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemAchievement
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.sampleAchievement
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemLoadingBox
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemWorkoutSession
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo
import com.zenveria.seven.legacy.ui.customview.friends.FriendsItem
import com.zenveria.seven.legacy.ui.customview.plan.ExercisesList
import com.zenveria.seven.ui.customview.plan.ExpandingText
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.`ComposableSingletons$FriendsCompareAchievementsScreenKt`
import com.zenveria.seven.ui.screens.freetrial.FreeTrialScreen
import com.zenveria.seven.ui.screens.freetrial.sampleFreeTrialData
import com.zenveria.seven.legacy.ui.screens.freetrial.FreeTrialToggle
import com.zenveria.seven.ui.screens.freetrial.PaywallType
import com.zenveria.seven.ui.screens.freetrial.SevenClubPlanItem
import com.zenveria.seven.ui.screens.profiletab.sampleProfile
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.filters.FiltersBottomSheetContent
import com.zenveria.seven.legacy.ui.screens.quick_starter.component.filters.SevenFilterChip
import com.zenveria.seven.legacy.ui.screens.workouttab.component.FocusCategoryCard
import com.zenveria.seven.ui.theme.SevenSpacing
import kotlinx.collections.immutable.persistentListOf
import se.zenveria.android.billing.SubscriptionType

// Composable content selected by [variant].
class PreviewComposable(
  val variant: Byte
) : @Composable () -> Unit {
  /**
   * Because variant is a val, each instance always renders the same sample on every recomposition.
   */
  @Composable
  override fun invoke() {
    // Byte.toInt keeps the sign. For example, a variant of -1 becomes -1, matches no numbered
    // branch and goes to else; so do 29 through 127.
    when (variant.toInt()) {
      // The model's arguments are passed by position, so they must stay in the order of
      // ExerciseListItemModel's constructor.
      0 -> ExerciseListItem(
          model = ExerciseListItemModel(
              0,
              ExerciseListItemModel.ImageModel.LocalImage(R.drawable.icon_workout_jump_rope),
              "Jumping Jacks",
              persistentListOf(),
              false
          )
      )
      // The list holds a single default-constructed RealmExercise, so every field the list reads
      // comes from that entity's defaults.
      1 -> ExercisesList(exercises = listOf(RealmExercise()), instructorModel = ROInstructorModel.Female)
      // The text is built by joining three literals with +, and it is long enough to go past the
      // collapsed height so the expand behaviour shows.
      2 -> ExpandingText(text = "A super long text, not fitting on a few lines, but needing a lot of lines to fit. We can expand it by tapping on it, so it is still visible if needed." +
                   "It should probably be made shorter, but we don't have to." +
                   "Crazy what technology can do those days.")
      3 -> FeedItemAchievement(item = sampleAchievement)
      // Variants 4 and 5 use the same loading box. Only variant 5 wraps it in a Surface, so the
      // two can be compared with and without the Surface's background and content colour.
      4 -> FeedItemLoadingBox(
          modifier = Modifier.padding(SevenSpacing.standard)
      )
      5 -> Surface {
        FeedItemLoadingBox(
            modifier = Modifier.padding(SevenSpacing.standard)
        )
      }
      // The second argument is passed by position as null.
      6 -> FeedItemWorkoutSession(
          item = WorkoutDisplayInfo(
              title = "Full Body",
              image = R.drawable.icon_workout_fullbody,
              workoutDetails = "7m 53s • 110 cal",
              planDetails = "Get Fit • Week 1"
          ),
          null
      )
      // The string is read from resources, so the text follows the current locale.
      7 -> Text(text = stringResource(id = R.string.in_app_review_share_feedback_hint))
      // Variants 8 and 9 differ only in isChecked, which shows the unchecked and checked chip side
      // by side.
      8 -> SevenFilterChip(label = "Core", isChecked = false) {}
      9 -> SevenFilterChip(label = "Core", isChecked = true) {}
      // Indexing [0] throws if CATEGORIES_FOCUS is empty.
      10 -> FocusCategoryCard(category = WorkoutCategoryManager.CATEGORIES_FOCUS[0], onClick = {})
      // This sample leaves out isLoading, so FreeTrialScreen's default applies. Variants 14 to 17
      // set it explicitly and cover SUBSCRIBE and UPGRADE with loading off and on.
      11 -> FreeTrialScreen(
          modifier = Modifier.fillMaxWidth(),
          data = sampleFreeTrialData,
          paywallType = PaywallType.SUBSCRIBE,
          onAction = {},
      )
      // Variant 12 emits nothing, so invoking it composes no UI.
      12 -> {
        // No-op
      }
      // The content description comes from resources, so accessibility services announce the
      // localized string.
      13 -> Icon(
          painter = painterResource(id = R.drawable.ic_close_white),
          contentDescription = stringResource(id = R.string.close),
      )
      14 -> FreeTrialScreen(
          modifier = Modifier.fillMaxWidth(),
          data = sampleFreeTrialData,
          paywallType = PaywallType.SUBSCRIBE,
          isLoading = false,
          onAction = {},
      )
      15 -> FreeTrialScreen(
          modifier = Modifier.fillMaxWidth(),
          data = sampleFreeTrialData,
          paywallType = PaywallType.UPGRADE,
          isLoading = false,
          onAction = {},
      )
      16 -> FreeTrialScreen(
          modifier = Modifier.fillMaxWidth(),
          data = sampleFreeTrialData,
          paywallType = PaywallType.SUBSCRIBE,
          isLoading = true,
          onAction = {},
      )
      17 -> FreeTrialScreen(
          modifier = Modifier.fillMaxWidth(),
          data = sampleFreeTrialData,
          paywallType = PaywallType.UPGRADE,
          isLoading = true,
          onAction = {},
      )
      // Variant 18 passes only the required price and type and leaves the other parameters at
      // their defaults. Variant 19 sets the optional pricing, trial and selection arguments as
      // well.
      18 -> SevenClubPlanItem(
          modifier = Modifier.fillMaxWidth(),
          fullPrice = "6.99F",
          subscriptionType = SubscriptionType.G_YEARLY,
      ) {}
      19 -> {
        SevenClubPlanItem(
            modifier = Modifier.fillMaxWidth(),
            previousPrice = "66.6F",
            pricePerMonth = "22.3F",
            fullPrice = "6.99F",
            freeTrialDays = 51.0,
            subscriptionDays = 12,
            isSelected = true,
            subscriptionType = SubscriptionType.G_YEARLY,
        ) {}
      }
      // Variants 20 and 21 differ only in isSubscription, and onToggle ignores the change, so the
      // toggle does not move between states.
      20 -> FreeTrialToggle(
          isSubscription = true,
          onToggle = {},
      )
      21 -> FreeTrialToggle(
          isSubscription = false,
          onToggle = {},
      )
      // Variants 22 and 23 share the single duration 6. Variant 22 fills the exercise list from
      // ExerciseListItemModel.forPreviews(), while variant 23 passes an empty typed list to show
      // the sheet with no exercises.
      22 -> FiltersBottomSheetContent(
          availableDurations = listOf(6),
          availableExercises = ExerciseListItemModel.forPreviews(),
          onDurationSelected = {},
      ) {}
      23 -> FiltersBottomSheetContent(
          availableDurations = listOf(6),
          availableExercises = emptyList<ExerciseListItemModel>(),
          onDurationSelected = {},
      ) {}
      // These bodies live in the screen's compose singletons and take the composer directly.
      24 -> `ComposableSingletons$FriendsCompareAchievementsScreenKt`.compareContent(currentComposer, 0)
      // Like variant 24, each of these calls passes the current composer and 0 straight to a
      // content body instead of calling it as a composable function.
      25 -> `ComposableSingletons$FriendsCompareAchievementsScreenKt`.compareListContent(currentComposer, 0)
      26 -> `ComposableSingletons$FriendsCompareAchievementsScreenKt`.comparePreviewContent(currentComposer, 0)
      // Variant 27 shows sampleProfile unchanged, marked as pending confirmation. Variant 28 and
      // the else branch copy the profile and change only connectionStatus, using the value of the
      // received or sent request status.
      27 -> FriendsItem(
          item = sampleProfile,
          isPendingConfirmation = true,
      ) {}
      // No trailing lambda is given here, so FriendsItem's default for that parameter is used. The
      // neighbouring samples pass an empty one.
      28 -> FriendsItem(
          item = sampleProfile.copy(
              connectionStatus = ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED.value
          )
      )
      else -> FriendsItem(
          item = sampleProfile.copy(
              connectionStatus = ProfileConnectionStatus.FRIEND_REQUEST_SENT.value
          )
      ) {}
    }
  }
}
