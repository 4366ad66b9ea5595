/*
 * Asks the platform TextClassifier to suggest a selection around the given range, returns that
 * suggested range, and refreshes impl's cached classification result. On API 31+ the
 * classification is requested in the same call and, when the TextSelection carries one, the cached
 * result is built from it directly. Otherwise impl.classifyText runs a separate classification.
 * Both paths return the same suggested range.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.sync.withLock

class ClassifyTextSelectionLambda(private val impl: PlatformSelectionBehaviorsImpl, private val text: CharSequence, private val range: TextRange) : suspend (TextClassifier) -> TextRange {

    override suspend fun invoke(classifier: TextClassifier): TextRange {
        // range.min and range.max are used so that a reversed range, such as start 9 and end 3,
        // still gives a request from 3 to 9.
        val request = TextSelection.Request.Builder(text, range.min, range.max)
            .setDefaultLocales(impl.getAndroidLocalList())
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setIncludeTextClassification(true)
                }
            }
            .build()
        val textSelection = classifier.suggestSelection(request)
        val selectedRange = TextRange(textSelection.selectionStartIndex, textSelection.selectionEndIndex)

        // On API 31+ the selection may already carry its classification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && textSelection.textClassification != null) {
            val textClassificationResult = impl.createTextClassificationResult(
                text,
                selectedRange,
                textSelection.textClassification!!,
            )

            // Update cached text classification result.
            impl.e.withLock {
                impl.textClassificationResult = textClassificationResult
            }
        } else {
            // This runs below API 31 or when no classification came back, so a second classifier
            // call is made for the suggested range.
            impl.classifyText(text, selectedRange, classifier)
        }
        return selectedRange
    }
}
