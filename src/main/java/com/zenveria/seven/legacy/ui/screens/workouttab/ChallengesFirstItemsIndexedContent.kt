/*
 * Renders the challenge at a given index, then reads the state at that index and the next one in
 * states to decide whether a separator follows, marking where the running challenges end.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi

// Draws one challenge and, after the last running one, a separator before the inactive or completed ones.
internal class ChallengesFirstItemsIndexedContent(
    private val items: List<ThirtyDayChallengeUi>,
    private val onClick: (ThirtyDayChallengeType, Boolean) -> Unit,
    private val states: List<ThirtyDayChallengeUi>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        ChallengeItemView(
            ui = items[index],
            onClickAction = onClick,
        )

        val currentItem = index
        val lastItem = states.size - 1
        // The separator appears only when this state is ACTIVE or TODAY_COMPLETED and the next is
        // INACTIVE or COMPLETED; for states ACTIVE, TODAY_COMPLETED, INACTIVE it appears after
        // index 1 only.
        if (states[index].state == ChallengeState.ACTIVE ||
            states[index].state == ChallengeState.TODAY_COMPLETED
        ) {
            // Skipping the last index keeps states[index + 1] from reading past the end of the
            // list.
            if (currentItem != lastItem) {
                if (states[index + 1].state == ChallengeState.INACTIVE ||
                    states[index + 1].state == ChallengeState.COMPLETED
                ) {
                    ChallengeItemSeparator(
                        modifier = Modifier.padding(
                            start = 4.dp,
                            top = 26.dp,
                            end = 4.dp,
                        ),
                    )
                }
            }
        }
    }
}
