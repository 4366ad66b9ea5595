/*
 * Holds the arguments of one composable call and replays that call when the Compose runtime
 * restarts its recompose scope. A constructor records a kind code, up to three object arguments
 * and two ints. invoke is called with a Composer and a boxed int: it switches on kind, casts the
 * stored objects back to the types that composable takes, and calls it again with them. In most
 * branches flags is the change mask, given bit 0 before it passes through updateChangedFlags, and
 * changed travels as the trailing int. Branches 3, 9, 24 and 25 use changed as the mask instead,
 * and kind 29 or any value outside 0 to 28 reaches the navigation-drawer default.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.PopupProperties;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemKt;
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel;
import com.zenveria.seven.legacy.ui.compose.components.topbar.header.HeaderImageKt;
import com.zenveria.seven.legacy.ui.customview.arena.LobbyButtonKt;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.AchievementInfo;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedIemArenaKt;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemAccountChallengeKt;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemAchievementKt;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.FeedItemKt;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsSuggestedItemKt;
import com.zenveria.seven.legacy.ui.customview.plan.ExercisesListKt;
import com.zenveria.seven.legacy.ui.customview.plan.InstructorListItemStatus;
import com.zenveria.seven.legacy.ui.customview.plan.InstructorsListKt;
import com.zenveria.seven.ui.screens.arena.ArenaFragment;
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment;
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarViewState;
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsScreenKt;
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel;
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsScreenKt;
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel;
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorsDetailUiState;
import com.zenveria.seven.legacy.ui.screens.workouttab.component.FocusCategoryCardKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Serves as the Function2 the runtime calls with a Composer and an int. Every field is final, so
 * one instance replays the same call with the same arguments each time it is invoked.
 */
public final class ComposeDispatcher implements Function2 {
    /**
     * Selects the branch in invoke: 0 through 28 each pick a case, and 29 or any other value falls
     * to the default. The four constructors without a kind parameter fix it at 24, 23, 3 and 29.
     */
    public final byte kind;
    /**
     * Its runtime type must match the cast in the branch chosen by kind, or invoke throws
     * ClassCastException before any composable runs. The same holds for second and third.
     */
    public final Object first;
    public final Object second;
    /**
     * In most branches this is the original call's change mask and gets bit 0 set on replay. In
     * branch 3 it is the trailing int, and in branches 9, 24 and 25 it is passed as a plain int
     * argument.
     */
    public final int flags;
    public final Object third;
    /**
     * The counterpart of flags: the trailing int in most branches, but the mask itself in branches
     * 3, 9, 24 and 25.
     */
    public final int changed;

