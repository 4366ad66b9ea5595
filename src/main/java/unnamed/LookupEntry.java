/*
 * Immutable entry of text, character, flags byte and position; the position is -1 when none is
 * given.
 */
package unnamed;

public final class LookupEntry {
    public final char ch;
    public final byte flags;
    public final int position;
    public final String text;

    public LookupEntry(String text, int ch, int flags) {
        this.text = text;
        this.ch = (char) ch;
        // The narrowing casts keep only the low 16 bits for ch and the low 8 bits for flags, so a
        // flags value of 300 is stored as 44.
        this.flags = (byte) flags;
        this.position = -1;
    }

    public LookupEntry(String text, int ch, int flags, int position) {
        this.text = text;
        this.ch = (char) ch;
        this.flags = (byte) flags;
        this.position = position;
    }
}
