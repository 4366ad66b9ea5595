/*
 * Wraps text classification as a suspend lambda: when it is given a TextClassifier, it classifies
 * the captured text at the captured selection through behaviors.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.ui.text.TextRange

internal fun textClassifyCoroutine(
    behaviors: PlatformSelectionBehaviorsImpl,
    text: CharSequence,
    selection: TextRange,
): suspend (TextClassifier) -> Unit = { classifier ->
    behaviors.classifyText(text, selection, classifier)
}
