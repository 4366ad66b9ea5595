/*
 * Bundles many unrelated two-argument functions into one class, picking the body from the byte
 * kind fixed at construction. Kinds 0 to 7 turn a Compose lazy-layout state or a saveable holder
 * into a value that can be saved, reading only the argument and not the receiver. From kind 8 on,
 * each branch acts as a Koin definition: the receiver is cast to the Scope that dependencies are
 * resolved from, the argument is cast to a ParametersHolder, and most branches look up
 * collaborators by class, sometimes with a type qualifier, before building one object. The manager
 * kinds that resolve Realm by class can only be built when a Realm binding, such as the one kind
 * 16 supplies, is resolvable from that scope. Apart from the final kind field, no state is shared
 * between calls.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;

import com.zenveria.seven.data.database.RealmSessionProvider;
import com.zenveria.seven.annotations.AppBackgroundScope;
import com.zenveria.seven.annotations.IODispatcher;
import com.zenveria.seven.legacy.core.data.di.LegacyDataModuleKt;
import com.zenveria.seven.model.repositories.arena.ArenaDetailsRemoteImpl;
import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemoteImp;
import com.zenveria.seven.legacy.core.data.usecase.DownloadWorkoutUseCase;
import com.zenveria.seven.legacy.core.data.usecase.IsWorkoutDownloadedUseCase;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.core.database.di.LegacyDatabaseModuleKt;
import com.zenveria.seven.model.data.local.LocalFeedDataSourceImpl;
import com.zenveria.seven.model.data.local.LocalGiftCardDataSourceImpl;
import com.zenveria.seven.model.data.local.LocalProfileDataSourceImpl;
import com.zenveria.seven.legacy.core.database.source.RealmExerciseLocalDataSource;
import com.zenveria.seven.legacy.core.database.source.RealmWorkoutLocalDataSource;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommonWorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.legacy.core.network.source.RemoteFeedDataSourceImpl;
import com.zenveria.seven.legacy.core.network.source.RemoteGiftCardDataSourceImpl;
import com.zenveria.seven.model.data.remote.RemoteProfileDataSourceImpl;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.di.LegacyManagerModuleKt;
import com.zenveria.seven.legacy.model.achievement.AchievementController;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.plans.PlanWeekDataManager;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.download.AssetDownloadModelManager;
import com.zenveria.seven.legacy.service.progression.LegacyAchievementControllerWrapperImpl;
import com.zenveria.seven.legacy.service.progression.LegacyProfilePersistenceWrapperImpl;
import com.zenveria.seven.usecases.CheckConnectivityUseCase;

import io.realm.Realm;

import java.util.Map;

import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

/**
 * Each kind value selects one fixed branch of invoke. Renumbering a kind changes what gets built
 * everywhere that number is passed in.
 */
public final class KoinDefinitionFactory implements Function2 {
    /**
     * Set once in the constructor and final, so an instance always runs the same branch. As a byte
     * it ranges from -128 to 127, and only 0 to 28 have their own case.
     */
    public final byte kind;

    /**
     * Any byte is accepted here without a range check, so an unlisted value is only noticed at
     * invoke time, when it builds a CurrentPlanManager.
     */
    public KoinDefinitionFactory(byte kind) {
        this.kind = kind;
    }

