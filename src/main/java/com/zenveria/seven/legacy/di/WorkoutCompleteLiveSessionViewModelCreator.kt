/*
 * Builds the live-session workout-complete view model as a Koin factory function from eight use
 * cases. The participants use case comes from a parameterized resolve that also receives the
 * caller's parameter holder. The seven feed use cases come from the scope, with each type taken
 * from its declared variable. All of them go to the constructor by position, so the order must
 * follow its parameter list.
 */
package com.zenveria.seven.legacy.di

import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.ExceptionFactory

/**
 * Creates [WorkoutCompleteLiveSessionViewModel]. The [GetLiveSessionParticipantsUseCase] is
 * resolved through the scope and the given parameters; the feed use cases come from the Koin [Scope].
 */
class WorkoutCompleteLiveSessionViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel {
        // The holder is forwarded only here, and the cast throws ClassCastException if the
        // resolved value has another type.
        val getLiveSessionParticipantsUseCase = ExceptionFactory.resolveParameterized(
            scope,
            holder,
            GetLiveSessionParticipantsUseCase::class.java,
            null,
            null,
        ) as GetLiveSessionParticipantsUseCase
        // scope.get() infers the definition to fetch from the declared variable type. Each type
        // annotation on these lines is therefore what selects the use case, and removing one
        // leaves the call with nothing to infer.
        val getFeedActivityUseCase: GetFeedActivityUseCase = scope.get()
        val getFeedCommentsUseCase: GetFeedCommentsUseCase = scope.get()
        val feedSendCommentUseCase: FeedSendCommentUseCase = scope.get()
        val feedDeleteCommentUseCase: FeedDeleteCommentUseCase = scope.get()
        val feedAddCommentReactionUseCase: FeedAddCommentReactionUseCase = scope.get()
        val feedDeleteCommentReactionUseCase: FeedDeleteCommentReactionUseCase = scope.get()
        val reportCommentUseCase: ReportCommentUseCase = scope.get()
        return WorkoutCompleteLiveSessionViewModel(
            getLiveSessionParticipantsUseCase,
            getFeedActivityUseCase,
            getFeedCommentsUseCase,
            feedSendCommentUseCase,
            feedDeleteCommentUseCase,
            feedAddCommentReactionUseCase,
            feedDeleteCommentReactionUseCase,
            reportCommentUseCase,
        )
    }
}
