/*
 * Builds an adjusted text selection for one selectable, with variant choosing the rule. Variant 0
 * turns a word-end offset into a single-layout selection that reaches a text edge. Any other value
 * stretches the stored selection to the selectable's select-all bounds. Which end is kept follows
 * the extend direction and whether the handles are crossed.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selectable;
import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.foundation.text.selection.Selection;

import kotlin.jvm.functions.Function4;

public final class SelectionLayoutAdjuster implements Function4 {
    public final Selection selection;
    public final byte variant;

    public SelectionLayoutAdjuster(Selection selection, byte b) {
        this.variant = b;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (variant) {
            default:
                Selectable selectable = (Selectable) p1;
                boolean extendForward = (Boolean) p2;
                ((Integer) p3).intValue();
                boolean handleCrossed = (Boolean) p4;
                Selection fullySelectedSelection = selectable.getSelectAllSelection();
                // A selectable that has no select-all selection yields null instead of a
                // selection.
                if (fullySelectedSelection == null) {
                    return null;
                }
                if (extendForward) {
                    // Extending forward keeps the stored start; with crossed handles the selection
                    // ends at the full selection's start, otherwise at its end.
                    return handleCrossed ? new Selection(selection.getStart(), fullySelectedSelection.getStart(), true) : new Selection(selection.getStart(), fullySelectedSelection.getEnd(), false);
                } else {
                    return handleCrossed ? new Selection(fullySelectedSelection.getEnd(), selection.getEnd(), true) : new Selection(fullySelectedSelection.getStart(), selection.getEnd(), false);
                }
            case 0:
                SelectableInfo selectableInfo = (SelectableInfo) p1;
                boolean extendForward1 = (Boolean) p2;
                int wordEndOffset = (Integer) p3;
                boolean isEndOffsetInBounds = (Boolean) p4;
                boolean previousSelectionHandleCrossed = selection.getHandlesCrossed();
                // Example with text length 10 and offset 4: forward and not crossed gives (4, 10),
                // forward and crossed gives (4, 0), backward and crossed gives (10, 4), and
                // backward and not crossed gives (0, 4).
                return extendForward1 ? previousSelectionHandleCrossed ? selectableInfo.makeSingleLayoutSelection(wordEndOffset, 0) : selectableInfo.makeSingleLayoutSelection(wordEndOffset, selectableInfo.getTextLength()) : previousSelectionHandleCrossed ? selectableInfo.makeSingleLayoutSelection(selectableInfo.getTextLength(), wordEndOffset) : selectableInfo.makeSingleLayoutSelection(0, wordEndOffset);
        }
    }
}
