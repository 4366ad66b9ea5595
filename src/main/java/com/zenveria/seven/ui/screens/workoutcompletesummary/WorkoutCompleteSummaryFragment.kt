/*
 * Shows the summary screen after a workout. In onCreate the view model is given its database
 * managers and loads data for the ids from the arguments, and each SummaryData it emits is bound
 * into the headline, icon and stat views. Seven workouts, challenges, arena days, custom workouts
 * and shared workouts take one binding path. External activities take a second path that also
 * turns off the rate and save menu entries. A one-time reveal runs on the first bind, the toolbar
 * dropdown is rebuilt on every bind, and the note is saved both when its field loses focus and in
 * onDestroy.
 */
package com.zenveria.seven.ui.screens.workoutcompletesummary

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentWorkoutCompleteSummaryBinding
import com.zenveria.seven.databinding.WorkoutSummaryFooterBinding
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.data.simpletypesmanager.STExerciseManager
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.getDaysCount
import com.zenveria.seven.legacy.model.entities.getDaysForGold
import com.zenveria.seven.legacy.model.entities.getDaysForSilver
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.ui.extensions.iconCircular
import com.zenveria.seven.ui.extensions.titleRes
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.Share
import com.zenveria.seven.service.analytics.events.workout.WorkoutCompleteEvent
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment.ActionMenuItem
import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryRateWorkoutBottomSheet
import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryViewModel.SummaryData
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.util.PhotoHandler
import com.zenveria.seven.util.ShareUtils
import com.zenveria.seven.util.UnitLocale
import com.zenveria.seven.util.ext.scrollToBottom
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The SetTextI18n lint check is suppressed for the whole class because several values, such as
 * circuits and the arena day, are set from toString.
 */
@SuppressLint("SetTextI18n")
class WorkoutCompleteSummaryFragment : BrowsableBaseFragment() {

    /**
     * Set in onCreateView. onDestroy checks isInitialized because the fragment can be destroyed
     * without its view ever being created.
     */
    lateinit var binding: FragmentWorkoutCompleteSummaryBinding

