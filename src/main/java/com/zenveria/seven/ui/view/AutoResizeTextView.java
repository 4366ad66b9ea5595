/*
 * Shrinks the displayed text so it fits a box of 60% of the content width by the full content
 * height, trying whole pixel sizes from the minimum up to just below the requested size. Each
 * change to text, size, line count or bounds leads to resizeText, which sets the target box, gets
 * a size from findFittingSize and applies it. findFittingSize binary-searches with sizeTester,
 * which measures the text on a separate TextPaint, and can reuse results stored by text length in
 * sizeCache. The requested size is kept in originalTextSize, because the fitted size replaces the
 * view's own size.
 */
package com.zenveria.seven.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

import com.zenveria.seven.util.FontCache;

public class AutoResizeTextView extends TextView {
    /**
     * Maps a text length to the size found for it. It is cleared whenever the bounds or the
     * requested size change, since both affect the result.
     */
    private SparseIntArray sizeCache;
    private RectF targetBounds;
    /**
     * A copy of the view's paint that the tester resizes freely, so probing sizes never changes
     * the drawn text.
     */
    private TextPaint textPaint;
    private RectF textBounds = new RectF();

    private float spacingMultiplier = 1.0f;
    private float spacingAdd = 0.0f;

    /**
     * Lower end of the search in pixels, and the result when no tried size fits.
     */
    private float minTextSize = 20;

    /**
     * Upper end of the search in pixels; only sizes strictly below it are tried.
     */
    private float originalTextSize;
    /**
     * -1 means no line limit and 1 selects single-line measuring in the tester.
     */
    private int maxLines;
    /**
     * Written by resizeText before each search and read by the tester as the wrap width, so a
     * search must not run before it is set.
     */
    private int textWidthLimit;
    /**
     * Guards resizeText against text callbacks that arrive before initialize has created the
     * paint, bounds and cache.
     */
    private boolean initialized;
    private boolean sizeCacheEnabled = true;

    public AutoResizeTextView(Context context) {
        super(context);
        initialize(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public AutoResizeTextView(
            Context context,
            AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private int findFittingSize(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        if (!sizeCacheEnabled) {
            return binarySearch(start, end, sizeTester, availableSpace);
        } else {

            String text = getText().toString();
            int length = text == null ? 0 : text.length();

            // SparseIntArray returns 0 for a missing key, so 0 means not stored yet and starts a
            // search.
            int result = sizeCache.get(length);

            if (result == 0) {
                result = binarySearch(start, end, sizeTester, availableSpace);
                sizeCache.put(length, result);
            }

            return result;
        }
    }

    private void refitText() {
        resizeText(getText().toString());
    }

    private void initialize(Context context) {
        textPaint = new TextPaint(getPaint());
        // Captured before any fitting, so it holds the size set from attributes.
        originalTextSize = getTextSize();
        targetBounds = new RectF();

        sizeCache = new SparseIntArray();

        // A 0 here becomes -1, which the tester treats as no line limit.
        if (maxLines == 0) {
            maxLines = -1;
        }

        setTypeface(FontCache.getTypeface(
                "fonts/Roboto-Medium.ttf",
                context));

        initialized = true;
    }

    private void resizeText(String text) {
        if (initialized) {
            int startSize = (int) minTextSize;
            int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom()
                    - getCompoundPaddingTop();
            // Only 60% of the available width is used when fitting the text
            textWidthLimit = (int)((getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight()) * 0.6f);
            // For example, a measured width of 500 with 20 px padding on each side gives (500 -
            // 40) * 0.6 = 276 px.
            targetBounds.right = textWidthLimit;
            targetBounds.bottom = heightLimit;

            int textSize = findFittingSize(startSize,
                    (int) originalTextSize,
                    sizeTester,
                    targetBounds);

            // Calls the superclass with pixels, which bypasses this class's setTextSize overrides
            // and leaves originalTextSize as the requested size.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    interface SizeTester {
        /**
         * @param suggestedSize Size of text to be tested
         * @param availableSpace available space in which text must fit
         * @return an integer < 0 if after applying {@code suggestedSize} to
         * text, it takes less space than {@code availableSpace}, > 0
         * otherwise
         */
        int fits(int suggestedSize, RectF availableSpace);
    }

    /**
     * Binary search for the largest possible font size that allows text to still fit in the
     * targetBounds view.
     */
    private static int binarySearch(int start, int end, SizeTester sizeTester,
                                    RectF availableSpace) {
        // With start 20 and end 40 the search covers 20..39: mid 29 fits, so lastBest is 29 and lo
        // is 30; mid 34 does not fit, so hi is 33. It returns the largest fitting size tried, or
        // start if none fits.
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid;

        while (lo <= hi) {
            mid = (lo + hi) >>> 1;
            int midValCmp = sizeTester.fits(mid, availableSpace);

            if (midValCmp < 0) {
                lastBest = mid;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
            } else {
                // An exact match stops the search, but the shown tester only ever returns -1 or 1.
                return mid;
            }
        }

        return lastBest;
    }

    private final SizeTester sizeTester = new SizeTester() {

        @Override
        @TargetApi(16)
        public int fits(int fontSize, RectF availableSpace) {
            textPaint.setTextSize(fontSize);

            String text = getText().toString();

            // One line is measured as the font's line spacing high and the unwrapped text width
            // wide.
            boolean singleLine = getMaxLines() == 1;
            if (singleLine) {
                textBounds.bottom = textPaint.getFontSpacing();
                textBounds.right = textPaint.measureText(text);
            } else {
                StaticLayout layout = new StaticLayout(text,
                        textPaint,
                        textWidthLimit,
                        Layout.Alignment.ALIGN_NORMAL,
                        spacingMultiplier,
                        spacingAdd,
                        true);

                // Return early if we have more lines
                if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                    // Too many wrapped lines count as not fitting, without measuring the height.
                    return 1;
                }

                textBounds.bottom = layout.getHeight();

                // The box width is the widest wrapped line, not the wrap width.
                int maxWidth = -1;
                for (int i = 0; i < layout.getLineCount(); i++) {
                    if (maxWidth < layout.getLineWidth(i)) {
                        maxWidth = (int) layout.getLineWidth(i);
                    }
                }
                textBounds.right = maxWidth;
            }

            // Both boxes start at the origin, so contains compares only width and height.
            textBounds.offsetTo(0, 0);

            return availableSpace.contains(textBounds) ? -1 : 1;
        }
    };

    // Getters / Setters
    public void enableSizeCache(boolean enable) {
        sizeCacheEnabled = enable;
        // Clearing keeps sizes stored under the other mode or other bounds from being reused.
        sizeCache.clear();
        resizeText(getText().toString());
    }

    @Override
    public int getMaxLines() {
        // Returns this class's own count, which the tester reads, rather than the superclass
        // value.
        return maxLines;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        sizeCache.clear();

        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            refitText();
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Stored for the next layout; no refit happens until something else triggers one.
        this.spacingMultiplier = mult;
        this.spacingAdd = add;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        refitText();
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        refitText();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        refitText();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        refitText();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);

        if (singleLine) {
            maxLines = 1;
        } else {
            maxLines = -1;
        }

        refitText();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        resizeText(text == null ? "" : text.toString());
    }

    @Override
    public void setTextSize(float size) {
        // The size is stored as given, with no unit conversion.
        originalTextSize = size;
        sizeCache.clear();
        resizeText(getText().toString());
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;

        // Without a context, system display metrics are used for the conversion.
        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();

        originalTextSize = TypedValue.applyDimension(unit,
                size, r.getDisplayMetrics());
        sizeCache.clear();
        resizeText(getText().toString());
    }
}
