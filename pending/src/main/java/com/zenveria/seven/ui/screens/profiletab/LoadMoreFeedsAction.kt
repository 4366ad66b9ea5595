/*
 * Lets callers run the view model's loadMoreFeeds as a suspend function value.
 */
package com.zenveria.seven.ui.screens.profiletab

internal class LoadMoreFeedsAction(
    private val model: ProfileTabViewModel,
) {
    suspend operator fun invoke() {
        model.loadMoreFeeds()
    }
}
