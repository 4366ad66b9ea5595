/*
 * Keeps a single word, an orphan, from sitting alone on the last line of the text. It does this by
 * inserting a line separator before the word that precedes the orphan, so both words wrap
 * together. The check runs after every text change through a TextWatcher, and also after layout
 * changes and size changes, because wrapping depends on the width. Line breaks are estimated from
 * the view's Paint, measuring each character against the width left after padding and compound
 * drawables. The result is written back with setText, which fires the watcher again, so passCount
 * limits how deep that recursion goes.
 */
package com.zenveria.seven.legacy.ui.customview

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class OrphanlessTextView : AppCompatTextView {

    /**
     * Counts the nested setText calls breakOrphans makes; above 5 the nested runs return early.
     */
    private var passCount = 0

    constructor(context: Context) : super(context) {

        // Every text change, including those made by breakOrphans itself, runs the check again.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                breakOrphans(this@OrphanlessTextView)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                breakOrphans(this@OrphanlessTextView)
            }
        })
    }

    override fun getMaxLines(): Int {
        return super.getMaxLines()
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The check only runs when the bounds moved, because an unchanged width gives the same
        // line breaks.
        if (changed) {
            breakOrphans(this)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        breakOrphans(this)
    }

    companion object {

        private val lineSeparator: String = System.getProperty("line.separator")!!

        fun breakOrphans(instance: OrphanlessTextView) {
            val currentText = instance.text.toString()
            if (instance.passCount > 5) return

            // trim
            var end = currentText.length - 1
            var start = 0
            var now = false
            // This hand-written trim skips leading characters up to ' ' and then trailing ones.
            // For example, "  ab " gives start 2 and end 3, which yields "ab". Text made only of
            // whitespace ends with start past end, which gives an empty string.
            while (start <= end) {
                val c = currentText[if (!now) start else end]
                if (!now) {
                    if (c <= ' ') {
                        start++
                    } else {
                        now = true
                    }
                } else if (c <= ' ') {
                    end--
                } else {
                    break
                }
            }

            val newText = currentText.subSequence(start, end + 1).toString()

            val drawables = instance.compoundDrawables
            // Index 0 of the compound drawables is the left drawable and index 2 is the right one.
            // Each one that is present takes away its intrinsic width plus the drawable padding.
            var textWidth = instance.width - instance.paddingLeft - instance.paddingRight
            var d = drawables[0]
            if (d != null) {
                textWidth -= d.intrinsicWidth + instance.compoundDrawablePadding
            }
            d = drawables[2]

            if (d != null) {
                textWidth -= d.intrinsicWidth + instance.compoundDrawablePadding
            }

            // The method stops for empty text, or before layout has given the view a usable width.
            if (TextUtils.isEmpty(newText) || textWidth <= 0) return

            // width of the word being measured
            var currentSectionWidth = 0
            var previousWordWidth = 0

            val text_length = newText.length
            val text_widths = FloatArray(text_length)
            instance.paint.getTextWidths(newText, text_widths)

            var lineCount = 1
            var wordsInLine = 1

            // idxHalfWordBreak holds the index of the most recent space. currentLineEnd holds the
            // space before that one, which is where the second-to-last word starts.
            var idxHalfWordBreak = 0
            var currentLineEnd = 0

            // find break points

            var currentChar: Char
            var currentWidth = 0f

            var i = 0
            while (i < text_length) {
                currentChar = newText[i]
                val charWidth = text_widths[i]

                currentWidth += charWidth

                // At a space, the loop jumps i to the last space in the run and keeps the width of
                // the word just finished as previousWordWidth.
                if (currentChar.equals(' ')) {
                    // word break possibility
                    wordsInLine++
                    var j = i
                    while (newText[j + 1].equals(' ')) {
                        j++
                    } // fast forward
                    currentChar = newText[j]
                    currentLineEnd = idxHalfWordBreak
                    idxHalfWordBreak = i
                    i = j
                    previousWordWidth = currentSectionWidth
                    currentSectionWidth = 0
                } else {
                    currentSectionWidth += charWidth.toInt()
                }

                // A new line is counted at a line separator, or when the running width passes
                // textWidth on a non-space character. The new line's width then starts with this
                // character's width.
                if (newText.subSequence(i, i + lineSeparator.length) == lineSeparator
                        || currentWidth > textWidth && currentChar != ' ') {
                    lineCount++
                    currentWidth = charWidth
                    wordsInLine = 1
                }
                i++
            }

            // The break is inserted only if the text wraps, the last line holds one word, and that
            // word plus the previous word plus one space fit on a line. For example, with a
            // textWidth of 300, 80 + 100 + 10 = 190, so the break is applied.
            if (lineCount > 1 && currentLineEnd != 0 && wordsInLine == 1
                    && currentSectionWidth
                    + previousWordWidth + text_widths[idxHalfWordBreak] < textWidth) {
                // move the word before the orphan onto the last line if both fit

                if (lineCount >= instance.maxLines) {
                    // does not fit
                    return
                }

                // The separator goes in at the space before the previous word, so that word and
                // the orphan start the new last line together.
                val sb = StringBuilder(newText.substring(0, currentLineEnd))
                sb.append(lineSeparator).append(newText.substring(currentLineEnd))

                val result = sb.toString()

                // Skipping an unchanged result stops the watcher from calling setText over and
                // over with the same text.
                if (result != instance.text) {
                    // passCount goes up around setText so that the nested call made by the watcher
                    // is counted. The finally block lowers it again even if setText throws.
                    instance.passCount++
                    try {
                        instance.text = result
                    } finally {
                        instance.passCount--
                    }
                }
            }
        }
    }
}
