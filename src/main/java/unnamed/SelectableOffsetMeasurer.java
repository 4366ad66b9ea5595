/*
 * Declares one call that turns a SelectableInfo and an int offset into a long.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectableInfo;

public interface SelectableOffsetMeasurer {
    long measureOffset(SelectableInfo selectableInfo, int offset);
}
