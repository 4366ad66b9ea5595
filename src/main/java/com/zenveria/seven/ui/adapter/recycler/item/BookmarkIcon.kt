/*
 * Pairs a bookmark flag with the listener to call when it changes.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import com.zenveria.seven.ui.customview.workout.WorkoutBookmarkItemView

class BookmarkIcon(
    val isBookmarked: Boolean,
    val workoutBookmarkCheckChangeListener: WorkoutBookmarkItemView.BookmarkCheckChangeListener
)