    /**
     * Implements the raw Function2, so both inputs arrive as Object and the result is returned as
     * Object; callers must cast the result to the type their kind builds.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiver, Object argument) {
        // The casts of receiver and argument depend entirely on this value, so a kind paired with
        // the wrong inputs fails with ClassCastException at its first cast rather than at
        // construction.
        byte kind = this.kind;
        Map map = null;
        switch (kind) {
            // Kinds 0 to 2 save a grid position as [first visible index, scroll offset]. An item
            // 12 scrolled 40 pixels saves as [12, 40].
            case 0:
                // Both getters are read when this runs, so the pair records the scroll position at
                // that moment; boxing to Integer lets the two ints sit in a list.
                return CollectionsKt__CollectionsKt.listOf(Integer.valueOf(((LazyGridState) argument).getFirstVisibleItemIndex()), Integer.valueOf(((LazyGridState) argument).getFirstVisibleItemScrollOffset()));
            case 1:
                // Same body as kind 0; the result does not differ between kinds 0, 1 and 2.
                return CollectionsKt__CollectionsKt.listOf(Integer.valueOf(((LazyGridState) argument).getFirstVisibleItemIndex()), Integer.valueOf(((LazyGridState) argument).getFirstVisibleItemScrollOffset()));
            case 2:
                return CollectionsKt__CollectionsKt.listOf(Integer.valueOf(((LazyGridState) argument).getFirstVisibleItemIndex()), Integer.valueOf(((LazyGridState) argument).getFirstVisibleItemScrollOffset()));
            // Kinds 3 to 5 save a list position in the same two-element form.
            case 3:
                // Same shape as the grid kinds but cast to LazyListState, so handing a grid state
                // to kinds 3 to 5 fails the cast.
                return CollectionsKt__CollectionsKt.listOf(Integer.valueOf(((LazyListState) argument).getFirstVisibleItemIndex()), Integer.valueOf(((LazyListState) argument).getFirstVisibleItemScrollOffset()));
            case 4:
                return CollectionsKt__CollectionsKt.listOf(Integer.valueOf(((LazyListState) argument).getFirstVisibleItemIndex()), Integer.valueOf(((LazyListState) argument).getFirstVisibleItemScrollOffset()));
            case 5:
                return CollectionsKt__CollectionsKt.listOf(Integer.valueOf(((LazyListState) argument).getFirstVisibleItemIndex()), Integer.valueOf(((LazyListState) argument).getFirstVisibleItemScrollOffset()));
            case 6: {
                // An empty saved map is turned into null, so callers never receive an empty map.
                Map saved = ((SaveableStateHolderWrapper) argument).performSave();
                // If performSave returned null, this isEmpty call would throw a
                // NullPointerException rather than pass the null through.
                if (!saved.isEmpty()) {
                    map = saved;
                }
                // At this point map is either null or a map with at least one entry.
                return map;
            }
            case 7:
                // Returns two values read through c, always in indices-then-offsets order.
                return CollectionsKt__CollectionsKt.listOf(((LazyStaggeredGridState) argument).c.getIndices(), ((LazyStaggeredGridState) argument).c.getScrollOffsets());
            case 8: {
                // From here on each scope.get passes the Kotlin class, then a qualifier or null
                // for the unqualified binding, then null for no extra parameters.
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                // Each branch references the module its kind belongs to: kinds 8 to 15 the legacy
                // data module, 16 to 21 the legacy database module, and 22 on plus the default the
                // legacy manager module.
                Module module = LegacyDataModuleKt.legacyDataModule;
                // The IODispatcher qualifier selects one CoroutineDispatcher binding. An
                // unqualified lookup would resolve a different definition, or none.
                return new LegacyAchievementControllerWrapperImpl((AchievementController) scope.get(Reflection.getOrCreateKotlinClass(AchievementController.class), null, null), (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(IODispatcher.class)), null));
            }
            case 9: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDataModuleKt.legacyDataModule;
                // The session provider is resolved before AppPreferences, matching the
                // constructor's argument order, and both come from unqualified bindings.
                RealmSessionProvider realmSessionProvider = (RealmSessionProvider) scope.get(Reflection.getOrCreateKotlinClass(RealmSessionProvider.class), null, null);
                return new LegacyProfilePersistenceWrapperImpl(realmSessionProvider, (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            }
            case 10: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDataModuleKt.legacyDataModule;
                // The AppBackgroundScope qualifier picks which CoroutineScope is used. Lookups run
                // in the order written here, but the constructor takes connectivity before the
                // download check. Keep the arguments matched to the constructor signature, not to
                // the lookup order.
                CoroutineScope backgroundScope = (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(AppBackgroundScope.class)), null);
                DataChangeManager dataChangeManager = (DataChangeManager) scope.get(Reflection.getOrCreateKotlinClass(DataChangeManager.class), null, null);
                IsWorkoutDownloadedUseCase isWorkoutDownloadedUseCase = (IsWorkoutDownloadedUseCase) scope.get(Reflection.getOrCreateKotlinClass(IsWorkoutDownloadedUseCase.class), null, null);
                // Traced in full, the scope is asked for the background scope, DataChangeManager
                // and IsWorkoutDownloadedUseCase, then CheckConnectivityUseCase and
                // AssetDownloadModelManager, since Java evaluates constructor arguments left to
                // right. Any failing lookup aborts before the constructor runs.
                return new DownloadWorkoutUseCase(backgroundScope, dataChangeManager, (CheckConnectivityUseCase) scope.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null), isWorkoutDownloadedUseCase, (AssetDownloadModelManager) scope.get(Reflection.getOrCreateKotlinClass(AssetDownloadModelManager.class), null, null));
            }
            case 11: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDataModuleKt.legacyDataModule;
                // The remote arena, gift card, profile and feed sources all take the same
                // ApiCoordinator and CheckConnectivityUseCase pair from the scope.
                return new ArenaDetailsRemoteImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (CheckConnectivityUseCase) scope.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            }
            case 12: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDataModuleKt.legacyDataModule;
                // Held in a local first, so preferences are looked up before the ApiCoordinator
                // and the connectivity use case.
                AppPreferences appPreferences = (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null);
                // Unlike the other remote sources, the arenas summary takes AppPreferences first,
                // ahead of that pair.
                return new ArenasSummaryRemoteImp(appPreferences, (ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (CheckConnectivityUseCase) scope.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            }
            case 13: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDataModuleKt.legacyDataModule;
                // Kinds 13 to 15 repeat the two lookups of kind 11; only the class being built
                // differs.
                return new RemoteGiftCardDataSourceImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (CheckConnectivityUseCase) scope.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            }
            case 14: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDataModuleKt.legacyDataModule;
                return new RemoteProfileDataSourceImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (CheckConnectivityUseCase) scope.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            }
            case 15: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDataModuleKt.legacyDataModule;
                return new RemoteFeedDataSourceImpl((ApiCoordinator) scope.get(Reflection.getOrCreateKotlinClass(ApiCoordinator.class), null, null), (CheckConnectivityUseCase) scope.get(Reflection.getOrCreateKotlinClass(CheckConnectivityUseCase.class), null, null));
            }
            case 16: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDatabaseModuleKt.legacyDatabaseModule;
                // Returns the default Realm itself. Kinds 22 to 26, kind 28 and the default branch
                // resolve Realm from the scope, so those managers use whatever instance this
                // definition provides.
                return DatabaseConfig.getDefaultRealm();
            }
            case 17: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDatabaseModuleKt.legacyDatabaseModule;
                // The local gift card, profile and feed sources each take only AppPreferences.
                return new LocalGiftCardDataSourceImpl((AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            }
            case 18: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDatabaseModuleKt.legacyDatabaseModule;
                return new LocalProfileDataSourceImpl((AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            }
            case 19: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDatabaseModuleKt.legacyDatabaseModule;
                return new LocalFeedDataSourceImpl((AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null));
            }
            case 20: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDatabaseModuleKt.legacyDatabaseModule;
                // Neither Realm-backed local source takes any dependency from the scope.
                return new RealmWorkoutLocalDataSource();
            }
            case 21: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyDatabaseModuleKt.legacyDatabaseModule;
                return new RealmExerciseLocalDataSource();
            }
            case 22: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyManagerModuleKt.legacyManagerModule;
                // The Realm managers in kinds 22 to 26 and 28 are built through a static
                // newInstance factory, whereas the default branch calls the CurrentPlanManager
                // constructor directly.
                WorkoutManager manager = WorkoutManager.newInstance((Realm) scope.get(Reflection.getOrCreateKotlinClass(Realm.class), null, null));
                return manager;
            }
            case 23: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyManagerModuleKt.legacyManagerModule;
                // Resolves the same unqualified Realm binding as kind 22, so both managers receive
                // whatever that one binding yields.
                CommonWorkoutManager manager = CommonWorkoutManager.newInstance((Realm) scope.get(Reflection.getOrCreateKotlinClass(Realm.class), null, null));
                return manager;
            }
            case 24: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyManagerModuleKt.legacyManagerModule;
                WorkoutSessionSevenManager manager = WorkoutSessionSevenManager.newInstance((Realm) scope.get(Reflection.getOrCreateKotlinClass(Realm.class), null, null));
                return manager;
            }
            case 25: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyManagerModuleKt.legacyManagerModule;
                ExerciseManager manager = ExerciseManager.newInstance((Realm) scope.get(Reflection.getOrCreateKotlinClass(Realm.class), null, null));
                return manager;
            }
            case 26: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyManagerModuleKt.legacyManagerModule;
                OthersWorkoutManager manager = OthersWorkoutManager.newInstance((Realm) scope.get(Reflection.getOrCreateKotlinClass(Realm.class), null, null));
                return manager;
            }
            case 27: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyManagerModuleKt.legacyManagerModule;
                // Needs an Android context registered with Koin at startup. Without one, the
                // lookup throws before the manager is built.
                PlanWeekDataManager manager = PlanWeekDataManager.newInstance(ModuleExtKt.androidContext(scope));
                return manager;
            }
            case 28: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyManagerModuleKt.legacyManagerModule;
                // Takes its Realm the same way as kinds 22 to 26, even though it comes after the
                // context-based kind 27 in the numbering.
                UserManager manager = UserManager.newInstance((Realm) scope.get(Reflection.getOrCreateKotlinClass(Realm.class), null, null));
                return manager;
            }
            // Kinds 29 and above, and any negative byte, land here and build a CurrentPlanManager.
            default: {
                Scope scope = (Scope) receiver;
                ParametersHolder parameters = (ParametersHolder) argument;
                Module module = LegacyManagerModuleKt.legacyManagerModule;
                // A negative byte also reaches this branch; for example, casting 200 to byte gives
                // -56, which builds a CurrentPlanManager here.
                return new CurrentPlanManager((Realm) scope.get(Reflection.getOrCreateKotlinClass(Realm.class), null, null));
            }
        }
    }
}
