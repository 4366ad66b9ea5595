/*
 * Listens for Lottie keyframe value changes and acts on a target picked by the kind byte. Kinds 0
 * to 2 set k to true on a TransformKeyframeAnimation. Any other kind recomputes a BaseLayer's w
 * from whether r reads exactly 1.0.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class LayerValueChangeListener implements BaseKeyframeAnimation.AnimationListener {
    public final byte kind;
    public final Object target;

    public LayerValueChangeListener(Object target, byte b) {
        this.kind = b;
        this.target = target;
    }

    @Override // com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener
    public final void onValueChanged() {
        switch (this.kind) {
            case 0:
                ((TransformKeyframeAnimation) this.target).k = true;
                return;
            case 1:
                ((TransformKeyframeAnimation) this.target).k = true;
                return;
            case 2:
                ((TransformKeyframeAnimation) this.target).k = true;
                return;
            default:
                BaseLayer baseLayer = (BaseLayer) this.target;
                // For example, a value of 0.5 gives false. If w was true, it becomes false and o
                // is invalidated; a repeated 0.5 then changes nothing, so redraws happen only on a
                // flip.
                boolean z = baseLayer.r.getFloatValue() == 1.0f;
                if (z != baseLayer.w) {
                    baseLayer.w = z;
                    baseLayer.o.invalidateSelf();
                    return;
                }
                return;
        }
    }
}
