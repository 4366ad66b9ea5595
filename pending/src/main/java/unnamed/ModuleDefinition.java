/*
 * Runs one of many unrelated two-argument functions, picked by the classId fixed at construction,
 * so one class can stand behind many lambda instances. Modes 0-14 take a Koin Scope and a
 * ParametersHolder, look up any dependencies in the scope by class, sometimes with a type
 * qualifier, and return the built object without reading the parameters. Modes 15-17 flatten a
 * Compose state into a positional list, and 18-20 combine an accumulator with one element. The
 * rest render composable content, either by delegating or by running the skip check, optional
 * tracing and body inline.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.material3.BottomAppBarState;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import com.zenveria.seven.AppModuleKt;
import com.zenveria.seven.domain.service.progression.ProgressionParser;
import com.zenveria.seven.domain.usecase.ClearProgressionUseCase;
import com.zenveria.seven.domain.usecase.GetProgressionUseCase;
import com.zenveria.seven.domain.usecase.UpdateProgressionUseCase;
import com.zenveria.seven.domain.usecase.purchase.ChangePurchaseOwnerUseCase;
import com.zenveria.seven.domain.usecase.purchase.LoadPurchasesForUserUseCase;
import com.zenveria.seven.domain.usecase.purchase.RefreshPurchasesUseCase;
import com.zenveria.seven.domain.usecase.purchase.UpdateInstallerUseCase;
import com.zenveria.seven.domain.usecase.purchase.VerifyPurchasesUseCase;
import com.zenveria.seven.annotations.AppBackgroundScope;
import com.zenveria.seven.legacy.model.achievement.AchievementController;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.model.purchases.PurchaseEndpointHandler;
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.FirebaseAnalyticsSender;
import com.zenveria.seven.service.analytics.LoggingAnalyticsController;
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderArenaLobbyEvents;
import com.zenveria.seven.legacy.service.api.components.websockets.WebSocketProviderLeagueLobbyEvents;
import com.zenveria.seven.service.api.components.websockets.WebSocketProviderLiveSessionsEvents;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.ComposableSingletons$AchievementCardItemKt;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.ComposableSingletons$AchievementCategoryHeaderItemKt;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.ComposableSingletons$AchievementCompareItemKt;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.ComposableSingletons$AchievementsTrophiesHeaderItemKt;
import com.zenveria.seven.legacy.ui.screens.addexercises.ComposableSingletons$AddExercisesFragmentKt;
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.ComposableSingletons$AddExternalWorkoutListFragmentKt;
import com.zenveria.seven.ui.screens.plantab.ObserveSMSProgressionChangedImpl;
import com.zenveria.seven.legacy.ui.screens.workouttab.component.common.AddWorkoutButtonKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.component.common.ComposableSingletons$AddWorkoutButtonKt;
import com.zenveria.seven.util.ActivityCounter;

import io.realm.Realm;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KClass;
import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

/**
 * Shared two-argument lambda: Koin definitions (0-14), state savers (15-17),
 * fold helpers (18-20) and composable bodies (21 and up), chosen by classId.
 */
public final class ModuleDefinition implements Function2 {
    /**
     * Selects the branch of invoke; a value with no case of its own, including 29 and above or any
     * negative byte, runs the AddWorkoutButton body.
     */
    public final byte classId;

    /**
     * Only stores the mode; nothing is validated, so an unlisted value falls through to the
     * default branch.
     */
    public ModuleDefinition(byte b) {
        this.classId = b;
    }

