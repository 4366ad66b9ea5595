/*
 * Packs six different composable restart calls into one Function2, picked by the type byte that
 * each constructor fixes from 0 to 5. A constructor stores its arguments in the six Object slots,
 * in an order that differs between types, plus two int flag words. invoke later casts the slots
 * back and calls the matching composable with the composer it is given. The Integer passed to
 * invoke is cast but its value is ignored, since only the stored flags are forwarded.
 */
package unnamed;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.adaptive.layout.ExtendedPaneScaffoldPaneScope;
import androidx.compose.material3.adaptive.layout.PaneKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.paging.compose.LazyPagingItems;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.legacy.ui.customview.comic.ComicKt;
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersScreenKt;
import com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsScreenKt;
import com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsViewModel;
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileLoggedInKt;
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileTabState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 4 each have a case, and 5 or any other value falls to the
     * default branch.
     */
    public final byte type;
    /**
     * For types 0 to 4 this word has its lowest bit set and goes through updateChangedFlags; for
     * type 5 it is passed to the call unchanged as its first argument.
     */
    public final int changedFlags;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * For types 0 to 4 it is forwarded as is as the last argument; for type 5 it is the word that
     * gets the lowest bit set and goes through updateChangedFlags.
     */
    public final int defaultFlags;

    /**
     * Type 0 layout: instructor, instructors data, the two Function1 values in third and fourth,
     * the Function0 in fifth and the modifier in sixth, matching the AllInstructorsScreen argument
     * order.
     */
    public ComposeLambda(Instructor instructor, AllInstructorsViewModel.InstructorsData instructorsData, Function1 function1, Function1 function12, Function0 function0, Modifier modifier, int x, int x1) {
        this.type = (byte) 0;
        this.first = instructor;
        this.second = instructorsData;
        this.third = function1;
        this.fourth = function12;
        this.fifth = function0;
        this.sixth = modifier;
        this.changedFlags = x;
        this.defaultFlags = x1;
    }

    /**
     * Type 1 layout: the three strings in first to third, the Integer in fourth, the Function0 in
     * fifth and the modifier in sixth; invoke passes the Integer after the modifier, as Comic
     * takes it.
     */
    public ComposeLambda(String str, String str2, String str3, Function0 function0, Modifier modifier, Integer num, int x, int x1) {
        this.type = 1;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fifth = function0;
        this.sixth = modifier;
        this.fourth = num;
        this.changedFlags = x;
        this.defaultFlags = x1;
    }

    /**
     * Type 2 layout: profile first, list second, the Function1 third, the first Function2 fourth,
     * the second Function2 fifth and the modifier sixth. invoke reads fourth before third, so
     * FriendsOfOthersScreen gets modifier, profile, list, Function2, Function1, Function2.
     */
    public ComposeLambda(Modifier modifier, ROProfile rOProfile, List list, Function2 function2, Function1 function1, Function2 function22, int i, int i2) {
        this.type = 2;
        this.sixth = modifier;
        this.first = rOProfile;
        this.second = list;
        this.fourth = function2;
        this.third = function1;
        this.fifth = function22;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Type 3 layout: pane scope first, enter and exit transitions second and third, animation spec
     * fourth, the Function3 fifth and the modifier sixth, passed to AnimatedPane with the modifier
     * right after the scope.
     */
    public ComposeLambda(ExtendedPaneScaffoldPaneScope extendedPaneScaffoldPaneScope, Modifier modifier, EnterTransition enterTransition, ExitTransition exitTransition, FiniteAnimationSpec finiteAnimationSpec, Function3 function3, int i, int i2) {
        this.type = 3;
        this.first = extendedPaneScaffoldPaneScope;
        this.sixth = modifier;
        this.second = enterTransition;
        this.third = exitTransition;
        this.fourth = finiteAnimationSpec;
        this.fifth = function3;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Type 4 layout: tab state first, list state second, the Function1 third, the scroll
     * connection fourth, paging items fifth and the modifier sixth; invoke passes the connection
     * before the Function1 to match ProfileLoggedIn.
     */
    public ComposeLambda(ProfileTabState profileTabState, LazyListState lazyListState, NestedScrollConnection nestedScrollConnection, Function1 function1, Modifier modifier, LazyPagingItems lazyPagingItems, int i, int i2) {
        this.type = 4;
        this.first = profileTabState;
        this.second = lazyListState;
        this.fourth = nestedScrollConnection;
        this.third = function1;
        this.sixth = modifier;
        this.fifth = lazyPagingItems;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Type 5 is the only constructor whose first parameter is an int flag word. The six slots hold
     * a Function2, a Function3, two more Function2 values, the WindowInsets and a last Function2,
     * in the order ScaffoldKt.a receives them after that int.
     */
    public ComposeLambda(int i, Function2 function2, Function3 function3, Function2 function22, Function2 function23, WindowInsets windowInsets, Function2 function24, int i2) {
        this.type = 5;
        this.changedFlags = i;
        this.first = function2;
        this.second = function3;
        this.third = function22;
        this.fourth = function23;
        this.fifth = windowInsets;
        this.sixth = function24;
        this.defaultFlags = i2;
    }

    // Re-invokes the captured composable selected by type with the stored arguments.
    @Override
    public final Object invoke(Object composer, Object changed) {
        int type = this.type;
        int changedFlags = this.changedFlags;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Each case undoes its own constructor's slot layout, so when a constructor changes, the
        // matching case must read the same slots.
        switch (type) {
            case 0:
                Instructor instructor = (Instructor) first;
                AllInstructorsViewModel.InstructorsData instructorsData = (AllInstructorsViewModel.InstructorsData) second;
                Function1 function1 = (Function1) third;
                Function1 function12 = (Function1) fourth;
                Function0 action = (Function0) fifth;
                Modifier modifier = (Modifier) sixth;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // Setting the lowest bit before updateChangedFlags turns, for example, a stored
                // word of 6 into 7; the default flags pass through untouched.
                AllInstructorsScreenKt.AllInstructorsScreen(instructor, instructorsData, function1, function12, action, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                String str = (String) first;
                String str2 = (String) second;
                String str3 = (String) third;
                Function0 onTap = (Function0) fifth;
                Modifier modifier2 = (Modifier) sixth;
                Integer num = (Integer) fourth;
                Composer composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                ComicKt.Comic(str, str2, str3, onTap, modifier2, num, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                Modifier modifier3 = (Modifier) sixth;
                ROProfile rOProfile = (ROProfile) first;
                List list = (List) second;
                Function2 function2 = (Function2) fourth;
                Function1 function13 = (Function1) third;
                Function2 function22 = (Function2) fifth;
                Composer composer4 = (Composer) composer;
                ((Integer) changed).intValue();
                FriendsOfOthersScreenKt.FriendsOfOthersScreen(modifier3, rOProfile, list, function2, function13, function22, composer4, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                ExtendedPaneScaffoldPaneScope extendedPaneScaffoldPaneScope = (ExtendedPaneScaffoldPaneScope) first;
                Modifier modifier4 = (Modifier) sixth;
                EnterTransition enterTransition = (EnterTransition) second;
                ExitTransition exitTransition = (ExitTransition) third;
                FiniteAnimationSpec finiteAnimationSpec = (FiniteAnimationSpec) fourth;
                Function3 function3 = (Function3) fifth;
                Composer composer5 = (Composer) composer;
                ((Integer) changed).intValue();
                ProvidableCompositionLocal providableCompositionLocal = PaneKt.a;
                PaneKt.AnimatedPane(extendedPaneScaffoldPaneScope, modifier4, enterTransition, exitTransition, finiteAnimationSpec, function3, composer5, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                ProfileTabState profileTabState = (ProfileTabState) first;
                LazyListState lazyListState = (LazyListState) second;
                NestedScrollConnection nestedScrollConnection = (NestedScrollConnection) fourth;
                Function1 function14 = (Function1) third;
                Modifier modifier5 = (Modifier) sixth;
                LazyPagingItems lazyPagingItems = (LazyPagingItems) fifth;
                Composer composer6 = (Composer) composer;
                ((Integer) changed).intValue();
                ProfileLoggedInKt.ProfileLoggedIn(profileTabState, lazyListState, nestedScrollConnection, function14, modifier5, lazyPagingItems, composer6, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Function2 content = (Function2) first;
                Function3 function32 = (Function3) second;
                Function2 containerColor = (Function2) third;
                Function2 contentColor = (Function2) fourth;
                WindowInsets contentWindowInsets = (WindowInsets) fifth;
                Function2 bottomBar = (Function2) sixth;
                Composer composer7 = (Composer) composer;
                ((Integer) changed).intValue();
                float f = ScaffoldKt.a;
                // Here the roles swap: defaultFlags, not changedFlags, gets the lowest bit and
                // updateChangedFlags and goes last, while changedFlags is the leading argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                ScaffoldKt.a(this.changedFlags, content, function32, containerColor, contentColor, contentWindowInsets, bottomBar, composer7, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
