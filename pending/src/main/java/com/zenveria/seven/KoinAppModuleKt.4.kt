package com.zenveria.seven

import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.repositories.feed.FeedRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.FirebaseAnalyticsSender
import com.zenveria.seven.service.analytics.LoggingAnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents
import com.zenveria.seven.service.notifications.reminder.schedulers.ReminderScheduler
import com.zenveria.seven.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedAddCommentReactionUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedDeleteCommentReactionUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedDeleteCommentUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.FeedDetailsViewModel
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.friendscomparestats.FriendsCompareStatsViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.OpenLeagueLeagueLobbyWebSocketUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.OpenLeagueLobbyWebSocketUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCaseImpl
import com.zenveria.seven.ui.screens.onboarding.selecttime.OnboardingSelectTimeViewModel
import com.zenveria.seven.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoViewModel
import com.zenveria.seven.ui.screens.plansettings.PlanSettingsViewModel
import com.zenveria.seven.ui.screens.selectplan.SelectPlanViewModel
import com.zenveria.seven.ui.screens.sevenclubinfofragment.SevenClubInfoViewModel
import com.zenveria.seven.ui.screens.workout30daychallenges.Workout30DayChallengesViewModel
import com.zenveria.seven.ui.screens.workout30daychallengeworkoutdetails.Workout30DayChallengesWorkoutDetailsViewModel
import com.zenveria.seven.ui.screens.workoutcompletenextsteps.WorkoutCompleteNextStepsViewModel
import com.zenveria.seven.ui.screens.workoutcompletestreaks.WorkoutCompleteStreaksViewModel
import com.zenveria.seven.ui.screens.workoutdetails.WorkoutDetailsViewModel
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import com.zenveria.seven.usecases.CheckConnectivityUseCaseImpl
import com.zenveria.seven.usecases.CurrentPlanUseCase
import com.zenveria.seven.util.ActivityCounter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun provideGetFeedActivityUseCase(scope: Scope, parameters: ParametersHolder): GetFeedActivityUseCase {
	return GetFeedActivityUseCaseImpl(scope.get<ApiCoordinator>())
}

fun provideGetFeedCommentsUseCase(scope: Scope, parameters: ParametersHolder): GetFeedCommentsUseCase {
	return GetFeedCommentsUseCaseImpl(scope.get<ApiCoordinator>())
}

fun provideFeedSendCommentUseCase(scope: Scope, parameters: ParametersHolder): FeedSendCommentUseCase {
	return FeedSendCommentUseCaseImpl(scope.get<ApiCoordinator>())
}

fun provideFeedAddCommentReactionUseCase(scope: Scope, parameters: ParametersHolder): FeedAddCommentReactionUseCase {
	// Unlike the send, delete and fetch use cases, the reaction use cases also receive the
	// connectivity check.
	return FeedAddCommentReactionUseCaseImpl(scope.get<ApiCoordinator>(), scope.get<CheckConnectivityUseCase>())
}

fun provideFeedDeleteCommentReactionUseCase(scope: Scope, parameters: ParametersHolder): FeedDeleteCommentReactionUseCase {
	return FeedDeleteCommentReactionUseCaseImpl(scope.get<ApiCoordinator>(), scope.get<CheckConnectivityUseCase>())
}

fun provideFeedDeleteCommentUseCase(scope: Scope, parameters: ParametersHolder): FeedDeleteCommentUseCase {
	return FeedDeleteCommentUseCaseImpl(scope.get<ApiCoordinator>())
}

fun provideGetFollowersProfilesUseCase(scope: Scope, parameters: ParametersHolder): GetFollowersProfilesUseCase {
	return GetFollowersProfilesUseCaseImpl(scope.get<ApiCoordinator>())
}

fun provideReminderScheduler(scope: Scope, parameters: ParametersHolder): ReminderScheduler {
	// This hands back whatever getInstance returns instead of constructing, so Koin users and
	// direct getInstance callers use the same source.
	return ReminderScheduler.getInstance(scope.androidContext())
}

// The created controller is also registered as the globally shared instance.
fun provideAnalyticsController(scope: Scope, parameters: ParametersHolder): AnalyticsController {
	// The Firebase sender is wrapped by the logging controller, and both need the Android context,
	// which Koin's androidContext() throws for if none was registered at startup.
	return LoggingAnalyticsController(FirebaseAnalyticsSender(scope.androidContext())).also {
		// This runs on every call of the provider, so each new controller replaces the shared
		// instance; code reading it outside Koin gets the latest one created here.
		AnalyticsController.setInstance(it)
	}
}

fun provideCheckConnectivityUseCase(scope: Scope, parameters: ParametersHolder): CheckConnectivityUseCase {
	return CheckConnectivityUseCaseImpl(scope.androidContext())
}

fun provideEventBus(scope: Scope, parameters: ParametersHolder): EventBus {
	// Each call returns a fresh bus. Posters and listeners only reach each other if they were
	// given the same resolved instance.
	return EventBus()
}

