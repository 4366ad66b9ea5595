/*
 * Restarts a composable call during recomposition. An instance captures up to three arguments and
 * the flags of the original call. When the runtime invokes it with a Composer and an Integer, the
 * switch on kind casts those arguments to the types the chosen target needs and calls that target
 * again. Two constructors fill the same five final fields, and the first one stores its Function1
 * in second and its following Object in third; the branches that read third before second rely on
 * that layout. The fields never change after construction, so invoking one instance many times
 * repeats the same call with the same captured arguments.
 */
package unnamed;

import android.view.View;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.ComposeViewContext;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.window.PopupProperties;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData;
import com.zenveria.seven.legacy.ui.customview.plan.InstructorsListKt;
import com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedBottomSheetDialog;
import com.zenveria.seven.ui.dialog.giftcard.GiftCardReceivedDialog;
import com.zenveria.seven.ui.dialog.giftcard.GiftCardReceivedViewState;
import com.zenveria.seven.legacy.ui.screens.arenacompleted.ArenaCompletedFragment;
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingFragment;
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment;
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarViewState;
import com.zenveria.seven.ui.screens.freetrial.FreeTrialData;
import com.zenveria.seven.legacy.ui.screens.freetrial.FreeTrialScreenKt;
import com.zenveria.seven.legacy.ui.screens.friends.FriendsFragment;
import com.zenveria.seven.legacy.ui.screens.friends.FriendsListState;
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersFragment;
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersState;
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsFragment;
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsState;
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsScreenKt;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileLoggedOutKt;
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileLoggedOutUiState;
import com.zenveria.seven.legacy.ui.screens.profiletab.component.ActivityFeedKt;
import com.zenveria.seven.legacy.ui.screens.workouttab.component.ChallengeItemKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import se.zenveria.android.billing.SkuDurationType;

/**
 * Recomposition lambda that calls one of several composables again with its captured
 * arguments; {@code kind} selects which one.
 */
