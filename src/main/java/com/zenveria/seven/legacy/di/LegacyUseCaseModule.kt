/*
 * Tells Koin how to build each use case. Most entries bind an interface to one implementation, and
 * the factoryOf entries bind the concrete class itself. Constructor arguments come from get(),
 * which Koin resolves by each parameter's declared type from whatever modules are loaded with this
 * one. Nothing is built when the module loads. A definition runs only when its type is first
 * requested, so a missing dependency fails at that injection, not at startup. Factories give a
 * fresh object per request, and singles give one shared object.
 */
package com.zenveria.seven.legacy.di

import com.zenveria.seven.legacy.core.data.usecase.DownloadWorkoutUseCase
import com.zenveria.seven.legacy.core.data.usecase.EvaluateWorkoutCanBeStartedUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetAllUnlockedExercisesUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetSimilarWorkoutsUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetWorkoutsByFiltersUseCase
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyAddReactionUseCase
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyAddReactionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyDeleteReactionUseCase
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyDeleteReactionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.arenawaiting.JoinArenaUseCase
import com.zenveria.seven.legacy.ui.screens.arenawaiting.JoinArenaUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityAddReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityAddReactionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityDeleteReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityDeleteReactionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCase
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.leagueslobby.GetProfilesSuggestionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.leagueslobby.OpenLeagueLobbyWebSocketUseCase
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.quick_starter.usecase.GetQuickStarterWorkoutUseCase
import com.zenveria.seven.legacy.ui.screens.quick_starter.usecase.QuickStarterUseCases
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsUseCases
import com.zenveria.seven.legacy.ui.screens.workouttab.GetArenasSummaryUseCase
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutTabUseCases
import com.zenveria.seven.legacy.usecases.GetEarnedAndAvailableInstructorsUseCase
import com.zenveria.seven.legacy.usecases.GetExerciseListItemModelsUseCase
import com.zenveria.seven.legacy.usecases.GetFreestyleExercisesUseCase
import com.zenveria.seven.legacy.usecases.GetRecentWorkoutsUseCase
import com.zenveria.seven.legacy.usecases.GetWorkoutExercisesDescriptionUseCase
import com.zenveria.seven.legacy.usecases.IsWorkoutUnlockedUseCase
import com.zenveria.seven.legacy.usecases.ShuffleExerciseUseCase
import com.zenveria.seven.legacy.usecases.ShuffleExercisesUseCase
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCase
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetArenaContestantsUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetArenaContestantsUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersForCustomWorkoutUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersForCustomWorkoutUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowingProfilesUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowingProfilesUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCase
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCaseImpl
import com.zenveria.seven.ui.screens.leagueslobby.OpenLeagueLeagueLobbyWebSocketUseCaseImpl
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCase
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCaseImpl
import com.zenveria.seven.ui.screens.workouttab.GetArenasSummaryUseCaseImpl
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import com.zenveria.seven.usecases.CheckConnectivityUseCaseImpl
import com.zenveria.seven.usecases.CurrentPlanUseCase
import com.zenveria.seven.usecases.CurrentPlanUseCaseImpl
import com.zenveria.seven.usecases.UserStateUseCase
import com.zenveria.seven.usecases.UserStateUseCaseImpl
import com.zenveria.seven.usecases.WSConfigUseCase
import com.zenveria.seven.usecases.WSConfigUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * This module must be in the module list passed to startKoin. The order of bindings inside the
 * block does not matter, because each lambda runs only on request, and by then the whole module is
 * registered.
 */
