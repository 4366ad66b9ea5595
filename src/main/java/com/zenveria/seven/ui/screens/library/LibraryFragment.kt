/*
 * Builds the workout library screen: it hands a LibraryViewModel its analytics, event-bus, API and
 * realm-backed manager dependencies, then renders the sections the view model publishes. Those
 * sections are challenge cards, a three-per-card category grid, four styled focus tiles, top
 * workouts and instructor progress. onCreate must finish wiring before the view model subscribes
 * and fetches, and onDestroy undoes that subscription. onViewCreated attaches observers bound to
 * viewLifecycleOwner, so a recreated view gets fresh observers without a refetch. Every tap is
 * routed back to the view model together with baseActivity, except the search action, which logs
 * analytics and starts WorkoutBrowsableActivity directly.
 */
package com.zenveria.seven.ui.screens.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentLibraryBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.AllWorkoutsTapped
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.item.ChallengeCardAdapter
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutCardAdapter
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutClickListener
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.ui.customview.LibraryCategoryView
import com.zenveria.seven.legacy.ui.fragment.allWorkouts.AllWorkoutsFragmentLegacy as AllWorkoutsFragment
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.CommonUtils
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * apiCoordinator, realm, baseActivity, analyticsController, actionMenuItems and setupWithBaseView
 * are used here without being declared in this class.
 */
class LibraryFragment : BrowsableBaseFragment() {

    /**
     * Assigned in onCreateView, and every observer and applyNotificationSpacer reads it, so none
     * of them may run before the view exists or an UninitializedPropertyAccessException follows.
     */
    lateinit var binding: FragmentLibraryBinding

    /**
     * Koin resolves the view model lazily on first access, scoped to this fragment rather than to
     * its view.
     */
    val viewModel by viewModel<LibraryViewModel>()

