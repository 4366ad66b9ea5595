/*
 * Loads typefaces from the app's assets by path and keeps each one in a static map, so later calls
 * with the same name reuse it. A load that throws returns null and nothing is stored, so the next
 * call with that name tries to load it again.
 */
package com.zenveria.seven.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    private static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(String name, Context context) {
        Typeface tf = typefaceCache.get(name);
        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), name );
            } catch (Exception e) {
                return null;
            }
            typefaceCache.put(name, tf);
        }
        return tf;
    }
}
