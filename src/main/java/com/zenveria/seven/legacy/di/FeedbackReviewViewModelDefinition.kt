/*
 * Koin definition that produces a new FeedbackReviewViewModel on each call, with the
 * AppPreferences resolved from the given scope as its only dependency.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.ui.dialog.feedbackReview.FeedbackReviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FeedbackReviewViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
        FeedbackReviewViewModel(appPreferences = scope.get<AppPreferences>())
}
