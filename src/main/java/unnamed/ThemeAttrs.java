/*
 * Looks up one attribute in the platform activity-animation style and returns its resource id, or
 * -1 when that style does not set it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class ThemeAttrs {
    public static int resolveAttrResourceId(Context appCompatActivity, int attr) {
        TypedArray obtainStyledAttributes = appCompatActivity.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        // The id is read before the array is recycled, because the TypedArray must not be used
        // after recycle.
        obtainStyledAttributes.recycle();
        return resourceId;
    }
}
