/*
 * Runs one of ten two-argument bodies chosen by the variant byte: seven render composable content
 * for the workout tab, and three only cast and null-check their arguments and return Unit. Each
 * composable variant takes a Composer and an Integer of change flags, skips its group when the
 * composer allows, and wraps its work in trace events only while tracing is active. Variant 1 puts
 * the fragment content lambda inside the app theme, and variant 0 renders the screen from a view
 * model resolved through Koin. Variant 4 builds a fixed UI state and remembered callbacks,
 * including LambdaSwitch instances of variants 5 and 3, so the screen content renders without a
 * view model.
 */
package unnamed;

import android.content.Context;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import com.zenveria.seven.domain.model.ThirtyDayChallengeType;
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState;
import com.zenveria.seven.legacy.model.entities.ArenaPreview;
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabFragmentKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabScreenKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabUiState;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel;
import com.zenveria.seven.legacy.ui.screens.workouttab.component.WorkoutTabSectionTitleKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutCategoriesUI;
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi;
import com.zenveria.seven.ui.compose.theme.ComposeThemeKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;


import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * Merged two-argument lambda; {@link #variant} selects which body runs.
 */
public final class LambdaSwitch implements Function2<Object, Object, Object> {
    /**
     * Selects the body run by invoke. Values outside 0 to 8 fall to the default branch.
     */
    public final byte variant;

    /**
     * Any byte is accepted, and since the field is final one instance always runs the same body.
     */
    public LambdaSwitch(byte variant) {
        this.variant = variant;
    }

    /**
     * Argument types depend on the variant, and a mismatch throws ClassCastException. Every variant
     * returns Unit, except that variant 0 can return null after a missing store owner.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        // Each case casts both arguments as it starts, so a caller must pair a variant with the
        // argument types that case expects; bytes above 8 and negative bytes run the default
        // String and Boolean body.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                // The first argument is true unless the low two bits of changed equal 2; for
                // example changed = 2 gives 2 & 3 = 2, so false is passed with changed & 1 = 0,
                // while changed = 1 passes true and 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The end call below sits under the same check, so a start event is only
                    // opened when it will also be closed.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-19700947, changed, -1, "com.zenveria.seven.legacy.ui.screens.workouttab.ComposableSingletons$WorkoutTabFragmentKt.lambda$-19700947.<anonymous> (WorkoutTabFragment.kt:20)");
                    }
                    // The owner comes from the composition local, so this body needs a
                    // ViewModelStoreOwner provided above it in the tree.
                    ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
                    if (storeOwner == null) {
                        // If throwIllegalState returns rather than throwing, this body returns
                        // null instead of Unit and never reaches the screen call.
                        MultiCallbackAdapter.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return null;
                    }
                    CreationExtras extras = CreationExtrasExtKt.defaultExtras(storeOwner);
                    // The view model is resolved against the Koin scope current at this point in
                    // the composition, not a fixed global scope.
                    Scope koinScope = KoinApplicationKt.currentKoinScope(composer, 0);
                    KClass viewModelClass = Reflection.getOrCreateKotlinClass(WorkoutTabViewModel.class);
                    ViewModelStore viewModelStore = storeOwner.getViewModelStore();
                    int stable = WorkoutTabViewModel.$stable;
                    // The class, the owner's store, the owner's default extras and the Koin scope
                    // are handed to resolveViewModel, and the result is cast to
                    // WorkoutTabViewModel before the screen receives it.
                    WorkoutTabScreenKt.WorkoutTabScreen((WorkoutTabViewModel) GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, null, extras, null, koinScope, null), composer, stable);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping the group keeps the composer's position in step with the previous
                    // composition when the body does not run.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) first;
                int changed2 = ((Integer) second).intValue();
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-451610399, changed2, -1, "com.zenveria.seven.legacy.ui.screens.workouttab.ComposableSingletons$WorkoutTabFragmentKt.lambda$-451610399.<anonymous> (WorkoutTabFragment.kt:19)");
                    }
                    // Both leading theme arguments are null, and the fragment content lambda is
                    // passed as the theme's content.
                    ComposeThemeKt.SevenTheme(null, null, (Function2) WorkoutTabFragmentKt.getFragmentContentLambda(), composer2, 384, 3);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) first;
                int changed3 = ((Integer) second).intValue();
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2116263503, changed3, -1, "com.zenveria.seven.legacy.ui.screens.workouttab.ComposableSingletons$WorkoutTabScreenKt.lambda$2116263503.<anonymous> (WorkoutTabScreen.kt:271)");
                    }
                    // The drawable and the localized string are both resolved through the
                    // composer, so the content description follows the current configuration.
                    IconKt.Icon(PainterResources_androidKt.painterResource(com.zenveria.seven.R.drawable.custom_search, composer3, 0), (ColorProducer) null, StringResources_androidKt.stringResource(com.zenveria.seven.R.string.search, composer3, 0), (Modifier) null, composer3, Painter.$stable, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                // Variant 3 does nothing with its values; variant 4 uses it as a no-op challenge
                // callback.
                ThirtyDayChallengeType thirtyDayChallengeType = (ThirtyDayChallengeType) first;
                ((Boolean) second).booleanValue();
                // Calling getClass on a null reference throws NullPointerException, so a null
                // challenge type fails here and a non-null one returns Unit.
                thirtyDayChallengeType.getClass();
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) first;
                int changed4 = ((Integer) second).intValue();
                if (composer4.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1481506610, changed4, -1, "com.zenveria.seven.legacy.ui.screens.workouttab.ComposableSingletons$WorkoutTabScreenKt.lambda$-1481506610.<anonymous> (WorkoutTabScreen.kt:1726)");
                    }
                    // The context is read on every run but is used only when the instructor list
                    // has not yet been remembered.
                    Context context = composer4.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // Each rememberedValue call reads the next remembered slot in call order, so
                    // the order of these reads must stay the same between compositions or a slot
                    // would be cast to the wrong type.
                    Object instructorsValue = composer4.rememberedValue();
                    if (instructorsValue == Composer.Companion.getEmpty()) {
                        // The sorted instructor list is fetched once and kept for later
                        // recompositions, so instructors added afterwards do not appear until this
                        // group is composed anew.
                        instructorsValue = InstructorManager.getInstance(context).getAllInstructorsSorted();
                        composer4.updateRememberedValue(instructorsValue);
                    }
                    List list = (List) instructorsValue;
                    WorkoutCategoriesUI categories = WorkoutCategoriesUI.Companion.forPreview();
                    List emptyList = CollectionsKt.emptyList();
                    // A null list from the instructor manager throws NullPointerException here,
                    // before it can reach the UI state.
                    list.getClass();
                    Iterable<ThirtyDayChallengeType> entries = ThirtyDayChallengeType.getEntries();
                    // collectionSizeOrDefault uses the size when the entries form a Collection and
                    // 10 otherwise, only as the initial capacity.
                    ArrayList challenges = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    for (ThirtyDayChallengeType challengeType : entries) {
                        // Each challenge type becomes one item with the same fixed numbers and the
                        // INACTIVE state, so with three entries the list holds three inactive
                        // items.
                        challenges.add(new ThirtyDayChallengeUi(challengeType, 0, 0, 6, ChallengeState.INACTIVE));
                    }
                    // The state takes preview categories, the focus category list, the remembered
                    // instructors and the inactive challenges, with empty lists, a new live
                    // session, the Loading arena state and new custom details for the rest.
                    WorkoutTabUiState workoutTabUiState = new WorkoutTabUiState(categories, emptyList, CollectionsKt.emptyList(), WorkoutCategoryManager.Companion.getCATEGORIES_FOCUS(), CollectionsKt.emptyList(), list, challenges, new WorkoutTabViewModel.LiveSessionData(), WorkoutTabViewModel.ArenaData.Loading.INSTANCE, CollectionsKt.emptyList(), new WorkoutTabViewModel.CustomMadeDetails());
                    Object composableSelector = composer4.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (composableSelector == companion.getEmpty()) {
                        // Each callback is created once and kept, so recompositions pass the same
                        // instance and the screen content sees stable callbacks.
                        composableSelector = new ComposableSelector((byte) 24);
                        composer4.updateRememberedValue(composableSelector);
                    }
                    Function1 function1 = (Function1) composableSelector;
                    Object composableSelector2 = composer4.rememberedValue();
                    if (composableSelector2 == companion.getEmpty()) {
                        composableSelector2 = new ComposableSelector((byte) 25);
                        composer4.updateRememberedValue(composableSelector2);
                    }
                    Function1 function12 = (Function1) composableSelector2;
                    Object lambdaSwitch = composer4.rememberedValue();
                    if (lambdaSwitch == companion.getEmpty()) {
                        // Variant 5 is passed where the screen expects the two-argument callback
                        // of a list and a previous arena.
                        lambdaSwitch = new LambdaSwitch((byte) 5);
                        composer4.updateRememberedValue(lambdaSwitch);
                    }
                    Function2 function2 = (Function2) lambdaSwitch;
                    Object composableSelector3 = composer4.rememberedValue();
                    if (composableSelector3 == companion.getEmpty()) {
                        composableSelector3 = new ComposableSelector((byte) 26);
                        composer4.updateRememberedValue(composableSelector3);
                    }
                    Function1 function13 = (Function1) composableSelector3;
                    Object composableSelector4 = composer4.rememberedValue();
                    if (composableSelector4 == companion.getEmpty()) {
                        composableSelector4 = new ComposableSelector((byte) 27);
                        composer4.updateRememberedValue(composableSelector4);
                    }
                    Function1 function14 = (Function1) composableSelector4;
                    Object composableSelector5 = composer4.rememberedValue();
                    if (composableSelector5 == companion.getEmpty()) {
                        composableSelector5 = new ComposableSelector((byte) 28);
                        composer4.updateRememberedValue(composableSelector5);
                    }
                    Function1 function15 = (Function1) composableSelector5;
                    Object composableSingletonsInvoker = composer4.rememberedValue();
                    if (composableSingletonsInvoker == companion.getEmpty()) {
                        // ComposableSingletonsInvoker is a different class from
                        // ComposableSelector, so sharing the byte 28 with the selector above
                        // creates a separate callback.
                        composableSingletonsInvoker = new ComposableSingletonsInvoker((byte) 28);
                        composer4.updateRememberedValue(composableSingletonsInvoker);
                    }
                    Function0 function0 = (Function0) composableSingletonsInvoker;
                    Object composableSingletonsInvoker2 = composer4.rememberedValue();
                    if (composableSingletonsInvoker2 == companion.getEmpty()) {
                        composableSingletonsInvoker2 = new ComposableSingletonsInvoker((byte) 29);
                        composer4.updateRememberedValue(composableSingletonsInvoker2);
                    }
                    Function0 function02 = (Function0) composableSingletonsInvoker2;
                    Object lambdaSwitch2 = composer4.rememberedValue();
                    if (lambdaSwitch2 == companion.getEmpty()) {
                        // Variant 3 fills the last callback slot, taking a challenge type and a
                        // Boolean.
                        lambdaSwitch2 = new LambdaSwitch((byte) 3);
                        composer4.updateRememberedValue(lambdaSwitch2);
                    }
                    // The flag argument is a fixed value passed along with the ten inputs in the
                    // order WorkoutTabScreenContent declares them.
                    WorkoutTabScreenKt.WorkoutTabScreenContent(workoutTabUiState, function1, function12, function2, function13, function14, function15, function0, function02, (Function2) lambdaSwitch2, composer4, 920350128);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                // Variant 5 takes a list and a previous arena and does nothing with them beyond
                // the null checks below.
                List list2 = (List) first;
                ArenaPreview.PreviousArena previousArena = (ArenaPreview.PreviousArena) second;
                // Either argument being null throws NullPointerException, checking the list before
                // the arena.
                list2.getClass();
                previousArena.getClass();
                return Unit.INSTANCE;
            case 6:
                Composer composer5 = (Composer) first;
                int changed5 = ((Integer) second).intValue();
                if (composer5.shouldExecute((changed5 & 3) != 2, changed5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(838408593, changed5, -1, "com.zenveria.seven.legacy.ui.screens.workouttab.component.ComposableSingletons$WorkoutTabSectionTitleKt.lambda$838408593.<anonymous> (WorkoutTabSectionTitle.kt:63)");
                    }
                    // The title text is a literal rather than a string resource, and this variant
                    // passes no subtitle with the final Boolean false.
                    WorkoutTabSectionTitleKt.WorkoutTabSectionTitle("Custom Workout", null, null, false, composer5, 6, 14);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer6 = (Composer) first;
                int changed6 = ((Integer) second).intValue();
                if (composer6.shouldExecute((changed6 & 3) != 2, changed6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-208119207, changed6, -1, "com.zenveria.seven.legacy.ui.screens.workouttab.component.ComposableSingletons$WorkoutTabSectionTitleKt.lambda$-208119207.<anonymous> (WorkoutTabSectionTitle.kt:73)");
                    }
                    // This variant adds a literal subtitle and keeps the final Boolean false.
                    WorkoutTabSectionTitleKt.WorkoutTabSectionTitle("Custom Workout", null, "Create your own workout", false, composer6, 390, 10);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer7 = (Composer) first;
                int changed7 = ((Integer) second).intValue();
                if (composer7.shouldExecute((changed7 & 3) != 2, changed7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-105186381, changed7, -1, "com.zenveria.seven.legacy.ui.screens.workouttab.component.ComposableSingletons$WorkoutTabSectionTitleKt.lambda$-105186381.<anonymous> (WorkoutTabSectionTitle.kt:84)");
                    }
                    // This variant repeats the subtitle and sets the final Boolean to true, the
                    // only section-title variant here that does.
                    WorkoutTabSectionTitleKt.WorkoutTabSectionTitle("Custom Workout", null, "Create your own workout", true, composer7, 3462, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // The default body serves every byte outside 0 to 8 and expects a String and a
                // Boolean.
                String text = (String) first;
                ((Boolean) second).booleanValue();
                // A null text throws NullPointerException here, and the Boolean is unboxed and
                // discarded, so a null Boolean also throws.
                text.getClass();
                return Unit.INSTANCE;
        }
    }
}
