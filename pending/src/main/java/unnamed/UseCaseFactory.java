/*
 * Builds one injected use case per call. Koin hands invoke the resolving Scope and a
 * ParametersHolder, and the byte fixed at construction picks which branch of the switch runs. Each
 * branch casts both arguments, then asks the scope for each constructor dependency by its Kotlin
 * class, and returns a newly constructed implementation. Apart from the final id, no state lives
 * between calls, so repeated calls on one instance build separate objects of the same type. Order
 * matters only inside a branch: dependencies are requested left to right as the constructor
 * arguments are evaluated.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.zenveria.seven.domain.usecase.GetProgressionUseCase;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository;
import com.zenveria.seven.model.repositories.arena.ArenaRepository;
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.di.LegacyUseCaseModuleKt;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderArenaLobbyEvents;
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents;
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents;
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyAddReactionUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyDeleteReactionUseCaseImpl;
import com.zenveria.seven.ui.screens.arenalobby.OpenArenaLobbyWebSocketUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.arenawaiting.GetArenaDetailsUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.arenawaiting.JoinArenaUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityAddReactionUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedActivityDeleteReactionUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentUseCaseImpl;
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCaseImpl;
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCaseImpl;
import com.zenveria.seven.ui.screens.feeddetails.ReportCommentUseCaseImpl;
import com.zenveria.seven.ui.screens.feeddetails.ReportProfileUseCaseImpl;
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetArenaContestantsUseCaseImpl;
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCaseImpl;
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCaseImpl;
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.leagueslobby.GetProfilesSuggestionUseCaseImpl;
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCaseImpl;
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCaseImpl;
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCaseImpl;
import com.zenveria.seven.ui.screens.leagueslobby.OpenLeagueLeagueLobbyWebSocketUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.OpenLiveSessionWebSocketUseCaseImpl;
import com.zenveria.seven.ui.screens.plantab.ObserveAssetDownloadUseCaseImpl;
import com.zenveria.seven.ui.screens.workouttab.GetArenasSummaryUseCaseImpl;
import com.zenveria.seven.usecases.CheckConnectivityUseCase;
import com.zenveria.seven.usecases.CheckConnectivityUseCaseImpl;
import com.zenveria.seven.usecases.CurrentPlanUseCaseImpl;
import com.zenveria.seven.usecases.UserStateUseCaseImpl;
import com.zenveria.seven.usecases.WSConfigUseCaseImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Koin factory definitions for the legacy use cases; classId selects which one is built.
public final class UseCaseFactory implements Function2 {
    /**
     * Selects the use case that invoke builds. It is a byte, so it ranges from -128 to 127. Only 0
     * to 28 have their own case, and every other value falls to the default branch.
     */
    public final byte classId;

    /**
     * The id is the only link between an instance and a case below. Renumbering a case changes
     * what every instance built with that number produces.
     */
    public UseCaseFactory(byte b) {
        // No range check happens here. A bad id is not caught at construction and shows up only
        // later, as the type that invoke returns. The field is final, so an instance cannot be
        // re-pointed at another branch after it is built.
        this.classId = b;
    }

    /**
     * Koin calls this with the resolving Scope as obj and a ParametersHolder as obj2. Each call
     * constructs a new use case object. Whether Koin reuses that object depends on how the
     * definition is registered.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each case resolves its dependencies with a null qualifier and null parameters, so each
        // one comes from the scope's unqualified binding for that class. If a binding is missing,
        // scope.get fails and no use case is returned.
        switch (this.classId) {
            // Branch for id 0. For example, new UseCaseFactory((byte) 0).invoke(s, p) reaches here
            // and returns a FeedDeleteCommentUseCaseImpl holding whatever s resolves for
            // ApiCoordinator.
            case 0:
                // The cast throws ClassCastException if obj is not a Scope. A null obj passes the
                // cast and fails instead with NullPointerException at the scope.get call below.
                // Every branch repeats this cast.
                Scope scope = (Scope) obj;
                // A non-null obj2 that is not a ParametersHolder throws ClassCastException here,
                // before any dependency is requested from the scope.
                ParametersHolder it = (ParametersHolder) obj2;
                Module module = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Most cases need only the ApiCoordinator binding. That binding must exist in the
                // scope, or cases 0 to 9, 13, 16, 17, 19 and 21 to 28 all fail, and so does the
                // default branch.
                return new FeedDeleteCommentUseCaseImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 1:
                Scope scope2 = (Scope) obj;
                ParametersHolder it2 = (ParametersHolder) obj2;
                Module module2 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 1 builds GetFeedCommentsUseCaseImpl from the ApiCoordinator binding alone,
                // with the same unqualified lookup as id 0.
                return new GetFeedCommentsUseCaseImpl((ApiCoordinator) scope2.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 2:
                Scope scope3 = (Scope) obj;
                ParametersHolder it3 = (ParametersHolder) obj2;
                Module module3 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 2 resolves only DataChangeManager. This branch therefore still succeeds when
                // ApiCoordinator is unbound, and it fails only when DataChangeManager has no
                // unqualified binding.
                return new ObserveAssetDownloadUseCaseImpl((DataChangeManager) scope3.get(Reflection.getOrCreateKotlinClass(DataChangeManager.class), null, null));
            case 3:
                Scope scope4 = (Scope) obj;
                ParametersHolder it4 = (ParametersHolder) obj2;
                Module module4 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 3 takes a single ApiCoordinator argument, so it has the same failure
                // condition as ids 0 and 1.
                return new GetFeedActivityUseCaseImpl((ApiCoordinator) scope4.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 4:
                Scope scope5 = (Scope) obj;
                ParametersHolder it5 = (ParametersHolder) obj2;
                Module module5 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // The arguments are positional. ApiCoordinator comes first and
                // CheckConnectivityUseCase second, the same order as in cases 5, 19, 21 and 22.
                return new ReportCommentUseCaseImpl((ApiCoordinator) scope5.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (CheckConnectivityUseCase) scope5.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            case 5:
                Scope scope6 = (Scope) obj;
                ParametersHolder it6 = (ParametersHolder) obj2;
                Module module6 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 5 takes the same two dependencies as id 4, in the same order.
                // CheckConnectivityUseCase is requested by that interface type. Id 10 builds
                // CheckConnectivityUseCaseImpl, but whether that definition answers this request
                // depends on how the bindings are registered.
                return new ReportProfileUseCaseImpl((ApiCoordinator) scope6.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (CheckConnectivityUseCase) scope6.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            case 6:
                Scope scope7 = (Scope) obj;
                ParametersHolder it7 = (ParametersHolder) obj2;
                Module module7 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 6 builds ArenaLobbyDeleteReactionUseCaseImpl. Like ids 16 and 17, the other
                // arena-lobby classes built directly here, it needs only ApiCoordinator.
                return new ArenaLobbyDeleteReactionUseCaseImpl((ApiCoordinator) scope7.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 7:
                Scope scope8 = (Scope) obj;
                ParametersHolder it8 = (ParametersHolder) obj2;
                Module module8 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Needs the arena-lobby WebSocket provider as well as ApiCoordinator. Cases 8 and
                // 9 follow the same shape with the league-lobby and live-session providers.
                return new OpenArenaLobbyWebSocketUseCaseImpl((ApiCoordinator) scope8.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (WebSocketProviderArenaLobbyEvents) scope8.get(Reflection.getOrCreateKotlinClass(WebSocketProviderArenaLobbyEvents.class), null, null));
            case 8:
                Scope scope9 = (Scope) obj;
                ParametersHolder it9 = (ParametersHolder) obj2;
                Module module9 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 8 resolves ApiCoordinator first and then the league-lobby provider. If both
                // are unbound, the failure comes from the ApiCoordinator lookup, because Java
                // evaluates the first argument before the second.
                return new OpenLeagueLeagueLobbyWebSocketUseCaseImpl((ApiCoordinator) scope9.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (WebSocketProviderLeagueLobbyEvents) scope9.get(Reflection.getOrCreateKotlinClass(WebSocketProviderLeagueLobbyEvents.class), null, null));
            case 9:
                Scope scope10 = (Scope) obj;
                ParametersHolder it10 = (ParametersHolder) obj2;
                Module module10 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 9 resolves WebSocketProviderLiveSessionsEvents second. Among the three
                // WebSocket branches, ids 7 to 9, only the provider type and the built class
                // differ.
                return new OpenLiveSessionWebSocketUseCaseImpl((ApiCoordinator) scope10.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (WebSocketProviderLiveSessionsEvents) scope10.get(Reflection.getOrCreateKotlinClass(WebSocketProviderLiveSessionsEvents.class), null, null));
            // Id 10 is the one branch that makes no scope.get call at all. Its only requirement is
            // the Android context that Koin holds.
            case 10:
                Scope scope11 = (Scope) obj;
                ParametersHolder it11 = (ParametersHolder) obj2;
                Module module11 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // The Context comes from Koin's Android context, not from scope.get. This only
                // works if Koin was started with an Android context.
                return new CheckConnectivityUseCaseImpl(ModuleExtKt.androidContext(scope11));
            // Id 11 gets its Context through scope.get with the Context class, unlike id 10, which
            // goes through androidContext. Changing one of these does not change the other.
            case 11:
                Scope scope12 = (Scope) obj;
                ParametersHolder it12 = (ParametersHolder) obj2;
                Module module12 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // This constructor takes 16 positional arguments, and the literal false is the
                // 15th, between GetProgressionUseCase and FeedRepository. Java resolves the
                // arguments left to right, so the first missing binding in that order is the one
                // that fails. FragmentManager and BaseActivity must also be resolvable in the
                // calling scope.
                return new FeedItemActionUseCaseImpl((Context) scope12.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AchievementsRepository) scope12.get(Reflection.getOrCreateKotlinClass(AchievementsRepository.class), null, null), (FragmentManager) scope12.get(Reflection.getOrCreateKotlinClass(FragmentManager.class), null, null), (AppPreferences) scope12.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null), (WorkoutManager) scope12.get(Reflection.getOrCreateKotlinClass(WorkoutManager.class), null, null), (WorkoutSessionSevenManager) scope12.get(Reflection.getOrCreateKotlinClass(WorkoutSessionSevenManager.class), null, null), (WorkoutSessionExternalManager) scope12.get(Reflection.getOrCreateKotlinClass(WorkoutSessionExternalManager.class), null, null), (BaseActivity) scope12.get(Reflection.getOrCreateKotlinClass(BaseActivity.class), null, null), (ActivityChangeManager) scope12.get(Reflection.getOrCreateKotlinClass(ActivityChangeManager.class), null, null), (ApiCoordinator) scope12.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (WorkoutManagerSync) scope12.get(Reflection.getOrCreateKotlinClass(WorkoutManagerSync.class), null, null), (SoundManager) scope12.get(Reflection.getOrCreateKotlinClass(SoundManager.class), null, null), (AnalyticsController) scope12.get(Reflection.getOrCreateKotlinClass(AnalyticsController.class), null, null), (GetProgressionUseCase) scope12.get(Reflection.getOrCreateKotlinClass(GetProgressionUseCase.class), null, null), false, (FeedRepository) scope12.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null));
            case 12:
                Scope scope13 = (Scope) obj;
                ParametersHolder it13 = (ParametersHolder) obj2;
                Module module13 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 12 needs only AppPreferences, as does id 14. Neither branch depends on
                // ApiCoordinator or on the Android context.
                return new UserStateUseCaseImpl((AppPreferences) scope13.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            case 13:
                Scope scope14 = (Scope) obj;
                ParametersHolder it14 = (ParametersHolder) obj2;
                Module module14 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 13 builds GetReactionsForActivityCommentUseCaseImpl from ApiCoordinator
                // alone.
                return new GetReactionsForActivityCommentUseCaseImpl((ApiCoordinator) scope14.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 14:
                Scope scope15 = (Scope) obj;
                ParametersHolder it15 = (ParametersHolder) obj2;
                Module module15 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 14 shares its single AppPreferences dependency with id 12, so the two
                // branches fail under the same missing binding.
                return new WSConfigUseCaseImpl((AppPreferences) scope15.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            case 15:
                Scope scope16 = (Scope) obj;
                ParametersHolder it16 = (ParametersHolder) obj2;
                Module module16 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 15 resolves AppPreferences before ReminderScheduler, matching the
                // constructor's first and second parameters. With both unbound, the AppPreferences
                // lookup is the one that fails.
                return new CurrentPlanUseCaseImpl((AppPreferences) scope16.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null), (ReminderScheduler) scope16.get(Reflection.getOrCreateKotlinClass(ReminderScheduler.class), null, null));
            case 16:
                Scope scope17 = (Scope) obj;
                ParametersHolder it17 = (ParametersHolder) obj2;
                Module module17 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 16 takes a single ApiCoordinator argument, the same shape as its delete
                // counterpart, id 6.
                return new ArenaLobbyAddReactionUseCaseImpl((ApiCoordinator) scope17.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 17:
                Scope scope18 = (Scope) obj;
                ParametersHolder it18 = (ParametersHolder) obj2;
                Module module18 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 17 takes a single ApiCoordinator argument. The league-lobby send-comment
                // branch, id 26, has the same shape.
                return new ArenaLobbySendCommentUseCaseImpl((ApiCoordinator) scope18.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 18:
                Scope scope19 = (Scope) obj;
                ParametersHolder it19 = (ParametersHolder) obj2;
                Module module19 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // JoinArenaUseCaseImpl depends on ArenaRepository, not on ApiCoordinator.
                return new JoinArenaUseCaseImpl((ArenaRepository) scope19.get(Reflection.getOrCreateKotlinClass(ArenaRepository.class), null, null));
            case 19:
                Scope scope20 = (Scope) obj;
                ParametersHolder it20 = (ParametersHolder) obj2;
                Module module20 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 19 takes ApiCoordinator and then CheckConnectivityUseCase. It fails under the
                // same missing bindings as ids 4, 5, 21 and 22.
                return new GetArenaDetailsUseCaseImpl((ApiCoordinator) scope20.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (CheckConnectivityUseCase) scope20.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            // Id 20 shares ArenaRepository with id 18. Apart from id 11, it is the only branch
            // that needs both AnalyticsController and AppPreferences.
            case 20:
                Scope scope21 = (Scope) obj;
                ParametersHolder it21 = (ParametersHolder) obj2;
                Module module21 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // The arguments are ArenaRepository, AnalyticsController and AppPreferences, in
                // that order.
                return new GetArenasSummaryUseCaseImpl((ArenaRepository) scope21.get(Reflection.getOrCreateKotlinClass(ArenaRepository.class), null, null), (AnalyticsController) scope21.get(Reflection.getOrCreateKotlinClass(AnalyticsController.class), null, null), (AppPreferences) scope21.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            case 21:
                Scope scope22 = (Scope) obj;
                ParametersHolder it22 = (ParametersHolder) obj2;
                Module module22 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 21 pairs ApiCoordinator with CheckConnectivityUseCase. The lobby reaction
                // branches, ids 24 and 25, take ApiCoordinator only, so a missing connectivity
                // binding breaks feed reactions but not lobby reactions.
                return new FeedActivityAddReactionUseCaseImpl((ApiCoordinator) scope22.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (CheckConnectivityUseCase) scope22.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            case 22:
                Scope scope23 = (Scope) obj;
                ParametersHolder it23 = (ParametersHolder) obj2;
                Module module23 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 22 has the same two dependencies, in the same order, as id 21, which builds
                // the matching add-reaction class.
                return new FeedActivityDeleteReactionUseCaseImpl((ApiCoordinator) scope23.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (CheckConnectivityUseCase) scope23.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            case 23:
                Scope scope24 = (Scope) obj;
                ParametersHolder it24 = (ParametersHolder) obj2;
                Module module24 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 23 builds GetReactionsForLobbyActivityUseCaseImpl from ApiCoordinator alone,
                // the same shape as id 13.
                return new GetReactionsForLobbyActivityUseCaseImpl((ApiCoordinator) scope24.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 24:
                Scope scope25 = (Scope) obj;
                ParametersHolder it25 = (ParametersHolder) obj2;
                Module module25 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 24 builds LobbyDeleteReactionUseCaseImpl from ApiCoordinator alone.
                return new LobbyDeleteReactionUseCaseImpl((ApiCoordinator) scope25.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 25:
                Scope scope26 = (Scope) obj;
                ParametersHolder it26 = (ParametersHolder) obj2;
                Module module26 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 25 builds LobbyAddReactionUseCaseImpl with the same single dependency as id
                // 24.
                return new LobbyAddReactionUseCaseImpl((ApiCoordinator) scope26.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 26:
                Scope scope27 = (Scope) obj;
                ParametersHolder it27 = (ParametersHolder) obj2;
                Module module27 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 26 builds LobbySendCommentUseCaseImpl from ApiCoordinator alone, the same
                // shape as id 17.
                return new LobbySendCommentUseCaseImpl((ApiCoordinator) scope27.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 27:
                Scope scope28 = (Scope) obj;
                ParametersHolder it28 = (ParametersHolder) obj2;
                Module module28 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 27 builds GetProfilesSuggestionUseCaseImpl from ApiCoordinator alone.
                return new GetProfilesSuggestionUseCaseImpl((ApiCoordinator) scope28.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 28:
                Scope scope29 = (Scope) obj;
                ParametersHolder it29 = (ParametersHolder) obj2;
                Module module29 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Id 28 is the last explicit case. Adding an explicit case 29 would take that
                // value away from the default branch, so every instance already created with 29
                // would start returning a different type.
                return new GetLiveSessionParticipantsUseCaseImpl((ApiCoordinator) scope29.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            // The catch-all branch: classId 29 and any out-of-range id, including negative bytes,
            // build GetArenaContestantsUseCaseImpl instead of failing.
            default:
                // The default branch casts and resolves exactly like the numbered ones. A wrong id
                // therefore still needs a Scope and an ApiCoordinator binding to succeed, and with
                // them it returns an object rather than failing.
                Scope scope30 = (Scope) obj;
                ParametersHolder it30 = (ParametersHolder) obj2;
                Module module30 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                // Each branch, this one included, ends in return new, so invoke itself never
                // returns null. It either yields a new object or throws from a cast or a scope
                // lookup.
                return new GetArenaContestantsUseCaseImpl((ApiCoordinator) scope30.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
        }
    }
}