val legacyUseCaseModule: Module = module {
    // factory<T> registers the definition under T only. Asking Koin for
    // ObserveAssetDownloadUseCaseImpl directly finds no definition, so injection sites must
    // declare the interface type.
    factory<ObserveAssetDownloadUseCase> { ObserveAssetDownloadUseCaseImpl(get()) }
    factory<GetReactionsForArenaLobbyActivityUseCase> { GetReactionsForArenaLobbyActivityUseCaseImpl(get()) }
    factory<ArenaLobbyDeleteReactionUseCase> { ArenaLobbyDeleteReactionUseCaseImpl(get()) }
    factory<ArenaLobbyAddReactionUseCase> { ArenaLobbyAddReactionUseCaseImpl(get()) }
    factory<ArenaLobbySendCommentUseCase> { ArenaLobbySendCommentUseCaseImpl(get()) }
    factory<JoinArenaUseCase> { JoinArenaUseCaseImpl(get()) }
    // Each get() fills one constructor parameter, matched by that parameter's declared type. If
    // two parameters had the same type, both would be resolved from the same definition.
    factory<GetArenaDetailsUseCase> { GetArenaDetailsUseCaseImpl(get(), get()) }
    // Three dependencies, each resolved separately. If one of them is a factory, every new
    // GetArenasSummaryUseCaseImpl gets its own fresh copy of it.
    factory<GetArenasSummaryUseCase> { GetArenasSummaryUseCaseImpl(get(), get(), get()) }
    factory<FeedActivityAddReactionUseCase> { FeedActivityAddReactionUseCaseImpl(get(), get()) }
    factory<FeedActivityDeleteReactionUseCase> { FeedActivityDeleteReactionUseCaseImpl(get(), get()) }
    factory<GetReactionsForActivityCommentUseCase> { GetReactionsForActivityCommentUseCaseImpl(get()) }
    factory<GetReactionsForLobbyActivityUseCase> { GetReactionsForLobbyActivityUseCaseImpl(get()) }
    factory<LobbyDeleteReactionUseCase> { LobbyDeleteReactionUseCaseImpl(get()) }
    factory<LobbyAddReactionUseCase> { LobbyAddReactionUseCaseImpl(get()) }
    factory<LobbySendCommentUseCase> { LobbySendCommentUseCaseImpl(get()) }
    // The interface comes from the non-legacy package and the implementation from the legacy one.
    // Callers only ever see the interface, so either side can be swapped by changing this line
    // alone.
    factory<GetProfilesSuggestionUseCase> { GetProfilesSuggestionUseCaseImpl(get()) }
    factory<GetLiveSessionParticipantsUseCase> { GetLiveSessionParticipantsUseCaseImpl(get()) }
    factory<GetArenaContestantsUseCase> { GetArenaContestantsUseCaseImpl(get()) }
    factory<GetFollowersForCustomWorkoutUseCase> { GetFollowersForCustomWorkoutUseCaseImpl(get()) }
    factory<GetReactionsForActivityUseCase> { GetReactionsForActivityUseCaseImpl(get()) }
    factory<GetFollowingProfilesUseCase> { GetFollowingProfilesUseCaseImpl(get()) }
    factory<GetFollowersProfilesUseCase> { GetFollowersProfilesUseCaseImpl(get()) }
    factory<FeedDeleteCommentReactionUseCase> { FeedDeleteCommentReactionUseCaseImpl(get(), get()) }
    factory<FeedAddCommentReactionUseCase> { FeedAddCommentReactionUseCaseImpl(get(), get()) }
    factory<FeedSendCommentUseCase> { FeedSendCommentUseCaseImpl(get()) }
    factory<FeedDeleteCommentUseCase> { FeedDeleteCommentUseCaseImpl(get()) }
    factory<GetFeedCommentsUseCase> { GetFeedCommentsUseCaseImpl(get()) }
    factory<GetFeedActivityUseCase> { GetFeedActivityUseCaseImpl(get()) }
    factory<ReportCommentUseCase> { ReportCommentUseCaseImpl(get(), get()) }
    factory<ReportProfileUseCase> { ReportProfileUseCaseImpl(get(), get()) }
    // Because this is a factory, two screens that inject it get separate objects. Any state they
    // must share has to live in the dependencies passed in, not in the use case.
    factory<OpenArenaLobbyWebSocketUseCase> { OpenArenaLobbyWebSocketUseCaseImpl(get(), get()) }
    // The bound interface is imported from the legacy package and the implementation from the
    // non-legacy one. Moving either class means updating only its import here.
    factory<OpenLeagueLobbyWebSocketUseCase> { OpenLeagueLeagueLobbyWebSocketUseCaseImpl(get(), get()) }
    factory<OpenLiveSessionWebSocketUseCase> { OpenLiveSessionWebSocketUseCaseImpl(get(), get()) }
    // androidContext() returns the Context given to androidContext(...) inside startKoin and
    // throws if none was given. So this use case cannot be resolved in a Koin setup without it,
    // such as a plain unit test.
    factory<CheckConnectivityUseCase> { CheckConnectivityUseCaseImpl(androidContext()) }
    // The fragment manager and the activity the actions act on come from the injection
    // parameters, by type.
    factory<FeedItemActionUseCase> { params ->
        FeedItemActionUseCaseImpl(
            androidContext(), get(), params.get(), get(), get(), get(), get(), params.get(), get(), get(), get(), get(), get(), get(),
            feedRepository = get(),
        )
    }
    // Singles: every injection site shares one instance and its state.
    single<UserStateUseCase> { UserStateUseCaseImpl(get()) }
    // A single is created lazily on its first request and then reused for as long as the Koin
    // context lives. The dependency passed to its constructor is captured once, so even a
    // factory-bound dependency stays that first object.
    single<WSConfigUseCase> { WSConfigUseCaseImpl(get()) }
    // The same capture rule applies to both dependencies. Its state is not rebuilt per screen and
    // resets only when Koin is stopped or this module is unloaded.
    single<CurrentPlanUseCase> { CurrentPlanUseCaseImpl(get(), get()) }

    // factoryOf takes a constructor reference and calls get() for each constructor parameter.
    // Adding a parameter to one of these classes therefore needs no edit here, only a resolvable
    // definition for the new type. These bindings are keyed by the concrete class.
    factoryOf(::GetExerciseListItemModelsUseCase)
    factoryOf(::GetWorkoutExercisesDescriptionUseCase)
    factoryOf(::GetAllUnlockedExercisesUseCase)
    factoryOf(::GetFreestyleExercisesUseCase)
    factoryOf(::IsWorkoutUnlockedUseCase)
    factoryOf(::GetQuickStarterWorkoutUseCase)
    factoryOf(::ShuffleExercisesUseCase)
    // This class is distinct from the plural ShuffleExercisesUseCase above. Each has its own
    // binding, and a caller receives whichever of the two types it declares.
    factoryOf(::ShuffleExerciseUseCase)
    factoryOf(::GetWorkoutsByFiltersUseCase)
    factoryOf(::GetEarnedAndAvailableInstructorsUseCase)
    // Like the others in this group, this has no interface binding. A test double must subclass it
    // or replace the binding with the same concrete type.
    factoryOf(::GetRecentWorkoutsUseCase)

    // Aggregates of the use cases above, one per screen
    factoryOf(::WorkoutTabUseCases)
    // A fresh aggregate per request also means fresh instances of any factory-bound use case it
    // takes. Two screens holding separate aggregates therefore share no use case objects, except
    // for dependencies bound as singles.
    factoryOf(::QuickStarterUseCases)
    // If any constructor type of WorkoutDetailsUseCases has no definition in the loaded modules,
    // the error appears when a screen first requests this aggregate, not when the module loads.
    factoryOf(::WorkoutDetailsUseCases)
}
