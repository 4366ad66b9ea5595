/*
 * Builds the feed details view model for a dependency container that calls it with a scope and
 * parameters. GetFeedActivityUseCase is resolved through ExceptionFactory.resolve, and it is the
 * only lookup that receives the caller's params. The other eight dependencies come from
 * scope.get() by type alone. Each call constructs a new view model from these nine values.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsViewModel
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

class FeedDetailsViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The result of resolve is cast with as, so a null or a value of another type makes this
        // line throw before anything else is looked up or built.
        val gfauc = ExceptionFactory.resolve(scope, params, GetFeedActivityUseCase::class.java, null, null) as GetFeedActivityUseCase
        val gfcuc: GetFeedCommentsUseCase = scope.get()
        val fscuc: FeedSendCommentUseCase = scope.get()
        val fdcuc: FeedDeleteCommentUseCase = scope.get()
        val facruc: FeedAddCommentReactionUseCase = scope.get()
        val fdcruc: FeedDeleteCommentReactionUseCase = scope.get()
        val gpsuc: GetProfilesSuggestionUseCase = scope.get()
        val rcuc:ReportCommentUseCase = scope.get()
        val repository: FeedRepository = scope.get()
        // Arguments are positional, so this order must follow the constructor's parameter order,
        // with the repository last.
        return FeedDetailsViewModel(gfauc, gfcuc, fscuc, fdcuc,
            facruc, fdcruc, gpsuc, rcuc, repository)
    }
}
