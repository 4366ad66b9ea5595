/*
 * Holds mutable layer transform values. Defaults are unit scale, zero translation and rotation,
 * camera distance 8 and a centered transform origin.
 */
package unnamed;

import androidx.compose.ui.graphics.TransformOrigin;

public final class GraphicsLayerState {

    public float scaleX = 1.0f;

    public float scaleY = 1.0f;

    public float translationX;

    public float translationY;

    public float rotationX;

    public float rotationY;

    public float rotationZ;

    public float cameraDistance = 8.0f;

    public long transformOrigin = TransformOrigin.Companion.getCenter_SzJe1aQ();

}
