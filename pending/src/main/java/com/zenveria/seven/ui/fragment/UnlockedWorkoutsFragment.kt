/*
 * Builds a scrolling list of the workouts that WorkoutManager reports as unlocked, under a header
 * that shows one category's title, description and cover image. onCreateView loads
 * unlockedCategory before it calls refreshRecyclerView, because getAdapterData reads that lateinit
 * field. Tapping a workout row opens that workout through the base activity.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleSubtitleHeaderItem
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutClickableListItem
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.view.EdgeToEdgeView
import com.zenveria.seven.ui.view.WorkoutClickableListItemView
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing

class UnlockedWorkoutsFragment : BaseRecyclerFragment() {
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var unlockedCategory: WorkoutCategory

    /**
     * The rows come in a fixed order: the category header, a "workouts" title, one row for each
     * unlocked workout, then a bottom spacer. The workout query runs again each time the list is
     * rebuilt.
     */
    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        val adapterItems = mutableListOf<AdapterItem<*>>()
        val workoutList = WorkoutManager.newInstance(realm).getAllUnlockedWorkouts(false, true, true)
        adapterItems.add(
            TitleSubtitleHeaderItem(unlockedCategory.title, unlockedCategory.description, 4).withTopMargin(
                getSpacing(Spacing.M)).withSideMargins(getSpacing(Spacing.S)).withBottomMargin(getSpacing(Spacing.M))
        )
        adapterItems.add(TitleItem().withText(resources.getString(R.string.workouts)).withBottomPadding(getSpacing(Spacing.S)))
        // Each row's listener captures its own workout, so a tap opens that workout with the
        // WORKOUT_ROOT referrer.
        adapterItems.addAll(workoutList.map { workout ->
            WorkoutClickableListItem(
                workout.name,
                workout.getIconResId(context, WorkoutIconType.ICON_SMALL),
                object: WorkoutClickableListItemView.ItemClickListener {
                    override fun onItemClick() {
                        baseActivity.openWorkout(workout, Referrer.WORKOUT_ROOT)
                    }
                })
        })
        adapterItems.add(EmptyItem().withHeight(resources.getDimensionPixelSize(R.dimen.spacing_m)))
        return adapterItems
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = setupWithBaseView(inflater, container, R.layout.fragment_recycler_view, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        // The category is looked up by a fixed id, using this fragment's resources.
        unlockedCategory = WorkoutCategoryManager.getCategoryById(1003, resources)
        val header = EdgeToEdgeView(baseActivity)
        // The cover is cropped to fill the header, and the header is placed inside the app bar's
        // toolbar.
        header.setupContent(unlockedCategory.getDetailCover(baseActivity), ImageView.ScaleType.CENTER_CROP)
        sevenAppBarLayout.setupToolbarWithHeader(header)
        sevenAppBarLayout.changeToolbarTitle(unlockedCategory.title)
        // This runs only after unlockedCategory is set, so the header row can read it.
        refreshRecyclerView()
        return view
    }
}
