/*
 * Supplies a display's DisplayShape along with a Path.
 */
package unnamed;

import android.graphics.Path;
import android.view.DisplayShape;

public interface DisplayShapeProvider {

    DisplayShape getShape();

    Path getPath();
}