public final class ComposeLambdaDispatcher implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 28 each have their own case. Any other byte,
     * negative ones included, takes the default branch.
     */
    public final byte kind;
    /**
     * Either the receiver or the first argument of the target. In cases 2, 4, 5, 9, 10, 13, 17 to
     * 20, 23, 27 and the default branch it is the object the member is called on. In every other
     * case it is passed as the first argument of a static function.
     */
    public final Object first;
    /**
     * Second captured value, whose type depends on kind. Case 23 and the default branch pass it on
     * without a cast, so any object or null gets through there. In cases 7, 13, 24 and 25 it holds
     * the Function1 that the first constructor stores here.
     */
    public final Object second;
    /**
     * Third captured value. In most branches it is the trailing lambda or callback of the target.
     * In cases 4, 7, 9, 13, 17 to 19, 21, 24 and 25 it is instead a list, a String, a Modifier, a
     * state, a scope or an argument passed without a cast.
     */
    public final Object third;
    /**
     * Flags of the call being restarted. Each branch rebuilds the flags it passes on from this
     * value and ignores the Integer handed to invoke.
     */
    public final int changed;

    /**
     * The parameter order differs from the field order: the Function1 goes into second and the
     * next Object into third. Cases 7, 13, 24 and 25 pass first, third, second in that order,
     * which matches this layout.
     */
    public ComposeLambdaDispatcher(Object first, Object third, Function1 second, int changed, byte kind) {
        // The Function1 parameter is stored as a plain Object, so its static type is lost here,
        // and only the cast in invoke checks it again.
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        // changed is stored exactly as given. invoke adds the forcing bit on each call, so the
        // stored value stays the same across repeated restarts.
        this.changed = changed;
    }

    /**
     * Fields are stored as passed. The caller must choose a kind whose casts in invoke fit first,
     * second and third; otherwise invoke throws ClassCastException.
     */
    public ComposeLambdaDispatcher(byte kind, int changed, Object first, Object second, Object third) {
        // The parameters here are in field order, unlike the other constructor, so the arguments
        // land in first, second and third as written.
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Called with the composer and an Integer. Every branch returns Unit.INSTANCE, and a cast that
     * does not fit the captured objects throws before anything is called.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The switch reads the kind fixed at construction and never the arguments, so every
        // invocation of one instance takes the same branch.
        switch (this.kind) {
            case 0:
                // Each branch casts obj to Composer and unboxes obj2 only so that a wrong argument
                // fails right away with ClassCastException, or with NullPointerException for a
                // null obj2. The unboxed value is then discarded.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Most branches set bit 0 of the captured flags before passing them through
                // updateChangedFlags. This marks the restarted call as forced, so it does not skip
                // as unchanged.
                AccessibilityServiceStateProvider_androidKt.a((LifecycleOwner) this.first, (Function1) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                // Unit.INSTANCE is returned because the Function2 contract needs an Object result,
                // and the Kotlin Unit singleton fills that role.
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only the Map type is checked here. Because generics are erased, the key and
                // value types are not checked until the entries are used.
                ActivityFeedKt.ActivityFeed((FeedItemData) this.first, (Map) this.second, (Function2) this.third, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Each value is pulled into a local and the flags are computed before the call, so
                // every cast has already succeeded before ActivityMovedScreen starts.
                ActivityMovedBottomSheetDialog activityMovedBottomSheetDialog = (ActivityMovedBottomSheetDialog) this.first;
                Modifier modifier = (Modifier) this.second;
                Function0<Unit> function0 = (Function0) this.third;
                // Worked example: with changed 6 (binary 110), changed | 1 gives 7 (binary 111),
                // and updateChangedFlags receives 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ActivityMovedBottomSheetDialog.Companion companion = ActivityMovedBottomSheetDialog.Companion;
                // This member takes the flags and the composer first and the modifier and callback
                // last. Cases 5 and 27 use the same order, unlike the trailing composer-and-flags
                // pair in the other cases.
                activityMovedBottomSheetDialog.ActivityMovedScreen(updateChangedFlags, composer3, modifier, function0);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                AndroidSelectionHandles_androidKt.HandlePopup((OffsetProvider) this.first, (Alignment) this.second, (Function2) this.third, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The fragment is cast first, so an object of the wrong type in first fails before
                // the Modifier or the list is touched.
                ArenaCompletedFragment arenaCompletedFragment = (ArenaCompletedFragment) this.first;
                Modifier modifier2 = (Modifier) this.second;
                ArrayList list = (ArrayList) this.third;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArenaCompletedFragment.Companion companion2 = ArenaCompletedFragment.Companion;
                // Third must be an ArrayList; any other List fails this cast.
                arenaCompletedFragment.AvatarsRow(modifier2, list, composer5, updateChangedFlags2);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The receiver type is checked exactly. An ActivityMovedBottomSheetDialog captured
                // with kind 5 fails on this cast, even though case 2 has the same argument shape.
                ArenaWaitingFragment arenaWaitingFragment = (ArenaWaitingFragment) this.first;
                Modifier modifier3 = (Modifier) this.second;
                Function0<Unit> function02 = (Function0) this.third;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArenaWaitingFragment.Companion companion3 = ArenaWaitingFragment.Companion;
                arenaWaitingFragment.WaitingScreen(updateChangedFlags3, composer6, modifier3, function02);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // second must be a Function5, the only five-parameter function type cast anywhere
                // in this switch. A Function2 placed here by mistake fails at once.
                BasicTextContextMenuProviderKt.ProvideBasicTextContextMenu((ProvidableCompositionLocal) this.first, (Function5) this.second, (Function2) this.third, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The String comes from third and the draw lambda from second, as laid out by the
                // first constructor.
                CanvasKt.Canvas((Modifier) this.first, (String) this.third, (Function1) this.second, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Function0 in third is handed to ChallengeIcon and is not called in this
                // branch.
                ChallengeItemKt.ChallengeIcon((Painter) this.first, (Brush) this.second, (Function0) this.third, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                // Unlike every other branch, this one runs updateChangedFlags on the raw flags and
                // sets bit 0 on its result. With changed 4, the other branches pass 5 into
                // updateChangedFlags, while this one passes 4 and then ORs 1 into what comes back.
                // second and third reach invoke uncast as its two arguments.
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((ComposableLambdaImpl) this.first).invoke(this.second, this.third, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changed) | 1);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The name ProvideCompositionLocals$ui carries a module suffix, which is how
                // Kotlin names internal members on the JVM. This branch therefore reaches a member
                // that is internal to the ui module.
                ComposeViewContext composeViewContext = (ComposeViewContext) this.first;
                AndroidComposeView androidComposeView = (AndroidComposeView) this.second;
                Function2 function2 = (Function2) this.third;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here the composer and flags come last, after the view and the content lambda,
                // the same trailing pair the static targets use.
                composeViewContext.ProvideCompositionLocals$ui(androidComposeView, function2, composer11, updateChangedFlags4);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProvidableCompositionLocal compositionLocal = CompositionLocalsKt.a;
                // Java evaluates arguments left to right, so a wrong type in first fails before
                // second or third is checked.
                CompositionLocalsKt.ProvideCommonCompositionLocals((Owner) this.first, (UriHandler) this.second, (Function2) this.third, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                CoreTextFieldKt.a((Modifier) this.first, (TextFieldSelectionManager) this.second, (Function2) this.third, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                CustomAvatarFragment customAvatarFragment = (CustomAvatarFragment) this.first;
                // The Ready state is read from third and the callback from second, following the
                // first constructor's layout. Any other CustomAvatarViewState subtype fails the
                // cast.
                CustomAvatarViewState.Ready ready = (CustomAvatarViewState.Ready) this.third;
                Function1 function1 = (Function1) this.second;
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CustomAvatarFragment.Companion companion4 = CustomAvatarFragment.Companion;
                customAvatarFragment.AvatarGrid(ready, function1, composer14, updateChangedFlags5);
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                PopupProperties popupProperties = DefaultTextContextMenuDropdownProvider_androidKt.a;
                DefaultTextContextMenuDropdownProvider_androidKt.c((TextContextMenuSession) this.first, (TextContextMenuDataProvider) this.second, (Function0) this.third, composer15, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                ExposedDropdownMenu_androidKt.a((View) this.first, (Density) this.second, (Function0) this.third, composer16, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                List freeTrialItems = FreeTrialScreenKt.items;
                FreeTrialScreenKt.UpsellRow((FreeTrialData) this.first, (SkuDurationType) this.second, (Function2) this.third, composer17, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                FriendsFragment friendsFragment = (FriendsFragment) this.first;
                FriendsListState friendsListState = (FriendsListState) this.second;
                Modifier modifier4 = (Modifier) this.third;
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FriendsFragment.Companion companion5 = FriendsFragment.Companion;
                // Cases 17 to 19 keep the state in second and the Modifier in third. This is the
                // reverse of cases 2, 4, 5 and 27, which keep the Modifier in second.
                friendsFragment.MainContent(friendsListState, modifier4, composer18, updateChangedFlags6);
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same layout as case 17, but the receiver and state types are checked separately,
                // so a FriendsListState in second fails the cast here.
                FriendsOfOthersFragment friendsOfOthersFragment = (FriendsOfOthersFragment) this.first;
                FriendsOfOthersState friendsOfOthersState = (FriendsOfOthersState) this.second;
                Modifier modifier5 = (Modifier) this.third;
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FriendsOfOthersFragment.Companion companion6 = FriendsOfOthersFragment.Companion;
                friendsOfOthersFragment.MainContent(friendsOfOthersState, modifier5, composer19, updateChangedFlags7);
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The casts run inside the argument list, so first is checked as a
                // FriendsRequestsFragment before the state and the Modifier.
                FriendsRequestsFragment.Companion companion7 = FriendsRequestsFragment.Companion;
                ((FriendsRequestsFragment) this.first).MainContent((FriendsRequestsState) this.second, (Modifier) this.third, composer20, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                GiftCardReceivedDialog giftCardReceivedDialog = (GiftCardReceivedDialog) this.first;
                // Only the Ready subtype is accepted here; any other GiftCardReceivedViewState
                // throws ClassCastException.
                GiftCardReceivedViewState.Ready ready2 = (GiftCardReceivedViewState.Ready) this.second;
                Function0<Unit> function03 = (Function0) this.third;
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GiftCardReceivedDialog.Companion companion8 = GiftCardReceivedDialog.Companion;
                giftCardReceivedDialog.GiftCardReceivedDialogView(ready2, function03, composer21, updateChangedFlags8);
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                // In this branch the flags are computed before any of the captured objects is
                // cast, the reverse of most other branches.
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Instructor instructor = InstructorDetailsScreenKt.instructor;
                // Casting null to String succeeds, so a null first or second gets past the casts
                // and reaches InstructorDetailsScreen unchanged.
                InstructorDetailsScreenKt.InstructorDetailsScreen((String) this.first, (String) this.second, (Modifier) this.third, composer22, updateChangedFlags9);
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Any List passes this cast; element types are not checked here.
                InstructorsListKt.InstructorsBottomSheet((List) this.first, (Function1) this.second, (Function0) this.third, composer23, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                // SaveableStateHolderWrapper is not imported, so it resolves to a type in this
                // same package, and first must be that type or a subtype of it.
                SaveableStateHolderWrapper saveableStateHolderWrapper = (SaveableStateHolderWrapper) this.first;
                // Only the Function2 interface is checked at runtime, because its generic
                // arguments are erased. Any Function2 passes this cast, whatever its parameter
                // types.
                Function2<Composer, Integer, Unit> function2_ = (Function2) this.third;
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Second is the key and is passed without a cast, so any object, null included,
                // reaches SaveableStateProvider.
                saveableStateHolderWrapper.SaveableStateProvider(this.second, function2_, composer24, updateChangedFlags10);
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The scope comes from third and the callback from second. Case 24 needs a
                // LifecycleResumePauseEffectScope and case 25 a LifecycleStartStopEffectScope; the
                // two scope types do not substitute for each other.
                LifecycleEffectKt.a((LifecycleOwner) this.first, (LifecycleResumePauseEffectScope) this.third, (Function1) this.second, composer25, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same argument layout as case 24. Only the scope type cast on third and the
                // target function differ.
                LifecycleEffectKt.b((LifecycleOwner) this.first, (LifecycleStartStopEffectScope) this.third, (Function1) this.second, composer26, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                ((Integer) obj2).intValue();
                // second must be the runtime SaveableStateHolder interface. Case 23 instead takes
                // the package-local SaveableStateHolderWrapper as its receiver.
                NavBackStackEntryProviderKt.LocalOwnersProvider((NavBackStackEntry) this.first, (SaveableStateHolder) this.second, (Function2) this.third, composer27, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                ((Integer) obj2).intValue();
                PlanSettingsFragment planSettingsFragment = (PlanSettingsFragment) this.first;
                Modifier modifier6 = (Modifier) this.second;
                Function0<Unit> function04 = (Function0) this.third;
                // Worked example: with changed 0, changed | 1 gives 1, so even a call captured
                // with no flag bits set is restarted as forced.
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlanSettingsFragment.Companion companion9 = PlanSettingsFragment.Companion;
                planSettingsFragment.sectionRemindersNotSet(updateChangedFlags11, composer28, modifier6, function04);
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both callbacks are Function1, so swapping second and third at construction still
                // passes the casts and silently swaps the two callbacks.
                ProfileLoggedOutKt.profileLoggedOutContent((ProfileLoggedOutUiState) this.first, (Function1) this.second, (Function1) this.third, composer29, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // Because this branch catches every unlisted kind, a mistyped kind fails only if
                // first is not a RetainedValuesStoreRegistry or third is not a Function2. Objects
                // that do match run this branch without any error.
                Composer composer30 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((RetainedValuesStoreRegistry) this.first).LocalRetainedValuesStoreProvider(this.second, (Function2) this.third, composer30, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
