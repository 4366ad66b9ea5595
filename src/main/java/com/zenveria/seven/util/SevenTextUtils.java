package com.zenveria.seven.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class SevenTextUtils {

    /**
     * Formats text in specified {@link CharSequence} when part of the text
     * contains the specified {@code compareText}. So for example if partly compares
     * text1 to text2 formatting would only be applied to the equal parts in the two texts.
     * Comparison is case insensitive.
     * @param textToFormat - String containing the text that will be formated with the {@code formater}.
     * @param compareText - Text that the {@code textToFormat} is compared to.
     * @param formater - {@link Object} that will be used to format equal part of text.
     * @return - String with specified formating.
     */
    static public Spannable formatPartOfText(CharSequence textToFormat, String compareText, Object formater) {

        // Compare if its equal, if so get the index it starts from
        SpannableString spannable =  new SpannableString(textToFormat);
        // Only the first occurrence is formatted. Both texts are lowercased before searching, and
        // the index found there is applied to the original text.
        int startIndex = textToFormat.toString().toLowerCase().indexOf(compareText.toLowerCase(), 0);
        // -1 means no match, and the text is returned with no span.
        if(startIndex > -1) {
            // The span ends at start plus the length of compareText, e.g. "Hello World" with
            // "world" gives start 6 and end 11.
            spannable.setSpan(formater, startIndex, compareText.length() + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;

    }

    /**
     * Formats text in specified {@link String} formating the string according the the specified
     * formating style specified in {@link Object}.
     *
     * @param textToFormat - String containing the text that will be formated.
     * @param formater - {@link Object} that will be used to format the entire string.
     * @return - String with specified formating.
     */
    static public Spannable formatText(String textToFormat, Object formater) {
        SpannableString spannable = new SpannableString(textToFormat);
        spannable.setSpan(formater, 0, textToFormat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Colors/highlights part of text string in specified {@link String} when part of the text contains the {@code highlightString}.
     * Comparison is case insensitive.
     * @param textString - String containing the text.
     * @param highlightString - The part of the text that will be colored.
     * @param highlightColorId - The color that the text will use as highlight.
     * @return - String with some text {@code highlightColorId} colored.
     */
    static public Spannable highlightText(String textString, String highlightString, final @ColorInt int highlightColorId) {

        SpannableString spannable = new SpannableString(textString);

        int startIndex = textString.toLowerCase().indexOf(highlightString.toLowerCase(), 0);
        // Without a match the text is returned uncolored.
        if(startIndex > -1) {
            // highlightColorId is used as a resolved ARGB value, as @ColorInt requires, not as a
            // resource id.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(highlightColorId);
            spannable.setSpan(foregroundColorSpan, startIndex, highlightString.length() + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;

    }
}
