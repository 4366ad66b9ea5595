/*
 * Builds list rows for exercises, displayed by a ListItemExerciseDetailWithEndIconView. Callers go
 * through forData, which decides the row type once from the lock state and the optional end icon,
 * and wraps the row click with the row's index. onViewBound then hands both of these to the view
 * on each bind.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemExerciseDetailWithEndIconView
import com.zenveria.seven.util.AssetsManager

/**
 * Private so the row type can only be derived inside forData.
 */
class ListItemExerciseDetail private constructor(
    private val itemType: ListItemExerciseDetailWithEndIconView.Type,
    private val onListItemClick: () -> Unit,
) : AdapterItem<ListItemExerciseDetailWithEndIconView>() {

    override fun getNewView(parent: ViewGroup) = ListItemExerciseDetailWithEndIconView(parent.context)

    override fun onViewBound(view: ListItemExerciseDetailWithEndIconView) {
        view.setupView(itemType, onListItemClick)
    }

    companion object {
        /**
         * Builds one row. The index goes both to Locked rows and to onIndexedListItemClick, so an
         * item built with index 3 reports 3 when clicked.
         */
        fun forData(
            context: Context,
            exercise: RealmExercise,
            index: Int,
            isWorkoutUnlocked: Boolean,
            instructorModel: ROInstructorModel,
            onIndexedListItemClick: (Int) -> Unit,
            endIconInformation: EndIconInformation? = null
        ) = ListItemExerciseDetail(
            itemType = when {
                // Locked rows carry only the index; no thumbnail is looked up for them.
                !isWorkoutUnlocked -> ListItemExerciseDetailWithEndIconView.Type.Locked(index)
                else -> {
                    val exerciseThumbnailUri = AssetsManager.getExerciseThumbnailUri(context, exercise.id, instructorModel)

                    when {
                        // Without end icon information, the row shows only the thumbnail and name;
                        // with it, the icon and its click handler are passed through.
                        endIconInformation == null -> ListItemExerciseDetailWithEndIconView.Type.SimpleIconAndText(
                            imageType = ImageType.Uri(exerciseThumbnailUri),
                            exerciseName = exercise.name
                        )

                        else -> ListItemExerciseDetailWithEndIconView.Type.IconAndTextWithEndIcon(
                            imageType = ImageType.Uri(exerciseThumbnailUri),
                            exerciseName = exercise.name,
                            endIconResource = endIconInformation.icon,
                            onEndIconClick = endIconInformation.onEndIconClick
                        )
                    }
                }
            },
            onListItemClick = { onIndexedListItemClick(index) }
        )
    }

    /**
     * Pairs a drawable resource with its click action; an unlocked exercise given one in forData
     * gets an end icon.
     */
    data class EndIconInformation(
        @DrawableRes val icon: Int,
        val onEndIconClick: () -> Unit
    )
}
