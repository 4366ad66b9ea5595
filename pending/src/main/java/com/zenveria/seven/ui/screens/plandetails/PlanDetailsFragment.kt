/*
 * Shows one plan's details in three parts: a header of plan days with scheduled and completed
 * workouts, a list of the week's workouts, and a collapsing toolbar that offers the next workout.
 * In onCreate the fragment gives the view model its managers, subscribes it to the event bus and
 * starts the data fetch. onViewCreated then observes three LiveData streams and rebuilds the
 * matching views on each emission. Taps and menu actions go back to the view model, tagged with
 * where the tap happened. The event-bus subscription lasts until onDestroy.
 */
package com.zenveria.seven.ui.screens.plandetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentPlanDetailsBinding
import com.zenveria.seven.legacy.core.database.entity.Plan
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.PlanWorkoutTapped
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemWorkoutDetailWithEndIconView
import com.zenveria.seven.ui.view.SevenAppBarLayout
import com.zenveria.seven.ui.view.ToolbarPlanView
import com.zenveria.seven.legacy.util.DateTimeUtils

class PlanDetailsFragment : BrowsableBaseFragment() {

    private lateinit var binding: FragmentPlanDetailsBinding

    private val viewModel: PlanDetailsViewModel by viewModel()

    companion object {

        /**
         * Creates a new instance of [PlanDetailsFragment]
         *
         * @return Init [PlanDetailsFragment]
         */
        @JvmStatic
        fun newInstance(): PlanDetailsFragment {
            return PlanDetailsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every manager is assigned before the two calls below, so they run with the managers
        // already set; the three database managers and the start handler share the fragment's
        // realm.
        viewModel.planWeekDataManager = PlanWeekDataManager.newInstance(baseActivity)
        viewModel.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)
        viewModel.planManager = PlanManager.newInstance(realm)
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.workoutStartHandler = WorkoutStartHandler.newInstance(activity, realm)
        viewModel.dataChangeManager = DataChangeManager.getInstance()

        // Paired with unsubscribeToEventBus in onDestroy, so the subscription follows the
        // fragment's lifetime, not its view's.
        viewModel.subscribeToEventBus()

        // Runs before any view exists; LiveData hands the latest value to each observer once it
        // attaches in onViewCreated.
        viewModel.fetchAllData()

        // Without this, onCreateOptionsMenu is never called and the edit action does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.plan_details, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates through the fragment's own layoutInflater rather than the inflater parameter;
        // the binding root is then wrapped by setupWithBaseView.
        binding = FragmentPlanDetailsBinding.inflate(layoutInflater)

        return setupWithBaseView(inflater, container, binding.root, false, false)
    }

    override fun onDestroy() {
        // Unsubscribes before super, while the view model is still in use by this fragment.
        viewModel.unsubscribeToEventBus()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The edit action is handled here, but super's result is still returned, so this method
        // does not mark the item as consumed itself.
        if (item.itemId == R.id.action_edit) {
            viewModel.onEditPlanClick(baseActivity)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Resets the shared app bar title each time the fragment becomes visible again.
        sevenAppBarLayout?.changeToolbarTitle(getString(R.string.plan))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.planHeader.observe(viewLifecycleOwner, Observer { planHeaderData ->
            binding.planHeader.setupDays(
                planHeaderData.days,
                planHeaderData.scheduledWorkouts,
                planHeaderData.completedWorkouts
            )
            // Set on each emission, which replaces the listener from the previous emission.
            binding.planHeader.setWorkoutSelectedListener { w ->
                viewModel.onWorkoutItemClick(
                    w,
                    PlanWorkoutTapped.Location.PlanHeader,
                    baseActivity
                )
            }
        })

        // Clears the old rows first, so a new emission rebuilds the list instead of adding
        // duplicate rows.
        viewModel.workoutsItems.observe(viewLifecycleOwner, Observer { data ->
            binding.weekWorkoutItems.removeAllViews()
            // Planned workouts are matched to the last enabled days
            val itemsOffset = data.enabledDays.size - data.plannedWorkout.size

            data.plannedWorkout.mapIndexed { i, workout ->
                val endIcon = if (data.completedWorkouts.contains(workout)) {
                    R.drawable.tableview_checkmark
                } else if (!data.workoutsUnlockedInPlan) {
                    R.drawable.icon_lock_small
                } else null

                val icon =
                    ImageType.DrawableResource(workout.getIconResId(context, WorkoutIconType.ICON_SMALL))

                val view = ListItemWorkoutDetailWithEndIconView(requireContext())
                // A non-null end icon selects the row type with an end icon; a null one falls
                // through to the plain icon-and-text type.
                val viewType = endIcon?.let {
                    ListItemWorkoutDetailWithEndIconView.Type.IconAndTextWithEndIcon(
                        icon,
                        workout.name,
                        DateTimeUtils.getDayName(data.enabledDays[i + itemsOffset], "EEEE"), endIcon
                    )
                } ?: run {
                    ListItemWorkoutDetailWithEndIconView.Type.SimpleIconAndText(
                        icon,
                        workout.name,
                        DateTimeUtils.getDayName(data.enabledDays[i + itemsOffset], "EEEE")
                    )
                }

                // Same handler as the header, but tagged PlanList so the two tap sources stay
                // apart.
                view.setupView(viewType) {
                    viewModel.onWorkoutItemClick(
                        workout,
                        PlanWorkoutTapped.Location.PlanList,
                        baseActivity
                    )
                }

                view
            }.forEach { binding.weekWorkoutItems.addView(it) }
        })

        // A new toolbar view is built on each emission and replaces the previous header through
        // setupToolbarWithHeader.
        viewModel.planToolbarData.observe(viewLifecycleOwner, Observer { data ->
            val planView = ToolbarPlanView(requireContext(), null)

            planView.setupView(
                data.plan,
                data.nextWorkout,
                data.workoutUnlocked,
                data.currentWeek,
                data.completedPlanWorkouts,
                data.totalPlanWorkouts,
                data.isFirstWorkout,
                object : ToolbarPlanView.ToolbarPlanClickListener {
                    override fun onStartWorkoutClicked(plan: Plan, workout: RealmWorkout) {
                        // A fresh AssetDownloadModelManager is created on each start tap and
                        // passed along with the plan and workout.
                        viewModel.onStartNextWorkoutClick(
                            plan, workout,
                            AssetDownloadModelManager.newInstance(requireContext()), baseActivity
                        )
                    }

                }
            )

            sevenAppBarLayout?.setupToolbarWithHeader(
                planView,
                SevenAppBarLayout.StyleType.COLLAPSING_HEADER_PLAN
            )
        })
    }
}
