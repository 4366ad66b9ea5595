/*
 * Re-runs one composable when the Compose runtime restarts a recompose scope, picking the call by
 * a mode byte fixed at construction. Each instance holds a mode, an int and a target object, and
 * invoke casts the target to the type the selected case expects before calling it with the
 * Composer the runtime passes in. Most cases set bit 0 of the captured flags, pass them through
 * updateChangedFlags and return Unit. Modes 5 and 19 hand off to helper functions and return their
 * result. Modes 25 to 27 run a lazy layout item body, deciding from the runtime's changed value
 * whether to execute or skip, and find the item by index in an interval list.
 */
package unnamed;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.lazy.LazyListInterval;
import androidx.compose.foundation.lazy.grid.LazyGridInterval;
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl;
import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridInterval;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScopeImpl;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ClickableAppBarItem;
import androidx.compose.material3.CustomAppBarItem;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeHeaderView;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemKt;
import com.zenveria.seven.legacy.ui.customview.instructor.InstructorView;
import com.zenveria.seven.legacy.ui.dialog.CustomDialogKt;
import com.zenveria.seven.legacy.ui.dialog.DialogModel;
import com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedBottomSheetDialog;
import com.zenveria.seven.ui.dialog.billingissue.BillingIssueDialog;
import com.zenveria.seven.legacy.ui.dialog.giftcard.GiftCardCantRedeemDialog;
import com.zenveria.seven.ui.dialog.giftcard.GiftCardReceivedDialog;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.FriendsCompareAchievementsScreenKt;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.FriendsCompareAchievementsViewModel;
import com.zenveria.seven.ui.screens.arena.ArenaFragment;
import com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostFragment;
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingFragment;
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsScreenKt;
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel;
import com.zenveria.seven.legacy.ui.screens.debug.DebugComposeFragment;
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExercisesDetailScreenKt;
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExercisesDetailsViewModel;
import com.zenveria.seven.legacy.ui.screens.instructors.InstructorsFragmentBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback handed to the Compose runtime: it is called with a Composer and a boxed Integer
 * and always returns Unit. Each mode selects one composable to call again on the captured target.
 */
public final class RecomposeUpdateAction implements Function2 {
    /**
     * Selects the switch case in invoke. Any value with no case of its own, including negative
     * bytes, takes the default branch.
     */
    public final byte mode;
    /**
     * Read on every invoke and never changed, so each restart of the same scope passes the same
     * value, not one derived from the previous run.
     */
    public final int flags;
    /**
     * Receiver or first argument of the composable to re-run. Its runtime type must match the cast
     * in whichever case the mode selects.
     */
    public final Object target;

    // Binds an action menu item; always dispatches to mode 5.
    public RecomposeUpdateAction(int flags, BrowsableBaseFragment.ActionMenuItem target) {
        // Mode 5 passes the item and flags to renderActionIcon rather than calling a member on the
        // item.
        this.mode = 5;
        this.flags = flags;
        this.target = target;
    }

    /**
     * The mode picks the switch case, and the target must be of the type that case casts to, or
     * invoke throws ClassCastException. Modes 25 to 27 read flags as an item index, not as changed
     * flags.
     */
    public RecomposeUpdateAction(Object target, int flags, byte mode) {
        // Mode and target are not checked against each other here, so a mismatch only shows up on
        // the first invoke, as a cast failure inside the runtime's restart.
        this.mode = mode;
        this.target = target;
        this.flags = flags;
    }

