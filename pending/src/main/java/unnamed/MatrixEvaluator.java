/*
 * Animates between two Matrix values by interpolating each of their nine entries with the given
 * fraction, reusing two scratch arrays and one output Matrix across calls.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix matrix = (Matrix) startValue;
        Matrix matrix2 = (Matrix) endValue;
        float[] starts = this.startValues;
        matrix.getValues(starts);
        float[] ends = this.endValues;
        matrix2.getValues(ends);
        for (int i = 0; i < 9; i++) {
            float end = ends[i];
            float start = starts[i];
            ends[i] = RealmProxyHelper.interpolate(end, start, fraction, start);
        }
        // The same Matrix instance is returned on every call, so a caller keeping a result must
        // copy it before the next evaluate.
        Matrix matrix3 = this.tempMatrix;
        matrix3.setValues(ends);
        return matrix3;
    }
}
