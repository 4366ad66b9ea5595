/*
 * Renders the instructor at a given lazy-list index as a non-VIP, animated card whose click
 * handler is built from onItemClick and that instructor.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.screens.workouttab.component.InstructorCard

import unnamed.InstructorIdCallback

// Draws one instructor card with the list's item animation.
internal class InstructorsFirstItemContent(
    private val items: List<Instructor>,
    private val onItemClick: (id: String?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val instructor = items[index]
        InstructorCard(
            instructor = instructor,
            isVip = false,
            onClick = remember(onItemClick, instructor) {
                // Remembered per handler and instructor pair, so recomposition reuses the callback
                // until either of them changes.
                InstructorIdCallback(
                    onItemClick,
                    instructor,
                    0,
                )
            },
            modifier = with(scope) { Modifier.animateItem() },
        )
    }
}
