/*
 * One Function1 class covers many small Compose and app lambdas. The kind byte fixed at
 * construction picks which branch of invoke runs, and each branch casts the argument to the type
 * it expects, so a mismatched argument fails with ClassCastException. Branches return a computed
 * value, Boolean.TRUE, or Unit for lambdas that only act on their receiver. A kind outside 0 to 28
 * falls to the default branch.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.compose.foundation.gestures.AnchoredDraggableDefaults;
import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.material3.internal.AnchoredDraggableState;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsNode_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.input.PlatformTextInputService;
import androidx.compose.ui.window.AndroidPopup_androidKt;
import androidx.navigation.ActivityNavigator;

import com.google.android.material.chip.Chip;
import com.zenveria.seven.model.data.resource.ExerciseFilter;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposeCallback implements Function1 {
    public final byte kind;

    /**
     * kind is final, so one instance always behaves as the same lambda.
     */
    public ComposeCallback(byte kind) {
        this.kind = kind;
    }

    public final Object invoke(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                PointerType pointerType = (PointerType) obj;
                // Gives true unless the pointer is a mouse. A null pointer type also gives true,
                // because the null check short-circuits before the comparison.
                int mouseType = PointerType.Companion.getMouse_T8wyACA();
                return Boolean.valueOf(!(pointerType != null && PointerType.equals_impl0(pointerType.unbox_impl(), mouseType)));
            case 1: {
                SemanticsPropertyReceiver semanticProperties = (SemanticsPropertyReceiver) obj;
                float accessibilityDimension = AccessibilityUtilKt.a;
                return Unit.INSTANCE;
            }
            case 2: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                float accessibilityDimension = AccessibilityUtilKt.a;
                return Unit.INSTANCE;
            }
            case 3:
                // Builds a key from the integer and the "initial_loading_" text through
                // StringHelper.concat.
                return StringHelper.concat((Integer) obj, "initial_loading_");
            case 4:
                // Chains through the feed item to its activity's id. A null link anywhere along
                // the chain throws NullPointerException.
                return ((FeedItemData) obj).getFeedItem().getActivity().getId();
            case 5:
                Context it = (Context) obj;
                ActivityNavigator.Companion companion = ActivityNavigator.Companion;
                // Steps one level out of a ContextWrapper. A Context that is not a wrapper yields
                // null.
                return it instanceof ContextWrapper ? ((ContextWrapper) it).getBaseContext() : null;
            case 6:
                return ((Instructor) obj).id;
            case 7:
                View view = (View) obj;
                // Returns the view only when it is a Chip and null otherwise, so a view of another
                // type never reaches the cast.
                if (!(view instanceof Chip)) {
                    view = null;
                }
                return (Chip) view;
            case 8:
                ExerciseFilter filter = (ExerciseFilter) obj;
                return filter.getId();
            case 9:
                float floatValue = ((Float) obj).floatValue();
                AnchoredDraggableDefaults anchoredDraggableDefaults = AnchoredDraggableDefaults.INSTANCE;
                // Halves the value, so 300f becomes 150f.
                return Float.valueOf(floatValue / 2.0f);
            // Kinds 10 through 15 return Boolean.TRUE whatever the argument is. Kind 11 still
            // casts its argument first.
            case 10: {
                ComposeCallback defaultCallback = AnchoredDraggableKt.a;
                return Boolean.TRUE;
            }
            case 11: {
                PointerType type = (PointerType) obj;
                ComposeCallback defaultCallback = AnchoredDraggableKt.a;
                return Boolean.TRUE;
            }
            case 12: {
                ((Integer) obj).intValue();
                ComposeCallback defaultCallback = AnchoredDraggableKt.a;
                // Returns NaN for any integer. The argument is unboxed first, so a null argument
                // throws.
                return Float.valueOf(Float.NaN);
            }
            case 13:
                AnchoredDraggableState.Companion stateCompanion = AnchoredDraggableState.Companion;
                return Boolean.TRUE;
            case 14:
                androidx.compose.foundation.gestures.AnchoredDraggableState.Companion foundationStateCompanion = androidx.compose.foundation.gestures.AnchoredDraggableState.Companion;
                return Boolean.TRUE;
            case 15:
                return Boolean.TRUE;
            case 16:
                // Builds a new AnchoredDraggableState from the raw argument on every call.
                return new androidx.compose.foundation.gestures.AnchoredDraggableState(obj);
            case 17:
                FocusTargetNode focusTarget = (FocusTargetNode) obj;
                AndroidComposeView.Companion viewCompanion = AndroidComposeView.Companion_3;
                return Boolean.TRUE;
            case 18:
                SemanticsNode node = (SemanticsNode) obj;
                AndroidComposeViewAccessibilityDelegateCompat.Companion delegateCompanion = AndroidComposeViewAccessibilityDelegateCompat.Companion;
                // True when SemanticsNode_androidKt judges the node to be an accessibility-ignored
                // link.
                return Boolean.valueOf(SemanticsNode_androidKt.isAccessibilityIgnoredLink(node));
            case 19:
                return (PlatformTextInputService) obj;
            case 20:
                CompositionLocalAccessorScope scope = (CompositionLocalAccessorScope) obj;
                scope.getCurrentValue(AndroidCompositionLocals_androidKt.a);
                // Reads the current Context through the accessor scope each time the lambda runs,
                // and returns that Context's Resources.
                return ((Context) scope.getCurrentValue(AndroidCompositionLocals_androidKt.b)).getResources();
            case 21:
                SemanticsNode semanticsNode = (SemanticsNode) obj;
                AndroidContentCaptureManager.Companion captureCompanion = AndroidContentCaptureManager.Companion;
                // Same ignored-link test as kind 18.
                return Boolean.valueOf(SemanticsNode_androidKt.isAccessibilityIgnoredLink(semanticsNode));
            case 22:
                // Marks the receiver's node with dialog semantics.
                SemanticsPropertiesKt.dialog((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            case 23:
                SurfaceView surfaceView = (SurfaceView) obj;
                return Unit.INSTANCE;
            case 24:
                // Creates a fresh TextureView for the given Context on every call.
                return new TextureView((Context) obj);
            case 25:
                TextureView textureView = (TextureView) obj;
                return Unit.INSTANCE;
            case 26:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case 27:
                SemanticsPropertyReceiver semanticProperties2 = (SemanticsPropertyReceiver) obj;
                ProvidableCompositionLocal providableCompositionLocal = AndroidPopup_androidKt.a;
                // Marks the receiver's node with popup semantics.
                SemanticsPropertiesKt.popup(semanticProperties2);
                return Unit.INSTANCE;
            case 28:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            default:
                // Any kind without its own case, including values above 28 or negative bytes,
                // lands here and expects a PlacementScope.
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                return Unit.INSTANCE;
        }
    }
}
