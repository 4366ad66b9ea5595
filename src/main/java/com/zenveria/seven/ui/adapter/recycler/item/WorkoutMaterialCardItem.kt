/*
 * Builds a WorkoutMaterialCardItemView from the parent's context. On every bind it passes the view
 * the drawable resource id, title, description and click action unchanged, and the view decides
 * how they are shown.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutMaterialCardItemView

class WorkoutMaterialCardItem(
    @DrawableRes private val imageRes: Int,
    private val titleText: String,
    private val descriptionText: String,
    private val onClick: () -> Unit
) : AdapterItem<WorkoutMaterialCardItemView>() {

    override fun getNewView(parent: ViewGroup): WorkoutMaterialCardItemView {
        return WorkoutMaterialCardItemView(parent.context)
    }

    override fun onViewBound(view: WorkoutMaterialCardItemView) {
        view.setupView(imageRes, titleText, descriptionText, onClick)
    }
}
