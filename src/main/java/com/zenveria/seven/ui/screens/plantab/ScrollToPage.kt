/*
 * Suspends while the pager animates to the given page, passing the page straight to
 * animateScrollToPage.
 */
package com.zenveria.seven.ui.screens.plantab

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun ScrollToPage(state: PagerState, page: Int) {
    state.animateScrollToPage(page)
}
