/*
 * Adapts a two-argument function into a one-argument function and picks how to feed it from the
 * kind byte. Kinds 0 and 5 are predicates: one matches a paging listener, the other matches a weak
 * reference. Kind 13 is also a predicate, testing an indexed value. Kinds 1 to 3 pass pointer
 * movement and then consume the change. The other kinds forward a workout with a fixed flag, a
 * canvas, a prefetched item's index and size, or an animation value with its velocity. A kind
 * outside 0 to 13 falls to the animation branch.
 */
package unnamed;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.foundation.lazy.LazyListPrefetchResultScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.c;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiCaseFunction1 implements Function1 {
    public final byte kind;
    public final Function2 function;

    public MultiCaseFunction1(Function2 function2, byte b) {
        this.kind = b;
        this.function = function2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AsyncPagedListDiffer.PagedListListener pagedListListener = (AsyncPagedListDiffer.PagedListListener) obj;
                // Matches only listeners of type c whose held function is this same function
                // instance, compared by identity.
                return pagedListListener instanceof c && ((c) pagedListListener).a == this.function;
            case 1:
                PointerInputChange pointerInputChange = (PointerInputChange) obj;
                // Passes the whole position change as a boxed Offset.
                this.function.invoke(pointerInputChange, Offset.box_impl(PointerEventKt.positionChange(pointerInputChange)));
                // Consuming happens after the callback, so the callback still sees the change as
                // unconsumed. Kinds 2 and 3 follow the same order.
                pointerInputChange.consume();
                return Unit.INSTANCE;
            case 2:
                // The packed long keeps the x float's bits in its high 32 bits, so shifting right
                // by 32 and narrowing to int recovers them. For example, a move of 1.0f has high
                // bits 0x3F800000.
                PointerInputChange pointerInputChange2 = (PointerInputChange) obj;
                // Horizontal component of the packed offset
                this.function.invoke(pointerInputChange2, Float.intBitsToFloat((int) (PointerEventKt.positionChange(pointerInputChange2) >> 32)));
                pointerInputChange2.consume();
                return Unit.INSTANCE;
            case 3:
                // Masking with 0xffffffff keeps only the low 32 bits, and the narrowing cast then
                // keeps them unchanged.
                PointerInputChange pointerInputChange3 = (PointerInputChange) obj;
                // Vertical component of the packed offset
                this.function.invoke(pointerInputChange3, Float.intBitsToFloat((int) (PointerEventKt.positionChange(pointerInputChange3) & 0xffffffffL)));
                pointerInputChange3.consume();
                return Unit.INSTANCE;
            case 4:
                LazyListPrefetchResultScope lazyListPrefetchResultScope = (LazyListPrefetchResultScope) obj;
                // Reports the prefetched item's index, boxed, and its main-axis size to the
                // callback.
                this.function.invoke(Integer.valueOf(lazyListPrefetchResultScope.getIndex()), lazyListPrefetchResultScope.getMainAxisSize());
                return Unit.INSTANCE;
            case 5:
                Reference reference = (WeakReference) obj;
                // Returns true when the referent has been cleared or is this very function, so
                // cleared references and matching references are both selected.
                return Boolean.valueOf(reference.get() == null || reference.get() == this.function);
            case 6:
                // Kinds 6 and 8 through 11 forward the workout with true, and only kind 7 forwards
                // false.
                RealmWorkout realmWorkout = (RealmWorkout) obj;
                this.function.invoke(realmWorkout, Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                RealmWorkout realmWorkout2 = (RealmWorkout) obj;
                this.function.invoke(realmWorkout2, Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                RealmWorkout realmWorkout3 = (RealmWorkout) obj;
                this.function.invoke(realmWorkout3, Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                RealmWorkout realmWorkout4 = (RealmWorkout) obj;
                this.function.invoke(realmWorkout4, Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                RealmWorkout realmWorkout5 = (RealmWorkout) obj;
                this.function.invoke(realmWorkout5, Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                RealmWorkout realmWorkout6 = (RealmWorkout) obj;
                this.function.invoke(realmWorkout6, Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                Canvas canvas = (Canvas) obj;
                // This branch always passes null as the second argument, so the callback receives
                // only the canvas.
                this.function.invoke(canvas, null);
                return Unit.INSTANCE;
            case 13:
                IndexedValue indexedValue = (IndexedValue) obj;
                // The callback's result is cast to Boolean, so the callback must return a Boolean
                // or the cast throws.
                return (Boolean) this.function.invoke(Integer.valueOf(indexedValue.getIndex()), indexedValue.getValue());
            default:
                AnimationScope animationScope = (AnimationScope) obj;
                // Forwards the current value and the one-dimensional velocity. Any other velocity
                // vector type makes the cast throw.
                this.function.invoke(animationScope.getValue(), Float.valueOf(((AnimationVector1D) animationScope.getVelocityVector()).getValue()));
                return Unit.INSTANCE;
        }
    }
}
