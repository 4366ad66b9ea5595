/*
 * Declares a single callback that receives a RectF, for classes that accept a mask rectangle.
 */
package unnamed;

import android.graphics.RectF;

public interface MaskRectSetter {

    void setMaskRectF(RectF rectF);
}
