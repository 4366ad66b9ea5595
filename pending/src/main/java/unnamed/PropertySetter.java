/*
 * A single Function2 class that stands in for several two-argument lambdas, choosing its behaviour
 * by the kind byte fixed at construction. Kinds 0 to 4 set fill or stroke properties on a vector
 * path, kinds 5 to 12 set a vector group's name or transform, and kind 13 copies a view's matrix
 * into a given Matrix; all of these return Unit. Kind 14 only null-checks its two arguments. Kind
 * 15 returns a rail state's target value, kind 16 returns an exercise item's list id, and any
 * other kind returns a challenge's type id.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

import androidx.compose.material3.WideNavigationRailState;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.StrokeJoin;
import androidx.compose.ui.graphics.vector.GroupComponent;
import androidx.compose.ui.graphics.vector.PathComponent;
import androidx.compose.ui.platform.ViewLayer;

import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel;
import com.zenveria.seven.util.UnitLocale;
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PropertySetter implements Function2 {
    public final byte kind;

    public PropertySetter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts both arguments to the types its kind expects. Another type throws
        // ClassCastException, and a null Float throws NullPointerException when unboxed.
        switch (this.kind) {
            case 0:
                ((PathComponent) obj).setFillAlpha(((Float) obj2).floatValue());
                return Unit.INSTANCE;
            case 1:
                ((PathComponent) obj).setStroke((Brush) obj2);
                return Unit.INSTANCE;
            case 2:
                ((PathComponent) obj).setStrokeAlpha(((Float) obj2).floatValue());
                return Unit.INSTANCE;
            case 3:
                ((PathComponent) obj).setStrokeLineWidth(((Float) obj2).floatValue());
                return Unit.INSTANCE;
            case 4:
                ((PathComponent) obj).setStrokeLineJoin_Ww9F2mQ(((StrokeJoin) obj2).unbox_impl());
                return Unit.INSTANCE;
            case 5:
                ((GroupComponent) obj).setName((String) obj2);
                return Unit.INSTANCE;
            case 6:
                ((GroupComponent) obj).setRotation(((Float) obj2).floatValue());
                return Unit.INSTANCE;
            case 7:
                ((GroupComponent) obj).setPivotX(((Float) obj2).floatValue());
                return Unit.INSTANCE;
            case 8:
                ((GroupComponent) obj).setPivotY(((Float) obj2).floatValue());
                return Unit.INSTANCE;
            case 9:
                ((GroupComponent) obj).setScaleX(((Float) obj2).floatValue());
                return Unit.INSTANCE;
            case 10:
                ((GroupComponent) obj).setScaleY(((Float) obj2).floatValue());
                return Unit.INSTANCE;
            case 11:
                ((GroupComponent) obj).setTranslationX(((Float) obj2).floatValue());
                return Unit.INSTANCE;
            case 12:
                ((GroupComponent) obj).setTranslationY(((Float) obj2).floatValue());
                return Unit.INSTANCE;
            case 13: {
                View view = (View) obj;
                Matrix matrix = (Matrix) obj2;
                ViewLayer.Companion companion = ViewLayer.Companion;
                // The target Matrix is overwritten with a copy of the view's current transform,
                // not combined with what it held.
                matrix.set(view.getMatrix());
                return Unit.INSTANCE;
            }
            case 14: {
                UnitLocale.Weight weight = (UnitLocale.Weight) obj;
                UnitLocale.Units units = (UnitLocale.Units) obj2;
                weight.getClass();
                units.getClass();
                return Unit.INSTANCE;
            }
            case 15:
                SaverScope saverScope = (SaverScope) obj;
                // Only the rail state is read, and it yields the target value rather than the
                // current one.
                return ((WideNavigationRailState) obj2).getTargetValue();
            case 16:
                ((Integer) obj).intValue();
                ExerciseListItemModel exerciseListItemModel = (ExerciseListItemModel) obj2;
                exerciseListItemModel.getClass();
                // The integer first argument is unboxed, which fails on null, but the returned key
                // comes only from the item.
                return exerciseListItemModel.getListItemId();
            // Reached for kind 17 and for every value outside 0 to 16, negative bytes included.
            default:
                ((Integer) obj).intValue();
                ThirtyDayChallengeUi thirtyDayChallengeUi = (ThirtyDayChallengeUi) obj2;
                thirtyDayChallengeUi.getClass();
                return thirtyDayChallengeUi.getChallengeType().getId();
        }
    }
}
