/*
 * Binds a SchemaCache with kind 10 to an AppCompatTextView, routing its two integer hooks to the
 * text view's static helpers a and b.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewAutoSizeHelper extends SchemaCache {
    public final AppCompatTextView textView;

    public TextViewAutoSizeHelper(AppCompatTextView appCompatTextView) {
        super(appCompatTextView, (byte) 10);
        this.textView = appCompatTextView;
    }

    @Override
    public final void applyFirstValue(int value) {
        AppCompatTextView.a(this.textView, value);
    }

    @Override
    public final void applySecondValue(int value) {
        AppCompatTextView.b(this.textView, value);
    }
}