    /**
     * Fixes kind at 24. second and third stay untyped because branch 24 hands them on without a
     * cast, together with flags as a plain int, and uses changed as the mask.
     */
    public ComposeDispatcher(LazyLayoutItemProvider first, Object second, int flags, Object third, int changed) {
        this.kind = 24;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind at 23. It puts the modifier in first, the MeasurePolicy in second and the content
     * in third, matching the casts in branch 23.
     */
    public ComposeDispatcher(Modifier first, Function2 third, MeasurePolicy second, int flags, int changed) {
        this.kind = 23;
        this.first = first;
        this.third = third;
        this.second = second;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Fixes kind at 3, with the fragment in second and the callback in first. Branch 3 reverses
     * the usual roles of the two ints.
     */
    public ComposeDispatcher(ArenaFragment second, Modifier third, int flags, Function0 first, int changed) {
        this.kind = 3;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.first = first;
        this.changed = changed;
    }

    /**
     * Fills the same fields as the next constructor and differs only in parameter order. kind must
     * name a branch whose casts fit the objects given, because nothing here checks them.
     */
    public ComposeDispatcher(Object first, int flags, Object second, Object third, int changed, byte kind) {
        this.kind = kind;
        this.first = first;
        this.flags = flags;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * The general form, storing each argument in the field of the same name. The caller is
     * responsible for pairing kind with objects of the types that branch expects.
     */
    public ComposeDispatcher(Object first, Object second, Object third, int flags, int changed, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Stores the Function0 in first. This shape fits branches such as 12, 13, 14, 16, 26 and 27,
     * which read the callback from first and the other two arguments from second and third.
     */
    public ComposeDispatcher(Object second, Object third, Function0 first, int flags, int changed, byte kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Stores the callback in first and the Modifier in third. This fits branches such as 8, 15 and
     * 17, which cast third to Modifier.
     */
    public ComposeDispatcher(Object second, Function0 first, Modifier third, int flags, int changed, byte kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Fixes kind at 29, which no case label names, so invoke sends it to the default branch. There
     * third becomes the first argument of PermanentNavigationDrawer, first the modifier and second
     * the content.
     */
    public ComposeDispatcher(Function2 third, Modifier first, Function2 second, int flags, int changed) {
        this.kind = 29;
        this.third = third;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object unusedArg) {
        // Copies the final fields into locals. Some branches still read this.flags, this.changed
        // or this.second directly; both give the same values because nothing reassigns the fields.
        byte kind = this.kind;
        int changed = this.changed;
        int flags = this.flags;
        Object second = this.second;
        Object first = this.first;
        Object third = this.third;
        // Re-invokes the composable selected by kind with the captured arguments
        switch (kind) {
            case 0: {
                // Dialog takes its dismiss callback, properties and content in this order, so
                // first, second and third must hold them that way.
                Function0 function = (Function0) first;
                DialogProperties properties = (DialogProperties) second;
                Function2 function1 = (Function2) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                // Worked example: if flags is 4 (0b100), then flags | 1 is 5 (0b101) and goes into
                // updateChangedFlags. Setting bit 0 marks the replayed call as forced, so it
                // recomposes instead of skipping.
                AndroidDialog_androidKt.Dialog(function, properties, function1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) first;
                Function1 function = (Function1) second;
                Function2 function1 = (Function2) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                // Uses the usual layout, with flags as the mask and changed as the trailing int,
                // on the modifier, callback and content taken from first, second and third.
                AndroidTextContextMenuToolbarProvider_androidKt.ProvidePlatformTextContextMenuToolbar(modifier,
                        function, function1, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 2: {
                // AndroidView takes the view factory first, then the modifier, then the update
                // callback, so the factory must be stored in first and the update callback in
                // third.
                Function1 function = (Function1) first;
                Modifier modifier = (Modifier) second;
                Function1 function1 = (Function1) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                AndroidView_androidKt.AndroidView(function, modifier, function1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 3: {
                ArenaFragment fragment = (ArenaFragment) second;
                Modifier modifier = (Modifier) third;
                Function0 function = (Function0) first;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).getClass();
                ArenaFragment.Companion companion = ArenaFragment.Companion;
                // Here the roles of the two ints swap: changed is the mask that gets bit 0 set,
                // and flags is passed through as the trailing int of freeUserBadge.
                // Reading flags as the mask here would hand the method a wrong argument and a
                // wrong change mask.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The call is made on the fragment instance stored in second, so the replay always
                // targets the same fragment object that recorded it.
                fragment.freeUserBadge(modifier, function, composer, updateChangedFlags, this.flags);
                return Unit.INSTANCE;
            }
            case 4: {
                // BadgedBox receives the badge content from first and the main content from third.
                // Both are Function3, so swapping them would not fail a cast and would draw them
                // in the wrong places.
                Function3 function = (Function3) first;
                Modifier modifier = (Modifier) second;
                Function3 function1 = (Function3) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                float badgeDefault = BadgeKt.a;
                BadgeKt.BadgedBox(function, modifier, function1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 5: {
                // The colors and the modifier sit in the reverse field order from branch 6, so the
                // two kinds cannot share an argument layout.
                ContextMenuColors colors = (ContextMenuColors) first;
                Modifier modifier = (Modifier) second;
                Function3 function = (Function3) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                PopupProperties contextMenuProperties = ContextMenuUiKt.a;
                ContextMenuUiKt.ContextMenuColumn(colors, modifier, function, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 6: {
                Modifier modifier = (Modifier) first;
                ContextMenuColors colors = (ContextMenuColors) second;
                Function1 function = (Function1) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                PopupProperties contextMenuProperties = ContextMenuUiKt.a;
                ContextMenuUiKt.ContextMenuColumnBuilder(modifier, colors, function, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 7: {
                // The fragment in first receives the call, with the Ready state from second and
                // the callback from third.
                CustomAvatarFragment fragment = (CustomAvatarFragment) first;
                CustomAvatarViewState.Ready ready = (CustomAvatarViewState.Ready) second;
                Function1 function = (Function1) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).getClass();
                CustomAvatarFragment.Companion companion = CustomAvatarFragment.Companion;
                fragment.CustomAvatarView(ready, function, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 8: {
                // The view model comes from second, the callback from first and the modifier from
                // third. The arguments are reordered here to match the CustomWorkoutsScreen
                // parameter list.
                CustomWorkoutsViewModel model = (CustomWorkoutsViewModel) second;
                Function0 function = (Function0) first;
                Modifier modifier = (Modifier) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                CustomWorkoutsScreenKt.CustomWorkoutsScreen(model, function, modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 9: {
                Modifier modifier = (Modifier) first;
                Function1 function = (Function1) second;
                DatePickerColors colors = (DatePickerColors) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                float datePickerDefault = DatePickerKt.a;
                // Like branch 3, changed supplies the mask here. Example: changed 2 becomes 3
                // before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // flags goes in as the second plain argument. Unlike most branches, no trailing
                // int follows the mask.
                DatePickerKt.DisplayModeToggleButton_iUJLfQg(modifier, this.flags, function, colors, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                // The list-item model, modifier and Function2 slot are read from first, second and
                // third in order and passed in that order.
                ExerciseListItemModel model = (ExerciseListItemModel) first;
                Modifier modifier = (Modifier) second;
                Function2 function = (Function2) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                ExerciseListItemKt.ExerciseListItem(model, modifier, function, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 11: {
                // Here the modifier leads, followed by the exercise and the instructor model taken
                // from second and third.
                Modifier modifier = (Modifier) first;
                RealmExercise exercise = (RealmExercise) second;
                ROInstructorModel model = (ROInstructorModel) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                ExercisesListKt.ExerciseItem(modifier, exercise, model, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 12: {
                // The modifier is in second and the session in third, but they are passed before
                // the callback taken from first.
                Modifier modifier = (Modifier) second;
                ROSevenWorkoutSession session = (ROSevenWorkoutSession) third;
                Function0 function = (Function0) first;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                FeedIemArenaKt.FeedItemArena(modifier, session, function, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 13: {
                // Built the same way as branch 12, but with a one-on-one challenge in third
                // instead of a workout session.
                Modifier modifier = (Modifier) second;
                ROOneOnOneChallenge challenge = (ROOneOnOneChallenge) third;
                Function0 function = (Function0) first;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                FeedItemAccountChallengeKt.FeedItemAccountChallenge(modifier, challenge, function, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 14: {
                // The achievement info comes first in the call even though it is stored in second,
                // so the field order differs from the argument order.
                AchievementInfo info = (AchievementInfo) second;
                Modifier modifier = (Modifier) third;
                Function0 function = (Function0) first;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                AchievementInfo sampleAchievement = FeedItemAchievementKt.sampleAchievement;
                FeedItemAchievementKt.FeedItemAchievement(info, modifier, function, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 15: {
                // The feed item comes from second, the header callback from first and the modifier
                // from third.
                ROFeedItem item = (ROFeedItem) second;
                Function0 function = (Function0) first;
                Modifier modifier = (Modifier) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                FeedItemKt.FeedItemHeader(item, function, modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 16: {
                // The reactions come first, then the modifier from third, then the callback from
                // first.
                FeedItemData.Reactions reactions = (FeedItemData.Reactions) second;
                Modifier modifier = (Modifier) third;
                Function0 function = (Function0) first;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                FeedItemKt.ReactionsBadge(reactions, modifier, function, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 17: {
                // The category comes from second, the callback from first and the modifier from
                // third. This is the same field layout as branches 8 and 15.
                WorkoutCategory category = (WorkoutCategory) second;
                Function0 function = (Function0) first;
                Modifier modifier = (Modifier) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                FocusCategoryCardKt.FocusCategoryCard(category, function, modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 18: {
                // The modifier, the contact recommendations and a Function2 are taken from first,
                // second and third in order.
                Modifier modifier = (Modifier) first;
                ROContactRecommendations recommendations = (ROContactRecommendations) second;
                Function2 function = (Function2) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                FriendsSuggestedItemKt.FriendsSuggestedItem(modifier, recommendations, function, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 19: {
                Modifier modifier = (Modifier) first;
                // The list is cast without element types, so the cast only checks that second is a
                // List and never checks its contents.
                List list = (List) second;
                Function3 function = (Function3) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                HeaderImageKt.HeaderImage(modifier, list, function, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 20: {
                // The callback comes first, then the modifier, then the view model from third.
                Function0 function = (Function0) first;
                Modifier modifier = (Modifier) second;
                InstructorDetailsViewModel model = (InstructorDetailsViewModel) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                Instructor instructorDefault = InstructorDetailsScreenKt.sampleInstructor;
                // The callback, modifier and view model are passed in the same order they are
                // stored.
                InstructorDetailsScreenKt.InstructorDetailsScreen(function, modifier, model, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 21: {
                // The UI state comes from first, a Function1 from second and the modifier from
                // third.
                InstructorsDetailUiState state = (InstructorsDetailUiState) first;
                Function1 function = (Function1) second;
                Modifier modifier = (Modifier) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                Instructor instructorDefault = InstructorDetailsScreenKt.sampleInstructor;
                InstructorDetailsScreenKt.InstructorDetailsContent(state, function, modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 22: {
                // The instructor, modifier and list-item status are taken from first, second and
                // third in order.
                Instructor instructor = (Instructor) first;
                Modifier modifier = (Modifier) second;
                InstructorListItemStatus status = (InstructorListItemStatus) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                InstructorsListKt.InstructorListItem(instructor, modifier, status, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 23: {
                // MultiMeasureLayout takes the modifier, the content and then the MeasurePolicy,
                // so the content stored in third comes before the policy stored in second.
                Modifier modifier = (Modifier) first;
                Function2 function = (Function2) third;
                MeasurePolicy policy = (MeasurePolicy) second;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                LayoutKt.MultiMeasureLayout(modifier, function, policy, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 24: {
                LazyLayoutItemProvider provider = (LazyLayoutItemProvider) first;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                // changed supplies the mask. second and third are passed without a cast, so
                // whatever the kind-24 constructor received is handed on unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LazyLayoutItemContentFactoryKt.a(provider, this.second, this.flags, this.third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                LazyLayoutPinnedItemList list = (LazyLayoutPinnedItemList) second;
                Function2 function = (Function2) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                // changed supplies the mask. first goes on uncast as the item key and flags as the
                // item index, ahead of the pinned-item list and the content.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(this.first, this.flags, list, function, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                // LifecycleEventEffect takes the event, the lifecycle owner and the callback, read
                // here from second, third and first.
                Lifecycle.Event event = (Lifecycle.Event) second;
                LifecycleOwner owner = (LifecycleOwner) third;
                Function0 function = (Function0) first;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                LifecycleEffectKt.LifecycleEventEffect(event, owner, function, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 27: {
                Modifier modifier = (Modifier) second;
                // third is read as a boxed Integer and passed as it is, without unboxing.
                Integer integer = (Integer) third;
                Function0 function = (Function0) first;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                LobbyButtonKt.LobbyButton(modifier, integer, function, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            case 28: {
                // NavHost takes the controller, graph and modifier from first, second and third in
                // order.
                NavHostController controller = (NavHostController) first;
                NavGraph graph = (NavGraph) second;
                Modifier modifier = (Modifier) third;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                NavHostKt.NavHost(controller, graph, modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
            default: {
                // Reached by kind 29 from its constructor, and also by any kind not listed above.
                // The casts then throw unless third and second hold Function2 values and first
                // holds a Modifier.
                Function2 function = (Function2) third;
                Modifier modifier = (Modifier) first;
                Function2 function1 = (Function2) second;
                Composer composer = (Composer) composerArg;
                ((Integer) unusedArg).intValue();
                float navigationDrawerDefault = NavigationDrawerKt.a;
                NavigationDrawerKt.PermanentNavigationDrawer(function, modifier, function1, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.changed);
                return Unit.INSTANCE;
            }
        }
    }
}
