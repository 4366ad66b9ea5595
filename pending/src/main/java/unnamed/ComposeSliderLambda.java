/*
 * Holds the arguments of one composable call and replays that call when invoked with a Composer
 * and a change value. The first constructor always sets kind 0 and captures a docked search bar
 * call; the second takes the kind byte and captures a slider track call on a SliderDefaults
 * receiver. The two calls share fields whose meaning depends on kind: owner holds either the
 * value-change callback or the SliderDefaults receiver, and stateOrShape holds either the Shape or
 * the slider state. invoke reads every field once, branches on kind, casts the shared fields to
 * what that call needs, and always returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeSliderLambda implements Function2 {
    /**
     * 0 replays DockedSearchBar_EQC0FA8, 1 replays the RangeSliderState track, and any other value
     * replays the SliderState track.
     */
    public final byte kind;
    public final Object colors;
    /**
     * Change mask captured from the original call; invoke sets its lowest bit before passing it
     * through updateChangedFlags, so a captured 4 goes in as 5.
     */
    public final int changed;
    public final Function3 extraContent;
    public final float shadowElevation;
    public final float tonalElevation;
    /**
     * Holds the Function1 callback for kind 0 and the SliderDefaults receiver for the other kinds;
     * invoke casts it per kind, so a value that doesn't match the kind throws ClassCastException.
     */
    public final Object owner;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function2 content;
    /**
     * Passed unchanged as the last argument in every branch of invoke.
     */
    public final int defaultFlags;

    public ComposeSliderLambda(Function2 content, boolean enabled, Function1 callback, Modifier modifier, Shape shape, SearchBarColors searchBarColors, float tonalElevation, float shadowElevation, Function3 extraContent, int changed, int defaultFlags) {
        this.kind = (byte) 0;
        this.content = content;
        this.enabled = enabled;
        this.owner = callback;
        this.modifier = modifier;
        this.colors = searchBarColors;
        this.stateOrShape = shape;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.extraContent = extraContent;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }


    /**
     * Stores the SliderDefaults receiver in owner and the slider state in stateOrShape; the byte b
     * must agree with the state type, since kind 1 casts stateOrShape to RangeSliderState and any
     * other non-zero kind casts it to SliderState.
     */
    public ComposeSliderLambda(SliderDefaults sliderDefaults, Object state, Modifier modifier, boolean enabled, SliderColors sliderColors, Function2 content, Function3 extraContent, float tonalElevation, float shadowElevation, int changed, int defaultFlags, byte b) {
        this.kind = b;
        this.owner =  sliderDefaults;
        this.stateOrShape = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = sliderColors;
        this.content = content;
        this.extraContent = extraContent;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * A Shape when kind is 0, otherwise the RangeSliderState or SliderState handed to the matching
     * track call.
     */
    public final Object stateOrShape;

    /**
     * The second argument is never read; only the stored changed mask is forwarded, together with
     * the Composer cast from the first argument.
     */
    @Override
    public final Object invoke(Object composer, Object changedArg) {
        Function2 content = this.content;
        boolean enabled = this.enabled;
        Object owner = this.owner;
        Modifier modifier = this.modifier;
        Object stateOrShape = this.stateOrShape;
        Object colors = this.colors;
        float tonalElevation = this.tonalElevation;
        float shadowElevation = this.shadowElevation;
        Function3 extraContent = this.extraContent;
        int changed = this.changed;
        switch (this.kind) {
            case 0:
                TextFieldColors textFieldColors = SearchBarKt.a;
                SearchBarKt.DockedSearchBar_EQC0FA8(content, enabled, (Function1) owner, modifier, (Shape) stateOrShape, (SearchBarColors) colors, tonalElevation, shadowElevation, extraContent, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaultFlags);
                break;
            case 1:
                ((SliderDefaults) owner).Track_4EFweAY((RangeSliderState) stateOrShape, modifier, enabled, (SliderColors) colors, content, extraContent, tonalElevation, shadowElevation, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaultFlags);
                break;
            default:
                ((SliderDefaults) owner).Track_4EFweAY_2((SliderState) stateOrShape, modifier, enabled, (SliderColors) colors, content, extraContent, tonalElevation, shadowElevation, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
