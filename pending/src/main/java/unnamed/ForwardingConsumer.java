/*
 * Adapts a java.util.function.Consumer to one of three sinks chosen by kind. Kind 0 adds to a
 * Collection, kind 1 forwards a Location to an androidx Consumer, and any other kind passes an
 * STExercise to WSAudioEngine.triggerEndWorkoutRise.
 */
package unnamed;

import android.location.Location;

import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.legacy.model.workoutsession.WSAudioEngine;

import java.util.Collection;
import java.util.function.Consumer;

public final class ForwardingConsumer implements Consumer {
    public final byte kind;
    public final Object target;

    public ForwardingConsumer(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // target must match kind, or the cast throws ClassCastException on the first accept.
        switch (this.kind) {
            case 0:
                ((Collection) this.target).add(obj);
                return;
            case 1:
                ((androidx.core.util.Consumer) this.target).accept((Location) obj);
                return;
            default:
                WSAudioEngine.triggerEndWorkoutRise((WSAudioEngine) this.target, (STExercise) obj);
                return;
        }
    }
}
