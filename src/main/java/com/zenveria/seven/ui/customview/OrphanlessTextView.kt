/*
 * Stops a single word from sitting alone on the last line of wrapped text by inserting a line
 * separator before the second-to-last word. preventOrphans runs after every text change through a
 * TextWatcher registered in init, and again on size and layout changes, because line breaks depend
 * on width. It trims the text, measures each character with the view's paint and simulates
 * wrapping. Its own setText call fires the watcher again, so the lineCount guard limits that
 * nesting.
 */
package com.zenveria.seven.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class OrphanlessTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Only afterTextChanged does work, so the check sees the complete new text.
     */
    val textWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable) {
            preventOrphans()
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    }
    init {
        registerTextWatcher()

    }

    /**
     * This counts nested setText calls made by preventOrphans, not the number of displayed lines.
     */
    private var lineCount = 0

    private fun registerTextWatcher() {
        addTextChangedListener(textWatcher)
    }

    /** Overridden to suppress the NewApi lint warning. */
    @SuppressLint("NewApi")
    override fun getMaxLines(): Int {
        return super.getMaxLines()
    }

    fun preventOrphans(text: String = this.text.toString()) {
        // Limits how many times the text is reworked
        if (lineCount > 5) {
            return
        }
        // Trims characters at or below ' ' from both ends. For example, with "  ab ", start moves
        // to 2, then end moves back to 3, which gives "ab". All-whitespace text leaves an empty
        // string.
        var start = 0
        var end = text.length - 1
        var whitespaceMode = true
        for (i in 0..end) {
            val c = text[if (whitespaceMode) start else end]
            val whitespace = c <= ' '
            if (whitespaceMode) {
                if (!whitespace) {
                    whitespaceMode = false
                } else {
                    start++
                }
            } else if (!whitespace) {
                break
            } else {
                end--
            }
        }
        val s = text.subSequence(start, end + 1).toString()

        val drawables = compoundDrawables
        // Before the first layout the width is 0, so the check below does nothing until the view
        // is measured.
        var availableWidth = width - paddingLeft - paddingRight
        if (drawables[0] != null) {
            availableWidth -= compoundDrawablePadding + drawables[0]!!.intrinsicWidth
        }
        if (drawables[2] != null) {
            availableWidth -= compoundDrawablePadding + drawables[2]!!.intrinsicWidth
        }

        if (!TextUtils.isEmpty(s) && availableWidth > 0) {
            val n = s.length
            val widths = FloatArray(n)
            paint.getTextWidths(s, widths)
            var measuredLineWidth = 0f
            var measuredLineCount = 1
            var wordCount = 1
            var previousSpaceIndex = 0
            var wordWidth = 0
            var spaceIndex = 0
            var previousWordWidth = 0
            var i = 0
            // A run of spaces counts as one word break. After the loop, wordWidth holds the width
            // of the last word and previousWordWidth the width of the word before it.
            while (i < n) {
                var c = s[i]
                val charWidth = widths[i]
                measuredLineWidth += charWidth

                if (c == ' ') {
                    wordCount++

                    var e = i
                    // Reading s[e + 1] cannot pass the end, because trimming means s never ends
                    // with a space.
                    while (s[e + 1] == ' ') {
                        e++
                    }

                    c = s[e]
                    previousSpaceIndex = spaceIndex
                    spaceIndex = i
                    i = e

                    previousWordWidth = wordWidth
                    wordWidth = 0
                } else {
                    wordWidth += charWidth.toInt()
                }

                val separator = lineSeparator
                // A line breaks at an existing separator or when a non-space character overflows.
                // That character's width starts the new line and wordCount resets, so wordCount
                // ends as the word count of the last line.
                if (s.subSequence(i, i + separator.length) == separator || measuredLineWidth > availableWidth && c != ' ') {
                    measuredLineCount++
                    measuredLineWidth = charWidth
                    wordCount = 1
                }
                i++
            }

            // When the last line holds a single word and the last two words fit on one line,
            // break the line before the second-to-last word
            if (measuredLineCount > 1 && previousSpaceIndex != 0 && wordCount == 1 &&
                wordWidth + previousWordWidth + widths[spaceIndex] < availableWidth && measuredLineCount < maxLines) {
                // previousSpaceIndex is nonzero only once a second space is seen, so at least
                // three words are needed. "one two three four" becomes "one two", a separator,
                // then " three four", with the space kept.
                val newString = s.substring(0, previousSpaceIndex) + lineSeparator + s.substring(previousSpaceIndex)
                if (newString != this.text) {
                    // Raising lineCount around setText marks the nested watcher call, and finally
                    // restores it even if setText throws.
                    lineCount++
                    try {
                        this.setText(newString)
                    } finally {
                        lineCount--
                    }
                }
                return
            }
            return
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Rechecks only when the bounds changed, since wrapping depends on width.
        if (changed) {
            preventOrphans()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        preventOrphans()
    }

    companion object {
        /**
         * This is "\n" on Android. It is used both to detect existing breaks and to insert the new
         * one.
         */
        private val lineSeparator: CharSequence = System.getProperty("line.separator")
    }
}
