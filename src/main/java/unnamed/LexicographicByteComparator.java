/*
 * Singleton comparator that orders byte arrays lexicographically, reading each byte as unsigned.
 */
package unnamed;

import com.google.common.primitives.UnsignedBytes;

import java.util.Comparator;

public enum LexicographicByteComparator implements Comparator<byte[]>
{
    INSTANCE;

    @Override
    public int compare(byte[] arr1, byte[] arr2)
    {
        int minLength = Math.min(arr1.length, arr2.length);

        for (int i = 0; i < minLength; ++i)
        {
            int b1 = arr1[i];
            int b2 = arr2[i];

            // Bytes compare as 0 to 255, so (byte) 0x80 sorts after 0x7F, and the first differing
            // byte decides.
            int res = UnsignedBytes.compare((byte) b1, (byte) b2);
            if (res != 0)
            {
                return res;
            }
        }

        // When one array is a prefix of the other, the shorter one comes first: {1} against {1, 0}
        // gives 1 - 2 = -1.
        return arr1.length - arr2.length;
    }

    @Override
    public String toString()
    {
        return "UnsignedBytes.lexicographicalComparator() (pure Java version)";
    }
}
