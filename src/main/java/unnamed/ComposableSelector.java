/*
 * Acts as a single Function1 whose behavior is picked by the kind byte fixed at construction.
 * invoke casts its argument to the type expected for that kind, rejects null where a check is
 * made, and returns Unit.INSTANCE without doing anything else. Kinds 0 through 28 are handled, and
 * any other value falls to UnreachableBranch.noWhenBranchMatched. No state is kept between calls,
 * so one instance may be invoked any number of times.
 */
package unnamed;


import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.legacy.model.entities.ArenaPreview;
import com.zenveria.seven.legacy.model.plans.WeekDay;
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector;
import com.zenveria.seven.ui.customview.profile.StatsItem;
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions;
import com.zenveria.seven.legacy.ui.customview.prompts.PromotionCardType;
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorDetailsAction;
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterUiAction;
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsUiAction;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabUiAction;
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSelector implements Function1 {
    /**
     * Two instances with different kinds accept different argument types, so the kind a caller is
     * given must match the type it passes.
     */
    public final byte kind;

    public ComposableSelector(byte kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each branch first casts obj, so passing the wrong type for the kind throws
        // ClassCastException before any null check runs. A null obj passes the cast, which is why
        // separate checks follow.
        switch (this.kind) {
            case 0: {
                // The cast lets null through; the check that follows then throws
                // NullPointerException naming the parameter it, so a null string never reaches the
                // return.
                String it = (String) obj;
                // These are the no-op callbacks of the Compose previews. The Kotlin compiler
                // generates their ComposableSingletons holders, so no holder is read here.
                Intrinsics.checkNotNullParameter(it, "it");
                return Unit.INSTANCE;
            }
            case 1: {
                // The label given to the check is it, not action, so a failure message names it
                // even though the local is called action.
                InstructorDetailsAction action = (InstructorDetailsAction) obj;
                Intrinsics.checkNotNullParameter(action, "it");
                return Unit.INSTANCE;
            }
            // Unboxing is the only check here: a null Boolean throws NullPointerException, and the
            // value itself is discarded.
            case 2: {
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            }
            case 3: {
                WeekDay it2 = (WeekDay) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return Unit.INSTANCE;
            }
            case 4: {
                // Kinds 4 through 9 all accept ProfileActionButtonSelector and behave identically;
                // they differ only in their kind number.
                ProfileActionButtonSelector it3 = (ProfileActionButtonSelector) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                return Unit.INSTANCE;
            }
            case 5: {
                ProfileActionButtonSelector it4 = (ProfileActionButtonSelector) obj;
                Intrinsics.checkNotNullParameter(it4, "it");
                return Unit.INSTANCE;
            }
            case 6: {
                ProfileActionButtonSelector it5 = (ProfileActionButtonSelector) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                return Unit.INSTANCE;
            }
            case 7: {
                ProfileActionButtonSelector it6 = (ProfileActionButtonSelector) obj;
                Intrinsics.checkNotNullParameter(it6, "it");
                return Unit.INSTANCE;
            }
            case 8: {
                ProfileActionButtonSelector it7 = (ProfileActionButtonSelector) obj;
                Intrinsics.checkNotNullParameter(it7, "it");
                return Unit.INSTANCE;
            }
            case 9: {
                ProfileActionButtonSelector it8 = (ProfileActionButtonSelector) obj;
                Intrinsics.checkNotNullParameter(it8, "it");
                return Unit.INSTANCE;
            }
            case 10: {
                // Kinds 10 and 11 are likewise identical checks on UserActivityOptions.
                UserActivityOptions it9 = (UserActivityOptions) obj;
                Intrinsics.checkNotNullParameter(it9, "it");
                return Unit.INSTANCE;
            }
            case 11: {
                UserActivityOptions it10 = (UserActivityOptions) obj;
                Intrinsics.checkNotNullParameter(it10, "it");
                return Unit.INSTANCE;
            }
            case 12: {
                ROOneOnOneChallenge it11 = (ROOneOnOneChallenge) obj;
                Intrinsics.checkNotNullParameter(it11, "it");
                return Unit.INSTANCE;
            }
            case 13: {
                // Kinds 0, 13, 19 and 28 all require a non-null String.
                String it12 = (String) obj;
                Intrinsics.checkNotNullParameter(it12, "it");
                return Unit.INSTANCE;
            }
            case 14: {
                // This check labels the argument item rather than it, and that label is what a
                // NullPointerException message reports; kind 20 does the same.
                StatsItem item = (StatsItem) obj;
                Intrinsics.checkNotNullParameter(item, "item");
                return Unit.INSTANCE;
            }
            // Same as kind 2: unboxing serves as the null check.
            case 15: {
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            }
            case 16: {
                // Kinds 16 and 17 both check a PromotionCardType.
                PromotionCardType it13 = (PromotionCardType) obj;
                Intrinsics.checkNotNullParameter(it13, "it");
                return Unit.INSTANCE;
            }
            case 17: {
                PromotionCardType it14 = (PromotionCardType) obj;
                Intrinsics.checkNotNullParameter(it14, "it");
                return Unit.INSTANCE;
            }
            case 18: {
                QuickStarterUiAction action2 = (QuickStarterUiAction) obj;
                Intrinsics.checkNotNullParameter(action2, "it");
                return Unit.INSTANCE;
            }
            case 19: {
                String it15 = (String) obj;
                Intrinsics.checkNotNullParameter(it15, "it");
                return Unit.INSTANCE;
            }
            case 20: {
                StatsItem item2 = (StatsItem) obj;
                Intrinsics.checkNotNullParameter(item2, "item");
                return Unit.INSTANCE;
            }
            // Kinds 21 and 22 unbox an Integer, so null fails with NullPointerException and the
            // number is ignored; a Long or other boxed type fails the cast.
            case 21: {
                ((Integer) obj).intValue();
                return Unit.INSTANCE;
            }
            case 22: {
                ((Integer) obj).intValue();
                return Unit.INSTANCE;
            }
            case 23: {
                // Here the check labels the argument action.
                WorkoutDetailsUiAction action3 = (WorkoutDetailsUiAction) obj;
                Intrinsics.checkNotNullParameter(action3, "action");
                return Unit.INSTANCE;
            }
            case 24: {
                WorkoutTabUiAction action4 = (WorkoutTabUiAction) obj;
                Intrinsics.checkNotNullParameter(action4, "it");
                return Unit.INSTANCE;
            }
            case 25: {
                WorkoutTabViewModel.LiveSessionData it16 = (WorkoutTabViewModel.LiveSessionData) obj;
                Intrinsics.checkNotNullParameter(it16, "it");
                return Unit.INSTANCE;
            }
            // Calling getClass on the cast Long serves as the null check: null throws
            // NullPointerException, and any Long returns without its value being used.
            case 26: {
                ((Long) obj).getClass();
                return Unit.INSTANCE;
            }
            case 27: {
                ArenaPreview.ActiveArena it17 = (ArenaPreview.ActiveArena) obj;
                Intrinsics.checkNotNullParameter(it17, "it");
                return Unit.INSTANCE;
            }
            case 28: {
                String it18 = (String) obj;
                Intrinsics.checkNotNullParameter(it18, "it");
                return Unit.INSTANCE;
            }
            // Reached for any kind outside 0 to 28, including negative bytes; the result is
            // whatever UnreachableBranch.noWhenBranchMatched returns, if it returns.
            default:
                return UnreachableBranch.noWhenBranchMatched();
        }
    }
}
