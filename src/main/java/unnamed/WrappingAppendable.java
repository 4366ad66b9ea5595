/*
 * Appendable that writes a line break to the delegate after every lineLength characters; only
 * single-char appends are supported.
 */
package unnamed;

import java.io.IOException;

public final class WrappingAppendable implements Appendable {
    public final Appendable delegate;
    public final String lineBreak;
    /**
     * Characters left before the next break; starts at lineLength and drops by one per character
     * written.
     */
    public int lineBudget;
    public final int lineLength;

    public WrappingAppendable(int i, Appendable appendable, String str) {
        this.lineLength = i;
        this.delegate = appendable;
        this.lineBreak = str;
        this.lineBudget = i;
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence) {
        // Sequence appends throw, so callers must feed characters one at a time.
        throw new UnsupportedOperationException();
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence, int i, int i2) {
        throw new UnsupportedOperationException();
    }

    @Override // java.lang.Appendable
    public final Appendable append(char c) throws IOException {
        int i = this.lineBudget;
        Appendable appendable = this.delegate;
        // The break is written just before the next character once the budget reaches zero, so
        // output never ends with a break; lineLength 3 and input abcdef gives abc, break, def, and
        // lineLength 0 puts a break before every character.
        if (i == 0) {
            appendable.append(this.lineBreak);
            this.lineBudget = this.lineLength;
        }
        appendable.append(c);
        this.lineBudget--;
        return this;
    }
}
