/*
 * Splitting strategy that holds a limit; each split call returns a new SplitIterator over this
 * strategy, the splitter and the input, tagged 3.
 */
package unnamed;

import com.google.common.base.Splitter;

import java.util.Iterator;

public final class LimitedSplitterStrategy implements SplitterStrategy {
    public final int limit;

    public LimitedSplitterStrategy(int limit) {
        this.limit = limit;
    }

    @Override
    public final Iterator split(Splitter splitter, CharSequence charSequence) {
        return new SplitIterator(this, splitter, charSequence, (byte) 3);
    }
}