    /**
     * Every branch except 18 casts its arguments to the types its mode expects, so a wrong pairing
     * throws ClassCastException before any work starts.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Shared by the composable branches: cases 27 and 28 clear z2 and the default case sets z,
        // so whichever one is used ends up equal to (flags & 3) != 2.
        boolean z = false;
        boolean z2 = true;
        switch (this.classId) {
            case 0:
                Scope module = (Scope) obj;
                ParametersHolder it = (ParametersHolder) obj2;
                org.koin.core.module.Module module2 = AppModuleKt.appModule;
                // Builds the purchase endpoint handler from the application context and the Realm
                // registered in the same scope; Koin throws if that Realm cannot be resolved.
                Context androidContext = ModuleExtKt.androidContext(module);
                return PurchaseEndpointHandler.newInstance(androidContext, (Realm) module.get(Reflection.getOrCreateKotlinClass(Realm.class), null, null));
            case 1:
                Scope module3 = (Scope) obj;
                ParametersHolder it2 = (ParametersHolder) obj2;
                org.koin.core.module.Module module4 = AppModuleKt.appModule;
                Object storeFrontCountryCode = BillingHelper.storeFrontCountryCode;
                Context androidContext2 = ModuleExtKt.androidContext(module3);
                DataChangeManager dataChangeManager = (DataChangeManager) module3.get(Reflection.getOrCreateKotlinClass(DataChangeManager.class), null, null);
                AnalyticsController analyticsController = (AnalyticsController) module3.get(Reflection.getOrCreateKotlinClass(AnalyticsController.class), null, null);
                // The coroutine scope is resolved under the AppBackgroundScope type qualifier, so
                // the scope bound to that annotation is injected rather than an unqualified
                // CoroutineScope.
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(AppBackgroundScope.class);
                TypeQualifier typeQualifier = new TypeQualifier(orCreateKotlinClass);
                CoroutineScope coroutineScope = (CoroutineScope) module3.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), typeQualifier, null);
                // The five purchase use cases are fetched unqualified, one per line, in the order
                // the BillingHelper constructor takes them.
                RefreshPurchasesUseCase refreshPurchasesUseCase = (RefreshPurchasesUseCase) module3.get(Reflection.getOrCreateKotlinClass(RefreshPurchasesUseCase.class), null, null);
                LoadPurchasesForUserUseCase loadPurchasesForUserUseCase = (LoadPurchasesForUserUseCase) module3.get(Reflection.getOrCreateKotlinClass(LoadPurchasesForUserUseCase.class), null, null);
                VerifyPurchasesUseCase verifyPurchasesUseCase = (VerifyPurchasesUseCase) module3.get(Reflection.getOrCreateKotlinClass(VerifyPurchasesUseCase.class), null, null);
                ChangePurchaseOwnerUseCase changePurchaseOwnerUseCase = (ChangePurchaseOwnerUseCase) module3.get(Reflection.getOrCreateKotlinClass(ChangePurchaseOwnerUseCase.class), null, null);
                UpdateInstallerUseCase updateInstallerUseCase = (UpdateInstallerUseCase) module3.get(Reflection.getOrCreateKotlinClass(UpdateInstallerUseCase.class), null, null);
                return new BillingHelper(androidContext2, dataChangeManager, analyticsController, coroutineScope, refreshPurchasesUseCase, loadPurchasesForUserUseCase, verifyPurchasesUseCase, changePurchaseOwnerUseCase, updateInstallerUseCase);
            case 2:
                Scope module5 = (Scope) obj;
                ParametersHolder it3 = (ParametersHolder) obj2;
                org.koin.core.module.Module module6 = AppModuleKt.appModule;
                Context androidContext3 = ModuleExtKt.androidContext(module5);
                // Same inputs as case 0, the context plus the scope's Realm, handed to a static
                // factory instead of a constructor.
                WorkoutStartHandler newInstance = WorkoutStartHandler.newInstance(androidContext3, (Realm) module5.get(Reflection.getOrCreateKotlinClass(Realm.class), null, null));
                return newInstance;
            case 3:
                Scope singleOf = (Scope) obj;
                ParametersHolder it4 = (ParametersHolder) obj2;
                org.koin.core.module.Module module7 = AppModuleKt.appModule;
                // Exposes the application context's Resources so they can be injected on their
                // own.
                Resources resources = ModuleExtKt.androidContext(singleOf).getResources();
                return resources;
            case 4:
                Scope singleOf2 = (Scope) obj;
                ParametersHolder it5 = (ParametersHolder) obj2;
                org.koin.core.module.Module module8 = AppModuleKt.appModule;
                // Cases 4 to 6 need nothing from the scope; each run constructs a new provider
                // with no arguments.
                return new WebSocketProviderLeagueLobbyEvents();
            case 5:
                Scope singleOf3 = (Scope) obj;
                ParametersHolder it6 = (ParametersHolder) obj2;
                org.koin.core.module.Module module9 = AppModuleKt.appModule;
                return new WebSocketProviderArenaLobbyEvents();
            case 6:
                Scope singleOf4 = (Scope) obj;
                ParametersHolder it7 = (ParametersHolder) obj2;
                org.koin.core.module.Module module10 = AppModuleKt.appModule;
                return new WebSocketProviderLiveSessionsEvents();
            case 7:
                Scope singleOf5 = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                org.koin.core.module.Module module11 = AppModuleKt.appModule;
                // Returns the system clock object itself, so callers that take a Clock read the
                // real current time.
                Clock.System system = Clock.System.INSTANCE;
                return system;
            case 8:
                Scope singleOf6 = (Scope) obj;
                ParametersHolder parametersHolder2 = (ParametersHolder) obj2;
                org.koin.core.module.Module module12 = AppModuleKt.appModule;
                return new AchievementController();
            case 9:
                Scope singleOf7 = (Scope) obj;
                ParametersHolder it8 = (ParametersHolder) obj2;
                org.koin.core.module.Module module13 = AppModuleKt.appModule;
                // The scheduler is obtained through its companion's getInstance, with the context
                // and the progression getter resolved here, rather than constructed directly.
                return ReminderScheduler.Companion.getInstance(ModuleExtKt.androidContext(singleOf7), (GetProgressionUseCase) singleOf7.get(Reflection.getOrCreateKotlinClass(GetProgressionUseCase.class), null, null));
            case 10:
                Scope singleOf8 = (Scope) obj;
                ParametersHolder it9 = (ParametersHolder) obj2;
                org.koin.core.module.Module module14 = AppModuleKt.appModule;
                // The progression-change observer is built on the scope's DataChangeManager.
                return new ObserveSMSProgressionChangedImpl((DataChangeManager) singleOf8.get(Reflection.getOrCreateKotlinClass(DataChangeManager.class), null, null));
            case 11:
                Scope singleOf9 = (Scope) obj;
                ParametersHolder parametersHolder3 = (ParametersHolder) obj2;
                org.koin.core.module.Module module15 = AppModuleKt.appModule;
                Context androidContext4 = ModuleExtKt.androidContext(singleOf9);
                // Wraps a Firebase sender, built on the application context, in the logging
                // controller.
                LoggingAnalyticsController loggingAnalyticsController = new LoggingAnalyticsController(new FirebaseAnalyticsSender(androidContext4));
                // Registers the new controller on the companion as a side effect before returning
                // it, so each run of this branch passes a fresh object to setInstance.
                AnalyticsController.Companion.setInstance(loggingAnalyticsController);
                return loggingAnalyticsController;
            case 12:
                Scope singleOf10 = (Scope) obj;
                ParametersHolder it10 = (ParametersHolder) obj2;
                org.koin.core.module.Module module16 = AppModuleKt.appModule;
                return new ActivityCounter();
            case 13:
                Scope singleOf11 = (Scope) obj;
                ParametersHolder parametersHolder4 = (ParametersHolder) obj2;
                org.koin.core.module.Module module17 = AppModuleKt.appModule;
                LegacyProgressionCalculator.Companion.getClass();
                // Resolves three progression use cases and the AppBackgroundScope-qualified
                // coroutine scope, then passes them to the calculator in that order.
                GetProgressionUseCase getProgressionUseCase = (GetProgressionUseCase) singleOf11.get(Reflection.getOrCreateKotlinClass(GetProgressionUseCase.class), null, null);
                UpdateProgressionUseCase updateProgressionUseCase = (UpdateProgressionUseCase) singleOf11.get(Reflection.getOrCreateKotlinClass(UpdateProgressionUseCase.class), null, null);
                return new LegacyProgressionCalculator(getProgressionUseCase, updateProgressionUseCase, (ClearProgressionUseCase) singleOf11.get(Reflection.getOrCreateKotlinClass(ClearProgressionUseCase.class), null, null), (CoroutineScope) singleOf11.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(AppBackgroundScope.class)), null));
            case 14:
                Scope it11 = (Scope) obj;
                ParametersHolder it12 = (ParametersHolder) obj2;
                org.koin.core.module.Module module18 = AppModuleKt.appModule;
                // A new parser is constructed on each run, with no dependencies.
                return new ProgressionParser();
            case 15:
                SaverScope Saver = (SaverScope) obj;
                BottomAppBarState it13 = (BottomAppBarState) obj2;
                BottomAppBarState.Companion companion5 = BottomAppBarState.Companion;
                companion5.getClass();
                // Saved as three floats whose meaning is set by position only: index 0 is the
                // height offset limit, 1 the height offset and 2 the content offset, so the list
                // must be read back in the same order.
                return CollectionsKt__CollectionsKt.listOf(Float.valueOf(it13.getHeightOffsetLimit()), Float.valueOf(it13.getHeightOffset()), Float.valueOf(it13.getContentOffset()));
            case 16:
                SaverScope Saver2 = (SaverScope) obj;
                CarouselPagerState it14 = (CarouselPagerState) obj2;
                CarouselPagerState.Companion.getClass();
                // Saves the page, the offset fraction and the value of it14.O; the fraction is
                // clamped to [-0.5, 0.5], so 0.7 is stored as 0.5, -0.8 as -0.5, and 0.3
                // unchanged.
                return CollectionsKt__CollectionsKt.listOf(Integer.valueOf(it14.getCurrentPage()), Float.valueOf(RangesKt.coerceIn(it14.getCurrentPageOffsetFraction(), -0.5f, 0.5f)), it14.O.getValue());
            case 17:
                SaverScope Saver3 = (SaverScope) obj;
                CarouselState it15 = (CarouselState) obj2;
                // All three values come from it15.a: the current page, an offset fraction without
                // the clamp of case 16, and the page count.
                return CollectionsKt__CollectionsKt.listOf(Integer.valueOf(it15.a.getCurrentPage()), Float.valueOf(it15.a.getCurrentPageOffsetFraction()), Integer.valueOf(it15.a.getPageCount()));
            case 18:
                // Pairs the two arguments, in order, as a Kotlin Pair without casting either.
                return TuplesKt.to(obj, obj2);
            case 19:
                String acc = (String) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // Joins coroutine context elements: an empty accumulator yields the element's text
                // alone, otherwise ", " separates them; for example "" with A gives "A", then B
                // gives "A, B".
                if (acc.length() == 0) {
                    return element.toString();
                }
                return acc + ", " + element;
            case 20:
                StringBuilder acc2 = (StringBuilder) obj;
                Modifier.Element element2 = (Modifier.Element) obj2;
                int i = CombinedModifier.$stable;
                // A builder of one character or fewer gets no separator, so a one-character seed
                // is followed directly by the first element; once that is appended the length
                // exceeds 1, and each later element is preceded by ", ".
                if (acc2.length() > 1) {
                    acc2.append(", ");
                }
                // The same builder is mutated and returned, so the fold threads one instance
                // through all elements.
                acc2.append((Object) element2);
                return acc2;
            case 21:
                // Cases 21 to 26 forward the composer and the Integer flags to generated content
                // functions and return whatever those return.
                return ComposableSingletons$AchievementCardItemKt.titleContent((Composer) obj, (Integer) obj2);
            case 22:
                return ComposableSingletons$AchievementCardItemKt.spacerContent((Composer) obj, (Integer) obj2);
            case 23:
                return ComposableSingletons$AchievementCardItemKt.footerContent((Composer) obj, (Integer) obj2);
            case 24:
                return ComposableSingletons$AchievementCategoryHeaderItemKt.headerContent((Composer) obj, (Integer) obj2);
            case 25:
                return ComposableSingletons$AchievementCompareItemKt.compareContent((Composer) obj, (Integer) obj2);
            case 26:
                return ComposableSingletons$AchievementsTrophiesHeaderItemKt.headerContent((Composer) obj, (Integer) obj2);
            case 27:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                ComposableSingletons$AddExercisesFragmentKt composableSingletons$AddExercisesFragmentKt = ComposableSingletons$AddExercisesFragmentKt.INSTANCE;
                // Only the low two bits of the change flags matter here: when they equal 2, as for
                // flags 2 or 6, the first argument to shouldExecute is false and the composer may
                // skip; 0, 1 or 3, as for flags 5 or 7, make it true.
                if ((intValue7 & 3) == 2) {
                    z2 = false;
                }
                // When the composer declines to run the body, skipToGroupEnd is called instead of
                // emitting content, leaving what was composed before in place.
                if (!composer7.shouldExecute(z2, intValue7 & 1)) {
                    composer7.skipToGroupEnd();
                } else {
                    // Start and end are each guarded by the same check, so tracing adds nothing
                    // when no trace is recording.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-681843564, intValue7, -1, "com.zenveria.seven.legacy.ui.screens.addexercises.ComposableSingletons$AddExercisesFragmentKt.lambda$-681843564.<anonymous> (AddExercisesFragment.kt:74)");
                    }
                    // Renders the find_exercises string resource through Text, resolved with the
                    // current composer.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(com.zenveria.seven.R.string.find_exercises, composer7, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                ComposableSingletons$AddExternalWorkoutListFragmentKt composableSingletons$AddExternalWorkoutListFragmentKt = ComposableSingletons$AddExternalWorkoutListFragmentKt.INSTANCE;
                // Same skip test as case 27; z2 can be reused because only one branch runs per
                // call.
                if ((intValue8 & 3) == 2) {
                    z2 = false;
                }
                if (!composer8.shouldExecute(z2, intValue8 & 1)) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1432064899, intValue8, -1, "com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.ComposableSingletons$AddExternalWorkoutListFragmentKt.lambda$-1432064899.<anonymous> (AddExternalWorkoutListFragment.kt:65)");
                    }
                    // Renders the find_a_workout string the same way case 27 renders
                    // find_exercises; only the trace key and the text differ.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(com.zenveria.seven.R.string.find_a_workout, composer8, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                ComposableSingletons$AddWorkoutButtonKt composableSingletons$AddWorkoutButtonKt = ComposableSingletons$AddWorkoutButtonKt.INSTANCE;
                // The same test written the other way round: z turns true unless (flags & 3) == 2.
                if ((intValue9 & 3) != 2) {
                    z = true;
                }
                if (!composer9.shouldExecute(z, intValue9 & 1)) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1177819062, intValue9, -1, "com.zenveria.seven.legacy.ui.screens.workouttab.component.common.ComposableSingletons$AddWorkoutButtonKt.lambda$-1177819062.<anonymous> (AddWorkoutButton.kt:48)");
                    }
                    // Keep the click callback across recompositions.
                    Object rememberedValue = composer9.rememberedValue();
                    // getEmpty() is the sentinel for a slot holding nothing yet, so the
                    // ValueProvider with classId 19 is created once, stored with
                    // updateRememberedValue, and the stored object is read on later passes.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ValueProvider((byte) 19);
                        composer9.updateRememberedValue(rememberedValue);
                    }
                    AddWorkoutButtonKt.AddWorkoutButton((Function0) rememberedValue, null, composer9, 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Returns Unit whether the body ran or was skipped, as cases 27 and 28 also do.
                return Unit.INSTANCE;
        }
    }
}
