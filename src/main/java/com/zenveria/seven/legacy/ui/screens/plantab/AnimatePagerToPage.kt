/*
 * Animates the pager to the page fixed at construction, suspending while the scroll runs.
 */
package com.zenveria.seven.legacy.ui.screens.plantab

import com.google.accompanist.pager.PagerState

class AnimatePagerToPage(private val pagerState: PagerState, private val page: Int) {
    suspend fun invoke() {
        pagerState.animateScrollToPage(page)
    }
}
