/*
 * Shows text capped at maxLines and, once a layout reports overflow, replaces it with a shortened
 * prefix plus "... " and a styled lowercase label. Each layout pass stores its TextLayoutResult,
 * which reruns the LaunchedEffect that rebuilds displayText, and that in turn recomposes Text.
 * When expandable, a tap lifts the line limit and the next layout restores the full string.
 */
package com.zenveria.seven.ui.screens.plantab

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import com.zenveria.seven.ui.dialog.themeColors

@Composable
fun ExpandingText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
    style: TextStyle = LocalTextStyle.current,
    expandable: Boolean = true
) {
    var isExpanded by remember { mutableStateOf(false) }
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on text, so new input discards any truncated version and starts from the full string
    // again.
    var displayText by remember(text) { mutableStateOf(AnnotatedString(text)) }

    val readMoreText = stringResource(R.string.more_options).toLowerCase(Locale.current)

    // Reruns on every new layout result; the first pass always measures the untruncated text.
    LaunchedEffect(textLayoutResult) {
        textLayoutResult?.let { layoutResult ->
            if (isExpanded) {
                // With no line limit the full string fits, so the ellipsis and label are removed.
                displayText = AnnotatedString(text)
            } else {
                // Without overflow displayText is left as it is, so short text is never decorated.
                if (layoutResult.hasVisualOverflow) {
                    // The index is clamped to 1..lineCount so fewer lines, or a maxLines below 1,
                    // still give a valid line; for example, maxLines 2 with 5 lines reads line
                    // index 1.
                    val lastLineEnd = layoutResult.getLineEnd(maxLines.coerceIn(1, layoutResult.lineCount) - 1, visibleEnd = false)
                    val visibleText = text.substring(0, lastLineEnd.coerceAtMost(text.length))

                    // With a 4-character label, 8 characters are removed before trimming.
                    val truncatedText = visibleText
                        .dropLast(readMoreText.length + 4) // make room for "... " and the read-more label
                        .trimEnd { it.isWhitespace() || it == '.' } // clean up end

                    displayText = buildAnnotatedString {
                        append(truncatedText)
                        append("... ")
                        withStyle(SpanStyle(
                            fontWeight = FontWeight.Medium,
                            fontSize = 14.sp,
                            letterSpacing = 0.1.sp
                        )) {
                            append(readMoreText)
                        }
                    }
                }
            }
        }
    }

    Text(
        text = displayText,
        modifier = if(expandable) modifier
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                enabled = !isExpanded
            ) {
                isExpanded = !isExpanded
            }
            .animateContentSize()
            else modifier.animateContentSize(),

        style = style,
        maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
        onTextLayout = { textLayoutResult = it }
    )
}


/**
 * Applies themeColors to an empty content block, so no ExpandingText is drawn.
 */
@Composable
fun ExpandingTextPreview() {
    MaterialTheme(colors = themeColors)
    {

    }
}
