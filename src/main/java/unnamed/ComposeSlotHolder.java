/*
 * Plain mutable holder for a list, a value and a recompose scope.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScope;

import java.util.ArrayList;

public final class ComposeSlotHolder {
    public ArrayList entries;
    public Object value;
    public RecomposeScope scope;
}
