package com.zenveria.seven.util;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The app's image loader: the one Picasso instance.
 */
public class SevenPicasso {

    public static Picasso with(Context context) {
        return Picasso.get();
    }
}
