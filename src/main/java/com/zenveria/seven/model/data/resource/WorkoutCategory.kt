/*
 * Describes a workout category by its id and Android resource ids, deriving its kind flags from
 * the id and choosing a cover by device type.
 */
package com.zenveria.seven.model.data.resource

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenveria.seven.util.CommonUtils
import java.util.Objects

class WorkoutCategory(
    val id: Int,
    @StringRes var title: Int,
    @StringRes var shortDescription: Int,
    @StringRes var description: Int,
    @param:DrawableRes private val detailCover: Int,
    @param:DrawableRes private val detailCoverTablet: Int,
    @param:DrawableRes val icon: Int,
    @param:ColorRes val startColor: Int = 0,
    @param:ColorRes val endColor: Int = 0
) {
    /**
     * Each kind flag compares id with a fixed value, so a category's kind is set at construction
     * and cannot change.
     */
    val isQuickStarter: Boolean
        get() = id == 1000

    val isPlan: Boolean
        get() = id == 1001

    val isFavourite: Boolean
        get() = id == 1002

    val isUnlockedWorkouts: Boolean
        get() = id == 1003

    val isCustom: Boolean
        get() = id == 0

    /**
     * The special category holds the seasonal workouts; the oldest learn tab shows it under the
     * season's title.
     */
    val isSeasonal: Boolean
        get() = id == 6

    /**
     * A title given as text, shown in place of the title resource when set.
     */
    var titleText: String? = null
        private set

    fun setTitle(title: String) {
        titleText = title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps a subclass instance from ever equalling a plain
        // category.
        if (other == null || javaClass != other.javaClass) return false
        other as WorkoutCategory
        return id == other.id
    }

    /**
     * Hashes only id, matching equals, so two categories with one id but different titles act as
     * one set or map key.
     */
    override fun hashCode(): Int = Objects.hash(id)

    val isCategoryForCategories: Boolean
        get() = id == 1004

    @SuppressLint("ResourceType")
    @DrawableRes
    fun getDetailCover(context: Context?): Int = if (CommonUtils.isTablet(context) && detailCoverTablet > 0) {
        detailCoverTablet
    } else {
        detailCover
    }
}