    /**
     * Called by the runtime each time the scope restarts. composerArg is cast to Composer in every
     * case, and changedArg must be an Integer in the cases that unbox or forward it.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte dispatch = this.mode;
        // Both are read only by the shouldExecute tests in modes 25 to 27.
        boolean trueBool = true;
        boolean falseBool = false;
        // Most cases use these captured flags, not the runtime's changedArg, which is only unboxed
        // and otherwise ignored.
        int updateFlags = this.flags;
        // Kept as Object so one field serves every mode; each case applies its own cast.
        Object receiver = this.target;

        // Every case ends in a return, so no case falls through into the next.
        switch (dispatch) {
            case 0: {
                // ActivityMovedBottomSheetDialog.MainContent
                ActivityMovedBottomSheetDialog dialog = (ActivityMovedBottomSheetDialog) receiver;
                // A wrong composerArg type fails at this cast before the dialog is touched.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ActivityMovedBottomSheetDialog.Companion companion = ActivityMovedBottomSheetDialog.Companion;
                // Setting bit 0 marks the call as forced, so the restarted composable runs its
                // body rather than skipping with unchanged arguments.
                dialog.MainContent(composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                // Unit is the value a Function2 restart callback yields when the composable
                // returns nothing.
                return Unit.INSTANCE;
            }
            case 1: {
                // ArenaFragment.arenaScreen
                ArenaFragment screen = (ArenaFragment) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ArenaFragment.Companion companion = ArenaFragment.Companion;
                // Worked example: captured flags of 6 become 7 after the OR, so the forced bit is
                // set whatever the scope recorded, and updateChangedFlags then adjusts the rest.
                screen.arenaScreen(composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                // ArenaLostFragment.ArenaLostScreen
                ArenaLostFragment screen = (ArenaLostFragment) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ArenaLostFragment.Companion companion = ArenaLostFragment.Companion;
                // Same forced restart as case 0, with the fragment as the receiver.
                screen.ArenaLostScreen(composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                // ArenaWaitingFragment.ScreenContent
                ArenaWaitingFragment screen = (ArenaWaitingFragment) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ArenaWaitingFragment.Companion companion = ArenaWaitingFragment.Companion;
                // As in cases 1 and 2, only the receiver type differs.
                screen.ScreenContent(composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                // BillingIssueDialog.DialogContent
                BillingIssueDialog dialog = (BillingIssueDialog) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BillingIssueDialog.Companion companion = BillingIssueDialog.Companion;
                // The dialog is the receiver; the Composer and the adjusted flags are its only
                // arguments.
                dialog.DialogContent(composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            // Passes the captured flags and the still-boxed changed value through and returns
            // whatever the helper returns.
            case 5: {
                // BrowsableBaseFragment.renderActionIcon
                return BrowsableBaseFragment.renderActionIcon(updateFlags,
                        (BrowsableBaseFragment.ActionMenuItem) receiver, (Composer) composerArg, (Integer) changedArg);
            }
            // Same pattern as the dialogs above, but the class exposes a $stable field in place of
            // a Companion.
            case 6: {
                // ChallengeHeaderView.Content -- discards its $stable constant.
                ChallengeHeaderView header = (ChallengeHeaderView) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stable = ChallengeHeaderView.$stable;
                header.Content(composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            // Cases 7 to 12 inline the same forced restart without naming locals; the cast alone
            // fixes which type the target must be.
            case 7:
                ((ClickableAppBarItem) receiver).AppbarContent((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            // Here the target is a platform ComposeView, and its Content member is re-run
            // directly.
            case 8:
                ((ComposeView) receiver).Content((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            case 9:
                // The target is the first argument of a top-level function, not a receiver, and
                // the flags describe that argument.
                CoreTextFieldKt.TextFieldCursorHandle((TextFieldSelectionManager) receiver, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            case 10:
                ((CustomAppBarItem) receiver).AppbarContent((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            case 11:
                // Same shape as case 9: the dialog model is passed into a top-level composable.
                CustomDialogKt.CustomDialog((DialogModel) receiver, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            case 12:
                // The target is the data the preview renders, passed as the first argument.
                CustomWorkoutsScreenKt.CustomWorkoutsScreen_Preview((CustomWorkoutsViewModel.CustomWorkoutsData) receiver, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            case 13: {
                // DebugComposeFragment.ScreenContent
                DebugComposeFragment fragment = (DebugComposeFragment) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DebugComposeFragment.Companion companion = DebugComposeFragment.Companion;
                fragment.ScreenContent(composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            // The navigator is an argument of a top-level composable, as in cases 9 and 11.
            case 14: {
                // DialogHostKt.DialogHost
                DialogNavigator navigator = (DialogNavigator) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DialogHostKt.DialogHost(navigator, composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            case 15:
                ((ComposeContentView) receiver).Content((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            case 16:
                ((ComposeContentHolder) receiver).Content((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            case 17:
                // The view model is the first argument of the screen composable; no unboxing of
                // changedArg happens here.
                ExercisesDetailScreenKt.ExercisesDetailScreen((ExercisesDetailsViewModel) receiver, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            case 18: {
                // FeedItemKt.FeedItemCommentItem
                ROComment comment = (ROComment) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The comment is re-rendered with the forced bit set, as in the other
                // argument-passing cases.
                FeedItemKt.FeedItemCommentItem(comment, composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            // Like case 5, this forwards the flags and the raw changed value and returns the
            // helper's result.
            case 19:
                return FriendsCompareAchievementsScreenKt.callScreenUpdateLambda((FriendsCompareAchievementsViewModel) receiver, updateFlags, (Composer) composerArg, (Integer) changedArg);
            case 20: {
                // GiftCardCantRedeemDialog.DialogContent
                GiftCardCantRedeemDialog dialog = (GiftCardCantRedeemDialog) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                GiftCardCantRedeemDialog.Companion companion = GiftCardCantRedeemDialog.Companion;
                dialog.DialogContent(composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                // GiftCardReceivedDialog.DialogContent
                GiftCardReceivedDialog dialog = (GiftCardReceivedDialog) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                GiftCardReceivedDialog.Companion companion = GiftCardReceivedDialog.Companion;
                dialog.DialogContent(composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                // InfiniteTransition.run
                InfiniteTransition transition = (InfiniteTransition) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // run$animation_core is how Kotlin exposes the internal run member to Java; the
                // call is otherwise the same forced restart.
                transition.run$animation_core(composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                // InstructorView.Content -- discards its $stable constant.
                InstructorView view = (InstructorView) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stable = InstructorView.$stable;
                // Same pattern as case 6, with the instructor view as receiver.
                view.Content(composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            case 24: {
                // InstructorsFragmentBottomSheet.BottomSheet
                InstructorsFragmentBottomSheet sheet = (InstructorsFragmentBottomSheet) receiver;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                InstructorsFragmentBottomSheet.Companion companion = InstructorsFragmentBottomSheet.Companion;
                // The bottom sheet is the receiver, and its Companion is read as in the fragment
                // cases.
                sheet.BottomSheet(composer, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                // LazyGridItemProviderLambda.invoke
                LazyGridItemProviderLambda lambda = (LazyGridItemProviderLambda) receiver;
                Composer composer = (Composer) composerArg;
                // Unlike the earlier cases, the runtime's changed value is kept and drives the
                // skip decision and tracing.
                int changed = ((Integer) changedArg).intValue();
                // The body runs unless the low two bits equal 2, which means nothing changed. Bit
                // 0 set forces it to run anyway.
                if (composer.shouldExecute((changed & 3) != 2 ? trueBool : falseBool, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The key and the label only feed tracing and have no effect on
                        // composition.
                        ComposerKt.traceEventStart(726189336, changed, -1, "androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl.Item.<anonymous> (LazyGridItemProvider.kt:81)");
                    }
                    // updateFlags is the global item index here. get(index) finds the interval
                    // holding it and throws if the index is outside the list.
                    IntervalList.Interval interval = ((LazyLayoutIntervalContent) lambda.content).getIntervals().get(updateFlags);
                    // Converts to an index within the interval: an interval starting at 10 and
                    // global index 13 give 3. The 6 passed next marks the singleton scope argument
                    // as static.
                    int localIndex = updateFlags - interval.getStartIndex();
                    ((LazyGridInterval) interval.getValue()).getItem().invoke(LazyGridItemScopeImpl.INSTANCE, localIndex, composer, 6);
                    // Closes the trace section only when tracing is on, pairing with the start
                    // above.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping must still consume the group, or the composer's slot position goes
                    // out of step with the tree.
                    composer.skipToGroupEnd();
                }
                // The item composable's own result is not returned; the restart yields Unit either
                // way.
                return Unit.INSTANCE;
            }
            case 26: {
                // LazyListItemProviderLambda.invoke
                LazyListItemProviderLambda lambda = (LazyListItemProviderLambda) receiver;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Same test as case 25 with the ternary reversed: a changed value of 2 or 6 asks
                // to skip, because each ANDed with 3 gives 2, while 0, 1 or 3 asks to run.
                if (composer.shouldExecute((changed & 3) == 2 ? falseBool : trueBool, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-824725566, changed, -1, "androidx.compose.foundation.lazy.LazyListItemProviderImpl.Item.<anonymous> (LazyListItemProvider.kt:78)");
                    }
                    // An index past the list's end throws here, before the item is invoked.
                    IntervalList.Interval interval = ((LazyLayoutIntervalContent) lambda.content).getIntervals().get(updateFlags);
                    // Same index mapping as case 25, but the scope comes from the lambda, so its
                    // changed bits are passed as 0.
                    int localIndex = updateFlags - interval.getStartIndex();
                    ((LazyListInterval) interval.getValue()).getItem().invoke(lambda.scope, localIndex, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // As in case 25, the skip path closes the group without running the item.
                    composer.skipToGroupEnd();
                }
                // Both the run and the skip paths reach this return.
                return Unit.INSTANCE;
            }
            case 27: {
                // LazyStaggeredGridItemProviderLambda.invoke
                LazyStaggeredGridItemProviderLambda lambda = (LazyStaggeredGridItemProviderLambda) receiver;
                Composer composer = (Composer) composerArg;
                // Worked example: changed 3 gives 3 & 3 = 3, which is not 2, so the body is asked
                // to run.
                int changed = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2 ? trueBool : falseBool, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(608834466, changed, -1, "androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderImpl.Item.<anonymous> (LazyStaggeredGridItemProvider.kt:77)");
                    }
                    // The item index comes from the captured flags, not from changed.
                    IntervalList.Interval interval = ((LazyLayoutIntervalContent) lambda.content).getIntervals().get(updateFlags);
                    // Same mapping and static-scope flag as the grid case: start 10 and index 13
                    // give local index 3.
                    int localIndex = updateFlags - interval.getStartIndex();
                    ((LazyStaggeredGridInterval) interval.getValue()).getItem().invoke(LazyStaggeredGridItemScopeImpl.INSTANCE, localIndex, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Keeps the slot table in step when the item is skipped, as in the other item
                    // cases.
                    composer.skipToGroupEnd();
                }
                // Unit is returned whether the item ran or was skipped.
                return Unit.INSTANCE;
            }
            // Same call as case 16 on a ComposeContentHolder.
            case 28:
                ((ComposeContentHolder) receiver).Content((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                return Unit.INSTANCE;
            // Mode 29 and any value not listed above land here, so the target must be a
            // ComposeContentItem.
            default:
                ((ComposeContentItem) receiver).Content((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1));
                // Every path returns Unit except modes 5 and 19, which return their helper's
                // result.
                return Unit.INSTANCE;
        }
    }
}