    // Shrinks the views, then pops them up with a bounce while the confetti starts shortly after.
    fun animateViews(views: List<View>) {
        // Runs in lifecycleScope, so a pending animation coroutine is cancelled with the fragment.
        // Each view drops to 85%, waits 75 ms, grows to 150% over 300 ms, then returns to 100%
        // over 50 ms after a 50 ms start delay.
        lifecycleScope.launch {
            views.forEach { view ->
                view.scaleX = 0.85f
                view.scaleY = 0.85f
            }
            // delay suspends without blocking in any context. Execution resumes on
            // lifecycleScope's main dispatcher, so the view changes below run on the main thread.
            withContext(Dispatchers.IO) {
                delay(75L)
            }
            // A nested launch lets the confetti wait a further 125 ms (about 200 ms from the
            // start) without holding up the scale animation that starts right after.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    delay(125L)
                }
                binding.confetti.isVisible = true
                binding.confetti.playAnimation()
            }
            views.forEach { view ->
                view.animate().withLayer().scaleX(1.5f).scaleY(1.5f)
                    .setInterpolator(PathInterpolator(0.18f, 0.5f, 0.27f, 1.0f))
                    .setDuration(300L)
                    .withEndAction {
                        // Second stage of the bounce, going from 1.5 back to 1.0. It starts only
                        // when the first stage ends.
                        view.animate().setStartDelay(50L).scaleX(1.0f).scaleY(1.0f)
                            .setInterpolator(PathInterpolator(0.73f, 0.0f, 0.82f, 0.5f))
                            .setDuration(50L)
                            .start()
                    }
                    .start()
            }
        }
    }

  /**
   * Inflated in onCreateView and added as the sticky footer. It holds the continue button.
   */
  lateinit var footerBinding: WorkoutSummaryFooterBinding
  /**
   * Resolved lazily by Koin on first access in onCreate. Its managers are assigned there, before
   * any data is fetched.
   */
  internal val viewModel by viewModel<WorkoutCompleteSummaryViewModel>()

  /**
   * confettiStarted records that the one-time reveal was launched. confettiRunning is true while
   * that reveal block is pending, so a bind in between leaves the confetti visibility alone.
   */
  private var confettiStarted = false
  private var confettiRunning = false

  /**
   * These flags decide whether Rate and Save appear in the dropdown. Rate is cleared only for
   * external activities. Save is recomputed on each non-external bind and cleared after a
   * successful freestyle save.
   */
  private var rateWorkoutEnabled = true
  private var saveWorkoutEnabled = true
  /**
   * Exercise ids passed in the arguments. An empty list keeps the Save entry off.
   */
  private var exerciseIds: List<Int> = emptyList()
  /**
   * -1 means no seven workout id was given. onCreateView treats any value below 1 as absent, and
   * onRateMenuClicked skips the rating sheet for -1.
   */
  private var sevenWorkoutId: Int = -1
  /**
   * Chooses the footer label: Done on the last step, Continue otherwise.
   */
  var isLastStep: Boolean = false


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // requireArguments throws if the fragment was built without arguments. A null id stored by the
    // second factory comes back from getInt as the -1 default, because getInt returns the default
    // for a null value.
    sevenWorkoutId = requireArguments().getInt(ARG_SEVEN_WORKOUT_ID, -1)
    val externalWorkoutId = requireArguments().getInt(ARG_EXTERNAL_WORKOUT_ID, -1)

    // A missing list becomes empty, which keeps saving a freestyle workout disabled.
    exerciseIds = arguments?.getIntegerArrayList(ARG_EXERCISE_IDS_LIST) ?: listOf()
    isLastStep = arguments?.getBoolean(SUMMARY_ARG_IS_LAST_STEP, false) ?: false

    // The view model gets its managers here instead of through its constructor. This happens on
    // every onCreate, including after recreation, before fetchAllData runs with the ids read
    // above. The realm-based managers all share this fragment's realm.
    viewModel.apply {
      workoutManager = WorkoutManager.newInstance(realm)
      analyticsController = AnalyticsController.instance
      workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)
      dataChangeManager = DataChangeManager.instance
      apiCoordinator = ApiCoordinator.getInstance(baseActivity)
      workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm)
      stExerciseManager = STExerciseManager()
      exerciseManager = ExerciseManager.newInstance(realm)
      planWeekDataManager = PlanWeekDataManager.newInstance(requireContext())
      othersWorkoutManager = OthersWorkoutManager.newInstance(realm)
      // Feedback changes from the rating flow surface as a toast. showFeedbackChangedToast shows
      // it only while the fragment is resumed.
      setOnFeedbackChangedListener(object : WorkoutCompleteSummaryViewModel.OnDifficultyFeedbackChangedListener {
        override fun onFeedbackChanged(feedback: RODifficultyFeedback) {
          showFeedbackChangedToast(feedback)
        }
      })
      // Paired with unsubscribeFromEventBus in onDestroy.
      subscribeToEventBus()
      fetchAllData(sevenWorkoutId, externalWorkoutId, exerciseIds)
    }
    // Sent on every onCreate, so a recreated fragment reports the summary as displayed again.
    AnalyticsController.instance.sendEvent(WorkoutCompleteEvent(type = WorkoutCompleteEvent.Type.SUMMARY_DISPLAYED))
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The view returned from onCreateView is the one produced by setupWithBaseView from the
    // inflated root, not the root itself.
    binding = FragmentWorkoutCompleteSummaryBinding.inflate(inflater)
    val view = setupWithBaseView(binding.root)

    // When there is no seven workout id, for example an external activity passed with -1, the
    // title gets the dedicated top margin from resources. Its other margins are kept.
    if (sevenWorkoutId < 1) {
      val params = binding.summaryTitle.layoutParams as ViewGroup.MarginLayoutParams
      val top = resources.getDimension(R.dimen.workout_complete_summary_top_margin).toInt()

      params.setMargins(params.leftMargin, top, params.rightMargin, params.bottomMargin)
      binding.summaryTitle.layoutParams = params
    }

    // Inflated against binding.root so it gets layout params, but not attached to it.
    // addStickyFooterView places it.
    footerBinding = WorkoutSummaryFooterBinding.inflate(LayoutInflater.from(activity), binding.root, false)
    footerBinding.continueButton.setOnClickListener { onContinueClicked() }
    footerBinding.continueButton.text = if (isLastStep) getString(R.string.done) else getString(R.string.continue_title)
    addStickyFooterView(footerBinding.root)

    return view
  }

  override fun onDestroy() {
    // Analytics is sent first. Then the current note text is saved a final time, since the user
    // may leave while the field still has focus.
    viewModel.sendAnalytics()
    if(::binding.isInitialized) {
      viewModel.saveWorkoutNote(binding.addNoteEditText.text.toString())
    }
    viewModel.unsubscribeFromEventBus()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The note listeners capture the fragment's root view, so hiding the keyboard and scrolling
    // use its window token and context.
    binding.addNoteEditText.setOnFocusChangeListener { v, hasFocus -> onNoteFocusChanged(view, v, hasFocus) }
    binding.addNoteEditText.setOnClickListener { v -> onNoteClicked(view, v) }
    binding.addNoteEditText.setOnEditorActionListener { v, actionId, event -> onNoteEditorAction(v, actionId, event) }
    binding.addNoteButton.setOnClickListener { v -> onAddNoteClicked(v) }
    // Observed with the view lifecycle. A recreated view receives the latest summary right away,
    // so bindSummary must cope with running more than once.
    viewModel.summary.observe(viewLifecycleOwner) { bindSummary(it) }
  }

  private fun onContinueClicked() {
    // The tap sound always plays. Only a WorkoutCompleteActivity host can advance; in any other
    // host nothing else happens.
    SoundManager.getInstance().playTapSound()
    val activity = activity
    if (activity is WorkoutCompleteActivity) {
      activity.navigateToNextFragment()
    }
  }

  private fun onNoteFocusChanged(view: View, v: View, hasFocus: Boolean) {
    // Every loss of focus hides the keyboard and saves the note, so edits persist without a
    // separate save action.
    if (!hasFocus) {
      // Hide the on-screen keyboard
      val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
      imm?.hideSoftInputFromWindow(view.windowToken, 0)
      binding.aBeautifulLine.visibility = View.GONE
      viewModel.saveWorkoutNote(binding.addNoteEditText.text.toString())
      // If the added note is empty, display as if has not been added
      if (binding.addNoteEditText.text?.length == 0) {
        binding.aBeautifulLine.visibility = View.GONE
        binding.addNoteEditText.visibility = View.GONE
        binding.addNoteButton.visibility = View.VISIBLE
      }
    } else {
      // On gaining focus, the line shows only while the note is still empty. The scroll is posted
      // so it runs after pending layout, ending 120 dp past the bottom.
      binding.aBeautifulLine.visibility = if (binding.addNoteEditText.text?.length == 0) View.VISIBLE else View.GONE
      view.post {
        binding.scrollView.scrollToBottom(
          true,
          CommonUtils.getPxFromDp(view.context, 120f)
        )
      }
    }
  }

  private fun onNoteClicked(view: View, v: View) {
    // A click on a field that already has focus fires no focus change, so the keyboard and scroll
    // are requested here as well.
    if (v.hasFocus()) {
      val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
      imm?.showSoftInput(binding.addNoteEditText, InputMethodManager.SHOW_IMPLICIT)
      view.post {
        binding.scrollView.scrollToBottom(true, CommonUtils.getPxFromDp(view.context, 120f))
      }
    }
  }

  private fun onNoteEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
    // Done only clears focus, which triggers onNoteFocusChanged to hide the keyboard and save.
    // Returning false leaves the default editor handling in place.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      binding.addNoteEditText.clearFocus()
    }
    return false
  }

  private fun onAddNoteClicked(v: View) {
    // Turns the button into an editable note: up to 5 wrapped lines, Done as the keyboard action,
    // and a 150-character limit. Assigning the filter array replaces any filters the field already
    // had.
    v.visibility = View.GONE
    binding.addNoteEditText.visibility = View.VISIBLE
    binding.aBeautifulLine.visibility = View.VISIBLE
    binding.addNoteEditText.maxLines = 5
    binding.addNoteEditText.setHorizontallyScrolling(false)
    binding.addNoteEditText.imeOptions = EditorInfo.IME_ACTION_DONE
    binding.addNoteEditText.filters = arrayOf(InputFilter.LengthFilter(150))
    binding.addNoteEditText.requestFocus()

    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(binding.addNoteEditText, InputMethodManager.SHOW_IMPLICIT)
  }

  private fun bindSummary(workoutData: SummaryData) {
    val itemsToRevealViews = mutableListOf<View>()
    // The branch is chosen by externalWorkoutType first. Otherwise the first non-null of
    // challengeData, arenaDay, workout and othersWorkout wins. Each branch adds its icon views to
    // itemsToRevealViews for the one-time fade-in.
    if (workoutData.externalWorkoutType == null) {
      // Saving is offered only for a freestyle workout that came with exercise ids.
      // invalidateOptionsMenu asks the host activity to rebuild its menu.
      saveWorkoutEnabled = (workoutData.workout?.isFreestyle == true) && exerciseIds.isNotEmpty()
      baseActivity.invalidateOptionsMenu()
      // A note was added as part of completing workout -> hide add note button, show actual note
      val note = workoutData.note
      if (!note.isNullOrEmpty()) {
        binding.addNoteEditText.setText(workoutData.note)
        binding.addNoteButton.visibility = View.GONE
        binding.addNoteEditText.visibility = View.VISIBLE
      }

      if (workoutData.challengeData != null) {
        // Challenge
        binding.summarySubtitle.text = getString(
          R.string.challenge_day_x_completed,
          getString(R.string.challenge_name, getString(workoutData.challengeData.challengeType.titleRes())),
          workoutData.challengeData.day
        )
        binding.challengeIcon.visibility = View.VISIBLE
        itemsToRevealViews.add(binding.challengeIcon)
        binding.circle.visibility = View.GONE
        binding.workoutIcon.visibility = View.GONE
        binding.customWorkoutIcon.visibility = View.GONE
        binding.customWorkoutPhoto.visibility = View.GONE

        binding.challengeIcon.setImageResource(workoutData.challengeData.challengeType.iconCircular())
      } else if (workoutData.arenaDay != null) {
        // Arena challenge completed
        binding.summarySubtitle.text = getString(R.string.arena_day_completed, workoutData.arenaDay)
        binding.arenaBadgeBackground.visibility = View.VISIBLE
        binding.arenaBadgeDay.visibility = View.VISIBLE
        // bindArenaBadge chooses the medal from day thresholds and writes the day number on top.
        bindArenaBadge(binding.arenaBadgeBackground, binding.arenaBadgeDay, workoutData.arenaDay)
        itemsToRevealViews.add(binding.arenaBadgeBackground)
        itemsToRevealViews.add(binding.arenaBadgeDay)

        binding.challengeIcon.visibility = View.GONE
        binding.circle.visibility = View.GONE
        binding.workoutIcon.visibility = View.GONE
        binding.customWorkoutIcon.visibility = View.GONE
        binding.customWorkoutPhoto.visibility = View.GONE
      } else if (workoutData.workout != null) {
        if (!workoutData.workout.isCustom) {
          // Regular workout
          binding.challengeIcon.visibility = View.GONE
          binding.circle.visibility = View.VISIBLE
          binding.workoutIcon.visibility = View.VISIBLE
          itemsToRevealViews.add(binding.circle)
          itemsToRevealViews.add(binding.workoutIcon)
          binding.customWorkoutIcon.visibility = View.GONE
          binding.customWorkoutPhoto.visibility = View.GONE

          binding.summarySubtitle.text = getString(R.string.you_completed_the_workout, workoutData.workout.name)
          // For freestyle workouts, the subtitle set just above is overwritten with the
          // you_completed_workout string.
          if (workoutData.workout.isFreestyle) {
            binding.summarySubtitle.text = getString(R.string.you_completed_workout, workoutData.workout.name)
            // Mark the freestyle workout as finished in the stored WSConfig
            val wsConfig = appPreferences.wsConfig.apply {
              isFreestyleFinished = true
            }
            appPreferences.saveWSConfig(wsConfig)
          }

          binding.workoutIcon.setImageDrawable(workoutData.workout.getIcon(baseActivity, WorkoutIconType.ICON_LARGE))
        } else {
          // Custom workout
          binding.challengeIcon.visibility = View.GONE
          binding.circle.visibility = View.GONE
          binding.workoutIcon.visibility = View.GONE
          binding.summarySubtitle.text = getString(R.string.you_completed_the_workout, workoutData.workout.name)
          // A null or empty customIcon selects the generic icon view. Otherwise the photo view
          // loads the stored picture at large size, with the custom workout drawable as fallback.
          if (workoutData.workout.customIcon.isNullOrEmpty()) {
            binding.customWorkoutIcon.visibility = View.VISIBLE
            binding.customWorkoutPhoto.visibility = View.GONE
            itemsToRevealViews.add(binding.customWorkoutIcon)
            binding.challengeIcon.setImageResource(R.drawable.icon_custom_workout)
          } else {
            binding.customWorkoutPhoto.visibility = View.VISIBLE
            binding.customWorkoutIcon.visibility = View.GONE
            itemsToRevealViews.add(binding.customWorkoutPhoto)
            binding.customWorkoutPhoto.updateCustomWorkoutPicture(
              workoutData.workout.customIcon,
              R.drawable.icon_custom_workout,
              PhotoHandler.BitmapSize.LARGE
            )
          }
        }
      } else if (workoutData.othersWorkout != null) {
        // Workout shared with the user by someone else
        binding.challengeIcon.visibility = View.GONE
        binding.circle.visibility = View.GONE
        binding.workoutIcon.visibility = View.GONE
        binding.summarySubtitle.text = getString(R.string.you_completed_the_workout, workoutData.othersWorkout.name)
        binding.customWorkoutPhoto.visibility = View.VISIBLE
        binding.customWorkoutIcon.visibility = View.GONE
        itemsToRevealViews.add(binding.customWorkoutPhoto)
        // Shared workouts always use the photo view, loading othersWorkout.icon with the same
        // fallback drawable and size as custom workouts.
        binding.customWorkoutPhoto.updateCustomWorkoutPicture(
          workoutData.othersWorkout.icon,
          R.drawable.icon_custom_workout,
          PhotoHandler.BitmapSize.LARGE
        )
      } else {
        // No workout data: show the generic custom workout icon
        binding.challengeIcon.visibility = View.GONE
        binding.circle.visibility = View.GONE
        binding.workoutIcon.visibility = View.GONE
        if (workoutData.workout?.customName != null) {
          binding.summarySubtitle.text = getString(R.string.you_completed_the_workout)
        }
        binding.customWorkoutIcon.visibility = View.VISIBLE
        binding.customWorkoutPhoto.visibility = View.GONE
        itemsToRevealViews.add(binding.customWorkoutIcon)
        binding.challengeIcon.setImageResource(R.drawable.icon_custom_workout)
      }
      // Circuits is always shown, and divider 1 is always visible in this path. Time shows only
      // for a positive duration. Calories and divider 2 show only when calories are above zero.
      binding.summaryItem1Title.text = getString(R.string.circuits)
      binding.summaryItem1Value.text = workoutData.circuits.toString()
      binding.lineDivider1.visibility = View.VISIBLE
      binding.summaryItem2.visibility = if (workoutData.duration > 0) View.VISIBLE else View.GONE
      binding.summaryItem2Title.text = getString(R.string.time)
      binding.summaryItem2Value.text = DateTimeUtils.getTimeForDuration(context, workoutData.duration)
      binding.summaryItem3Title.text = getString(R.string.calories)
      if (workoutData.calories > 0) {
        binding.lineDivider2.visibility = View.VISIBLE
        binding.summaryItem3.visibility = View.VISIBLE
        binding.summaryItem3Value.text = workoutData.calories.toString()
      } else {
        binding.lineDivider2.visibility = View.GONE
        binding.summaryItem3.visibility = View.GONE
      }
    } else {
      // External activity
      saveWorkoutEnabled = false
      rateWorkoutEnabled = false
      baseActivity.invalidateOptionsMenu()

      // The subtitle prefers the activity name recorded on the external workout and falls back to
      // the localized name of its type.
      binding.summarySubtitle.text = getString(
        R.string.external_workout_added_to_journey,
        workoutData.externalWorkout?.activityName
          ?: getString(workoutData.externalWorkoutType.getInfo().nameResString)
      )
      binding.workoutIcon.setImageResource(workoutData.externalWorkoutType.getInfo().iconLargeDrawableRes)
      binding.challengeIcon.visibility = View.GONE
      binding.circle.visibility = View.VISIBLE
      binding.workoutIcon.visibility = View.VISIBLE
      binding.customWorkoutIcon.visibility = View.GONE
      binding.customWorkoutPhoto.visibility = View.GONE
      itemsToRevealViews.add(binding.circle)
      itemsToRevealViews.add(binding.workoutIcon)
      // In this path item 1 holds time and item 2 holds distance. Calories and divider 2 are
      // always hidden.
      binding.summaryItem1.visibility = if (workoutData.duration > 0) View.VISIBLE else View.GONE
      binding.summaryItem1Title.text = getString(R.string.time)
      binding.summaryItem1Value.text = DateTimeUtils.getTimeForDuration(context, workoutData.duration)
      // A note was added as part of completing workout -> hide add note button, show actual note
      val note = workoutData.note
      if (!note.isNullOrEmpty()) {
        binding.addNoteEditText.setText(workoutData.note)
        binding.addNoteButton.visibility = View.GONE
        binding.addNoteEditText.visibility = View.VISIBLE
      }
      // Example: a distance of 0 m hides item 2 and divider 1. A distance of 5000 m with a
      // positive duration shows both items with the divider between them, in the user's preferred
      // distance units.
      if (workoutData.distance.meters > 0) {
        binding.lineDivider1.visibility = if (binding.summaryItem1.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.summaryItem2.visibility = View.VISIBLE
        binding.summaryItem2Title.text = getString(R.string.other_activity_distance)
        binding.summaryItem2Value.text = workoutData.distance.toLocalizedString(
          requireContext(),
          UnitLocale.getPreferredDistanceUnits(requireContext()),
          false
        )
      } else {
        binding.lineDivider1.visibility = View.GONE
        binding.summaryItem2.visibility = View.GONE
      }
      binding.lineDivider2.visibility = View.GONE
      binding.summaryItem3.visibility = View.GONE
    }

    // The reveal runs only on the first bind. Later binds just make the confetti visible, unless
    // the reveal is still pending.
    if (!confettiStarted && !confettiRunning) {
      // Reveal the views of the workout / challenge / arena icons,
      // only once, when the view is first created and loaded with data
      binding.confetti.visibility = View.INVISIBLE
      confettiRunning = true
      // lifecycleScope uses the immediate main dispatcher, and this block never suspends. Started
      // from the main-thread observer, it therefore runs to its end before launch returns: alpha
      // is reset, fade-ins start, and the confetti becomes visible.
      lifecycleScope.launch {
        itemsToRevealViews.forEach { revealedView ->
          revealedView.alpha = 0f
          revealedView.animate().alpha(1f).start()
        }
        binding.confetti.visibility = View.VISIBLE
        confettiRunning = false
      }
      confettiStarted = true
    } else if (!confettiRunning) {
      // Already revealed, keep the confetti visible
      binding.confetti.visibility = View.VISIBLE
    }

    // Always set the dropdown menu items
    val actionMenuItemList = mutableListOf<ActionMenuItem>()
    // Share is always the first entry. Rate and Save follow only when their flags allow, so the
    // menu has one to three items.
    actionMenuItemList.add(ActionMenuItem(
      title = getString(R.string.share),
      onClick = { onShareMenuClicked() },
      icon = R.drawable.icon_share
    ))
    if (rateWorkoutEnabled) {
      actionMenuItemList.add(ActionMenuItem(
        title = getString(R.string.rate_workout),
        onClick = { onRateMenuClicked() }
      ))
    }
    if (saveWorkoutEnabled) {
      actionMenuItemList.add(ActionMenuItem(
        title = getString(R.string.save_workout),
        onClick = { onSaveMenuClicked() }
      ))
    }
    // The whole list is replaced on each bind, so flag changes made above take effect.
    dropDownMenuItems = actionMenuItemList.toPersistentList()
  }

  private fun onShareMenuClicked() {
    // The listener receives summary data from the view model and passes it to shareSummary.
    viewModel.onShareClicked(object : WorkoutCompleteSummaryViewModel.OnShareClickedListener { override fun onShareClicked(summaryData: SummaryData) {
      shareSummary(summaryData)
    } })
  }

  private fun onRateMenuClicked() {
    // Rating needs a seven workout id. With the -1 default, nothing opens.
    if (sevenWorkoutId != -1) {
      baseActivity.openBottomSheet(WorkoutCompleteSummaryRateWorkoutBottomSheet.newInstance(sevenWorkoutId))
    }
  }

  private fun onSaveMenuClicked() {
    // The saved workout is named with the localized custom_workout string.
    viewModel.saveFreestyleWorkout(
      customWorkoutName = getString(R.string.custom_workout),
      listener = object : WorkoutCompleteSummaryViewModel.OnFreestyleWorkoutSavedListener { override fun onFreestyleWorkoutSaved() {
        // Once saved, the freestyle workout is no longer offered for saving
        saveWorkoutEnabled = false
        baseActivity.invalidateOptionsMenu()
      } }
    )
  }

  internal fun shareSummary(workoutData: SummaryData) {
    // An intent is built only for challenges or for workouts. A summary with neither challengeData
    // nor workout, such as an arena or shared workout, sends no analytics and opens no chooser.
    var shareIntent: Intent? = null
    if (workoutData.challengeData != null) {
      shareIntent = ShareUtils.getWorkoutCompleteShareIntentChallenge(
        baseActivity,
        workoutData.challengeData.day,
        Workout30DayChallengesManager.getWorkoutChallengeForId(workoutData.challengeData.challengeType.id),
        DateTimeUtils.getTimeForDuration(baseActivity, workoutData.duration),
        if (workoutData.calories > 0) workoutData.calories.toString() + " " + requireActivity().getString(R.string.unit_short_calories) else "-"
      )
    } else if (workoutData.workout != null) {
      shareIntent = ShareUtils.getWorkoutCompleteShareIntent(
        baseActivity,
        SevenMonthChallengeController.getInstance().sevenMonthChallenge.daysForActiveChallenge,
        workoutData.workout.name,
        DateTimeUtils.getTimeForDuration(baseActivity, workoutData.duration),
        resources.getQuantityString(R.plurals.circuits, workoutData.circuits, workoutData.circuits),
        null
      )
    }
    if (shareIntent != null) {
      // The share analytics event is sent only when a chooser is actually launched.
      analyticsController.sendEvent(Share(Share.Option.WORKOUT, Referrer.WC_SUMMARY))
      startActivity(Intent.createChooser(shareIntent, getString(R.string.share)))
    }
  }

  private fun bindArenaBadge(background: ImageView, foreground: TextView, day: Int) {
    // Thresholds are checked in order with a strict less-than, so a day exactly at the silver
    // threshold is already silver. A day at or above the total day count gets the champion medal,
    // with the number view hidden.
    when {
      day < Arena.getDaysForSilver() -> {
        background.setImageDrawable(
          ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_icon_arena_medal_bronze,
            null
          )
        )
        foreground.setTextColor(Color.parseColor("#FFB45800"))
      }

      day < Arena.getDaysForGold() -> {
        background.setImageDrawable(
          ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_icon_arena_medal_silver,
            null
          )
        )
        foreground.setTextColor(Color.parseColor("#FF8E90A6"))
      }

      day < Arena.getDaysCount() -> {
        background.setImageDrawable(
          ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_icon_arena_medal_gold,
            null
          )
        )
        foreground.setTextColor(Color.parseColor("#FFE97E00"))
      }

      else -> {
        background.setImageDrawable(
          ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_icon_arena_medal_champion,
            null
          )
        )
        foreground.visibility = View.GONE
      }
    }
    // The text is set in every case, including the champion case where the view is already hidden.
    foreground.text = day.toString()
  }

  fun showFeedbackChangedToast(feedback: RODifficultyFeedback) {
    // Any feedback other than too easy or too hard is reported with the good label.
    var sbTitle = getString(R.string.feedback_good)
    if (feedback == RODifficultyFeedback.TOO_EASY) {
      sbTitle = getString(R.string.feedback_too_easy)
    } else if (feedback == RODifficultyFeedback.TOO_HARD) {
      sbTitle = getString(R.string.feedback_too_hard)
    }

    // The toast shows only while the fragment is valid and resumed; otherwise the change passes
    // without a message.
    if (isValidAndResumed()) {
      SevenToast.newInstance(requireContext(), lifecycle)
        .setType(SevenToastType.TOAST_SUCCESS)
        .setTitle(getString(R.string.workout_rated_saved))
        .setSubtitle(getString(R.string.workout_rated_subtitle, sbTitle))
        .show()
    }
  }

  companion object {

    /**
     * Argument keys shared by both factories and read in onCreate.
     */
    const val ARG_SEVEN_WORKOUT_ID = "ARG_SEVEN_WORKOUT_ID"
    const val ARG_EXTERNAL_WORKOUT_ID = "ARG_EXTERNAL_WORKOUT_ID"
    const val ARG_EXERCISE_IDS_LIST = "ARG_EXERCISE_IDS_LIST"
    const val SUMMARY_ARG_IS_LAST_STEP = "SUMMARY_ARG_IS_LAST_STEP"

    /**
     * Creates a new instance of the WorkoutCompleteSummaryFragment.
     */
    @JvmStatic
    fun newInstance(
      wsSevenId: Int,
      listOfExerciseIds: List<Int>,
      isLastStep: Boolean
    ) =
      WorkoutCompleteSummaryFragment().apply {
        // This factory passes no external id, so onCreate reads -1 for it.
        arguments = bundleOf(
          ARG_SEVEN_WORKOUT_ID to wsSevenId,
          ARG_EXERCISE_IDS_LIST to listOfExerciseIds,
          SUMMARY_ARG_IS_LAST_STEP to isLastStep
        )
      }

    @JvmStatic
    fun newInstance(
      sevenWorkoutId: Int?,
      externalWorkoutId: Int?,
      isLastStep: Boolean
    ) =
      WorkoutCompleteSummaryFragment().apply {
        // Null ids are stored as null and read back as -1. No exercise list is passed, so a
        // fragment made by this factory never offers to save a freestyle workout.
        arguments = bundleOf(
          ARG_SEVEN_WORKOUT_ID to sevenWorkoutId,
          ARG_EXTERNAL_WORKOUT_ID to externalWorkoutId,
          SUMMARY_ARG_IS_LAST_STEP to isLastStep
        )
      }
  }
}
