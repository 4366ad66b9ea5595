/*
 * Shows text clipped to maxLines with a lower-cased label from resources appended, and shows the
 * full text once tapped. Text reports each layout into textLayout, and the LaunchedEffect keyed on
 * it rebuilds displayText: cut short when the collapsed layout overflows, restored when expanded.
 * Tapping is enabled only while collapsed, so the text expands once and does not collapse again.
 */
package com.zenveria.seven.ui.customview.plan

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.zenveria.seven.R

@Composable
fun ExpandingText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
    style: TextStyle = LocalTextStyle.current,
    expandable: Boolean = true
) {

    var isExpanded by remember { mutableStateOf(false) }
    var textLayout by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on text so a new string resets the shown text.
    var displayText by remember(text) { mutableStateOf(AnnotatedString(text)) }

    val moreText = stringResource(R.string.more_options).toLowerCase(Locale.current)

    LaunchedEffect(textLayout) {
        textLayout?.let { layout ->
            if (isExpanded) {
                displayText = AnnotatedString(text)
            } else if (layout.hasVisualOverflow) {
                // Clamps to the measured lines: maxLines 0 becomes 1, and a value above lineCount
                // uses the last line.
                val safeMaxLines = maxLines.coerceIn(1, layout.lineCount)
                val lineEnd = layout.getLineEnd(safeMaxLines - 1)
                // The layout measured displayText, which can differ from text, so its offset is
                // bounded by text's length before substring.
                val validLineEnd = lineEnd.coerceAtMost(text.length)
                val currentText = text.substring(0, validLineEnd)
                // Leave room for "... " plus the "more" label
                val suffix = (moreText.length + 4)
                // With a 4-character label, 8 characters are dropped from the end of the visible
                // text; if fewer remain, the result is empty.
                val cleanedText = currentText.dropLast(suffix)
                // Trim trailing whitespace and dots before appending the ellipsis
                val lastContentIndex = cleanedText.indexOfLast { !it.isWhitespace() && it != '.' }
                // When only whitespace and dots are left the index is -1, so just the ellipsis and
                // label show; "Go far. " becomes "Go far".
                val cutoffText = if (lastContentIndex > -1) {
                    cleanedText.substring(0, lastContentIndex + 1)
                } else {
                    ""
                }

                displayText = buildAnnotatedString {
                    append("$cutoffText... ")
                    // The label gets a fixed medium 14sp style, whatever the style parameter is.
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Medium,
                            fontSize = 14.sp,
                            letterSpacing = .1.sp
                        )
                    ) {
                        append(moreText)
                    }
                }
            }
        }
    }

    val maxLinesToDisplay = if (isExpanded) Int.MAX_VALUE else maxLines

    val clickableModifier = if (expandable) {
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = !isExpanded
        ) {
            // Runs only while collapsed, so this always sets true; the larger maxLines then
            // produces a new layout that restores the full text.
            isExpanded = !isExpanded
        }
    } else modifier

    val animatedModifier = clickableModifier.animateContentSize()

    Text(
        text = displayText,
        modifier = animatedModifier,
        maxLines = maxLinesToDisplay,
        onTextLayout = { textLayout = it },
        style = style
    )
}
