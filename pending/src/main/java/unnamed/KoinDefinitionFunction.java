/*
 * Builds the objects behind a set of Koin definitions: one class serves as every definition
 * function, and the byte passed to its constructor picks which object invoke builds. Koin calls
 * invoke with the resolving Scope and a ParametersHolder. The chosen case pulls its dependencies
 * from that scope by Kotlin class, sometimes with a type or name qualifier, and passes them to a
 * constructor or a static factory. Cases lean on one another through the scope: case 15 asks for
 * the OkHttpClient type that case 14 builds, cases 22 onward ask for the ApiCoordinator type of
 * case 11, and many cases need the AppPreferences of case 21. The only field is the id; case 0
 * also hands its result to DataChangeManager.Companion.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenveria.seven.data.di.NetworkQualifier;
import com.zenveria.seven.domain.usecase.ObserveProgressionEventsUseCase;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.annotations.AppBackgroundScope;
import com.zenveria.seven.legacy.core.data.repository.account.AccountRepositoryImpl;
import com.zenveria.seven.model.repositories.achievements.AchievementsRepositoryImpl;
import com.zenveria.seven.model.repositories.arena.ArenaDetailsRemote;
import com.zenveria.seven.model.repositories.arena.ArenaRepositoryImpl;
import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemote;
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository;
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepositoryImpl;
import com.zenveria.seven.model.repositories.giftcard.GiftCardRepositoryImpl;
import com.zenveria.seven.model.repositories.notifications.NotificationsRepositoryImpl;
import com.zenveria.seven.legacy.core.data.repository.profile.ProfileRepositoryImpl;
import com.zenveria.seven.model.data.remote.RemoteFeedDataSource;
import com.zenveria.seven.model.data.remote.RemoteGiftCardDataSource;
import com.zenveria.seven.model.data.remote.RemoteProfileDataSource;
import com.zenveria.seven.model.data.local.LocalFeedDataSource;
import com.zenveria.seven.model.data.local.LocalGiftCardDataSource;
import com.zenveria.seven.model.data.local.LocalProfileDataSource;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager;
import com.zenveria.seven.legacy.core.network.di.LegacyNetworkModuleKt;
import com.zenveria.seven.legacy.core.preferences.di.LegacyPreferencesModuleKt;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.di.LegacyManagerModuleKt;
import com.zenveria.seven.legacy.di.LegacyUseCaseModuleKt;
import com.zenveria.seven.legacy.model.achievement.AchievementController;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManagerImpl;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.backendv2.SessionManager;
import com.zenveria.seven.legacy.service.api.backendv2.SessionManagerImpl;
import com.zenveria.seven.legacy.service.api.backendv2.api.AchievementsApi;
import com.zenveria.seven.legacy.service.api.backendv2.api.NotificationsApi;
import com.zenveria.seven.legacy.service.api.backendv2.builder.OkHttpBuilder;
import com.zenveria.seven.service.api.backendv2.RetrofitBuilder;
import com.zenveria.seven.service.download.AssetDownloadManagerImpl;
import com.zenveria.seven.service.download.AssetDownloadModelManager;
import com.zenveria.seven.service.download.AssetDownloader;
import com.zenveria.seven.service.notifications.download.DownloadNotificationHandler;
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDeleteCommentReactionUseCaseImpl;
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCaseImpl;
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersForCustomWorkoutUseCaseImpl;
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCaseImpl;
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowingProfilesUseCaseImpl;
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCaseImpl;
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager.UserFeedFlowManagerImpl;
import com.zenveria.seven.ui.screens.profiletab.FeedItemMapper;
import com.zenveria.seven.usecases.CheckConnectivityUseCase;

import io.realm.Realm;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

// Koin definition factories; the id selects which dependency is built.
public final class KoinDefinitionFunction implements Function2 {

    /**
     * Fixed at construction and read once per invoke to pick the case. A byte is signed and ranges
     * from -128 to 127, so any value outside 0 to 28 falls to the default branch, which builds
     * FeedSendCommentUseCaseImpl.
     */
    public final byte $id$;

    /**
     * No range check is done here, so a bad id shows up only when invoke runs, and then as the
     * default branch rather than as an error.
     */
    public KoinDefinitionFunction(byte b) {
        this.$id$ = b;
    }

    /**
     * Koin passes the resolving Scope and the definition's ParametersHolder. Both are cast up
     * front, so arguments of other types throw ClassCastException before any case is chosen; the
     * parameters holder is used only in cases 0, 6 and 7.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b2 = this.$id$;
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // Every case ends in a return, so there is no fall-through and exactly one object is built
        // per call.
        switch (b2) {
            case 0:
                Module module = LegacyManagerModuleKt.module;
                // AchievementController comes through KoinInstanceFactories.resolve with the
                // parameters holder, while the remaining dependencies of the data-change manager
                // are fetched straight from the scope without parameters.
                AchievementController achievementController = (AchievementController) KoinInstanceFactories.resolve(scope, parametersHolder, AchievementController.class, null, null);
                AnalyticsController analyticsController = (AnalyticsController) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsController.class), null, null);
                ApiCoordinator apiCoordinator = (ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null);
                AppPreferences appPreferences = (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null);
                AssetDownloadModelManager assetDownloadModelManager = (AssetDownloadModelManager) scope.get(Reflection.getOrCreateKotlinClass(AssetDownloadModelManager.class), null, null);
                EventBus eventBus = (EventBus) scope.get(Reflection.getOrCreateKotlinClass(EventBus.class), null, null);
                LegacyProgressionCalculator legacyProgressionCalculator = (LegacyProgressionCalculator) scope.get(Reflection.getOrCreateKotlinClass(LegacyProgressionCalculator.class), null, null);
                ObserveProgressionEventsUseCase observeProgressionEventsUseCase = (ObserveProgressionEventsUseCase) scope.get(Reflection.getOrCreateKotlinClass(ObserveProgressionEventsUseCase.class), null, null);
                // The CoroutineScope is looked up under a TypeQualifier made from
                // AppBackgroundScope. Koin keys definitions by type plus qualifier, so dropping
                // the qualifier would ask for a different, unqualified CoroutineScope binding.
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(AppBackgroundScope.class);
                TypeQualifier qualifier = new TypeQualifier(orCreateKotlinClass);
                DataChangeManagerImpl dataChangeManagerImpl = new DataChangeManagerImpl(eventBus, achievementController, analyticsController, apiCoordinator, appPreferences, assetDownloadModelManager, legacyProgressionCalculator, observeProgressionEventsUseCase, (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), qualifier, null));
                // The new object is handed to DataChangeManager.Companion.setInstance before it is
                // returned, so the object Koin receives is the same one just given to the
                // companion.
                DataChangeManager.Companion.setInstance(dataChangeManagerImpl);
                return dataChangeManagerImpl;
            case 1:
                Module module2 = LegacyManagerModuleKt.module;
                // Calling getClass() on a null reference throws NullPointerException, so these two
                // calls make a null scope or parameters holder fail here, before any lookup.
                scope.getClass();
                parametersHolder.getClass();
                // androidContext reads the Context registered when Koin was started; if none was
                // registered, Koin throws here instead of returning null.
                Context androidContext = ModuleExtKt.androidContext(scope);
                // Case 0 asks the scope for an AssetDownloadModelManager, the type this case
                // creates from the Android context.
                return AssetDownloadModelManager.newInstance(androidContext);
            case 2:
                Module module3 = LegacyManagerModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // The download manager asks the scope for a DataChangeManager; case 0 is the only
                // case in this class that builds one. It also takes the same
                // AppBackgroundScope-qualified CoroutineScope as case 0.
                return new AssetDownloadManagerImpl(ModuleExtKt.androidContext(scope), (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null), (AssetDownloader) scope.get(Reflection.getOrCreateKotlinClass(AssetDownloader.class), null, null), (DataChangeManager) scope.get(Reflection.getOrCreateKotlinClass(DataChangeManager.class), null, null), (DownloadNotificationHandler) scope.get(Reflection.getOrCreateKotlinClass(DownloadNotificationHandler.class), null, null), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(AppBackgroundScope.class)), null));
            case 3:
                Module module4 = LegacyManagerModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                Context androidContext2 = ModuleExtKt.androidContext(scope);
                AppPreferences appPreferences2 = (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null);
                // SoundManager is obtained through its companion getInstance with the context and
                // preferences, not through a constructor.
                return SoundManager.Companion.getInstance(androidContext2, appPreferences2);
            case 4:
                Module module5 = LegacyManagerModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                return new SessionManagerImpl((AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            case 5:
                Module module6 = LegacyManagerModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // The feed flow manager takes the FeedRepository interface from the scope, which
                // is the type case 12 builds as FeedRepositoryImpl. Its background CoroutineScope
                // is again the AppBackgroundScope-qualified one.
                return new UserFeedFlowManagerImpl((FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (FeedItemMapper) scope.get(Reflection.getOrCreateKotlinClass(FeedItemMapper.class), null, null), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(AppBackgroundScope.class)), null), (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            case 6:
                Module module7 = LegacyManagerModuleKt.module;
                // Context comes here through KoinInstanceFactories.resolve rather than
                // ModuleExtKt.androidContext as in cases 1 to 3. The getClass() call on the result
                // throws if getInstance returned null, so a null never reaches Koin.
                InstructorManager instance = InstructorManager.getInstance((Context) KoinInstanceFactories.resolve(scope, parametersHolder, Context.class, null, null));
                instance.getClass();
                return instance;
            case 7:
                Module module8 = LegacyManagerModuleKt.module;
                // PlanManager is built over a Realm resolved with the parameters holder; as in
                // case 6, a null from newInstance fails at getClass().
                PlanManager newInstance = PlanManager.newInstance((Realm) KoinInstanceFactories.resolve(scope, parametersHolder, Realm.class, null, null));
                newInstance.getClass();
                return newInstance;
            case 8:
                Module module9 = LegacyNetworkModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // Cases 8 to 19 serve the network module. This repository needs the
                // NotificationsApi type that case 16 creates and the SessionManager type that case
                // 4 builds, plus AppPreferences.
                return new NotificationsRepositoryImpl((NotificationsApi) scope.get(Reflection.getOrCreateKotlinClass(NotificationsApi.class), null, null), (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            case 9:
                Module module10 = LegacyNetworkModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // The gift card and profile repositories of cases 9 and 10 each take a remote and
                // then a local data source from the scope.
                return new GiftCardRepositoryImpl((RemoteGiftCardDataSource) scope.get(Reflection.getOrCreateKotlinClass(RemoteGiftCardDataSource.class), null, null), (LocalGiftCardDataSource) scope.get(Reflection.getOrCreateKotlinClass(LocalGiftCardDataSource.class), null, null));
            case 10:
                Module module11 = LegacyNetworkModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                return new ProfileRepositoryImpl((RemoteProfileDataSource) scope.get(Reflection.getOrCreateKotlinClass(RemoteProfileDataSource.class), null, null), (LocalProfileDataSource) scope.get(Reflection.getOrCreateKotlinClass(LocalProfileDataSource.class), null, null));
            case 11:
                Module module12 = LegacyNetworkModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // ApiCoordinator.getInstance takes the Application rather than a plain Context, so
                // Koin must have been started with an Application. The getClass() check rejects a
                // null result.
                ApiCoordinator instance2 = ApiCoordinator.getInstance(ModuleExtKt.androidApplication(scope));
                instance2.getClass();
                return instance2;
            case 12:
                Module module13 = LegacyNetworkModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // Besides its remote and local sources, FeedRepositoryImpl takes
                // CheckConnectivityUseCase.
                return new FeedRepositoryImpl((RemoteFeedDataSource) scope.get(Reflection.getOrCreateKotlinClass(RemoteFeedDataSource.class), null, null), (LocalFeedDataSource) scope.get(Reflection.getOrCreateKotlinClass(LocalFeedDataSource.class), null, null), (CheckConnectivityUseCase) scope.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            case 13:
                Module module14 = LegacyNetworkModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // AccountRepositoryImpl takes no constructor arguments, so nothing is resolved
                // from the scope once the null checks pass.
                return new AccountRepositoryImpl();
            case 14:
                Module module15 = LegacyNetworkModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // The OkHttpClient is built from AppPreferences alone; case 15 then asks the scope
                // for an OkHttpClient, the type produced here.
                return OkHttpBuilder.INSTANCE.buildOkHttpClient((AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            case 15:
                Module module16 = LegacyNetworkModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // Retrofit is assembled from that client and AppPreferences.
                return RetrofitBuilder.INSTANCE.buildRetrofit((OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null), (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            case 16:
                Module module17 = LegacyNetworkModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // Retrofit.create returns a generated implementation of the interface. The
                // Retrofit fetched here is the one registered under the name qualifier
                // NetworkQualifier.GSON, not an unqualified Retrofit, so a Retrofit must exist
                // under that name or the lookup fails.
                Object create = ((Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named(NetworkQualifier.GSON), null)).create(NotificationsApi.class);
                create.getClass();
                return (NotificationsApi) create;
            case 17:
                Module module18 = LegacyNetworkModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // Same pattern as case 16, building the AchievementsApi from the same GSON-named
                // Retrofit.
                Object create2 = ((Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named(NetworkQualifier.GSON), null)).create(AchievementsApi.class);
                create2.getClass();
                return (AchievementsApi) create2;
            case 18:
                Module module19 = LegacyNetworkModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // The arena repository takes the summary and detail remotes plus AppPreferences.
                return new ArenaRepositoryImpl((ArenasSummaryRemote) scope.get(Reflection.getOrCreateKotlinClass(ArenasSummaryRemote.class), null, null), (ArenaDetailsRemote) scope.get(Reflection.getOrCreateKotlinClass(ArenaDetailsRemote.class), null, null), (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            case 19:
                Module module20 = LegacyNetworkModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // AchievementsRepositoryImpl combines the AchievementsApi type produced in case 17
                // with the SessionManager type from case 4.
                return new AchievementsRepositoryImpl((AchievementsApi) scope.get(Reflection.getOrCreateKotlinClass(AchievementsApi.class), null, null), (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
            case 20:
                Module module21 = LegacyPreferencesModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                Context androidContext3 = ModuleExtKt.androidContext(scope);
                // The file name is the package name plus "_preferences", which is the name Android
                // uses for its default shared preferences. For a package org.sample.app it is
                // org.sample.app_preferences. Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = androidContext3.getSharedPreferences(androidContext3.getPackageName() + "_preferences", 0);
                sharedPreferences.getClass();
                return sharedPreferences;
            case 21:
                Module module22 = LegacyPreferencesModuleKt.module;
                scope.getClass();
                parametersHolder.getClass();
                // AppPreferences comes from its static getInstance on the Application; many cases
                // above ask the scope for this type.
                return AppPreferences.getInstance(ModuleExtKt.androidApplication(scope));
            case 22:
                Module module23 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                scope.getClass();
                parametersHolder.getClass();
                // Cases 22 to 26 each wrap ApiCoordinator alone in a use case; ApiCoordinator is
                // the type case 11 provides.
                return new GetFollowersForCustomWorkoutUseCaseImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 23:
                Module module24 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                scope.getClass();
                parametersHolder.getClass();
                return new GetReactionsForActivityUseCaseImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 24:
                Module module25 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                scope.getClass();
                parametersHolder.getClass();
                return new GetReactionsForArenaLobbyActivityUseCaseImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 25:
                Module module26 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                scope.getClass();
                parametersHolder.getClass();
                return new GetFollowingProfilesUseCaseImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 26:
                Module module27 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                scope.getClass();
                parametersHolder.getClass();
                return new GetFollowersProfilesUseCaseImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
            case 27:
                Module module28 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                scope.getClass();
                parametersHolder.getClass();
                // The comment reaction use cases of cases 27 and 28 take CheckConnectivityUseCase
                // as a second dependency after ApiCoordinator.
                return new FeedDeleteCommentReactionUseCaseImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (CheckConnectivityUseCase) scope.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            case 28:
                Module module29 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                scope.getClass();
                parametersHolder.getClass();
                return new FeedAddCommentReactionUseCaseImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (CheckConnectivityUseCase) scope.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            // Reached for id 29 and for every other value outside 0 to 28, including negatives, so
            // any such id yields FeedSendCommentUseCaseImpl rather than an error.
            default:
                Module module30 = LegacyUseCaseModuleKt.legacyUseCaseModule;
                scope.getClass();
                parametersHolder.getClass();
                return new FeedSendCommentUseCaseImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null));
        }
    }
}
