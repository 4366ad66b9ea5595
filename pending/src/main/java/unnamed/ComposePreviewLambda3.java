/*
 * Runs one Compose function per call, chosen by a byte stored when the object is built and fed an
 * int stored at the same time. Both fields are fixed by the constructor, so each instance takes
 * the same branch on every call. Callers pass a Composer as the first argument and a boxed Integer
 * as the second. Most branches ignore the Integer's value and build the changed flags from the
 * stored int instead. Kind 5 is the exception: it draws a plural-aware text label itself and uses
 * the Integer as its flag word.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.legacy.ui.adapter.recycler.item.CompletedDuelsCardKt;
import com.zenveria.seven.legacy.ui.compose.components.DismissableCardKt;
import com.zenveria.seven.legacy.ui.compose.components.ExerciseAnimationKt;
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemKt;
import com.zenveria.seven.legacy.ui.compose.components.GenderHeaderKt;
import com.zenveria.seven.legacy.ui.customview.comic.ComicKt;
import com.zenveria.seven.legacy.ui.customview.common.CircularProgressBarKt;
import com.zenveria.seven.legacy.ui.customview.common.CtaCardKt;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.AchievementInfo;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemAchievementKt;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemLoadingBoxKt;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileDuelsKt;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeaderComposeKt;
import com.zenveria.seven.legacy.ui.dialog.CustomDialogKt;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.FriendsCompareAchievementsScreenKt;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementCardItemKt;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementCategoryHeaderItemKt;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementCompareItemKt;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementsTrophiesHeaderItemKt;
import com.zenveria.seven.ui.screens.arena.ArenaFragment;
import com.zenveria.seven.legacy.ui.screens.giftcard.redeem.GiftActivatedScreenKt;
import com.zenveria.seven.legacy.ui.screens.giftcard.redeem.GiftCardRedeemFragmentKt;
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsScreenKt;
import com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsScreenKt;
import com.zenveria.seven.legacy.ui.screens.notifications.NotificationScreenKt;
import com.zenveria.seven.legacy.ui.screens.profiletab.component.ConnectionErrorBannerKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin function object that runs one of 30 Compose calls, chosen by kind. For most kinds, value
 * is the changed-flags word that the call restarts with. For kind 5, value is a count.
 */
public final class ComposePreviewLambda3 implements Function2 {
    /**
     * Fixed selector for the switch in invoke. Because it is final, one instance cannot change its
     * target between calls, so a restarted composition reruns the same function.
     */
    public final byte kind;

    /**
     * Read once per invoke into a local. For the flag-forwarding kinds it is ORed with 1 only in
     * that local expression, so the stored word itself never changes.
     */
    public final int value;

    /**
     * Kinds 0 to 28 each have their own case. Kind 29, and any other byte, falls through to the
     * default branch.
     */
    public ComposePreviewLambda3(int i, byte b) {
        // The arguments arrive as int then byte, the reverse of the field order above. Passing
        // them swapped does not compile, since Java will not narrow an int argument to the byte
        // parameter.
        this.kind = b;
        this.value = i;
    }