    /**
     * Runs once per fragment instance, so fetchAllData is not repeated when only the view is
     * recreated; the dependencies are set first so they are in place before subscribing and
     * fetching.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.dataChangeManager = DataChangeManager.getInstance()
        viewModel.apiCoordinator = apiCoordinator
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        viewModel.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through the fragment's own layoutInflater without a parent, and the returned
        // view is whatever setupWithBaseView wraps around the root.
        binding = FragmentLibraryBinding.inflate(layoutInflater)
        val baseView = binding.run { root }
        return setupWithBaseView(baseView)
    }

    /**
     * Pairs with subscribeToEventBus in onCreate, so both ends sit on the fragment lifecycle, not
     * the view lifecycle.
     */
    override fun onDestroy() {
        viewModel.unsubscribeFromEventBus()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission builds a new ChallengeCardAdapter, with 14dp of spacing converted to
        // pixels for the current density.
        viewModel.challenges.observe(viewLifecycleOwner) { challengesData ->
            binding.challengesCards.setupView(
                CommonUtils.getPxFromDp(view.context, 14f),
                3,
                ChallengeCardAdapter(challengesData.challenges) {
                    workoutChallenge -> openChallenge(workoutChallenge)
                }
            )
        }

        viewModel.categories.observe(viewLifecycleOwner) { categoryList ->
            val columns = 3
            // Rounds up so a partial group still gets a card: 7 categories give 7 / 3.0 = 2.33,
            // ceil 3.0, so 3 cards.
            val rows = ceil(categoryList.size / columns.toDouble()).roundToInt()
            // One vertical card per group of three categories
            val cards: List<View> = (0 until rows).map { row ->
                LinearLayout(view.context).apply {
                    orientation = LinearLayout.VERTICAL
                    // The range 0..2 must stay in step with columns; the flat index is column +
                    // row * 3, so row 1, column 2 reads category 5.
                    for (column in 0..2) {
                        val i = column + row * columns
                        // Only the last card can run past the list; with 7 categories, card 2 gets
                        // index 6 alone and skips 7 and 8.
                        if (i >= categoryList.size) {
                            continue
                        }
                        val category = categoryList[i]
                        addView(LibraryCategoryView(view.context).apply {
                            setOnClickListener {
                                openCategory(category, it)
                            }
                            // The category object rides on the view as its tag, next to the click
                            // listener that captures it.
                            tag = category
                            setImage(category.icon)
                            setTitle(view.resources.getString(category.title))
                            setDescription(view.resources.getString(category.shortDescription))
                        })
                    }
                }
            }
            // Cards get wrap-content height, 14dp spacing and a width cap taken from the
            // max_text_width dimension.
            binding.categoriesCards.setCardView(
                cards,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                CommonUtils.getPxFromDp(view.context, 14f),
                view.context.resources.getDimensionPixelSize(R.dimen.max_text_width)
            )
        }

        // Exactly four categories are required; any other size returns early and leaves the tiles
        // as they were. Positions 0 to 3 are tied to the fullbody, upperbody, core and lowerbody
        // colours and gradients.
        viewModel.focusCategories.observe(viewLifecycleOwner) { categoryList ->
            if (categoryList.size != 4) {
                return@observe
            }

            binding.focusItems1.focusLeftItem.apply {
                bottomView.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.focus_fullbody_background)
                gradientView.setImageDrawable(ResourcesCompat.getDrawable(view.resources, R.drawable.gradient_fullbody_bg, null))
                title.text = resources.getString(categoryList[0].title)
                image.setImageResource(categoryList[0].icon)
                focusView.apply {
                    setOnClickListener {
                        // Each tile's listener captures this emission's list and opens the entry
                        // at the tile's fixed position.
                        openFocusLeftCategory(categoryList) }
                }
            }
            binding.focusItems1.focusRightItem.apply {
                bottomView.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.focus_upperbody_background)
                gradientView.setImageDrawable(ResourcesCompat.getDrawable(view.resources, R.drawable.gradient_upperbody_bg, null))
                title.text = resources.getString(categoryList[1].title)
                image.setImageResource(categoryList[1].icon)
                focusView.apply {
                    setOnClickListener {
                        openFocusRightCategory(categoryList)
                    }
                }
            }
            binding.focusItems2.focusLeftItem.apply {
                bottomView.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.focus_core_background)
                gradientView.setImageDrawable(ResourcesCompat.getDrawable(view.resources, R.drawable.gradient_core_bg, null))
                title.text = resources.getString(categoryList[2].title)
                image.setImageResource(categoryList[2].icon)
                focusView.apply {
                    setOnClickListener {
                        openFocusCoreCategory(categoryList)
                    }
                }
            }
            binding.focusItems2.focusRightItem.apply {
                bottomView.backgroundTintList = ContextCompat.getColorStateList(view.context, R.color.focus_lowerbody_background)
                gradientView.setImageDrawable(ResourcesCompat.getDrawable(view.resources, R.drawable.gradient_lowerbody_bg, null))
                title.text = resources.getString(categoryList[3].title)
                image.setImageResource(categoryList[3].icon)
                focusView.apply {
                    setOnClickListener {
                        openFocusLowerCategory(categoryList)
                    }
                }
            }
        }

        // The title always shows 10, whatever the list length; each workout is wrapped as a
        // WorkoutType before it reaches the adapter.
        viewModel.topWorkouts.observe(viewLifecycleOwner) { workoutList ->
            binding.topWorkoutsTitle.text = resources.getString(R.string.top_n, 10)
            binding.topWorkoutsCards.setupView(
                CommonUtils.getPxFromDp(view.context, 13f),
                WorkoutCardAdapter(
                    workoutList!!.map { WorkoutType.fromWorkout(it) },
                    WorkoutClickListener { workoutType ->
                        openTopWorkout(workoutType)
                    }
                )
            )
        }

        // The label shows earned against total instructors, and the listener is re-set on each
        // emission.
        viewModel.countEarnedInstructors.observe(viewLifecycleOwner) { instructorsData ->
            binding.instructorItem.title.text =
                getString(R.string.total_instructors_earned, instructorsData.countEarned, instructorsData.countTotal)
            binding.instructorItem.instructorView.setOnClickListener {
                openInstructors(it)
            }
        }

        binding.allWorkouts.setOnClickListener {
            openAllWorkouts(it)
        }

        // Posting defers the spacer update until the queued message runs, after the current view
        // setup has finished.
        view.post { applyNotificationSpacer() }

        // Replaces the action menu with a single search entry that leads to openAllWorkoutsSearch.
        actionMenuItems = persistentListOf(
                BrowsableBaseFragment.ActionMenuItem(icon = R.drawable.custom_search,
                    title = resources.getString(R.string.search),
                    onClick = { openAllWorkoutsSearch() }
                )
            )

    }

    private fun openChallenge(workoutChallenge: Workout30DayChallenge) {
        // Navigation is left to the view model, which receives baseActivity as the host for any
        // new screen.
        viewModel.onChallengeClick(workoutChallenge, baseActivity)
    }

    private fun openCategory(category: WorkoutCategory, v: View) {
        viewModel.onCategoryClicked(category, baseActivity)
    }

    private fun openFocusLeftCategory(categoryList: List<WorkoutCategory>) {
        // Index 0 matches the left tile of focusItems1, which is set up only when the list has
        // four entries.
        viewModel.onCategoryClicked(categoryList[0], baseActivity)
    }

    private fun openFocusRightCategory(categoryList: List<WorkoutCategory>) {
        viewModel.onCategoryClicked(categoryList[1], baseActivity)
    }

    private fun openFocusCoreCategory(categoryList: List<WorkoutCategory>) {
        viewModel.onCategoryClicked(categoryList[2], baseActivity)
    }

    private fun openFocusLowerCategory(categoryList: List<WorkoutCategory>) {
        viewModel.onCategoryClicked(categoryList[3], baseActivity)
    }

    private fun openTopWorkout(v: WorkoutType) {
        // The tapped card's WorkoutType is forwarded unchanged.
        viewModel.onTopWorkoutClicked(v, baseActivity)
    }

    private fun openInstructors(v: View) {
        viewModel.onLibraryInstructorsClicked(baseActivity)
    }

    private fun openAllWorkouts(v: View) {
        viewModel.viewAllWorkoutsClicked(baseActivity)
    }

    /**
     * Does nothing once the fragment is detached; otherwise the host must be a MainActivity for
     * the cast to succeed.
     */
    private fun applyNotificationSpacer() {
        if (activity != null) {
            val notificationHeight = (activity as MainActivity).notificationAreaHeight
            // A height of zero or less keeps the spacer's layout height from the XML.
            if (notificationHeight > 0) {
                binding.spacerStickyNotification.let { spacer ->
                    val layoutParams = spacer.layoutParams
                    layoutParams.height = notificationHeight
                    // Reassigning the params is what applies the new height, because
                    // setLayoutParams requests a fresh layout.
                    spacer.layoutParams = layoutParams
                }

            }
        }
    }

    private fun openAllWorkoutsSearch() {
        // The event is sent before the activity starts, tagged with the DISCOVER_SEARCH referrer.
        analyticsController.sendEvent(AllWorkoutsTapped(Referrer.DISCOVER_SEARCH))
        // The spread operator passes the two strings as separate vararg arguments: the "true"
        // flag, then the AllWorkouts state's string representation.
        WorkoutBrowsableActivity.startActivity(
            baseActivity, InnerFragmentType.ALL_WORKOUTS, *arrayOf(
                "true",
                AllWorkoutsFragment.AllWorkoutsFragmentState.AllWorkouts.stringRepresentation
            )
        )
    }

}
