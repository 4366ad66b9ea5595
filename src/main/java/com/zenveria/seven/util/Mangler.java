package com.zenveria.seven.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Set of methods to obfuscate data
 */
public class Mangler {

    /**
     * Left-pads recursively, one character per call. pad("ab", 4, ' ') gives "  ab". A base
     * already at or above length is returned unchanged.
     */
    public static String pad(String base, int length, char padchar) {
        if (length > base.length())
            return pad(padchar + base, length, padchar);
        else
            return base;
    }

    public static void generateMangledKeys() {
    }

    /**
     * Mangle passed keys with base string
     * @param key1 key of mangle
     * @param key2 mangle keyt
     * @return mangled string, encoded in Base64
     */
    public static String mangle(String key1, String key2) {


        // find biggest key
        final String space = " ";

        // Both keys are left-padded with spaces to the longer length so that every position has a
        // pair for the XOR below.
        int max = Math.max(key1.length(), key2.length());

        String largestKey = pad(key1, max, space.charAt(0));
        String smallestKey = pad(key2, max, space.charAt(0));

        byte[] largestArr = largestKey.getBytes(StandardCharsets.UTF_8);
        byte[] smallestArr = smallestKey.getBytes(StandardCharsets.UTF_8);

        byte[] strByte = new byte[largestArr.length];

        for(int i = 0; i < largestArr.length; i++) {
            // Each byte is the XOR of the two padded keys. For example, 'a' (0x61) ^ ' ' (0x20) =
            // 0x41.
            strByte[i] = (byte) ((char) largestArr[i] ^ (char) smallestArr[i]);
        }

        return Base64.encodeToString(strByte, Base64.DEFAULT);
    }

    /**
     * Unmangle passed mangle key using key1
     * @param mangled mangled string, encoded in base64
     * @param k1 base string
     * @return decoded string
     */
    public static String unmangle(String mangled, String k1){


        byte[] message = Base64.decode(mangled, Base64.DEFAULT);

        String space = " ";
        // XOR is its own inverse. XORing with the padded k1 restores the other padded key.
        byte[] b = pad(k1, message.length, space.charAt(0)).getBytes(StandardCharsets.UTF_8);
        String g = "";
        for(int i = 0; i < b.length; i++) {
            g += (char) ((char) message[i] ^ (char) b[i]);
        }

        // trim drops the leading pad spaces, along with any leading or trailing whitespace of the
        // original key.
        return g.trim();

    }
}