    /**
     * Both arguments are cast without checks, so a non-Composer first argument or a non-Integer
     * second argument throws ClassCastException. In branches that call intValue, a null second
     * argument throws NullPointerException. The pass-through branches hand the boxed value on
     * unchanged, null included, so what happens with it is up to the delegate.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only kind 5 reads z, and only kind 5 can clear it.
        boolean z = true;
        // Copied to a local so every branch reads the same value, whether it is used as a flag
        // word or as a count.
        int i = this.value;
        // The byte is widened to int for the switch, so negative bytes such as -1 match no case
        // and take the default branch.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3, 6 and 19 to 21 pass value, composer and flags straight through and
                // return whatever the delegate returns.
                return AchievementCardItemKt.invokeCompareAchievementsPreview(i, (Composer) obj, (Integer) obj2);
            case 1:
                return AchievementCategoryHeaderItemKt.invokeCategoryHeaderPreview(i, (Composer) obj, (Integer) obj2);
            case 2:
                return AchievementCompareItemKt.invokePreviewLambda(i, (Composer) obj, (Integer) obj2);
            case 3:
                return AchievementsTrophiesHeaderItemKt.invokePreview(i, (Composer) obj, (Integer) obj2);
            case 4:
                // For this kind and the other flag-forwarding kinds, the second argument is
                // unboxed only to be dropped. The delegate gets flags built from the stored value,
                // so the caller's word has no effect here.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets bit 0 of the changed flags, as Compose restart lambdas do. This
                // makes the restarted call run instead of being skipped.
                AllInstructorsScreenKt.InstructorsScreen_Preview(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                // Function2 must return an Object, so the Unit singleton is returned for a call
                // that has no result of its own.
                return Unit.INSTANCE;
            // The whole body of this kind runs inside invoke, with no delegate, so the
            // shouldExecute check, tracing and skip handling below happen here rather than in a
            // target function.
            case 5:
                // The same composer serves the string lookup, the theme read and the skip path
                // below, so all of them act on one composition group.
                Composer composer2 = (Composer) obj;
                // Here i is the day count for the plural string, not a flag word. The changed
                // flags come from obj2 instead.
                int intValue = ((Integer) obj2).intValue();
                ArenaFragment.Companion companion = ArenaFragment.Companion;
                // If the low two bits equal 2, the caller reports that nothing changed, and only
                // then may shouldExecute skip the body. For example, 6 & 3 == 2 can be skipped,
                // while 7 & 3 == 3 always runs.
                if ((intValue & 3) == 2) {
                    z = false;
                }
                // When the body is skipped, skipToGroupEnd must still be called so the composer's
                // group structure stays consistent.
                if (composer2.shouldExecute(z, intValue & 1)) {
                    // Trace start and end are each guarded by the same check, so every start has a
                    // matching end.
                    if (ComposerKt.isTraceInProgress()) {
                        // The event is tagged with intValue, the word read from the second
                        // argument, not with the stored count i.
                        ComposerKt.traceEventStart(-933056761, intValue, -1, "com.zenveria.seven.legacy.ui.screens.arena.ArenaFragment.FreeUserBadge.<anonymous> (ArenaFragment.kt:909)");
                    }
                    // The count is used twice: once to pick the plural form and once as the format
                    // argument, so 1 and 5 select different forms. Padding is 16dp at start and
                    // end and 8dp at top and bottom. The text colour is the theme's primary
                    // colour.
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.pluralStringResource(com.zenveria.seven.R.plurals.free_days_left, i, new Object[]{Integer.valueOf(i)}, composer2, 0), PaddingKt.padding_qDBjuR0(Modifier.Companion, Dp.constructor_impl(16.0F), Dp.constructor_impl(8.0F), Dp.constructor_impl(16.0F), Dp.constructor_impl(8.0F)), MaterialTheme.INSTANCE.getColorScheme(composer2, 6).getPrimary_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 48, 0, 262136);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Reached when shouldExecute returns false. For example, with flags 2, z is
                    // false and bit 0 is 0, so if the composer can skip, no text is emitted and
                    // this call keeps the group structure intact.
                    composer2.skipToGroupEnd();
                }
                // The drawn path and the skipped path both end here, so kind 5 returns Unit
                // whether or not the text was emitted.
                return Unit.INSTANCE;
            case 6:
                // The target is a static method on BrowsableBaseFragment. Like kinds 0 to 3, its
                // return value becomes the result of invoke.
                return BrowsableBaseFragment.renderDropDownIcon(i, (Composer) obj, (Integer) obj2);
            case 7:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Worked example: value 0 is passed on as updateChangedFlags(1) and value 6 as
                // updateChangedFlags(7). Value 7 stays 7, since bit 0 is already set.
                CircularProgressBarKt.DefaultPreview(composer3, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComicKt.Comic_Preview(composer4, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                CompletedDuelsCardKt.CompletedDuelsCardPreview(composer5, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ConnectionErrorBannerKt.ConnectionErrorBanner_Preview(composer6, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                CtaCardKt.CtaCardPreview(composer7, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                CustomDialogKt.PreviewCustomDialog(composer8, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                DismissableCardKt.DismissableCard_Preview(composer9, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 14:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                ExerciseAnimationKt.ExerciseAnimation_Preview(composer10, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 15:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kinds 15 and 16 both go to ExerciseListItemKt but call different preview
                // functions, so the byte, not the class, decides which one runs.
                ExerciseListItemKt.ExerciseListItemLocked_Preview(composer11, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 16:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                ExerciseListItemKt.ExerciseListItem_Preview(composer12, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 17:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                AchievementInfo achievementInfo = FeedItemAchievementKt.sampleAchievement;
                FeedItemAchievementKt.FeedItemAchievementPreview(composer13, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 18:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                FeedItemLoadingBoxKt.FeedItemLoadingBox_Preview(composer14, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 19:
                // Kinds 19, 20 and 21 all target FriendsCompareAchievementsScreenKt, each through
                // its own helper. Renumbering a kind would swap which of the loading, error or
                // screen previews appears.
                return FriendsCompareAchievementsScreenKt.callLoadingPreviewLambda(i, (Composer) obj, (Integer) obj2);
            case 20:
                return FriendsCompareAchievementsScreenKt.callErrorPreviewLambda(i, (Composer) obj, (Integer) obj2);
            case 21:
                return FriendsCompareAchievementsScreenKt.callScreenPreviewLambda(i, (Composer) obj, (Integer) obj2);
            case 22:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                GenderHeaderKt.GenderHeader_Preview(composer16, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 23:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                GiftActivatedScreenKt.GiftActivatedScreenPreview(composer17, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 24:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                GiftCardRedeemFragmentKt.RedeemFragmentPreview(composer18, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 25:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                Instructor instructor = InstructorDetailsScreenKt.sampleInstructor;
                InstructorDetailsScreenKt.InstructorDetailsScreen_Preview(composer19, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 26:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                NotificationScreenKt.NoNotificationScreenPreview(composer20, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 27:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                NotificationScreenKt.NotificationItemPreview(composer21, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 28:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileDuelsKt.PreviewProfileDuels(composer22, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            // Covers kind 29 and any other value, so an unknown kind draws the profile header
            // preview.
            default:
                // Because this branch also catches unknown bytes, a new kind added without its own
                // case above would draw the profile header instead of failing.
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                Map map = ProfileHeaderComposeKt.inlineContents;
                // This uses the same flag handling as the numbered forwarding kinds: the caller's
                // Integer is ignored and bit 0 of the stored value is forced on.
                ProfileHeaderComposeKt.ProfileHeaderComposePreview(composer23, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
