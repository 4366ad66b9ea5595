/*
 * Guava LineProcessor that keeps every line it is given, in arrival order, and returns that same
 * list as its result.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.io.LineProcessor;

import java.util.ArrayList;

public final class LineCollector implements LineProcessor {
    public final ArrayList lines = Lists.newArrayList();

    @Override // com.google.common.io.LineProcessor
    public final Object getResult() {
        return this.lines;
    }

    @Override // com.google.common.io.LineProcessor
    public final boolean processLine(String str) {
        this.lines.add(str);
        // Returning true tells Guava to keep reading, so every line of the input is collected.
        return true;
    }
}
