/*
 * Implements one function object whose byte selector picks one of thirty branches: Koin module
 * bodies that register repositories, data sources, managers, network clients, preferences and use
 * cases; small helpers over tags, views, profiles and contexts; and kotlinx serialization
 * descriptor and datetime format builders. Calling an instance casts p1 to the type its branch
 * expects, so a selector paired with the wrong argument type throws ClassCastException. Module
 * branches mostly hand instance construction to DataFactoryLambda, ServiceFactoryLambda and
 * UseCaseFactoryLambda built with their own selectors, and each unchecked Definition cast must
 * agree with what that selector builds. Branch 25 builds instances of this same class with
 * selectors 26 and 27 as nested format builders. The file-level suppression permits those
 * unchecked casts and access to members not normally visible.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.view.View
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.platform.LocalContext
import com.zenveria.seven.data.di.NetworkQualifier
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.data.di.legacyDataModule
import com.zenveria.seven.legacy.core.data.repository.ExerciseFilterRepository
import com.zenveria.seven.legacy.core.data.repository.ExerciseFilterRepositoryImpl
import com.zenveria.seven.legacy.core.data.repository.InstructorRepository
import com.zenveria.seven.legacy.core.data.repository.InstructorRepositoryImpl
import com.zenveria.seven.legacy.core.data.repository.account.AccountRepository
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.repositories.arena.ArenaDetailsRemote
import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemote
import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepository
import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepositoryImpl
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepository
import com.zenveria.seven.model.repositories.notifications.NotificationsRepository
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepository
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepositoryImpl
import com.zenveria.seven.legacy.core.data.repository.workout_categories.WorkoutCategoryRepository
import com.zenveria.seven.legacy.core.data.repository.workout_categories.WorkoutCategoryRepositoryImpl
import com.zenveria.seven.legacy.core.data.source.local.ExerciseLocalDataSource
import com.zenveria.seven.legacy.core.data.source.local.InstructorsLocalDataSource
import com.zenveria.seven.legacy.core.data.source.local.WorkoutLocalDataSource
import com.zenveria.seven.model.data.remote.RemoteFeedDataSource
import com.zenveria.seven.model.data.remote.RemoteGiftCardDataSource
import com.zenveria.seven.model.data.remote.RemoteProfileDataSource
import com.zenveria.seven.legacy.core.data.usecase.DownloadWorkoutUseCase
import com.zenveria.seven.legacy.core.data.usecase.EvaluateWorkoutCanBeStartedUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetAllUnlockedExercisesUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetCategoryWithWorkoutsUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetSimilarWorkoutsUseCase
import com.zenveria.seven.legacy.core.data.usecase.GetWorkoutsByFiltersUseCase
import com.zenveria.seven.legacy.core.data.usecase.IsWorkoutDownloadedUseCase
import com.zenveria.seven.legacy.core.database.di.legacyDatabaseModule
import com.zenveria.seven.model.data.local.LocalFeedDataSource
import com.zenveria.seven.model.data.local.LocalGiftCardDataSource
import com.zenveria.seven.model.data.local.LocalProfileDataSource
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommonWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.legacy.core.network.di.legacyNetworkModule
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.core.preferences.di.legacyPreferencesModule
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.core.resources.di.legacyResourcesModule
import com.zenveria.seven.legacy.core.resources.source.ExerciseFilterDataSource
import com.zenveria.seven.legacy.core.resources.source.ExerciseFilterDataSourceImpl
import com.zenveria.seven.legacy.core.resources.source.InstructorsLocalDataSourceImpl
import com.zenveria.seven.legacy.core.resources.util.AndroidAppResources
import com.zenveria.seven.legacy.core.resources.util.AppResources
import com.zenveria.seven.legacy.di.registerLegacyViewModels
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.backendv2.SessionManager
import com.zenveria.seven.legacy.service.api.backendv2.api.AchievementsApi
import com.zenveria.seven.legacy.service.api.backendv2.api.NotificationsApi
import com.zenveria.seven.service.download.AssetDownloadManager
import com.zenveria.seven.service.download.AssetDownloadModelManager
import com.zenveria.seven.legacy.service.progression.LegacyAchievementControllerWrapper
import com.zenveria.seven.legacy.service.progression.LegacyProfilePersistenceWrapper
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyAddReactionUseCase
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyDeleteReactionUseCase
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCase
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCase
import com.zenveria.seven.legacy.ui.screens.arenawaiting.JoinArenaUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityAddReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityDeleteReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCase
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCase
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetArenaContestantsUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersForCustomWorkoutUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowingProfilesUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCase
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCase
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCase
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCase
import com.zenveria.seven.legacy.ui.screens.leagueslobby.OpenLeagueLobbyWebSocketUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCase
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCase
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager.UserFeedFlowManager
import com.zenveria.seven.legacy.ui.screens.quick_starter.usecase.GetQuickStarterWorkoutUseCase
import com.zenveria.seven.legacy.ui.screens.quick_starter.usecase.QuickStarterUseCases
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsUseCases
import com.zenveria.seven.legacy.ui.screens.workouttab.GetArenasSummaryUseCase
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutTabUseCases
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import com.zenveria.seven.usecases.CurrentPlanUseCase
import com.zenveria.seven.legacy.usecases.GetEarnedAndAvailableInstructorsUseCase
import com.zenveria.seven.legacy.usecases.GetExerciseListItemModelsUseCase
import com.zenveria.seven.legacy.usecases.GetFreestyleExercisesUseCase
import com.zenveria.seven.legacy.usecases.GetRecentWorkoutsUseCase
import com.zenveria.seven.legacy.usecases.GetWorkoutExercisesDescriptionUseCase
import com.zenveria.seven.legacy.usecases.IsWorkoutUnlockedUseCase
import com.zenveria.seven.legacy.usecases.SetupQuickStarterExercisesUseCase
import com.zenveria.seven.legacy.usecases.ShuffleExerciseUseCase
import com.zenveria.seven.legacy.usecases.ShuffleExercisesUseCase
import com.zenveria.seven.usecases.UserStateUseCase
import com.zenveria.seven.usecases.WSConfigUseCase
import io.realm.Realm
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalIsoWeekDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import retrofit2.Retrofit

/** Runs one of several module, serializer and format-builder lambdas, chosen by [selector]. */
class KoinModuleLambda(@JvmField val selector: Byte) : (Any?) -> Any? {
    /**
     * Dispatches on selector through a when over byte constants; values 0 through 28 have their
     * own branches, and every other byte, negative ones included, falls to the final else. Each
     * branch does its own cast of p1. Module branches change the module in place and return Unit,
     * while the helper branches return a computed value or null.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.selector) {
            0.toByte() -> {
                // Expects a list with IntArrays at indices 0 and 1: a shorter list throws
                // IndexOutOfBoundsException, and a non-IntArray element throws ClassCastException.
                // The two arrays go to the grid state constructor in that order, and the third
                // argument is passed as null.
                val args = p1 as List<*>
                return LazyStaggeredGridState(
                    args[0] as IntArray,
                    args[1] as IntArray,
                    null
                )
            }
            1.toByte() -> {
                val module = p1 as Module
                // includes attaches the five legacy modules, so loading this module also loads
                // their definitions; this branch declares no definitions of its own.
                module.includes(
                    legacyDataModule,
                    legacyDatabaseModule,
                    legacyNetworkModule,
                    legacyResourcesModule,
                    legacyPreferencesModule
                )
                return Unit
            }
            2.toByte() -> {
                val module = p1 as Module
                // singleOf builds the implementation through its constructor, resolving each
                // parameter from the container, and keeps one shared instance. bind also exposes
                // that instance under the interface, so a lookup of WorkoutRepository returns the
                // same object as a lookup of WorkoutRepositoryImpl.
                module.singleOf(::WorkoutRepositoryImpl) bind WorkoutRepository::class
                module.singleOf(::ExerciseRepositoryImpl) bind ExerciseRepository::class
                module.singleOf(::WorkoutCategoryRepositoryImpl) bind WorkoutCategoryRepository::class
                module.singleOf(::ExerciseFilterRepositoryImpl) bind ExerciseFilterRepository::class
                module.singleOf(::InstructorRepositoryImpl) bind InstructorRepository::class
                // The factory lambda is cast to Definition of the target type without a check, so
                // a mismatch between DataFactoryLambda selector 8 and this type shows up only as a
                // ClassCastException where the instance is injected. factory builds a new instance
                // on every lookup.
                module.factory(definition = DataFactoryLambda(8) as Definition<LegacyAchievementControllerWrapper>)
                module.factory(definition = DataFactoryLambda(9) as Definition<LegacyProfilePersistenceWrapper>)
                // factoryOf creates a fresh use case on each request and fills its constructor
                // parameters from the container at that moment, so those dependencies need to be
                // resolvable when the use case is requested, not when it is declared.
                module.factoryOf(::SetupQuickStarterExercisesUseCase)
                module.factoryOf(::GetCategoryWithWorkoutsUseCase)
                module.factoryOf(::GetSimilarWorkoutsUseCase)
                module.factoryOf(::IsWorkoutDownloadedUseCase)
                module.factoryOf(::EvaluateWorkoutCanBeStartedUseCase)
                module.factory(definition = DataFactoryLambda(10) as Definition<DownloadWorkoutUseCase>)
                // The remote data sources from here on are factories, so each consumer receives
                // its own instance rather than a shared one.
                module.factory(definition = DataFactoryLambda(11) as Definition<ArenaDetailsRemote>)
                module.factory(definition = DataFactoryLambda(12) as Definition<ArenasSummaryRemote>)
                module.factory(definition = DataFactoryLambda(13) as Definition<RemoteGiftCardDataSource>)
                module.factory(definition = DataFactoryLambda(14) as Definition<RemoteProfileDataSource>)
                module.factory(definition = DataFactoryLambda(15) as Definition<RemoteFeedDataSource>)
                // The registrations above take effect by changing the module, not through the
                // return value; Unit matches the shape of a module body.
                return Unit
            }
            3.toByte() -> {
                val module = p1 as Module
                // Realm is a single, so every local data source that resolves it receives the same
                // instance for the container's lifetime. The gift card, profile and feed local
                // sources after it are factories and are rebuilt on each lookup, while the workout
                // and exercise local sources are singles.
                module.single(definition = DataFactoryLambda(16) as Definition<Realm>)
                module.factory(definition = DataFactoryLambda(17) as Definition<LocalGiftCardDataSource>)
                module.factory(definition = DataFactoryLambda(18) as Definition<LocalProfileDataSource>)
                module.factory(definition = DataFactoryLambda(19) as Definition<LocalFeedDataSource>)
                module.single(definition = DataFactoryLambda(20) as Definition<WorkoutLocalDataSource>)
                module.single(definition = DataFactoryLambda(21) as Definition<ExerciseLocalDataSource>)
                return Unit
            }
            4.toByte() -> {
                val module = p1 as Module
                // This branch mixes scopes. Factory entries such as CurrentPlanManager and
                // WorkoutManager yield a new object per injection. Single entries such as
                // UserManager, DataChangeManager and SessionManager hold one shared object, so any
                // state kept in them is seen by every consumer.
                module.factory(definition = DataFactoryLambda(29) as Definition<CurrentPlanManager>)
                module.single(definition = ServiceFactoryLambda(6) as Definition<InstructorManager>)
                module.factory(definition = ServiceFactoryLambda(7) as Definition<PlanManager>)
                module.factory(definition = DataFactoryLambda(22) as Definition<WorkoutManager>)
                module.factory(definition = DataFactoryLambda(23) as Definition<CommonWorkoutManager>)
                module.factory(definition = DataFactoryLambda(24) as Definition<WorkoutSessionSevenManager>)
                module.factory(definition = DataFactoryLambda(25) as Definition<ExerciseManager>)
                module.single(definition = DataFactoryLambda(26) as Definition<OthersWorkoutManager>)
                module.single(definition = DataFactoryLambda(27) as Definition<PlanWeekDataManager>)
                module.single(definition = DataFactoryLambda(28) as Definition<UserManager>)
                module.single(definition = ServiceFactoryLambda(0) as Definition<DataChangeManager>)
                module.single(definition = ServiceFactoryLambda(1) as Definition<AssetDownloadModelManager>)
                module.single(definition = ServiceFactoryLambda(2) as Definition<AssetDownloadManager>)
                module.single(definition = ServiceFactoryLambda(3) as Definition<SoundManager>)
                module.single(definition = ServiceFactoryLambda(4) as Definition<SessionManager>)
                module.single(definition = ServiceFactoryLambda(5) as Definition<UserFeedFlowManager>)
                return Unit
            }
            5.toByte() -> {
                val module = p1 as Module
                // Every network definition in this branch is a single, so the container shares one
                // OkHttpClient, one Retrofit, and one instance of each API and repository.
                module.single(definition = ServiceFactoryLambda(11) as Definition<ApiCoordinator>)
                module.single(definition = ServiceFactoryLambda(14) as Definition<OkHttpClient>)
                // The Retrofit instance is registered under the NetworkQualifier.GSON name.
                // Consumers must request it with that same qualifier, because an unqualified
                // Retrofit lookup does not match this definition.
                module.single(named(NetworkQualifier.GSON), definition = ServiceFactoryLambda(15) as Definition<Retrofit>)
                module.single(definition = ServiceFactoryLambda(16) as Definition<NotificationsApi>)
                module.single(definition = ServiceFactoryLambda(17) as Definition<AchievementsApi>)
                module.single(definition = ServiceFactoryLambda(18) as Definition<ArenaRepository>)
                module.single(definition = ServiceFactoryLambda(19) as Definition<AchievementsRepository>)
                module.single(definition = ServiceFactoryLambda(8) as Definition<NotificationsRepository>)
                module.single(definition = ServiceFactoryLambda(9) as Definition<GiftCardRepository>)
                module.single(definition = ServiceFactoryLambda(10) as Definition<ProfileRepository>)
                module.single(definition = ServiceFactoryLambda(12) as Definition<FeedRepository>)
                module.single(definition = ServiceFactoryLambda(13) as Definition<AccountRepository>)
                return Unit
            }
            6.toByte() -> {
                val module = p1 as Module
                // Both preference objects are singles, so every consumer shares one
                // SharedPreferences instance and one AppPreferences instance.
                module.single(definition = ServiceFactoryLambda(20) as Definition<SharedPreferences>)
                module.single(definition = ServiceFactoryLambda(21) as Definition<AppPreferences>)
                return Unit
            }
            7.toByte() -> {
                val module = p1 as Module
                // Each resource implementation is a constructor-built single that is also bound to
                // its interface. Code that asks for AppResources, ExerciseFilterDataSource or
                // InstructorsLocalDataSource therefore receives the implementation instance.
                module.singleOf(::AndroidAppResources) bind AppResources::class
                module.singleOf(::ExerciseFilterDataSourceImpl) bind ExerciseFilterDataSource::class
                module.singleOf(::InstructorsLocalDataSourceImpl) bind InstructorsLocalDataSource::class
                return Unit
            }
            // Selectors 8, 9 and 10 ignore p1 and return Unit, so they act as no-op lambdas
            // whatever argument they receive.
            8.toByte() -> {
                return Unit
            }
            9.toByte() -> {
                return Unit
            }
            10.toByte() -> {
                return Unit
            }
            11.toByte() -> {
                // Use case registrations live in a separate method; this branch forwards p1
                // unchanged and returns that method's Unit result.
                return registerUseCases(p1)
            }
            12.toByte() -> {
                // Forwards the module to registerLegacyViewModels and returns whatever that call
                // returns.
                return registerLegacyViewModels(p1 as Module)
            }
            13.toByte() -> {
                // Like selectors 8 to 10, this branch leaves p1 untouched and returns Unit.
                return Unit
            }
            14.toByte() -> {
                val tag = p1 as TagNode
                // Returns next only when it is a TagNode and null otherwise, so repeated calls
                // step along a chain and stop at the first link that is not a TagNode.
                return tag.next as? TagNode
            }
            15.toByte() -> {
                val tag = p1 as TagNode
                // Joins the string forms of key and value with an equals sign. A tag with key
                // "size" and value 3 yields "size=3", and a null key or value appears as the text
                // null.
                return "${tag.key}=${tag.value}"
            }
            16.toByte() -> {
                // Also a no-op that returns Unit regardless of p1.
                return Unit
            }
            17.toByte() -> {
                val view = p1 as View
                // Returns the view itself when it is a ProfileAwsImageView and null for any other
                // View; a null p1 fails the non-null cast before this line.
                return view as? ProfileAwsImageView
            }
            18.toByte() -> {
                val profile = p1 as ROProfile
                // Returns the result of copy with the connection replaced by a new ROConnection
                // whose status is BLOCKED; this branch does not modify the profile it was given.
                return profile.copy(connection = ROConnection(ROConnectionStatus.BLOCKED))
            }
            19.toByte() -> {
                val profile = p1 as ROProfile
                // Same as the previous branch except that the new connection's status is NONE.
                return profile.copy(connection = ROConnection(ROConnectionStatus.NONE))
            }
            20.toByte() -> {
                val scope = p1 as CompositionLocalAccessorScope
                // Unwrap the context chain until an Activity is found
                var context: Context? = with(scope) { LocalContext.currentValue }
                // activity stays null when LocalContext holds a context that is not a
                // ContextWrapper, or when the wrapper chain ends without reaching an Activity, so
                // callers must handle a null result.
                var activity: Activity? = null
                // Activity is itself a ContextWrapper, so the loop condition admits it and the
                // inner check catches it. The loop ends once baseContext is no longer a wrapper.
                // For example, a ContextThemeWrapper around an Activity fails the inner check on
                // the first pass; baseContext then yields the Activity, and the second pass
                // returns it.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                return activity
            }
            21.toByte() -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // Declares the elements in the order year, month, day, which gives them indices 0,
                // 1 and 2 for the matching encoder and decoder to use. year is an Int and the
                // other two are Shorts, and false marks each element as not optional.
                builder.element("year", Int.serializer().descriptor, emptyList(), false)
                val shortSerializer = Short.serializer()
                builder.element("month", shortSerializer.descriptor, emptyList(), false)
                builder.element("day", shortSerializer.descriptor, emptyList(), false)
                return Unit
            }
            22.toByte() -> {
                val format = p1 as DateTimeFormatBuilder.WithDate
                // Builds a compact date with no separators, year then month number then day, which
                // gives the shape YYYYMMDD when month and day keep their default two-digit zero
                // padding.
                format.year()
                format.monthNumber()
                format.day()
                return Unit
            }
            23.toByte() -> {
                val format = p1 as DateTimeFormatBuilder.WithDate
                format.year()
                // The '-' literals between fields give the extended shape YYYY-MM-DD, and parsing
                // with this format requires both hyphens to be present.
                format.char('-')
                format.monthNumber()
                format.char('-')
                format.day()
                return Unit
            }
            24.toByte() -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val intSerializer = Int.serializer()
                // Starts with the same three date elements as selector 21, so indices 0 to 2 match
                // that layout; hour and minute follow as required Shorts at indices 3 and 4.
                builder.element("year", intSerializer.descriptor, emptyList(), false)
                val shortSerializer = Short.serializer()
                builder.element("month", shortSerializer.descriptor, emptyList(), false)
                builder.element("day", shortSerializer.descriptor, emptyList(), false)
                builder.element("hour", shortSerializer.descriptor, emptyList(), false)
                builder.element("minute", shortSerializer.descriptor, emptyList(), false)
                // The true flag marks second and nanosecond, at indices 5 and 6, as optional,
                // unlike the five elements before them.
                builder.element("second", shortSerializer.descriptor, emptyList(), true)
                // nanosecond uses Int rather than Short because its values reach 999,999,999, far
                // beyond a Short's maximum of 32767.
                builder.element("nanosecond", intSerializer.descriptor, emptyList(), true)
                return Unit
            }
            25.toByte() -> {
                val format = p1 as DateTimeFormatBuilder.WithDateTime
                // The output is the ISO date, then the separator chosen by the alternativeParsing
                // call, then the ISO time.
                format.date(LocalDate.Formats.ISO)
                // Selector 26 is passed as the alternative and selector 27 as the primary format.
                // Formatting writes the primary 'T', while parsing accepts either 'T' or lowercase
                // 't' between date and time. Both are instances of this same class, and each of
                // their branches appends a single character.
                format.alternativeParsing(
                    KoinModuleLambda(26) as DateTimeFormatBuilder.WithDateTime.() -> Unit,
                    primaryFormat = KoinModuleLambda(27) as DateTimeFormatBuilder.WithDateTime.() -> Unit
                )
                format.time(LocalTime.Formats.ISO)
                return Unit
            }
            26.toByte() -> {
                val format = p1 as DateTimeFormatBuilder.WithDateTime
                // Serves as the parse-time alternative, so a lowercase 't' is accepted on input
                // but is not written by formatting.
                format.char('t')
                return Unit
            }
            27.toByte() -> {
                val format = p1 as DateTimeFormatBuilder.WithDateTime
                // Serves as the primary separator, so formatted output uses uppercase 'T'.
                format.char('T')
                return Unit
            }
            28.toByte() -> {
                // p1 must be a LocalIsoWeekDate. This branch and the else branch each read one
                // property of it and return that property as is.
                val date = p1 as LocalIsoWeekDate
                return date.e
            }
            else -> {
                // Every selector without a branch of its own ends here, including values above 28
                // and negative bytes, and it throws ClassCastException unless p1 is a
                // LocalIsoWeekDate.
                val date = p1 as LocalIsoWeekDate
                return date.h
            }
        }
    }

    /**
     * Registers the use cases on the given module and returns Unit. Constructor-based use cases go
     * through factoryOf; the rest go through UseCaseFactoryLambda or ServiceFactoryLambda chosen
     * by number, and each unchecked Definition cast must agree with what its selector builds. Only
     * UserStateUseCase, WSConfigUseCase and CurrentPlanUseCase are singles, and every other
     * registration here is a factory that yields a new object per lookup.
     */
    private fun registerUseCases(p1: Any?): Any {
        val module = p1 as Module
        module.factory(definition = UseCaseFactoryLambda(2) as Definition<ObserveAssetDownloadUseCase>)
        module.factory(definition = ServiceFactoryLambda(24) as Definition<GetReactionsForArenaLobbyActivityUseCase>)
        module.factory(definition = UseCaseFactoryLambda(6) as Definition<ArenaLobbyDeleteReactionUseCase>)
        module.factory(definition = UseCaseFactoryLambda(16) as Definition<ArenaLobbyAddReactionUseCase>)
        module.factory(definition = UseCaseFactoryLambda(17) as Definition<ArenaLobbySendCommentUseCase>)
        module.factory(definition = UseCaseFactoryLambda(18) as Definition<JoinArenaUseCase>)
        module.factory(definition = UseCaseFactoryLambda(19) as Definition<GetArenaDetailsUseCase>)
        module.factory(definition = UseCaseFactoryLambda(20) as Definition<GetArenasSummaryUseCase>)
        module.factory(definition = UseCaseFactoryLambda(21) as Definition<FeedActivityAddReactionUseCase>)
        module.factory(definition = UseCaseFactoryLambda(22) as Definition<FeedActivityDeleteReactionUseCase>)
        module.factory(definition = UseCaseFactoryLambda(13) as Definition<GetReactionsForActivityCommentUseCase>)
        module.factory(definition = UseCaseFactoryLambda(23) as Definition<GetReactionsForLobbyActivityUseCase>)
        module.factory(definition = UseCaseFactoryLambda(24) as Definition<LobbyDeleteReactionUseCase>)
        module.factory(definition = UseCaseFactoryLambda(25) as Definition<LobbyAddReactionUseCase>)
        module.factory(definition = UseCaseFactoryLambda(26) as Definition<LobbySendCommentUseCase>)
        module.factory(definition = UseCaseFactoryLambda(27) as Definition<GetProfilesSuggestionUseCase>)
        module.factory(definition = UseCaseFactoryLambda(28) as Definition<GetLiveSessionParticipantsUseCase>)
        module.factory(definition = UseCaseFactoryLambda(29) as Definition<GetArenaContestantsUseCase>)
        module.factory(definition = ServiceFactoryLambda(22) as Definition<GetFollowersForCustomWorkoutUseCase>)
        module.factory(definition = ServiceFactoryLambda(23) as Definition<GetReactionsForActivityUseCase>)
        module.factory(definition = ServiceFactoryLambda(25) as Definition<GetFollowingProfilesUseCase>)
        module.factory(definition = ServiceFactoryLambda(26) as Definition<GetFollowersProfilesUseCase>)
        module.factory(definition = ServiceFactoryLambda(27) as Definition<FeedDeleteCommentReactionUseCase>)
        module.factory(definition = ServiceFactoryLambda(28) as Definition<FeedAddCommentReactionUseCase>)
        module.factory(definition = ServiceFactoryLambda(29) as Definition<FeedSendCommentUseCase>)
        module.factory(definition = UseCaseFactoryLambda(0) as Definition<FeedDeleteCommentUseCase>)
        module.factory(definition = UseCaseFactoryLambda(1) as Definition<GetFeedCommentsUseCase>)
        module.factory(definition = UseCaseFactoryLambda(3) as Definition<GetFeedActivityUseCase>)
        module.factory(definition = UseCaseFactoryLambda(4) as Definition<ReportCommentUseCase>)
        module.factory(definition = UseCaseFactoryLambda(5) as Definition<ReportProfileUseCase>)
        module.factory(definition = UseCaseFactoryLambda(7) as Definition<OpenArenaLobbyWebSocketUseCase>)
        module.factory(definition = UseCaseFactoryLambda(8) as Definition<OpenLeagueLobbyWebSocketUseCase>)
        module.factory(definition = UseCaseFactoryLambda(9) as Definition<OpenLiveSessionWebSocketUseCase>)
        module.factory(definition = UseCaseFactoryLambda(10) as Definition<CheckConnectivityUseCase>)
        module.factory(definition = UseCaseFactoryLambda(11) as Definition<FeedItemActionUseCase>)
        // These three use cases are singles, so any state they hold is shared by every consumer,
        // unlike the factories around them.
        module.single(definition = UseCaseFactoryLambda(12) as Definition<UserStateUseCase>)
        module.single(definition = UseCaseFactoryLambda(14) as Definition<WSConfigUseCase>)
        module.single(definition = UseCaseFactoryLambda(15) as Definition<CurrentPlanUseCase>)
        // From here on, each use case is built through its constructor, with every parameter
        // resolved from the container at request time. A missing dependency therefore surfaces
        // when the use case is first requested, not when this module is loaded.
        module.factoryOf(::GetExerciseListItemModelsUseCase)
        module.factoryOf(::GetWorkoutExercisesDescriptionUseCase)
        module.factoryOf(::GetAllUnlockedExercisesUseCase)
        module.factoryOf(::GetFreestyleExercisesUseCase)
        module.factoryOf(::IsWorkoutUnlockedUseCase)
        module.factoryOf(::GetQuickStarterWorkoutUseCase)
        module.factoryOf(::ShuffleExercisesUseCase)
        module.factoryOf(::ShuffleExerciseUseCase)
        module.factoryOf(::GetWorkoutsByFiltersUseCase)
        module.factoryOf(::GetEarnedAndAvailableInstructorsUseCase)
        module.factoryOf(::GetRecentWorkoutsUseCase)
        // WorkoutTabUseCases, QuickStarterUseCases and WorkoutDetailsUseCases are factories that
        // resolve their parts on each request, so the order of registrations in this method does
        // not affect resolution.
        module.factoryOf(::WorkoutTabUseCases)
        module.factoryOf(::QuickStarterUseCases)
        module.factoryOf(::WorkoutDetailsUseCases)
        return Unit
    }
}
