/*
 * Re-runs one captured composable call when a recompose scope restarts. A caller builds a
 * ComposeLambdaDispatch with a kind byte, two argument objects and an int. invoke then receives a
 * Composer and a boxed Integer, switches on kind, casts the stored objects to the types that case
 * expects, and calls one composable or provider function with them. Most cases pass the stored
 * flags with bit 0 forced on. Kinds 2 and 12 instead use the incoming flags to decide whether to
 * run or skip their group, and kind 3 hands everything to another function and returns its result.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowLineInfo;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.NavigationItemKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.TabKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.adaptive.layout.PredictiveBackScaleState;
import androidx.compose.material3.adaptive.layout.PredictiveBackScaleStateKt;
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.PlatformTextInputInterceptor;
import androidx.compose.ui.platform.PlatformTextInputModifierNodeKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.zenveria.seven.model.data.remotemodel.objects.RONotification;
import com.zenveria.seven.legacy.ui.customview.plan.InstructorsListKt;
import com.zenveria.seven.legacy.ui.customview.plan.PlanWeekCalendarKt;
import com.zenveria.seven.legacy.ui.dialog.feedbackReview.FeedbackReviewBottomSheetDialog;
import com.zenveria.seven.ui.dialog.feedbackReview.FeedbackReviewViewModel;
import com.zenveria.seven.legacy.ui.dialog.feedbackReview.FeedbackReviewViewState;
import com.zenveria.seven.legacy.ui.dialog.giftcard.GiftCardCantRedeemDialogKt;
import com.zenveria.seven.ui.dialog.giftcard.GiftCardCantRedeemViewState;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.FriendsCompareAchievementsScreenKt;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model.FriendsCompareAchievementsState;
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersFragment;
import com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedFragment;
import com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedUiState;
import com.zenveria.seven.ui.screens.giftcard.redeem.GiftCardRedeemFragment;
import com.zenveria.seven.legacy.ui.screens.giftcard.redeem.GiftCardRedeemViewState;
import com.zenveria.seven.legacy.ui.screens.notifications.NotificationScreenKt;
import com.zenveria.seven.ui.screens.notifications.NotificationScreenListener;
import com.zenveria.seven.legacy.ui.screens.plantab.WorkoutDay;
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterScreenKt;
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterUiState;
import com.zenveria.seven.legacy.ui.screens.workouttab.component.QuickStarterCardKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

/**
 * Restart lambda shared by many composables. invoke(composer, flags) re-runs one captured call,
 * chosen by kind. first and second hold that call's two arguments, and changedFlags holds its
 * original flags word; for kinds 2 and 12 it holds a plain int argument instead. Each case casts
 * first and second without checking, so kind must match the stored types or a ClassCastException
 * follows.
 */
public final class ComposeLambdaDispatch implements Function2 {
    /**
     * Values 0 to 28 select a case. Any other value falls through to the default text-style case.
     */
    public final byte kind;
    /**
     * Receiver of the call in kinds 0, 1, 2, 4, 6, 7, 12, 18, 27 and 28, and the first argument of
     * a static call in most other kinds. In kind 22 it becomes the last argument.
     */
    public final Object first;
    /**
     * Read on every invoke and never changed. In most kinds it is OR-ed with 1 before reaching the
     * callee, so a stored 0 arrives as updateChangedFlags(1); kind 3 passes it unmodified.
     */
    public final int changedFlags;
    /**
     * Second argument of the chosen call. Kind 12 passes it on as an Object without a cast, so any
     * key type is accepted there; every other kind casts it.
     */
    public final Object second;

    /**
     * Assigns the same fields as the other constructor. Only the parameter order differs, so
     * either argument order builds the same dispatcher.
     */
    public ComposeLambdaDispatch(Object obj, int i, Object obj2, byte b) {
        // All four fields are final and set only in the two constructors, so one instance re-runs
        // the same call with the same arguments however many times invoke is called.
        this.kind = b;
        this.first = obj;
        this.changedFlags = i;
        this.second = obj2;
    }

