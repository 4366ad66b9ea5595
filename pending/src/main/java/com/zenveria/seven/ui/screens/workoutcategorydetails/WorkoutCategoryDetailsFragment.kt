/*
 * Shows one workout category: onCreate reads a category id and a referrer string from the fragment
 * arguments, gives the view model a WorkoutManager over the fragment's realm and asks it to load
 * that category. onViewCreated first installs an empty placeholder adapter, then observes
 * categoryData and, on each emission, fills the header, title, count and description and rebuilds
 * the list adapter. When filters are shown, workouts are grouped under a title for each selected
 * difficulty level; otherwise they are listed flat. Taps on built rows go to the view model, while
 * the placeholder adapter's taps open the workout with the stored referrer.
 */
package com.zenveria.seven.ui.screens.workoutcategorydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentWorkoutCategoryDetailsBinding
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.BaseAdapter
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutListItem
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.favoritesworkouts.WorkoutsItemsAdapter
import com.zenveria.seven.ui.view.EdgeToEdgeView
import com.zenveria.seven.ui.view.SevenAppBarLayout
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCategoryDetailsFragment : BrowsableBaseFragment() {

    private lateinit var binding: FragmentWorkoutCategoryDetailsBinding

    /**
     * Assigned only in onCreate when arguments exist; openWorkoutOnClick reads it, so the fragment
     * is expected to be created through newInstance.
     */
    private lateinit var referrer: Referrer

    /**
     * Replaced with a new BaseAdapter on every categoryData emission.
     */
    private var adapter: BaseAdapter? = null

    val viewModel: WorkoutCategoryDetailsViewModel by viewModel()

    companion object {

        private const val WORKOUT_CATEGORY_KEY = "WorkoutCategoryDetailsFragment.CategoryArg"
        private const val REF_KEY = "WorkoutCategoryDetailsFragment.RefererArg"

        // Puts both values in the arguments bundle, which Android restores when it recreates the
        // fragment, so onCreate can read them again.
        @JvmStatic
        fun newInstance(
            category: Int, referrer: String,
        ) = WorkoutCategoryDetailsFragment().apply {
            arguments = bundleOf(
                WORKOUT_CATEGORY_KEY to category,
                REF_KEY to referrer,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // The manager is handed over before fetchAllData runs below.
        viewModel.setWorkoutManager(
            WorkoutManager.newInstance(realm),
        )
        // Without arguments nothing is fetched and referrer stays unset.
        val args = arguments ?: return
        // Bundle.getInt yields 0 when the key is absent.
        val categoryId: Int = args.getInt(
            WORKOUT_CATEGORY_KEY,
        )
        // A NONE result falls back to WORKOUTS_CATEGORY_LIST; the !! throws if valueOfStr returns
        // null.
        referrer = Referrer.valueOfStr(
            args.getString(
                REF_KEY,
            ),
        ).let { if (it == Referrer.NONE) Referrer.WORKOUTS_CATEGORY_LIST else it }!!

        viewModel.fetchAllData(
            categoryId,
            resources,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent; setupWithBaseView places the binding root inside the base
        // layout.
        binding = FragmentWorkoutCategoryDetailsBinding.inflate(layoutInflater)
        return setupWithBaseView(
            inflater,
            container,
            binding.root,
            false,
            true,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Placeholder until the first categoryData emission swaps in a BaseAdapter; only this
        // adapter routes taps to openWorkoutOnClick.
        binding.workoutsList.adapter =
            WorkoutsItemsAdapter(
                emptyList(),
                MembershipStatus.isUserMember(),
                WorkoutsItemsAdapter.OnWorkoutClickListener { openWorkoutOnClick(it) },
            )

        viewModel.categoryData.observe(viewLifecycleOwner) { data ->
            val adapterItems = mutableListOf<AdapterItem<View>>()
            // A fresh manager per emission, used for the per-workout unlock check below.
            val workoutManager = WorkoutManager.newInstance(realm)
            // Membership short-circuits the unlock check, so a member sees every workout as
            // unlocked.
            val isPremiumUser = MembershipStatus.isUserMember()

            // build toolbar
            val headerView = EdgeToEdgeView(requireActivity()).apply {
                setupContent(
                    title = data.workoutCategory.getDetailCover(requireActivity()),
                    showGradientToTransparent = true,
                )
                // The new header view becomes the toolbar header; the toolbar title is then
                // cleared so only the header shows the category.
                sevenAppBarLayout?.setupToolbarWithHeader(this)
            }
            sevenAppBarLayout?.setupHomeButtonColor(SevenAppBarLayout.StyleType.COLLAPSING_HEADER_PLAN)
            sevenAppBarLayout?.changeToolbarTitle("")

            // build text items
            binding.categoriesTitle.text = resources.getString(data.workoutCategory.title)
            // The count is passed twice: once to pick the plural form (1 picks the singular entry)
            // and once as the format argument.
            binding.workoutsCount.text =
                resources.getQuantityString(
                    R.plurals.num_workouts_c,
                    data.totalWorkoutCount,
                    data.totalWorkoutCount,
                )
            binding.categoriesDescription.text = resources.getString(data.workoutCategory.description)
            binding.filterGroup.visibility = if (data.showFilters) View.VISIBLE else View.GONE

            if (data.showFilters) {
                // With filters on, the count text is hidden and the header gets the category's
                // start and end colours; the flat branch keeps the count and sets no header
                // background.
                binding.workoutsCount.visibility = View.GONE
                binding.filterGroup.visibility = View.VISIBLE
                headerView.setBackground(
                    data.workoutCategory.startColor,
                    data.workoutCategory.endColor,
                )

                // Sections follow selectedFilters order: a title, the workouts whose
                // difficultyLevel equals that level, then a spacer. For two levels matching 3 and
                // 0 workouts this gives title, 3 rows, spacer, title, spacer, which is 7 items;
                // workouts of unselected levels are left out.
                for (filterByLevel in data.selectedFilters) {
                    adapterItems.add(
                        TitleItem()
                            .withText(filterByLevel.getTitle(requireContext()))
                            .withTopPadding(getSpacing(Spacing.S))
                            .withBottomPadding(getSpacing(Spacing.XS)),
                    )
                    adapterItems.addAll(
                        data.workouts
                            .filter { filterByLevel == it.difficultyLevel }
                            .map { workout ->
                                WorkoutListItem(
                                    workout,
                                    isPremiumUser ||
                                        workoutManager.isWorkoutUnlockedStatus(
                                            workout,
                                        ),
                                    false,
                                    {
                                        viewModel.onWorkoutClicked(
                                            it,
                                            baseActivity,
                                        )
                                    },
                                ).withMargins(
                                    getSpacing(Spacing.SIDE),
                                    getSpacing(Spacing.XS_CARD),
                                    getSpacing(Spacing.DP4),
                                    getSpacing(Spacing.XS_CARD),
                                )
                            },
                    )
                    adapterItems.add(
                        EmptyItem().withHeight(getSpacing(Spacing.S)),
                    )
                }

                // Built only after every section is added, so the list swaps in one step.
                adapter = BaseAdapter(adapterItems)
                binding.workoutsList.adapter = adapter
            } else {
                // Flat list in data.workouts order, with no titles or spacers but the same margins
                // and unlock rule.
                adapterItems.addAll(
                    data.workouts.map { workout ->
                        WorkoutListItem(
                            workout,
                            isPremiumUser ||
                                workoutManager.isWorkoutUnlockedStatus(
                                    workout,
                                ),
                            false,
                            {
                                viewModel.onWorkoutClicked(
                                    it,
                                    baseActivity,
                                )
                            },
                        ).withMargins(
                            getSpacing(Spacing.SIDE),
                            getSpacing(Spacing.XS_CARD),
                            getSpacing(Spacing.DP4),
                            getSpacing(Spacing.XS_CARD),
                        )
                    },
                )
                adapter = BaseAdapter(adapterItems)
                binding.workoutsList.adapter = adapter
            }
        }
    }

    /**
     * Uses the referrer resolved in onCreate, so the opened workout is attributed to how this
     * screen was reached.
     */
    private fun openWorkoutOnClick(workout: RealmWorkout) =
        baseActivity.openWorkout(
            workout,
            referrer,
        )
}
