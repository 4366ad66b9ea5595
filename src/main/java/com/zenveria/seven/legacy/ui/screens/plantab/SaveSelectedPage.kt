/*
 * Copies the pager's current page index into the fragment's savedSelectedPageState when invoked.
 */
package com.zenveria.seven.legacy.ui.screens.plantab

import com.google.accompanist.pager.PagerState

class SaveSelectedPage(private val fragment: PlanTabFragment, private val pagerState: PagerState) {
    suspend fun invoke() {
        fragment.savedSelectedPageState = pagerState.currentPage
    }
}
