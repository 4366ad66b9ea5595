/*
 * Adapts Android's debug log to a Java Writer. Characters are collected per line and each
 * completed line becomes one log entry under the FragmentManager tag.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    public final void flushLine() {
        StringBuilder sb = this.buffer;
        // Empty lines are never logged. Clearing the buffer after logging keeps the 128-character
        // builder in use for the next line.
        if (sb.length() > 0) {
            Log.d("FragmentManager", sb.toString());
            sb.delete(0, sb.length());
        }
    }

    @Override
    public final void close() {
        flushLine();
    }

    @Override
    public final void flush() {
        flushLine();
    }

    @Override
    public final void write(char[] chars, int offset, int count) {
        // The newline itself is never stored. Text after the last newline stays buffered until
        // flush, close or a later newline sends it.
        for (int index = 0; index < count; index++) {
            char c = chars[offset + index];
            if (c == '\n') {
                flushLine();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