fun provideActivityCounter(scope: Scope, parameters: ParametersHolder): ActivityCounter {
	// Each call returns a new counter, so callers share a count only when they resolve the same
	// instance.
	return ActivityCounter()
}

fun provideOpenLiveSessionWebSocketUseCase(scope: Scope, parameters: ParametersHolder): OpenLiveSessionWebSocketUseCase {
	return OpenLiveSessionWebSocketUseCaseImpl(scope.get<ApiCoordinator>(), scope.get<WebSocketProviderLiveSessionsEvents>())
}

fun provideOpenLeagueLobbyWebSocketUseCase(scope: Scope, parameters: ParametersHolder): OpenLeagueLobbyWebSocketUseCase {
	return OpenLeagueLeagueLobbyWebSocketUseCaseImpl(scope.get<ApiCoordinator>(), scope.get<WebSocketProviderLeagueLobbyEvents>())
}

fun provideSevenMonthChallengeController(scope: Scope, parameters: ParametersHolder): SevenMonthChallengeController {
	// Like the reminder scheduler, this goes through getInstance rather than building a new
	// controller.
	return SevenMonthChallengeController.getInstance()
}

fun provideWorkoutCompleteNextStepsViewModel(scope: Scope, parameters: ParametersHolder): WorkoutCompleteNextStepsViewModel {
	return WorkoutCompleteNextStepsViewModel(scope.get<AppPreferences>())
}

fun provideWorkoutCompleteStreaksViewModel(scope: Scope, parameters: ParametersHolder): WorkoutCompleteStreaksViewModel {
	// This view model takes no dependencies, so nothing is resolved from the scope.
	return WorkoutCompleteStreaksViewModel()
}

fun provideOnboardingSelectTimeViewModel(scope: Scope, parameters: ParametersHolder): OnboardingSelectTimeViewModel {
	return OnboardingSelectTimeViewModel(scope.get<AppPreferences>())
}

fun provideOnboardingSevenClubInfoViewModel(scope: Scope, parameters: ParametersHolder): OnboardingSevenClubInfoViewModel {
	return OnboardingSevenClubInfoViewModel(scope.get<AppPreferences>())
}

fun provideSevenClubInfoViewModel(scope: Scope, parameters: ParametersHolder): SevenClubInfoViewModel {
	return SevenClubInfoViewModel(scope.get<AppPreferences>())
}

// Checks a workout's download state against the providing scope.
fun provideIsWorkoutDownloaded(scope: Scope, parameters: ParametersHolder): WorkoutDetailsViewModel.IsWorkoutDownloaded {
	// The check is deferred. isWorkoutDownloaded runs each time the view model invokes it, so it
	// reports the state at that moment rather than at injection.
	return WorkoutDetailsViewModel.IsWorkoutDownloaded {
		// The lambda captures scope, so the returned function keeps that scope reachable for as
		// long as the view model holds it.
		isWorkoutDownloaded(scope, it)
	}
}

fun provideFriendsCompareStatsViewModel(scope: Scope, parameters: ParametersHolder): FriendsCompareStatsViewModel {
	return FriendsCompareStatsViewModel(scope.get<AchievementsRepository>())
}

fun providePlanSettingsViewModel(scope: Scope, parameters: ParametersHolder): PlanSettingsViewModel {
	// The analytics controller comes from the scope here, not from the globally shared instance
	// set by provideAnalyticsController.
	return PlanSettingsViewModel(scope.get<AppPreferences>(), scope.get<PlanWeekDataManager>(), scope.get<CurrentPlanUseCase>(), scope.get<AnalyticsController>())
}

fun provideSelectPlanViewModel(scope: Scope, parameters: ParametersHolder): SelectPlanViewModel {
	return SelectPlanViewModel(scope.get<CurrentPlanUseCase>(), scope.get<AnalyticsController>())
}

fun provideWorkout30DayChallengesViewModel(scope: Scope, parameters: ParametersHolder): Workout30DayChallengesViewModel {
	return Workout30DayChallengesViewModel(scope.get<AchievementsRepository>(), scope.get<AppPreferences>())
}

fun provideWorkout30DayChallengesWorkoutDetailsViewModel(scope: Scope, parameters: ParametersHolder): Workout30DayChallengesWorkoutDetailsViewModel {
	return Workout30DayChallengesWorkoutDetailsViewModel(scope.get<AppPreferences>())
}

fun provideFeedDetailsViewModel(scope: Scope, parameters: ParametersHolder): FeedDetailsViewModel {
	// Arguments are positional and must follow the constructor order. Every type must be
	// resolvable from this scope, or Koin's get throws when the view model is requested.
	return FeedDetailsViewModel(scope.get<GetFeedActivityUseCase>(), scope.get<GetFeedCommentsUseCase>(), scope.get<FeedSendCommentUseCase>(), scope.get<FeedDeleteCommentUseCase>(), scope.get<FeedAddCommentReactionUseCase>(), scope.get<FeedDeleteCommentReactionUseCase>(), scope.get<GetProfilesSuggestionUseCase>(), scope.get<ReportCommentUseCase>(), scope.get<FeedRepository>())
}
