/*
 * A TextView that stops the last line from holding a single word by inserting a line separator
 * before the second-to-last word. It measures each character with its own paint and walks the
 * trimmed text to count wrapped lines. The walk runs after every text change, on layout changes
 * and on size changes, since each can move line breaks. Its own setText fires the text watcher
 * again, so passCount limits the recursion and an unchanged result ends it.
 */
package com.zenveria.seven.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class OrphanlessTextView : AppCompatTextView {
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            breakOrphans()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Counts the nested setText calls breakOrphans makes; above 5 the nested runs return early,
     * which stops the setText/afterTextChanged loop.
     */
    private var passCount = 0



    companion object {
        /**
         * Used both to spot explicit breaks already in the text and as the break that gets
         * inserted.
         */
        private val lineSeparator: CharSequence = System.getProperty("line.separator")
    }

    constructor(context: Context) : super(context) {
        addWatcher()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addWatcher()
    }

    @SuppressLint("NewApi")
    override fun getMaxLines(): Int {
        return super.getMaxLines()
    }

    // Moves the second-to-last word onto the last line when that line would otherwise hold a single word.
    private fun breakOrphans(text: String = this.text.toString()) {
        if (passCount > 5) {
            return
        }

        // Trim characters up to and including spaces from both ends
        var firstLetter = 0
        // Once the first visible character is found, the loop switches from moving the start
        // forward to moving the end back.
        var foundNonWordLetter = false
        var lastLetter = text.length - 1

        while (firstLetter <= lastLetter) {
            val curSymbol = if (foundNonWordLetter) text[lastLetter] else text[firstLetter]
            if (!foundNonWordLetter) {
                // Every character at or below a space, control characters included, counts as
                // trimmable.
                if (curSymbol <= ' ') {
                    firstLetter++
                } else {
                    foundNonWordLetter = true
                }
            } else {
                if (curSymbol <= ' ') {
                    lastLetter--
                } else {
                    break
                }
            }
        }

        // Example: "  two words " gives "two words"; all-blank text gives an empty string, because
        // firstLetter passes lastLetter.
        val trimmedText = text.subSequence(firstLetter, lastLetter + 1).toString()
        val drawables = compoundDrawables
        // Example: width 400 with 16 px padding each side, a 24 px left drawable and
        // compoundDrawablePadding 8 leaves 400 - 32 - 32 = 336.
        val wantWidth = width - paddingLeft - paddingRight
        // Slots 0 and 2 of compoundDrawables are the left and right drawables; each one present
        // takes its width and the padding.
        val availableWidth = wantWidth - (if (drawables[0] != null) compoundDrawablePadding + drawables[0]!!.intrinsicWidth else 0) - (if (drawables[2] != null) compoundDrawablePadding + drawables[2]!!.intrinsicWidth else 0)

        // Also returns before the first layout, when width is still 0.
        if (TextUtils.isEmpty(trimmedText) || availableWidth <= 0) {
            return
        }

        val strLen = trimmedText.length
        val widths = FloatArray(strLen)
        paint.getTextWidths(trimmedText, widths)

        // lastBreakIndex is the last space and previousBreakIndex the one before; lastLetterWidth
        // is the width of the word after the last space and lastWithBreakCount the word before it;
        // lastSpaceCount returns to 1 at each wrap, so 1 at the end means the final line holds no
        // space.
        var lineCount = 1
        var lastWithBreakCount = 0
        var previousBreakIndex = 0
        var lastBreakIndex = 0
        var lastSpaceCount = 1
        var lineOffset = 0.0f
        var lastLetterWidth = 0.0f

        var i = 0
        while (i < strLen) {
            val curLetter = trimmedText[i]
            val curLetterWidth = widths[i]

            lineOffset += curLetterWidth

            if (curLetter == ' ') {
                lastSpaceCount++
                var tempIndex = i

                // A run of spaces counts as one break; trimmed text ends in a visible character,
                // so the lookahead stays in range.
                while (trimmedText[tempIndex + 1] == ' ') {
                    tempIndex++
                }

                previousBreakIndex = lastBreakIndex
                lastBreakIndex = i
                i = tempIndex
                lastWithBreakCount = lastLetterWidth.toInt()
                lastLetterWidth = 0f
            } else {
                // Each width is cut to an int before adding, so word widths can be a little under
                // the measured ones.
                lastLetterWidth += curLetterWidth.toInt()
            }

            val strWithSaparator = trimmedText.subSequence(i, i + lineSeparator.length)
            // Wraps only when a non-space character overflows, and the new line starts with that
            // character's width. Example: width 100 and 10 px characters; the eleventh visible
            // character reaches 110, so lineCount becomes 2 and lineOffset 10.
            if (strWithSaparator == lineSeparator || lineOffset > availableWidth && curLetter != ' ') {
                lineCount++
                lastSpaceCount = 1
                lineOffset = curLetterWidth
            }

            i++
        }

        // Moves a word only when the last two words plus the space between them fit on one line
        // and maxLines leaves room. Example: 40 + 30 + 5 = 75 < 100 passes.
        if (lineCount > 1 && previousBreakIndex != 0 && lastSpaceCount == 1 && lastWithBreakCount + lastLetterWidth + widths[lastBreakIndex] < availableWidth && lineCount < maxLines) {
            // The separator goes before the space at previousBreakIndex, so that space starts the
            // new last line.
            val newStr = trimmedText.substring(0, previousBreakIndex) + lineSeparator.toString() + trimmedText.substring(previousBreakIndex)

            // An equal result skips setText, which ends the watcher loop once the break is in
            // place.
            if (newStr != this.text) {
                passCount++
                try {
                    // Runs with passCount raised, so the nested afterTextChanged pass sees the
                    // depth; finally restores it even if setText throws.
                    setText(newStr)
                } finally {
                    passCount--
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Runs only when the bounds changed, since only then can the available width differ.
        if (changed) breakOrphans()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A new size changes availableWidth, so line breaks are measured again.
        breakOrphans()
    }

    private fun addWatcher() {
        addTextChangedListener(textWatcher)
    }
}
