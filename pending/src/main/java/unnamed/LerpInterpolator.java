/*
 * Maps input linearly from 0.4 at 0 to 1.0 at 1, so 0.5 gives 0.7.
 */
package unnamed;

import com.google.android.material.animation.AnimationUtils;

public final class LerpInterpolator extends BsonTypeAdapter {
  public LerpInterpolator(byte t) {
    super(t);
  }

  @Override
  public float getInterpolation(float input) {
    return AnimationUtils.lerp(0.4F, 1.0F, input);
  }
}
