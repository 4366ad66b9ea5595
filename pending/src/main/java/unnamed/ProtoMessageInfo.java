/*
 * Holds a message's default instance, an info string and an object array, and decodes a flags
 * integer from the leading chars of the info string. getSyntax then reads the low bits of those
 * flags.
 */
package unnamed;

import com.google.android.gms.internal.wearable.zzel;

public final class ProtoMessageInfo {
    public final zzel defaultInstance;
    public final int flags;
    public final String info;
    public final Object[] objects;

    public ProtoMessageInfo(zzel defaultInstance, String str, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = str;
        this.objects = objects;
        // An empty info string throws StringIndexOutOfBoundsException here.
        char charAt = str.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Values at or above 0xD800 carry 13 bits each and continue into the next char.
        int result = charAt & 8191;
        int count = 13;
        int i = 1;
        while (true) {
            int i2 = i + 1;
            // i first holds the next char's index and is then reused for that char's value; the
            // loop ends at the first char below 0xD800, whose whole value supplies the top bits.
            // For example, chars 0xE000 then 2 give 0 | (2 << 13) = 16384.
            i = str.charAt(i);
            if (i < 55296) {
                break;
            }
            result |= (i & 8191) << count;
            count += 13;
            i = i2;
        }
        this.flags = result | (i << count);
    }

    /**
     * Bit 1 wins over bit 4: flags 5 yield 1, flags 4 yield 3, and flags 0 or 2 yield 2.
     */
    public final int getSyntax() {
        if ((this.flags & 1) != 0) {
            return 1;
        }
        if ((this.flags & 4) == 4) {
            return 3;
        }
        return 2;
    }
}