    /**
     * Argument order is (first, second, flags, kind). The resulting fields match the other
     * constructor exactly.
     */
    public ComposeLambdaDispatch(Object obj, Object obj2, int i, byte b) {
        // Neither constructor validates anything. A null first or second passes the casts in
        // invoke, but a receiver call in kinds 0, 1, 2, 4, 6, 7, 12, 18, 27 and 28 then throws
        // NullPointerException.
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.changedFlags = i;
    }

    /**
     * obj must be the Composer and obj2 a boxed Integer. In every case but 3, a null obj2 throws
     * NullPointerException, either when it is unboxed or when getClass is called on it. Each case
     * returns Unit.INSTANCE except kind 3, which returns whatever its callee returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.kind) {
            case 0:
                FeedbackReviewBottomSheetDialog feedbackReviewBottomSheetDialog = (FeedbackReviewBottomSheetDialog) this.first;
                FeedbackReviewViewState.Ready ready = (FeedbackReviewViewState.Ready) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer cast just above fails on a non-Integer, and getClass throws on null.
                // After that check the incoming flags play no part, and the stored changedFlags is
                // used instead.
                int i3 = this.changedFlags;
                FeedbackReviewBottomSheetDialog.Companion companion = FeedbackReviewBottomSheetDialog.Companion;
                // Setting bit 0 forces the call, and this is the bit shouldExecute reads in kinds
                // 2 and 12. Without it, the re-invoked composable may skip even though this scope
                // was asked to recompose.
                feedbackReviewBottomSheetDialog.myContent(ready, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                // Uses the same dialog type as kind 0, but second holds a DialogState and the call
                // is updateState instead of myContent, so the two kinds must not be swapped when
                // the dispatcher is built.
                FeedbackReviewBottomSheetDialog feedbackReviewBottomSheetDialog2 = (FeedbackReviewBottomSheetDialog) this.first;
                FeedbackReviewViewModel.DialogState dialogState = (FeedbackReviewViewModel.DialogState) this.second;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i4 = this.changedFlags;
                FeedbackReviewBottomSheetDialog.Companion companion2 = FeedbackReviewBottomSheetDialog.Companion;
                // Worked example: a stored flags word of 6 becomes 7 after the OR (binary 110
                // becomes 111) before updateChangedFlags adjusts it for the callee.
                feedbackReviewBottomSheetDialog2.updateState(dialogState, composer2, RecomposeScopeImplKt.updateChangedFlags(i4 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                androidx.compose.foundation.layout.k policy = (androidx.compose.foundation.layout.k) this.first;
                FlowLineInfo flowLineInfo = (FlowLineInfo) this.second;
                Composer composer3 = (Composer) obj;
                // Unboxing throws NullPointerException on a null obj2. Unlike most kinds, this
                // value is actually used here and not just type-checked.
                int intValue3 = (Integer) obj2;
                // Only the incoming flags decide here. Bits 0-1 equal to 2 report no change and
                // allow skipping. Any other pattern, including a set force bit 0, requests
                // execution.
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The key and source string identify this group for tracing only. The
                        // traceEventEnd below must stay paired with this start under the same
                        // isTraceInProgress check.
                        ComposerKt.traceEventStart(-195060736, intValue3, -1, "androidx.compose.foundation.layout.FlowMeasureLazyPolicy.measure.<anonymous>.<anonymous> (ContextualFlowLayout.kt:486)");
                    }
                    // changedFlags is not a flags word in this case. It goes to policy.l as its
                    // first int argument, next to the FlowLineInfo held in second, and the callee
                    // gets 0 as its own flags.
                    policy.l.invoke(this.changedFlags, flowLineInfo, composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Even when skipping, the composer must move past this group so the groups
                    // that follow stay aligned.
                    composer3.skipToGroupEnd();
                }
                // Reached after either branch, so this kind yields Unit whether it ran or skipped.
                return Unit.INSTANCE;
            case 3:
                // first must be the state and second a Function1. changedFlags goes to
                // callContentUpdateLambda without the bit-0 OR used elsewhere, so any forcing is
                // left to that function.
                FriendsCompareAchievementsState friendsCompareAchievementsState = (FriendsCompareAchievementsState) this.first;
                Function1 function1 = (Function1) this.second;
                Composer composer4 = (Composer) obj;
                // Unlike the other cases, the incoming Integer goes straight to the callee and its
                // return value is returned unchanged.
                return FriendsCompareAchievementsScreenKt.callContentUpdateLambda(friendsCompareAchievementsState, function1, this.changedFlags, composer4, (Integer) obj2);
            case 4:
                // second must be a String. A null second passes the cast and reaches
                // FriendsOfOthersScreen as null, while the fragment in first is the receiver.
                FriendsOfOthersFragment friendsOfOthersFragment = (FriendsOfOthersFragment) this.first;
                String str = (String) this.second;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i5 = this.changedFlags;
                FriendsOfOthersFragment.Companion companion3 = FriendsOfOthersFragment.Companion;
                friendsOfOthersFragment.FriendsOfOthersScreen(str, composer5, RecomposeScopeImplKt.updateChangedFlags(i5 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 5:
                // The stored state and Function0 keep their order in the call below. The intValue
                // on obj2 only checks its type and null, and its result is discarded.
                GiftCardCantRedeemViewState giftCardCantRedeemViewState = (GiftCardCantRedeemViewState) this.first;
                Function0 function0 = (Function0) this.second;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                GiftCardCantRedeemDialogKt.GiftCardCantRedeemDialogView(giftCardCantRedeemViewState, function0, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 6:
                // Same shape as kind 4, with the fragment in first as receiver, but the screen
                // receives a GiftCardReceivedUiState from second.
                GiftCardReceivedFragment giftCardReceivedFragment = (GiftCardReceivedFragment) this.first;
                GiftCardReceivedUiState giftCardReceivedUiState = (GiftCardReceivedUiState) this.second;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i6 = this.changedFlags;
                GiftCardReceivedFragment.Companion companion4 = GiftCardReceivedFragment.Companion;
                giftCardReceivedFragment.GiftCardReceivedScreen(giftCardReceivedUiState, composer7, RecomposeScopeImplKt.updateChangedFlags(i6 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 7:
                // Mirrors kind 6 for the redeem fragment, with a GiftCardRedeemViewState in
                // second.
                GiftCardRedeemFragment giftCardRedeemFragment = (GiftCardRedeemFragment) this.first;
                GiftCardRedeemViewState giftCardRedeemViewState = (GiftCardRedeemViewState) this.second;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i7 = this.changedFlags;
                GiftCardRedeemFragment.Companion companion5 = GiftCardRedeemFragment.Companion;
                giftCardRedeemFragment.GiftCardRedeemScreen(giftCardRedeemViewState, composer8, RecomposeScopeImplKt.updateChangedFlags(i7 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 8:
                // The CompositionDataRecord from first and the Function2 from second go to the
                // tooling Inspectable call in stored order.
                CompositionDataRecord compositionDataRecord = (CompositionDataRecord) this.first;
                Function2 function2 = (Function2) this.second;
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                InspectableKt.Inspectable(compositionDataRecord, function2, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 9:
                // first is a raw List, so its element type is not checked here; whatever
                // InstructorsList expects must already be in it.
                List list = (List) this.first;
                Function1 function12 = (Function1) this.second;
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i8 = this.changedFlags;
                InstructorsListKt.InstructorsList(list, function12, composer10, RecomposeScopeImplKt.updateChangedFlags(i8 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 10:
                // first must be a KoinApplication and second the content lambda handed to
                // KoinIsolatedContext.
                KoinApplication koinApplication = (KoinApplication) this.first;
                Function2 function22 = (Function2) this.second;
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i9 = this.changedFlags;
                ProvidableCompositionLocal compositionLocal = KoinApplicationKt.a;
                KoinApplicationKt.KoinIsolatedContext(koinApplication, function22, composer11, RecomposeScopeImplKt.updateChangedFlags(i9 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 11:
                // Same arrangement as kind 10 but with a Koin Scope, passed with the content
                // lambda to OnKoinScope.
                Scope scope = (Scope) this.first;
                Function2 function23 = (Function2) this.second;
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                KoinScopeKt.OnKoinScope(scope, function23, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 12:
                LazyLayoutItemProvider lazyLayoutItemProvider = (LazyLayoutItemProvider) this.first;
                Composer composer13 = (Composer) obj;
                // The unboxed value is used only for the skip decision and the trace. The item
                // index comes from changedFlags, not from obj2.
                int intValue12 = (Integer) obj2;
                // Same skip rule as kind 2: bits 0-1 equal to 2 allow skipping, and skipToGroupEnd
                // then moves past the group.
                if (composer13.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(980966366, intValue12, -1, "androidx.compose.foundation.lazy.layout.SkippableItem.<anonymous> (LazyLayoutItemContentFactory.kt:126)");
                    }
                    // LazyLayoutItemProvider.Item takes (index, key). So the stored int is the
                    // item index and second is the item key; both must describe the same item.
                    lazyLayoutItemProvider.Item(this.changedFlags, this.second, composer13, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Same group-skip as kind 2, so a skipped item leaves the following groups in
                    // step.
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                // The RetainedValuesStore from first and the content lambda from second are passed
                // to LocalRetainedValuesStoreProvider in that order.
                RetainedValuesStore retainedValuesStore = (RetainedValuesStore) this.first;
                Function2 function24 = (Function2) this.second;
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i10 = this.changedFlags;
                ProvidableCompositionLocal providableCompositionLocal = LocalRetainedValuesStoreKt.a;
                LocalRetainedValuesStoreKt.LocalRetainedValuesStoreProvider(retainedValuesStore, function24, composer14, RecomposeScopeImplKt.updateChangedFlags(i10 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 14:
                // first must be a SaveableStateHolder and second a Function2, passed in that order
                // to NavBackStackEntryProviderKt.a.
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder) this.first;
                Function2 function25 = (Function2) this.second;
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i11 = this.changedFlags;
                NavBackStackEntryProviderKt.a(saveableStateHolder, function25, composer15, RecomposeScopeImplKt.updateChangedFlags(i11 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 15:
                // second is cast to Function3 here rather than Function2, so a two-parameter
                // lambda stored for this kind fails the cast.
                DrawerState drawerState = (DrawerState) this.first;
                Function3 function3 = (Function3) this.second;
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                float f = NavigationDrawerKt.a;
                NavigationDrawerKt.DrawerPredictiveBackHandler(drawerState, function3, composer16, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 16:
                // Both stored objects are plain values, an InteractionSource and a Shape, and no
                // lambda is involved in this kind.
                InteractionSource interactionSource = (InteractionSource) this.first;
                Shape shape = (Shape) this.second;
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                float f2 = NavigationItemKt.a;
                NavigationItemKt.c(interactionSource, shape, composer17, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 17:
                // second must implement NotificationScreenListener. The RONotification in first is
                // passed ahead of it to NotificationItem.
                RONotification rONotification = (RONotification) this.first;
                NotificationScreenListener notificationScreenListener = (NotificationScreenListener) this.second;
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i12 = this.changedFlags;
                NotificationScreenKt.NotificationItem(rONotification, notificationScreenListener, composer18, RecomposeScopeImplKt.updateChangedFlags(i12 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 18:
                // The DecorationHolder in first is the receiver, and the Function2 in second is
                // its only argument besides the composer and flags.
                DecorationHolder decorationHolder = (DecorationHolder) this.first;
                Function2 function26 = (Function2) this.second;
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).getClass();
                decorationHolder.Decoration(function26, composer19, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 19:
                // first is a Modifier and second a WorkoutDay.WorkoutState, so the Modifier-first
                // order must be kept when the dispatcher is built.
                Modifier modifier = (Modifier) this.first;
                WorkoutDay.WorkoutState workoutState = (WorkoutDay.WorkoutState) this.second;
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).getClass();
                PlanWeekCalendarKt.WeekCalendarDayWorkoutState(modifier, workoutState, composer20, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 20:
                // The interceptor in first and the content lambda in second are forwarded to
                // InterceptPlatformTextInput.
                PlatformTextInputInterceptor platformTextInputInterceptor = (PlatformTextInputInterceptor) this.first;
                Function2 function27 = (Function2) this.second;
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i13 = this.changedFlags;
                ProvidableCompositionLocal providableCompositionLocal2 = PlatformTextInputModifierNodeKt.a;
                PlatformTextInputModifierNodeKt.InterceptPlatformTextInput(platformTextInputInterceptor, function27, composer21, RecomposeScopeImplKt.updateChangedFlags(i13 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 21:
                // Both stored objects are state holders, and no lambda is involved in this kind.
                ThreePaneScaffoldState threePaneScaffoldState = (ThreePaneScaffoldState) this.first;
                PredictiveBackScaleState predictiveBackScaleState = (PredictiveBackScaleState) this.second;
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i14 = this.changedFlags;
                PredictiveBackScaleStateKt.CollectPredictiveBackScale(threePaneScaffoldState, predictiveBackScaleState, composer22, RecomposeScopeImplKt.updateChangedFlags(i14 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 22:
                // Here first is the lambda and second the Modifier, the reverse of the
                // Modifier-first order in kind 19.
                Function0 function05 = (Function0) this.first;
                Modifier modifier2 = (Modifier) this.second;
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).getClass();
                // QuickStarterCard takes the flags first and the lambda last, unlike the other
                // cases. first must still be the Function0 and second the Modifier.
                QuickStarterCardKt.QuickStarterCard(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer23, modifier2, function05);
                unit = Unit.INSTANCE;
                return unit;
            case 23:
                // State object first and Function1 second, the same layout as kind 3, but called
                // directly with the forced flags.
                QuickStarterUiState quickStarterUiState = (QuickStarterUiState) this.first;
                Function1 function13 = (Function1) this.second;
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                QuickStarterScreenKt.QuickStarterScreen(quickStarterUiState, function13, composer24, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 24:
                // An InteractionSource and a Function0 go to SearchBarKt.a in stored order.
                InteractionSource interactionSource2 = (InteractionSource) this.first;
                Function0 function06 = (Function0) this.second;
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i15 = this.changedFlags;
                TextFieldColors textFieldColors = SearchBarKt.a;
                SearchBarKt.a(interactionSource2, function06, composer25, RecomposeScopeImplKt.updateChangedFlags(i15 | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 25:
                // first is the ColumnScope that DragHandleWithTooltip is called with, and second
                // the Function2 passed after it.
                ColumnScope columnScope = (ColumnScope) this.first;
                Function2 function28 = (Function2) this.second;
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                float f3 = SheetDefaultsKt.a;
                SheetDefaultsKt.DragHandleWithTooltip(columnScope, function28, composer26, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 26:
                // Both stored objects are Function2 lambdas, so storing them swapped still passes
                // both casts but hands them to TabKt.a in the other order.
                Function2 function29 = (Function2) this.first;
                Function2 function210 = (Function2) this.second;
                Composer composer27 = (Composer) obj;
                ((Integer) obj2).intValue();
                float f4 = TabKt.a;
                TabKt.a(function29, function210, composer27, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 27:
                // The DrawableContent in first is the receiver, and the Drawable in second is its
                // argument.
                DrawableContent drawableContent = (DrawableContent) this.first;
                Drawable drawable = (Drawable) this.second;
                Composer composer28 = (Composer) obj;
                ((Integer) obj2).getClass();
                drawableContent.Content(drawable, composer28, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                return unit;
            case 28:
                // Same call shape as kind 18, a Decoration method taking a Function2, but on a
                // DecorationContent; an object of the other holder type in first fails this cast.
                DecorationContent decorationContent = (DecorationContent) this.first;
                Function2 function211 = (Function2) this.second;
                Composer composer29 = (Composer) obj;
                ((Integer) obj2).getClass();
                decorationContent.Decoration(function211, composer29, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                unit = Unit.INSTANCE;
                return unit;
            // Reached for any kind not listed above. An out-of-range kind is therefore treated as
            // the text-style provider, and a non-TextStyle first then fails the cast.
            default:
                // Besides being the fallback, this case follows the usual layout: TextStyle first,
                // content lambda second.
                TextStyle textStyle = (TextStyle) this.first;
                Function2 function212 = (Function2) this.second;
                Composer composer30 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i16 = this.changedFlags;
                ProvidableCompositionLocal providableCompositionLocal3 = TextKt.a;
                // ProvideTextStyle receives the stored flags with bit 0 set, as in every case
                // except 2, 3 and 12.
                TextKt.ProvideTextStyle(textStyle, function212, composer30, RecomposeScopeImplKt.updateChangedFlags(i16 | 1));
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
