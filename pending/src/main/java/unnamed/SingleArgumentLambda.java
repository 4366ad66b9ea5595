/*
 * Packs many unrelated one-argument functions into one Function1 class: the byte passed to the
 * constructor is kept in switchId, and invoke dispatches on it and casts its argument to whatever
 * that branch expects. Branches set Compose semantics roles, rebuild carousel states from a list,
 * cast or create Android views, delegate to an AchievementCompareItem singleton, or cast and
 * return Unit. Nothing is shared between instances, and because switchId is final, one instance
 * always runs the same branch.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.material3.ChipKt;
import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;
import androidx.compose.material3.internal.ParentSemanticsNode;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.google.android.material.chip.Chip;
import com.zenveria.seven.legacy.core.data.model.Workout;
import com.zenveria.seven.model.data.resource.ExerciseFilter;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.legacy.ui.customview.common.ComposableSingletons$ChipKt;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.ComposableSingletons$AchievementCompareItemKt;
import com.zenveria.seven.legacy.ui.screens.allworkouts.ComposableSingletons$AllWorkoutsScreenKt;
import com.zenveria.seven.legacy.ui.screens.instructors.ComposableSingletons$AllInstructorsScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Several single-argument lambdas, selected by switchId
public final class SingleArgumentLambda implements Function1 {
    /**
     * A byte, so ids run from -128 to 127; 0 to 28 have their own case and every other value falls
     * to default.
     */
    public final byte switchId;

    /**
     * An id outside 0 to 28 is not rejected; it simply runs the default branch.
     */
    public SingleArgumentLambda(byte b) {
        this.switchId = b;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts obj without checking it, so an argument of the wrong type throws
        // ClassCastException rather than being ignored.
        switch (this.switchId) {
            case 0:
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                // Marks the receiving semantics node with the Carousel role and returns Unit.
                SemanticsPropertiesKt.setRole_kuIjeqM(semanticsPropertyReceiver, Role.Companion.getCarousel_o7Vup1c());
                return Unit.INSTANCE;
            case 1:
                Object pagerStateCompanion = CarouselPagerState.Companion;
                List list = (List) obj;
                // Expects at least two elements, an Integer index at position 0 and a Float offset
                // at position 1; fewer elements throw IndexOutOfBoundsException. For example, [2,
                // 0.5f] gives a pager state at index 2 with offset 0.5. The whole list, not just
                // these two values, goes to CarouselStateLambda with id 0.
                Object indexValue = list.get(0);
                int index = ((Integer) indexValue).intValue();
                Object offsetValue = list.get(1);
                return new CarouselPagerState(index, ((Float) offsetValue).floatValue(), new CarouselStateLambda(list, (byte) 0));
            case 2:
                Object stateCompanion = CarouselState.Companion;
                List list2 = (List) obj;
                Object indexValue2 = list2.get(0);
                int index2 = ((Integer) indexValue2).intValue();
                Object offsetValue2 = list2.get(1);
                // Same unpacking as case 1, but it builds a CarouselState and tags its
                // CarouselStateLambda with id 1.
                return new CarouselState(index2, ((Float) offsetValue2).floatValue(), new CarouselStateLambda(list2, (byte) 1));
            // Ids 3, 4, 5 and 10 ignore their argument and only return Unit.
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                // Requires a node that is also a ParentSemanticsNode; it releases that node's
                // semantics and then answers FALSE to the caller.
                TraversableNode traversableNode = (TraversableNode) obj;
                ((ParentSemanticsNode) traversableNode).releaseSemantics();
                return Boolean.FALSE;
            case 7:
                View view = (View) obj;
                // Narrows a View to Chip and returns the same object; any other View type throws
                // ClassCastException.
                return (Chip) view;
            case 8:
                SemanticsPropertyReceiver semanticsPropertyReceiver2 = (SemanticsPropertyReceiver) obj;
                float chipValue = ChipKt.a;
                // Sets the Button role; case 9 does the same with the Checkbox role.
                SemanticsPropertiesKt.setRole_kuIjeqM(semanticsPropertyReceiver2, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            case 9:
                SemanticsPropertyReceiver semanticsPropertyReceiver3 = (SemanticsPropertyReceiver) obj;
                float chipValue2 = ChipKt.a;
                SemanticsPropertiesKt.setRole_kuIjeqM(semanticsPropertyReceiver3, Role.Companion.getCheckbox_o7Vup1c());
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                Context context = (Context) obj;
                // Builds a fresh CustomWorkoutPhotoView from the given Context on every call;
                // nothing is cached.
                return new CustomWorkoutPhotoView(context);
            case 12:
                // The argument must be a Boolean; the result is whatever AchievementCompareItem's
                // lambdaFor returns for it.
                return ComposableSingletons$AchievementCompareItemKt.lambdaFor((Boolean) obj);
            case 13:
                // Ids 13 to 26 cast the argument to Instructor, ExerciseFilter or Workout, load a
                // ComposableSingletons INSTANCE and return Unit; the cast still throws
                // ClassCastException on a wrong argument type.
                Instructor instructor = (Instructor) obj;
                ComposableSingletons$AllInstructorsScreenKt composableSingletons$AllInstructorsScreenKt = ComposableSingletons$AllInstructorsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 14:
                Instructor instructor2 = (Instructor) obj;
                ComposableSingletons$AllInstructorsScreenKt composableSingletons$AllInstructorsScreenKt2 = ComposableSingletons$AllInstructorsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 15:
                ExerciseFilter exerciseFilter = (ExerciseFilter) obj;
                ComposableSingletons$AllWorkoutsScreenKt composableSingletons$AllWorkoutsScreenKt = ComposableSingletons$AllWorkoutsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 16:
                Workout workout = (Workout) obj;
                ComposableSingletons$AllWorkoutsScreenKt composableSingletons$AllWorkoutsScreenKt2 = ComposableSingletons$AllWorkoutsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 17:
                Workout workout2 = (Workout) obj;
                ComposableSingletons$AllWorkoutsScreenKt composableSingletons$AllWorkoutsScreenKt3 = ComposableSingletons$AllWorkoutsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 18:
                ExerciseFilter exerciseFilter2 = (ExerciseFilter) obj;
                ComposableSingletons$AllWorkoutsScreenKt composableSingletons$AllWorkoutsScreenKt4 = ComposableSingletons$AllWorkoutsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 19:
                Workout workout3 = (Workout) obj;
                ComposableSingletons$AllWorkoutsScreenKt composableSingletons$AllWorkoutsScreenKt5 = ComposableSingletons$AllWorkoutsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 20:
                Workout workout4 = (Workout) obj;
                ComposableSingletons$AllWorkoutsScreenKt composableSingletons$AllWorkoutsScreenKt6 = ComposableSingletons$AllWorkoutsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 21:
                ExerciseFilter exerciseFilter3 = (ExerciseFilter) obj;
                ComposableSingletons$AllWorkoutsScreenKt composableSingletons$AllWorkoutsScreenKt7 = ComposableSingletons$AllWorkoutsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 22:
                Workout workout5 = (Workout) obj;
                ComposableSingletons$AllWorkoutsScreenKt composableSingletons$AllWorkoutsScreenKt8 = ComposableSingletons$AllWorkoutsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 23:
                Workout workout6 = (Workout) obj;
                ComposableSingletons$AllWorkoutsScreenKt composableSingletons$AllWorkoutsScreenKt9 = ComposableSingletons$AllWorkoutsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 24:
                ExerciseFilter exerciseFilter4 = (ExerciseFilter) obj;
                ComposableSingletons$AllWorkoutsScreenKt composableSingletons$AllWorkoutsScreenKt10 = ComposableSingletons$AllWorkoutsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 25:
                Workout workout7 = (Workout) obj;
                ComposableSingletons$AllWorkoutsScreenKt composableSingletons$AllWorkoutsScreenKt11 = ComposableSingletons$AllWorkoutsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 26:
                Workout workout8 = (Workout) obj;
                ComposableSingletons$AllWorkoutsScreenKt composableSingletons$AllWorkoutsScreenKt12 = ComposableSingletons$AllWorkoutsScreenKt.INSTANCE;
                return Unit.INSTANCE;
            case 27:
                // Ids 27 and 28 and every unlisted id, including negative ones, load the chip
                // singleton and return Unit without reading obj.
                ComposableSingletons$ChipKt composableSingletons$ChipKt = ComposableSingletons$ChipKt.INSTANCE;
                return Unit.INSTANCE;
            case 28:
                ComposableSingletons$ChipKt composableSingletons$ChipKt2 = ComposableSingletons$ChipKt.INSTANCE;
                return Unit.INSTANCE;
            default:
                ComposableSingletons$ChipKt composableSingletons$ChipKt3 = ComposableSingletons$ChipKt.INSTANCE;
                return Unit.INSTANCE;
        }
    }
}
